/*
 * Binds the item_category_menu_top layout, exposing five of its child views as typed final fields
 * on top of a RelativeLayout root. inflate creates the tree and defers to bind, which resolves
 * each child by id in a fixed order. It stops at the first absent child and reports that child's
 * resource name in a NullPointerException. An instance therefore exists only when every child was
 * found, and its fields never change afterward.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemCategoryMenuTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ImageView imgMenus;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView underLine;

  private ItemCategoryMenuTopBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewContainer, @NonNull ImageView imgMenus, @NonNull TextView lblTitle,
      @NonNull LinearLayout linearContainer, @NonNull ImageView underLine) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.imgMenus = imgMenus;
    this.lblTitle = lblTitle;
    this.linearContainer = linearContainer;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryMenuTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryMenuTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView after inflating rather than by the inflater, so bind
    // gets the inflated item root even when it is attached.
    View root = inflater.inflate(R.layout.item_category_menu_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryMenuTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so after a break id still holds the view just
    // found missing. For example, a layout lacking under_line passes the four earlier checks and
    // reports under_line.
    missingId: {
      id = R.id.card_view_container;
      CardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.img_menus;
      ImageView imgMenus = ViewBindings.findChildViewById(rootView, id);
      if (imgMenus == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.under_line;
      ImageView underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // All five children must be present to reach this call, and the root cast requires the
      // layout's top element to be a RelativeLayout.
      return new ItemCategoryMenuTopBinding((RelativeLayout) rootView, cardViewContainer, imgMenus,
          lblTitle, linearContainer, underLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
