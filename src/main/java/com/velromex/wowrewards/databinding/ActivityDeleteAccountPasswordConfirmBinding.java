/*
 * Binds the password confirmation step of account deletion: a RelativeLayout root with a
 * WowHeader, a confirm WowButton, a ClickButton for a forgotten password and a password EditText.
 * The inflate methods create this layout and pass it to bind. bind resolves four children by ID
 * plus the root and returns the holder only when all are present; otherwise it throws
 * NullPointerException with the missing ID's resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityDeleteAccountPasswordConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final WowButton btnConfirm;

  @NonNull
  public final ClickButton btnForgot;

  @NonNull
  public final RelativeLayout containerAccount;

  @NonNull
  public final EditText textPassword;

  /**
   * Private, so the only route to an instance is bind, which has already confirmed that every view
   * is present.
   */
  private ActivityDeleteAccountPasswordConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull WowButton btnConfirm,
      @NonNull ClickButton btnForgot, @NonNull RelativeLayout containerAccount,
      @NonNull EditText textPassword) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.btnConfirm = btnConfirm;
    this.btnForgot = btnForgot;
    this.containerAccount = containerAccount;
    this.textPassword = textPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountPasswordConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountPasswordConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the new view, so bind gets this layout's root. Attaching, when
    // requested, is done afterwards and fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_delete_account_password_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountPasswordConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      WowButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_forgot;
      ClickButton btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      // Taken from the root by a cast because a lookup only searches children; a root of another
      // type throws ClassCastException.
      RelativeLayout containerAccount = (RelativeLayout) rootView;

      id = R.id.text_password;
      EditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      return new ActivityDeleteAccountPasswordConfirmBinding((RelativeLayout) rootView, actionHeader,
          btnConfirm, btnForgot, containerAccount, textPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
