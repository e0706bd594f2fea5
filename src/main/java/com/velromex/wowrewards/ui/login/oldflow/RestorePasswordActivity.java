/*
 * Lets a user set a new password in a reset flow, using the code and random values passed in the
 * starting Intent. Every edit of either field reruns checkPass, which enables save only when both
 * entries are at least eight characters long and equal. The same isValidPassword check also guards
 * the submit from the keyboard's Done action. On submit, UserHelper.resetPassword sends the
 * password with code and random behind a progress indicator. Success restarts the app and failure
 * shows the returned message, while back, from the header or the system, relaunches the splash
 * screen.
 */
package com.velromex.wowrewards.ui.login.oldflow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public class RestorePasswordActivity extends MainBaseActivity implements View.OnClickListener{

    private EditText edPass;
    private ImageView iconHide;
    private TextView txtEmail;
    /**
     * Reset values read from the Intent extras "code" and "random". Each is null if its extra is
     * missing, and both are passed unchanged to the reset call.
     */
    private String code, random;
    private EditText edPassConfirm;
    private ImageView iconHideConfirm;
    private TextView txtEmailConfirm;
    /**
     * Visibility toggles for the two password fields; false means the text is masked.
     */
    private Boolean isShow = false, isShowConfirm;
    WowButton savePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_password);

        WowHeader actionHeader = (WowHeader) findViewById(R.id.action_header);
        actionHeader.setOnClickLeftListener(this::onClickBtnBack);

        edPass = (EditText) findViewById(R.id.ed_pass);
        iconHide = (ImageView) findViewById(R.id.icon_hide);
        txtEmail = (TextView) findViewById(R.id.txt_email);
        edPassConfirm = (EditText) findViewById(R.id.ed_pass_confirm);
        iconHideConfirm = (ImageView) findViewById(R.id.icon_hide_confirm);
        txtEmailConfirm = (TextView) findViewById(R.id.txt_email_confirm);
        savePassword = (WowButton)findViewById(R.id.btn_save_password);
        code = getIntent().getStringExtra("code");
        random = getIntent().getStringExtra("random");

        // Starts disabled; the checkPass call at the end of onCreate recomputes the real state
        // from the current field contents.
        savePassword.setEnabled(false);
        savePassword.setOnClickListener(this);
        iconHide.setOnClickListener(this);
        iconHideConfirm.setOnClickListener(this);
        // Set here, so isShowConfirm holds a value before showPassConfirm unboxes it on the first
        // tap.
        isShowConfirm = false;

        initEditTextChange();
        checkPass();
    }

    private void initEditTextChange(){
        edPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label shows only while the field has text. INVISIBLE keeps its space, so the
                // layout does not shift as the user types.
                txtEmail.setVisibility(s.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                checkPass();
            }
        });
        edPassConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtEmailConfirm.setVisibility(s.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                checkPass();
            }
        });
        // Done on the confirm field submits the same way the save button does. The listener
        // returns true only for Done, leaving other IME actions to default handling.
        edPassConfirm.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validatePass();
                handled = true;
            }
            return handled;
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_password) {
            validatePass();
        } else if (v.getId() == R.id.icon_hide) {
            showPass();
        } else if (v.getId() == R.id.icon_hide_confirm) {
            showPassConfirm();
        }
    }

    //region Public Methods
    @Override
    public void onBackPressed() {
        onClickBtnBack();
    }
    //endregion

    //region Private Methods
    private void showPass() {
        // Switches between a visible text input type and a masked password type. The flag flips
        // afterward, so it always records the state now shown.
        if (!isShow) {
            edPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            edPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        isShow = !isShow;
    }

    private void showPassConfirm() {
        if (!isShowConfirm) {
            edPassConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            edPassConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        isShowConfirm = !isShowConfirm;
    }

    private void checkPass() {
        savePassword.setEnabled(isValidPassword());
    }

    /**
     * Both lengths and equality must hold. For example, "abcdefgh" in both fields passes, while
     * "abcdefg" (7 chars), or "abcdefgh" against "abcdefgi", fails and leaves save disabled.
     */
    private boolean isValidPassword(){
        return edPass.getText().toString().length() >= 8 &&
                edPassConfirm.getText().toString().length() >= 8 &&
                edPass.getText().toString().equals(edPassConfirm.getText().toString());
    }

    private void validatePass() {
        // Rechecked here because the Done action reaches this path even while the save button is
        // disabled.
        if (isValidPassword()) {
            resetPassword(edPassConfirm.getText().toString());
        }
    }

    /**
     * Leaves the flow by starting the splash screen and finishing this activity, rather than
     * returning to whichever activity opened it.
     */
    private void onClickBtnBack(){
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
    //endregion

    //region Service Calls
    private void resetPassword(String password) {
        Utils.showProgress(this);
        // Inside onFailed the parameter named code shadows the field, so there it is the error
        // code, not the reset value.
        UserHelper.getInstance().resetPassword(password, code, random, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                restartApp();
            }

            @Override
            public void onFailed(int code, String message) {
                Utils.dismissProgress();
                // The returned message is shown as is in a simple dialog; the fields keep their
                // text, so the user can submit again.
                DialogUtils.INSTANCE.showSimpleMessage(RestorePasswordActivity.this, message, null);
            }
        });
    }
    //endregion
}
