/*
 * Gives typed access to the item_behavior_reward layout: five children of a RelativeLayout root,
 * namely two containers, a RoundedImageView and two TextViews. inflate builds the tree and calls
 * bind, which looks the children up by id in field order. bind returns a binding only when all
 * five resolve; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

/**
 * Ids such as product_name and container_detail come from the single R.id table shared with the
 * item_behavior_item binding, so the same id values are looked up in both layouts, each checked
 * independently.
 */
public final class ItemBehaviorRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerDetail;

  @NonNull
  public final LinearLayout containerNextPurchases;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final RoundedImageView productImage;

  @NonNull
  public final TextView productName;

  private ItemBehaviorRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerDetail, @NonNull LinearLayout containerNextPurchases,
      @NonNull TextView productDescription, @NonNull RoundedImageView productImage,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.containerDetail = containerDetail;
    this.containerNextPurchases = containerNextPurchases;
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
  public static ItemBehaviorRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBehaviorRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can build the root's layout params from
    // it; attaching follows only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_behavior_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBehaviorRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_detail;
      RelativeLayout containerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerDetail == null) {
        break missingId;
      }

      id = R.id.container_next_purchases;
      LinearLayout containerNextPurchases = ViewBindings.findChildViewById(rootView, id);
      if (containerNextPurchases == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      // A view under product_image that is not a RoundedImageView makes this generic lookup throw
      // ClassCastException at the assignment, before the null check.
      RoundedImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups pass; another root class
      // throws ClassCastException here.
      return new ItemBehaviorRewardBinding((RelativeLayout) rootView, containerDetail,
          containerNextPurchases, productDescription, productImage, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
