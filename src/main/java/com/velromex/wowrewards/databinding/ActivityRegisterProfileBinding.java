/*
 * Wraps the activity_register_profile layout: a RelativeLayout root plus sixteen typed, final
 * references to views inside it. inflate(inflater) delegates to the three-argument inflate, which
 * inflates, optionally attaches, and hands the root to bind; bind locates every id, then calls the
 * private constructor, which only stores them. Because bind is the sole path to an instance, a
 * binding never holds a null reference. The object keeps no other state and none of its fields
 * change after construction.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.CountryCode.CountryCodePicker;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityRegisterProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final WowHeader actionHeaderTutorial;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final CardView cardDataTutorial;

  @NonNull
  public final CardView cardTutorial;

  /**
   * Typed as the app's own CountryCodePicker, so bind fails with ClassCastException if the view
   * under R.id.ccp is some other class.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final LinearLayout containerPhoneNumber;

  @NonNull
  public final LinearLayout containerPhoneNumberTutorial;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final RelativeLayout containerTutorial;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextLastname;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPhone;

  /**
   * Declared as plain View, so unlike the other fields any view class carrying this id satisfies
   * the lookup; only its absence fails bind.
   */
  @NonNull
  public final View viewTutorialContinue;

  /**
   * Private and only called from bind, which has already checked each argument for null.
   */
  private ActivityRegisterProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull WowHeader actionHeaderTutorial,
      @NonNull WowButton btnContinue, @NonNull CardView cardDataTutorial,
      @NonNull CardView cardTutorial, @NonNull CountryCodePicker ccp,
      @NonNull LinearLayout containerPhoneNumber,
      @NonNull LinearLayout containerPhoneNumberTutorial,
      @NonNull CoordinatorLayout containerSnackbar, @NonNull RelativeLayout containerTutorial,
      @NonNull EditText editTextDate, @NonNull EditText editTextEmail,
      @NonNull EditText editTextLastname, @NonNull EditText editTextName,
      @NonNull EditText editTextPhone, @NonNull View viewTutorialContinue) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.actionHeaderTutorial = actionHeaderTutorial;
    this.btnContinue = btnContinue;
    this.cardDataTutorial = cardDataTutorial;
    this.cardTutorial = cardTutorial;
    this.ccp = ccp;
    this.containerPhoneNumber = containerPhoneNumber;
    this.containerPhoneNumberTutorial = containerPhoneNumberTutorial;
    this.containerSnackbar = containerSnackbar;
    this.containerTutorial = containerTutorial;
    this.editTextDate = editTextDate;
    this.editTextEmail = editTextEmail;
    this.editTextLastname = editTextLastname;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.viewTutorialContinue = viewTutorialContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params generated from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so LayoutInflater returns the layout root, not the parent, which
    // is what bind must receive; parent.addView below does the attaching, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds sixteen lookups; each sets id first, so a break exits with id still
    // naming the view that was not found, and the code after the block turns it into the
    // exception.
    missingId: {
      id = R.id.action_header;
      // findChildViewById gives null when no descendant has the id; the result is cast to the
      // local's type, so a wrong class throws ClassCastException rather than breaking out.
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.action_header_tutorial;
      WowHeader actionHeaderTutorial = ViewBindings.findChildViewById(rootView, id);
      if (actionHeaderTutorial == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_data_tutorial;
      CardView cardDataTutorial = ViewBindings.findChildViewById(rootView, id);
      if (cardDataTutorial == null) {
        break missingId;
      }

      id = R.id.card_tutorial;
      CardView cardTutorial = ViewBindings.findChildViewById(rootView, id);
      if (cardTutorial == null) {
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

      id = R.id.container_phone_number_tutorial;
      LinearLayout containerPhoneNumberTutorial = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoneNumberTutorial == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.container_tutorial;
      RelativeLayout containerTutorial = ViewBindings.findChildViewById(rootView, id);
      if (containerTutorial == null) {
        break missingId;
      }

      id = R.id.edit_text_date;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      // Lookups go in alphabetical id order and stop at the first miss: with edit_text_email and
      // edit_text_phone both absent, the break happens here and the message names only
      // edit_text_email.
      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_lastname;
      EditText editTextLastname = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastname == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.view_tutorial_continue;
      View viewTutorialContinue = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorialContinue == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups passed; casting rootView to RelativeLayout is the one
      // check on the root itself.
      return new ActivityRegisterProfileBinding((RelativeLayout) rootView, actionHeader,
          actionHeaderTutorial, btnContinue, cardDataTutorial, cardTutorial, ccp,
          containerPhoneNumber, containerPhoneNumberTutorial, containerSnackbar,
          containerTutorial, editTextDate, editTextEmail, editTextLastname, editTextName,
          editTextPhone, viewTutorialContinue);
    }
    // getResourceName yields the package:type/entry form of the id, giving a readable name in the
    // message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
