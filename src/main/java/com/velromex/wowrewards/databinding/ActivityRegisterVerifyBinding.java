/*
 * Wraps the activity_register_verify layout, whose root is a FrameLayout, in an object with twenty
 * typed, final references to views inside it. Callers get an instance through one of the two
 * inflate methods or straight from bind when the view is already inflated; every route ends in
 * bind, which finds all twenty ids before calling the private constructor. If any id is absent,
 * bind throws a NullPointerException naming the first missing one in its search order. Fields are
 * assigned once and never change.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowButton;

public final class ActivityRegisterVerifyBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the RelativeLayout roots of the other bindings in this package, and
   * returned by getRoot with that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final WowButton btnContinue;

  /**
   * Held as a TextView, and btnSms and btnWhtsa below as RelativeLayouts, despite the btn prefix;
   * bind only checks that views of these classes carry the ids.
   */
  @NonNull
  public final TextView btnResend;

  @NonNull
  public final RelativeLayout btnSms;

  @NonNull
  public final RelativeLayout btnWhtsa;

  @NonNull
  public final LinearLayout containerSendTo;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  /**
   * editTextC1 to editTextC4 are four separate EditText references, each bound from its own id,
   * with no shared array or index.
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
  public final LinearLayout linOverlay;

  @NonNull
  public final TextView sendToCode;

  @NonNull
  public final TextView sendToPhone;

  @NonNull
  public final TextView subText1;

  @NonNull
  public final TextView textResend;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtErr;

  @NonNull
  public final RelativeLayout viewOverlay;

  /**
   * Only bind calls this, after checking every argument against null, so the constructor just
   * copies them.
   */
  private ActivityRegisterVerifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ClickButton btnCancel, @NonNull WowButton btnContinue, @NonNull TextView btnResend,
      @NonNull RelativeLayout btnSms, @NonNull RelativeLayout btnWhtsa,
      @NonNull LinearLayout containerSendTo, @NonNull CoordinatorLayout containerSnackbar,
      @NonNull EditText editTextC1, @NonNull EditText editTextC2, @NonNull EditText editTextC3,
      @NonNull EditText editTextC4, @NonNull LinearLayout linOverlay, @NonNull TextView sendToCode,
      @NonNull TextView sendToPhone, @NonNull TextView subText1, @NonNull TextView textResend,
      @NonNull TextView title, @NonNull TextView txtErr, @NonNull RelativeLayout viewOverlay) {
    this.rootView = rootView;
    this.back = back;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.btnSms = btnSms;
    this.btnWhtsa = btnWhtsa;
    this.containerSendTo = containerSendTo;
    this.containerSnackbar = containerSnackbar;
    this.editTextC1 = editTextC1;
    this.editTextC2 = editTextC2;
    this.editTextC3 = editTextC3;
    this.editTextC4 = editTextC4;
    this.linOverlay = linOverlay;
    this.sendToCode = sendToCode;
    this.sendToPhone = sendToPhone;
    this.subText1 = subText1;
    this.textResend = textResend;
    this.title = title;
    this.txtErr = txtErr;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root comes back detached with no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // when attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, then breaks out on null; leaving the block early
    // therefore lets the lines after it report exactly which id was missing.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no descendant has the id; a view of the wrong class
      // throws ClassCastException at this assignment instead.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.container_send_to;
      LinearLayout containerSendTo = ViewBindings.findChildViewById(rootView, id);
      if (containerSendTo == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      // The four code fields are looked up C1 to C4 in turn; if edit_text_c2 and edit_text_c4 are
      // both absent, bind stops at C2 and never searches C3 or C4.
      id = R.id.edit_text_c1;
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

      id = R.id.lin_overlay;
      LinearLayout linOverlay = ViewBindings.findChildViewById(rootView, id);
      if (linOverlay == null) {
        break missingId;
      }

      id = R.id.send_to_code;
      TextView sendToCode = ViewBindings.findChildViewById(rootView, id);
      if (sendToCode == null) {
        break missingId;
      }

      id = R.id.send_to_phone;
      TextView sendToPhone = ViewBindings.findChildViewById(rootView, id);
      if (sendToPhone == null) {
        break missingId;
      }

      id = R.id.sub_text_1;
      TextView subText1 = ViewBindings.findChildViewById(rootView, id);
      if (subText1 == null) {
        break missingId;
      }

      id = R.id.text_resend;
      TextView textResend = ViewBindings.findChildViewById(rootView, id);
      if (textResend == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order, so text_resend comes before title and txt_err after
      // it; that order decides which id the exception names when several are missing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_err;
      TextView txtErr = ViewBindings.findChildViewById(rootView, id);
      if (txtErr == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      RelativeLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Runs only when all twenty lookups succeeded; the root must also be a FrameLayout or this
      // cast throws ClassCastException.
      return new ActivityRegisterVerifyBinding((FrameLayout) rootView, back, btnCancel,
          btnContinue, btnResend, btnSms, btnWhtsa, containerSendTo, containerSnackbar,
          editTextC1, editTextC2, editTextC3, editTextC4, linOverlay, sendToCode, sendToPhone,
          subText1, textResend, title, txtErr, viewOverlay);
    }
    // getResourceName converts the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
