/*
 * Binds the confirm-code bottom sheet layout, whose root is a RelativeLayout, to typed references
 * for ten child views. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up every child by id in a fixed order and throws at the first missing one. The private
 * constructor is reached only when all ten are found. Every field other than the root comes from a
 * child search, including the CoordinatorLayout held in containerSnackbar.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class BottomSheetConfirmCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  /**
   * editTextC1 through editTextC4 are four separate EditText views, each required and each found
   * by its own id.
   */
  @NonNull
  public final EditText editTextC1;

  @NonNull
  public final EditText editTextC2;

  @NonNull
  public final EditText editTextC3;

  @NonNull
  public final EditText editTextC4;

  @NonNull
  public final TextView emailLocked;

  @NonNull
  public final TextView textResend;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BottomSheetConfirmCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnContinue, @NonNull TextView btnResend,
      @NonNull LinearLayout btnShowDetail, @NonNull CoordinatorLayout containerSnackbar,
      @NonNull EditText editTextC1, @NonNull EditText editTextC2, @NonNull EditText editTextC3,
      @NonNull EditText editTextC4, @NonNull TextView emailLocked, @NonNull TextView textResend) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.btnShowDetail = btnShowDetail;
    this.containerSnackbar = containerSnackbar;
    this.editTextC1 = editTextC1;
    this.editTextC2 = editTextC2;
    this.editTextC3 = editTextC3;
    this.editTextC4 = editTextC4;
    this.emailLocked = emailLocked;
    this.textResend = textResend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the sheet's root is returned detached, with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the sheet root rather than the parent, so bind
    // receives the correct tree.
    View root = inflater.inflate(R.layout.bottom_sheet_confirm_code, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out skips the return and falls through to the throw below. Lookups run from
    // btn_continue first to text_resend last.
    missingId: {
      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.edit_text_c1;
      // Example: if edit_text_c1 and edit_text_c2 exist but edit_text_c3 does not, the break
      // leaves id as R.id.edit_text_c3, and edit_text_c4 is never searched.
      EditText editTextC1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextC1 == null) {
        break missingId;
      }

      id = R.id.edit_text_c2;
      EditText editTextC2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextC2 == null) {
        break missingId;
      }

      id = R.id.edit_text_c3;
      EditText editTextC3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextC3 == null) {
        break missingId;
      }

      id = R.id.edit_text_c4;
      EditText editTextC4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextC4 == null) {
        break missingId;
      }

      id = R.id.email_locked;
      TextView emailLocked = ViewBindings.findChildViewById(rootView, id);
      if (emailLocked == null) {
        break missingId;
      }

      id = R.id.text_resend;
      TextView textResend = ViewBindings.findChildViewById(rootView, id);
      if (textResend == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a layout with a different root type
      // throws ClassCastException after all lookups succeed.
      return new BottomSheetConfirmCodeBinding((RelativeLayout) rootView, btnContinue, btnResend,
          btnShowDetail, containerSnackbar, editTextC1, editTextC2, editTextC3, editTextC4,
          emailLocked, textResend);
    }
    // Resolves the failed id to its package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; any further absent views go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
