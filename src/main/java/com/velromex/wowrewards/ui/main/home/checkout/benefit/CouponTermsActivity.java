/*
 * Shows a discount's title and terms and lets the user apply it from there. The discounts arrive
 * as JSON string extras. If one is already applied, tryApply first asks for confirmation through
 * ChangeDiscountDialogFragment; otherwise it applies directly. setCoupon returns the discount code
 * with a flag telling whether a replacement was confirmed, then finishes.
 */
package com.velromex.wowrewards.ui.main.home.checkout.benefit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

import org.json.JSONException;

public class CouponTermsActivity extends MainBaseActivity {

    private WowButton applyButton;
    private TextView titleView;
    private TextView termsView;
    private Discount discount;
    private Discount discountApplied;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_terms);

        final WowHeader header = findViewById(R.id.action_header);
        header.setOnClickLeftListener(this::onBackPressed);
        applyButton = findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(view -> tryApply());
        titleView = findViewById(R.id.title);
        termsView = findViewById(R.id.terms);

        final String discountString = getIntent().getStringExtra("discount");
        final String discountAppliedString = getIntent().getStringExtra("discountApplied");
        try {
            this.discount = new Discount(discountString);
            // discountApplied is built only when the extra exists, so its null value means no
            // discount is currently applied.
            if (getIntent().hasExtra("discountApplied")) {
                discountApplied = new Discount(discountAppliedString);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        setupData();
    }

    private void tryApply() {
        // Replacing a discount needs the user's confirmation; only the sheet's callback reaches
        // setCoupon(true).
        if (discountApplied != null) {
            final ChangeDiscountDialogFragment dialog =  new ChangeDiscountDialogFragment(discountApplied, discount, () -> setCoupon(true));
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        } else {
            setCoupon(false);
        }
    }

    private void setCoupon(final boolean showConfirmation) {
        final Intent intent = new Intent();
        intent.putExtra("code", discount.code());
        // True only when an already applied discount was replaced through the bottom sheet; false
        // on a direct apply.
        intent.putExtra("showConfirmation", showConfirmation);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setupData() {
        // If the discount was never built, for example because its JSON failed to parse, the
        // screen finishes with RESULT_CANCELED instead of showing empty terms.
        if (discount == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        titleView.setText(discount.name());
        termsView.setText(discount.terms());
        applyButton.setEnabled(discount.isEnabled());
    }

}
