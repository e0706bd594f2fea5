/*
 * Binds the views of the item_promotion layout, which has a header image, like button, price and
 * discount labels, tag row and sold-out card, to typed fields. The inflate methods build the tree
 * and call bind, which looks up each child in a fixed order, casts the root partway through, and
 * throws with the id of the first missing child. Several ids, such as lbl_price and sold_out, also
 * appear in ItemProductBinding, but each lookup searches only below the root it is given, so the
 * two layouts do not interfere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedFadeImageView;

public final class ItemPromotionBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; itemPromotion refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final RoundedFadeImageView imgHeader;

  @NonNull
  public final RelativeLayout itemPromotion;

  @NonNull
  public final TextView lblBusiness;

  @NonNull
  public final TextView lblClosed;

  @NonNull
  public final TextView lblDeliverytime;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblPriceDiscount;

  @NonNull
  public final TextView lblProduct;

  @NonNull
  public final TextView lblRatings;

  @NonNull
  public final TextView lblTag;

  @NonNull
  public final TextView lblTime;

  @NonNull
  public final LinearLayout linTag;

  @NonNull
  public final CardView soldOut;

  private ItemPromotionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnLike,
      @NonNull RoundedFadeImageView imgHeader, @NonNull RelativeLayout itemPromotion,
      @NonNull TextView lblBusiness, @NonNull TextView lblClosed, @NonNull TextView lblDeliverytime,
      @NonNull TextView lblPrice, @NonNull TextView lblPriceDiscount, @NonNull TextView lblProduct,
      @NonNull TextView lblRatings, @NonNull TextView lblTag, @NonNull TextView lblTime,
      @NonNull LinearLayout linTag, @NonNull CardView soldOut) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.imgHeader = imgHeader;
    this.itemPromotion = itemPromotion;
    this.lblBusiness = lblBusiness;
    this.lblClosed = lblClosed;
    this.lblDeliverytime = lblDeliverytime;
    this.lblPrice = lblPrice;
    this.lblPriceDiscount = lblPriceDiscount;
    this.lblProduct = lblProduct;
    this.lblRatings = lblRatings;
    this.lblTag = lblTag;
    this.lblTime = lblTime;
    this.linTag = linTag;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the new root rather than the parent; the
    // optional attach follows by hand, and parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming that lookup; the statements after
    // the block build the error from it.
    missingId: {
      id = R.id.btn_like;
      // findChildViewById searches the descendants of rootView and returns null when the id is not
      // found.
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.img_header;
      RoundedFadeImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after btn_like and img_header have been found.
      RelativeLayout itemPromotion = (RelativeLayout) rootView;

      id = R.id.lbl_business;
      TextView lblBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lblBusiness == null) {
        break missingId;
      }

      id = R.id.lbl_closed;
      TextView lblClosed = ViewBindings.findChildViewById(rootView, id);
      if (lblClosed == null) {
        break missingId;
      }

      id = R.id.lbl_deliverytime;
      TextView lblDeliverytime = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliverytime == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      // Both lbl_price and lbl_price_discount are required, so a layout showing only one price
      // still fails to bind.
      id = R.id.lbl_price_discount;
      TextView lblPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lblPriceDiscount == null) {
        break missingId;
      }

      id = R.id.lbl_product;
      TextView lblProduct = ViewBindings.findChildViewById(rootView, id);
      if (lblProduct == null) {
        break missingId;
      }

      id = R.id.lbl_ratings;
      TextView lblRatings = ViewBindings.findChildViewById(rootView, id);
      if (lblRatings == null) {
        break missingId;
      }

      id = R.id.lbl_tag;
      TextView lblTag = ViewBindings.findChildViewById(rootView, id);
      if (lblTag == null) {
        break missingId;
      }

      id = R.id.lbl_time;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      id = R.id.lin_tag;
      LinearLayout linTag = ViewBindings.findChildViewById(rootView, id);
      if (linTag == null) {
        break missingId;
      }

      // Last lookup: if it alone is missing, the exception names sold_out after the eleven earlier
      // finds have succeeded.
      id = R.id.sold_out;
      CardView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      return new ItemPromotionBinding((RelativeLayout) rootView, btnLike, imgHeader, itemPromotion,
          lblBusiness, lblClosed, lblDeliverytime, lblPrice, lblPriceDiscount, lblProduct,
          lblRatings, lblTag, lblTime, linTag, soldOut);
    }
    // Converts the failing numeric id into its package:type/entry name, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
