/*
 * Collects an e-mail address for the current user, checks it on the device and against the server,
 * and saves it to the user's record. The continue button, or the keyboard's next action, leads to
 * onClickBtnContinue. It validates the text and asks UserHelper.searchRecover how the server
 * classifies the address. goActivity goes on only for the new-user answer, and saveEmail then
 * writes the address and ends the activity with RESULT_OK. Back and cancel go to sign-in instead.
 * Every failure appears in the single error view through errorMsg, and any edit hides it again.
 */
package com.velromex.wowrewards.ui.signup.registration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.User;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFacebookEmail extends MainBaseActivity implements View.OnClickListener {

    /**
     * Can show the device's first Google account name as a suggestion, but any typed text is
     * accepted.
     */
    private AutoCompleteTextView txtEmail;
    private TextView txtError;
    private ClickButton btnContinue;
    private View btnCancel;
    private ClickImageButton btnBack;

    /**
     * The text read at the last continue attempt. saveEmail and its callback read this field, so
     * later edits don't change what gets saved.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_email);

        btnContinue = (ClickButton) findViewById(R.id.btn_continue);
        btnCancel = findViewById(R.id.btn_cancel);
        btnBack = (ClickImageButton) findViewById(R.id.btn_back);

        btnContinue.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        txtEmail = (AutoCompleteTextView) findViewById(R.id.txt_email);
        txtError = (TextView) findViewById(R.id.txt_error);

        initUI();
    }

    private void initUI() {
        initEditTextChange();
    }

    private void initEditTextChange() {
        // Only the first com.google account is offered. With threshold 1 the suggestion drops down
        // after one typed character. With no such account no adapter is set and plain typing still
        // works.
        Account account = getAccount(AccountManager.get(this));
        if (account != null) {
            String email = account.name;
            String emails[] = {email};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, emails);
            txtEmail.setAdapter(adapter);
            txtEmail.setThreshold(1);
        }

        // Any edit hides the current error, so a message stays only until the user changes the
        // text.
        txtEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                errorMsg(View.INVISIBLE, "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // The keyboard's next action submits like the continue button, but only when there is
        // text. Returning true consumes the action in both cases, so focus doesn't move to another
        // field.
        txtEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (v.getText().length() > 0) onClickBtnContinue();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            onClickBtnContinue();
        } else if (v.getId() == R.id.btn_back || v.getId() == R.id.btn_cancel) {
            onClickBtnBack();
        }
    }

    /**
     * Back and cancel finish without setResult, so a caller waiting for a result gets the default
     * RESULT_CANCELED.
     */
    private void onClickBtnBack() {
        startActivity(new Intent(this, SigninActivity.class));
        finish();
    }

    private void onClickBtnContinue() {

        // The login flag is cleared on every attempt, including ones rejected by the checks below,
        // and set again once the e-mail is saved.
        AppInfo.getInstance().setLogin(false);

        Utils.hideKeyboard(this);
        errorMsg(View.INVISIBLE, "");

        email = txtEmail.getText().toString();

        // An empty field gets its own prompt before the format check runs.
        if (email.equals("")) {
            errorMsg(View.VISIBLE, getResources().getString(R.string.msg_enter_email));
            return;
        }

        if (!Utils.isValidEmail(email)) {
            errorMsg(View.VISIBLE, getResources().getString(R.string.msg_invalid_email));
            return;
        }

        // The address goes into Session before the server answers, and it stays there when the
        // server check or the save fails.
        Session.getInstance().setEmail(email);
        Utils.showProgress(this);

        RequestParams params = new RequestParams();
        params.put("mail", email);
        params.put("pass", "YOUR_SEARCH_RECOVER_PASS");

        // searchRecover answers with a type string. Both callbacks close the progress shown just
        // above.
        UserHelper.getInstance().searchRecover(params, new UserHelper.SearchRecoverListener() {
            @Override
            public void onSuccess(String type) {
                Utils.dismissProgress();
                goActivity(type, email);
            }

            @Override
            public void onFailed(int code, String message) {
                Utils.dismissProgress();
                errorMsg(View.VISIBLE, message);
            }
        });
    }

    /**
     * Only User.NEW_USER means the address is free. The reset-password and existing-user types
     * mean it is taken. Any other type string is shown to the user as the error text itself.
     */
    private void goActivity(String type, String email) {

        if (type.equals(User.NEW_USER)) {
            saveEmail();
        } else if (type.equals(User.RESET_PASSWORD) || type.equals(User.EXISTING_USER)) {
            errorMsg(View.VISIBLE, getResources().getString(R.string.email_already_used));
        } else {
            errorMsg(View.VISIBLE, type);
        }
    }

    /**
     * Sends a JSON body with an "email" key as an update to the current user's id. Only on success
     * are the address and the login flag written into AppInfo and saved, which sets the flag
     * cleared in onClickBtnContinue again, and the activity ends with RESULT_OK. On failure the
     * trimmed server text is shown and the flag stays false.
     */
    private void saveEmail() {

        JSONObject json = new JSONObject();

        try {
            json.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.showProgress(this);

        UserHelper.getInstance().update(AppInfo.getInstance().user().getId(), json, new BaseListener() {

            @Override
            public void onSuccess() {
                Utils.dismissProgress();

                AppInfo.getInstance().setEmail(email);
                AppInfo.getInstance().setLogin(true);
                AppInfo.getInstance().save();

                returnOk();
            }

            @Override
            public void onFailed(int code, String data) {
                Utils.dismissProgress();
                errorMsg(View.VISIBLE, data.trim());
            }

        });

    }

    /**
     * Callers pass INVISIBLE with an empty string to clear the error, or VISIBLE with a message to
     * show one.
     */
    private void errorMsg(int visible, String msg) {
        txtError.setVisibility(visible);
        txtError.setText(msg);
    }

    /**
     * Returns the first account of type com.google, or null when the device has none.
     */
    private static Account getAccount(AccountManager manager) {
        Account[] accounts = manager.getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0] : null;
    }

    private void returnOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }

}
