/*
 * Gives typed access to the views of the item_purchase layout, so callers read fields instead of
 * searching the tree each time. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up twelve required child views in a fixed order. It either wraps them, with the
 * LinearLayout root, in a new instance or throws an exception naming the first ID it could not
 * find. All fields are final and set once, so an instance stays tied to the one view tree it was
 * bound to.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemPurchaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming root to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every other public field is non-null once bind returns, because bind throws rather
   * than pass a null lookup result to the constructor.
   */
  @NonNull
  public final RecyclerView acceleratorsRecycler;

  @NonNull
  public final RoundedImageView imgHeader;

  @NonNull
  public final MaterialCardView itemPreorder;

  @NonNull
  public final TextView lblAccelerator;

  @NonNull
  public final TextView lblAcceleratorPoints;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblDatePurchase;

  @NonNull
  public final TextView lblPoints;

  @NonNull
  public final TextView lblReturnStatus;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout rightView;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ItemPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView acceleratorsRecycler, @NonNull RoundedImageView imgHeader,
      @NonNull MaterialCardView itemPreorder, @NonNull TextView lblAccelerator,
      @NonNull TextView lblAcceleratorPoints, @NonNull TextView lblAmount,
      @NonNull TextView lblBusinessName, @NonNull TextView lblDatePurchase,
      @NonNull TextView lblPoints, @NonNull TextView lblReturnStatus,
      @NonNull LinearLayout leftView, @NonNull LinearLayout rightView) {
    this.rootView = rootView;
    this.acceleratorsRecycler = acceleratorsRecycler;
    this.imgHeader = imgHeader;
    this.itemPreorder = itemPreorder;
    this.lblAccelerator = lblAccelerator;
    this.lblAcceleratorPoints = lblAcceleratorPoints;
    this.lblAmount = lblAmount;
    this.lblBusinessName = lblBusinessName;
    this.lblDatePurchase = lblDatePurchase;
    this.lblPoints = lblPoints;
    this.lblReturnStatus = lblReturnStatus;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against, and the caller
   * must add the view itself.
   */
  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get LayoutParams suited to that
    // parent. It also keeps the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    // Attachment is done by hand after inflation, so bind always receives the row's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a break leaves the labeled block, id still holds the ID
    // that was not found.
    int id;
    missingId: {
      id = R.id.accelerators_recycler;
      // findChildViewById searches beneath rootView, not rootView itself. A null result means the
      // tree has no matching descendant.
      RecyclerView acceleratorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorsRecycler == null) {
        break missingId;
      }

      id = R.id.img_header;
      RoundedImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.item_preorder;
      MaterialCardView itemPreorder = ViewBindings.findChildViewById(rootView, id);
      if (itemPreorder == null) {
        break missingId;
      }

      id = R.id.lbl_accelerator;
      TextView lblAccelerator = ViewBindings.findChildViewById(rootView, id);
      if (lblAccelerator == null) {
        break missingId;
      }

      id = R.id.lbl_accelerator_points;
      TextView lblAcceleratorPoints = ViewBindings.findChildViewById(rootView, id);
      if (lblAcceleratorPoints == null) {
        break missingId;
      }

      id = R.id.lbl_amount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_date_purchase;
      TextView lblDatePurchase = ViewBindings.findChildViewById(rootView, id);
      if (lblDatePurchase == null) {
        break missingId;
      }

      id = R.id.lbl_points;
      TextView lblPoints = ViewBindings.findChildViewById(rootView, id);
      if (lblPoints == null) {
        break missingId;
      }

      id = R.id.lbl_return_status;
      TextView lblReturnStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblReturnStatus == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ItemPurchaseBinding((LinearLayout) rootView, acceleratorsRecycler, imgHeader,
          itemPreorder, lblAccelerator, lblAcceleratorPoints, lblAmount, lblBusinessName,
          lblDatePurchase, lblPoints, lblReturnStatus, leftView, rightView);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // img_header gives a message ending in id/img_header. If several views are absent, only the
    // first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
