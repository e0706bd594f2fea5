/*
 * Lets the user pick monitoring preferences on three switches before entering the app: performance
 * and crash start on, user starts off. Saving passes the three switch states to
 * saveDynatraceConfigs, while the action bar's left button instead records the terms as rejected
 * in AppInfo. Both paths then call loadSessionBeforeDynatrace and route the same way: a signed-in
 * user with no selected address goes to the address fragment, and anyone else goes home.
 */
package com.velromex.wowrewards.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ActionBar;

public class DynatraceConfigFragment extends BaseFragment{

    private ActionBar actionBar;
    private SwitchCompat swtPerformance, swtUser, swtCrash;
    private AppCompatButton btnSavePreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCurFragment(this);
        View view = inflater.inflate(R.layout.dynatrace_config_fragment, container, false);
        hideTabBar();

        actionBar = (ActionBar) view.findViewById(R.id.actionBar);
        // The right button has no action; only the left one is handled.
        actionBar.setOnClickListener(new ActionBar.OnClickListener() {
            @Override
            public void onClickedButtonLeft() {
                // Recorded before loadSessionBeforeDynatrace runs, in the same order as the save
                // path, which stores preferences first.
                AppInfo.getInstance().setDynatraceTermsRejected(true);
                loadSessionBeforeDynatrace();
                // Guests go home even without an address; a signed-in user whose selectedAddress
                // is null is sent to pick one first.
                if (!Session.getInstance().isGuest() && AddressManager.getInstance().selectedAddress() == null){
                    onChangeFragment(R.id.fragment_address, Consts.Page.NONE);
                } else {
                    onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
                }
            }

            @Override
            public void onClickedButtonRight() {

            }
        });

        swtPerformance = (SwitchCompat)view.findViewById(R.id.swtPerformance);
        swtUser = (SwitchCompat)view.findViewById(R.id.swtUser);
        swtCrash = (SwitchCompat)view.findViewById(R.id.swtCrash);
        btnSavePreferences = (AppCompatButton)view.findViewById(R.id.btnSavePreferences);

        // These defaults are applied on every view creation, so the switches start from them each
        // time the screen is shown.
        swtPerformance.setChecked(true);
        swtUser.setChecked(false);
        swtCrash.setChecked(true);

        btnSavePreferences.setOnClickListener(v -> {
            // Switch states are read at tap time, so the saved values are whatever the user last
            // toggled.
            saveDynatraceConfigs(swtPerformance.isChecked(), swtUser.isChecked(), swtCrash.isChecked());

            loadSessionBeforeDynatrace();
            if (!Session.getInstance().isGuest() && AddressManager.getInstance().selectedAddress() == null){
                onChangeFragment(R.id.fragment_address, Consts.Page.NONE);
            } else {
                onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
            }
        });

        return  view;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if(context instanceof Activity){
            // Same cast as the other main fragments; a host that is an Activity but not
            // MainActivity throws ClassCastException.
            activity = (MainActivity) context;
        }
    }
}
