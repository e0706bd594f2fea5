/*
 * Binds the layout R.layout.activity_lottie, whose root is a CardView. It holds a title, a video
 * view, an image, close and cancel buttons, and a switch inside its own container. inflate creates
 * the tree and bind resolves eight child ids in order, raising a NullPointerException that names
 * the first absent one. Otherwise bind stores everything in an immutable holder.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ActivityLottieBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and the final cast in bind requires the
   * layout's top view to be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ClickButton btnCancel;

  /**
   * A framework Switch, so any view not derived from android.widget.Switch under btnCheckNoMostrar
   * fails the cast in bind.
   */
  @NonNull
  public final Switch btnCheckNoMostrar;

  @NonNull
  public final ClickImageButton btnClose;

  @NonNull
  public final LinearLayout divSwitch;

  @NonNull
  public final ImageView ivLottieView;

  @NonNull
  public final RelativeLayout llCheckin;

  /**
   * Holds a VideoView. bind casts the view under R.id.lottieAnimationView to VideoView, so a view
   * of another type there throws ClassCastException.
   */
  @NonNull
  public final VideoView lottieAnimationView;

  /**
   * An AppCompatTextView, so a plain TextView under txtTitle fails the cast.
   */
  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivityLottieBinding(@NonNull CardView rootView, @NonNull ClickButton btnCancel,
      @NonNull Switch btnCheckNoMostrar, @NonNull ClickImageButton btnClose,
      @NonNull LinearLayout divSwitch, @NonNull ImageView ivLottieView,
      @NonNull RelativeLayout llCheckin, @NonNull VideoView lottieAnimationView,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCheckNoMostrar = btnCheckNoMostrar;
    this.btnClose = btnClose;
    this.divSwitch = divSwitch;
    this.ivLottieView = ivLottieView;
    this.llCheckin = llCheckin;
    this.lottieAnimationView = lottieAnimationView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the view is added to parent here,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLottieBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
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

      id = R.id.btn_close;
      ClickImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divSwitch;
      LinearLayout divSwitch = ViewBindings.findChildViewById(rootView, id);
      if (divSwitch == null) {
        break missingId;
      }

      id = R.id.ivLottieView;
      ImageView ivLottieView = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieView == null) {
        break missingId;
      }

      id = R.id.llCheckin;
      RelativeLayout llCheckin = ViewBindings.findChildViewById(rootView, id);
      if (llCheckin == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      VideoView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The CardView cast comes last, so a wrong root
      // type surfaces here as ClassCastException rather than as a missing view.
      return new ActivityLottieBinding((CardView) rootView, btnCancel, btnCheckNoMostrar, btnClose,
          divSwitch, ivLottieView, llCheckin, lottieAnimationView, txtTitle);
    }
    // Yields names like "com.velromex.wowrewards:id/txtTitle" for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
