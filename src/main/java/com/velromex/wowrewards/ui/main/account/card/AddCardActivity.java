/*
 * Collects the card holder name, number, expiry and CVC, formats the number and expiry as the user
 * types, checks them, and registers the card through a payment token. Two TextWatchers rewrite the
 * number and expiry fields in place. validateCard and onClickBtnAdd both re-read all four fields
 * into shared instance fields before checking them in a fixed order. On a valid submit, an Openpay
 * device session id is taken, a token is created through PaymentHelper, and the token and that id
 * go to addOpenPayCard, which returns RESULT_OK to the caller; onStart and onStop together restart
 * the app from the splash screen after a long stay in the background.
 */
package com.velromex.wowrewards.ui.main.account.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.PaymentHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mx.openpay.android.Openpay;
import mx.openpay.android.validation.CardType;
import mx.openpay.android.validation.CardValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardActivity extends MainBaseActivity implements View.OnClickListener {
    EditText txtCardName;
    EditText txtCardNumber;
    EditText txtExpireDate;
    EditText txtCVC;
    WowButton btnAdd;
    View mastercardBannerContainer;
    ImageView imageBanner;

    private String cardName;
    private String cardNumber;
    private String strExpireDate;
    /**
     * Expiry month and year parsed from the "MM/yy" text, e.g. "08/27" gives 8 and 27; 0 means not
     * entered.
     */
    private int eMonth, eYear;
    private String cvc;
    private String[] edArray;
    /**
     * Text of the expiry field after the watcher's last pass that failed to parse; a trailing "/"
     * tells a deleted slash apart from a newly typed second digit.
     */
    String mLastInput = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        WowHeader wowHeader = findViewById(R.id.action_header);
        wowHeader.setOnClickLeftListener(() -> onBackPressed());

        txtCardName = findViewById(R.id.txt_card_name);
        txtCardNumber = findViewById(R.id.txt_card_number);
        txtExpireDate = findViewById(R.id.txt_expire_data);
        txtCVC = findViewById(R.id.txt_cvc);

        btnAdd = findViewById(R.id.btn_add);
        mastercardBannerContainer = findViewById(R.id.mastercard_banner_container);
        imageBanner = findViewById(R.id.image_banner);

        btnAdd.setOnClickListener(this);

        // Besides spacing the digits, this watcher resizes the CVC field for the detected card
        // type.
        txtCardNumber.addTextChangedListener(new CreditCardNumberFormattingTextWatcher());

        txtExpireDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {
                String current = editable.toString();
                // A text that parses as month/year is left alone; all the reformatting below runs
                // only when parsing throws, as it does for partial input such as "1" or "12".
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yy", Locale.GERMANY);
                Calendar ExpiryDate = Calendar.getInstance();
                try {
                    ExpiryDate.setTime(sdf.parse(current));
                } catch (ParseException e) {

                    /*
                     * i.e Ater user enters 2 digits as an input we append a / to year eg. 12
                     * as (12/)
                     * Before that we convert the string to int and validate the input for 1-12
                     * month
                     */
                    if (editable.length() == 2 && !mLastInput.endsWith("/")) {
                        int month = convertStringInt(current);
                        if (month <= 12) {
                            // setText runs this watcher again with "12/", which also fails to
                            // parse, matches no branch and only updates mLastInput.
                            txtExpireDate.setText(txtExpireDate.getText().toString() + "/");
                            txtExpireDate.setSelection(txtExpireDate.getText().toString().length());
                        }
                    } else if (editable.length() == 2 && mLastInput.endsWith("/")) {
                        int month = convertStringInt(current);
                        if (month <= 12) {
                            txtExpireDate.setText(txtExpireDate.getText().toString().substring(0, 1));
                            txtExpireDate.setSelection(txtExpireDate.getText().toString().length());
                        } else {
                            // For a month above 12 the whole field is cleared and a toast asks for
                            // a valid month.
                            txtExpireDate.setText("");
                            txtExpireDate.setSelection(txtExpireDate.getText().toString().length());
                            Toast.makeText(getApplicationContext(), "Enter a valid month",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else if (editable.length() == 1) {
                        // A single digit from 2 to 9 cannot start a two-digit month, so it is
                        // padded and closed, e.g. "3" becomes "03/"; a "0" or "1" waits for the
                        // second digit.
                        int month = convertStringInt(current);
                        if (month > 1) {
                            txtExpireDate.setText("0" + txtExpireDate.getText().toString() + "/");
                            txtExpireDate.setSelection(txtExpireDate.getText().toString().length());
                        }
                    }

                    // Read after any setText above, so it records the rewritten text, e.g. "03/"
                    // rather than "3".
                    mLastInput = txtExpireDate.getText().toString();
                }
            }
        });

        // Pressing Next on the CVC keyboard only runs the checks and reports the first problem; it
        // never submits the card.
        txtCVC.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                validateCard();
                handled = true;
            }
            return handled;
        });

        validateIfEnableMasterCardBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen-view analytics event each time the screen comes to the front.
        EventsImpl.getInstance().screenView(Events.ScreenView.PAYMENT_METHODS_ADD.screenName, this.getClass().getSimpleName());
    }

    /**
     * Replaces all of the field's filters with a single length limit.
     */
    private void setEditTextMaxLength(EditText editText, int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStop stores the time of leaving; a stored 0 means there is nothing to compare, as on
        // the first start.
        long currentTime = DateUtils.currentTime();

        // Restart the app from the splash screen after too long in the background
        if (Session.getInstance().stopTime() > 0 && (currentTime - Session.getInstance().stopTime()) > 900L) {
            // The limit is 900 in the units DateUtils.currentTime() returns; the stored time is
            // cleared in both branches, so an onStart with no onStop before it never restarts the
            // app.
            Session.getInstance().setStopTime(0);

            startActivity(new Intent(this, SplashActivity.class));
            finish();
            // Ends the whole process right after the splash screen is requested and this screen is
            // finished.
            Runtime.getRuntime().exit(0);
        } else {
            Session.getInstance().setStopTime(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Read by the next onStart to measure the time spent away.
        Session.getInstance().setStopTime(DateUtils.currentTime());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_add) {
            onClickBtnAdd();
        }
    }

    /**
     * Runs the same checks as onClickBtnAdd and in the same order, but only shows the first
     * failure message, without moving focus or submitting. The expiry is split only after the
     * number and name pass.
     */
    private void validateCard() {
        Utils.hideKeyboard(this);

        cardName = txtCardName.getText().toString();
        // Spaces added by the number watcher are removed before checking, e.g. "4111 1111 1111
        // 1111" becomes "4111111111111111".
        cardNumber = formatCardNum(txtCardNumber.getText().toString());
        strExpireDate = txtExpireDate.getText().toString();
        edArray = strExpireDate.split("/");
        eMonth = 0;
        eYear = 0;
        cvc = txtCVC.getText().toString();

        if (cardNumber.isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_card_number, null);
        } else if (cardName.isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_name, null);
        } else {
            // Without a "/", the split yields one part and month and year stay 0, which the next
            // check reports as a missing expiry.
            if (edArray.length > 1) {
                eMonth = Integer.valueOf(edArray[0]);
                eYear = Integer.valueOf(edArray[1]);
            }

            if (eMonth == 0 || eYear == 0) {
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_expiry_date, null);
            } else if (cvc.isEmpty()) {
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_cvc, null);
            } else if (!CardValidator.validateNumber(cardNumber)) {
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_card_number_invalid, null);
            } else if (!CardValidator.validateCVV(cvc, cardNumber)) {
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_cvc_invalid, null);
            }
        }
    }

    /**
     * Re-reads every field, checks each in turn, and shows the first failure with focus moved to
     * that field. Only when all checks pass does it start the network steps, under a progress
     * indicator that the later failure callbacks and addOpenPayCard dismiss.
     */
    private void onClickBtnAdd() {
        cardName = txtCardName.getText().toString();
        cardNumber = formatCardNum(txtCardNumber.getText().toString());
        strExpireDate = txtExpireDate.getText().toString();
        edArray = strExpireDate.split("/");
        eMonth = 0;
        eYear = 0;
        cvc = txtCVC.getText().toString();

        if (edArray.length > 1) {
            eMonth = Integer.valueOf(edArray[0]);
            eYear = Integer.valueOf(edArray[1]);
        }

        if (cardNumber.isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_card_number, null);
            txtCardNumber.requestFocus();
        } else if (cardName.isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_name, null);
            txtCardName.requestFocus();
        } else if (eMonth == 0 || eYear == 0) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_expiry_date, null);
            txtExpireDate.requestFocus();
        } else if (cvc.isEmpty()) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_cvc, null);
            txtCVC.requestFocus();
        } else if (!CardValidator.validateNumber(cardNumber)) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_card_number_invalid, null);
            txtCardNumber.requestFocus();
        } else if (!CardValidator.validateCVV(cvc, cardNumber)) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_cvc_invalid, null);
            txtCVC.requestFocus();
        } else {
            Utils.showProgress(this);

            // The client is built from Config values; the third argument, read as a boolean,
            // selects production mode.
            Openpay openpay = new Openpay(Config.OPENPAY_MERCHANT_ID, Config.OPENPAY_API_KEY, Boolean.valueOf(Config.OPENPAY_PRODUCTION));
            // The device session id is kept for addOpenPayCard, which sends it along with the
            // token.
            String deviceSessionId = openpay.getDeviceCollectorDefaultImpl().setup(this);

            // The body holds the raw card data plus the signed-in user's email and phone; if put
            // throws, the stack trace is printed and the request goes ahead with the fields added
            // so far.
            JSONObject json = new JSONObject();
            try {
                json.put("card_number", cardNumber);
                json.put("holder_name", cardName);
                // The year is sent as typed, e.g. 27 for "08/27".
                json.put("expiration_year", eYear);
                json.put("expiration_month", eMonth);
                json.put("cvv2", cvc);
                json.put("email", AppInfo.getInstance().user().email());
                json.put("cellphone", AppInfo.getInstance().user().phoneNumber());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Config.PAYMENT_GROUP_TOKENIZATION chooses between createTokenDirectOpenPay and
            // createToken; both listeners act the same, storing the token in the session and
            // passing it to addOpenPayCard.
            if(Config.PAYMENT_GROUP_TOKENIZATION){
                PaymentHelper.getInstance().createTokenDirectOpenPay(json, new PaymentHelper.CreateTokenListener() {
                    @Override
                    public void onSuccess(String cardToken) {
                        Session.getInstance().setStripeToken(cardToken);
                        addOpenPayCard(cardToken, deviceSessionId);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        Utils.dismissProgress();

                        DialogUtils.INSTANCE.showSimpleMessage(AddCardActivity.this, error, null);
                    }
                });
            }else {
                PaymentHelper.getInstance().createToken(json, new PaymentHelper.CreateTokenListener() {
                    @Override
                    public void onSuccess(String cardToken) {
                        Session.getInstance().setStripeToken(cardToken);
                        addOpenPayCard(cardToken, deviceSessionId);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        Utils.dismissProgress();

                        DialogUtils.INSTANCE.showSimpleMessage(AddCardActivity.this, error, null);
                    }
                });
            }
        }
    }

    /**
     * On success the added-card flag is set at once, while the result and the return to the caller
     * wait for the message's callback; on failure the progress is dismissed and the error shown.
     */
    private void addCard(String cardToken) {
        PaymentHelper.getInstance().addCard(cardToken, new BaseListener() {
            @Override
            public void onSuccess() {
                DialogUtils.INSTANCE.showSimpleMessage(AddCardActivity.this, R.string.msg_success,
                        () -> {
                            setResult(RESULT_OK);
                            onBackPressed();
                        });

                Session.getInstance().setAddedCard(true);
            }

            @Override
            public void onFailed(int code, String error) {
                Utils.dismissProgress();

                DialogUtils.INSTANCE.showSimpleMessage(AddCardActivity.this, error, null);
            }
        });
    }

    /**
     * Registers the tokenized card together with the device session id. The added-card flag,
     * RESULT_OK and going back happen only when the user taps the success dialog's button.
     */
    private void addOpenPayCard(String cardToken, String deviceSessionId) {
        PaymentHelper.getInstance().addOpenPayCards(cardToken, deviceSessionId, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showOneButtonDialog(AddCardActivity.this, null, getResources().getString(R.string.msg_success), null, (view, dialog) -> {
                    dialog.dismiss();
                    Session.getInstance().setAddedCard(true);
                    setResult(RESULT_OK);
                    onBackPressed();
                });
            }

            @Override
            public void onFailed(int code, String error) {
                Utils.dismissProgress();

                DialogUtils.INSTANCE.showSimpleMessage(AddCardActivity.this, error, null);
            }
        });
    }

    /**
     * Groups card digits with spaces as they are typed: 4-6-5 for AMEX and groups of four
     * otherwise.
     */
    public class CreditCardNumberFormattingTextWatcher implements TextWatcher {
        /**
         * Set while this watcher inserts spaces; each insert calls afterTextChanged again, and the
         * flag makes those nested calls return before reformatting.
         */
        private boolean lock;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            System.out.println("on text changed");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Limits are reapplied on every change, nested calls included: 17 characters (15
            // digits and 2 spaces) with a 4-digit CVC for AMEX, and 19 (16 digits and 3 spaces)
            // with a 3-digit CVC otherwise.
            if (CardValidator.getType(editable.toString()) == CardType.AMEX) {
                setEditTextMaxLength(txtCVC, 4);
                setEditTextMaxLength(txtCardNumber, 17);
            } else {
                setEditTextMaxLength(txtCVC, 3);
                setEditTextMaxLength(txtCardNumber, 19);
            }

            if (lock) {
                return;
            }
            lock = true;

            if (CardValidator.getType(editable.toString()) == CardType.AMEX) {
                // AMEX spaces go at indexes 4 and 11, e.g. "378282246310005" becomes "3782 822463
                // 10005".
                if (editable.length() > 4 && editable.toString().charAt(4) != ' ')
                    editable.insert(4, " ");
                if (editable.length() > 11 && editable.toString().charAt(11) != ' ')
                    editable.insert(11, " ");
            } else {
                // A space goes at every fifth index from 4, so "4111111111111111" becomes "4111
                // 1111 1111 1111"; the loop bound re-reads the length, which grows with each
                // insert.
                for (int i = 4; i < editable.length(); i += 5) {
                    if (editable.toString().charAt(i) != ' ')
                        editable.insert(i, " ");
                }
            }

            lock = false;
        }
    }

    /**
     * Drops the spaces the number watcher inserts.
     */
    private String formatCardNum(String value){
        value = value.replace(" ", "");
        return value;
    }


    /**
     * Drops any "/" before parsing, so "1/" gives 1 and "" or "/" gives 0.
     */
    private int convertStringInt(String number) {
        number = number.replace("/", "");
        return number.isEmpty() ? 0 : Integer.parseInt(number);
    }

    /**
     * Shows the banner area only when getMasterCardBanner() returns a banner; tapping it opens
     * that banner's terms dialog, and Glide loads its image. Otherwise the area is removed from
     * the layout.
     */
    private void validateIfEnableMasterCardBanner() {
         final Banner banner = BannersManager.getInstance().getMasterCardBanner();

        if (banner != null) {
            mastercardBannerContainer.setVisibility(View.VISIBLE);

            mastercardBannerContainer.setOnClickListener(view -> {
                TermsDialogFragment modal = new TermsDialogFragment(banner);
                modal.show(getSupportFragmentManager(), modal.getTag());
            });

            Glide.with(AddCardActivity.this).load(banner.image()).into(imageBanner);
        } else {
            mastercardBannerContainer.setVisibility(View.GONE);
        }
    }
}
