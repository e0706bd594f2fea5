/*
 * Binds the item_cart layout, whose root is a LinearLayout, so getRoot returns a LinearLayout and
 * the root is also exposed as item. bind checks btn_clear, img_header, item_card,
 * lbl_business_name and lbl_total in that order and throws NullPointerException naming the first
 * one missing. Otherwise all seven fields are set.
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
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final RoundedImageView imgHeader;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblTotal;

  private ItemCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
      @NonNull RoundedImageView imgHeader, @NonNull LinearLayout item, @NonNull CardView itemCard,
      @NonNull TextView lblBusinessName, @NonNull TextView lblTotal) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.imgHeader = imgHeader;
    this.item = item;
    this.itemCard = itemCard;
    this.lblBusinessName = lblBusinessName;
    this.lblTotal = lblTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the LinearLayout root as the result while parent, if
    // any, still supplies layout params.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.img_header;
      RoundedImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so a failure can never name item; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.item_card;
      CardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root fills both rootView and item.
      return new ItemCartBinding((LinearLayout) rootView, btnClear, imgHeader, item, itemCard,
          lblBusinessName, lblTotal);
    }
    // For example, if lbl_business_name is absent, the message names it and lbl_total is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
