/*
 * Gives typed access to the views of the order-info screen's layout so callers read fields instead
 * of repeating id lookups. An instance is obtained either through an inflate overload, which
 * inflates R.layout.activity_order_info and passes its root to bind, or through bind directly with
 * a view tree that is already inflated. bind finds each required child by id in a fixed order and,
 * only once every one has been found, calls the private constructor that stores them in final
 * fields. getRoot then returns that same root. If the layout lacks any of these ids, bind throws a
 * NullPointerException naming the first missing id instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowButtonOutlined;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; reinflating the layout means creating a new binding.
 */
public final class ActivityOrderInfoBinding implements ViewBinding {
   /**
    * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
    * root view to that class before constructing.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView btnBack;

   @NonNull
   public final ImageView btnDriverChat;

   @NonNull
   public final LinearLayout btnHelp;

   /**
    * Typed as the project's own button class; the field type must match the class declared in the
    * layout, or the lookup in bind fails with a cast error.
    */
   @NonNull
   public final WowButton btnReorder;

   @NonNull
   public final WowButtonOutlined btnReview;

   @NonNull
   public final RoundedImageView businessImage;

   @NonNull
   public final LinearLayout containerAddress;

   @NonNull
   public final LinearLayout containerAdvanceDiscount;

   @NonNull
   public final RelativeLayout containerDeliveryFee;

   @NonNull
   public final RelativeLayout containerDiscount;

   @NonNull
   public final RelativeLayout containerDonation;

   @NonNull
   public final RelativeLayout containerDriverTip;

   @NonNull
   public final MaterialCardView containerOrderType;

   @NonNull
   public final LinearLayout containerPoints;

   @NonNull
   public final LinearLayout containerProductDiscount;

   @NonNull
   public final LinearLayout containerProducts;

   @NonNull
   public final RelativeLayout containerServiceFee;

   @NonNull
   public final RelativeLayout containerTax;

   @NonNull
   public final RelativeLayout headerTitle;

   @NonNull
   public final TextView lblAddress;

   @NonNull
   public final TextView lblBusinessName;

   @NonNull
   public final TextView lblDate;

   @NonNull
   public final TextView lblDeliveryFee;

   @NonNull
   public final TextView lblDiscount;

   @NonNull
   public final TextView lblDonationValue;

   @NonNull
   public final TextView lblDriverTip;

   @NonNull
   public final TextView lblOrderNo;

   @NonNull
   public final TextView lblReturnStatus;

   @NonNull
   public final TextView lblServiceFee;

   @NonNull
   public final TextView lblSubtotal;

   @NonNull
   public final TextView lblTax;

   @NonNull
   public final TextView lblTotalPrice;

   @NonNull
   public final LinearLayout mainContainer;

   @NonNull
   public final ImageView orderTypeImage;

   @NonNull
   public final TextView orderTypeText;

   /**
    * A NestedScrollView rather than a plain ScrollView; code that scrolls it programmatically uses
    * this reference directly.
    */
   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final TextView titleDiscount;

   @NonNull
   public final TextView titleDriverTip;

   @NonNull
   public final TextView titleServiceFee;

   @NonNull
   public final TextView titleTax;

   @NonNull
   public final TextView txtHelp;

   /**
    * The field name follows the camel-case id R.id.txtPaymentmethod, unlike the snake_case ids
    * behind the other fields.
    */
   @NonNull
   public final TextView txtPaymentmethod;

