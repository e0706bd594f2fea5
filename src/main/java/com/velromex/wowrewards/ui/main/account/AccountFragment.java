/*
 * Drives the account screen: a menu of account rows plus a slide-up profile panel that switches
 * between read-only and edit mode and saves changes to the server. onCreateView binds the views
 * and click handlers, fills the profile fields from AppInfo's stored user in updateUI, and starts
 * with the panel hidden. Saving validates the form, optionally confirms and checks a changed email
 * with UserHelper.emailValidation, then sends a JSON update through UserHelper.update and reloads
 * the stored user. Shared Session fields carry navigation state in and out: the previous page,
 * pending deep links and the page a support row should open. Camera and gallery results arrive in
 * onActivityResult and are kept as a scaled bitmap that the next profile save uploads.
 */
package com.velromex.wowrewards.ui.main.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.PaymentType;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.gps.PermissionsManager;
import com.velromex.wowrewards.helper.ImageHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.User;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.card.CardListActivity;
import com.velromex.wowrewards.ui.main.account.card.LoyaltyCardListActivity;
import com.velromex.wowrewards.ui.main.account.unify.ConfirmUnifyAccountsFragment;
import com.velromex.wowrewards.ui.main.account.unify.UnifyEmailActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateInputMask;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.PhoneNumberUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.UriUtil;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ConfirmAlert;
import com.velromex.wowrewards.widget.WowHeader;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one onClick dispatches every row and button by view
 * id; the MainActivity host is stored in the inherited activity field by onAttach.
 */
