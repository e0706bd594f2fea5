/*
 * Shows the loyalty progress for the campaign held in the session: the business logo, purchase
 * counts, the lap number and a read-only progress bar, then one diamond cell and one expandable
 * reward row per behavior. Expanding a row or pressing its apply button fetches the full campaign
 * once, caches it in fullCampaign and in the session, then either fills that row's product lists
 * or opens BehaviorsItemsActivity. A RESULT_OK from that screen is passed back to this screen's
 * caller and the screen closes; any other result rebuilds it through initData. After each build, a
 * pending deep-link behavior index stored in the session is opened once and cleared.
 */
package com.velromex.wowrewards.ui.main.home.business.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.databinding.ItemBehaviorCheckInBinding;
import com.velromex.wowrewards.helper.RewardHelper;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.BehaviorItem;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.ColorManagerConfig;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.CampaignUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.SnackbarUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

import java.util.List;

public class BehaviorsRewardsActivity extends MainBaseActivity {
    private static final String TAG = "com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsRewardsActivity";
    /**
     * Request code used when opening BehaviorsItemsActivity; onActivityResult matches on it.
     */
    private static final int REQUEST_SHOW_CONGRATS = 0x15;
    /**
     * Accepted by onActivityResult with the same handling as REQUEST_SHOW_CONGRATS.
     */
    private static final int REQUEST_SHOW_BEHAVIOR_ITEMS = 22;

    public static final String PARAM_SELECTED_ITEM = "selected_item";
    /**
     * Intent extra read in onCreate into cartId.
     */
    public static final String PARAM_CART_ID = "cart_id";
    /**
     * Extra that carries the behavior's external name to BehaviorsItemsActivity.
     */
    public static final String PARAM_BEHAVIOR_NAME = "behavior_name";
    public static final String PARAM_COUPON_APPLIED = "coupon_applied";

    private TextView purchasesStatus;
    private TextView purchasesLap;
    private ImageView businessImage;
    private SeekBar seekBar;
    private LinearLayout containerListNextRewards;
    private LinearLayout containerDiamonds;
    private TextView titleMyRewards;
    private View containerSnackbar;
    private LinearLayout wowPlusHeader;
    private WowHeader actionBar;
    /**
     * Null until the first successful getFullCampaign; once set, the expand and apply handlers
     * reuse it instead of fetching again, and inflateProducts reads item details from it.
     */
    private Campaign fullCampaign;
    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent.
     */
    private String cartId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HeaderUtilsKt.setLayoutNoLimits(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behaviors_rewards);

        purchasesStatus = findViewById(R.id.purchases_status);
        purchasesLap = findViewById(R.id.purchases_lap);
        businessImage = findViewById(R.id.business_image);
        seekBar = findViewById(R.id.seek_bar);
        containerListNextRewards = findViewById(R.id.container_list_next_rewards);
        containerDiamonds = findViewById(R.id.container_diamonds);
        titleMyRewards = findViewById(R.id.title_my_rewards);
        containerSnackbar = findViewById(R.id.container_snackbar);
        wowPlusHeader = findViewById(R.id.wow_plus_header);
        actionBar = findViewById(R.id.wow_header);

