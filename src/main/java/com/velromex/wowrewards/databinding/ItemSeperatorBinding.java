/*
 * Binds the item_seperator layout, which exposes only its RelativeLayout root. inflate builds the
 * tree and calls bind, which checks for null and casts the root; no child views are looked up.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velromex.wowrewards.R;

public final class ItemSeperatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemSeperatorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeperatorBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, and it throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with a ClassCastException.
    return new ItemSeperatorBinding((RelativeLayout) rootView);
  }
}
