/*
 * Binds the item_behavior_product_name layout, whose root is a single TextView, so the binding
 * holds only that root and has no child fields.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velromex.wowrewards.R;

public final class ItemBehaviorProductNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemBehaviorProductNameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBehaviorProductNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBehaviorProductNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_behavior_product_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBehaviorProductNameBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only test; a root that is not a TextView
    // fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBehaviorProductNameBinding((TextView) rootView);
  }
}
