/*
 * Activity base that sets up the status bar right after creation. While the session's check-in
 * VIPS mode is active the bar takes the VIPS color; otherwise setLayoutNoLimits extends the
 * layout. refreshStatusBar is public, so it can be run again after that session flag changes.
 */
package com.velromex.wowrewards.ui.main;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.Session;

public class HeaderBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshStatusBar();
    }

    public void refreshStatusBar(){

        if (Session.getInstance().isCheckInVipsActive()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.vips_plus_color));
            // Returning early skips setLayoutNoLimits, so the colored bar and the no-limits layout
            // are never applied together.
            return;
        }
        HeaderUtilsKt.setLayoutNoLimits(this);

    }
}
