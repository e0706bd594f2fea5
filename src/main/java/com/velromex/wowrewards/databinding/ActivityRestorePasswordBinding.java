/*
 * Binds the activity_restore_password layout: a RelativeLayout root and nine typed, final
 * references to views inside it. inflate produces the root view and passes it to bind, which looks
 * up the nine ids in alphabetical order and only then calls the private constructor, so each
 * instance holds nine non-null views. The first missing id ends the search and is reported by name
 * in a NullPointerException.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final WowButton btnSavePassword;

  @NonNull
  public final EditText edPass;

  @NonNull
  public final EditText edPassConfirm;

  @NonNull
  public final ImageView iconHide;

  @NonNull
  public final ImageView iconHideConfirm;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailConfirm;

  private ActivityRestorePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull WowButton btnSavePassword,
      @NonNull EditText edPass, @NonNull EditText edPassConfirm, @NonNull ImageView iconHide,
      @NonNull ImageView iconHideConfirm, @NonNull LinearLayout layoutPassword,
      @NonNull TextView txtEmail, @NonNull TextView txtEmailConfirm) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.btnSavePassword = btnSavePassword;
    this.edPass = edPass;
    this.edPassConfirm = edPassConfirm;
    this.iconHide = iconHide;
    this.iconHideConfirm = iconHideConfirm;
    this.layoutPassword = layoutPassword;
    this.txtEmail = txtEmail;
    this.txtEmailConfirm = txtEmailConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root instead of the parent; a
    // non-null parent still supplies layout params, and attachToParent true relies on parent being
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestorePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its search, so on a break id names the first view not found; with
    // ed_pass and txt_email both missing, the message names ed_pass and txt_email is never
    // searched.
    missingId: {
      id = R.id.action_header;
      // Null means no descendant carries the id; a view of a different class makes this assignment
      // throw ClassCastException instead.
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btn_save_password;
      WowButton btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      EditText edPass = ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.ed_pass_confirm;
      EditText edPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edPassConfirm == null) {
        break missingId;
      }

      id = R.id.icon_hide;
      ImageView iconHide = ViewBindings.findChildViewById(rootView, id);
      if (iconHide == null) {
        break missingId;
      }

      id = R.id.icon_hide_confirm;
      ImageView iconHideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (iconHideConfirm == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_email_confirm;
      TextView txtEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailConfirm == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityRestorePasswordBinding((RelativeLayout) rootView, actionHeader,
          btnSavePassword, edPass, edPassConfirm, iconHide, iconHideConfirm, layoutPassword,
          txtEmail, txtEmailConfirm);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
