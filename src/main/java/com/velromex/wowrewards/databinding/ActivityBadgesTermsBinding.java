/*
 * Binds the two views of the activity_badges_terms layout, a WowHeader and a TextView, under a
 * RelativeLayout root. inflate creates the tree and calls bind, which looks up both views by ID
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityBadgesTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  /**
   * Plain TextView; the binding sets no text on it, so its content comes from the layout or from
   * the code using the binding.
   */
  @NonNull
  public final TextView termsView;

  private ActivityBadgesTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull TextView termsView) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.termsView = termsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgesTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgesTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root. Attaching happens afterwards only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_badges_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgesTermsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.terms_view;
      TextView termsView = ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ActivityBadgesTermsBinding((RelativeLayout) rootView, actionHeader, termsView);
    }
    // If action_header is found but terms_view is not, id holds R.id.terms_view and the message
    // ends with its package:id/terms_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
