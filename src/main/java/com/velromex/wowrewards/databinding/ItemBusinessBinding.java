/*
 * Binds the item_business layout, a RelativeLayout root holding a RoundedFadeImageView header and
 * eight TextViews. inflate builds the tree and hands it to bind, which resolves each child by id
 * in field order. It aborts at the first missing child with a NullPointerException that carries
 * the resource name. On success every field is final and non-null, and itemBusiness is the same
 * object that getRoot returns.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedFadeImageView;

public final class ItemBusinessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedFadeImageView imgHeader;

  /**
   * This is the root view itself, not a child, so anything set through it applies to the whole
   * row.
   */
  @NonNull
  public final RelativeLayout itemBusiness;

  @NonNull
  public final TextView lblBRibbonTag;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblClosed;

  @NonNull
  public final TextView lblDeliveryFee;

  @NonNull
  public final TextView lblDeliveryPrice;

  @NonNull
  public final TextView lblLocation;

  @NonNull
  public final TextView lblPickClosed;

  @NonNull
  public final TextView time;

  private ItemBusinessBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedFadeImageView imgHeader, @NonNull RelativeLayout itemBusiness,
      @NonNull TextView lblBRibbonTag, @NonNull TextView lblBusinessName, @NonNull TextView lblClosed,
      @NonNull TextView lblDeliveryFee, @NonNull TextView lblDeliveryPrice,
      @NonNull TextView lblLocation, @NonNull TextView lblPickClosed, @NonNull TextView time) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.itemBusiness = itemBusiness;
    this.lblBRibbonTag = lblBRibbonTag;
    this.lblBusinessName = lblBusinessName;
    this.lblClosed = lblClosed;
    this.lblDeliveryFee = lblDeliveryFee;
    this.lblDeliveryPrice = lblDeliveryPrice;
    this.lblLocation = lblLocation;
    this.lblPickClosed = lblPickClosed;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params while
    // keeping the return value the layout root; attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_business, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The view is added as parent's last
      // child, keeping the layout params created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the resource id that failed.
    missingId: {
      id = R.id.img_header;
      RoundedFadeImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so id still holds img_header until the next
      // lookup overwrites it.
      RelativeLayout itemBusiness = (RelativeLayout) rootView;

      id = R.id.lbl_b_ribbon_tag;
      TextView lblBRibbonTag = ViewBindings.findChildViewById(rootView, id);
      if (lblBRibbonTag == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_closed;
      TextView lblClosed = ViewBindings.findChildViewById(rootView, id);
      if (lblClosed == null) {
        break missingId;
      }

      id = R.id.lbl_delivery_fee;
      TextView lblDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryFee == null) {
        break missingId;
      }

      id = R.id.lbl_delivery_price;
      TextView lblDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.lbl_location;
      TextView lblLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblLocation == null) {
        break missingId;
      }

      id = R.id.lbl_pick_closed;
      TextView lblPickClosed = ViewBindings.findChildViewById(rootView, id);
      if (lblPickClosed == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; rootView is passed twice, once as the
      // root and once as itemBusiness.
      return new ItemBusinessBinding((RelativeLayout) rootView, imgHeader, itemBusiness,
          lblBRibbonTag, lblBusinessName, lblClosed, lblDeliveryFee, lblDeliveryPrice, lblLocation,
          lblPickClosed, time);
    }
    // For example, if lbl_delivery_fee is absent, the four earlier checks have passed and the four
    // later lookups never run. getResourceName then turns that id into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
