/*
 * Wraps the progress_dialog layout, whose RelativeLayout root doubles as the customProgressDialog
 * field, and its single required image child. Inflating always goes through bind, which casts the
 * root, looks up progress_dialog_gif and either builds the holder or throws naming the missing ID.
 * getRoot and customProgressDialog therefore return the same object.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customProgressDialog;

  @NonNull
  public final ImageView progressDialogGif;

  private ProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customProgressDialog, @NonNull ImageView progressDialogGif) {
    this.rootView = rootView;
    this.customProgressDialog = customProgressDialog;
    this.progressDialogGif = progressDialogGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens solely through the addView call
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // The root view is itself the dialog container.
    RelativeLayout customProgressDialog = (RelativeLayout) rootView;

    // The cast of the root runs before any lookup, so a non-RelativeLayout root throws
    // ClassCastException before any missing-child error.
    int id;
    missingId: {
      id = R.id.progress_dialog_gif;
      ImageView progressDialogGif = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogGif == null) {
        break missingId;
      }

      // The first two arguments are the same object, so rootView and customProgressDialog always
      // refer to one view.
      return new ProgressDialogBinding((RelativeLayout) rootView, customProgressDialog,
          progressDialogGif);
    }
    // Reached only when progress_dialog_gif was not found, because that is the one lookup that
    // breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
