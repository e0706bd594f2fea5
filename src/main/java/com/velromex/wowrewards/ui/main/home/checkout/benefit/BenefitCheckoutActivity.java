/*
 * Shows the details of one discount, passed in as a JSON string extra, and lets the user choose to
 * apply it. onCreate loads the session, initViews binds the views and listeners, loadData parses
 * the extras and fills the screen, and a VIPS check-in then only restyles colors. Applying returns
 * a result intent that carries either an offer id or a code, then finishes. The terms link opens
 * CouponTermsActivity with the same extras.
 */
package com.velromex.wowrewards.ui.main.home.checkout.benefit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickImageButton;

import org.json.JSONException;

public class BenefitCheckoutActivity extends MainBaseActivity {

    /**
     * The discount this screen shows and applies.
     */
    private Discount discount;
    /**
     * The discount already in effect; it stays null unless the caller passed one, and it is only
     * forwarded to the terms screen.
     */
    private Discount discountApplied;

    private TextView titleDescription;
    private TextView textProductName;
    private TextView textPrice;
    private TextView textCartPrice;
    private TextView textBusinessName;
    private TextView textDescription;
    private TextView textOfferLife;
    private TextView textOfferTerms;
    private TextView textApply;
    private TextView textAdd;
    private ImageView imageProduct;

    private View containerTerms;
    private View buttonApply;
    private View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is loaded before the views are built because loadData reads the session's
        // business and initViews checks its VIPS state.
        Session.getInstance().load();
        setContentView(R.layout.activity_product_checkin);
        initViews();
    }

    private void initViews() {
        ClickImageButton btnBack = findViewById(R.id.btn_back);
        imageProduct = findViewById(R.id.img_logo);
        titleDescription = findViewById(R.id.title_description);
        textProductName = findViewById(R.id.lbl_product_name);
        textPrice = findViewById(R.id.lbl_price);
        textBusinessName = findViewById(R.id.lbl_business_name);
        textDescription = findViewById(R.id.lbl_description);
        containerTerms = findViewById(R.id.bottom_container);
        textOfferLife = findViewById(R.id.offer_life);
        textOfferTerms = findViewById(R.id.offer_terms);
        buttonApply = findViewById(R.id.btn_apply);
        line = findViewById(R.id.line);
        textApply = findViewById(R.id.text_apply);
        textAdd = findViewById(R.id.text_add);
        textCartPrice = findViewById(R.id.lbl_cart_price);

        btnBack.setOnClickListener(view -> onBackPressed());
        buttonApply.setOnClickListener(view -> applyCoupon());
        textOfferTerms.setOnClickListener(view -> showTerms());
        loadData();

        // VIPS check-in only recolors views that loadData has already filled; it does not change
        // content or enabled state.
        if (Session.getInstance().isCheckInVipsActive()) {
            textProductName.setTextColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
            titleDescription.setTextColor(ContextCompat.getColor(App.context(), R.color.product_description_title_color));
            textBusinessName.setTextColor(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));

            line.setBackgroundColor(ContextCompat.getColor(App.context(), R.color.product_description_line_color));

            buttonApply.setBackgroundResource(R.drawable.btn_vips);

            textApply.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
            textAdd.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
            textCartPrice.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
        }
    }

    private void loadData() {
        String discountString = getIntent().getStringExtra("discount");
        String discountAppliedString = getIntent().getStringExtra("discountApplied");
        try {
            discount = new Discount(discountString);
            // The hasExtra check keeps discountApplied null when the caller sent none, which
            // showTerms relies on to omit that extra.
            if (getIntent().hasExtra("discountApplied")) {
                discountApplied = new Discount(discountAppliedString);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        textProductName.setText(discount.name());
        textDescription.setText(discount.description());
        // A blank description hides the view rather than leaving an empty gap.
        if (StringUtils.isBlank(discount.description())) {
            textDescription.setVisibility(View.GONE);
        }
        // Posting defers the resize until the view is attached and has layout params. The height
        // is two thirds of the screen width, with the division done first: a width of 1080 px
        // gives 1080 / 3 = 360, then 360 * 2 = 720 px.
        imageProduct.post(() -> {
            final int height = ((getWindowManager().getDefaultDisplay().getWidth() / 3) * 2);
            final ViewGroup.LayoutParams params = imageProduct.getLayoutParams();
            params.height = height;
            imageProduct.setLayoutParams(params);
            imageProduct.requestLayout();
            Glide.with(this).load(discount.image()).into(imageProduct);
        });
        // The business name is looked up from the session business's brand id and capitalized word
        // by word.
        final String businessName = Business.businessNameByBrandId(Session.getInstance().business().brandId());
        textBusinessName.setText(Utils.textCapWords(businessName));
        containerTerms.setVisibility(View.VISIBLE);
        // Benefits show no price, while the terms container is always visible.
        textPrice.setVisibility(View.GONE);
        // An end date is shown through the benefit_life string only when present; otherwise the
        // line is hidden.
        if (StringUtils.isNotBlank(discount.endDate())) {
            textOfferLife.setText(getString(R.string.benefit_life, discount.endDate()));
            textOfferLife.setVisibility(View.VISIBLE);
        } else {
            textOfferLife.setVisibility(View.GONE);
        }
        buttonApply.setVisibility(View.VISIBLE);
        textApply.setVisibility(View.VISIBLE);

        // The discount's enabled flag drives the button and all its labels together, so a disabled
        // discount looks grayed out and cannot be applied.
        buttonApply.setEnabled(discount.isEnabled());
        textCartPrice.setEnabled(discount.isEnabled());
        textApply.setEnabled(discount.isEnabled());
        textAdd.setEnabled(discount.isEnabled());
    }

    private void applyCoupon() {
        final Intent intent = new Intent();
        // Automatic discounts are returned by offer id and others by code, so the caller receives
        // exactly one of the two keys.
        if (discount.isAutomatic()) {
            intent.putExtra("offer_id", discount.offerId());
        } else {
            intent.putExtra("code", discount.code());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showTerms() {
        Intent i = new Intent(this, CouponTermsActivity.class);
        i.putExtra("discount", discount.toString());
        // The applied discount is forwarded only when present, so the terms screen can ask before
        // replacing it.
        if (discountApplied != null) {
            i.putExtra("discountApplied", discountApplied.toString());
        }
        startActivity(i);
    }

}
