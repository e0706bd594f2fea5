/*
 * Binds the item_checkout_product layout to typed final references for its delete and edit
 * buttons, layout containers, images and text labels, with the RelativeLayout root also exposed as
 * itemProduct. Both inflate overloads create the view tree from the layout and defer to bind,
 * which resolves the thirteen child views by id one after another. The first lookup that returns
 * null ends the block, and the method throws with that view's resource name. Only when every
 * lookup succeeds is the binding built, and its fields never change afterwards.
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
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemCheckoutProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnDelete and btnEdit use the app's ClickImageButton type, so the views with ids btn_delete
   * and btn_edit must be of that class in the layout for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ClickImageButton btnDelete;

  @NonNull
  public final ClickImageButton btnEdit;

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

  @NonNull
  public final RoundedImageView imgProductLogo;

  /**
   * Not a child: this field holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemProduct;

  @NonNull
  public final TextView lblProductCount;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblProductPrice;

  @NonNull
  public final TextView productComment;

  @NonNull
  public final TextView productDiscount;

  /**
   * Parameter order matches the field order and the argument order in bind. Swapping two arguments
   * of the same type, such as the two buttons or any of the five TextViews, would compile but wire
   * the wrong views.
   */
  private ItemCheckoutProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageButton btnDelete, @NonNull ClickImageButton btnEdit,
      @NonNull LinearLayout containerName, @NonNull LinearLayout containerOptions,
      @NonNull RelativeLayout containerProductCount, @NonNull RelativeLayout containerProductInfo,
      @NonNull ImageView imageDiamond, @NonNull RoundedImageView imgProductLogo,
      @NonNull RelativeLayout itemProduct, @NonNull TextView lblProductCount,
      @NonNull TextView lblProductName, @NonNull TextView lblProductPrice,
      @NonNull TextView productComment, @NonNull TextView productDiscount) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.containerName = containerName;
    this.containerOptions = containerOptions;
    this.containerProductCount = containerProductCount;
    this.containerProductInfo = containerProductInfo;
    this.imageDiamond = imageDiamond;
    this.imgProductLogo = imgProductLogo;
    this.itemProduct = itemProduct;
    this.lblProductCount = lblProductCount;
    this.lblProductName = lblProductName;
    this.lblProductPrice = lblProductPrice;
    this.productComment = productComment;
    this.productDiscount = productDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false keeps the return value the item root. When attaching,
    // inflate would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_checkout_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Children are checked in alphabetical id order, and the block stops at the first failure. For
    // example, a layout missing both btn_edit and product_comment reports btn_edit.
    missingId: {
      id = R.id.btn_delete;
      ClickImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ClickImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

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

      id = R.id.img_product_logo;
      RoundedImageView imgProductLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgProductLogo == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step sits in id order without a null
      // check and cannot trigger the break.
      RelativeLayout itemProduct = (RelativeLayout) rootView;

      id = R.id.lbl_product_count;
      TextView lblProductCount = ViewBindings.findChildViewById(rootView, id);
      if (lblProductCount == null) {
        break missingId;
      }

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

      id = R.id.product_comment;
      TextView productComment = ViewBindings.findChildViewById(rootView, id);
      if (productComment == null) {
        break missingId;
      }

      id = R.id.product_discount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      // Reaching this call means all thirteen lookups returned views. The root is cast to
      // RelativeLayout and stored twice, once as rootView and once as itemProduct.
      return new ItemCheckoutProductBinding((RelativeLayout) rootView, btnDelete, btnEdit,
          containerName, containerOptions, containerProductCount, containerProductInfo,
          imageDiamond, imgProductLogo, itemProduct, lblProductCount, lblProductName,
          lblProductPrice, productComment, productDiscount);
    }
    // Resolves the last id assigned before the break into its resource name for the message. For
    // example, a missing price label yields a message ending in lbl_product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
