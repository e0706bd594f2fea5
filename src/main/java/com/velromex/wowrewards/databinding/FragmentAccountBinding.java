/*
 * Binds the views of the account screen layout to typed final fields, so a caller can reach each
 * widget without doing its own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up every required child by id and fails on the first one it cannot find. Only when all lookups
 * succeed does it call the private constructor with the full set. After that the binding never
 * looks anything up again, so its fields stay tied to the one view tree that was given to bind.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding contract hands
   * back the top of the tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAlseaWork;

  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout btnEditAccount;

  @NonNull
  public final RelativeLayout btnGenerateCrash;

  @NonNull
  public final RelativeLayout btnLoyaltyCards;

  @NonNull
  public final RelativeLayout btnOpenPayCards;

  @NonNull
  public final WowButton btnSave;

  @NonNull
  public final RelativeLayout btnSavedPlaces;

  @NonNull
  public final RelativeLayout btnSignOut;

  @NonNull
  public final RelativeLayout btnUnify;

  @NonNull
  public final RelativeLayout btnUpdate;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Country code selector from the com.hbb20 library; the binding only holds the reference and
   * does not configure it.
   */
  @NonNull
  public final CountryCodePicker ccp;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout containerAccount;

  @NonNull
  public final RelativeLayout containerButtonUnify;

  @NonNull
  public final LinearLayout containerEdit;

  @NonNull
  public final LinearLayout containerMenu;

  @NonNull
  public final LinearLayout containerName;

  @NonNull
  public final LinearLayout containerPhoneNumber;

  @NonNull
  public final EditText edtxtDate;

  /**
   * Typed as TextView although it is named like the EditText fields, so callers get only TextView
   * methods here unless they cast.
   */
  @NonNull
  public final TextView edtxtPhone;

  @NonNull
  public final ImageView imgLoyaltyCards;

  @NonNull
  public final ImageView imgOpenPayCards;

  @NonNull
  public final RelativeLayout layoutDate;

  @NonNull
  public final RelativeLayout layoutFaq;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutSupport;

  @NonNull
  public final RelativeLayout layoutTerms;

  @NonNull
  public final TextView lblGenerateCrash;

  @NonNull
  public final TextView lblLoyaltyCards;

  @NonNull
  public final TextView lblMySavedCards;

  @NonNull
  public final TextView lblMySavedPlaces;

  @NonNull
  public final TextView lblOpenPayCards;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtSecondName;

  @NonNull
  public final EditText txtSecondSurname;

  @NonNull
  public final EditText txtSurname;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final WowHeader wowHeader;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null. Argument order must match the call at the end of bind exactly. Many
   * neighbouring parameters share a type, so a swapped pair would still compile but bind the wrong
   * views.
   */
  private FragmentAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAlseaWork, @NonNull RelativeLayout btnDelete,
      @NonNull RelativeLayout btnEditAccount, @NonNull RelativeLayout btnGenerateCrash,
      @NonNull RelativeLayout btnLoyaltyCards, @NonNull RelativeLayout btnOpenPayCards,
      @NonNull WowButton btnSave, @NonNull RelativeLayout btnSavedPlaces,
      @NonNull RelativeLayout btnSignOut, @NonNull RelativeLayout btnUnify,
      @NonNull RelativeLayout btnUpdate, @NonNull CalendarView calendarView,
      @NonNull CountryCodePicker ccp, @NonNull RelativeLayout containerAccount,
      @NonNull RelativeLayout containerButtonUnify, @NonNull LinearLayout containerEdit,
      @NonNull LinearLayout containerMenu, @NonNull LinearLayout containerName,
      @NonNull LinearLayout containerPhoneNumber, @NonNull EditText edtxtDate,
      @NonNull TextView edtxtPhone, @NonNull ImageView imgLoyaltyCards,
      @NonNull ImageView imgOpenPayCards, @NonNull RelativeLayout layoutDate,
      @NonNull RelativeLayout layoutFaq, @NonNull RelativeLayout layoutPrivacy,
      @NonNull RelativeLayout layoutSupport, @NonNull RelativeLayout layoutTerms,
      @NonNull TextView lblGenerateCrash, @NonNull TextView lblLoyaltyCards,
      @NonNull TextView lblMySavedCards, @NonNull TextView lblMySavedPlaces,
      @NonNull TextView lblOpenPayCards, @NonNull EditText txtEmail,
      @NonNull EditText txtFirstName, @NonNull TextView txtHeader, @NonNull EditText txtPassword,
      @NonNull EditText txtSecondName, @NonNull EditText txtSecondSurname,
      @NonNull EditText txtSurname, @NonNull TextView txtVersion, @NonNull WowHeader wowHeader) {
    // Plain reference assignments: no view is touched, configured or given listeners here.
    this.rootView = rootView;
    this.btnAlseaWork = btnAlseaWork;
    this.btnDelete = btnDelete;
    this.btnEditAccount = btnEditAccount;
    this.btnGenerateCrash = btnGenerateCrash;
    this.btnLoyaltyCards = btnLoyaltyCards;
    this.btnOpenPayCards = btnOpenPayCards;
    this.btnSave = btnSave;
    this.btnSavedPlaces = btnSavedPlaces;
    this.btnSignOut = btnSignOut;
    this.btnUnify = btnUnify;
    this.btnUpdate = btnUpdate;
    this.calendarView = calendarView;
    this.ccp = ccp;
    this.containerAccount = containerAccount;
    this.containerButtonUnify = containerButtonUnify;
    this.containerEdit = containerEdit;
    this.containerMenu = containerMenu;
    this.containerName = containerName;
    this.containerPhoneNumber = containerPhoneNumber;
    this.edtxtDate = edtxtDate;
    this.edtxtPhone = edtxtPhone;
    this.imgLoyaltyCards = imgLoyaltyCards;
    this.imgOpenPayCards = imgOpenPayCards;
    this.layoutDate = layoutDate;
    this.layoutFaq = layoutFaq;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutSupport = layoutSupport;
    this.layoutTerms = layoutTerms;
    this.lblGenerateCrash = lblGenerateCrash;
    this.lblLoyaltyCards = lblLoyaltyCards;
    this.lblMySavedCards = lblMySavedCards;
    this.lblMySavedPlaces = lblMySavedPlaces;
    this.lblOpenPayCards = lblOpenPayCards;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtHeader = txtHeader;
    this.txtPassword = txtPassword;
    this.txtSecondName = txtSecondName;
    this.txtSecondSurname = txtSecondSurname;
    this.txtSurname = txtSurname;
    this.txtVersion = txtVersion;
    this.wowHeader = wowHeader;
  }

  /**
   * Satisfies ViewBinding by returning the RelativeLayout that bind received as its root, the same
   * object held in containerAccount.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for when there is no parent: it delegates with a null parent and no attaching, so the
   * inflater has no parent to build layout params for the root from.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives parent so it can build the
    // root's layout params from it. Attaching is done separately below, so the same root object
    // reaches bind either way.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // The root is added as the last child of parent before bind runs. If bind then throws for a
    // missing view, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the fresh tree after any attaching, so both inflate forms and direct callers
    // of bind share one validation path.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, which must contain every id checked here. A root that is
   * not a RelativeLayout fails at the cast further down with ClassCastException, unless a missing
   * view is reported first.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Labeled block: any break jumps past the return to the error code after the block, with id
    // still holding the id whose lookup just failed. Lookups run in field declaration order, so
    // only the first missing view in that order is reported.
    missingId: {
      id = R.id.btnAlseaWork;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has this id.
      RelativeLayout btnAlseaWork = ViewBindings.findChildViewById(rootView, id);
      if (btnAlseaWork == null) {
        break missingId;
      }

      // Example: if the layout lacks btn_delete, the lookup above succeeds, id becomes
      // R.id.btn_delete, this lookup returns null, and the break leaves that id in place for the
      // message after the block.
      id = R.id.btn_delete;
      RelativeLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit_account;
      RelativeLayout btnEditAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAccount == null) {
        break missingId;
      }

      id = R.id.btn_generate_crash;
      RelativeLayout btnGenerateCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateCrash == null) {
        break missingId;
      }

      id = R.id.btn_loyalty_cards;
      RelativeLayout btnLoyaltyCards = ViewBindings.findChildViewById(rootView, id);
      if (btnLoyaltyCards == null) {
        break missingId;
      }

      id = R.id.btn_open_pay_cards;
      RelativeLayout btnOpenPayCards = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPayCards == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The found view is cast to the declared type by this assignment, so a view of another class
      // carrying this id would throw ClassCastException rather than being reported as missing.
      WowButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_saved_places;
      RelativeLayout btnSavedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (btnSavedPlaces == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      RelativeLayout btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btn_unify;
      RelativeLayout btnUnify = ViewBindings.findChildViewById(rootView, id);
      if (btnUnify == null) {
        break missingId;
      }

      id = R.id.btn_update;
      RelativeLayout btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Same pattern as above: set id, look up, break on null.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      // The root itself fills the containerAccount slot, so id is not updated here and no
      // missing-view report can ever name it. A root of another view class fails at this cast.
      RelativeLayout containerAccount = (RelativeLayout) rootView;

      id = R.id.container_button_unify;
      RelativeLayout containerButtonUnify = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonUnify == null) {
        break missingId;
      }

      id = R.id.container_edit;
      LinearLayout containerEdit = ViewBindings.findChildViewById(rootView, id);
      if (containerEdit == null) {
        break missingId;
      }

      id = R.id.container_menu;
      LinearLayout containerMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerMenu == null) {
        break missingId;
      }

      id = R.id.container_name;
      LinearLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.container_phone_number;
      LinearLayout containerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edtxt_date;
      EditText edtxtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtxtDate == null) {
        break missingId;
      }

      // Assigned to a TextView variable, so an EditText or any other TextView subclass with this
      // id passes the lookup.
      id = R.id.edtxt_phone;
      TextView edtxtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtxtPhone == null) {
        break missingId;
      }

      id = R.id.img_loyalty_cards;
      ImageView imgLoyaltyCards = ViewBindings.findChildViewById(rootView, id);
      if (imgLoyaltyCards == null) {
        break missingId;
      }

      id = R.id.img_open_pay_cards;
      ImageView imgOpenPayCards = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenPayCards == null) {
        break missingId;
      }

      id = R.id.layout_date;
      RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_faq;
      RelativeLayout layoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaq == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      RelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_support;
      RelativeLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      RelativeLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.lbl_generate_crash;
      TextView lblGenerateCrash = ViewBindings.findChildViewById(rootView, id);
      if (lblGenerateCrash == null) {
        break missingId;
      }

      id = R.id.lbl_loyalty_cards;
      TextView lblLoyaltyCards = ViewBindings.findChildViewById(rootView, id);
      if (lblLoyaltyCards == null) {
        break missingId;
      }

      id = R.id.lbl_my_saved_cards;
      TextView lblMySavedCards = ViewBindings.findChildViewById(rootView, id);
      if (lblMySavedCards == null) {
        break missingId;
      }

      id = R.id.lbl_my_saved_places;
      TextView lblMySavedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (lblMySavedPlaces == null) {
        break missingId;
      }

      id = R.id.lbl_open_pay_cards;
      TextView lblOpenPayCards = ViewBindings.findChildViewById(rootView, id);
      if (lblOpenPayCards == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_first_name;
      EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_password;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_second_name;
      EditText txtSecondName = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondName == null) {
        break missingId;
      }

      id = R.id.txt_second_surname;
      EditText txtSecondSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondSurname == null) {
        break missingId;
      }

      id = R.id.txt_surname;
      EditText txtSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtSurname == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every required view was found under the root.
      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and containerAccount fields end up holding
      // the same object.
      return new FragmentAccountBinding((RelativeLayout) rootView, btnAlseaWork, btnDelete,
          btnEditAccount, btnGenerateCrash, btnLoyaltyCards, btnOpenPayCards, btnSave,
          btnSavedPlaces, btnSignOut, btnUnify, btnUpdate, calendarView, ccp, containerAccount,
          containerButtonUnify, containerEdit, containerMenu, containerName, containerPhoneNumber,
          edtxtDate, edtxtPhone, imgLoyaltyCards, imgOpenPayCards, layoutDate, layoutFaq,
          layoutPrivacy, layoutSupport, layoutTerms, lblGenerateCrash, lblLoyaltyCards,
          lblMySavedCards, lblMySavedPlaces, lblOpenPayCards, txtEmail, txtFirstName, txtHeader,
          txtPassword, txtSecondName, txtSecondSurname, txtSurname, txtVersion, wowHeader);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the view instead of giving a bare number. For an id the resources do not
    // know, it would itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view. If several are absent, each run names just one, so
    // fixing one can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
