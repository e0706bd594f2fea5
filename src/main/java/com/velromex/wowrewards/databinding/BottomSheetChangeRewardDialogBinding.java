/*
 * Binds the change-reward bottom-sheet dialog, rooted at a CoordinatorLayout, to typed fields for
 * its cancel and change buttons, detail toggle, business image and its card container, logos,
 * price and product-name labels, container and scroll view. The inflate overloads produce the view
 * tree and hand it to bind. bind performs thirteen ID lookups in a fixed order and reuses the root
 * itself as containerBannerTerms. Construction happens only when every lookup succeeds, so all
 * fields are non-null on any returned binding. Otherwise a NullPointerException names the first
 * missing view.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.RoundedImageView;

/**
 * Final references into one inflated copy of the dialog layout. The binding owns no views itself;
 * they live in the tree under rootView.
 */
public final class BottomSheetChangeRewardDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final ClickButton btnChange;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final ImageView businessImage;

  /**
   * The CardView is looked up separately from businessImage, and each lookup checks only its own
   * ID.
   */
  @NonNull
  public final CardView businessImageContainer;

  /**
   * Points to the root CoordinatorLayout, not to a separate child, because bind assigns the root
   * here.
   */
  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final RoundedImageView imgLogoApplied;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblPriceApplied;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblProductNameApplied;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so instances come only from bind, after all thirteen lookups have returned views.
   */
  private BottomSheetChangeRewardDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickButton btnCancel, @NonNull ClickButton btnChange,
      @NonNull LinearLayout btnShowDetail, @NonNull ImageView businessImage,
      @NonNull CardView businessImageContainer, @NonNull CoordinatorLayout containerBannerTerms,
      @NonNull LinearLayout containerView, @NonNull RoundedImageView imgLogo,
      @NonNull RoundedImageView imgLogoApplied, @NonNull TextView lblPrice,
      @NonNull TextView lblPriceApplied, @NonNull TextView lblProductName,
      @NonNull TextView lblProductNameApplied, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.btnShowDetail = btnShowDetail;
    this.businessImage = businessImage;
    this.businessImageContainer = businessImageContainer;
    this.containerBannerTerms = containerBannerTerms;
    this.containerView = containerView;
    this.imgLogo = imgLogo;
    this.imgLogoApplied = imgLogoApplied;
    this.lblPrice = lblPrice;
    this.lblPriceApplied = lblPriceApplied;
    this.lblProductName = lblProductName;
    this.lblProductNameApplied = lblProductNameApplied;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChangeRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChangeRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and from returning the parent, so bind always
    // receives the dialog's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_change_reward_dialog, parent, false);
    if (attachToParent) {
      // This call throws a NullPointerException if the caller asks to attach but passes a null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChangeRewardDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // On any null lookup control leaves the block and reaches the throw, with id holding the ID of
    // the earliest missing view in this order.
    missingId: {
      id = R.id.btn_cancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change;
      ClickButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      id = R.id.business_image;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.business_image_container;
      // The generic result is cast to CardView here. A view with this ID but another type throws a
      // ClassCastException, not the missing-view NullPointerException.
      CardView businessImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessImageContainer == null) {
        break missingId;
      }

      // Taken from the root without a lookup or an id update. It cannot fail except by a
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout containerBannerTerms = (CoordinatorLayout) rootView;

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.img_logo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_logo_applied;
      RoundedImageView imgLogoApplied = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoApplied == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_price_applied;
      TextView lblPriceApplied = ViewBindings.findChildViewById(rootView, id);
      if (lblPriceApplied == null) {
        break missingId;
      }

      id = R.id.lbl_product_name;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.lbl_product_name_applied;
      TextView lblProductNameApplied = ViewBindings.findChildViewById(rootView, id);
      if (lblProductNameApplied == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView and containerBannerTerms receive the same object. The cast here repeats the
      // earlier one on that same root.
      return new BottomSheetChangeRewardDialogBinding((CoordinatorLayout) rootView, btnCancel,
          btnChange, btnShowDetail, businessImage, businessImageContainer, containerBannerTerms,
          containerView, imgLogo, imgLogoApplied, lblPrice, lblPriceApplied, lblProductName,
          lblProductNameApplied, scrollView);
    }
    // Converts the failed numeric ID to its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
