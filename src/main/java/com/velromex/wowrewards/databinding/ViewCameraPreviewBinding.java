/*
 * Gives typed access to the views of the view_camera_preview layout: two ImageViews and a
 * FrameLayout, under a RelativeLayout root. inflate builds the tree and hands it to bind. bind
 * resolves each child by ID in turn and either returns the holder or throws a NullPointerException
 * naming the first ID not found.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ViewCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCapture;

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout cameraPreview;

  private ViewCameraPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCapture, @NonNull FrameLayout cameraPreview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused in this call; a non-null parent only supplies layout parameters,
    // and addView runs when attachToParent is true.
    View root = inflater.inflate(R.layout.view_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if btn_back is present but btn_capture is absent, btn_capture is reported and
    // camera_preview is never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded, so a wrong root type
      // shows up as a ClassCastException.
      return new ViewCameraPreviewBinding((RelativeLayout) rootView, btnBack, btnCapture,
          cameraPreview);
    }
    // Converts the ID of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
