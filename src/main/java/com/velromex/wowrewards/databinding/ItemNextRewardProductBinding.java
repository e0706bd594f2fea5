/*
 * Wraps an inflated item_next_reward_product layout and keeps typed references to its views, so
 * callers skip repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required child by id, then either returns a fully filled binding or throws
 * an exception naming the first id it could not find. The root must be a RelativeLayout, and that
 * same root object is exposed both by getRoot and by the itemProduct field.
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
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemNextRewardProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerDetail;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field is the
   * item_product layout itself.
   */
  @NonNull
  public final RelativeLayout itemProduct;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final RoundedImageView productImage;

  @NonNull
  public final TextView productName;

  private ItemNextRewardProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerDetail, @NonNull RelativeLayout itemProduct,
      @NonNull TextView productDescription, @NonNull RoundedImageView productImage,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.containerDetail = containerDetail;
    this.itemProduct = itemProduct;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextRewardProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextRewardProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only borrows parent for layout params, and the attaching is
    // done by hand below. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_next_reward_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextRewardProductBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_detail;
      RelativeLayout containerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerDetail == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of any other type throws ClassCastException here.
      RelativeLayout itemProduct = (RelativeLayout) rootView;

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      RoundedImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      return new ItemNextRewardProductBinding((RelativeLayout) rootView, containerDetail,
          itemProduct, productDescription, productImage, productName);
    }
    // Reached only by a break, when id holds the lookup that failed. For example, if product_name
    // is absent, the first three lookups pass and the message ends with the resource name of
    // R.id.product_name, in package:id/product_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
