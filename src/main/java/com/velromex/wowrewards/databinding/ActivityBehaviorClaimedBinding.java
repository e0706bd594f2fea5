/*
 * Binds the claimed-offer layout to typed view references. inflate builds the view tree and passes
 * its root to bind. bind finds eleven children by id and hands them to the private constructor,
 * which stores them in final fields. An instance exists only after all eleven lookups succeed, so
 * every public field is non-null. Lookups run in a fixed order and stop at the first missing id,
 * which is reported by name in a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.FadingImageView;
import com.velromex.wowrewards.widget.WowButton;

public final class ActivityBehaviorClaimedBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the passed view to RelativeLayout, so a
   * root of any other class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final WowButton btnApply;

  @NonNull
  public final ClickImageButton btnBack;

  @NonNull
  public final LinearLayout containerTerms;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final FadingImageView offerImage;

  @NonNull
  public final TextView offerLife;

  @NonNull
  public final TextView offerName;

  @NonNull
  public final TextView offerTerms;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityBehaviorClaimedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull View bottomLine, @NonNull WowButton btnApply,
      @NonNull ClickImageButton btnBack, @NonNull LinearLayout containerTerms,
      @NonNull ImageView imgQrCode, @NonNull FadingImageView offerImage,
      @NonNull TextView offerLife, @NonNull TextView offerName, @NonNull TextView offerTerms,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomLine = bottomLine;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.containerTerms = containerTerms;
    this.imgQrCode = imgQrCode;
    this.offerImage = offerImage;
    this.offerLife = offerLife;
    this.offerName = offerName;
    this.offerTerms = offerTerms;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBehaviorClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflater has no container to build layout params for the root.
    // The root's layout attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so this call returns the inflated root rather than the parent, which
    // is what bind expects. The parent, when given, is still used to build the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_behavior_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorClaimedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each lookup, so breaking out leaves id naming the view just searched for.
    // The return at the end is reached only when all eleven lookups succeed. If offer_life and
    // scroll_view are both absent, the block exits at offer_life and only that id is reported.
    missingId: {
      id = R.id.bottom_container;
      // findChildViewById is generic, so the cast to the local's declared class happens at this
      // assignment. A view with this id but an unrelated class throws ClassCastException here
      // instead of breaking out.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      WowButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_terms;
      LinearLayout containerTerms = ViewBindings.findChildViewById(rootView, id);
      if (containerTerms == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.offer_image;
      FadingImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offer_life;
      TextView offerLife = ViewBindings.findChildViewById(rootView, id);
      if (offerLife == null) {
        break missingId;
      }

      id = R.id.offer_name;
      TextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      id = R.id.offer_terms;
      TextView offerTerms = ViewBindings.findChildViewById(rootView, id);
      if (offerTerms == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityBehaviorClaimedBinding((RelativeLayout) rootView, bottomContainer,
          bottomLine, btnApply, btnBack, containerTerms, imgQrCode, offerImage, offerLife,
          offerName, offerTerms, scrollView);
    }
    // Runs only on the failure path and turns the numeric id into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
