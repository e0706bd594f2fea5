/*
 * Lists the businesses of the category stored in the Session. Tapping one stores it in the Session
 * and opens BusinessActivity. onStop records a stop time, and onStart compares it with the current
 * time, relaunching the splash screen and ending the process when the gap is too long.
 */
package com.velromex.wowrewards.ui.main.search.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class BusinessListActivity extends MainBaseActivity implements ItemOnClickListener {

    ActionBar actionBar;
    RecyclerView businessListView;
    BusinessListAdapter m_adapter;
    private List<Business> m_businessList = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        actionBar = findViewById(R.id.action_bar);
        actionBar.setOnClickListener(new ActionBar.OnClickListener() {
            @Override public void onClickedButtonLeft() {
                finish();
            }

            @Override public void onClickedButtonRight() {
            }
        });

        businessListView = findViewById(R.id.business_list_view);

        // The adapter copies this list, so the positions it reports index the same entries here as
        // long as neither list changes.
        m_businessList = BusinessManager.getInstance().businessListByCategory(Session.getInstance().category());
        m_adapter = new BusinessListAdapter(m_businessList, this);
        businessListView.setAdapter(m_adapter);
    }

    @Override public void onStart() {

        super.onStart();
        //Checking last session time
        long now = DateUtils.currentTime();
        long session = Session.getInstance().stopTime();

        // A stop time of 0 means none was recorded. Example: a stop at 1000 and a start at 2000
        // give a gap of 1000, which is over 900, so the splash screen is relaunched. A start at
        // 1800 gives a gap of 800, and the user stays.
        if (session > 0 && now - session > 900L) {
            // The stop time is cleared on both branches, so a later start only measures a newer
            // stop.
            Session.getInstance().setStopTime(0);
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            Runtime.getRuntime().exit(0);
        } else {
            Session.getInstance().setStopTime(0);
        }
    }

    @Override public void onStop() {
        super.onStop();
        //Saving last session time
        Session.getInstance().setStopTime(DateUtils.currentTime());
    }

    @Override
    public void onClickItem(View view, int position) {
        Business business = m_businessList.get(position);
        // The chosen business is passed through the Session; the intent carries no extras.
        Session.getInstance().setBusiness(business);
        Intent intent = new Intent(this, BusinessActivity.class);
        startActivity(intent);
    }
}
