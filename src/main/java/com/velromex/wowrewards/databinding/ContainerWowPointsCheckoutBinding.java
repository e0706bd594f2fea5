/*
 * Gives typed access to the views in the container_wow_points_checkout resource: an ImageView and
 * three TextView instances under a RelativeLayout root that also serves as boxPoints. bind casts
 * the root first, then finds img_wow_points, lbl_balance, txt_balance and txt_points in that
 * order. inflate goes through bind, so both paths fail the same way on a missing view.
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

public final class ContainerWowPointsCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so getRoot and boxPoints return one view.
   */
  @NonNull
  public final RelativeLayout boxPoints;

  @NonNull
  public final ImageView imgWowPoints;

  @NonNull
  public final TextView lblBalance;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtPoints;

  private ContainerWowPointsCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxPoints, @NonNull ImageView imgWowPoints,
      @NonNull TextView lblBalance, @NonNull TextView txtBalance, @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.boxPoints = boxPoints;
    this.imgWowPoints = imgWowPoints;
    this.lblBalance = lblBalance;
    this.txtBalance = txtBalance;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerWowPointsCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerWowPointsCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_wow_points_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerWowPointsCheckoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if every child exists; findChildViewById skips the view it is
      // given, so the root cannot be found by ID.
      RelativeLayout boxPoints = (RelativeLayout) rootView;

      id = R.id.img_wow_points;
      ImageView imgWowPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgWowPoints == null) {
        break missingId;
      }

      // If lbl_balance is missing, the break leaves id at R.id.lbl_balance, and txt_balance and
      // txt_points are never checked.
      id = R.id.lbl_balance;
      TextView lblBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblBalance == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_points;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      return new ContainerWowPointsCheckoutBinding(boxPoints, boxPoints, imgWowPoints, lblBalance,
          txtBalance, txtPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
