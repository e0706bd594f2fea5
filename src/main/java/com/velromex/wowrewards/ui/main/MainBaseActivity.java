/*
 * Sends the user back to the splash screen when the shared app state says the app hasn't started;
 * otherwise it applies the language, shows a blank layout with the header background and sets up
 * analytics outside development builds. Subclasses call super.onCreate first and then replace the
 * content view. They use the helpers here to register receivers and show dialogs.
 */
package com.velromex.wowrewards.ui.main;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.widget.WowAlertDialog;

public class MainBaseActivity extends HeaderBaseActivity {

    /**
     * Stays null in development builds and when the app restarts, so subclasses check for null
     * before logging events.
     */
    protected FirebaseAnalytics fAnalitics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppInfo.getInstance().isAppStarted()) {//If app is not started, restart from the splash screen
            restartApp();
        } else {
            // Runs before setContentView, so the layout is inflated after the language change.
            AppInfo.getInstance().changeLanguage(this);
            LangUtils.getInstance().setActivity(this);
            setContentView(R.layout.layout_blank);
            ConstraintLayout background = findViewById(R.id.background);
            background.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(this, false, false));
            if (!Config.IS_DEVELOPMENT) {
                fAnalitics = FirebaseAnalytics.getInstance(this);
            }
        }
    }

    /**
     * Starts the splash screen in a new task, finishes this activity and then ends the whole
     * process with exit status 0. No code after this call runs, and all in-memory state is lost.
     */
    public void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        Runtime.getRuntime().exit(0);
    }

    /**
     * Registers a receiver for actions that only this app sends: not exported, so other apps can't
     * send them, where the system offers that flag (API 33).
     */
    public void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Builds a dialog that back and outside taps can't close. OK only dismisses it, and the
     * change-address button runs the caller's listener. The OK label comes from LangUtils, while
     * the other label comes from the activity's own resources.
     */
    public void showDialogCoverageIsNotAvailable(String title, String body, DialogInterface.OnClickListener onClick) {
        String positiveButton = LangUtils.getInstance().getString(R.string.lbl_ok);
        String negativeButton = getString(R.string.change_address);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.DialogMaterialComponentLight)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(positiveButton, (dialogInterface, i) -> dialogInterface.dismiss())
                .setNegativeButton(negativeButton, onClick);
        dialog.create().show();
    }

    //Show cutom dialogs
    public void showCustomAlertDialog(String title, String body, DialogInterface.OnKeyListener backButton) {
        // The key listener gets key presses, back included, while the dialog is showing.
        WowAlertDialog wowAlertDialog = new WowAlertDialog(this);
        wowAlertDialog.setTitle(title);
        wowAlertDialog.setMessage(body);
        wowAlertDialog.setOnKeyListener(backButton);
        wowAlertDialog.show();
    }
}
