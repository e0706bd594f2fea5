/*
 * Lists the user's available benefits and passes the one they pick back to the caller. The list
 * arrives as a JSON array of discount strings, plus an optional applied discount. Each discount is
 * rendered by DiscountView into a vertical container, with the applied discount's code passed
 * along. Tapping a row opens BenefitCheckoutActivity for a result, and a successful result is
 * forwarded unchanged to this activity's caller before it finishes.
 */
package com.velromex.wowrewards.ui.main.home.checkout.benefit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.checkout.DiscountView;
import com.velromex.wowrewards.widget.WowHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyBenefitsActivity extends MainBaseActivity implements DiscountView.DiscountActionsListener {

    /**
     * Request code that matches the result from the checkout screen in onActivityResult.
     */
    private static final int INTENT_SHOW_COUPON_TERMS = 5;
    private final List<Discount> discounts = new ArrayList<>();
    private Discount discountApplied;
    private LinearLayout containerListDiscounts;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_benefits);

        final WowHeader header = findViewById(R.id.action_header);
        header.setOnClickLeftListener(this::onBackPressed);


        containerListDiscounts = findViewById(R.id.list_benefits);

        final String discountsString = getIntent().getStringExtra("benefits");
        final String discountAppliedString = getIntent().getStringExtra("discountApplied");
        try {
            // The applied discount is optional; it stays null when the extra is missing.
            if (discountAppliedString != null) {
                discountApplied = new Discount(discountAppliedString);
            }
            // Each array element is read as a string and parsed into its own Discount. A parse
            // error stops the loop there, keeps the discounts already added, and still reaches
            // setDiscounts.
            final JSONArray discountsArray = new JSONArray(discountsString);
            for (int i = 0; i < discountsArray.length(); i++) {
                final Discount discount = new Discount(discountsArray.getString(i));
                discounts.add(discount);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        setDiscounts();

    }

    private void setDiscounts() {
        // Clearing the container first means a repeated call rebuilds the rows instead of adding
        // duplicates.
        containerListDiscounts.removeAllViews();
        for (final Discount discount : discounts) {
            // When nothing is applied, a null code is passed, so no row matches it.
            final RelativeLayout view = DiscountView.inflate(discount, discountApplied == null ? null : discountApplied.code(), this);
            containerListDiscounts.addView(view);
        }
    }

    @Override
    public void onClickDiscount(Discount discount) {
        final Intent intent = new Intent(this, BenefitCheckoutActivity.class);
        intent.putExtra("discount", discount.toString());
        if (discountApplied != null) {
            intent.putExtra("discountApplied", discountApplied.toString());
        }
        startActivityForResult(intent, INTENT_SHOW_COUPON_TERMS);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is relayed; a back press from the checkout screen leaves this
        // list open.
        if (requestCode == INTENT_SHOW_COUPON_TERMS && resultCode == RESULT_OK) {
            // The checkout result intent, holding an offer_id or a code, is passed through as is,
            // so the caller reads the same keys it would get from the checkout screen.
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
