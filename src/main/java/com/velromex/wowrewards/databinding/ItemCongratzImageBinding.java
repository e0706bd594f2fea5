/*
 * Binds the item_congratz_image layout, giving typed access to its rounded image and exposing the
 * RelativeLayout root a second time as itemProduct. inflate builds the views, and bind looks up
 * the single child by id. If the layout lacks that child, bind throws with its resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemCongratzImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout itemProduct;

  private ItemCongratzImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull RelativeLayout itemProduct) {
    this.rootView = rootView;
    this.image = image;
    this.itemProduct = itemProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCongratzImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCongratzImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_congratz_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCongratzImageBinding bind(@NonNull View rootView) {
    // Set before the only lookup so that, after the break, the exception can report which view id
    // was not found.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reuses the root without a lookup, so itemProduct and getRoot always return the same
      // RelativeLayout.
      RelativeLayout itemProduct = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout fails at this cast with a ClassCastException rather
      // than the NullPointerException below.
      return new ItemCongratzImageBinding((RelativeLayout) rootView, image, itemProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
