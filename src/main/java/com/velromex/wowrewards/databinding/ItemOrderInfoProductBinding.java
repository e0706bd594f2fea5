/*
 * Binds the item_order_info_product layout: a RelativeLayout root with two LinearLayout and two
 * RelativeLayout containers, an ImageView and three TextViews. Both inflate overloads hand the
 * inflated tree to bind. bind resolves those eight children by id in a fixed order and stops at
 * the first missing one with an exception naming it. The root is also exposed as itemProduct, so
 * that field and getRoot return one object.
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

public final class ItemOrderInfoProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerName;

  @NonNull
  public final LinearLayout containerOptions;

  @NonNull
  public final RelativeLayout containerProductCount;

  @NonNull
  public final RelativeLayout containerProductInfo;

  @NonNull
  public final ImageView imageDiamond;

  /**
   * Alias of rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout itemProduct;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblProductPrice;

  @NonNull
  public final TextView productDiscount;

  /**
   * Private, so the only way to get an instance is through bind once all eight lookups succeed.
   */
  private ItemOrderInfoProductBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerName, @NonNull LinearLayout containerOptions,
      @NonNull RelativeLayout containerProductCount,
      @NonNull RelativeLayout containerProductInfo, @NonNull ImageView imageDiamond,
      @NonNull RelativeLayout itemProduct, @NonNull TextView lblProductName,
      @NonNull TextView lblProductPrice, @NonNull TextView productDiscount) {
    this.rootView = rootView;
    this.containerName = containerName;
    this.containerOptions = containerOptions;
    this.containerProductCount = containerProductCount;
    this.containerProductInfo = containerProductInfo;
    this.imageDiamond = imageDiamond;
    this.itemProduct = itemProduct;
    this.lblProductName = lblProductName;
    this.lblProductPrice = lblProductPrice;
    this.productDiscount = productDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInfoProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; the manual addView below requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_info_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoProductBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field-name order, so the exception always names the earliest absent id in
      // that order, never all absent ones.
      id = R.id.container_name;
      LinearLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.container_options;
      LinearLayout containerOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerOptions == null) {
        break missingId;
      }

      id = R.id.container_product_count;
      RelativeLayout containerProductCount = ViewBindings.findChildViewById(rootView, id);
      if (containerProductCount == null) {
        break missingId;
      }

      id = R.id.container_product_info;
      RelativeLayout containerProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerProductInfo == null) {
        break missingId;
      }

      id = R.id.image_diamond;
      ImageView imageDiamond = ViewBindings.findChildViewById(rootView, id);
      if (imageDiamond == null) {
        break missingId;
      }

      // Cast of the root; throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout itemProduct = (RelativeLayout) rootView;

      id = R.id.lbl_product_name;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.lbl_product_price;
      TextView lblProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblProductPrice == null) {
        break missingId;
      }

      // Final lookup; reaching it means the seven children before it were all found.
      id = R.id.product_discount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      return new ItemOrderInfoProductBinding((RelativeLayout) rootView, containerName,
          containerOptions, containerProductCount, containerProductInfo, imageDiamond, itemProduct,
          lblProductName, lblProductPrice, productDiscount);
    }
    // Example: if container_options and product_discount are both absent, only container_options
    // is reported, because its break skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
