/*
 * Binds the reward_ask_cashier_layout root to its accept button and main container. The inflate
 * overloads funnel into bind, which checks both children in order and returns a holder only when
 * both exist. Callers take getRoot for display and wire btnAccept for the user's confirmation.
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

public final class RewardAskCashierLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnAccept;

  @NonNull
  public final LinearLayout mainContainer;

  private RewardAskCashierLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnAccept, @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAskCashierLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAskCashierLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params. addView below does the attaching, so
    // passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.reward_ask_cashier_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAskCashierLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the error.
    int id;
    // btn_accept is checked first and main_container second. If btn_accept is missing, the error
    // names btn_accept even when main_container is also absent, because the break happens before
    // the second lookup.
    missingId: {
      id = R.id.btn_accept;
      WowButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root cast requires the layout to have a RelativeLayout at its top; otherwise
      // ClassCastException is thrown here, after both lookups succeeded.
      return new RewardAskCashierLayoutBinding((RelativeLayout) rootView, btnAccept, mainContainer);
    }
    // id still holds whichever lookup broke out, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
