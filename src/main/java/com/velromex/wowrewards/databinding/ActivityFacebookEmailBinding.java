/*
 * Binds the layout R.layout.activity_facebook_email, which has an email entry field, back, cancel
 * and continue controls, and an error text. inflate creates the view tree and bind resolves five
 * ids in order. bind throws with the resource name of the first absent id, and otherwise wraps the
 * children with the RelativeLayout root in an immutable holder.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ActivityFacebookEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageButton btnBack;

  /**
   * Held as a plain TextView, so bind accepts any TextView or subclass under btn_cancel.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ClickButton btnContinue;

  /**
   * Declared as an AutoCompleteTextView, so a plain EditText under txt_email would fail the cast
   * in bind.
   */
  @NonNull
  public final AutoCompleteTextView txtEmail;

  @NonNull
  public final TextView txtError;

  private ActivityFacebookEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageButton btnBack, @NonNull TextView btnCancel,
      @NonNull ClickButton btnContinue, @NonNull AutoCompleteTextView txtEmail,
      @NonNull TextView txtError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.txtEmail = txtEmail;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacebookEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacebookEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_facebook_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacebookEmailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ClickButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.txt_email;
      AutoCompleteTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // The root cast runs only here, after all five views are found.
      return new ActivityFacebookEmailBinding((RelativeLayout) rootView, btnBack, btnCancel,
          btnContinue, txtEmail, txtError);
    }
    // The id is resolved to its full name, such as "com.velromex.wowrewards:id/txt_error", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
