/*
 * A two-step screen that changes the signed-in user's phone number. The user picks a country,
 * enters a number and asks for a one-time code by SMS or WhatsApp, then types the four-digit code,
 * which is sent with the number as an update of the current user. The isCode flag decides which of
 * the two layouts initUI shows, and back steps from the code layout to the number layout before it
 * closes the screen. While the activity is started, a receiver listens for the SMS retriever
 * broadcast, and the consent flow fills the code boxes from the received message.
 */
package com.velromex.wowrewards.ui.main.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.velromex.wowrewards.BroadcastReceiver.SmsBroadcastReceiver;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.ArrsConsts;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.UserManager;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.CountryCode.CountryCodePicker;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.SimpleAlertDialogue;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneUpdateActivity extends MainBaseActivity implements View.OnClickListener {

    TextView lblPhone, txtNumdisplay,
            btnResend, txtErrorNum, txtErrorCode, txtRegisterSms, txtRegisterWhatsapp;
    EditText edtxtPhone, edtxtC1, edtxtC2, edtxtC3, edtxtC4;
    ImageView btnBack;
    LinearLayout phoneContainer, layoutNum, layoutCode;
    ClickButton btnContinue;
    View seperator;
    RelativeLayout btnRegisterSms, btnRegisterWhatsapp;
    CountryCodePicker ccp;
    /**
     * Ties the consent intent launched from the SMS receiver to its result in onActivityResult.
     */
    private static final int REQ_USER_CONSENT = 200;
    /**
     * A new instance is created and registered in each onStart and unregistered in onStop.
     */
    SmsBroadcastReceiver smsBroadcastReceiver;
    StringBuilder strb;
    /**
     * Verificacion del codigo
     */
    private boolean isCode = false, isValid = false;
    /**
     * cellphone is set in validateNum and cellphoneCode in onClickBtnRegister. verifyCode refuses
     * to send a code while either is blank, and the code step shows them as "+" then the code then
     * the number, e.g. "+52" and "5512345678" give "+525512345678".
     */
    private String cellphone = "", cellphoneCode = "", code = "";
    /**
     * A code is sent only when the four boxes together hold exactly this many characters.
     */
    private int codeLenght = 4;
    /**
     * Channel of the last request: true for SMS, false for WhatsApp. resendCode reuses it.
     */
    private boolean isSMS = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the app hasn't started, super.onCreate ends the process through restartApp, so
        // nothing below runs in that case.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phoneupdate);
        // Consent is requested before the views are bound; its message arrives later through the
        // receiver registered in onStart.
        startSmsUserConsent();
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> onClickBtnBack());

        Utils.dismissProgress();

        layoutNum = findViewById(R.id.layout_num);
        lblPhone = findViewById(R.id.lbl_phone);

        ccp = findViewById(R.id.ccp);
        ccp.setTypeFace(lblPhone.getTypeface(), Typeface.BOLD);
		// Mexico is the default, and the picker offers only the eight listed country codes.
		ccp.setDefaultCountryUsingNameCode("mx");
        ccp.setCustomMasterCountries("ar,cl,co,mx,es,uy,us,ve");

        txtErrorNum = findViewById(R.id.txtvw_err);
        edtxtPhone = findViewById(R.id.edtxt_phone);
        seperator = findViewById(R.id.seperator);
        phoneContainer = findViewById(R.id.container_phone_number);

        txtRegisterSms = findViewById(R.id.btn_txtregister_sms);
        btnRegisterSms = findViewById(R.id.btn_register_sms);
        btnRegisterSms.setOnClickListener(this);
        btnRegisterWhatsapp = findViewById(R.id.btn_register_whatsapp);
        txtRegisterWhatsapp = findViewById(R.id.btn_txtregister_whatsapp);
        btnRegisterWhatsapp.setOnClickListener(this);


        layoutCode = findViewById(R.id.layout_code);
        edtxtC1 = findViewById(R.id.edtxt_c1);
        edtxtC2 = findViewById(R.id.edtxt_c2);
        edtxtC3 = findViewById(R.id.edtxt_c3);
        edtxtC4 = findViewById(R.id.edtxt_c4);
        txtNumdisplay = findViewById(R.id.txt_numdisplay);
        txtErrorCode = findViewById(R.id.txt_err);
        btnContinue = findViewById(R.id.btn_continue);
        btnResend = findViewById(R.id.btn_resend);
        btnResend.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnResend.setTypeface(null, Typeface.BOLD);
        btnContinue.setOnClickListener(this);
        btnResend.setOnClickListener(this);
        // initUI needs every view bound because it touches both layouts and the buttons.
        initUI();
        initEditTextChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the receiver listens only while the screen is
        // visible. Unregistering a receiver that isn't registered throws, so the pair must stay
        // balanced.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The channel buttons validate the number for their channel, continue sends the code and
        // resend asks for a new one.
        if (view.getId() == R.id.btn_register_sms) {
            validateNum(true);
        } else if (view.getId() == R.id.btn_register_whatsapp) {
            validateNum(false);
        } else if (view.getId() == R.id.btn_continue) {
            verifyCode();
        } else if (view.getId() == R.id.btn_resend) {
            resendCode();
        }
    }

    //<editor-fold desc="Setup and config">
    private void initUI() {
        // Shows the number step or the code step according to isCode. The code step also empties
        // the boxes and resets the resend label.
        if (!isCode) {
            layoutNum.setVisibility(View.VISIBLE);
            layoutCode.setVisibility(View.GONE);
        } else {
            txtNumdisplay.setText("+" + cellphoneCode + cellphone);
            layoutNum.setVisibility(View.GONE);
            layoutCode.setVisibility(View.VISIBLE);
            clearCode();
            btnResend.setText(R.string.lbl_resend_code);
        }
        // The channel buttons are disabled unless the number has 5 to 10 characters. For example,
        // the empty number on first load disables them, while a 7-digit number leaves them as they
        // are.
        if (cellphone.length() <= 4 || cellphone.length() > 10) {
            enableButtons(false);
        }
        // Both error lines are hidden on every switch between the steps.
        txtErrorNum.setVisibility(View.INVISIBLE);
        txtErrorCode.setVisibility(View.INVISIBLE);
    }

    private void initEditTextChange() {
        //Phone number
        edtxtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A plus or a space, as in pasted or autofilled numbers, sends the text to
                // autofillFilter. That method sets the field again, which runs this watcher once
                // more with text that has neither. When count is 0 the change removed text, and
                // the limit is loosened to 15.
                if (s.toString().contains("+") || s.toString().contains(" ")) {
                    autofillFilter(s.toString());
                } else if (count == 0) {
                    maxLen(15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For 5 to 10 characters the buttons are enabled and the field is capped at 10.
                // For example, typing the fifth digit enables both channel buttons.
                if ((s.toString().length() > 4) & (s.toString().length() <= 10)) {
                    enableButtons(true);
                    maxLen(10);
                }
            }
        });

        //SMS
        edtxtC1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each box moves focus forward once it holds a character. Boxes 2 and 3 move back
                // when emptied, so deleting walks backwards through the boxes.
                if (s.length() == 1) {
                    edtxtC2.requestFocus();
                }
            }
        });
        edtxtC2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((s.length() == 0)) {
                    edtxtC1.requestFocus();
                } else {
                    edtxtC3.requestFocus();
                }
            }
        });
        edtxtC3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if ((s.length() == 0)) {
                    edtxtC2.requestFocus();
                } else {
                    edtxtC4.requestFocus();
                }
            }
        });
        edtxtC4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Continue is enabled only while the last box holds exactly one character.
                if (s.length() == 1) {
                    btnContinue.requestFocus();
                    btnContinue.setEnabled(true);
                } else {
                    btnContinue.setEnabled(false);
                }
            }
        });

        //TERMINOn EDITAR
        edtxtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 5 is EditorInfo.IME_ACTION_NEXT; the keyboard is hidden and the event is
                // consumed.
                if (actionId == 5) {
                    Utils.hideKeyboard(PhoneUpdateActivity.this);
                    return true;
                }
                return false;
            }
        });

        edtxtC4.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the last box hides the keyboard and sends the code, the same as tapping
            // continue.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnContinue.clearFocus();
                action_done();
                return true;
            } else {
                return false;
            }
        });

    }

    /**
     * Has effect only on the number step. It also sets each channel button's visibility from the
     * Config flags, so a disabled channel stays hidden even when it is enabled here.
     */
    private void enableButtons(boolean flag) {
        if (!isCode) {
            btnRegisterSms.setEnabled(flag);
            txtRegisterSms.setEnabled(flag);

            btnRegisterWhatsapp.setEnabled(flag);
            txtRegisterWhatsapp.setEnabled(flag);

            if (Config.OTP_SMS_ENABLED) {
                btnRegisterSms.setVisibility(View.VISIBLE);
            } else {
                btnRegisterSms.setVisibility(View.GONE);
            }

            if (Config.OTP_WHATSAPP_ENABLED) {
                btnRegisterWhatsapp.setVisibility(View.VISIBLE);
            } else {
                btnRegisterWhatsapp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the channel, then checks the 5 to 10 length rule again on the current text. A valid
     * number, e.g. "12345", restyles the field in the primary colour and requests a code. An
     * invalid one, e.g. "1234", shows the digit error and paints the field, picker and separator
     * in the error colour.
     */
    private void validateNum(boolean isSms) {
        isSMS = isSms;

        errorMsg(txtErrorNum, View.INVISIBLE, "");
        Utils.hideKeyboard(PhoneUpdateActivity.this);

        cellphone = edtxtPhone.getText().toString();
        isValid = cellphone.length() > 4 && cellphone.length() <= 10;
        if (isValid) {
            enableButtons(true);
            errorMsg(txtErrorNum, View.INVISIBLE, "");
            phoneContainer.setBackgroundResource(R.drawable.border_colored);
            edtxtPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            edtxtPhone.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ccp.setContentColor(R.color.colorPrimaryDark);
            seperator.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            onClickBtnRegister();
        } else {
            enableButtons(false);
            errorMsg(txtErrorNum, View.VISIBLE, getString(R.string.lbl_error_digit));
            phoneContainer.setBackgroundResource(R.drawable.border_error);
            edtxtPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_round_error, 0);
            edtxtPhone.setTextColor(getResources().getColor(R.color.delete));
            ccp.setContentColor(R.color.delete);
            seperator.setBackgroundColor(getResources().getColor(R.color.delete));
        }
    }
    //</editor-fold>

    //<editor-fold desc="Actions">
    private void action_done() {
        Utils.hideKeyboard(PhoneUpdateActivity.this);
        verifyCode();
    }

    private void verifyCode() {
        // cellphoneCode is filled only by onClickBtnRegister, so a code typed before any request
        // shows an alert whose OK runs the back action.
        if (cellphone.trim().equals("") || cellphoneCode.trim().equals("")) {
            showErrorPhoneAlert();
            return;
        }
        // Joins the box texts. For example, "1", "2", "" and "4" give "124", whose length is 3, so
        // the error shows and nothing is sent.
        code = edtxtC1.getText().toString() + edtxtC2.getText().toString() + edtxtC3.getText().toString() + edtxtC4.getText().toString();
        if (code.length() == codeLenght) {
            updateRegister(cellphoneCode, cellphone, code);
        } else {
            errorMsg(txtErrorCode, View.VISIBLE, "Por favor ingresa tu código de verificación");
        }
    }

    private void onClickBtnBack() {
        Utils.hideKeyboard(PhoneUpdateActivity.this);
        // On the code step, back only returns to the number step; cellphone keeps the number
        // entered.
        if (!isCode) {
            finish();
        } else {
            isCode = false;
            initUI();
        }
    }

    /**
     * Reads the country code from the picker and asks UserManager for a code on the chosen
     * channel. On success the number and country code are stored in AppInfo and saved before the
     * screen switches to the code step. On failure the error is logged to analytics when available
     * and shown under the number.
     */
    private void onClickBtnRegister() {
        cellphoneCode = ccp.getSelectedCountryCode();
        // The blank check runs only when mobile phone entry is enabled in Config.
        if (Config.IS_ENABLE_MOBILE_PHONE) {
            if (cellphone.trim().equals("") || cellphoneCode.trim().equals("")) {
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_enter_phone, null);
                return;
            }
        }
        Utils.showProgress(PhoneUpdateActivity.this);
        UserManager.getInstance().requestCodeOTP(isSMS, cellphoneCode, cellphone, new UserManager.RequestOTPCodeListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();

                AppInfo.getInstance().setPhoneCode(cellphoneCode);
                AppInfo.getInstance().setPhone(cellphone);
                AppInfo.getInstance().save();
                isCode = true;
                initUI();
            }

            @Override
            public void onFailed(String error) {
                Utils.dismissProgress();

                if (fAnalitics != null) {
                    Bundle params = new Bundle();
                    params.putString("AuthError", error);
                    fAnalitics.logEvent("AuthSmsOnFail", params);
                }

                errorMsg(txtErrorNum, View.VISIBLE, error);
            }
        });
    }

    /**
     * Sends the code, number and country code as an update of the current user's id. On success
     * the code is stored in AppInfo and the screen closes. On failure the server message is shown
     * under the boxes, and the user can try again.
     */
    private void updateRegister(String countryPhoneCode, final String phone, final String code) {
        JSONObject jRequest = new JSONObject();
        try {
            jRequest.put("verification_code", code);
            jRequest.put("cellphone", phone);
            jRequest.put("country_phone_code", countryPhoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.showProgress(PhoneUpdateActivity.this);
        UserHelper.getInstance().update(AppInfo.getInstance().user().getId(), jRequest, new BaseListener() {
            @Override
            public void onSuccess() {
                AppInfo.getInstance().setVCode(code);
                AppInfo.getInstance().save();

                Utils.dismissProgress();
                finish();
            }

            @Override
            public void onFailed(int resultCode, String serverMessage) {
                Utils.dismissProgress();
                errorMsg(txtErrorCode, View.VISIBLE, serverMessage);
            }
        });
    }

    /**
     * Empties the boxes and repeats the request with the stored channel, country code and number.
     * On success the link switches to the call text and any code error is hidden.
     */
    public void resendCode() {
        clearCode();

        Utils.showProgress(PhoneUpdateActivity.this);
        UserManager.getInstance().requestCodeOTP(isSMS, cellphoneCode, cellphone, new UserManager.RequestOTPCodeListener() {
            @Override
            public void onSuccess() {
                btnResend.setText(R.string.resend_code_call);
                txtErrorCode.setVisibility(View.INVISIBLE);

                Utils.dismissProgress();
            }

            @Override
            public void onFailed(String error) {
                Utils.dismissProgress();

                if (fAnalitics != null) {
                    Bundle params = new Bundle();
                    params.putString("AuthError", error);
                    fAnalitics.logEvent("AuthSmsOnFail", params);
                }

                errorMsg(txtErrorCode, View.VISIBLE, error);
            }
        });
    }

    /**
     * Emptying the boxes fires their watchers, which move focus and disable continue, so focus is
     * cleared on all four afterwards.
     */
    private void clearCode() {
        Utils.hideKeyboard(PhoneUpdateActivity.this);
        edtxtC1.setText("");
        edtxtC2.setText("");
        edtxtC3.setText("");
        edtxtC4.setText("");
        edtxtC1.clearFocus();
        edtxtC2.clearFocus();
        edtxtC3.clearFocus();
        edtxtC4.clearFocus();
    }
    //</editor-fold>

    private void errorMsg(TextView txtError, int visibilty, String message) {
        txtError.setVisibility(visibilty);
        txtError.setText(message);
    }

    /**
     * Removes spaces and parentheses, then strips a prefix. "+598" or "+1" anywhere in the text is
     * removed first. Otherwise a listed 3-character prefix is cut, or else every "+" is dropped.
     * For example, "+52 (55) 1234 5678" becomes "+525512345678", and then "5512345678" if "+52" is
     * listed.
     */
    private void autofillFilter(String message) {
        // Raised to 15 first so the formatted text isn't cut before it is cleaned.
        maxLen(15);
        String newmsg = message.replace(" ", "").replace("(", "").replace(")", "");
        StringBuilder strb = new StringBuilder(newmsg);

        if (newmsg.contains("+598")) {
            edtxtPhone.setText(newmsg.replace("+598", ""));
            return;
        }
        if (newmsg.contains("+1")) {
            edtxtPhone.setText(newmsg.replace("+1", ""));
            return;
        }

        if (strb.length() >= 3 && ArrsConsts.countryPhoneCode.contains(strb.substring(0, 3))) {
            strb.replace(0, 3, "");
        } else if (newmsg.contains("+")) {
            strb = new StringBuilder(newmsg.replace("+", ""));
        } else {
            edtxtPhone.setText(newmsg);
            return;
        }
        //set the new text back to edtxtPhone
        edtxtPhone.setText(strb.toString());
    }

    /**
     * Replaces every filter on the field with a single length filter, so each call overrides the
     * last: 15 while text is cleaned, 10 once the number is in range.
     */
    private void maxLen(int len) {
        edtxtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
    }

    //<editor-fold desc="Autofill">
    private void startSmsUserConsent() {
        // A null sender means messages from any number can be offered; both listeners are empty,
        // so the start result has no effect here.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    /**
     * The receiver's success callback hands over a consent intent, which is launched so the user
     * can allow reading the message. The answer returns to onActivityResult under
     * REQ_USER_CONSENT.
     */
    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {
            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_USER_CONSENT) {
            // Only an accepted consent with data carries the message text.
            if ((resultCode == RESULT_OK) && (data != null)) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    private void getOtpFromMessage(String message) {
        // Takes the last four characters as the code, so the message must end with the digits. For
        // example, "Your code is 4821" gives "4821". A message shorter than four characters makes
        // substring throw.
        String code = message.substring(message.length() - 4, message.length());
        edtxtC1.setText(code.substring(0));
        edtxtC2.setText(code.substring(1));
        edtxtC3.setText(code.substring(2));
        edtxtC4.setText(code.substring(3));
    }
    //</editor-fold>

    //<editor-fold desc="Dialogs">
    private void showErrorPhoneAlert() {
        // A dialog that can't be cancelled; OK dismisses it and runs the back action, which leaves
        // the code step or closes the screen.
        String msg = LangUtils.getInstance().getString(R.string.err_invalid_number);
        String msgFinal = LangUtils.getInstance().getString(R.string.lbl_ok);
        new SimpleAlertDialogue.Builder(this).setStyle(SimpleAlertDialogue.Style.DIALOGUE).setCancelable(false)
                .setMessage(msg).setPositiveText(msgFinal).setPositiveColor(R.color.colorPrimary)
                .setPositiveTypeface(Typeface.DEFAULT_BOLD)
                .setOnPositiveClicked(new SimpleAlertDialogue.OnPositiveClicked() {
                    @Override
                    public void OnClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        onClickBtnBack();
                    }
                }).setDecorView(getWindow().getDecorView()).build().show();
    }
    //</editor-fold>

}
