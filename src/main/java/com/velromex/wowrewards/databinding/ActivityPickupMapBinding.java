/*
 * Gives typed, non-null references to eleven child views of the activity_pickup_map layout and to
 * its ConstraintLayout root. The inflate overloads build the tree and pass the root to bind. bind
 * looks up each child by ID in order and constructs the object only after all of them are found;
 * otherwise it throws an exception naming the failing ID. Apart from these final references, the
 * class holds no state and does nothing with the views it binds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowHeader;

/**
 * Only bind creates instances, so each public field points at a view that existed under the root
 * at binding time.
 */
public final class ActivityPickupMapBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout. bind casts its argument to that type, so any other
   * root class causes a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final RoundedImageView imgBusinessLogo;

  @NonNull
  public final ImageView imgDeliveryType;

  @NonNull
  public final TextView lblBusinessAddress;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblDeliveryType;

  @NonNull
  public final TextView lblOpenTime;

  @NonNull
  public final LinearLayout llCheckoutBusinessDetail;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Only the reference is held here. No MapView lifecycle method is called by this class, so
   * forwarding lifecycle events stays with whoever uses the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Assigns each argument to its field. The annotations' non-null promise depends on bind's
   * checks, not on this constructor.
   */
  private ActivityPickupMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull RoundedImageView imgBusinessLogo,
      @NonNull ImageView imgDeliveryType, @NonNull TextView lblBusinessAddress,
      @NonNull TextView lblBusinessName, @NonNull TextView lblDeliveryType,
      @NonNull TextView lblOpenTime, @NonNull LinearLayout llCheckoutBusinessDetail,
      @NonNull LinearLayout mainContainer, @NonNull MapView mapView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.imgBusinessLogo = imgBusinessLogo;
    this.imgDeliveryType = imgDeliveryType;
    this.lblBusinessAddress = lblBusinessAddress;
    this.lblBusinessName = lblBusinessName;
    this.lblDeliveryType = lblDeliveryType;
    this.lblOpenTime = lblOpenTime;
    this.llCheckoutBusinessDetail = llCheckoutBusinessDetail;
    this.mainContainer = mainContainer;
    this.mapView = mapView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Omits the parent, so the root is inflated detached and without container layout parameters.
   */
  @NonNull
  public static ActivityPickupMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root. A given parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_pickup_map, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before every lookup, so when a break exits this block, id names the lookup that
    // returned null. For example, if main_container is absent while the earlier eight succeed, the
    // exception names R.id.main_container.
    missingId: {
      id = R.id.action_header;
      // findChildViewById yields null when no view with the ID is found. The generic result is
      // cast to WowHeader, so a wrong view class here throws ClassCastException instead of
      // breaking.
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.img_business_logo;
      RoundedImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessLogo == null) {
        break missingId;
      }

      id = R.id.img_delivery_type;
      ImageView imgDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryType == null) {
        break missingId;
      }

      id = R.id.lbl_business_address;
      TextView lblBusinessAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessAddress == null) {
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

      id = R.id.ll_checkout_business_detail;
      LinearLayout llCheckoutBusinessDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCheckoutBusinessDetail == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityPickupMapBinding((ConstraintLayout) rootView, actionHeader,
          imgBusinessLogo, imgDeliveryType, lblBusinessAddress, lblBusinessName, lblDeliveryType,
          lblOpenTime, llCheckoutBusinessDetail, mainContainer, mapView, scrollView);
    }
    // Runs only after a break. getResourceName converts the numeric ID to a readable name and
    // throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
