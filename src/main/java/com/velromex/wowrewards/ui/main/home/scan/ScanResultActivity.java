/*
 * Shows the outcome of a QR check-in using the business that ScanActivity stored in
 * Session.checkInBusiness. A non-null business gives a welcome layout with its logo and a continue
 * button. Null gives a failure layout with change-address and cancel buttons. Colours come from
 * the brand's ColorManagerConfig when one exists, otherwise from VIPS styling when that session
 * flag is on. The caller learns the choice through the result: RESULT_OK with CHANGE_ADDRESS, or
 * the default RESULT_CANCELED for cancel and continue.
 */
package com.velromex.wowrewards.ui.main.home.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.ColorManagerConfig;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowButton;

public class ScanResultActivity extends MainBaseActivity {

    /**
     * Result extra set to true, only when the user chooses to change address after a failed
     * check-in.
     */
    public static final String CHANGE_ADDRESS = "changeAddress";
    public static final String SCAN_SUCCESS = "scanSuccess";

    private TextView textWelcomeUser;
    private TextView textBusinessName;
    private ImageView logoView;
    private WowButton continueButton;
    private WowButton changeAddressButton;
    private ClickButton cancelButton;
    private TextView textCheckInSuccess;
    private TextView textCheckInResult;
    private TextView textWelcomeTo;
    private View viewCheckInAlert;
    private CardView cardContainer;
    private View textCheckInResultVips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_result);

        this.textWelcomeUser = (TextView) findViewById(R.id.lbl_welcome_user);
        this.textBusinessName = (TextView) findViewById(R.id.lbl_business_name);
        this.logoView = (ImageView) findViewById(R.id.img_business_logo);
        this.continueButton = (WowButton) findViewById(R.id.btn_continue);
        this.changeAddressButton = (WowButton) findViewById(R.id.btn_change_address);
        this.cancelButton = (ClickButton) findViewById(R.id.btn_cancel);
        this.textCheckInSuccess = findViewById(R.id.check_in_success);
        this.viewCheckInAlert = findViewById(R.id.check_in_alert);
        this.textWelcomeTo = findViewById(R.id.lbl_welcome_to);
        this.textCheckInResult = findViewById(R.id.lbl_check_in_result);
        this.textCheckInResultVips = findViewById(R.id.lbl_check_in_result_vips);
        this.cardContainer = findViewById(R.id.card_container);

        this.continueButton.setOnClickListener((view) -> goBusiness());
        this.changeAddressButton.setOnClickListener((view) -> goChangeAddress());
        this.cancelButton.setOnClickListener((view) -> finish());

        // Set up front as the default, so cancel and continue both return RESULT_CANCELED; only
        // goChangeAddress overrides it.
        setResult(RESULT_CANCELED);
        initUI();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    private void goChangeAddress() {
        Intent data = getIntent();
        // The launching intent, with its original extras, is reused as the result data, and the
        // flag is added to it.
        data.putExtra(CHANGE_ADDRESS, true);
        setResult(RESULT_OK, data);
        finish();
    }


    private void goBusiness() {
        Business business = Session.getInstance().checkInBusiness();
        // Copies the checked-in business into the session's current business and marks HOME as the
        // previous page before opening the business screen. This screen then finishes without
        // changing its cancelled result.
        Session.getInstance().setPrevPage(Consts.Page.HOME);
        Session.getInstance().setBusiness(business);
        startActivity(new Intent(ScanResultActivity.this, BusinessActivity.class));
        finish();
    }

    private void initUI() {
        Business business = Session.getInstance().checkInBusiness();
        this.textWelcomeUser.setText(getString(R.string.hello_user, AppInfo.getInstance().user().fName()));

        // The branch depends only on whether ScanActivity found a business for the scanned
        // check-in.
        if (business != null) {
            this.textBusinessName.setText(business.getName());
            Glide.with(this).load(business.logo()).into(logoView);
            this.textWelcomeTo.setText(getString(R.string.welcome_to));
            this.textCheckInResult.setText(getString(R.string.check_in_success_thanks));
            this.textCheckInSuccess.setVisibility(View.VISIBLE);
            this.continueButton.setVisibility(View.VISIBLE);
            this.changeAddressButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
        } else {
            // Checkin failed
            this.textBusinessName.setVisibility(View.GONE);
            // The alert view is made visible only on this failure path.
            logoView.setImageResource(R.drawable.w_logo);
            this.textWelcomeTo.setText("");
            this.textCheckInResult.setText(getString(R.string.check_in_failed_alert));
            this.textCheckInSuccess.setVisibility(View.GONE);
            this.viewCheckInAlert.setVisibility(View.VISIBLE);
            this.continueButton.setVisibility(View.GONE);
            this.changeAddressButton.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.VISIBLE);
        }

        ColorManagerConfig color = null;
        if (business != null) {
            // Brand colours are looked up only for a real business, so a failed check-in always
            // falls through to the VIPS check.
            color = BusinessManager.getInstance().getColorManagerConfig(business.brandId());
        }
        if (color != null) {
            textCheckInSuccess.setBackgroundColor(color.primaryColorDeg1());
            continueButton.changeButtonColor(color.secondaryColor());
        } else {
            // VIPS styling also applies on the failure path. In that case only the name
            // reformatting is skipped, because there is no business name.
            if (Session.getInstance().isCheckInVipsActive()) {
                if (business != null)
                    textBusinessName.setText(formatBusinessNameForVips(business.getName()));
                textCheckInSuccess.setBackgroundColor(ContextCompat.getColor(App.context(), R.color.white));
                textCheckInSuccess.setTextColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
                textCheckInSuccess.setText(getString(R.string.check_in_success_vips));
                textWelcomeTo.setVisibility(View.GONE);
                textCheckInResult.setVisibility(View.GONE);
                textCheckInResultVips.setVisibility(View.VISIBLE);
                cardContainer.setCardElevation(0);
            }
        }

    }

    private String formatBusinessNameForVips(String businessName) {
        // Removes every occurrence of the first dash-separated segment followed by a dash.
        // "Brand-Centro" becomes "Centro" and "A-B-C" becomes "B-C". "Abc-" splits into a single
        // part and is unchanged, while "-X" splits into ["", "X"], so every dash is removed.
        if (businessName.contains("-")) {
            String[] parts = businessName.split("-");
            if (parts.length > 1) {
                businessName = businessName.replace(parts[0] + "-", "");
            }
        }
        return businessName;
    }


}
