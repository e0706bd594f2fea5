/*
 * Binds the done_register_layout resource: a RelativeLayout root with a WowButton, two ImageViews,
 * a TextView and a LinearLayout, all found by ID. inflate creates the tree and calls bind. bind
 * checks the five children in field order and constructs the binding only if all are present.
 * Otherwise it throws, naming the first missing ID.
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

/**
 * Fields are public and final, so callers use the views directly but cannot swap them after bind.
 */
public final class DoneRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final ImageView imageConfetti;

  @NonNull
  public final ImageView imageDoneRegister;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final LinearLayout mainContainer;

  private DoneRegisterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnContinue, @NonNull ImageView imageConfetti,
      @NonNull ImageView imageDoneRegister, @NonNull TextView lblProductName,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageConfetti = imageConfetti;
    this.imageDoneRegister = imageDoneRegister;
    this.lblProductName = lblProductName;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoneRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the inflated root; attaching is done separately,
    // and only when requested.
    View root = inflater.inflate(R.layout.done_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneRegisterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Lookups stop at the first failure; if btn_continue and lbl_product_name are both absent, id
    // is still btn_continue at the break, so only btn_continue is reported.
    missingId: {
      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.lbl_product_name;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      // Checked last, so main_container can be named in the error only when the other four
      // children were found.
      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups pass, and throws
      // ClassCastException for any other root type.
      return new DoneRegisterLayoutBinding((RelativeLayout) rootView, btnContinue, imageConfetti,
          imageDoneRegister, lblProductName, mainContainer);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
