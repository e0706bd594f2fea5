/*
 * Binds the item_row layout: a RelativeLayout root, also exposed as itemRow, with an ImageView and
 * two TextViews beneath it. bind checks img_logo, lbl_name and lbl_title in that order. It throws
 * an exception naming the first absent ID, or builds the instance from the found views and the
 * root. The inflate overloads create the tree and defer to bind.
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

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * The same object as rootView, so it can be used interchangeably with getRoot.
   */
  @NonNull
  public final RelativeLayout itemRow;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblTitle;

  private ItemRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout itemRow, @NonNull TextView lblName, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.itemRow = itemRow;
    this.lblName = lblName;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_row, parent, false);
    // Needs a non-null parent when true. The view is added only after inflation, so bind sees the
    // row root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Assigned by casting the root, since the child search cannot return the root view. This
      // happens between two lookups, so a wrong root type throws a ClassCastException before
      // lbl_name is checked.
      RelativeLayout itemRow = (RelativeLayout) rootView;

      id = R.id.lbl_name;
      TextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ItemRowBinding((RelativeLayout) rootView, imgLogo, itemRow, lblName, lblTitle);
    }
    // Runs only after a break. id names the first view in lookup order that was missing, and
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
