/*
 * Binds the item_category layout, giving callers typed access to its rounded logo image and
 * category name label. inflate builds the view tree from the layout and passes it to bind. bind
 * resolves the two children by id and reuses the root itself as itemLogo, so getRoot and itemLogo
 * refer to the same RelativeLayout.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final RelativeLayout itemLogo;

  @NonNull
  public final TextView lblCategoryName;

  private ItemCategoryBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgLogo,
      @NonNull RelativeLayout itemLogo, @NonNull TextView lblCategoryName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.itemLogo = itemLogo;
    this.lblCategoryName = lblCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root params be resolved against it, while the false flag
    // keeps the returned view the item root that bind expects.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_logo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // No lookup is needed: itemLogo names the layout's root, so it is the same object as
      // rootView and cannot be missing.
      RelativeLayout itemLogo = (RelativeLayout) rootView;

      id = R.id.lbl_category_name;
      TextView lblCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (lblCategoryName == null) {
        break missingId;
      }

      return new ItemCategoryBinding((RelativeLayout) rootView, imgLogo, itemLogo,
          lblCategoryName);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name.
    // For example, a missing label reports the name of lbl_category_name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
