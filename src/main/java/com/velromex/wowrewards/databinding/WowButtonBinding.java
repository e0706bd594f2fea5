/*
 * Binds a RelativeLayout root that wraps one ClickButton. Inflate builds R.layout.wow_button and
 * passes the root to bind. Bind finds click_button and stores it with the root, which fills both
 * rootView and container.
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

public final class WowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton clickButton;

  /**
   * Same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  private WowButtonBinding(@NonNull RelativeLayout rootView, @NonNull ClickButton clickButton,
      @NonNull RelativeLayout container) {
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
  public static WowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below.
    View root = inflater.inflate(R.layout.wow_button, parent, false);
    // With true, a non-null parent is required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WowButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.click_button;
      ClickButton clickButton = ViewBindings.findChildViewById(rootView, id);
      if (clickButton == null) {
        break missingId;
      }

      // click_button is the only lookup, so it is the only id the error below can name. A root of
      // another type throws ClassCastException here instead.
      RelativeLayout container = (RelativeLayout) rootView;

      return new WowButtonBinding((RelativeLayout) rootView, clickButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
