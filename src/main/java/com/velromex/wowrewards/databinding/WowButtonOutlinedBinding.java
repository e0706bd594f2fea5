/*
 * Wraps the inflated outlined-button layout, whose root is a RelativeLayout, and exposes its click
 * button child. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing view to bind. Both paths end in bind, which looks up the child and builds the holder.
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
import com.velromex.wowrewards.widget.ClickButton;

public final class WowButtonOutlinedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton clickButton;

  @NonNull
  public final RelativeLayout container;

  private WowButtonOutlinedBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickButton clickButton, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.clickButton = clickButton;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WowButtonOutlinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WowButtonOutlinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the view returned is the layout's own root rather than
    // parent. When attachToParent is true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.wow_button_outlined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WowButtonOutlinedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.click_button;
      ClickButton clickButton = ViewBindings.findChildViewById(rootView, id);
      if (clickButton == null) {
        break missingId;
      }

      // Container is the root itself, cast rather than looked up, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new WowButtonOutlinedBinding((RelativeLayout) rootView, clickButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
