/*
 * Binds the added-reward layout to typed fields. inflate loads the layout resource and passes the
 * resulting view to bind. bind looks up ten required child views by ID and keeps them next to the
 * RelativeLayout root. Callers either inflate fresh views or call bind on a view that already
 * holds this layout. Either way every field is non-null once an instance exists, because bind
 * throws before it constructs anything if any lookup fails.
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
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowButton;

/**
 * Holds direct references to the views of one inflated layout, so callers skip repeated
 * findViewById calls. An instance is only ever built by bind.
 */
public final class AddedRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnAccept;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final WowButton btnFinish;

  @NonNull
  public final ImageView imageConfetti;

  @NonNull
  public final ImageView imageDoneRegister;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final RoundedImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView termsAndCondition;

  /**
   * Private, so the only way in is bind, and only after all ten lookups have succeeded.
   */
  private AddedRewardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull WowButton btnAccept,
      @NonNull WowButton btnContinue, @NonNull WowButton btnFinish,
      @NonNull ImageView imageConfetti, @NonNull ImageView imageDoneRegister,
      @NonNull LinearLayout mainContainer, @NonNull TextView productDescription,
      @NonNull RoundedImageView productImage, @NonNull TextView productName,
      @NonNull TextView termsAndCondition) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnContinue = btnContinue;
    this.btnFinish = btnFinish;
    this.imageConfetti = imageConfetti;
    this.imageDoneRegister = imageDoneRegister;
    this.mainContainer = mainContainer;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
    this.termsAndCondition = termsAndCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast to RelativeLayout. Callers attach or show
    // this root, not one of its children.
    return rootView;
  }

  @NonNull
  public static AddedRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that container. False
    // stops the inflater from attaching the view, so bind still receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.added_reward_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddedRewardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the
    // missing view's ID. Lookups run in a fixed order, so if several views are missing only the
    // earliest one is reported.
    missingId: {
      id = R.id.btn_accept;
      // Searches below the root, not the root itself, and returns null when no view has this ID.
      WowButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      WowButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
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

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      RoundedImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.terms_and_condition;
      TextView termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. A view of another type passes
      // every lookup but fails here with a ClassCastException.
      return new AddedRewardLayoutBinding((RelativeLayout) rootView, btnAccept, btnContinue,
          btnFinish, imageConfetti, imageDoneRegister, mainContainer, productDescription,
          productImage, productName, termsAndCondition);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form, so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
