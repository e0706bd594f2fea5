/*
 * Binds the accelerator item layout, rooted at a ConstraintLayout, to its two text views. bind
 * looks up both by id in order and throws if either is absent. Both inflate overloads end in bind,
 * so every instance holds both views.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemAcceleratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceletorPointsTv;

  @NonNull
  public final TextView acceletorTitleTv;

  private ItemAcceleratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceletorPointsTv, @NonNull TextView acceletorTitleTv) {
    this.rootView = rootView;
    this.acceletorPointsTv = acceletorPointsTv;
    this.acceletorTitleTv = acceletorTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceleratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceleratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params here. The item is attached to it only by the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_accelerator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceleratorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a failed check exits the block with the missing id still
    // stored. acceletor_points_tv is checked first, so if both views are absent only that one is
    // reported.
    missingId: {
      id = R.id.acceletor_points_tv;
      TextView acceletorPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (acceletorPointsTv == null) {
        break missingId;
      }

      id = R.id.acceletor_title_tv;
      TextView acceletorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (acceletorTitleTv == null) {
        break missingId;
      }

      // The cast assumes the bound tree is rooted at a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ItemAcceleratorBinding((ConstraintLayout) rootView, acceletorPointsTv,
          acceletorTitleTv);
    }
    // Builds the error message from the resource name. When only the second view is missing, for
    // example, the name ends in id/acceletor_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
