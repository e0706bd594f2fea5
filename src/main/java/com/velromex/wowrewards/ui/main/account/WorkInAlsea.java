/*
 * Shows a fixed external web page in a WebView below the app header, with JavaScript turned on so
 * the page's scripts can run. The header's left button and back navigation both go through home(),
 * which sets app and session flags and then switches to the account page. onResume hides the cart
 * each time the fragment comes to the front.
 */
package com.velromex.wowrewards.ui.main.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.WowHeader;

public class WorkInAlsea extends BaseFragment {
    private WowHeader wowHeader;
    private WebView wbWorkAlsea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCurFragment(this);
        return inflater.inflate(R.layout.work_in_alsea_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wowHeader = view.findViewById(R.id.wow_header);
        // The left header button takes the same path as back navigation.
        wowHeader.setOnClickLeftListener(this::home);

        wbWorkAlsea = view.findViewById(R.id.wbWorkAlsea);
        wbWorkAlsea.getSettings().setJavaScriptEnabled(true);
        wbWorkAlsea.loadUrl("https://www.alsea.net/haz-carrera-en-alsea");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept in the activity field inherited from BaseFragment, cast to
        // MainActivity.
        if (context instanceof Activity)
            activity = (MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideCart();
    }

    /**
     * The flags are written before onChangeFragment, so they already hold when the account page is
     * shown.
     */
    private void home() {
        AppInfo.getInstance().setIsSetAddress(true);
        Session.getInstance().setShowAddressPage(false);
        Session.getInstance().setStartHome(true);
        onChangeFragment(R.id.fragment_account, Consts.Page.ACCOUNT);
    }

    @Override
    public void onNavigateBack() {
        home();
    }
}
