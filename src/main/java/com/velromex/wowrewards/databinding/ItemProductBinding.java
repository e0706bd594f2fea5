/*
 * Binds the views of the item_product layout to typed fields, so callers can reach them without
 * repeated lookups. The two inflate methods build the view tree and pass its root to bind. bind
 * finds each required child by id in a fixed order, then either returns a filled binding or throws
 * an exception that names the first id it could not find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerDetail;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final RelativeLayout itemProduct;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPCount;

  @NonNull
  public final TextView lblPRibbonTag;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final CardView soldOut;

  private ItemProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerDetail, @NonNull RoundedImageView imgLogo,
      @NonNull RelativeLayout itemProduct, @NonNull TextView lblDescription,
      @NonNull TextView lblName, @NonNull TextView lblPCount, @NonNull TextView lblPRibbonTag,
      @NonNull TextView lblPrice, @NonNull CardView soldOut) {
    this.rootView = rootView;
    this.containerDetail = containerDetail;
    this.imgLogo = imgLogo;
    this.itemProduct = itemProduct;
    this.lblDescription = lblDescription;
    this.lblName = lblName;
    this.lblPCount = lblPCount;
    this.lblPRibbonTag = lblPRibbonTag;
    this.lblPrice = lblPrice;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns the inflated root
    // rather than the parent, while parent still supplies layout parameters; attaching by hand
    // afterwards means bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block can report it. For example, if container_detail is found but img_logo
    // is not, the message names img_logo and the later views are never searched.
    missingId: {
      id = R.id.container_detail;
      // findChildViewById searches the root's descendants and returns null, rather than throwing,
      // when nothing matches.
      RelativeLayout containerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerDetail == null) {
        break missingId;
      }

      id = R.id.img_logo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root is the item_product view itself, so it is cast rather than looked up; a root that
      // is not a RelativeLayout throws ClassCastException here, after the first two lookups have
      // passed.
      RelativeLayout itemProduct = (RelativeLayout) rootView;

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      TextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lbl_p_count;
      TextView lblPCount = ViewBindings.findChildViewById(rootView, id);
      if (lblPCount == null) {
        break missingId;
      }

      id = R.id.lbl_p_ribbon_tag;
      TextView lblPRibbonTag = ViewBindings.findChildViewById(rootView, id);
      if (lblPRibbonTag == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.sold_out;
      CardView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      return new ItemProductBinding((RelativeLayout) rootView, containerDetail, imgLogo,
          itemProduct, lblDescription, lblName, lblPCount, lblPRibbonTag, lblPrice, soldOut);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
