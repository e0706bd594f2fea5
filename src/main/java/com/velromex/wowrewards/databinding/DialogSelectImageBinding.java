/*
 * Binds the dialog_select_image layout, whose LinearLayout root holds two ClickButton children
 * found by ID. Unlike the buttons, background is never searched for: bind takes the root itself.
 * As a result, background and getRoot refer to the same object, and only the two buttons can be
 * reported missing.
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

public final class DialogSelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ClickButton btnCamera;

  @NonNull
  public final ClickButton btnGallery;

  private DialogSelectImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ClickButton btnCamera,
      @NonNull ClickButton btnGallery) {
    this.rootView = rootView;
    this.background = background;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both buttons exist.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.btn_camera;
      // findChildViewById searches the root's descendants, which is why the root itself is
      // assigned directly above rather than looked up.
      ClickButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ClickButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      // rootView and background are the same view, cast twice and stored in two fields.
      return new DialogSelectImageBinding((LinearLayout) rootView, background, btnCamera,
          btnGallery);
    }
    // Only btn_camera or btn_gallery can reach this point, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
