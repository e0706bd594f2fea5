/*
 * Wraps the dialog layout for getting a reward in one object that holds typed references to its
 * root and thirteen named child views. The inflate overloads build the view tree from that layout
 * and hand it to bind. bind looks up each child by id once and passes all of them to the private
 * constructor, so callers reach views through fields instead of repeated lookups. bind can also be
 * used alone on a tree inflated elsewhere, and it throws an exception naming the first id it
 * cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class HowToGetRewardDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it typed as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnCheckIn;

  @NonNull
  public final WowButton btnDelivery;

  @NonNull
  public final WowButton btnPickup;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final CardView businessImageContainer;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView labelInstruction;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView termsAndCondition;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private HowToGetRewardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnCheckIn, @NonNull WowButton btnDelivery, @NonNull WowButton btnPickup,
      @NonNull LinearLayout btnShowDetail, @NonNull CardView businessImageContainer,
      @NonNull CoordinatorLayout containerSnackbar, @NonNull LinearLayout containerView,
      @NonNull TextView labelInstruction, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull NestedScrollView scrollView, @NonNull TextView termsAndCondition) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnDelivery = btnDelivery;
    this.btnPickup = btnPickup;
    this.btnShowDetail = btnShowDetail;
    this.businessImageContainer = businessImageContainer;
    this.containerSnackbar = containerSnackbar;
    this.containerView = containerView;
    this.labelInstruction = labelInstruction;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.scrollView = scrollView;
    this.termsAndCondition = termsAndCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToGetRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToGetRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent. A
    // given parent only supplies layout params, and attaching is done separately below so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.how_to_get_reward_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToGetRewardDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // holding the id that was not found. Checks run in the order written: with both btn_delivery
    // and scroll_view absent, the error names btn_delivery.
    missingId: {
      id = R.id.btn_check_in;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Any null ends the block through break.
      WowButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_delivery;
      WowButton btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      WowButton btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      id = R.id.business_image_container;
      CardView businessImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessImageContainer == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.label_instruction;
      TextView labelInstruction = ViewBindings.findChildViewById(rootView, id);
      if (labelInstruction == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_and_condition;
      TextView termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HowToGetRewardDialogBinding((RelativeLayout) rootView, btnCheckIn, btnDelivery,
          btnPickup, btnShowDetail, businessImageContainer, containerSnackbar, containerView,
          labelInstruction, productImage, productName, productPrice, scrollView, termsAndCondition);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry. When only
    // btn_pickup is absent, for example, the message ends with id/btn_pickup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