public class AccountFragment extends BaseFragment
        implements View.OnClickListener {

    private WowHeader wowHeader;
    /**
     * Menu rows; btnGenerateCrash is shown only for two fixed tester accounts, and the unify row's
     * wrapper containerButtonUnify follows Config.SHOW_MERGE_ACCOUNT.
     */
    private RelativeLayout btnEditProfile, btnOpenPayCards, btnSavedPlaces, btnUpdate, btnGenerateCrash, btnUnify,
            btnAlseaWork;
    private RelativeLayout btnSignOut;

    private RelativeLayout btnTerms, btnSupport, btnPrivacy, btnFaq, btnLoyaltyCards;

    /**
     * btnSave and btnDelete are never visible together: enableEdit shows btnSave in edit mode and
     * btnDelete (with btnUpdate) in read-only mode, and onClickBtnBack reads btnSave's visibility
     * to tell which mode is active.
     */
    private View btnSave, btnDelete;

    private LinearLayout containerEdit, containerMenu, containerPhoneNUmber;
    private TextView txtHeader, txtPhone, txtVersion, lblMySavedCards,
            lblOpenPayCards, lblMySavedPlaces, lblSignOut;

    private EditText txtFirstName, txtSecondName, txtSurname, txtSecondSurname, txtEmail, txtPassword, txtBirthday;
    private RelativeLayout containerAccount;
    private CountryCodePicker ccp;
    /**
     * Set true just before PhoneUpdateActivity starts, so the next onResume refreshes only the
     * phone line and keeps the profile panel open; enableEdit and onResume reset it to false.
     */
    private Boolean isSMS = false;
    /**
     * True while the profile panel (containerEdit) is shown; decides whether back closes the panel
     * or returns home.
     */
    private boolean isShowedEditPan = false;
    /**
     * Snapshots of the stored user's email and phone taken by each updateUI; onClickSaveProfile
     * compares the entered values against them to decide whether a confirmation and server email
     * check come before the update.
     */
    String oldEmail = "";
    String oldPhoneNumber = "";
    private View containerButtonUnify;

    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setCurFragment(this);

        EventsImpl.getInstance().screenView(Events.ScreenView.MY_ACCOUNT.screenName,
                this.getClass().getSimpleName());

        final View viewAccount = inflater.inflate(R.layout.fragment_account, container, false);

        containerAccount = (RelativeLayout) viewAccount.findViewById(R.id.container_account);

        wowHeader = viewAccount.findViewById(R.id.wow_header);
        // The header's left button uses the same step-by-step back logic as onNavigateBack.
        wowHeader.setOnClickLeftListener(this::onClickBtnBack);

        btnEditProfile = (RelativeLayout) viewAccount.findViewById(R.id.btn_edit_account);
        btnOpenPayCards = (RelativeLayout) viewAccount.findViewById(R.id.btn_open_pay_cards);
        btnLoyaltyCards = (RelativeLayout) viewAccount.findViewById(R.id.btn_loyalty_cards);
        btnSavedPlaces = (RelativeLayout) viewAccount.findViewById(R.id.btn_saved_places);
        btnTerms = (RelativeLayout) viewAccount.findViewById(R.id.layout_terms);
        btnPrivacy = (RelativeLayout) viewAccount.findViewById(R.id.layout_privacy);
        btnSupport = (RelativeLayout) viewAccount.findViewById(R.id.layout_support);
        btnFaq = (RelativeLayout) viewAccount.findViewById(R.id.layout_faq);
        btnGenerateCrash = (RelativeLayout) viewAccount.findViewById(R.id.btn_generate_crash);
        btnUnify = (RelativeLayout) viewAccount.findViewById(R.id.btn_unify);
        containerButtonUnify = viewAccount.findViewById(R.id.container_button_unify);
        btnAlseaWork = viewAccount.findViewById(R.id.btnAlseaWork);
        btnSignOut = (RelativeLayout) viewAccount.findViewById(R.id.btn_sign_out);
        containerEdit = (LinearLayout) viewAccount.findViewById(R.id.container_edit);
        containerMenu = (LinearLayout) viewAccount.findViewById(R.id.container_menu);
        txtHeader = (TextView) viewAccount.findViewById(R.id.txt_header);

        txtFirstName = (EditText) viewAccount.findViewById(R.id.txt_first_name);
        txtSecondName = (EditText) viewAccount.findViewById(R.id.txt_second_name);
        txtSurname = (EditText) viewAccount.findViewById(R.id.txt_surname);
        txtSecondSurname = (EditText) viewAccount.findViewById(R.id.txt_second_surname);
        txtEmail = (EditText) viewAccount.findViewById(R.id.txt_email);
        txtPassword = (EditText) viewAccount.findViewById(R.id.txt_password);
        containerPhoneNUmber = (LinearLayout) viewAccount.findViewById(R.id.container_phone_number);
        ccp = (CountryCodePicker) viewAccount.findViewById(R.id.ccp);
        txtPhone = (TextView) viewAccount.findViewById(R.id.edtxt_phone);
        txtBirthday = (EditText) viewAccount.findViewById(R.id.edtxt_date);
        txtVersion = (TextView) viewAccount.findViewById(R.id.txtVersion);
        btnUpdate = (RelativeLayout) viewAccount.findViewById(R.id.btn_update);

        btnSave = viewAccount.findViewById(R.id.btn_save);
        btnDelete = viewAccount.findViewById(R.id.btn_delete);

        btnEditProfile.setOnClickListener(this);
        btnOpenPayCards.setOnClickListener(this);
        btnLoyaltyCards.setOnClickListener(this);
        btnSavedPlaces.setOnClickListener(this);
        btnTerms.setOnClickListener(this);
        btnSupport.setOnClickListener(this);
        btnFaq.setOnClickListener(this);
        btnAlseaWork.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);
        btnSignOut.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        txtPhone.setOnClickListener(this);
        btnGenerateCrash.setOnClickListener(this);
        btnUnify.setOnClickListener(this);

        // The mask is created for txtBirthday and not stored; nothing here references the instance
        // again.
        new DateInputMask(txtBirthday);
        txtBirthday.addTextChangedListener(watcherBirthday);

        // When Config.IS_ENABLE_OPEN_PAY is false the payment-cards row is removed from the layout
        // (GONE, not INVISIBLE).
        if (!Config.IS_ENABLE_OPEN_PAY) {
            btnOpenPayCards.setVisibility(View.GONE);
        }

        // The version label comes from a literal string, not from the package info.
        txtVersion.setText(getString(R.string.lbl_version, "23.12.01"));

        showTabBar();
        updateUI();
        // Duration 0 makes the first collapse instant; it also leaves edit mode and shows the tab
        // bar, so the screen opens on the menu.
        hideContainerEdit(0);

        return viewAccount;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so updateUI's check for a CHECKOUT previous page has already
        // seen the value left by the previous screen before it is cleared here.
        Session.getInstance().setPrevPage(Consts.Page.NONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        hideCart();

        // Returning from PhoneUpdateActivity (isSMS true) only the phone text is refreshed from
        // the stored user, so the open panel and any in-progress edits stay; every other resume
        // collapses the panel.
        if (!isSMS) {
            hideContainerEdit(0);
        } else {
            User user = AppInfo.getInstance().user();
            txtPhone.setText("+" + user.phoneCode() + " |  " + user.phoneNumber());
            isSMS = false;
        }

        // The REWARD request is consumed (reset to NONE) before switching tabs, so it fires only
        // once.
        if (Session.getInstance().page() == Consts.Page.REWARD) {
            Session.getInstance().setPage(Consts.Page.NONE);
            changeTab(Tab.REWARD);
        }

        goDeepLink();
    }

    private void goDeepLink() {
        // deepEditProf is a string flag compared with "true" and opens the profile in edit mode;
        // deepProfile is a boolean that opens it read-only. Either way resetDeepLinks clears the
        // deep-link fields so the next onResume does not reopen the panel.
        if (Session.getInstance().deepEditProf().equals("true")) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.PROFILE.event);
            onClickBtnEdit();
            onClickUpdate();
            resetDeepLinks();
        } else if (Session.getInstance().deepProfile()) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.PROFILE.event);
            onClickBtnEdit();
            resetDeepLinks();
        }
    }

    /**
     * Copies the stored user into the form and records oldEmail/oldPhoneNumber; it runs on create
     * and after each save attempt, so it also discards unsaved edits.
     */
    private void updateUI() {
        User user = AppInfo.getInstance().user();

        oldEmail = user.email();
        oldPhoneNumber = user.phoneNumber();

        txtEmail.setText(user.email());
        txtBirthday.setText(StringUtils.formatStringDateToShow(user.Birthdate()));
        // The phone is shown as "+<code> |  <number>", e.g. code 52 and number 5512345678 give
        // "+52 |  5512345678"; onClickSaveProfile parses the number back out of this text.
        txtPhone.setText("+" + user.phoneCode() + " |  " + user.phoneNumber());
        txtFirstName.setText(user.fName());
        txtSurname.setText(user.lName());
        txtPassword.setText(AppInfo.getInstance().password());

        // A code of 0 or less leaves the picker's default country. Code 1 is shared by several
        // countries, so the ISO country is resolved from the number itself to select the right
        // one.
        if (user.phoneCode() > 0) {
            ccp.setCountryForPhoneCode(user.phoneCode());
            if (user.phoneCode() == 1) {
                String iso = PhoneNumberUtils.getInstance().getCountryIsoCode(user.phoneNumber());
                ccp.setCountryForNameCode(iso);
            }
        }

        // Arriving from checkout, the screen forwards straight to the address fragment and returns
        // early, so the crash and unify row visibility below is not updated in that case; prevPage
        // stays CHECKOUT for the address screen.
        if (Session.getInstance().prevPage() == Consts.Page.CHECKOUT) {
            Session.getInstance().setPrevPage(Consts.Page.CHECKOUT);
            onChangeFragment(R.id.fragment_address, Consts.Page.ADDRESS);
            return;
        }

        // The crash row is visible only when the stored email, lowercased with Locale.ROOT,
        // matches one of two fixed tester addresses.
        if (user.email().toLowerCase(Locale.ROOT).equals("tester1@qa.example"))   {
            btnGenerateCrash.setVisibility(View.VISIBLE);
        } else if (user.email().toLowerCase(Locale.ROOT).equals("tester2@qa.example"))   {
            btnGenerateCrash.setVisibility(View.VISIBLE);
        } else {
            btnGenerateCrash.setVisibility(View.GONE);
        }

        containerButtonUnify.setVisibility(Config.SHOW_MERGE_ACCOUNT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is MainActivity; any other Activity host throws
        // ClassCastException here.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Back steps out one level at a time: edit mode to read-only profile, read-only profile to
     * menu (300 ms slide), menu to the home fragment and home tab.
     */
    private void onClickBtnBack() {
        if (isShowedEditPan) {
            if (btnSave.getVisibility() == View.VISIBLE) {
                enableEdit(false);
            } else {
                hideContainerEdit(300);
            }
        } else {
            onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
            changeTab(Tab.HOME);
        }
    }

    @Override
    public void onClick(View v) {

        // Runs before dispatch for every click, including save and the crash row.
        Utils.preventDoubleClick(v);

        int id = v.getId();
        if (id == R.id.btn_edit_account) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.PROFILE.event);
            onClickBtnEdit();

        } else if (id == R.id.btn_open_pay_cards) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.PAYMENT_METHODS.event);
            onClickBtnOpenPayCards();

        } else if (id == R.id.btn_loyalty_cards) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.WOW_CARD.event);
            onClickBtnLoyatyCards();

        } else if (id == R.id.btn_saved_places) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.ADDRESS.event);
            onClickBtnSavedPlaces();

        } else if (id == R.id.btn_update) {
            onClickUpdate();

        } else if (id == R.id.btn_save) {
            onClickSaveProfile();

        } else if (id == R.id.btn_delete) {
            onClickDeleteProfile();
        } else if (id == R.id.btn_unify) {
            onClickUnifyAccount();
        } else if (id == R.id.edtxt_phone) {
            onClickSMS();

        } else if (id == R.id.btnAlseaWork) {
            onClickWorkInAlsea();

        } else if (id == R.id.btn_sign_out) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.EXIT.event);
            onClickBtnSignOut();

        } else if (id == R.id.layout_terms) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.TERMS.event);
            onClickSupport(Consts.Page.TERMS);

        } else if (id == R.id.layout_support) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.HELP.event);
            onClickSupport(Consts.Page.SUPPORT);

        } else if (id == R.id.layout_privacy) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.PRIVACY.event);
            onClickSupport(Consts.Page.PRIVACY);

        } else if (id == R.id.layout_faq) {
            EventsImpl.getInstance().clickMyAccountMenu(Events.MenuSelected.FAQ.event);
            onClickSupport(Consts.Page.FAQ);
        } else if (id == R.id.btn_generate_crash) {
            throw new RuntimeException("Test crash generated by the development team");
        }
    }

    private void onClickBtnEdit() {
        onClickBtnEdit(true);
    }

    /**
     * Opens the profile panel in read-only mode; the flag lets showProfile open it without
     * reporting a MY_PROFILE screen view.
     */
    private void onClickBtnEdit(boolean withScreenViewReport) {
        enableEdit(false);
        showContainerEdit();
        if (withScreenViewReport) {
            EventsImpl.getInstance().screenView(Events.ScreenView.MY_PROFILE.screenName,
                    this.getClass().getSimpleName());
        }
    }

    /**
     * Terms, support, privacy and FAQ all open the same fragment; the requested page travels
     * through Session, so it must be set before the fragment change.
     */
    private void onClickSupport(final Consts.Page page) {
        Session.getInstance().setPage(page);
        onChangeFragment(R.id.fragment_editaccount, Consts.Page.ACCOUNT);
    }

    /**
     * PaymentType.OPEN_PAY and prevPage ACCOUNT are stored in Session before CardListActivity
     * starts, for that screen to read.
     */
    private void onClickBtnOpenPayCards() {
        Session.getInstance().setPrevPage(Consts.Page.ACCOUNT);
        Session.getInstance().setPaymentType(PaymentType.OPEN_PAY);
        startActivity(new Intent(activity, CardListActivity.class));
    }

    private void onClickBtnLoyatyCards() {
        startActivity(new Intent(activity, LoyaltyCardListActivity.class));
    }

    /**
     * prevPage ACCOUNT and the address-button flag are set in Session before switching, so the
     * address screen knows it was opened from here.
     */
    private void onClickBtnSavedPlaces() {
        Session.getInstance().setPrevPage(Consts.Page.ACCOUNT);
        Session.getInstance().setIsClickedAddressButton(true);
        onChangeFragment(R.id.fragment_address, Consts.Page.ADDRESS);
    }

    private void onClickImageAvatar() {
        onImageSelect();
    }

    private void onClickWorkInAlsea() {
        Session.getInstance().setPrevPage(Consts.Page.ACCOUNT);
        Session.getInstance().setIsClickedAddressButton(true);
        onChangeFragment(R.id.workAlseaFragment, Consts.Page.NONE);
    }

    private void onClickBtnSignOut() {
        loginManagerLogOut();
    }

    private void onClickUpdate() {
        enableEdit(true);
    }

    /**
     * prevPage ACCOUNT is recorded for PhoneUpdateActivity, and isSMS tells onResume to refresh
     * the phone text when the user comes back.
     */
    private void onClickSMS() {
        isSMS = true;
        Session.getInstance().setPrevPage(Consts.Page.ACCOUNT);
        startActivity(new Intent(activity, PhoneUpdateActivity.class));
    }

    /**
     * Validates in a fixed order and stops at the first failure with a message: first name,
     * surname and email (blank after trim), phone, birthdate format, then password rules only if
     * the password changed. It then either asks for confirmation plus an email check or updates
     * directly.
     */
    private void onClickSaveProfile() {

        String firstName = txtFirstName.getText().toString();
        String secondName = txtSecondName.getText().toString();
        String surname = txtSurname.getText().toString();
        String secondSurname = txtSecondSurname.getText().toString();
        String email = txtEmail.getText().toString();
        String phoneCode = ccp.getSelectedCountryCode();

        // String.split takes a regex, and " | " is the alternation of two single spaces, so the
        // text is split on every space and the last piece is the number. "+52 |  5512345678"
        // yields "+52", "|", "", "5512345678", giving phone "5512345678"; an empty field yields ""
        // and fails the phone check below.
        String phone = txtPhone.getText().toString().split(" | ")[txtPhone.getText().toString().split(" | ").length - 1];
        String password = txtPassword.getText().toString();
        String birthdate = txtBirthday.getText().toString();

        // The code is parsed before the checks below; Integer.parseInt throws
        // NumberFormatException for a non-numeric string.
        int countryCode = Integer.parseInt(phoneCode);

        if (firstName.trim().isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_enter_first_name, null);
            return;
        }

        if (surname.trim().isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_enter_surname, null);
            return;
        }

        if (email.trim().isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_enter_email, null);
            return;
        }

        if (phone.isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_enter_phone, null);
            return;
        }

        if (!Utils.isValidDate(birthdate)) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_error_invalid_dob, null);
            return;
        }

        // Password rules (length, a digit, a letter) apply only when the field is non-blank and
        // differs from the stored password, so leaving the prefilled password untouched skips
        // them.
        if (StringUtils.isNotBlank(password) && !password.equals(AppInfo.getInstance().password())) {
            boolean isPassLong = Utils.passLONG(password);
            boolean isPassNum = Utils.passHasNumber(password);
            boolean isPassLet = Utils.passHasLETTER(password);
            if (!isPassLong || !isPassNum || !isPassLet) {
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_error_invalid_password, null);
                return;
            }
        }

        // Both confirm branches run whenever a previous email exists and the entered email differs
        // from it, whatever the phone; confirming validates the new email on the server before
        // updating. An unchanged email, or an empty oldEmail, saves directly. The lambda captures
        // the values read above, so edits made while the alert is open are not sent.
        if (!oldEmail.equals("") && !oldPhoneNumber.equals("") && !email.equals(oldEmail) && !phone.equals(oldPhoneNumber)) {
            ConfirmAlert toast = new ConfirmAlert(activity);
            toast.setMessage(R.string.msg_confirm_edit_profile);
            toast.setOnClickListener(() -> checkEmail(firstName, secondName, surname, secondSurname, email, phone, countryCode, password, birthdate));
            toast.show();
        } else if (!oldEmail.equals("") && !email.equals(oldEmail)) {
            ConfirmAlert toast = new ConfirmAlert(activity);
            toast.setMessage(R.string.msg_confirm_edit_profile);
            toast.setOnClickListener(() -> checkEmail(firstName, secondName, surname, secondSurname, email, phone, countryCode, password, birthdate));
            toast.show();
        } else {
            updateUser(firstName, secondName, surname, secondSurname, email, phone, countryCode, password, birthdate);
        }

    }

    private void onClickDeleteProfile() {
        deleteAccount();
    }

    private void onClickUnifyAccount() {
        // The first callback opens UnifyEmailActivity and the second does nothing; each returns
        // null as its result.
        ConfirmUnifyAccountsFragment dialog = new ConfirmUnifyAccountsFragment(
                () -> {
                    startActivity(new Intent(activity, UnifyEmailActivity.class));
                    return null;
                },
                () -> null
        );

        dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Shows the progress indicator and asks the server to validate the new email; on success
     * updateUser continues with the same values and its callbacks dismiss the progress, on failure
     * the email field is restored to oldEmail and the server message is shown.
     */
    private void checkEmail(final String firstName, final String secondName, final String surname, final String secondSurname, final String email, final String phone, final int countryCode, final String password, final String birthdate) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        Utils.showProgress(activity);
        UserHelper.getInstance().emailValidation(params, new BaseListener() {
            @Override
            public void onSuccess() {
                updateUser(firstName, secondName, surname, secondSurname, email, phone, countryCode, password, birthdate);
            }

            @Override
            public void onFailed(int errorType, final String errMsg) {
                txtEmail.setText(oldEmail);
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), errMsg, null);
            }
        });
    }

    /**
     * Builds the JSON update body from the validated values and sends it for the stored user's id.
     */
    private void updateUser(final String firstName, final String secondName, final String surname, final String secondSurname, final String email, final String phone, final int countryCode, final String password, final String birthdate) {


        //update user
        JSONObject params = new JSONObject();
        try {
            params.put("name", firstName);
            params.put("middle_name", secondName);
            params.put("lastname", surname);
            params.put("second_lastname", secondSurname);
            params.put("email", email);
            params.put("cellphone", phone);
            params.put("country_phone_code", countryCode);

            // The password is sent only when non-blank and different from the stored one, so an
            // untouched prefilled password is not resent.
            if (StringUtils.isNotBlank(password)) {
                if (!password.equals(AppInfo.getInstance().password())) {
                    params.put("password", password);
                }
            }

            if (StringUtils.isNotBlank(birthdate)) {
                // The displayed date is converted with formatStringDateToSend before sending; a
                // blank birthdate is left out.
                params.put("birthdate", StringUtils.formatStringDateToSend(birthdate));
            }

            // A photo picked earlier (m_bpPhoto) is attached as JPEG at quality 80, Base64-encoded
            // with Base64.DEFAULT behind a data-URI prefix.
            if (m_bpPhoto != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                m_bpPhoto.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.close();
                String imageBase64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                params.put("photo", "data:image/png;base64," + imageBase64);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        UserHelper.getInstance().update(AppInfo.getInstance().user().getId(), params, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                AppInfo.getInstance().setEmail(email);
                if (StringUtils.isNotBlank(password)) {
                    AppInfo.getInstance().setPassword(password);
                }
                AppInfo.getInstance().save();
                enableEdit(false);
                updateUI();
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_success, null);
            }

            @Override
            public void onFailed(int errorType, final String errMsg) {
                updateUI();
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), errMsg, null);
            }
        });
    }

    /**
     * Slides the panel to translationY 0 over 300 ms, hides the menu and tab bar and sets the
     * profile title; hideContainerEdit reverses each of these.
     */
    private void showContainerEdit() {
        isShowedEditPan = true;
        containerEdit.setVisibility(View.VISIBLE);
        containerEdit.animate().translationY(0f).setDuration(300);
        containerMenu.setVisibility(View.GONE);
        wowHeader.setTitle(getString(R.string.lbl_profile));
        hideTabBar();
    }

    /**
     * Also leaves edit mode and hides the keyboard. The panel is moved one screen height plus 100
     * px below its place so the next showContainerEdit slides it up from off-screen; with
     * animDuration 0 the move is instant.
     */
    private void hideContainerEdit(int animDuration) {
        isShowedEditPan = false;
        enableEdit(false);
        Utils.hideKeyboard(activity);
        containerEdit.animate().translationY(Utils.getScreenHeight() + 100).setDuration(animDuration);
        containerMenu.setVisibility(View.VISIBLE);
        containerEdit.setVisibility(View.GONE);
        wowHeader.setTitle(getString(R.string.lbl_my_account));
        showTabBar();
    }

    /**
     * Switches between read-only (false: btnUpdate and btnDelete shown) and edit mode (true:
     * btnSave shown) and enables the listed fields to match. It always clears isSMS, so any mode
     * change drops a pending phone refresh.
     */
    private void enableEdit(boolean state) {
        isSMS = false;
        if (!state) {
            txtHeader.setText(R.string.my_account_data);
            btnUpdate.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            txtHeader.setText(R.string.edit_information);
            btnUpdate.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        }
        txtFirstName.setEnabled(state);
        txtSurname.setEnabled(state);
        txtPhone.setEnabled(state);
        txtEmail.setEnabled(state);
        txtBirthday.setEnabled(state);
        txtPassword.setEnabled(state);
    }

    // profile photo
    private Bitmap m_bpPhoto = null;
    /**
     * Request codes that tell camera (for_profile) and gallery results apart in onActivityResult;
     * each start and each check must use the same field.
     */
    final int for_profile = 212;
    final int gallery = 183;
    /**
     * The camera output Uri created in captureImageViaCamera and read back in onActivityResult, so
     * it must still be set when the result arrives.
     */
    private Uri mPicPath;
    /**
     * Gates the immediate upload in showPhoto; updatePhoto's success resets it to false.
     */
    private boolean is_img_camera = false;

    /**
     * Without camera permission it only requests it, so the user must tap again after granting.
     * With permission, a non-cancelable dialog offers camera or gallery, and tapping its
     * background dismisses it.
     */
    private void onImageSelect() {
        // let the user choose between camera and gallery
        if (PermissionsManager.isCameraPermissionGranted(activity)) {
            final Dialog take_image = new Dialog(activity, R.style.ImagePickerDialog);
            take_image.setContentView(R.layout.dialog_select_image);
            take_image.setCancelable(false);
            take_image.show();
            final View background = take_image.findViewById(R.id.background);
            final View btn_camera = take_image.findViewById(R.id.btn_camera);
            final View btn_gallery = take_image.findViewById(R.id.btn_gallery);
            background.setOnClickListener(view -> take_image.dismiss());
            btn_camera.setOnClickListener(view -> {
                take_image.dismiss();
                captureImageViaCamera();
            });
            btn_gallery.setOnClickListener(view -> {
                take_image.dismiss();
                captureImageViaStorage();
            });
        } else {
            PermissionsManager.requestCameraPermission(activity);
        }

    }

    public void captureImageViaStorage() {
        // ACTION_PICK on the external images collection; the chosen image's content Uri arrives in
        // onActivityResult as data.getData() under the gallery code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, gallery);
    }

    public void captureImageViaCamera() {

        try {
            // If creating the temp file throws, the exception is only logged and mPicPath keeps
            // its previous value.
            mPicPath = UriUtil.fromFile(activity, UriUtil.createTmpFileForPic());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = getTakePicIntent(mPicPath);
        // The capture intent starts only if some installed app can handle it; otherwise nothing
        // happens.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivityForResult(intent, for_profile);
        }
    }

    /**
     * The read and write grant flags let the camera app write into the content Uri given as
     * EXTRA_OUTPUT, so the full-size picture lands in that file rather than in the result Intent.
     */
    public static Intent getTakePicIntent(Uri pictureUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving m_bpPhoto unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == for_profile) {
                try {
                    // The camera result carries no data; the picture is read from mPicPath,
                    // decoded, then passed to ImageHelper.getPhoto with 800 by 800 bounds.
                    Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver()
                            .openInputStream(mPicPath));
                    m_bpPhoto = ImageHelper.getPhoto(bitmap, 800, 800);
                    showPhoto();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == gallery) {
                // Reads through getBitmapFromUri; an IOException is only logged, and null is then
                // passed on to ImageHelper.getPhoto.
                Uri selectedImage = data.getData();
                Bitmap bmImage_gall = null;
                try {
                    bmImage_gall = getBitmapFromUri(selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                m_bpPhoto = ImageHelper.getPhoto(bmImage_gall, 800, 800);
                showPhoto();
            }
        }
    }

    /**
     * Opens the Uri read-only through the ContentResolver, decodes from its file descriptor and
     * closes the descriptor; decodeFileDescriptor returns null when the data is not a decodable
     * image.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Uploads at once only when is_img_camera is set; otherwise the bitmap waits in m_bpPhoto for
     * the next profile save.
     */
    private void showPhoto() {
        if (is_img_camera) {
            updatePhoto();
        }
    }

    private TextWatcher watcherBirthday = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Utils.passHasLETTER(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Sends only the photo field for the current user. On success it resets is_img_camera, saves
     * AppInfo and refreshes the form; on failure it only shows the server message.
     */
    private void updatePhoto() {
        JSONObject params = new JSONObject();
        try {

            if (m_bpPhoto != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                m_bpPhoto.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.close();
                String imageBase64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                params.put("photo", "data:image/png;base64," + imageBase64);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        UserHelper.getInstance().update(AppInfo.getInstance().user().getId(), params, new BaseListener() {
            @Override
            public void onSuccess() {
                is_img_camera = false;
                AppInfo.getInstance().save();
                updateUI();
            }

            @Override
            public void onFailed(int errorType, final String errMsg) {
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), errMsg, null);
            }
        });
    }

    @Override
    public void showProfile() {
        // Posted to the view's queue so it runs later on the UI thread, after pending work; opens
        // the panel read-only without a screen-view report.
        btnEditProfile.post(() -> onClickBtnEdit(false));
    }

    @Override
    public void onNavigateBack() {
        // Host back handling reuses onClickBtnBack, so system back and the header's back button
        // behave the same.
        onClickBtnBack();
    }

    /**
     * Clears every deep-link field in Session (ids to 0, strings to "", flags to false) so a
     * consumed link does not fire again on the next resume, including links meant for other
     * screens.
     */
    private void resetDeepLinks() {
        Session.getInstance().setDeepBusinessId(0);
        Session.getInstance().setDeepProductId(0);
        Session.getInstance().setDeepBrandId(0);
        Session.getInstance().setDeepProductIntegrationId("");
        Session.getInstance().setDeepCategoryName("");
        Session.getInstance().setDeepOrders(false);
        Session.getInstance().setDeepProfile(false);
        Session.getInstance().setDeepEditProf("");
        Session.getInstance().setDeepRewards(false);
    }

    @Override
    public void updateLangList() {
    }
}
