/*
 * Holds typed references to the views of the activity_benefit layout, so callers can reach its
 * buttons, images, labels and scroll view without looking each one up. Both inflate methods build
 * the view tree from R.layout.activity_benefit and pass it to bind. A tree inflated elsewhere can
 * be passed to bind directly. bind looks up every required child by ID in a fixed order and stops
 * at the first absent one with a NullPointerException that names it. The constructor is private,
 * so each instance comes out of bind with every field set to a non-null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.FadingImageView;
import com.velromex.wowrewards.widget.WowButton;

public final class ActivityBenefitBinding implements ViewBinding {
  /**
   * This is the layout's top view, cast from the View given to bind, and getRoot hands it out when
   * the whole screen is shown or attached.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnApply;

  @NonNull
  public final ClickImageButton btnBack;

  @NonNull
  public final ClickButton btnTerms;

  @NonNull
  public final RelativeLayout containerOr;

  @NonNull
  public final RelativeLayout containerProductDetails;

  @NonNull
  public final ImageView imgBusinessLogo;

  @NonNull
  public final FadingImageView imgLogo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView lblBenefitValue;

  @NonNull
  public final TextView lblCouponName;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblValidTo;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives as
   * null.
   */
  private ActivityBenefitBinding(@NonNull RelativeLayout rootView, @NonNull WowButton btnApply,
      @NonNull ClickImageButton btnBack, @NonNull ClickButton btnTerms,
      @NonNull RelativeLayout containerOr, @NonNull RelativeLayout containerProductDetails,
      @NonNull ImageView imgBusinessLogo, @NonNull FadingImageView imgLogo,
      @NonNull ImageView imgQrCode, @NonNull TextView lblBenefitValue,
      @NonNull TextView lblCouponName, @NonNull TextView lblDescription,
      @NonNull TextView lblValidTo, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.btnTerms = btnTerms;
    this.containerOr = containerOr;
    this.containerProductDetails = containerProductDetails;
    this.imgBusinessLogo = imgBusinessLogo;
    this.imgLogo = imgLogo;
    this.imgQrCode = imgQrCode;
    this.lblBenefitValue = lblBenefitValue;
    this.lblCouponName = lblCouponName;
    this.lblDescription = lblDescription;
    this.lblValidTo = lblValidTo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there is nothing to build layout parameters from, so the root element's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout parameters.
    // Attaching by hand afterwards means root stays the inflated layout, rather than the parent
    // that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_benefit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenefitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump straight to the
    // error report after it. Because each step sets id before its lookup, id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.btn_apply;
      WowButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      ClickButton btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.container_or;
      RelativeLayout containerOr = ViewBindings.findChildViewById(rootView, id);
      if (containerOr == null) {
        break missingId;
      }

      id = R.id.container_product_details;
      RelativeLayout containerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDetails == null) {
        break missingId;
      }

      id = R.id.img_business_logo;
      ImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessLogo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      FadingImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.lbl_benefit_value;
      TextView lblBenefitValue = ViewBindings.findChildViewById(rootView, id);
      if (lblBenefitValue == null) {
        break missingId;
      }

      id = R.id.lbl_coupon_name;
      TextView lblCouponName = ViewBindings.findChildViewById(rootView, id);
      if (lblCouponName == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_valid_to;
      TextView lblValidTo = ViewBindings.findChildViewById(rootView, id);
      if (lblValidTo == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name. If only scroll_view is missing, the first
      // twelve succeed and the message names scroll_view.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups pass, so a root that is not a
      // RelativeLayout throws ClassCastException here instead of a missing-view error.
      return new ActivityBenefitBinding((RelativeLayout) rootView, btnApply, btnBack, btnTerms,
          containerOr, containerProductDetails, imgBusinessLogo, imgLogo, imgQrCode,
          lblBenefitValue, lblCouponName, lblDescription, lblValidTo, scrollView);
    }
    // getResourceName turns the numeric ID into its full name. For example, when lbl_valid_to is
    // absent the message ends in <package>:id/lbl_valid_to, which points at the layout entry to
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
