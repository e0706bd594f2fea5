/*
 * Exposes the business_activity_header layout as final typed fields: a RelativeLayout root with
 * ten children, including three btn_check_in views, an address container and several TextView
 * labels. Instances come only from inflate or bind. inflate inflates and forwards the root to
 * bind, which finds each child under the root in a fixed order. If any child is absent, bind
 * throws a NullPointerException with that id's resource name, so callers can read every field
 * without null checks.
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

public final class BusinessActivityHeaderBinding implements ViewBinding {
  /**
   * Cast from the root passed to bind only once all ten lookups succeed; getRoot returns it typed
   * as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout below the root and distinct from rootView, found by the btn_check_in id.
   */
  @NonNull
  public final RelativeLayout btnCheckIn;

  @NonNull
  public final ImageView btnCheckInImage;

  @NonNull
  public final TextView btnCheckInText;

  @NonNull
  public final LinearLayout containerBusinessAddress;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final ImageView imgDeliveryType;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblDeliveryType;

  @NonNull
  public final TextView lblOpenTime;

  private BusinessActivityHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnCheckIn, @NonNull ImageView btnCheckInImage,
      @NonNull TextView btnCheckInText, @NonNull LinearLayout containerBusinessAddress,
      @NonNull TextView deliveryTime, @NonNull ImageView imgDeliveryType,
      @NonNull TextView lblAddress, @NonNull TextView lblBusinessName,
      @NonNull TextView lblDeliveryType, @NonNull TextView lblOpenTime) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckInImage = btnCheckInImage;
    this.btnCheckInText = btnCheckInText;
    this.containerBusinessAddress = containerBusinessAddress;
    this.deliveryTime = deliveryTime;
    this.imgDeliveryType = imgDeliveryType;
    this.lblAddress = lblAddress;
    this.lblBusinessName = lblBusinessName;
    this.lblDeliveryType = lblDeliveryType;
    this.lblOpenTime = lblOpenTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a header that is not in any view tree; the caller must add getRoot() to a container
    // for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens below, so the
    // inflater's return value stays the header root that bind casts.
    View root = inflater.inflate(R.layout.business_activity_header, parent, false);
    // Requires a non-null parent when true; addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order, and each sets id first, so a break carries the id that failed.
   * For example, a tree holding every view except lbl_address and lbl_open_time is reported as
   * missing lbl_address.
   */
  @NonNull
  public static BusinessActivityHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.btn_check_in;
      RelativeLayout btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_check_in_image;
      ImageView btnCheckInImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckInImage == null) {
        break missingId;
      }

      id = R.id.btn_check_in_text;
      TextView btnCheckInText = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckInText == null) {
        break missingId;
      }

      id = R.id.container_business_address;
      LinearLayout containerBusinessAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerBusinessAddress == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.img_delivery_type;
      ImageView imgDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryType == null) {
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

      id = R.id.lbl_delivery_type;
      TextView lblDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryType == null) {
        break missingId;
      }

      id = R.id.lbl_open_time;
      TextView lblOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (lblOpenTime == null) {
        break missingId;
      }

      // The root cast is done here, after the lookups, so a root of another type gives a
      // ClassCastException only when all ten children were found.
      return new BusinessActivityHeaderBinding((RelativeLayout) rootView, btnCheckIn,
          btnCheckInImage, btnCheckInText, containerBusinessAddress, deliveryTime, imgDeliveryType,
          lblAddress, lblBusinessName, lblDeliveryType, lblOpenTime);
    }
    // Runs only after a break; the message ends with the full resource name, which for the example
    // above ends in id/lbl_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
