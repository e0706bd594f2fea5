/*
 * Binds the activity_my_benefits layout to a header, a LinearLayout for benefit entries and a
 * title TextView. inflate creates the tree from R.layout.activity_my_benefits and hands it to
 * bind. bind looks up the three views in order and either returns a binding whose fields are all
 * non-null or throws naming the first missing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityMyBenefitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed WowHeader in this layout even though the same action_header ID is a RelativeLayout in
   * the loyalty-card list binding; each binding types an ID by its own layout.
   */
  @NonNull
  public final WowHeader actionHeader;

  /**
   * A LinearLayout rather than a RecyclerView, so entries placed in it are plain child views and
   * are not recycled.
   */
  @NonNull
  public final LinearLayout listBenefits;

  @NonNull
  public final TextView title;

  private ActivityMyBenefitsBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull LinearLayout listBenefits,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.listBenefits = listBenefits;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the layout's own root comes back, then attaches it to parent
    // only on request; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view's ID; only when all three are
    // found does the block return.
    missingId: {
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.list_benefits;
      LinearLayout listBenefits = ViewBindings.findChildViewById(rootView, id);
      if (listBenefits == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityMyBenefitsBinding((RelativeLayout) rootView, actionHeader, listBenefits,
          title);
    }
    // If action_header and list_benefits exist but title does not, id equals R.id.title, and its
    // resource name is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
