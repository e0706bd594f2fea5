/*
 * Binds the views of the layout_confirmation_info layout to typed, non-null fields so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind resolves each required child by ID in a fixed order and
 * constructs the holder only when every lookup succeeds. If a child is absent, bind stops at the
 * first one and throws a NullPointerException naming its resource, so a holder never exists with a
 * null field. The root itself must be a LinearLayout, and it is exposed both through getRoot and
 * through the bottomSheetView field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.EtaStatusBar;

public final class LayoutConfirmationInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, so the ViewBinding
   * contract hands back a LinearLayout-typed root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressInfoIcon;

  @NonNull
  public final TextView addressInfoText;

  /**
   * This is not a child lookup. bind assigns the root itself here, so this field and getRoot refer
   * to the same LinearLayout instance.
   */
  @NonNull
  public final LinearLayout bottomSheetView;

  @NonNull
  public final ImageView btnDriverChat;

  @NonNull
  public final ImageView btnDriverPhone;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final FloatingActionButton btnUpdate;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final LinearLayout containerDetailsProducts;

  @NonNull
  public final RelativeLayout containerImage;

  @NonNull
  public final RelativeLayout containerOrder;

  @NonNull
  public final LinearLayout containerOtherThings;

  @NonNull
  public final RelativeLayout containerPaymentMade;

  @NonNull
  public final LinearLayout containerProducts;

  @NonNull
  public final NestedScrollView containerScrollable;

  @NonNull
  public final RelativeLayout containerShowAddress;

  @NonNull
  public final RelativeLayout containerShowDriver;

  @NonNull
  public final RelativeLayout containerShowProducts;

  @NonNull
  public final LinearLayout containerStatusAndDriver;

  @NonNull
  public final LinearLayout containerTextAddress;

  @NonNull
  public final LinearLayout containerTextOrder;

  @NonNull
  public final LinearLayout containerTextPin;

  @NonNull
  public final RelativeLayout containerToShowOnPeek;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView countProducts;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final LinearLayout driverOptions;

  @NonNull
  public final TextView driverType;

  @NonNull
  public final EtaStatusBar etaStatusView;

  @NonNull
  public final ImageView imgEtaStatus;

  @NonNull
  public final TextView lblTitleAddress;

  @NonNull
  public final TextView lblTitleOrder;

  @NonNull
  public final TextView lblTitlePin;

  @NonNull
  public final ImageView openAddress;

  @NonNull
  public final ImageView openPaymentDetails;

  @NonNull
  public final ImageView openProducts;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final RelativeLayout titleOrder;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final CardView typeAddressContainer;

  @NonNull
  public final TextView userAddress;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters follow the same order as bind's final call. Many of them share a type (TextView,
   * ImageView, LinearLayout), so swapping two of them would still compile but wire fields to the
   * wrong views.
   */
  private LayoutConfirmationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressInfoIcon, @NonNull TextView addressInfoText,
      @NonNull LinearLayout bottomSheetView, @NonNull ImageView btnDriverChat,
      @NonNull ImageView btnDriverPhone, @NonNull LinearLayout btnShowDetail,
      @NonNull FloatingActionButton btnUpdate, @NonNull TextView businessName,
      @NonNull LinearLayout containerDetailsProducts, @NonNull RelativeLayout containerImage,
      @NonNull RelativeLayout containerOrder, @NonNull LinearLayout containerOtherThings,
      @NonNull RelativeLayout containerPaymentMade, @NonNull LinearLayout containerProducts,
      @NonNull NestedScrollView containerScrollable, @NonNull RelativeLayout containerShowAddress,
      @NonNull RelativeLayout containerShowDriver, @NonNull RelativeLayout containerShowProducts,
      @NonNull LinearLayout containerStatusAndDriver, @NonNull LinearLayout containerTextAddress,
      @NonNull LinearLayout containerTextOrder, @NonNull LinearLayout containerTextPin,
      @NonNull RelativeLayout containerToShowOnPeek, @NonNull LinearLayout containerView,
      @NonNull TextView countProducts, @NonNull ImageView driverImage,
      @NonNull TextView driverName, @NonNull LinearLayout driverOptions,
      @NonNull TextView driverType, @NonNull EtaStatusBar etaStatusView,
      @NonNull ImageView imgEtaStatus, @NonNull TextView lblTitleAddress,
      @NonNull TextView lblTitleOrder, @NonNull TextView lblTitlePin, @NonNull ImageView openAddress,
      @NonNull ImageView openPaymentDetails, @NonNull ImageView openProducts,
      @NonNull TextView orderStatus, @NonNull ImageView paymentMethodIcon,
      @NonNull TextView paymentMethodText, @NonNull RelativeLayout titleOrder,
      @NonNull TextView totalAmount, @NonNull TextView tvOrder, @NonNull TextView tvPin,
      @NonNull CardView typeAddressContainer, @NonNull TextView userAddress) {
    this.rootView = rootView;
    this.addressInfoIcon = addressInfoIcon;
    this.addressInfoText = addressInfoText;
    this.bottomSheetView = bottomSheetView;
    this.btnDriverChat = btnDriverChat;
    this.btnDriverPhone = btnDriverPhone;
    this.btnShowDetail = btnShowDetail;
    this.btnUpdate = btnUpdate;
    this.businessName = businessName;
    this.containerDetailsProducts = containerDetailsProducts;
    this.containerImage = containerImage;
    this.containerOrder = containerOrder;
    this.containerOtherThings = containerOtherThings;
    this.containerPaymentMade = containerPaymentMade;
    this.containerProducts = containerProducts;
    this.containerScrollable = containerScrollable;
    this.containerShowAddress = containerShowAddress;
    this.containerShowDriver = containerShowDriver;
    this.containerShowProducts = containerShowProducts;
    this.containerStatusAndDriver = containerStatusAndDriver;
    this.containerTextAddress = containerTextAddress;
    this.containerTextOrder = containerTextOrder;
    this.containerTextPin = containerTextPin;
    this.containerToShowOnPeek = containerToShowOnPeek;
    this.containerView = containerView;
    this.countProducts = countProducts;
    this.driverImage = driverImage;
    this.driverName = driverName;
    this.driverOptions = driverOptions;
    this.driverType = driverType;
    this.etaStatusView = etaStatusView;
    this.imgEtaStatus = imgEtaStatus;
    this.lblTitleAddress = lblTitleAddress;
    this.lblTitleOrder = lblTitleOrder;
    this.lblTitlePin = lblTitlePin;
    this.openAddress = openAddress;
    this.openPaymentDetails = openPaymentDetails;
    this.openProducts = openProducts;
    this.orderStatus = orderStatus;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodText = paymentMethodText;
    this.titleOrder = titleOrder;
    this.totalAmount = totalAmount;
    this.tvOrder = tvOrder;
    this.tvPin = tvPin;
    this.typeAddressContainer = typeAddressContainer;
    this.userAddress = userAddress;
  }

  /**
   * Returns the same LinearLayout given to bind, not the parent passed to inflate, even when the
   * view was attached to that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is known: the tree is inflated with no parent to supply layout
   * params and is left detached, so the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static LayoutConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates layout_confirmation_info and binds it. When attachToParent is true, parent must be
   * non-null because it is dereferenced directly.
   */
  @NonNull
  public static LayoutConfirmationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned View is the layout's own root
    // rather than parent. A non-null parent still supplies layout params for the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.layout_confirmation_info, parent, false);
    // Attaching by hand after inflation keeps root, not the parent, as the view that flows into
    // bind. Otherwise bind would search the parent's tree and cast the parent to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException from bind. When attachToParent was
    // true, root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a freshly inflated tree or a view already in the
   * hierarchy. The root must be a LinearLayout containing every required ID, or the call throws.
   */
  @NonNull
  public static LayoutConfirmationInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just searched for,
    // so the code after the block can name exactly which view is missing. Only a full pass through
    // every lookup reaches the return inside.
    missingId: {
      // Assigning id before each lookup is what keeps the error report accurate. If the assignment
      // came after the lookup, a failure would report the previous view's ID.
      id = R.id.address_info_icon;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // to the declared type on assignment, so a view with this ID but a different class throws
      // ClassCastException instead of the missing-view error.
      ImageView addressInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoIcon == null) {
        break missingId;
      }

      id = R.id.address_info_text;
      TextView addressInfoText = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoText == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This cast runs after the first two lookups, so a
      // non-LinearLayout root that has both address views fails here with ClassCastException. The
      // same cast is repeated when constructing the holder.
      LinearLayout bottomSheetView = (LinearLayout) rootView;

      // Lookups follow the alphabetical order of the field names, so when several views are absent
      // the exception names the first in that order. For example, with btn_update and tv_pin both
      // missing, the message names btn_update.
      id = R.id.btn_driver_chat;
      ImageView btnDriverChat = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverChat == null) {
        break missingId;
      }

      id = R.id.btn_driver_phone;
      ImageView btnDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverPhone == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      id = R.id.btn_update;
      FloatingActionButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.container_details_products;
      LinearLayout containerDetailsProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailsProducts == null) {
        break missingId;
      }

      id = R.id.container_image;
      RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.container_order;
      RelativeLayout containerOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerOrder == null) {
        break missingId;
      }

      id = R.id.container_other_things;
      LinearLayout containerOtherThings = ViewBindings.findChildViewById(rootView, id);
      if (containerOtherThings == null) {
        break missingId;
      }

      id = R.id.container_payment_made;
      RelativeLayout containerPaymentMade = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentMade == null) {
        break missingId;
      }

      id = R.id.container_products;
      LinearLayout containerProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerProducts == null) {
        break missingId;
      }

      id = R.id.container_scrollable;
      NestedScrollView containerScrollable = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollable == null) {
        break missingId;
      }

      id = R.id.container_show_address;
      RelativeLayout containerShowAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerShowAddress == null) {
        break missingId;
      }

      id = R.id.container_show_driver;
      RelativeLayout containerShowDriver = ViewBindings.findChildViewById(rootView, id);
      if (containerShowDriver == null) {
        break missingId;
      }

      id = R.id.container_show_products;
      RelativeLayout containerShowProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerShowProducts == null) {
        break missingId;
      }

      id = R.id.container_status_and_driver;
      LinearLayout containerStatusAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (containerStatusAndDriver == null) {
        break missingId;
      }

      id = R.id.container_text_address;
      LinearLayout containerTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerTextAddress == null) {
        break missingId;
      }

      id = R.id.container_text_order;
      LinearLayout containerTextOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerTextOrder == null) {
        break missingId;
      }

      id = R.id.container_text_pin;
      LinearLayout containerTextPin = ViewBindings.findChildViewById(rootView, id);
      if (containerTextPin == null) {
        break missingId;
      }

      // This ID is camelCase in the layout, unlike the snake_case IDs such as address_info_icon
      // that become addressInfoIcon. The field name therefore matches it unchanged; titleOrder
      // further down works the same way.
      id = R.id.containerToShowOnPeek;
      RelativeLayout containerToShowOnPeek = ViewBindings.findChildViewById(rootView, id);
      if (containerToShowOnPeek == null) {
        break missingId;
      }

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.count_products;
      TextView countProducts = ViewBindings.findChildViewById(rootView, id);
      if (countProducts == null) {
        break missingId;
      }

      id = R.id.driver_image;
      ImageView driverImage = ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_options;
      LinearLayout driverOptions = ViewBindings.findChildViewById(rootView, id);
      if (driverOptions == null) {
        break missingId;
      }

      id = R.id.driver_type;
      TextView driverType = ViewBindings.findChildViewById(rootView, id);
      if (driverType == null) {
        break missingId;
      }

      // The only lookup typed as the EtaStatusBar class. The layout must declare that widget under
      // eta_status_view for the assignment cast to succeed.
      id = R.id.eta_status_view;
      EtaStatusBar etaStatusView = ViewBindings.findChildViewById(rootView, id);
      if (etaStatusView == null) {
        break missingId;
      }

      id = R.id.img_eta_status;
      ImageView imgEtaStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgEtaStatus == null) {
        break missingId;
      }

      id = R.id.lbl_title_address;
      TextView lblTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleAddress == null) {
        break missingId;
      }

      id = R.id.lbl_title_order;
      TextView lblTitleOrder = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleOrder == null) {
        break missingId;
      }

      id = R.id.lbl_title_pin;
      TextView lblTitlePin = ViewBindings.findChildViewById(rootView, id);
      if (lblTitlePin == null) {
        break missingId;
      }

      id = R.id.open_address;
      ImageView openAddress = ViewBindings.findChildViewById(rootView, id);
      if (openAddress == null) {
        break missingId;
      }

      id = R.id.open_payment_details;
      ImageView openPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (openPaymentDetails == null) {
        break missingId;
      }

      id = R.id.open_products;
      ImageView openProducts = ViewBindings.findChildViewById(rootView, id);
      if (openProducts == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_text;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.titleOrder;
      RelativeLayout titleOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleOrder == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.type_address_container;
      CardView typeAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeAddressContainer == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds, so each argument is non-null, matching the
      // @NonNull fields. rootView effectively supplies two arguments: once cast as the root, and
      // once already cast as bottomSheetView.
      return new LayoutConfirmationInfoBinding((LinearLayout) rootView, addressInfoIcon,
          addressInfoText, bottomSheetView, btnDriverChat, btnDriverPhone, btnShowDetail, btnUpdate,
          businessName, containerDetailsProducts, containerImage, containerOrder,
          containerOtherThings, containerPaymentMade, containerProducts, containerScrollable,
          containerShowAddress, containerShowDriver, containerShowProducts,
          containerStatusAndDriver, containerTextAddress, containerTextOrder, containerTextPin,
          containerToShowOnPeek, containerView, countProducts, driverImage, driverName,
          driverOptions, driverType, etaStatusView, imgEtaStatus, lblTitleAddress, lblTitleOrder,
          lblTitlePin, openAddress, openPaymentDetails, openProducts, orderStatus, paymentMethodIcon,
          paymentMethodText, titleOrder, totalAmount, tvOrder, tvPin, typeAddressContainer,
          userAddress);
    }
    // Reached only by a break, with id set to the missing view's ID. getResourceName turns that
    // integer into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound holder. The
    // message is the fixed prefix plus the resource name, for example one ending in id/tv_pin.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
