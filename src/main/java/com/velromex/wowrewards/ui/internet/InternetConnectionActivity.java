/*
 * Shows a blocking screen for lost connectivity that the user can leave only once the device
 * reports a network. The back and retry buttons both pass through onClick into the same check,
 * which asks ConnectivityManager for the active network and finishes the activity only when one is
 * connected or connecting. Otherwise the tap does nothing and the screen stays.
 */
package com.velromex.wowrewards.ui.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.ui.main.BaseActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

public class InternetConnectionActivity extends BaseActivity implements View.OnClickListener {

    ClickImageButton btnBack;
    ClickButton btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any locale change it makes is already in place when the
        // layout inflates.
        AppInfo.getInstance().changeLanguage(this);
        setContentView(R.layout.activity_internet_connection);
        HeaderUtilsKt.setLayoutNoLimits(this);
        LangUtils.getInstance().setActivity(this);
        btnBack = (ClickImageButton)findViewById(R.id.btn_back);
        btnRetry = (ClickButton)findViewById(R.id.btn_retry);
        btnBack.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    //region Overriden Methods
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back){
            onClickBtnBack();
        } else if (v.getId() == R.id.btn_retry){
            onClickBtnRetry();
        }
    }
    //endregion

    //region Private Methods
    private void onClickBtnBack(){
        // Back is gated exactly like retry: with no network the tap is ignored, so the user cannot
        // leave this screen while offline.
        if (isAvailableNetwork()){
            finish();
        }
    }

    private void onClickBtnRetry(){
        if (isAvailableNetwork()){
            finish();
        }
    }

    private boolean isAvailableNetwork(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. Counting a connecting network as
        // available lets the screen close during a reconnect, before the link is fully up.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    //endregion
}
