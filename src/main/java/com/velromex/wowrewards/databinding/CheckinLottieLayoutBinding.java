/*
 * Gives typed access to the views in the checkin_lottie_layout resource under a CardView root: a
 * ClickButton, a Switch, an ImageView, a LinearLayout, a VideoView and a ConstraintLayout. The
 * inflate overloads turn the resource into a view tree and hand it to bind. bind checks the six
 * children in declaration order and builds the instance through the private constructor only when
 * all are found, so callers never see a partly filled binding.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class CheckinLottieLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final Switch btnCheckNoMostrar;

  @NonNull
  public final ImageView ivLottieView;

  @NonNull
  public final LinearLayout llCheckin;

  /**
   * Typed as VideoView, and the assignment from findChildViewById casts to that type, so the view
   * under R.id.lottieAnimationView must be a VideoView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final VideoView lottieAnimationView;

  @NonNull
  public final ConstraintLayout rlVideo;

  private CheckinLottieLayoutBinding(@NonNull CardView rootView, @NonNull ClickButton btnCancel,
      @NonNull Switch btnCheckNoMostrar, @NonNull ImageView ivLottieView,
      @NonNull LinearLayout llCheckin, @NonNull VideoView lottieAnimationView,
      @NonNull ConstraintLayout rlVideo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCheckNoMostrar = btnCheckNoMostrar;
    this.ivLottieView = ivLottieView;
    this.llCheckin = llCheckin;
    this.lottieAnimationView = lottieAnimationView;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinLottieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinLottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and any add happens separately so the return
    // value stays the inflated root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.checkin_lottie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinLottieLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup searches the descendants below rootView, and the first null ends the block with
    // id naming that view; for example, a missing rl_video after five successful lookups reports
    // the resource name of R.id.rl_video.
    missingId: {
      id = R.id.btnCancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCheckNoMostrar;
      Switch btnCheckNoMostrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNoMostrar == null) {
        break missingId;
      }

      id = R.id.ivLottieView;
      ImageView ivLottieView = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieView == null) {
        break missingId;
      }

      id = R.id.llCheckin;
      LinearLayout llCheckin = ViewBindings.findChildViewById(rootView, id);
      if (llCheckin == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      VideoView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rl_video;
      ConstraintLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      // rootView is cast to CardView here, after every child is found, so a wrong root type
      // surfaces as ClassCastException.
      return new CheckinLottieLayoutBinding((CardView) rootView, btnCancel, btnCheckNoMostrar,
          ivLottieView, llCheckin, lottieAnimationView, rlVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
