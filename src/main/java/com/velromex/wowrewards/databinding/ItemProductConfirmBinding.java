/*
 * Binds the views of the item_product_confirm layout to typed fields. inflate builds the tree and
 * hands its root to bind, which checks the root type first and then finds the count, name and
 * price labels in that order. Any missing label stops binding with an exception naming its id.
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

public final class ItemProductConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemProduct;

  @NonNull
  public final TextView lblProductCount;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblProductPrice;

  private ItemProductConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemProduct, @NonNull TextView lblProductCount,
      @NonNull TextView lblProductName, @NonNull TextView lblProductPrice) {
    this.rootView = rootView;
    this.itemProduct = itemProduct;
    this.lblProductCount = lblProductCount;
    this.lblProductName = lblProductName;
    this.lblProductPrice = lblProductPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; the
    // optional attach is done separately on the next lines.
    View root = inflater.inflate(R.layout.item_product_confirm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked; itemProduct and rootView end up as the same
      // object.
      RelativeLayout itemProduct = (RelativeLayout) rootView;

      id = R.id.lbl_product_count;
      // Returns null instead of throwing when no descendant has this id, which triggers the break
      // to the error path.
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

      return new ItemProductConfirmBinding((RelativeLayout) rootView, itemProduct, lblProductCount,
          lblProductName, lblProductPrice);
    }
    // id still holds the id of the lookup that failed; for example, a layout lacking only
    // lbl_product_price reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