        // Returning true consumes every touch, so the bar only displays progress and cannot be
        // dragged.
        seekBar.setOnTouchListener((v, event) -> true);
        cartId = getIntent().getStringExtra(PARAM_CART_ID);
        validateIfVipsPlus();
        initData();
    }

    private void initData() {
        validateIfVipsPlus();
        // Clears rows from an earlier build, because onActivityResult calls initData again and
        // rows would otherwise pile up.
        containerDiamonds.removeAllViews();
        containerListNextRewards.removeAllViews();
        final Campaign campaign = Session.getInstance().campaign();
        // With no campaign in the session the lists stay empty, and getBusiness and goDeepLink are
        // skipped.
        if (campaign == null) return;

        String logoUrl = Business.businessLogoUrlByBrandId(campaign.brandId());
        Glide.with(this).load(logoUrl).into(businessImage);

        purchasesStatus.setText(getString(R.string.you_are_in_your_purchase,
                campaign.currentCountCampaign(), campaign.totalCountCampaign()));
        purchasesLap.setText(getString(R.string.your_purchases_lap, campaign.countLap()));

        CampaignUtils.setProgressToBar(seekBar, campaign);

        // Each behavior adds one diamond cell and one reward row, in list order.
        for (Behavior behavior : campaign.behaviorsList()) {
            RelativeLayout rowDiamond = (RelativeLayout) View.inflate(this, R.layout.item_reward_diamond, null);
            TextView totalCount = rowDiamond.findViewById(R.id.total_count);
            totalCount.setText(String.valueOf(behavior.totalCount()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 on every cell shares the spare width of containerDiamonds equally among
            // them.
            params.weight = 1;
            rowDiamond.setLayoutParams(params);
            containerDiamonds.addView(rowDiamond);

            ItemBehaviorCheckInBinding container = ItemBehaviorCheckInBinding.inflate(LayoutInflater.from(this));
            final RelativeLayout rowNextReward = container.getRoot();
            View containerDetailShort = rowNextReward.findViewById(R.id.container_detail_short);
            TextView productNameShort = rowNextReward.findViewById(R.id.product_name_short);
            TextView productCountShort = rowNextReward.findViewById(R.id.product_current_count_short);
            ImageView productImageShort = rowNextReward.findViewById(R.id.product_image_short);
            ImageView expand = rowNextReward.findViewById(R.id.expand);
            View containerDetailLong = rowNextReward.findViewById(R.id.container_detail_long);
            TextView productNameLong = rowNextReward.findViewById(R.id.product_name_long);
            TextView productCountLong = rowNextReward.findViewById(R.id.product_current_count_long);
            ImageView productImageLong = rowNextReward.findViewById(R.id.product_image_long);
            ImageView contract = rowNextReward.findViewById(R.id.contract);
            // Other details
            View containerCountOffer = rowNextReward.findViewById(R.id.container_count_offer);
            TextView countOffer = rowNextReward.findViewById(R.id.count_offer);
            LinearLayout containerProductsAvailable = rowNextReward.findViewById(R.id.container_products_available);
            LinearLayout containerRedeemableAvailable = rowNextReward.findViewById(R.id.container_redeemable_available);
            WowButton apply = rowNextReward.findViewById(R.id.apply);
            View disabledButton = rowNextReward.findViewById(R.id.disabled_button);

            // The expand-details arrow is shown only for product campaigns.
            container.arrowExpandDetails.setVisibility(campaign.isProduct() ? View.VISIBLE : View.GONE);

            productNameShort.setText(behavior.getName());
            productCountShort.setText(getString(R.string.count_purchases, behavior.totalCount()));

            productNameLong.setText(behavior.getName());
            productCountLong.setText(getString(R.string.count_purchases, behavior.totalCount()));

            Glide.with(this).load(behavior.imageUrl()).into(productImageShort);
            Glide.with(this).load(behavior.imageUrl()).into(productImageLong);

            // Each row's lambda captures its own behavior and containers, so a row expands only
            // its own lists; the first expansion of any row triggers the fetch and later ones
            // reuse fullCampaign.
            expand.setOnClickListener(v -> {
                Utils.preventDoubleClick(v);
                if (fullCampaign == null) { // Load Full Campaign for First Time
                    // This callback runs only on a successful fetch; on failure an error dialog
                    // appears and the row stays collapsed.
                    getFullCampaign(campaign, () -> {
                        inflateProducts(behavior, containerProductsAvailable, containerRedeemableAvailable);
                        containerDetailShort.setVisibility(View.GONE);
                        containerDetailLong.setVisibility(View.VISIBLE);
                    });
                } else { // Load Campaign from Cache
                    inflateProducts(behavior, containerProductsAvailable, containerRedeemableAvailable);
                    containerDetailShort.setVisibility(View.GONE);
                    containerDetailLong.setVisibility(View.VISIBLE);
                }
            });
            contract.setOnClickListener(v -> {
                Utils.preventDoubleClick(v);
                containerDetailShort.setVisibility(View.VISIBLE);
                containerDetailLong.setVisibility(View.GONE);
            });
            // This overlay is made visible only for inactive behaviors, so taps on a disabled
            // reward show an error snackbar.
            disabledButton.setOnClickListener(v -> {
                SnackbarUtils.INSTANCE.error(this, containerSnackbar, getString(R.string.reward_disabled));
            });

            actionBar.setOnClickLeftListener(() -> {
                onBackPressed();
            });

            validateIfVipsPlus();

            Business business = Session.getInstance().checkInBusiness();

            ColorManagerConfig colorManagerConfig = null;
            // Brand colors apply only in the business-detail flow when the checked-in business has
            // the campaign's brand; otherwise colorManagerConfig stays null and the default colors
            // set by validateIfVipsPlus remain.
            if (business != null && RewardManager.getInstance().getCurrentFlow() == Consts.RewardFlow.BUSINESS_DETAIL
                    && business.brandId() == campaign.brandId()) {
                colorManagerConfig = BusinessManager.getInstance().getColorManagerConfig(campaign.brandId());
                if (colorManagerConfig != null) {
                    wowPlusHeader.setBackgroundColor(colorManagerConfig.primaryColorDeg2());
                    actionBar.setBgColor(colorManagerConfig.primaryColorDeg2());
                }
            }

            // Active behaviors get an enabled "use now" button; inactive ones are disabled and
            // covered by disabledButton.
            if (behavior.active()) {
                apply.setEnabled(true);
                apply.setText(getString(R.string.use_now));
                if (colorManagerConfig != null) {
                    apply.changeButtonColor(colorManagerConfig.secondaryColor());
                }
            } else {
                apply.setText(getString(R.string.accumulate_to_activate));
                apply.setEnabled(false);
                disabledButton.setVisibility(View.VISIBLE);
            }
            // The offer badge is shown only for a positive count; otherwise it keeps its layout
            // visibility.
            if (behavior.countOffer() > 0) {
                containerCountOffer.setVisibility(View.VISIBLE);
                countOffer.setText(String.valueOf(behavior.countOffer()));
            }
            // onClickBehavior checks active again, so this path does nothing for inactive
            // behaviors.
            apply.setOnClickListener(v -> {
                Utils.preventDoubleClick(v);
                onClickBehavior(behavior);
            });
            containerListNextRewards.addView(rowNextReward);
        }
        // Keeps the session business in step with the campaign's brand; the change dialogs read
        // their logo and products from it.
        getBusiness(campaign);
        goDeepLink();
    }

    /**
     * Shows a progress indicator, requests the campaigns for the campaign's brand and, on success,
     * takes the first entry as the full campaign, storing it in fullCampaign and in the session so
     * later initData calls build from it, then runs the listener.
     */
    private void getFullCampaign(Campaign campaign, LoadCampaignListener listener) {
        Utils.showProgress(this);
        RewardHelper.getInstance().campaigns(campaign.brandId(), false, new RewardHelper.CampaignsFetchListener() {
            @Override
            public void onSuccessFetchCampaigns(List<Campaign> campaigns) {
                fullCampaign = campaigns.get(0);
                Session.getInstance().setCampaign(campaigns.get(0));
                Utils.dismissProgress();
                listener.method();
            }

            @Override
            public void onFailedFetchCampaigns(String serviceLog) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(BehaviorsRewardsActivity.this, serviceLog, null);
            }
        });
    }

    /**
     * Requires fullCampaign to be set; both callers run it only after a fetch or with the cached
     * campaign. Both lists are cleared first so expanding the same row twice does not duplicate
     * entries.
     */
    private void inflateProducts(Behavior behavior, LinearLayout containerProductsAvailable, LinearLayout containerRedeemableAvailable) {
        containerProductsAvailable.removeAllViews();
        containerRedeemableAvailable.removeAllViews();

        // The row's behavior is matched against fullCampaign by externalBehaviorId, and the item
        // and redemption lists come from the matched entry.
        Behavior currentBehavior = fullCampaign.behaviorsList().stream()
                .filter(it -> it.externalBehaviorId().equals(behavior.externalBehaviorId()))
                .findAny()
                .orElse(null);

        // No matching behavior leaves both lists empty.
        if (currentBehavior == null) return;
        for (BehaviorItem item : currentBehavior.items()) {
            String nameProduct = item.name().trim();
            // Names are trimmed and blank ones skipped, so "  " adds no entry.
            if (!StringUtils.isNotBlank(nameProduct)) continue;
            TextView itemProductName = (TextView) View.inflate(this, R.layout.item_behavior_product_name, null);
            itemProductName.setText(getString(R.string.description_rewards_product, nameProduct));
            containerProductsAvailable.addView(itemProductName);
        }
        // Redemption places are added as given, without the blank filter used for items.
        for (String redeemable : currentBehavior.redeemAt()) {
            TextView itemProductName = (TextView) View.inflate(this, R.layout.item_behavior_product_name, null);
            itemProductName.setText(getString(R.string.description_rewards_product, redeemable));
            containerRedeemableAvailable.addView(itemProductName);
        }
    }

    /**
     * Inactive behaviors are ignored; active ones with no items show a "benefits not available"
     * message; otherwise the full campaign is loaded if needed before navigating.
     */
    private void onClickBehavior(Behavior behavior) {
        if (behavior.active()) {
            if (!behavior.items().isEmpty()) {
                if (fullCampaign == null) { // Load Full Campaign for First Time
                    getFullCampaign(Session.getInstance().campaign(), () -> {
                        goNextView(behavior);
                    });
                } else { // Load Campaign from Cache
                    goNextView(behavior);
                }
            } else {
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.benefits_not_available, null);
            }
        }
    }


    /**
     * The result of this screen comes back to onActivityResult under REQUEST_SHOW_CONGRATS.
     */
    private void goNextView(Behavior behavior) {
        Intent behaviorItemsIntent = new Intent(this, BehaviorsItemsActivity.class);
        behaviorItemsIntent.putExtra(PARAM_BEHAVIOR_NAME, behavior.externalBehaviorName());
        startActivityForResult(behaviorItemsIntent, REQUEST_SHOW_CONGRATS);

    }

    /**
     * Reloads the business from BusinessManager when the session has none or holds one of another
     * brand; a matching business is kept as it is.
     */
    private void getBusiness(Campaign campaign) {
        Business business = Session.getInstance().business();
        if (business == null || business.brandId() != campaign.brandId()) {
            Business businessReloaded = BusinessManager.getInstance().businessByBrandId(campaign.brandId());
            Session.getInstance().setBusiness(businessReloaded);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_SHOW_CONGRATS || requestCode == REQUEST_SHOW_BEHAVIOR_ITEMS)) {
            if (resultCode == RESULT_OK) {
                // Forwards the result data to this screen's caller and closes.
                setResult(RESULT_OK, data);
                finish();
            } else {
                // Rebuilds every row from the session campaign, which getFullCampaign may have
                // replaced with the full version.
                initData();
            }
        }
    }

    /**
     * A VIPS check-in uses the fixed VIPS color for the header and title; otherwise the header
     * takes the background from HeaderUtils and the title the primary dark color. Brand colors set
     * later in initData override the header color.
     */
    private void validateIfVipsPlus() {
        if (Session.getInstance().isCheckInVipsActive()) {
            wowPlusHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.vips_plus_color));
            titleMyRewards.setTextColor(ContextCompat.getColor(this, R.color.vips_plus_color));
        } else {
            wowPlusHeader.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(this));
            titleMyRewards.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }


    /**
     * Este metodo se ejecuta despues de que se cargó toda la información con la finalidad
     * de asegurarnos de tener valores correctos en caso de tener ya almacenado deepLinks
     */
    private void goDeepLink() {
        String deepBehavior = Session.getInstance().deepBehavior();

        // An empty value means no deep link; so does "0".
        int deepBehaviorInt = (!deepBehavior.equals("")) ? Integer.parseInt(deepBehavior) : 0;
        Campaign campaign = Session.getInstance().campaign();
        if (deepBehaviorInt != 0) {
            List<Behavior> list = campaign.behaviorsList();
            // The stored value is 1-based: "3" becomes index 2, the third behavior.
            deepBehaviorInt = deepBehaviorInt - 1;
            onClickBehavior(list.get(deepBehaviorInt));
            // Cleared after use so a later initData does not open the same behavior again.
            resetDeepLinks();
        }

    }

    /**
     * Sets the empty value that goDeepLink treats as no pending deep link.
     */
    private void resetDeepLinks() {
        Session.getInstance().setDeepBehavior("");
    }

    /**
     * Callback run once the full campaign has loaded successfully.
     */
    public interface LoadCampaignListener {
        void method();
    }
}