   private ActivityOrderInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
       @NonNull ImageView btnDriverChat, @NonNull LinearLayout btnHelp,
       @NonNull WowButton btnReorder, @NonNull WowButtonOutlined btnReview,
       @NonNull RoundedImageView businessImage, @NonNull LinearLayout containerAddress,
       @NonNull LinearLayout containerAdvanceDiscount, @NonNull RelativeLayout containerDeliveryFee,
       @NonNull RelativeLayout containerDiscount, @NonNull RelativeLayout containerDonation,
       @NonNull RelativeLayout containerDriverTip, @NonNull MaterialCardView containerOrderType,
       @NonNull LinearLayout containerPoints, @NonNull LinearLayout containerProductDiscount,
       @NonNull LinearLayout containerProducts, @NonNull RelativeLayout containerServiceFee,
       @NonNull RelativeLayout containerTax, @NonNull RelativeLayout headerTitle,
       @NonNull TextView lblAddress, @NonNull TextView lblBusinessName, @NonNull TextView lblDate,
       @NonNull TextView lblDeliveryFee, @NonNull TextView lblDiscount,
       @NonNull TextView lblDonationValue, @NonNull TextView lblDriverTip,
       @NonNull TextView lblOrderNo, @NonNull TextView lblReturnStatus,
       @NonNull TextView lblServiceFee, @NonNull TextView lblSubtotal, @NonNull TextView lblTax,
       @NonNull TextView lblTotalPrice, @NonNull LinearLayout mainContainer,
       @NonNull ImageView orderTypeImage, @NonNull TextView orderTypeText,
       @NonNull NestedScrollView scrollView, @NonNull TextView titleDiscount,
       @NonNull TextView titleDriverTip, @NonNull TextView titleServiceFee,
       @NonNull TextView titleTax, @NonNull TextView txtHelp, @NonNull TextView txtPaymentmethod) {
    // Plain field assignment with no further work; the order of these statements has no effect.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDriverChat = btnDriverChat;
    this.btnHelp = btnHelp;
    this.btnReorder = btnReorder;
    this.btnReview = btnReview;
    this.businessImage = businessImage;
    this.containerAddress = containerAddress;
    this.containerAdvanceDiscount = containerAdvanceDiscount;
    this.containerDeliveryFee = containerDeliveryFee;
    this.containerDiscount = containerDiscount;
    this.containerDonation = containerDonation;
    this.containerDriverTip = containerDriverTip;
    this.containerOrderType = containerOrderType;
    this.containerPoints = containerPoints;
    this.containerProductDiscount = containerProductDiscount;
    this.containerProducts = containerProducts;
    this.containerServiceFee = containerServiceFee;
    this.containerTax = containerTax;
    this.headerTitle = headerTitle;
    this.lblAddress = lblAddress;
    this.lblBusinessName = lblBusinessName;
    this.lblDate = lblDate;
    this.lblDeliveryFee = lblDeliveryFee;
    this.lblDiscount = lblDiscount;
    this.lblDonationValue = lblDonationValue;
    this.lblDriverTip = lblDriverTip;
    this.lblOrderNo = lblOrderNo;
    this.lblReturnStatus = lblReturnStatus;
    this.lblServiceFee = lblServiceFee;
    this.lblSubtotal = lblSubtotal;
    this.lblTax = lblTax;
    this.lblTotalPrice = lblTotalPrice;
    this.mainContainer = mainContainer;
    this.orderTypeImage = orderTypeImage;
    this.orderTypeText = orderTypeText;
    this.scrollView = scrollView;
    this.titleDiscount = titleDiscount;
    this.titleDriverTip = titleDriverTip;
    this.titleServiceFee = titleServiceFee;
    this.titleTax = titleTax;
    this.txtHelp = txtHelp;
    this.txtPaymentmethod = txtPaymentmethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call; this is the view to pass to setContentView or to
    // place in a container when no parent was given to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not build layout params for the root from the parent,
    // and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search the wrong view. Passing parent
    // still lets the inflater create suitable layout params for the root.
    View root = inflater.inflate(R.layout.activity_order_info, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required id is missing the exception is thrown
    // when the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayout. The children are
   * searched beneath it by id, and the cast to ConstraintLayout happens only after every lookup
   * has succeeded, so a wrong root type with all ids present fails with ClassCastException at
   * construction. A missing id fails earlier with the named NullPointerException below.
   */
  @NonNull
  public static ActivityOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; the only
    // way to return normally is to reach the constructor call at its end.
    missingId: {
      // Worked trace: if btn_back is found but btn_driver_chat is not, id holds
      // R.id.btn_driver_chat when the break at that check runs, and the error message names that
      // id rather than btn_back.
      id = R.id.btn_back;
      // findChildViewById is generic and returns the type the variable asks for, so a layout that
      // uses another widget class under this id throws ClassCastException on this assignment
      // instead of yielding null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_driver_chat;
      ImageView btnDriverChat = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverChat == null) {
        break missingId;
      }

      id = R.id.btn_help;
      LinearLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      // Custom widget classes are looked up like framework ones; only the declared variable type
      // differs.
      id = R.id.btn_reorder;
      WowButton btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.btn_review;
      WowButtonOutlined btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.business_image;
      RoundedImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.container_address;
      LinearLayout containerAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.container_advance_discount;
      LinearLayout containerAdvanceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerAdvanceDiscount == null) {
        break missingId;
      }

      id = R.id.container_delivery_fee;
      RelativeLayout containerDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryFee == null) {
        break missingId;
      }

      id = R.id.container_discount;
      RelativeLayout containerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerDiscount == null) {
        break missingId;
      }

      id = R.id.container_donation;
      RelativeLayout containerDonation = ViewBindings.findChildViewById(rootView, id);
      if (containerDonation == null) {
        break missingId;
      }

      id = R.id.container_driver_tip;
      RelativeLayout containerDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (containerDriverTip == null) {
        break missingId;
      }

      // The order-type container is a MaterialCardView, so it needs the Material Components
      // library at runtime.
      id = R.id.container_order_type;
      MaterialCardView containerOrderType = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderType == null) {
        break missingId;
      }

      id = R.id.container_points;
      LinearLayout containerPoints = ViewBindings.findChildViewById(rootView, id);
      if (containerPoints == null) {
        break missingId;
      }

      id = R.id.container_product_discount;
      LinearLayout containerProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDiscount == null) {
        break missingId;
      }

      id = R.id.container_products;
      LinearLayout containerProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerProducts == null) {
        break missingId;
      }

      id = R.id.container_service_fee;
      RelativeLayout containerServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (containerServiceFee == null) {
        break missingId;
      }

      id = R.id.container_tax;
      RelativeLayout containerTax = ViewBindings.findChildViewById(rootView, id);
      if (containerTax == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names, so when several ids are absent,
      // the one reported is the first missing in that order and not necessarily the first in the
      // XML.
      id = R.id.header_title;
      RelativeLayout headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.lbl_address;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_date;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lbl_delivery_fee;
      TextView lblDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryFee == null) {
        break missingId;
      }

      id = R.id.lbl_discount;
      TextView lblDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lblDiscount == null) {
        break missingId;
      }

      id = R.id.lbl_donation_value;
      TextView lblDonationValue = ViewBindings.findChildViewById(rootView, id);
      if (lblDonationValue == null) {
        break missingId;
      }

      id = R.id.lbl_driver_tip;
      TextView lblDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (lblDriverTip == null) {
        break missingId;
      }

      id = R.id.lbl_order_no;
      TextView lblOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (lblOrderNo == null) {
        break missingId;
      }

      id = R.id.lbl_return_status;
      TextView lblReturnStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblReturnStatus == null) {
        break missingId;
      }

      id = R.id.lbl_service_fee;
      TextView lblServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (lblServiceFee == null) {
        break missingId;
      }

      id = R.id.lbl_subtotal;
      TextView lblSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtotal == null) {
        break missingId;
      }

      id = R.id.lbl_tax;
      TextView lblTax = ViewBindings.findChildViewById(rootView, id);
      if (lblTax == null) {
        break missingId;
      }

      id = R.id.lbl_total_price;
      TextView lblTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalPrice == null) {
        break missingId;
      }

      // The main container and the scroll view are bound like any other child; their nesting in
      // the layout does not matter, because each search covers the whole tree below rootView.
      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.order_type_image;
      ImageView orderTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeImage == null) {
        break missingId;
      }

      id = R.id.order_type_text;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_discount;
      TextView titleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscount == null) {
        break missingId;
      }

      id = R.id.title_driver_tip;
      TextView titleDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (titleDriverTip == null) {
        break missingId;
      }

      id = R.id.title_service_fee;
      TextView titleServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (titleServiceFee == null) {
        break missingId;
      }

      id = R.id.title_tax;
      TextView titleTax = ViewBindings.findChildViewById(rootView, id);
      if (titleTax == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, every local from the sequence above is non-null
      // when the constructor runs.
      id = R.id.txtPaymentmethod;
      TextView txtPaymentmethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentmethod == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor parameters; adding a view to the
      // layout binding means extending the fields, the constructor and this call together.
      return new ActivityOrderInfoBinding((ConstraintLayout) rootView, btnBack, btnDriverChat,
          btnHelp, btnReorder, btnReview, businessImage, containerAddress, containerAdvanceDiscount,
          containerDeliveryFee, containerDiscount, containerDonation, containerDriverTip,
          containerOrderType, containerPoints, containerProductDiscount, containerProducts,
          containerServiceFee, containerTax, headerTitle, lblAddress, lblBusinessName, lblDate,
          lblDeliveryFee, lblDiscount, lblDonationValue, lblDriverTip, lblOrderNo, lblReturnStatus,
          lblServiceFee, lblSubtotal, lblTax, lblTotalPrice, mainContainer, orderTypeImage,
          orderTypeText, scrollView, titleDiscount, titleDriverTip, titleServiceFee, titleTax,
          txtHelp, txtPaymentmethod);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName returns
    // the full name in package:type/entry form, for example com.velromex.wowrewards:id/btn_help,
    // which is more useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and, through it, both inflate overloads, so callers of any entry
    // point see the same failure for a layout that does not match these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
