/*
 * Binds the item_my_orders_tab layout, a LinearLayout root holding a TabLayout. bind makes one
 * lookup, for tab_layout, and either returns the binding or throws a NullPointerException that
 * names that id.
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

import com.google.android.material.tabs.TabLayout;
import com.velromex.wowrewards.R;

public final class ItemMyOrdersTabBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private ItemMyOrdersTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; callers placing the tab row in a container can use the
    // three-argument form so its layout attributes apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; another root type throws ClassCastException here.
      return new ItemMyOrdersTabBinding((LinearLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the root's resources to turn the numeric id into its name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
