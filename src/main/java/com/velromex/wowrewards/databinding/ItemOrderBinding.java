/*
 * Binds the item_order layout, a RelativeLayout root whose thirteen view fields are a WowButton,
 * three nested containers, an ImageView, six TextViews, a MapView and the root itself. The inflate
 * overloads build the tree and hand it to bind. bind resolves twelve children by id in a fixed
 * order and aliases the root as itemView. A lookup that returns null ends bind at once with an
 * exception naming that id, so a returned binding never holds a null field.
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

import com.google.android.gms.maps.MapView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as WowButton: if the view with btn_open_order has another type, the assignment in bind
   * throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final WowButton btnOpenOrder;

  @NonNull
  public final RelativeLayout dataOrderContainer;

  @NonNull
  public final RelativeLayout imgBusinessHolder;

  @NonNull
  public final ImageView imgBusinessLogo;

  /**
   * The root itself, assigned in bind by a cast; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblLoc;

  @NonNull
  public final TextView lblOrderNo;

  @NonNull
  public final TextView lblOrderStatus;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final LinearLayout llcontainer;

  /**
   * Only the reference is held. The binding forwards no lifecycle calls to the MapView, so any
   * forwarding the map needs is left to the code that shows the item.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private ItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull WowButton btnOpenOrder,
      @NonNull RelativeLayout dataOrderContainer, @NonNull RelativeLayout imgBusinessHolder,
      @NonNull ImageView imgBusinessLogo, @NonNull RelativeLayout itemView,
      @NonNull TextView lblBusinessName, @NonNull TextView lblDate, @NonNull TextView lblLoc,
      @NonNull TextView lblOrderNo, @NonNull TextView lblOrderStatus, @NonNull TextView lblPrice,
      @NonNull LinearLayout llcontainer, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.btnOpenOrder = btnOpenOrder;
    this.dataOrderContainer = dataOrderContainer;
    this.imgBusinessHolder = imgBusinessHolder;
    this.imgBusinessLogo = imgBusinessLogo;
    this.itemView = itemView;
    this.lblBusinessName = lblBusinessName;
    this.lblDate = lblDate;
    this.lblLoc = lblLoc;
    this.lblOrderNo = lblOrderNo;
    this.lblOrderStatus = lblOrderStatus;
    this.lblPrice = lblPrice;
    this.llcontainer = llcontainer;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_open_order;
      WowButton btnOpenOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenOrder == null) {
        break missingId;
      }

      id = R.id.dataOrderContainer;
      RelativeLayout dataOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataOrderContainer == null) {
        break missingId;
      }

      id = R.id.img_business_holder;
      RelativeLayout imgBusinessHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessHolder == null) {
        break missingId;
      }

      id = R.id.img_business_logo;
      ImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessLogo == null) {
        break missingId;
      }

      // Cast of the root; a non-RelativeLayout root throws ClassCastException here, after the four
      // lookups above have already passed.
      RelativeLayout itemView = (RelativeLayout) rootView;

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

      id = R.id.lbl_loc;
      TextView lblLoc = ViewBindings.findChildViewById(rootView, id);
      if (lblLoc == null) {
        break missingId;
      }

      id = R.id.lbl_order_no;
      TextView lblOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (lblOrderNo == null) {
        break missingId;
      }

      id = R.id.lbl_order_status;
      TextView lblOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblOrderStatus == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.llcontainer;
      LinearLayout llcontainer = ViewBindings.findChildViewById(rootView, id);
      if (llcontainer == null) {
        break missingId;
      }

      // Last lookup; a layout that has every other view but no map_view still fails here, after
      // eleven successful lookups.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new ItemOrderBinding((RelativeLayout) rootView, btnOpenOrder, dataOrderContainer,
          imgBusinessHolder, imgBusinessLogo, itemView, lblBusinessName, lblDate, lblLoc, lblOrderNo,
          lblOrderStatus, lblPrice, llcontainer, mapView);
    }
    // Example: if lbl_loc is missing, the six lookups before it succeed, id becomes R.id.lbl_loc,
    // and the thrown message names that resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
