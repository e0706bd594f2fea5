/*
 * Gives typed access to five child views of the unify_account_success_layout layout, under a
 * RelativeLayout root. inflate builds the view tree and passes it to bind, and bind can also wrap
 * a tree that already exists. bind looks up every required child by ID and creates the holder only
 * if all of them are found; otherwise it throws a NullPointerException naming the first ID that is
 * missing. The fields are final and set once by the private constructor, so each holder stays tied
 * to one tree.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class UnifyAccountSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnAccept;

  @NonNull
  public final TextView checkinRewardDone;

  @NonNull
  public final ImageView imageConfetti;

  @NonNull
  public final ImageView imageDoneRegister;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already found.
   */
  private UnifyAccountSuccessLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnAccept, @NonNull TextView checkinRewardDone,
      @NonNull ImageView imageConfetti, @NonNull ImageView imageDoneRegister,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.checkinRewardDone = checkinRewardDone;
    this.imageConfetti = imageConfetti;
    this.imageDoneRegister = imageDoneRegister;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifyAccountSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifyAccountSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches; a non-null parent still
    // supplies layout parameters for the root. The explicit addView below attaches only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.unify_account_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifyAccountSuccessLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in lookup order. For example, if btn_accept is found but checkin_reward_done is
    // not, the message names checkin_reward_done, and the three lookups after it never run.
    missingId: {
      id = R.id.btn_accept;
      WowButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.checkin_reward_done;
      TextView checkinRewardDone = ViewBindings.findChildViewById(rootView, id);
      if (checkinRewardDone == null) {
        break missingId;
      }

      id = R.id.image_confetti;
      ImageView imageConfetti = ViewBindings.findChildViewById(rootView, id);
      if (imageConfetti == null) {
        break missingId;
      }

      id = R.id.image_done_register;
      ImageView imageDoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (imageDoneRegister == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded, so a root of the wrong
      // type gives a ClassCastException, not the missing-ID exception.
      return new UnifyAccountSuccessLayoutBinding((RelativeLayout) rootView, btnAccept,
          checkinRewardDone, imageConfetti, imageDoneRegister, mainContainer);
    }
    // Turns the integer ID left by the failed step into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
