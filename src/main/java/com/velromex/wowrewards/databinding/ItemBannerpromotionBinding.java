/*
 * Gives typed access to the item_bannerpromotion layout: a RelativeLayout root and one ImageView
 * inside it. Either inflate overload builds the tree and passes its root to bind. bind finds the
 * image by id and returns a binding, or throws a NullPointerException naming the id when the image
 * is absent.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemBannerpromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child,
   * so both fields always refer to one view.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView itemPromotion;

  private ItemBannerpromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout item, @NonNull ImageView itemPromotion) {
    this.rootView = rootView;
    this.item = item;
    this.itemPromotion = itemPromotion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerpromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerpromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params; attaching
    // happens on the next lines instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bannerpromotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerpromotionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.item_promotion;
      ImageView itemPromotion = ViewBindings.findChildViewById(rootView, id);
      if (itemPromotion == null) {
        break missingId;
      }

      return new ItemBannerpromotionBinding((RelativeLayout) rootView, item, itemPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
