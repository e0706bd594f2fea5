/*
 * Binds the views of the activity_behaviors_items layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate methods lead into bind, which resolves twelve required ids
 * under the root in a fixed order. It constructs the binding only when every one of them is
 * present, and otherwise throws, naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityBehaviorsItemsBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view passed to bind, cast to ConstraintLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom WowButton, so the view with id btn_add in this layout must be that widget;
   * if the layout declares another type under that id, the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final WowButton btnAdd;

  @NonNull
  public final LinearLayout btnViewCartContainer;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final CardView businessImageContainer;

  @NonNull
  public final LinearLayout containerList;

  @NonNull
  public final RelativeLayout containerProductDetails;

  @NonNull
  public final TextView productCurrentCount;

  @NonNull
  public final TextView productName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleMyRewards;

  @NonNull
  public final WowHeader wowHeader;

  @NonNull
  public final LinearLayout wowPlusHeader;

  private ActivityBehaviorsItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WowButton btnAdd, @NonNull LinearLayout btnViewCartContainer,
      @NonNull ImageView businessImage, @NonNull CardView businessImageContainer,
      @NonNull LinearLayout containerList, @NonNull RelativeLayout containerProductDetails,
      @NonNull TextView productCurrentCount, @NonNull TextView productName,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleMyRewards,
      @NonNull WowHeader wowHeader, @NonNull LinearLayout wowPlusHeader) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnViewCartContainer = btnViewCartContainer;
    this.businessImage = businessImage;
    this.businessImageContainer = businessImageContainer;
    this.containerList = containerList;
    this.containerProductDetails = containerProductDetails;
    this.productCurrentCount = productCurrentCount;
    this.productName = productName;
    this.scrollView = scrollView;
    this.titleMyRewards = titleMyRewards;
    this.wowHeader = wowHeader;
    this.wowPlusHeader = wowPlusHeader;
  }

  /**
   * Gives the root back as a ConstraintLayout, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBehaviorsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without layout parameters taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true it is added
    // afterwards, which needs a non-null parent, or else addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_behaviors_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorsItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed,
    // skipping construction and falling through to the throw.
    missingId: {
      id = R.id.btn_add;
      // Returns null when no view under rootView carries this id, and that null is what triggers
      // the break.
      WowButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_view_cart_container;
      LinearLayout btnViewCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCartContainer == null) {
        break missingId;
      }

      id = R.id.business_image;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.business_image_container;
      CardView businessImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessImageContainer == null) {
        break missingId;
      }

      id = R.id.container_list;
      LinearLayout containerList = ViewBindings.findChildViewById(rootView, id);
      if (containerList == null) {
        break missingId;
      }

      id = R.id.container_product_details;
      RelativeLayout containerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDetails == null) {
        break missingId;
      }

      id = R.id.product_current_count;
      TextView productCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (productCurrentCount == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_my_rewards;
      TextView titleMyRewards = ViewBindings.findChildViewById(rootView, id);
      if (titleMyRewards == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      id = R.id.wow_plus_header;
      LinearLayout wowPlusHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowPlusHeader == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeeded; the cast throws a ClassCastException if
      // bind was handed a root that is not a ConstraintLayout.
      return new ActivityBehaviorsItemsBinding((ConstraintLayout) rootView, btnAdd,
          btnViewCartContainer, businessImage, businessImageContainer, containerList,
          containerProductDetails, productCurrentCount, productName, scrollView, titleMyRewards,
          wowHeader, wowPlusHeader);
    }
    // Resource names take the form "package:id/entry", for example
    // "com.velromex.wowrewards:id/btn_add".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking both product_name and wow_header reports product_name, since
    // it is checked first. The exception propagates to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
