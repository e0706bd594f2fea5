/*
 * Gives typed access to the seven children of the item_behavior_item layout under a RelativeLayout
 * root: a RadioButton, a RoundedImageView, three TextViews and two containers. inflate builds the
 * tree and calls bind, which looks up each id in field order. bind returns a binding only when all
 * seven are found; otherwise the first missing id is named in a NullPointerException.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemBehaviorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerDetail;

  @NonNull
  public final LinearLayout containerNextPurchases;

  /**
   * The RadioButton is held like any other view; the binding keeps no checked state, so reading or
   * setting selection goes through this field directly.
   */
  @NonNull
  public final RadioButton itemRadioButton;

  @NonNull
  public final TextView productDescription;

  /**
   * Typed as the app's RoundedImageView, so the view under product_image must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  private ItemBehaviorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerDetail, @NonNull LinearLayout containerNextPurchases,
      @NonNull RadioButton itemRadioButton, @NonNull TextView productDescription,
      @NonNull RoundedImageView productImage, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.containerDetail = containerDetail;
    this.containerNextPurchases = containerNextPurchases;
    this.itemRadioButton = itemRadioButton;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBehaviorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the root
    // gets default params if it is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBehaviorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false only lets the inflater build the root's layout params;
    // attaching is done next, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_behavior_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBehaviorItemBinding bind(@NonNull View rootView) {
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

      id = R.id.item_radio_button;
      // Example: when item_radio_button is absent, container_detail and container_next_purchases
      // have passed, id holds item_radio_button, and the four later lookups never run.
      RadioButton itemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (itemRadioButton == null) {
        break missingId;
      }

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

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; this fails with ClassCastException for another root
      // class even though all children were found.
      return new ItemBehaviorItemBinding((RelativeLayout) rootView, containerDetail,
          containerNextPurchases, itemRadioButton, productDescription, productImage, productName,
          productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
