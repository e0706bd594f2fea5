/*
 * Binds the item_search layout: a LinearLayout root with a TextView above a RecyclerView. bind
 * finds both children in order and returns an instance. If either is missing, it throws an
 * exception naming the first absent ID. inflate builds the tree, optionally adds it to a parent,
 * then calls bind.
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

import com.velromex.wowrewards.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCategoryName;

  /**
   * A nested list view. This binding only exposes it; setting its adapter and layout manager is
   * left to callers.
   */
  @NonNull
  public final RecyclerView productListView;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView lblCategoryName,
      @NonNull RecyclerView productListView) {
    this.rootView = rootView;
    this.lblCategoryName = lblCategoryName;
    this.productListView = productListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search, parent, false);
    // parent must be non-null here. Adding by hand after inflation keeps the inflated root as the
    // value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the error path always reports the view that
      // was actually searched for last.
      id = R.id.lbl_category_name;
      TextView lblCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (lblCategoryName == null) {
        break missingId;
      }

      id = R.id.product_list_view;
      RecyclerView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      return new ItemSearchBinding((LinearLayout) rootView, lblCategoryName, productListView);
    }
    // For example, if lbl_category_name is present but product_list_view is not, id is
    // R.id.product_list_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
