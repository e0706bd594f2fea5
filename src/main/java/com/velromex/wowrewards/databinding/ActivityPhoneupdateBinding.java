/*
 * Gives typed, non-null references to the twenty-one child views of the activity_phoneupdate
 * layout, plus its RelativeLayout root. The inflate overloads create the tree and delegate to
 * bind. bind fetches each child by ID in a fixed order and builds the object only once every
 * lookup succeeds; otherwise it throws, naming the ID that failed. The binding keeps no state
 * besides the final view references, so callers read the public fields directly after creation and
 * must not expect them to follow a different inflation of the same layout.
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
import com.velromex.wowrewards.utils.CountryCode.CountryCodePicker;
import com.velromex.wowrewards.widget.ClickButton;

/**
 * The constructor is private, so bind is the only source of instances. Each instance therefore
 * reflects one root view and the children found under it at bind time.
 */
public final class ActivityPhoneupdateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as RelativeLayout. bind casts its argument to
   * RelativeLayout when constructing, so passing a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClickButton btnContinue;

  @NonNull
  public final RelativeLayout btnRegisterSms;

  @NonNull
  public final RelativeLayout btnRegisterWhatsapp;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView btnTxtregisterSms;

  @NonNull
  public final TextView btnTxtregisterWhatsapp;

  /**
   * Typed as the project's CountryCodePicker, so the view under R.id.ccp must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final LinearLayout containerPhoneNumber;

  /**
   * edtxtC1 to edtxtC4 are four separately bound EditText views. edtxtPhone is a fifth, looked up
   * under its own ID after them.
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
  public final EditText edtxtPhone;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutNum;

  @NonNull
  public final TextView lblPhone;

  /**
   * The only field typed as plain View, so this lookup accepts a view of any class under
   * R.id.seperator without a cast failure.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView txtErr;

  @NonNull
  public final TextView txtNumdisplay;

  /**
   * txtErr and txtvwErr are two distinct TextViews under different IDs. Each is looked up and
   * stored on its own.
   */
  @NonNull
  public final TextView txtvwErr;

  /**
   * Stores the arguments unchanged. It does no checks of its own and depends on bind having
   * already rejected every null.
   */
  private ActivityPhoneupdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ClickButton btnContinue, @NonNull RelativeLayout btnRegisterSms,
      @NonNull RelativeLayout btnRegisterWhatsapp, @NonNull TextView btnResend,
      @NonNull TextView btnTxtregisterSms, @NonNull TextView btnTxtregisterWhatsapp,
      @NonNull CountryCodePicker ccp, @NonNull LinearLayout containerPhoneNumber,
      @NonNull EditText edtxtC1, @NonNull EditText edtxtC2, @NonNull EditText edtxtC3,
      @NonNull EditText edtxtC4, @NonNull EditText edtxtPhone, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutNum, @NonNull TextView lblPhone, @NonNull View seperator,
      @NonNull TextView txtErr, @NonNull TextView txtNumdisplay, @NonNull TextView txtvwErr) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnRegisterSms = btnRegisterSms;
    this.btnRegisterWhatsapp = btnRegisterWhatsapp;
    this.btnResend = btnResend;
    this.btnTxtregisterSms = btnTxtregisterSms;
    this.btnTxtregisterWhatsapp = btnTxtregisterWhatsapp;
    this.ccp = ccp;
    this.containerPhoneNumber = containerPhoneNumber;
    this.edtxtC1 = edtxtC1;
    this.edtxtC2 = edtxtC2;
    this.edtxtC3 = edtxtC3;
    this.edtxtC4 = edtxtC4;
    this.edtxtPhone = edtxtPhone;
    this.layoutCode = layoutCode;
    this.layoutNum = layoutNum;
    this.lblPhone = lblPhone;
    this.seperator = seperator;
    this.txtErr = txtErr;
    this.txtNumdisplay = txtNumdisplay;
    this.txtvwErr = txtvwErr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root carries no container layout
   * parameters.
   */
  @NonNull
  public static ActivityPhoneupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than parent. When parent is
    // present, it is still used to generate the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_phoneupdate, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly. Adding after inflation means bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneupdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in field order, and each assigns id first. When several views are absent,
    // the error therefore names the earliest one in this sequence. For example, if both ccp and
    // txt_err are absent, the exception reports R.id.ccp.
    missingId: {
      id = R.id.btn_back;
      // A null result means no view with this ID was found under the root. The generic return is
      // cast to ImageView, so a view of another class here throws ClassCastException rather than
      // taking the missing-view path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ClickButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_register_sms;
      RelativeLayout btnRegisterSms = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSms == null) {
        break missingId;
      }

      id = R.id.btn_register_whatsapp;
      RelativeLayout btnRegisterWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterWhatsapp == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_txtregister_sms;
      TextView btnTxtregisterSms = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtregisterSms == null) {
        break missingId;
      }

      id = R.id.btn_txtregister_whatsapp;
      TextView btnTxtregisterWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtregisterWhatsapp == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.container_phone_number;
      LinearLayout containerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoneNumber == null) {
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

      id = R.id.edtxt_phone;
      EditText edtxtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtxtPhone == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_num;
      LinearLayout layoutNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNum == null) {
        break missingId;
      }

      id = R.id.lbl_phone;
      TextView lblPhone = ViewBindings.findChildViewById(rootView, id);
      if (lblPhone == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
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

      id = R.id.txtvw_err;
      TextView txtvwErr = ViewBindings.findChildViewById(rootView, id);
      if (txtvwErr == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups are non-null. The cast of rootView is what
      // enforces the RelativeLayout root type.
      return new ActivityPhoneupdateBinding((RelativeLayout) rootView, btnBack, btnContinue,
          btnRegisterSms, btnRegisterWhatsapp, btnResend, btnTxtregisterSms, btnTxtregisterWhatsapp,
          ccp, containerPhoneNumber, edtxtC1, edtxtC2, edtxtC3, edtxtC4, edtxtPhone, layoutCode,
          layoutNum, lblPhone, seperator, txtErr, txtNumdisplay, txtvwErr);
    }
    // Runs only after a break, with id still set to the failed lookup. getResourceName produces a
    // readable name for the message and throws Resources.NotFoundException for an ID the resources
    // do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
