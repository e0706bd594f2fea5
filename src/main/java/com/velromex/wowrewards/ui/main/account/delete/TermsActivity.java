/*
 * Shows the deletion terms with a link to the full text, then either deletes the account or hands
 * back the choice to keep it. The delete path reads the reason extras forwarded by
 * DeleteAccountActivity. It calls UserHelper.deleteAccount behind a progress dialog, logs the
 * analytics event on success, and finishes with RESULT_OK. The skip path returns RESULT_CANCELED
 * with ACTION_KEEP_ACCOUNT so the previous screen closes too.
 */
package com.velromex.wowrewards.ui.main.account.delete;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public class TermsActivity extends MainBaseActivity {
    private WowHeader actionHeader;
    private View deleteButton;
    private WowButton skipButton;
    private TextView urlText;

    private static final int INTENT_CONFIRM_PASSWORD = 39;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_terms);

        actionHeader = findViewById(R.id.action_header);
        deleteButton = findViewById(R.id.btn_delete);
        skipButton = findViewById(R.id.btn_skip);
        urlText = findViewById(R.id.url_text);

        actionHeader.setOnClickLeftListener(this::onBackPressed);

        skipButton.setOnClickListener(v -> {
            // Reuses the starting intent as result data, so it carries the reason extras plus the
            // action that DeleteAccountActivity checks.
            Intent intent = getIntent();
            intent.setAction(DeleteAccountActivity.ACTION_KEEP_ACCOUNT);
            setResult(RESULT_CANCELED, intent);
            finish();
        });

        deleteButton.setOnClickListener(this::delete);

        urlText.setOnClickListener(this::openUrl);
    }

    private void openUrl(View v) {
        // The terms address comes from a string resource and opens in whatever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(getString(R.string.delete_account_terms_url));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Adapts the click-listener signature to the no-argument delete().
     */
    private void delete(View v) {
        delete();
    }

    private void delete() {
        // A missing index extra falls back to 0, the value used for the "other" reason.
        int selectedReasonIndex = getIntent().getIntExtra(DeleteAccountActivity.SELECTED_REASON_INDEX, 0);
        String selectedReasonText = getIntent().getStringExtra(DeleteAccountActivity.SELECTED_REASON_TEXT);
        String selectedOtherReasonText = getIntent().getStringExtra(DeleteAccountActivity.SELECTED_OTHER_REASON_TEXT);

        Utils.showProgress(this);
        // The server receives only the index and the free text; the label is used just for the
        // event below.
        UserHelper.getInstance().deleteAccount(selectedReasonIndex, selectedOtherReasonText, new BaseListener() {
            @Override
            public void onSuccess() {
                EventsImpl.getInstance().deleteAccount(selectedReasonText, selectedOtherReasonText);
                Utils.dismissProgress();
                setResult(RESULT_OK);
                // Finishing with RESULT_OK makes DeleteAccountActivity finish with RESULT_OK as
                // well.
                finish();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                Utils.dismissProgress();
                // On failure the screen stays open, so the user can retry or skip.
                Utils.showToast(error);
            }
        });
    }
}
