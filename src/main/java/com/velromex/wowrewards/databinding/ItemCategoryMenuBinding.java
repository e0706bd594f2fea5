/*
 * Binds the item_category_menu layout to typed fields for its title label and underline image.
 * Callers get an instance from either inflate overload, or by calling bind on an existing view.
 * bind checks the title first, then the underline, and throws naming whichever is absent, so a
 * constructed object always carries non-null views.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemCategoryMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ImageView underLine;

  private ItemCategoryMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblTitle,
      @NonNull ImageView underLine) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout parameters are not resolved against any
    // container, so this form suits views that are added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.under_line;
      ImageView underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // Lookups happen in field order, so when both children are absent the exception names
      // lbl_title.
      return new ItemCategoryMenuBinding((RelativeLayout) rootView, lblTitle, underLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
