/*
 * Holds direct references to the views of the item_category_b layout so callers can reach its mask
 * view, logo image and title text without repeated lookups. Both inflate overloads build the
 * layout and hand the resulting view to bind, which looks up each required child by id and casts
 * the root to RelativeLayout. The finished object never changes and exposes that root through
 * getRoot.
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

public final class ItemCategoryBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnMask;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private ItemCategoryBBinding(@NonNull RelativeLayout rootView, @NonNull View btnMask,
      @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMask = btnMask;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. Attachment happens
    // separately below so that bind receives the item root; when attaching, inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_category_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_mask;
      View btnMask = ViewBindings.findChildViewById(rootView, id);
      if (btnMask == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemCategoryBBinding((RelativeLayout) rootView, btnMask, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
