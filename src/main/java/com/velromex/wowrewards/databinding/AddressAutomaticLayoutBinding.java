/*
 * Binds the automatic-address layout to its three required child views and its RelativeLayout
 * root. Both inflate overloads end in bind, which finds each view by ID, throws on the first one
 * missing, and only then builds the binding. getRoot hands back the root for display.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

/**
 * Holds references to btnConfirm, btnVerify and mainContainer for one inflated copy of the layout.
 * All of them are non-null once constructed.
 */
public final class AddressAutomaticLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnConfirm;

  @NonNull
  public final WowButton btnVerify;

  @NonNull
  public final LinearLayout mainContainer;

  private AddressAutomaticLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnConfirm, @NonNull WowButton btnVerify,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnVerify = btnVerify;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressAutomaticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressAutomaticLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters and leaves attachment to the step below, so bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.address_automatic_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressAutomaticLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw, with id naming the
    // first view not found.
    missingId: {
      id = R.id.btn_confirm;
      WowButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      WowButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws a ClassCastException even
      // though every lookup succeeded.
      return new AddressAutomaticLayoutBinding((RelativeLayout) rootView, btnConfirm, btnVerify,
          mainContainer);
    }
    // Resolves the ID to its resource name so the exception text identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
