/*
 * Lets the user re-enter their password and, once the server accepts it, deletes the account using
 * the reason extras this activity was started with. The confirm button is enabled only after at
 * least 8 characters are typed. A tap runs UserHelper.confirmPassword, and only its success
 * callback chains into UserHelper.deleteAccount. Each network step shows a progress dialog that
 * both of its callbacks dismiss. A full deletion ends with RESULT_OK so the caller can close as
 * well, while the forgot button restarts the app.
 */
package com.velromex.wowrewards.ui.main.account.delete;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public class ConfirmPasswordActivity extends MainBaseActivity {
    private WowHeader actionHeader;
    private WowButton confirmButton;
    private View forgotButton;
    private EditText passwordText;

    private static final int INTENT_RECOVER_PASSWORD = 45;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_password_confirm);

        actionHeader = findViewById(R.id.action_header);
        confirmButton = findViewById(R.id.btn_confirm);
        forgotButton = findViewById(R.id.btn_forgot);
        passwordText = findViewById(R.id.text_password);

        actionHeader.setOnClickLeftListener(() -> onBackPressed());

        confirmButton.setOnClickListener(this::confirm);

        forgotButton.setOnClickListener(this::forgot);

        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so 7 characters keep the button disabled and the
                // 8th enables it.
                confirmButton.setEnabled(passwordText.getText().toString().length() >= 8);
            }
        });

        // The watcher only fires on edits, so the button has to start disabled or an empty field
        // could be submitted.
        confirmButton.setEnabled(false);
    }

    private void confirm(View v) {
        String password = passwordText.getText().toString();

        Utils.showProgress(this);
        UserHelper.getInstance().confirmPassword(password, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                // Deletion runs only after the password check succeeds; on failure the error is
                // toasted and the screen stays open for another try.
                delete();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                Utils.dismissProgress();
                Utils.showToast(error);
            }
        });
    }

    private void delete() {
        // The index defaults to 0 when the extra is missing, which is the value
        // DeleteAccountActivity sends for the "other" reason.
        int selectedReasonIndex = getIntent().getIntExtra(DeleteAccountActivity.SELECTED_REASON_INDEX, 0);
        String selectedReasonText = getIntent().getStringExtra(DeleteAccountActivity.SELECTED_REASON_TEXT);
        String selectedOtherReasonText = getIntent().getStringExtra(DeleteAccountActivity.SELECTED_OTHER_REASON_TEXT);

        Utils.showProgress(this);
        UserHelper.getInstance().deleteAccount(selectedReasonIndex, selectedOtherReasonText, new BaseListener() {
            @Override
            public void onSuccess() {
                // The analytics event gets the readable reason label, while the server call above
                // got the numeric index.
                EventsImpl.getInstance().deleteAccount(selectedReasonText, selectedOtherReasonText);
                Utils.dismissProgress();
                // RESULT_OK tells the activity that started this one that the account is gone.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                Utils.dismissProgress();
                Utils.showToast(error);
            }
        });
    }

    private void forgot(View v) {
        // There is no separate recovery screen here: the forgot button restarts the app.
        restartApp();
    }
}
