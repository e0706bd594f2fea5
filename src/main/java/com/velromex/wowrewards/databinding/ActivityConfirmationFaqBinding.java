/*
 * Binds the FAQ screen layout: a RelativeLayout root with a WowHeader and an ExpandableListView.
 * The inflate overloads create the layout and pass it to bind, which returns a holder only if both
 * children are found and otherwise throws, naming the missing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityConfirmationFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  /**
   * Refers to the root RelativeLayout, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout containerAccount;

  @NonNull
  public final ExpandableListView expandableListView;

  private ActivityConfirmationFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull RelativeLayout containerAccount,
      @NonNull ExpandableListView expandableListView) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.containerAccount = containerAccount;
    this.expandableListView = expandableListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the root, not the parent, comes back. A null
    // parent is allowed unless attachToParent is true, in which case the next line throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirmation_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the failing ID in id for the message
      // below.
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      // A lookup only searches the root's children, so the root is cast directly; this throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout containerAccount = (RelativeLayout) rootView;

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      return new ActivityConfirmationFaqBinding((RelativeLayout) rootView, actionHeader,
          containerAccount, expandableListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
