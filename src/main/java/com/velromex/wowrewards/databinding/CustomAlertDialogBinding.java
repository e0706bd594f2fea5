/*
 * Holds typed references to the views of the custom_alert_dialog layout, which has a
 * ConstraintLayout root. inflate creates the layout and calls bind, which requires six children,
 * two Buttons, two TextViews and two plain Views, and returns a binding only when all of them are
 * found. At the first missing one it throws a NullPointerException carrying that id's resource
 * name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class CustomAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private; bind calls it only after every lookup has returned non-null.
   */
  private CustomAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView tvBody,
      @NonNull TextView tvTitle, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root that bind works on; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out to the throw below with id still set to the failing value, so
    // the error reports the first missing view in this order.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      // Looked up like view: a plain View, so no widget-specific cast happens on assignment.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new CustomAlertDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          tvBody, tvTitle, view, view2);
    }
    // Converts the int id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
