/*
 * Gives typed, non-null references to the views of the activity_phone_verify2 layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind resolves sixteen child
 * views by ID and hands them, with the root, to the private constructor. If any lookup fails, it
 * throws instead. The resulting object holds nothing but these references, so one binding belongs
 * to one inflated tree and stays valid only for as long as that tree is in use.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.ClickButton;

/**
 * Instances come only from bind, so every public field refers to a view that was actually found
 * under the root when binding ran. The fields are final and never reassigned afterwards.
 */
public final class ActivityPhoneVerify2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower FrameLayout type. bind casts
   * whatever root it receives to FrameLayout, so a root of another class fails with
   * ClassCastException before any binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final ClickButton btnContinue;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final RelativeLayout btnSms;

  @NonNull
  public final RelativeLayout btnWhtsa;

  /**
   * The six EditText fields edtxtC1 to edtxtC6 are looked up and stored independently. Nothing
   * here groups them beyond the order of the lookups in bind.
   */
  @NonNull
  public final EditText edtxtC1;

  @NonNull
  public final EditText edtxtC2;

  @NonNull
  public final EditText edtxtC3;

  @NonNull
  public final EditText edtxtC4;

  @NonNull
  public final EditText edtxtC5;

  @NonNull
  public final EditText edtxtC6;

  @NonNull
  public final LinearLayout linOverlay;

  @NonNull
  public final TextView txtErr;

  @NonNull
  public final TextView txtNumdisplay;

  @NonNull
  public final RelativeLayout viewOverlay;

  /**
   * Performs plain assignments only. The non-null promise of the annotations rests on bind
   * checking every lookup before it calls this.
   */
  private ActivityPhoneVerify2Binding(@NonNull FrameLayout rootView, @NonNull ActionBar actionBar,
      @NonNull ClickButton btnCancel, @NonNull ClickButton btnContinue,
      @NonNull TextView btnResend, @NonNull RelativeLayout btnSms, @NonNull RelativeLayout btnWhtsa,
      @NonNull EditText edtxtC1, @NonNull EditText edtxtC2, @NonNull EditText edtxtC3,
      @NonNull EditText edtxtC4, @NonNull EditText edtxtC5, @NonNull EditText edtxtC6,
      @NonNull LinearLayout linOverlay, @NonNull TextView txtErr, @NonNull TextView txtNumdisplay,
      @NonNull RelativeLayout viewOverlay) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.btnSms = btnSms;
    this.btnWhtsa = btnWhtsa;
    this.edtxtC1 = edtxtC1;
    this.edtxtC2 = edtxtC2;
    this.edtxtC3 = edtxtC3;
    this.edtxtC4 = edtxtC4;
    this.edtxtC5 = edtxtC5;
    this.edtxtC6 = edtxtC6;
    this.linOverlay = linOverlay;
    this.txtErr = txtErr;
    this.txtNumdisplay = txtNumdisplay;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityPhoneVerify2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerify2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent. A non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_phone_verify2, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // Attaching after inflation keeps root, not the parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerify2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step writes the ID into id before its lookup, so a break out of this labeled block
    // leaves id holding exactly the failing ID. For example, with the first four views present and
    // btn_sms absent, id equals R.id.btn_sms when the block exits.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById returns null when no view with that ID is found. Its generic result is
      // cast to the declared type, so a view of the wrong class under the ID throws
      // ClassCastException instead of breaking.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ClickButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      RelativeLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btn_whtsa;
      RelativeLayout btnWhtsa = ViewBindings.findChildViewById(rootView, id);
      if (btnWhtsa == null) {
        break missingId;
      }

      id = R.id.edtxt_c1;
      EditText edtxtC1 = ViewBindings.findChildViewById(rootView, id);
      if (edtxtC1 == null) {
        break missingId;
      }

      id = R.id.edtxt_c2;
      EditText edtxtC2 = ViewBindings.findChildViewById(rootView, id);
      if (edtxtC2 == null) {
        break missingId;
      }

      id = R.id.edtxt_c3;
      EditText edtxtC3 = ViewBindings.findChildViewById(rootView, id);
      if (edtxtC3 == null) {
        break missingId;
      }

      id = R.id.edtxt_c4;
      EditText edtxtC4 = ViewBindings.findChildViewById(rootView, id);
      if (edtxtC4 == null) {
        break missingId;
      }

      id = R.id.edtxt_c5;
      EditText edtxtC5 = ViewBindings.findChildViewById(rootView, id);
      if (edtxtC5 == null) {
        break missingId;
      }

      id = R.id.edtxt_c6;
      EditText edtxtC6 = ViewBindings.findChildViewById(rootView, id);
      if (edtxtC6 == null) {
        break missingId;
      }

      id = R.id.lin_overlay;
      LinearLayout linOverlay = ViewBindings.findChildViewById(rootView, id);
      if (linOverlay == null) {
        break missingId;
      }

      id = R.id.txt_err;
      TextView txtErr = ViewBindings.findChildViewById(rootView, id);
      if (txtErr == null) {
        break missingId;
      }

      id = R.id.txt_numdisplay;
      TextView txtNumdisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtNumdisplay == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      RelativeLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. This is the single place where a
      // binding is created.
      return new ActivityPhoneVerify2Binding((FrameLayout) rootView, actionBar, btnCancel,
          btnContinue, btnResend, btnSms, btnWhtsa, edtxtC1, edtxtC2, edtxtC3, edtxtC4, edtxtC5,
          edtxtC6, linOverlay, txtErr, txtNumdisplay, viewOverlay);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message, and it throws Resources.NotFoundException if the ID is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
