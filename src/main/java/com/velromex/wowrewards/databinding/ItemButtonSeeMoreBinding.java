/*
 * Binds the item_button_see_more layout, whose root is a ClickButton. With no children to look up,
 * bind null-checks and casts the root, so btnSeeMore and getRoot refer to the same button.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ItemButtonSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ClickButton rootView;

  @NonNull
  public final ClickButton btnSeeMore;

  private ItemButtonSeeMoreBinding(@NonNull ClickButton rootView, @NonNull ClickButton btnSeeMore) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
  }

  @Override
  @NonNull
  public ClickButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is always the button itself; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_button_see_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonSeeMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout root to be a ClickButton, otherwise ClassCastException; the root field
    // and btnSeeMore both hold this one reference.
    ClickButton btnSeeMore = (ClickButton) rootView;

    return new ItemButtonSeeMoreBinding((ClickButton) rootView, btnSeeMore);
  }
}
