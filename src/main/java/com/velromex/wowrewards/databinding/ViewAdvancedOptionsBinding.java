/*
 * Gives typed access to the cards, containers, images and labels of the view_advanced_options
 * layout, under a LinearLayout root. inflate builds the tree from that layout and hands it to
 * bind, which resolves each required child by ID in a fixed order. If any child is missing, bind
 * throws a NullPointerException naming the first missing ID, and the holder is never built. The
 * root appears twice, through getRoot() and through itemRadioButton, so both refer to one object.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ViewAdvancedOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnMinus;

  @NonNull
  public final CardView btnPlus;

  @NonNull
  public final LinearLayout containerAdvanced;

  @NonNull
  public final LinearLayout containerHalf;

  @NonNull
  public final LinearLayout containerQuantity;

  @NonNull
  public final ImageView fullCenter;

  @NonNull
  public final ImageView halfLeft;

  @NonNull
  public final ImageView halfRight;

  @NonNull
  public final ImageView iconMinus;

  @NonNull
  public final ImageView iconPlus;

  /**
   * Holds the root layout itself, not a child, so anything set through this field, such as a
   * listener or a background, applies to the whole tree that getRoot() returns.
   */
  @NonNull
  public final LinearLayout itemRadioButton;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPrice;

  /**
   * Private, so each argument has already passed bind's null checks; rootView and itemRadioButton
   * arrive as the same object.
   */
  private ViewAdvancedOptionsBinding(@NonNull LinearLayout rootView, @NonNull CardView btnMinus,
      @NonNull CardView btnPlus, @NonNull LinearLayout containerAdvanced,
      @NonNull LinearLayout containerHalf, @NonNull LinearLayout containerQuantity,
      @NonNull ImageView fullCenter, @NonNull ImageView halfLeft, @NonNull ImageView halfRight,
      @NonNull ImageView iconMinus, @NonNull ImageView iconPlus,
      @NonNull LinearLayout itemRadioButton, @NonNull TextView lblCount, @NonNull TextView lblName,
      @NonNull TextView lblPrice) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.containerAdvanced = containerAdvanced;
    this.containerHalf = containerHalf;
    this.containerQuantity = containerQuantity;
    this.fullCenter = fullCenter;
    this.halfLeft = halfLeft;
    this.halfRight = halfRight;
    this.iconMinus = iconMinus;
    this.iconPlus = iconPlus;
    this.itemRadioButton = itemRadioButton;
    this.lblCount = lblCount;
    this.lblName = lblName;
    this.lblPrice = lblPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so that a non-null parent only provides layout parameters;
    // addView below attaches once, only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_advanced_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvancedOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is written to id before each lookup, so breaking out leaves id on the first missing
    // view. For example, if btn_minus and btn_plus are found but container_advanced is not, the
    // message names container_advanced, and none of the later lookups run.
    missingId: {
      id = R.id.btn_minus;
      CardView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      CardView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.container_advanced;
      LinearLayout containerAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (containerAdvanced == null) {
        break missingId;
      }

      id = R.id.container_half;
      LinearLayout containerHalf = ViewBindings.findChildViewById(rootView, id);
      if (containerHalf == null) {
        break missingId;
      }

      id = R.id.container_quantity;
      LinearLayout containerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (containerQuantity == null) {
        break missingId;
      }

      id = R.id.full_center;
      ImageView fullCenter = ViewBindings.findChildViewById(rootView, id);
      if (fullCenter == null) {
        break missingId;
      }

      id = R.id.half_left;
      ImageView halfLeft = ViewBindings.findChildViewById(rootView, id);
      if (halfLeft == null) {
        break missingId;
      }

      id = R.id.half_right;
      ImageView halfRight = ViewBindings.findChildViewById(rootView, id);
      if (halfRight == null) {
        break missingId;
      }

      id = R.id.icon_minus;
      ImageView iconMinus = ViewBindings.findChildViewById(rootView, id);
      if (iconMinus == null) {
        break missingId;
      }

      id = R.id.icon_plus;
      ImageView iconPlus = ViewBindings.findChildViewById(rootView, id);
      if (iconPlus == null) {
        break missingId;
      }

      // No lookup happens here, so this step leaves id unchanged and cannot break out. The cast
      // also runs before lbl_count, lbl_name and lbl_price are searched. A root that is not a
      // LinearLayout therefore gives a ClassCastException here, even if one of those labels is
      // missing.
      LinearLayout itemRadioButton = (LinearLayout) rootView;

      id = R.id.lbl_count;
      TextView lblCount = ViewBindings.findChildViewById(rootView, id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      TextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      // rootView is cast again here; this cast can no longer fail, because the same cast for
      // itemRadioButton has already succeeded.
      return new ViewAdvancedOptionsBinding((LinearLayout) rootView, btnMinus, btnPlus,
          containerAdvanced, containerHalf, containerQuantity, fullCenter, halfLeft, halfRight,
          iconMinus, iconPlus, itemRadioButton, lblCount, lblName, lblPrice);
    }
    // Turns the ID of the failed step into its resource name, so the message says which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
