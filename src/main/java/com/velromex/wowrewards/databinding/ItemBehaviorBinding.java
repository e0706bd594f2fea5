/*
 * Gives typed access to the seven child views of the item_behavior layout under its RelativeLayout
 * root. inflate builds the tree and calls bind, which looks up each child by id in field order.
 * The binding is constructed only once every lookup has found a view. A layout that lacks any of
 * these ids fails at bind time with a NullPointerException naming the first one missing, not later
 * when a field is used.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

/**
 * The private constructor leaves bind as the only way to get an instance, and all fields are
 * final, so a binding keeps the views it was built with for its whole life.
 */
public final class ItemBehaviorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView behaviorName;

  @NonNull
  public final LinearLayout containerNextPurchases;

  @NonNull
  public final LinearLayout containerProductsForReward;

  @NonNull
  public final CardView headerNextPurchases;

  @NonNull
  public final GridView imageGridView;

  @NonNull
  public final TextView purchasesNecessary;

  private ItemBehaviorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull TextView behaviorName, @NonNull LinearLayout containerNextPurchases,
      @NonNull LinearLayout containerProductsForReward, @NonNull CardView headerNextPurchases,
      @NonNull GridView imageGridView, @NonNull TextView purchasesNecessary) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.behaviorName = behaviorName;
    this.containerNextPurchases = containerNextPurchases;
    this.containerProductsForReward = containerProductsForReward;
    this.headerNextPurchases = headerNextPurchases;
    this.imageGridView = imageGridView;
    this.purchasesNecessary = purchasesNecessary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create layout params from, so the layout_
    // attributes on the root element are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_behavior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBehaviorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_image;
      // findChildViewById is generic, so the result is cast to the field's type at this
      // assignment; a view of another class under this id throws ClassCastException rather than
      // reaching the null check.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.behavior_name;
      // If this lookup fails, id already holds behavior_name, so after arrow_image has been found
      // the error names behavior_name and the five later ids are never checked.
      TextView behaviorName = ViewBindings.findChildViewById(rootView, id);
      if (behaviorName == null) {
        break missingId;
      }

      id = R.id.container_next_purchases;
      LinearLayout containerNextPurchases = ViewBindings.findChildViewById(rootView, id);
      if (containerNextPurchases == null) {
        break missingId;
      }

      id = R.id.container_products_for_reward;
      LinearLayout containerProductsForReward = ViewBindings.findChildViewById(rootView, id);
      if (containerProductsForReward == null) {
        break missingId;
      }

      id = R.id.header_next_purchases;
      CardView headerNextPurchases = ViewBindings.findChildViewById(rootView, id);
      if (headerNextPurchases == null) {
        break missingId;
      }

      id = R.id.image_grid_view;
      GridView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.purchases_necessary;
      TextView purchasesNecessary = ViewBindings.findChildViewById(rootView, id);
      if (purchasesNecessary == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout; any other root class throws ClassCastException
      // here, after all seven lookups have passed.
      return new ItemBehaviorBinding((RelativeLayout) rootView, arrowImage, behaviorName,
          containerNextPurchases, containerProductsForReward, headerNextPurchases, imageGridView,
          purchasesNecessary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
