/*
 * Binds the confirm-alert layout. Inflate builds R.layout.view_confirm_alert and hands the root to
 * bind. Bind finds the cancel button, the OK button and the message label, and keeps them with the
 * root LinearLayout in final fields. Bind checks them in that order and throws on the first one
 * missing, naming it by its resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ViewConfirmAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final ClickButton btnOk;

  @NonNull
  public final TextView lblMessage;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ViewConfirmAlertBinding(@NonNull LinearLayout rootView, @NonNull ClickButton btnCancel,
      @NonNull ClickButton btnOk, @NonNull TextView lblMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.lblMessage = lblMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it by hand below.
    View root = inflater.inflate(R.layout.view_confirm_alert, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ClickButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // all three lookups have passed.
      return new ViewConfirmAlertBinding((LinearLayout) rootView, btnCancel, btnOk, lblMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
