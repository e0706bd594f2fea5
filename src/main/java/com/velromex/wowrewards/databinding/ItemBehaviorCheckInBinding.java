/*
 * Gives typed access to twenty views of the item_behavior_check_in layout. They include a
 * WowButton, two RoundedImageViews, and paired long and short variants of a detail container,
 * product name, current count and image. inflate builds the tree under an optional parent and
 * passes its root to bind, which looks up the twenty ids one after another in field order and
 * constructs the binding only if every one resolves. The binding stores views only and holds no
 * visibility or expansion state, so callers decide which of the long, short, expand and contract
 * views are shown.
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
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowButton;

/**
 * Every field is final and the constructor is private, so an instance comes only from bind and
 * keeps the same view references for its whole life.
 */
public final class ItemBehaviorCheckInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's WowButton, so the view found under the apply id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final WowButton apply;

  @NonNull
  public final RelativeLayout arrowExpandDetails;

  @NonNull
  public final CardView containerCountOffer;

  @NonNull
  public final RelativeLayout containerDetail;

  /**
   * containerDetailLong and containerDetailShort are both held at once, and both must be present
   * in the layout for bind to succeed, whatever their visibility.
   */
  @NonNull
  public final RelativeLayout containerDetailLong;

  @NonNull
  public final RelativeLayout containerDetailShort;

  @NonNull
  public final CardView containerNextPurchases;

  @NonNull
  public final LinearLayout containerProductName;

  @NonNull
  public final LinearLayout containerProductsAvailable;

  @NonNull
  public final LinearLayout containerRedeemableAvailable;

  /**
   * contract and expand are separate ImageViews, each required by bind; switching between them is
   * left to the caller.
   */
  @NonNull
  public final ImageView contract;

  @NonNull
  public final TextView countOffer;

  /**
   * Declared as plain View, so any view class under disabled_button satisfies bind, and only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View disabledButton;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView productCurrentCountLong;

  @NonNull
  public final TextView productCurrentCountShort;

  @NonNull
  public final RoundedImageView productImageLong;

  @NonNull
  public final RoundedImageView productImageShort;

  @NonNull
  public final TextView productNameLong;

  @NonNull
  public final TextView productNameShort;

  /**
   * Arguments are positional and several share a type, such as the five TextViews; passing two of
   * the same type in swapped order compiles but wires fields to the wrong views.
   */
  private ItemBehaviorCheckInBinding(@NonNull RelativeLayout rootView, @NonNull WowButton apply,
      @NonNull RelativeLayout arrowExpandDetails, @NonNull CardView containerCountOffer,
      @NonNull RelativeLayout containerDetail, @NonNull RelativeLayout containerDetailLong,
      @NonNull RelativeLayout containerDetailShort, @NonNull CardView containerNextPurchases,
      @NonNull LinearLayout containerProductName, @NonNull LinearLayout containerProductsAvailable,
      @NonNull LinearLayout containerRedeemableAvailable, @NonNull ImageView contract,
      @NonNull TextView countOffer, @NonNull View disabledButton, @NonNull ImageView expand,
      @NonNull TextView productCurrentCountLong, @NonNull TextView productCurrentCountShort,
      @NonNull RoundedImageView productImageLong, @NonNull RoundedImageView productImageShort,
      @NonNull TextView productNameLong, @NonNull TextView productNameShort) {
    this.rootView = rootView;
    this.apply = apply;
    this.arrowExpandDetails = arrowExpandDetails;
    this.containerCountOffer = containerCountOffer;
    this.containerDetail = containerDetail;
    this.containerDetailLong = containerDetailLong;
    this.containerDetailShort = containerDetailShort;
    this.containerNextPurchases = containerNextPurchases;
    this.containerProductName = containerProductName;
    this.containerProductsAvailable = containerProductsAvailable;
    this.containerRedeemableAvailable = containerRedeemableAvailable;
    this.contract = contract;
    this.countOffer = countOffer;
    this.disabledButton = disabledButton;
    this.expand = expand;
    this.productCurrentCountLong = productCurrentCountLong;
    this.productCurrentCountShort = productCurrentCountShort;
    this.productImageLong = productImageLong;
    this.productImageShort = productImageShort;
    this.productNameLong = productNameLong;
    this.productNameShort = productNameShort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBehaviorCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBehaviorCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it without
    // attaching; the root is added to parent on the next lines only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_behavior_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBehaviorCheckInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order; for example, if only expand is absent, the first thirteen
    // lookups succeed, id is left at R.id.expand, and the remaining six are skipped.
    missingId: {
      id = R.id.apply;
      // findChildViewById is generic, so a view of the wrong class is caught as a
      // ClassCastException at this assignment, before the null check.
      WowButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.arrow_expand_details;
      RelativeLayout arrowExpandDetails = ViewBindings.findChildViewById(rootView, id);
      if (arrowExpandDetails == null) {
        break missingId;
      }

      id = R.id.container_count_offer;
      CardView containerCountOffer = ViewBindings.findChildViewById(rootView, id);
      if (containerCountOffer == null) {
        break missingId;
      }

      id = R.id.container_detail;
      RelativeLayout containerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerDetail == null) {
        break missingId;
      }

      id = R.id.container_detail_long;
      RelativeLayout containerDetailLong = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailLong == null) {
        break missingId;
      }

      id = R.id.container_detail_short;
      RelativeLayout containerDetailShort = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailShort == null) {
        break missingId;
      }

      id = R.id.container_next_purchases;
      CardView containerNextPurchases = ViewBindings.findChildViewById(rootView, id);
      if (containerNextPurchases == null) {
        break missingId;
      }

      id = R.id.container_product_name;
      LinearLayout containerProductName = ViewBindings.findChildViewById(rootView, id);
      if (containerProductName == null) {
        break missingId;
      }

      id = R.id.container_products_available;
      LinearLayout containerProductsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (containerProductsAvailable == null) {
        break missingId;
      }

      id = R.id.container_redeemable_available;
      LinearLayout containerRedeemableAvailable = ViewBindings.findChildViewById(rootView, id);
      if (containerRedeemableAvailable == null) {
        break missingId;
      }

      id = R.id.contract;
      ImageView contract = ViewBindings.findChildViewById(rootView, id);
      if (contract == null) {
        break missingId;
      }

      id = R.id.count_offer;
      TextView countOffer = ViewBindings.findChildViewById(rootView, id);
      if (countOffer == null) {
        break missingId;
      }

      id = R.id.disabled_button;
      // The only lookup typed as View, so here the null check is the sole way this step can fail.
      View disabledButton = ViewBindings.findChildViewById(rootView, id);
      if (disabledButton == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.product_current_count_long;
      TextView productCurrentCountLong = ViewBindings.findChildViewById(rootView, id);
      if (productCurrentCountLong == null) {
        break missingId;
      }

      id = R.id.product_current_count_short;
      TextView productCurrentCountShort = ViewBindings.findChildViewById(rootView, id);
      if (productCurrentCountShort == null) {
        break missingId;
      }

      id = R.id.product_image_long;
      RoundedImageView productImageLong = ViewBindings.findChildViewById(rootView, id);
      if (productImageLong == null) {
        break missingId;
      }

      id = R.id.product_image_short;
      RoundedImageView productImageShort = ViewBindings.findChildViewById(rootView, id);
      if (productImageShort == null) {
        break missingId;
      }

      id = R.id.product_name_long;
      TextView productNameLong = ViewBindings.findChildViewById(rootView, id);
      if (productNameLong == null) {
        break missingId;
      }

      id = R.id.product_name_short;
      TextView productNameShort = ViewBindings.findChildViewById(rootView, id);
      if (productNameShort == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; another root class fails this cast only after
      // all twenty lookups have passed.
      return new ItemBehaviorCheckInBinding((RelativeLayout) rootView, apply, arrowExpandDetails,
          containerCountOffer, containerDetail, containerDetailLong, containerDetailShort,
          containerNextPurchases, containerProductName, containerProductsAvailable,
          containerRedeemableAvailable, contract, countOffer, disabledButton, expand,
          productCurrentCountLong, productCurrentCountShort, productImageLong, productImageShort,
          productNameLong, productNameShort);
    }
    // The name has the form package:id/entry, for example ending in id/expand in the case above,
    // and is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
