/*
 * Shows a congratulations screen for a completed purchase behavior. onCreate wires the action bar
 * and buttons, reads the behavior name from the launching intent, then calls initData. initData
 * finds that behavior in the session campaign, sets the purchase-count message and adds one
 * overlapping logo for each product that getProductsFromBehavior resolves through the session
 * business. The name must be read before initData runs, because the lookup depends on it. Any
 * result returned to this screen is passed on as its own result, and the screen then closes.
 */
package com.velromex.wowrewards.ui.main.home.business.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.BehaviorItem;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.RewardUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CongratsActivity extends MainBaseActivity {

    private TextView totalPurchases;
    private LinearLayout containerImages;
    private View btnApply;
    private View btnLater;
    private String behaviorName;

    private static final int ITEM_SHOW_BEHAVIOR_ITEMS = 61;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behavior_won);

        ActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setOnClickListener(new ActionBar.OnClickListener() {
            @Override
            public void onClickedButtonLeft() {
                onBackPressed();
            }

            @Override
            public void onClickedButtonRight() {
            }
        });

        totalPurchases = findViewById(R.id.total_purchases);
        containerImages = findViewById(R.id.container_images);
        btnApply = findViewById(R.id.btn_apply);
        btnLater = findViewById(R.id.btn_later);
        btnApply.setOnClickListener(v -> {
            apply();
        });
        btnLater.setOnClickListener(v -> {
            onBackPressed();
        });

        behaviorName = getIntent().getStringExtra("behavior_name");
        initData();
    }

    /**
     * Uses the same filter as getProductsFromBehavior but stops at the first item that passes
     * RewardUtils' check for the business brand and has a badge product. Returns false when the
     * session has no business or no item qualifies.
     */
    private boolean hasAnyProduct(Behavior behavior) {
        Business business = Session.getInstance().business();
        List<BehaviorItem> items = behavior.items();
        if (business != null) {
            for (BehaviorItem item : items) {
                if (RewardUtils.validateIfShowItem(item.itemType(), business.brandId())) {
                    if (business.productForBadges(item.itemId()) != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initData() {

        Behavior behavior = Session.getInstance().campaign().getBehavior(behaviorName);
        // A count of exactly 1 uses the fixed first-purchase text. Any other count is formatted
        // into the reached-purchases string, so a count of 5 puts 5 into that string.
        if (behavior.totalCount() == 1) {
            totalPurchases.setText(getString(R.string.first_purchases_success));
        } else {
            totalPurchases.setText(getString(R.string.reached_purchases_success, behavior.totalCount()));
        }

        List<Product> products = getProductsFromBehavior(behavior.items());

        for (Product product : products) {
            // Only the last product skips the negative margin. With three products, the first two
            // are overlapped by their right neighbours and the third ends flush.
            boolean isLast = products.indexOf(product) == products.size() - 1;
            containerImages.addView(inflateImage(product, isLast));
        }
    }

    /**
     * Keeps the behavior's item order. It drops items that fail RewardUtils' check for the
     * business brand or that have no badge product. The list can be empty, which leaves the image
     * container blank.
     */
    private List<Product> getProductsFromBehavior(List<BehaviorItem> items) {
        Business business = Session.getInstance().business();
        List<Product> products = new ArrayList<>();
        for (BehaviorItem item : items) {
            if (RewardUtils.validateIfShowItem(item.itemType(), business.brandId())) {
                Product product = business.productForBadges(item.itemId());
                if (product != null) {
                    products.add(product);
                }
            }
        }
        return products;
    }

    private View inflateImage(Product product, boolean isFinal) {
        RelativeLayout inflatedView = (RelativeLayout) View.inflate(this, R.layout.item_congratz_image, null);

        // Each logo is a fixed 70dp square. Every logo except the last gets a -18dp right margin,
        // which pulls the next logo 18dp over it and gives a stacked row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(Utils.intToDp(this, 70), Utils.intToDp(this, 70)));
        if (!isFinal) {
            params.setMargins(0, 0, Utils.intToDp(this, -18), 0);
        }
        inflatedView.setLayoutParams(params);
        inflatedView.requestLayout();

        RoundedImageView image = inflatedView.findViewById(R.id.image);
        Glide.with(this).load(product.logo()).into(image);
        return inflatedView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code from any screen launched from here is forwarded to this screen's caller
        // before it closes.
        setResult(resultCode);
        finish();
    }

    private void apply() {


    }
}
