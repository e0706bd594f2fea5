/*
 * Lists the products that count toward one campaign behavior, named by the "behavior_name" extra,
 * with the brand logo and progress. A card is shown for each behavior item whose type passes
 * RewardUtils.validateIfShowItem and that maps to a product in the business. The session business
 * is used if its brand matches the campaign. Otherwise the business is looked up by brand id, and
 * if it has none of the products, full info is fetched through BusinessHelper before the cards are
 * built. Tapping a card stores the product in the session and opens ProductCheckInActivity. A
 * RESULT_OK from there closes this screen with RESULT_OK; any other result rebuilds the list.
 */
package com.velromex.wowrewards.ui.main.home.business.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.BehaviorItem;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductCheckInActivity;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.RewardUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowHeader;

public class BehaviorItemsActivity extends MainBaseActivity {

    /**
     * Request code matched in onActivityResult to recognise the check-in screen's result.
     */
    private final static int INTENT_BEHAVIOR_DETAILS = 14;
    private TextView totalCount;
    private TextView purchasesStatus;
    private ImageView businessImage;
    private LinearLayout containerBehaviorItems;

    /**
     * Key for looking up the behavior in the session campaign; it is read again on each rebuild.
     */
    private String behaviorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behavior_items);

        // Header View.
        WowHeader headerView = findViewById(R.id.action_header);
        headerView.setOnClickLeftListener(() -> onBackPressed());

        this.totalCount = findViewById(R.id.total_count);
        this.purchasesStatus = findViewById(R.id.purchases_status);
        this.businessImage = findViewById(R.id.business_image);
        this.containerBehaviorItems = findViewById(R.id.container_behavior_items);

        behaviorName = getIntent().getStringExtra("behavior_name");

        initData();
    }

    private void initData() {

        // Clearing first stops cards from doubling up when initData runs again after check-in.
        containerBehaviorItems.removeAllViews();

        Campaign campaign = Session.getInstance().campaign();
        Behavior behavior = campaign.getBehavior(behaviorName);

        String logoUrl = Business.businessLogoUrlByBrandId(campaign.brandId());
        Glide.with(this)
                .load(logoUrl)
                .into(businessImage);

        int currentCount = behavior.currentCount();
        // Shows progress as current of total, e.g. current count 3 and total 10 are formatted into
        // the purchase string.
        purchasesStatus.setText(getString(R.string.you_are_in_your_purchase, currentCount, behavior.totalCount()));

        totalCount.setText(String.valueOf(behavior.totalCount()));

        getBusiness(campaign);
    }

    private void getBusiness(Campaign campaign) {

        Business business = Session.getInstance().business();

        // The session business is reused only when its brand matches the campaign; otherwise it is
        // looked up by brand id.
        if (business == null || business.brandId() != campaign.brandId()) {
            business = BusinessManager.getInstance().businessByBrandId(campaign.brandId());
        }

        // With no business for the brand, the user sees a message and the screen goes back.
        if (business == null) {

            DialogUtils.INSTANCE.showSimpleMessage(BehaviorItemsActivity.this, R.string.rewards_business_is_not_available,
                    () -> onBackPressed());

        } else {

            // A business that already has a displayable product is used at once; otherwise its
            // full info is loaded first.
            if (hasAnyProduct(business))
                setupProducts(business);
            else
                loadBusiness(business.getId());
        }
    }

    private void loadBusiness(int globalId) {

        // The progress indicator is dismissed in both callbacks.
        Utils.showProgress(BehaviorItemsActivity.this);
        BusinessHelper.getInstance().businessInfo(globalId, new BusinessHelper.BusinessInfoListener() {
            @Override
            public void onSuccess(Business business) {
                Utils.dismissProgress();
                setupProducts(business);
            }

            @Override
            public void onFailed(int httpCode, String message) {
                Utils.dismissProgress();

                // A failed load gets the same message and back navigation as a missing business.
                DialogUtils.INSTANCE.showSimpleMessage(BehaviorItemsActivity.this, R.string.rewards_business_is_not_available,
                        () -> onBackPressed());

            }
        });
    }

    private void setupProducts(Business business) {

        if (business != null) {

            // Stored in the session so onClickProduct and the check-in screen read this same
            // business.
            Session.getInstance().setBusiness(business);
            Behavior behavior = Session.getInstance().campaign().getBehavior(behaviorName);
            // When checkIfAnyItemApplied returns true, every card below is disabled; otherwise
            // every card is clickable.
            boolean showButtons = RewardManager.getInstance().checkIfAnyItemApplied(behavior.items(), behavior);

            for (BehaviorItem item : behavior.items()) {

                // Items are kept only if their type passes validateIfShowItem for this business's
                // brand.
                if (RewardUtils.validateIfShowItem(item.itemType(), business.brandId())) {

                    Product product = business.productForBadges(item.itemId());

                    // Items with no matching product in the business are skipped without a card.
                    if (product != null) {

                        RelativeLayout containerItem = (RelativeLayout) View.inflate(BehaviorItemsActivity.this, R.layout.item_behavior_reward, null);
                        TextView productName = containerItem.findViewById(R.id.product_name);
                        ImageView productImage = containerItem.findViewById(R.id.product_image);
                        View containerDetail = containerItem.findViewById(R.id.container_detail);
                        productName.setText(product.getName());
                        Glide.with(this)
                                .load(product.logo())
                                .into(productImage);

                        if (showButtons) {

                            // Clearing the listener keeps the card from opening check-in, and the
                            // disabled border shows this.
                            containerDetail.setOnClickListener(null);
                            containerDetail.setBackgroundResource(R.drawable.border_behavior_item_disable);
                        } else {
                            // Each card's lambda keeps its own item and container, so the tapped
                            // card is the one highlighted.
                            containerDetail.setOnClickListener(view -> onClickProduct(item, containerDetail));
                        }

                        containerBehaviorItems.addView(containerItem);
                    }
                }
            }
        }
    }

    /**
     * Uses the same filter as setupProducts and stops at the first match, so false means no card
     * would be shown and the business must be loaded.
     */
    private boolean hasAnyProduct(Business business) {

        Behavior behavior = Session.getInstance().campaign().getBehavior(behaviorName);
        for (BehaviorItem item : behavior.items()) {

            if (RewardUtils.validateIfShowItem(item.itemType(), business.brandId())) {

                Product product = business.productForBadges(item.itemId());
                if (product != null) return true;
            }
        }

        return false;
    }

    private void onClickProduct(BehaviorItem item, View containerDetail) {

        // The card is highlighted with the VIPS or regular border before the next screen opens.
        if (Session.getInstance().isCheckInVipsActive()) {
            containerDetail.setBackgroundResource(R.drawable.border_behavior_item_activate_vips);
        } else {
            containerDetail.setBackgroundResource(R.drawable.border_behavior_item_activate);
        }

        // Posting lets the highlight draw first, and the product is found again through the
        // session business that setupProducts stored.
        containerDetail.post(() -> {

            Product product = Session.getInstance().business().productForBadges(item.itemId());
            Session.getInstance().setProduct(product);

            Intent intent = new Intent(BehaviorItemsActivity.this, ProductCheckInActivity.class);
            startActivityForResult(intent, INTENT_BEHAVIOR_DETAILS);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_BEHAVIOR_DETAILS) {
            if (resultCode == RESULT_OK) {

                // Success is passed back to this screen's caller and the screen closes.
                setResult(RESULT_OK);
                finish();
            } else {

                // Any other result rebuilds the screen, which drops the card highlight and
                // reflects any change in applied items.
                initData();
            }
        }
    }
}
