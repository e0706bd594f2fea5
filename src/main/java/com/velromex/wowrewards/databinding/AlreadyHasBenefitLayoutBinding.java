/*
 * Binds the already-has-benefit layout to typed fields for its accept button, discount name,
 * benefit icon, product-name label and main container, plus the RelativeLayout root. The inflate
 * overloads load the layout and delegate to bind. bind performs five ID lookups in order and
 * constructs the binding only if all succeed. getRoot returns the root so the caller can show it.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

/**
 * Keeps final references to the five child views and the root of one inflated layout. None of them
 * is null after construction.
 */
public final class AlreadyHasBenefitLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnAccept;

  @NonNull
  public final TextView discountName;

  @NonNull
  public final ImageView iconBenefit;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Only bind calls this, after checking every argument, so the NonNull annotations hold for each
   * field.
   */
  private AlreadyHasBenefitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnAccept, @NonNull TextView discountName, @NonNull ImageView iconBenefit,
      @NonNull TextView lblProductName, @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.discountName = discountName;
    this.iconBenefit = iconBenefit;
    this.lblProductName = lblProductName;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreadyHasBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The returned root has no container layout
    // parameters until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlreadyHasBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from returning the parent, so the value handed to bind is
    // always this layout's own root.
    View root = inflater.inflate(R.layout.already_has_benefit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlreadyHasBenefitLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Each null result breaks here and skips the constructor. The throw after the block reports
    // the ID last assigned, which belongs to the first missing view.
    missingId: {
      id = R.id.btn_accept;
      WowButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.discount_name;
      TextView discountName = ViewBindings.findChildViewById(rootView, id);
      if (discountName == null) {
        break missingId;
      }

      id = R.id.icon_benefit;
      ImageView iconBenefit = ViewBindings.findChildViewById(rootView, id);
      if (iconBenefit == null) {
        break missingId;
      }

      id = R.id.lbl_product_name;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A differently typed root throws a ClassCastException
      // after all lookups have passed.
      return new AlreadyHasBenefitLayoutBinding((RelativeLayout) rootView, btnAccept, discountName,
          iconBenefit, lblProductName, mainContainer);
    }
    // Maps the integer ID back to its resource name so the error identifies the view, not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
