/*
 * Binds the item_search_obj layout: a LinearLayout root, also exposed as itemProduct, with two
 * RoundedImageViews and two TextViews beneath it. bind checks img_business_logo, img_product_logo,
 * lbl_product_name and lbl_product_price in that order. It casts the root between the image and
 * text lookups. It throws an exception naming the first absent ID, or returns an instance holding
 * all of them.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemSearchObjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgBusinessLogo;

  @NonNull
  public final RoundedImageView imgProductLogo;

  /**
   * The same object as rootView, taken by cast rather than by a child search.
   */
  @NonNull
  public final LinearLayout itemProduct;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblProductPrice;

  private ItemSearchObjBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgBusinessLogo, @NonNull RoundedImageView imgProductLogo,
      @NonNull LinearLayout itemProduct, @NonNull TextView lblProductName,
      @NonNull TextView lblProductPrice) {
    this.rootView = rootView;
    this.imgBusinessLogo = imgBusinessLogo;
    this.imgProductLogo = imgProductLogo;
    this.itemProduct = itemProduct;
    this.lblProductName = lblProductName;
    this.lblProductPrice = lblProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchObjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_obj, parent, false);
    // Requires a non-null parent when true. Attaching after inflation keeps the returned root
    // intact for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchObjBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so a break carries the failing ID out of the labeled
      // block.
      id = R.id.img_business_logo;
      RoundedImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessLogo == null) {
        break missingId;
      }

      id = R.id.img_product_logo;
      RoundedImageView imgProductLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgProductLogo == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is assigned here by cast. A root that is not
      // a LinearLayout throws a ClassCastException before the text views are checked.
      LinearLayout itemProduct = (LinearLayout) rootView;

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

      return new ItemSearchObjBinding((LinearLayout) rootView, imgBusinessLogo, imgProductLogo,
          itemProduct, lblProductName, lblProductPrice);
    }
    // If both image views are present but both text views are missing, only lbl_product_name is
    // reported, because it comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
