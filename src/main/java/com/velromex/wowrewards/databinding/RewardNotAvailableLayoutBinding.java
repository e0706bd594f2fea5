/*
 * Binds the reward_not_available_layout root to an accept button and a main container in a single
 * immutable holder. Each inflate overload routes through bind, which finds both children by ID or
 * throws naming the first one it could not find. Callers show getRoot and attach handling to
 * btnAccept.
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

public final class RewardNotAvailableLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnAccept;

  @NonNull
  public final LinearLayout mainContainer;

  private RewardNotAvailableLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static RewardNotAvailableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardNotAvailableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachment off gives the root correct layout params without
    // adding it twice. The explicit addView is the only attachment, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.reward_not_available_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardNotAvailableLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the error.
    int id;
    // Order matters for the error message. With both children missing, id is R.id.btn_accept at
    // the break, so main_container is never reported.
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

      // Only reached when both lookups returned views, so neither public field can end up null. A
      // root that is not a RelativeLayout throws ClassCastException.
      return new RewardNotAvailableLayoutBinding((RelativeLayout) rootView, btnAccept,
          mainContainer);
    }
    // Resolving the numeric ID back to its entry name gives an error that points to the exact
    // layout child to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
