/*
 * Wraps the item_blank layout, which has no bound children: bind only checks the root for null and
 * casts it to RelativeLayout, so the holder offers nothing beyond getRoot.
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

public final class ItemBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemBlankBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be built; attaching happens below, so addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlankBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure this method reports itself; a root
    // that is not a RelativeLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBlankBinding((RelativeLayout) rootView);
  }
}
