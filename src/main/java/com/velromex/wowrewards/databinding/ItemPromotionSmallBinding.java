/*
 * Binds the small promotion item layout, whose root is a LinearLayout holding one rounded logo
 * image. inflate builds the tree and passes it to bind, which casts the root and then requires the
 * logo child, throwing with its id if it is absent.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemPromotionSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPromotion;

  @NonNull
  public final RoundedImageView logo;

  private ItemPromotionSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPromotion, @NonNull RoundedImageView logo) {
    this.rootView = rootView;
    this.itemPromotion = itemPromotion;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind requires; the attach is done
    // separately below.
    View root = inflater.inflate(R.layout.item_promotion_small, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
      // logo is searched; itemPromotion is the root under another name.
      LinearLayout itemPromotion = (LinearLayout) rootView;

      id = R.id.logo;
      // findChildViewById looks only below the root and returns null when logo is missing, which
      // leads to the error path.
      RoundedImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new ItemPromotionSmallBinding((LinearLayout) rootView, itemPromotion, logo);
    }
    // Only one lookup can fail, so id here is always R.id.logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
