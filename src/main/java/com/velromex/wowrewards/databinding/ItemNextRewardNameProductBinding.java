/*
 * Binds the item_next_reward_name_product layout: a RelativeLayout root, a RelativeLayout
 * container and a TextView. bind finds container_detail, takes the root as itemProduct, then finds
 * product_name, and throws on the first id that is missing. All four fields are fixed once the
 * constructor runs.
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

public final class ItemNextRewardNameProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerDetail;

  /**
   * The root view exposed by its layout name; itemProduct and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout itemProduct;

  @NonNull
  public final TextView productName;

  private ItemNextRewardNameProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerDetail, @NonNull RelativeLayout itemProduct,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.containerDetail = containerDetail;
    this.itemProduct = itemProduct;
    this.productName = productName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextRewardNameProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextRewardNameProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so bind gets the item root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_next_reward_name_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextRewardNameProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.container_detail;
      RelativeLayout containerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerDetail == null) {
        break missingId;
      }

      // No lookup and no change to id here; if product_name is then missing, id moves to
      // R.id.product_name before the break.
      RelativeLayout itemProduct = (RelativeLayout) rootView;

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      return new ItemNextRewardNameProductBinding((RelativeLayout) rootView, containerDetail,
          itemProduct, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: container_detail present but product_name absent gives a message ending with the
    // resource name of product_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
