/*
 * Gives typed access to the views in the container_wow_points resource: an ImageView and three
 * TextView instances under a RelativeLayout root. inflate creates the tree and passes it to bind,
 * which uses the root itself as boxPoints and then finds the four children by ID before building
 * the instance.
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

public final class ContainerWowPointsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot, so changes made through either one affect the
   * single root.
   */
  @NonNull
  public final RelativeLayout boxPoints;

  @NonNull
  public final ImageView imgWowPoints;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtBalancePre;

  @NonNull
  public final TextView txtPoints;

  private ContainerWowPointsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxPoints, @NonNull ImageView imgWowPoints,
      @NonNull TextView txtBalance, @NonNull TextView txtBalancePre, @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.boxPoints = boxPoints;
    this.imgWowPoints = imgWowPoints;
    this.txtBalance = txtBalance;
    this.txtBalancePre = txtBalancePre;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerWowPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerWowPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.container_wow_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerWowPointsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // boxPoints is the root, which findChildViewById would not match, so it comes from casting
      // rootView instead of from a lookup; a root other than RelativeLayout throws
      // ClassCastException here, before any child is checked.
      RelativeLayout boxPoints = (RelativeLayout) rootView;

      id = R.id.img_wow_points;
      ImageView imgWowPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgWowPoints == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_balance_pre;
      TextView txtBalancePre = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePre == null) {
        break missingId;
      }

      id = R.id.txt_points;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      // boxPoints is passed twice, once as rootView and once as the boxPoints field.
      return new ContainerWowPointsBinding(boxPoints, boxPoints, imgWowPoints, txtBalance,
          txtBalancePre, txtPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
