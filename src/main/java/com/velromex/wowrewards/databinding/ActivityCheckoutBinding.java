/*
 * Gives the checkout screen typed access to its views and builds that access from an inflated view
 * tree. inflate turns the checkout layout resource into views and hands the root to bind. bind
 * finds each required child by ID, wraps the three included sub-layouts in their own binding
 * objects, and passes everything to the private constructor. A missing view stops bind with a
 * NullPointerException that names the ID, so no object is built with a view field left null.
 * Callers reach the top RelativeLayout through getRoot and the widgets through the public final
 * fields.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

/**
 * Instances come only from inflate or bind, because the constructor is private. Each instance is
 * tied to one inflated view tree and holds no state beyond the references stored once at
 * construction.
 */
@SuppressWarnings("ALL")
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and is set once in the constructor from a view that bind found
   * under the root. Field names mirror the layout IDs: for example, benefitDisabled comes from
   * R.id.benefit_disabled and btnPlaceOrder from R.id.btn_place_order.
   */
  @NonNull
  public final RelativeLayout benefitDisabled;

  @NonNull
  public final LinearLayout benefitImageNext;

  /**
   * ClickButton, WowButton and WowHeader are the app's own widget classes, so these fields have
   * those concrete types rather than plain Button or View.
   */
  @NonNull
  public final ClickButton btnApply;

  @NonNull
  public final TextView btnChangeAdd;

  @NonNull
  public final WowButton btnPlaceOrder;

  @NonNull
  public final ImageView btnRemoveCoupon;

  @NonNull
  public final TextView changeAddress;

  @NonNull
  public final TextView changePaymentMethod;

  @NonNull
  public final CardView containerApplyBenefit;

  @NonNull
  public final CardView containerApplyReward;

  @NonNull
  public final CardView containerChangePaymentMethod;

  @NonNull
  public final LinearLayout containerCouponLayouts;

  @NonNull
  public final LinearLayout containerCouponcode;

  @NonNull
  public final RelativeLayout containerCouponcodeApplied;

  @NonNull
  public final RelativeLayout containerDeliveryFee;

  @NonNull
  public final RelativeLayout containerDiscountEmpty;

  @NonNull
  public final RelativeLayout containerDon;

  @NonNull
  public final RelativeLayout containerDriverTip;

  @NonNull
  public final LinearLayout containerOffersDiscount;

  @NonNull
  public final RelativeLayout containerPoints;

  @NonNull
  public final LinearLayout containerProductDiscount;

  @NonNull
  public final LinearLayout containerProducts;

  @NonNull
  public final RelativeLayout containerServiceFee;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final RelativeLayout containerSub;

  @NonNull
  public final RelativeLayout containerTax;

  @NonNull
  public final RelativeLayout containerTotal;

  /**
   * This field holds a binding object, not a view. The included CVV layout's root and its children
   * are reached through that binding.
   */
  @NonNull
  public final CheckoutCvvLayoutBinding cvvView;

  @NonNull
  public final TextView descriptionPaymentMethod;

  /**
   * The four donation buttons use camel-case IDs, donationValue0 to donationValue3, so here each
   * field name is the same as its ID.
   */
  @NonNull
  public final AppCompatButton donationValue0;

  @NonNull
  public final AppCompatButton donationValue1;

  @NonNull
  public final AppCompatButton donationValue2;

  @NonNull
  public final AppCompatButton donationValue3;

  @NonNull
  public final ImageView imgBenefits;

  @NonNull
  public final ImageView imgPaymentMethod;

  @NonNull
  public final ImageView imgWowPoints;

  @NonNull
  public final LinearLayout layoutDonations;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblAddressTitle;

  @NonNull
  public final TextView lblDeliveryFee;

  @NonNull
  public final TextView lblDonValue;

  @NonNull
  public final TextView lblDonationsBody;

  @NonNull
  public final TextView lblDriverTip;

  @NonNull
  public final TextView lblHMap;

  @NonNull
  public final TextView lblNoProducts;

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

  /**
   * A Google Maps MapView draws nothing until its host forwards lifecycle calls such as onCreate
   * and onResume to it. This class only stores the reference and forwards no such calls.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlDiscountContainer;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout selectBenefitContainer;

  @NonNull
  public final LinearLayout selectDriverTipContainer;

  @NonNull
  public final LinearLayout selectPaymentMethodContainer;

  @NonNull
  public final TextView textCouponCodeEmpty;

  @NonNull
  public final TextView titleDriverTip;

  @NonNull
  public final TextView titlePaymentMethod;

  @NonNull
  public final TextView titleServiceFee;

  @NonNull
  public final TextView titleTax;

  @NonNull
  public final TextView tvTitlePickup;

  /**
   * The only EditText among the fields; all the other text fields are TextView.
   */
  @NonNull
  public final EditText txtCouponCode;

  @NonNull
  public final TextView txtCouponCodeApplied;

  @NonNull
  public final TextView txtDeliverytype;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDiscountLbl;

  /**
   * Like cvvView, this field and viewCheckoutBusinessDetail are bindings of included layouts, each
   * built over the view found at its ID.
   */
  @NonNull
  public final ItemBenefitDiscountAppliedBinding viewBenefitApplied;

  @NonNull
  public final ViewCheckoutBusinessDetailBinding viewCheckoutBusinessDetail;

  @NonNull
  public final WowHeader wowHeader;

  /**
   * Parameters follow the field order, and bind passes its arguments by position. Adding a view
   * therefore means adding the field, the parameter, the assignment, the lookup and the argument
   * all in the same place. Many parameters share a type such as TextView, so two swapped arguments
   * still compile and silently point the fields at the wrong widgets.
   */
  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout benefitDisabled, @NonNull LinearLayout benefitImageNext,
      @NonNull ClickButton btnApply, @NonNull TextView btnChangeAdd, @NonNull WowButton btnPlaceOrder,
      @NonNull ImageView btnRemoveCoupon, @NonNull TextView changeAddress,
      @NonNull TextView changePaymentMethod, @NonNull CardView containerApplyBenefit,
      @NonNull CardView containerApplyReward, @NonNull CardView containerChangePaymentMethod,
      @NonNull LinearLayout containerCouponLayouts, @NonNull LinearLayout containerCouponcode,
      @NonNull RelativeLayout containerCouponcodeApplied,
      @NonNull RelativeLayout containerDeliveryFee, @NonNull RelativeLayout containerDiscountEmpty,
      @NonNull RelativeLayout containerDon, @NonNull RelativeLayout containerDriverTip,
      @NonNull LinearLayout containerOffersDiscount, @NonNull RelativeLayout containerPoints,
      @NonNull LinearLayout containerProductDiscount, @NonNull LinearLayout containerProducts,
      @NonNull RelativeLayout containerServiceFee, @NonNull CoordinatorLayout containerSnackbar,
      @NonNull RelativeLayout containerSub, @NonNull RelativeLayout containerTax,
      @NonNull RelativeLayout containerTotal, @NonNull CheckoutCvvLayoutBinding cvvView,
      @NonNull TextView descriptionPaymentMethod, @NonNull AppCompatButton donationValue0,
      @NonNull AppCompatButton donationValue1, @NonNull AppCompatButton donationValue2,
      @NonNull AppCompatButton donationValue3, @NonNull ImageView imgBenefits,
      @NonNull ImageView imgPaymentMethod, @NonNull ImageView imgWowPoints,
      @NonNull LinearLayout layoutDonations, @NonNull LinearLayout layoutOrder,
      @NonNull LinearLayout layoutSummary, @NonNull TextView lblAddress,
      @NonNull TextView lblAddressTitle, @NonNull TextView lblDeliveryFee,
      @NonNull TextView lblDonValue, @NonNull TextView lblDonationsBody,
      @NonNull TextView lblDriverTip, @NonNull TextView lblHMap, @NonNull TextView lblNoProducts,
      @NonNull TextView lblServiceFee, @NonNull TextView lblSubtotal, @NonNull TextView lblTax,
      @NonNull TextView lblTotalPrice, @NonNull LinearLayout mainContainer,
      @NonNull MapView mapView, @NonNull RelativeLayout rlDiscountContainer,
      @NonNull RelativeLayout rlMap, @NonNull ScrollView scrollView,
      @NonNull LinearLayout selectBenefitContainer,
      @NonNull LinearLayout selectDriverTipContainer,
      @NonNull LinearLayout selectPaymentMethodContainer,
      @NonNull TextView textCouponCodeEmpty, @NonNull TextView titleDriverTip,
      @NonNull TextView titlePaymentMethod, @NonNull TextView titleServiceFee,
      @NonNull TextView titleTax, @NonNull TextView tvTitlePickup, @NonNull EditText txtCouponCode,
      @NonNull TextView txtCouponCodeApplied, @NonNull TextView txtDeliverytype,
      @NonNull TextView txtDiscount, @NonNull TextView txtDiscountLbl,
      @NonNull ItemBenefitDiscountAppliedBinding viewBenefitApplied,
      @NonNull ViewCheckoutBusinessDetailBinding viewCheckoutBusinessDetail,
      @NonNull WowHeader wowHeader) {
    // There are no null checks here; the non-null guarantee rests entirely on bind checking each
    // lookup before it calls this constructor.
    this.rootView = rootView;
    this.benefitDisabled = benefitDisabled;
    this.benefitImageNext = benefitImageNext;
    this.btnApply = btnApply;
    this.btnChangeAdd = btnChangeAdd;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnRemoveCoupon = btnRemoveCoupon;
    this.changeAddress = changeAddress;
    this.changePaymentMethod = changePaymentMethod;
    this.containerApplyBenefit = containerApplyBenefit;
    this.containerApplyReward = containerApplyReward;
    this.containerChangePaymentMethod = containerChangePaymentMethod;
    this.containerCouponLayouts = containerCouponLayouts;
    this.containerCouponcode = containerCouponcode;
    this.containerCouponcodeApplied = containerCouponcodeApplied;
    this.containerDeliveryFee = containerDeliveryFee;
    this.containerDiscountEmpty = containerDiscountEmpty;
    this.containerDon = containerDon;
    this.containerDriverTip = containerDriverTip;
    this.containerOffersDiscount = containerOffersDiscount;
    this.containerPoints = containerPoints;
    this.containerProductDiscount = containerProductDiscount;
    this.containerProducts = containerProducts;
    this.containerServiceFee = containerServiceFee;
    this.containerSnackbar = containerSnackbar;
    this.containerSub = containerSub;
    this.containerTax = containerTax;
    this.containerTotal = containerTotal;
    this.cvvView = cvvView;
    this.descriptionPaymentMethod = descriptionPaymentMethod;
    this.donationValue0 = donationValue0;
    this.donationValue1 = donationValue1;
    this.donationValue2 = donationValue2;
    this.donationValue3 = donationValue3;
    this.imgBenefits = imgBenefits;
    this.imgPaymentMethod = imgPaymentMethod;
    this.imgWowPoints = imgWowPoints;
    this.layoutDonations = layoutDonations;
    this.layoutOrder = layoutOrder;
    this.layoutSummary = layoutSummary;
    this.lblAddress = lblAddress;
    this.lblAddressTitle = lblAddressTitle;
    this.lblDeliveryFee = lblDeliveryFee;
    this.lblDonValue = lblDonValue;
    this.lblDonationsBody = lblDonationsBody;
    this.lblDriverTip = lblDriverTip;
    this.lblHMap = lblHMap;
    this.lblNoProducts = lblNoProducts;
    this.lblServiceFee = lblServiceFee;
    this.lblSubtotal = lblSubtotal;
    this.lblTax = lblTax;
    this.lblTotalPrice = lblTotalPrice;
    this.mainContainer = mainContainer;
    this.mapView = mapView;
    this.rlDiscountContainer = rlDiscountContainer;
    this.rlMap = rlMap;
    this.scrollView = scrollView;
    this.selectBenefitContainer = selectBenefitContainer;
    this.selectDriverTipContainer = selectDriverTipContainer;
    this.selectPaymentMethodContainer = selectPaymentMethodContainer;
    this.textCouponCodeEmpty = textCouponCodeEmpty;
    this.titleDriverTip = titleDriverTip;
    this.titlePaymentMethod = titlePaymentMethod;
    this.titleServiceFee = titleServiceFee;
    this.titleTax = titleTax;
    this.tvTitlePickup = tvTitlePickup;
    this.txtCouponCode = txtCouponCode;
    this.txtCouponCodeApplied = txtCouponCodeApplied;
    this.txtDeliverytype = txtDeliverytype;
    this.txtDiscount = txtDiscount;
    this.txtDiscountLbl = txtDiscountLbl;
    this.viewBenefitApplied = viewBenefitApplied;
    this.viewCheckoutBusinessDetail = viewCheckoutBusinessDetail;
    this.wowHeader = wowHeader;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the layout's real root
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams for the layout root's layout_
    // attributes. The container the root is later added to then decides its size and placement.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asked to attach. With
    // true, LayoutInflater returns the parent instead of the layout's root, and bind would then
    // search and cast the wrong view. Passing the parent still lets its LayoutParams be built from
    // the root's attributes.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // The attach step is done by hand here. Passing attachToParent as true with a null parent
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's own root is bound whether or not it was added to the parent, so getRoot returns
    // the same view in both cases.
    return bind(root);
  }

  /**
   * Nothing is inflated here; this works on any existing tree whose root is a RelativeLayout
   * holding every required ID. A tree the caller inflated some other way can be bound just as
   * well.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // The block only ends early through break, because finishing all the lookups returns from
    // inside it. The code after the block therefore runs only on a miss, with id still holding the
    // ID that was not found.
    missingId: {
      // Lookups run in constructor order, and that order only decides which missing ID is
      // reported. For example, if both benefit_disabled and btn_apply are absent, the exception
      // names benefit_disabled and btn_apply is never searched for.
      id = R.id.benefit_disabled;
      RelativeLayout benefitDisabled = ViewBindings.findChildViewById(rootView, id);
      if (benefitDisabled == null) {
        break missingId;
      }

      id = R.id.benefit_image_next;
      LinearLayout benefitImageNext = ViewBindings.findChildViewById(rootView, id);
      if (benefitImageNext == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      // The lookup's generic result is cast on assignment. A view that exists under this ID but
      // belongs to another class fails with a ClassCastException here, not with the missing-view
      // error.
      ClickButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_change_add;
      TextView btnChangeAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAdd == null) {
        break missingId;
      }

      id = R.id.btn_place_order;
      WowButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.btn_remove_coupon;
      ImageView btnRemoveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCoupon == null) {
        break missingId;
      }

      id = R.id.change_address;
      TextView changeAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddress == null) {
        break missingId;
      }

      id = R.id.change_payment_method;
      TextView changePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethod == null) {
        break missingId;
      }

      id = R.id.container_apply_benefit;
      CardView containerApplyBenefit = ViewBindings.findChildViewById(rootView, id);
      if (containerApplyBenefit == null) {
        break missingId;
      }

      id = R.id.container_apply_reward;
      CardView containerApplyReward = ViewBindings.findChildViewById(rootView, id);
      if (containerApplyReward == null) {
        break missingId;
      }

      id = R.id.container_change_payment_method;
      CardView containerChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (containerChangePaymentMethod == null) {
        break missingId;
      }

      id = R.id.container_coupon_layouts;
      LinearLayout containerCouponLayouts = ViewBindings.findChildViewById(rootView, id);
      if (containerCouponLayouts == null) {
        break missingId;
      }

      id = R.id.container_couponcode;
      LinearLayout containerCouponcode = ViewBindings.findChildViewById(rootView, id);
      if (containerCouponcode == null) {
        break missingId;
      }

      id = R.id.container_couponcode_applied;
      RelativeLayout containerCouponcodeApplied = ViewBindings.findChildViewById(rootView, id);
      if (containerCouponcodeApplied == null) {
        break missingId;
      }

      id = R.id.container_delivery_fee;
      RelativeLayout containerDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryFee == null) {
        break missingId;
      }

      id = R.id.container_discount_empty;
      RelativeLayout containerDiscountEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerDiscountEmpty == null) {
        break missingId;
      }

      id = R.id.container_don;
      RelativeLayout containerDon = ViewBindings.findChildViewById(rootView, id);
      if (containerDon == null) {
        break missingId;
      }

      id = R.id.container_driver_tip;
      RelativeLayout containerDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (containerDriverTip == null) {
        break missingId;
      }

      id = R.id.container_offers_discount;
      LinearLayout containerOffersDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerOffersDiscount == null) {
        break missingId;
      }

      id = R.id.container_points;
      RelativeLayout containerPoints = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.container_sub;
      RelativeLayout containerSub = ViewBindings.findChildViewById(rootView, id);
      if (containerSub == null) {
        break missingId;
      }

      id = R.id.container_tax;
      RelativeLayout containerTax = ViewBindings.findChildViewById(rootView, id);
      if (containerTax == null) {
        break missingId;
      }

      id = R.id.container_total;
      RelativeLayout containerTotal = ViewBindings.findChildViewById(rootView, id);
      if (containerTotal == null) {
        break missingId;
      }

      id = R.id.cvv_view;
      // An included layout's root is looked up as a plain View, because its concrete type belongs
      // to the included layout rather than to this one.
      View cvvView = ViewBindings.findChildViewById(rootView, id);
      if (cvvView == null) {
        break missingId;
      }
      // The found root goes straight to the included layout's own bind, which resolves that
      // layout's children under it. The resulting binding, not the View, is what reaches the
      // constructor.
      CheckoutCvvLayoutBinding binding_cvvView = CheckoutCvvLayoutBinding.bind(cvvView);

      id = R.id.description_payment_method;
      TextView descriptionPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPaymentMethod == null) {
        break missingId;
      }

      // These IDs are camel case, unlike most IDs in this layout, so they are written exactly as
      // they appear in R.id.
      id = R.id.donationValue0;
      AppCompatButton donationValue0 = ViewBindings.findChildViewById(rootView, id);
      if (donationValue0 == null) {
        break missingId;
      }

      id = R.id.donationValue1;
      AppCompatButton donationValue1 = ViewBindings.findChildViewById(rootView, id);
      if (donationValue1 == null) {
        break missingId;
      }

      id = R.id.donationValue2;
      AppCompatButton donationValue2 = ViewBindings.findChildViewById(rootView, id);
      if (donationValue2 == null) {
        break missingId;
      }

      id = R.id.donationValue3;
      AppCompatButton donationValue3 = ViewBindings.findChildViewById(rootView, id);
      if (donationValue3 == null) {
        break missingId;
      }

      id = R.id.img_benefits;
      ImageView imgBenefits = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefits == null) {
        break missingId;
      }

      id = R.id.img_payment_method;
      ImageView imgPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMethod == null) {
        break missingId;
      }

      id = R.id.img_wow_points;
      ImageView imgWowPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgWowPoints == null) {
        break missingId;
      }

      id = R.id.layoutDonations;
      LinearLayout layoutDonations = ViewBindings.findChildViewById(rootView, id);
      if (layoutDonations == null) {
        break missingId;
      }

      id = R.id.layout_order;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.lbl_address;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lbl_address_title;
      TextView lblAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblAddressTitle == null) {
        break missingId;
      }

      id = R.id.lbl_delivery_fee;
      TextView lblDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryFee == null) {
        break missingId;
      }

      id = R.id.lbl_don_value;
      TextView lblDonValue = ViewBindings.findChildViewById(rootView, id);
      if (lblDonValue == null) {
        break missingId;
      }

      id = R.id.lbl_donations_body;
      TextView lblDonationsBody = ViewBindings.findChildViewById(rootView, id);
      if (lblDonationsBody == null) {
        break missingId;
      }

      id = R.id.lbl_driver_tip;
      TextView lblDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (lblDriverTip == null) {
        break missingId;
      }

      id = R.id.lbl_h_map;
      TextView lblHMap = ViewBindings.findChildViewById(rootView, id);
      if (lblHMap == null) {
        break missingId;
      }

      id = R.id.lbl_no_products;
      TextView lblNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (lblNoProducts == null) {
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

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The MapView is found like any other child, and no map setup or lifecycle call happens
      // during binding.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rlDiscountContainer;
      RelativeLayout rlDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountContainer == null) {
        break missingId;
      }

      id = R.id.rl_map;
      RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_benefit_container;
      LinearLayout selectBenefitContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectBenefitContainer == null) {
        break missingId;
      }

      id = R.id.select_driver_tip_container;
      LinearLayout selectDriverTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectDriverTipContainer == null) {
        break missingId;
      }

      id = R.id.select_payment_method_container;
      LinearLayout selectPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.text_coupon_code_empty;
      TextView textCouponCodeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textCouponCodeEmpty == null) {
        break missingId;
      }

      id = R.id.title_driver_tip;
      TextView titleDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (titleDriverTip == null) {
        break missingId;
      }

      id = R.id.title_payment_method;
      TextView titlePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (titlePaymentMethod == null) {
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

      id = R.id.tv_title_pickup;
      TextView tvTitlePickup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePickup == null) {
        break missingId;
      }

      id = R.id.txt_coupon_code;
      // The declared type is EditText, so a plain TextView at txt_coupon_code would fail the cast
      // even though it would be found.
      EditText txtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponCode == null) {
        break missingId;
      }

      id = R.id.txt_coupon_code_applied;
      TextView txtCouponCodeApplied = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponCodeApplied == null) {
        break missingId;
      }

      id = R.id.txt_deliverytype;
      TextView txtDeliverytype = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliverytype == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtDiscountLbl;
      TextView txtDiscountLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountLbl == null) {
        break missingId;
      }

      id = R.id.view_benefit_applied;
      View viewBenefitApplied = ViewBindings.findChildViewById(rootView, id);
      if (viewBenefitApplied == null) {
        break missingId;
      }
      // The benefit-applied include is bound the same way as cvv_view: its root View is found,
      // checked for null, and then wrapped in its own binding.
      ItemBenefitDiscountAppliedBinding binding_viewBenefitApplied = ItemBenefitDiscountAppliedBinding.bind(viewBenefitApplied);

      id = R.id.view_checkout_business_detail;
      View viewCheckoutBusinessDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckoutBusinessDetail == null) {
        break missingId;
      }
      // Same pattern for the business-detail include; only its binding is kept, and the raw View
      // is dropped.
      ViewCheckoutBusinessDetailBinding binding_viewCheckoutBusinessDetail = ViewCheckoutBusinessDetailBinding.bind(viewCheckoutBusinessDetail);

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found. A tree with a
      // different root type therefore passes all the lookups and then fails with a
      // ClassCastException. The three binding_ objects take the places of cvvView,
      // viewBenefitApplied and viewCheckoutBusinessDetail in the argument list.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, benefitDisabled,
          benefitImageNext, btnApply, btnChangeAdd, btnPlaceOrder, btnRemoveCoupon, changeAddress,
          changePaymentMethod, containerApplyBenefit, containerApplyReward,
          containerChangePaymentMethod, containerCouponLayouts, containerCouponcode,
          containerCouponcodeApplied, containerDeliveryFee, containerDiscountEmpty, containerDon,
          containerDriverTip, containerOffersDiscount, containerPoints, containerProductDiscount,
          containerProducts, containerServiceFee, containerSnackbar, containerSub, containerTax,
          containerTotal, binding_cvvView, descriptionPaymentMethod, donationValue0, donationValue1,
          donationValue2, donationValue3, imgBenefits, imgPaymentMethod, imgWowPoints,
          layoutDonations, layoutOrder, layoutSummary, lblAddress, lblAddressTitle, lblDeliveryFee,
          lblDonValue, lblDonationsBody, lblDriverTip, lblHMap, lblNoProducts, lblServiceFee,
          lblSubtotal, lblTax, lblTotalPrice, mainContainer, mapView, rlDiscountContainer, rlMap,
          scrollView, selectBenefitContainer, selectDriverTipContainer,
          selectPaymentMethodContainer, textCouponCodeEmpty, titleDriverTip, titlePaymentMethod,
          titleServiceFee, titleTax, tvTitlePickup, txtCouponCode, txtCouponCodeApplied,
          txtDeliverytype, txtDiscount, txtDiscountLbl, binding_viewBenefitApplied,
          binding_viewCheckoutBusinessDetail, wowHeader);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry. For
    // example, if wow_header is the first missing view, the message ends with a name ending in
    // :id/wow_header.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the NonNull promise on bind and on both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
