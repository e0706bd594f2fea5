/*
 * Gives typed access to six views of the item_couponpromotion layout. Either inflate overload
 * builds the tree and passes its root to bind, which looks up each required child by ID and hands
 * them to the private constructor; callers that already hold an inflated tree can call bind
 * directly. The object keeps only these references and adds no state.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemCouponpromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dp;

  @NonNull
  public final TextView hdp;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView itemPromotion;

  @NonNull
  public final TextView txtDp;

  @NonNull
  public final TextView viewBenefitApplied;

  private ItemCouponpromotionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dp,
      @NonNull TextView hdp, @NonNull RelativeLayout item, @NonNull ImageView itemPromotion,
      @NonNull TextView txtDp, @NonNull TextView viewBenefitApplied) {
    this.rootView = rootView;
    this.dp = dp;
    this.hdp = hdp;
    this.item = item;
    this.itemPromotion = itemPromotion;
    this.txtDp = txtDp;
    this.viewBenefitApplied = viewBenefitApplied;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponpromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout_ attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponpromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach forced to false lets the inflater build layout params from
    // the parent without adding the view; addView below attaches only on request, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_couponpromotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponpromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order inside the labeled block; the first null stores its ID and breaks
    // to the throw, so later children are never searched. If hdp were absent, id becomes R.id.hdp
    // and the message ends with its name in package:id/hdp form.
    missingId: {
      ImageView dp = ViewBindings.findChildViewById(rootView, R.id.dp);
      if (dp == null) {
        id = R.id.dp;
        break missingId;
      }

      TextView hdp = ViewBindings.findChildViewById(rootView, R.id.hdp);
      if (hdp == null) {
        id = R.id.hdp;
        break missingId;
      }

      // This cast comes after the first two checks, so a missing child there is reported before a
      // root of another type would throw ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      ImageView itemPromotion = ViewBindings.findChildViewById(rootView, R.id.item_promotion);
      if (itemPromotion == null) {
        id = R.id.item_promotion;
        break missingId;
      }

      TextView txtDp = ViewBindings.findChildViewById(rootView, R.id.txt_dp);
      if (txtDp == null) {
        id = R.id.txt_dp;
        break missingId;
      }

      TextView viewBenefitApplied = ViewBindings.findChildViewById(rootView, R.id.view_benefit_applied);
      if (viewBenefitApplied == null) {
        id = R.id.view_benefit_applied;
        break missingId;
      }

      return new ItemCouponpromotionBinding((RelativeLayout) rootView, dp, hdp, item, itemPromotion,
          txtDp, viewBenefitApplied);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
