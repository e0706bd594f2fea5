/*
 * First step of account deletion: the user picks a reason from a radio group and may type free
 * text when the "other" option is checked. On delete, it checks the choice and then starts
 * TermsActivity for a result. It passes the remapped reason index, the button label and the other
 * text as extras, under the public keys that TermsActivity and ConfirmPasswordActivity read back.
 * When that result returns, RESULT_OK is passed on and this screen closes. A cancel carrying
 * ACTION_KEEP_ACCOUNT just closes this screen.
 */
package com.velromex.wowrewards.ui.main.account.delete;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public class DeleteAccountActivity extends MainBaseActivity {
    /**
     * Set as the action of the returned intent by TermsActivity's skip button, so this screen
     * knows to close without deleting.
     */
    public static final String ACTION_KEEP_ACCOUNT = "keep-account";
    public static final String SELECTED_REASON_INDEX = "selected-reason-index";
    public static final String SELECTED_REASON_TEXT = "selected-reason-text";
    public static final String SELECTED_OTHER_REASON_TEXT = "selected-other-reason-text";

    private WowHeader actionHeader;
    private RadioGroup reasonsRadioGroup;
    private RadioButton otherRadioButton;
    private View deleteButton;
    private WowButton skipButton;
    private EditText otherEditText;

    private static final int INTENT_SHOW_TERMS = 38;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        actionHeader = findViewById(R.id.action_header);
        reasonsRadioGroup = findViewById(R.id.reasons);
        otherRadioButton = findViewById(R.id.radio_other);
        deleteButton = findViewById(R.id.btn_delete);
        skipButton = findViewById(R.id.btn_skip);
        otherEditText = findViewById(R.id.other_text);

        actionHeader.setOnClickLeftListener(() -> onBackPressed());

        // Posting defers finish() to the UI thread's queue, so it runs after the current click has
        // been handled.
        skipButton.setOnClickListener(v -> skipButton.post(() -> finish()));

        // Fires on both check and uncheck, so leaving "other" disables the field and wipes any
        // text typed into it.
        otherRadioButton.setOnCheckedChangeListener((v, c) -> onClickOther(c));

        deleteButton.setOnClickListener(v -> deleteButton.post(()-> delete()));

        // Disabled until the "other" option is checked.
        otherEditText.setEnabled(false);
    }

    private void delete() {
        // Gives the position of the checked child within the group, not its view id. When nothing
        // is checked, the id is -1, findViewById returns null and the index is -1.
        int selectedId = reasonsRadioGroup.indexOfChild(findViewById(reasonsRadioGroup.getCheckedRadioButtonId()));
        RadioButton selectedRadioButton = findViewById(reasonsRadioGroup.getCheckedRadioButtonId());

        // Position 5 is the "other" option and needs non-empty text. For example, position 1 is
        // sent as 2 and position 5 as 0.
        if (selectedId == -1)
            Utils.showToast(getString(R.string.please_select_reason));
        else if (selectedId == 5 && otherEditText.getText().toString().isEmpty())
            Utils.showToast(getString(R.string.should_add_a_reason));
        else {
            // The "other" reason is sent as index 0, the rest shift up by one
            if (selectedId == 5)
                selectedId = 0;
            else
                selectedId++;

            Intent intent = new Intent(this, TermsActivity.class);
            intent.putExtra(SELECTED_REASON_INDEX, selectedId);
            // The label travels only to the analytics event logged after a successful deletion.
            intent.putExtra(SELECTED_REASON_TEXT, selectedRadioButton.getText());
            // Sent even for a fixed reason; it is then empty, because unchecking "other" clears
            // the field.
            intent.putExtra(SELECTED_OTHER_REASON_TEXT, otherEditText.getText().toString());
            startActivityForResult(intent, INTENT_SHOW_TERMS);
        }
    }

    private void onClickOther(boolean checked) {
        otherEditText.setEnabled(checked);
        otherEditText.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case INTENT_SHOW_TERMS: {
                // Passes RESULT_OK up so that whoever started the flow learns the account was
                // deleted.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                } else if (data != null && data.getAction().equals(ACTION_KEEP_ACCOUNT))
                    finish();
            }
            break;
        }
    }
}
