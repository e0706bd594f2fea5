/*
 * Binds the views of the activity_payment_made layout to typed, final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind searches the tree for each required id in a fixed order and throws on the first one
 * it cannot find. The root must be a RelativeLayout, and bind stores it both as the private root
 * and as containerAccount. The wow-points section is wrapped in its own nested binding instead of
 * being exposed as a plain view.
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

/**
 * A view binding class for the layout `activity_payment_made.xml`.
 */
public final class ActivityPaymentMadeBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind stores this same object in containerAccount, so both references
   * point at the outermost layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's WowHeader widget, so a view with id action_header of another class
   * makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final WowHeader actionHeader;

  /**
   * Not found by a child lookup: bind assigns the root itself here, so this is always the same
   * object as getRoot().
   */
  @NonNull
  public final RelativeLayout containerAccount;

  @NonNull
  public final RelativeLayout containerDeliveryFee;

  @NonNull
  public final RelativeLayout containerDon;

  @NonNull
  public final RelativeLayout containerDriverTip;

  @NonNull
  public final RelativeLayout containerPoints;

  @NonNull
  public final LinearLayout containerProductDiscount;

  @NonNull
  public final RelativeLayout containerServiceFee;

  @NonNull
  public final RelativeLayout containerSub;

  @NonNull
  public final RelativeLayout containerTax;

  @NonNull
  public final RelativeLayout containerTotal;

  /**
   * Holds a binding built from the view with id container_wow_points_checkout, not that view
   * itself.
   */
  @NonNull
  public final ContainerWowPointsCheckoutBinding containerWowPointsCheckout;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final TextView lblDeliveryFee;

  @NonNull
  public final TextView lblDonValue;

  @NonNull
  public final TextView lblDriverTip;

  @NonNull
  public final TextView lblServiceFee;

  @NonNull
  public final TextView lblSubtotal;

  @NonNull
  public final TextView lblTax;

  @NonNull
  public final TextView lblTotalPrice;

  @NonNull
  public final RelativeLayout rlDiscountContainer;

  @NonNull
  public final TextView titleDriverTip;

  @NonNull
  public final TextView titleServiceFee;

  @NonNull
  public final TextView titleTax;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDiscountLbl;

  /**
   * Private, so instances come only from bind after every lookup succeeded. Several parameters
   * share a type, so if the argument order in bind were swapped the code would still compile but
   * fields would hold the wrong views.
   */
  private ActivityPaymentMadeBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull RelativeLayout containerAccount,
      @NonNull RelativeLayout containerDeliveryFee, @NonNull RelativeLayout containerDon,
      @NonNull RelativeLayout containerDriverTip, @NonNull RelativeLayout containerPoints,
      @NonNull LinearLayout containerProductDiscount, @NonNull RelativeLayout containerServiceFee,
      @NonNull RelativeLayout containerSub, @NonNull RelativeLayout containerTax,
      @NonNull RelativeLayout containerTotal,
      @NonNull ContainerWowPointsCheckoutBinding containerWowPointsCheckout,
      @NonNull LinearLayout layoutSummary, @NonNull TextView lblDeliveryFee,
      @NonNull TextView lblDonValue, @NonNull TextView lblDriverTip, @NonNull TextView lblServiceFee,
      @NonNull TextView lblSubtotal, @NonNull TextView lblTax, @NonNull TextView lblTotalPrice,
      @NonNull RelativeLayout rlDiscountContainer, @NonNull TextView titleDriverTip,
      @NonNull TextView titleServiceFee, @NonNull TextView titleTax, @NonNull TextView txtDiscount,
      @NonNull TextView txtDiscountLbl) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.containerAccount = containerAccount;
    this.containerDeliveryFee = containerDeliveryFee;
    this.containerDon = containerDon;
    this.containerDriverTip = containerDriverTip;
    this.containerPoints = containerPoints;
    this.containerProductDiscount = containerProductDiscount;
    this.containerServiceFee = containerServiceFee;
    this.containerSub = containerSub;
    this.containerTax = containerTax;
    this.containerTotal = containerTotal;
    this.containerWowPointsCheckout = containerWowPointsCheckout;
    this.layoutSummary = layoutSummary;
    this.lblDeliveryFee = lblDeliveryFee;
    this.lblDonValue = lblDonValue;
    this.lblDriverTip = lblDriverTip;
    this.lblServiceFee = lblServiceFee;
    this.lblSubtotal = lblSubtotal;
    this.lblTax = lblTax;
    this.lblTotalPrice = lblTotalPrice;
    this.rlDiscountContainer = rlDiscountContainer;
    this.titleDriverTip = titleDriverTip;
    this.titleServiceFee = titleServiceFee;
    this.titleTax = titleTax;
    this.txtDiscount = txtDiscount;
    this.txtDiscountLbl = txtDiscountLbl;
  }

  /**
   * The outermost RelativeLayout, which is the view to put on screen, for example with
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_ attributes
   * against, and the result is left unattached.
   */
  @NonNull
  public static ActivityPaymentMadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.activity_payment_made, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown after root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a RelativeLayout. It throws
   * NullPointerException naming the first absent id, or ClassCastException if a found view or the
   * root has an unexpected class.
   */
  @NonNull
  public static ActivityPaymentMadeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block is the single failure exit: a failed lookup breaks out with id still
    // holding the id just tried, which skips the return. For example, if both lbl_tax and
    // title_tax are absent, lbl_tax is checked first, so only lbl_tax is reported.
    missingId: {
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      // Uses the root itself instead of searching, so id is not updated for this step. If the root
      // is not a RelativeLayout, this cast throws ClassCastException before any later lookup runs.
      RelativeLayout containerAccount = (RelativeLayout) rootView;

      id = R.id.container_delivery_fee;
      RelativeLayout containerDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryFee == null) {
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

      id = R.id.container_service_fee;
      RelativeLayout containerServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (containerServiceFee == null) {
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

      id = R.id.container_wow_points_checkout;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View containerWowPointsCheckout = ViewBindings.findChildViewById(rootView, id);
      if (containerWowPointsCheckout == null) {
        break missingId;
      }
      // The nested bind works inside this container, and any exception it throws propagates out of
      // this method without reaching the message below.
      ContainerWowPointsCheckoutBinding binding_containerWowPointsCheckout = ContainerWowPointsCheckoutBinding.bind(containerWowPointsCheckout);

      id = R.id.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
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

      id = R.id.lbl_driver_tip;
      TextView lblDriverTip = ViewBindings.findChildViewById(rootView, id);
      if (lblDriverTip == null) {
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

      id = R.id.rlDiscountContainer;
      RelativeLayout rlDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountContainer == null) {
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

      // The root is cast again here and passed both as rootView and, through containerAccount, a
      // second time, so the two fields end up identical.
      return new ActivityPaymentMadeBinding((RelativeLayout) rootView, actionHeader,
          containerAccount, containerDeliveryFee, containerDon, containerDriverTip, containerPoints,
          containerProductDiscount, containerServiceFee, containerSub, containerTax, containerTotal,
          binding_containerWowPointsCheckout, layoutSummary, lblDeliveryFee, lblDonValue,
          lblDriverTip, lblServiceFee, lblSubtotal, lblTax, lblTotalPrice, rlDiscountContainer,
          titleDriverTip, titleServiceFee, titleTax, txtDiscount, txtDiscountLbl);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable, for example ending in id/lbl_tax.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so code that wants to handle this case must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
