/*
 * Binds the layout that lists a business's behavior items to typed fields. inflate builds the view
 * tree, bind finds eight children by id under its RelativeLayout root, and the private constructor
 * keeps them. Because a binding is created only when all eight are found, its public fields need
 * no null checks. The first id missing, in the order bind tries them, aborts with a
 * NullPointerException that names it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityBehaviorItemsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the view a caller attaches or sets as content;
   * the public fields are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final CardView businessImageContainer;

  @NonNull
  public final LinearLayout containerBehaviorItems;

  @NonNull
  public final RelativeLayout containerProductDetails;

  @NonNull
  public final TextView purchasesStatus;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView totalCount;

  private ActivityBehaviorItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull ImageView businessImage,
      @NonNull CardView businessImageContainer, @NonNull LinearLayout containerBehaviorItems,
      @NonNull RelativeLayout containerProductDetails, @NonNull TextView purchasesStatus,
      @NonNull NestedScrollView scrollView, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.businessImage = businessImage;
    this.businessImageContainer = businessImageContainer;
    this.containerBehaviorItems = containerBehaviorItems;
    this.containerProductDetails = containerProductDetails;
    this.purchasesStatus = purchasesStatus;
    this.scrollView = scrollView;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBehaviorItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is not attached anywhere. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach set to true would return the parent instead
    // of the layout root, and bind needs the root. Attaching is done by hand just below when
    // requested.
    View root = inflater.inflate(R.layout.activity_behavior_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorItemsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, and each one exits the block on null. For example, if only
    // total_count is missing, seven lookups succeed, the eighth breaks out with id equal to
    // R.id.total_count, and the constructor is never called.
    missingId: {
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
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

      id = R.id.container_behavior_items;
      LinearLayout containerBehaviorItems = ViewBindings.findChildViewById(rootView, id);
      if (containerBehaviorItems == null) {
        break missingId;
      }

      id = R.id.container_product_details;
      // Same class as the root, but found by id among its descendants. The assignment casts the
      // result, so a view of another class under this id raises ClassCastException.
      RelativeLayout containerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDetails == null) {
        break missingId;
      }

      id = R.id.purchases_status;
      TextView purchasesStatus = ViewBindings.findChildViewById(rootView, id);
      if (purchasesStatus == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found. A non-RelativeLayout root
      // therefore fails here, after the lookups.
      return new ActivityBehaviorItemsBinding((RelativeLayout) rootView, actionHeader, businessImage,
          businessImageContainer, containerBehaviorItems, containerProductDetails, purchasesStatus,
          scrollView, totalCount);
    }
    // The message carries the resource name rather than the raw integer, so the failing id can be
    // traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
