/*
 * Binds a two-button LinearLayout built from R.layout.view_order_type_buttons, exposing the
 * delivery and pickup buttons. Inflate builds the layout and calls bind. Bind finds btn_delivery,
 * then btn_pickup, and throws with the resource name of the first one missing.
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

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ViewOrderTypeButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickButton btnDelivery;

  @NonNull
  public final ClickButton btnPickup;

  /**
   * Private; bind constructs it only after both lookups succeed.
   */
  private ViewOrderTypeButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ClickButton btnDelivery, @NonNull ClickButton btnPickup) {
    this.rootView = rootView;
    this.btnDelivery = btnDelivery;
    this.btnPickup = btnPickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderTypeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTypeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below is the only attach, done when the flag is true
    // and a parent is given.
    View root = inflater.inflate(R.layout.view_order_type_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderTypeButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Breaking out skips the return, so the lines after this block run only when a lookup returned
    // null, with id set to that lookup's id.
    missingId: {
      id = R.id.btn_delivery;
      ClickButton btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      ClickButton btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      return new ViewOrderTypeButtonsBinding((LinearLayout) rootView, btnDelivery, btnPickup);
    }
    // Example: if only btn_pickup is missing, btn_delivery passes, id becomes R.id.btn_pickup, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
