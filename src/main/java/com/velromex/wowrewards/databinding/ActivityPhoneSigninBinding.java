/*
 * Binds the activity_phone_signin views to typed fields: a phone entry with a country code picker,
 * SMS and WhatsApp register buttons with their labels, and a snackbar container. inflate builds
 * the tree and passes it to bind. bind finds twelve required children in a fixed order and throws
 * NullPointerException for the first absent id. The root must be a RelativeLayout. All fields are
 * final and set once by the private constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.CountryCode.CountryCodePicker;

/**
 * A view binding class for the layout `activity_phone_signin.xml`.
 */
public final class ActivityPhoneSigninBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout btnRegisterSms;

  @NonNull
  public final RelativeLayout btnRegisterWhatsapp;

  @NonNull
  public final TextView btnTxtregisterSms;

  @NonNull
  public final TextView btnTxtregisterWhatsapp;

  /**
   * Typed as the project's CountryCodePicker widget, so a view with id ccp of another class makes
   * bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerPhoneNumber;

  /**
   * Snackbar searches upward from the view it is given for a CoordinatorLayout, so passing this
   * view, or a view inside it, lets a snackbar use coordinator behavior within this area.
   */
  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final TextView title;

  /**
   * Private so only bind creates instances. Several parameters share the types TextView,
   * RelativeLayout and LinearLayout, so their argument order in bind must match this list exactly.
   */
  private ActivityPhoneSigninBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull ImageView back,
      @NonNull RelativeLayout btnRegisterSms, @NonNull RelativeLayout btnRegisterWhatsapp,
      @NonNull TextView btnTxtregisterSms, @NonNull TextView btnTxtregisterWhatsapp,
      @NonNull CountryCodePicker ccp, @NonNull LinearLayout containerButtons,
      @NonNull LinearLayout containerPhoneNumber, @NonNull CoordinatorLayout containerSnackbar,
      @NonNull EditText editTextPhone, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.btnRegisterSms = btnRegisterSms;
    this.btnRegisterWhatsapp = btnRegisterWhatsapp;
    this.btnTxtregisterSms = btnTxtregisterSms;
    this.btnTxtregisterWhatsapp = btnTxtregisterWhatsapp;
    this.ccp = ccp;
    this.containerButtons = containerButtons;
    this.containerPhoneNumber = containerPhoneNumber;
    this.containerSnackbar = containerSnackbar;
    this.editTextPhone = editTextPhone;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false only so the inflater can build matching layout
    // params; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_phone_signin, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSigninBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id naming the view just tried, skipping the
    // constructor call. For example, if both back and ccp are absent, back is checked earlier, so
    // only back is reported.
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      // The ids btn_txtregister_sms and btn_txtregister_whatsapp differ from the button ids above,
      // so the labels and their button containers are separate views.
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

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_phone_number;
      LinearLayout containerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // children were found.
      return new ActivityPhoneSigninBinding((RelativeLayout) rootView, actionBar, back,
          btnRegisterSms, btnRegisterWhatsapp, btnTxtregisterSms, btnTxtregisterWhatsapp, ccp,
          containerButtons, containerPhoneNumber, containerSnackbar, editTextPhone, title);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads,
    // for example, as ending in id/edit_text_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
