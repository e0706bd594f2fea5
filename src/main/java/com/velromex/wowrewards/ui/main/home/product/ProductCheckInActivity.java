/*
 * Shows one product tied to a reward campaign and lets the user apply that reward, add it to the
 * cart, or only save an extras selection. onCreate loads the Session, then initViews binds the
 * views and hands the session product to setProduct. setProduct fills the labels, finds the
 * campaign behavior for the product and starts getOffer, which fills offerDetails through
 * setupOffer. apply then routes by the current RewardFlow to applyToCart, applyBenefits or
 * onApplySuccess, and the success dialogs finish with RESULT_OK. The fields product, campaign,
 * behavior, behaviorItem, offerDetails and offerUnavailable are shared by these steps and together
 * decide whether the apply button is enabled.
 */
package com.velromex.wowrewards.ui.main.home.product;

import static com.velromex.wowrewards.constants.Config.BK_BRAND_ID;
import static com.velromex.wowrewards.constants.OrderType.RESTAURANT;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts.RewardFlow;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.helper.RewardHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.BehaviorItem;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.Extra;
import com.velromex.wowrewards.models.Indices;
import com.velromex.wowrewards.models.OfferDetails;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.main.home.business.reward.ChangeDialogFragment;
import com.velromex.wowrewards.ui.main.home.business.reward.ChangedDialogFragment;
import com.velromex.wowrewards.ui.main.home.business.reward.RewardSuccessDialog;
import com.velromex.wowrewards.ui.main.home.product.extras.ExtrasView;
import com.velromex.wowrewards.ui.main.home.product.extras.OptionView;
import com.velromex.wowrewards.utils.CartUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.SimpleAlertDialogue;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements the sub-option listener so that ExtrasView can report option clicks here, which
 * re-runs the cart check, and can ask for the limit alert.
 */
public class ProductCheckInActivity extends MainBaseActivity implements OptionView.SubOptionClickListener {

    private Product product;
    private Business business;
    private ImageView imageProduct;
    private TextView textProductName;
    private TextView textPrice;
    private TextView textBusinessName;
    private TextView textDescription;
    private LinearLayout containerOptions;
    private View containerTerms;
    private View buttonApply;
    private TextView textOfferLife;
    private TextView textOfferTerms;
    private TextView textApplyOn;
    /**
     * Set only by setupOffer once getOffer succeeds; applyToCart and applyBenefits read
     * userOfferId from it, so they depend on that fetch having finished.
     */
    private OfferDetails offerDetails;
    /**
     * True after the offer fetch fails or returns an empty list, and reset at the start of each
     * getOffer; while it is true, verifyIfCanAddToCart keeps the button off unless only extras are
     * being saved.
     */
    private boolean offerUnavailable = false;
    private Campaign campaign;
    /**
     * The campaign item whose id matches the product's integration id; setupOffer may swap it for
     * the matching item from the offer.
     */
    private BehaviorItem behaviorItem;
    private Behavior behavior;
    private TextView titleDescription;
    private TextView textApply;
    private TextView textAdd;
    private View containerDescription;
    private View containerAdd;
    private TextView textCartPrice;
    private View line;
    /**
     * Intent extra key; when it is true, apply skips every reward step and just returns RESULT_OK.
     */
    public static final String ONLY_SAVE_EXTRAS = "only-save-extras";
    private Boolean onlySaveExtras = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is loaded before the layout and views because setProduct reads product,
        // business and campaign from it.
        Session.getInstance().load();
        setContentView(R.layout.activity_product_checkin);

        initViews();
    }

    private void initViews() {
        // Read first because setProduct uses it to decide whether to build the extras editor.
        onlySaveExtras = getIntent().getBooleanExtra(ONLY_SAVE_EXTRAS, false);
        ClickImageButton backButton = findViewById(R.id.btn_back);
        imageProduct = findViewById(R.id.img_logo);
        titleDescription = findViewById(R.id.title_description);
        containerDescription = findViewById(R.id.container_description);
        textProductName = findViewById(R.id.lbl_product_name);
        textPrice = findViewById(R.id.lbl_price);
        textBusinessName = findViewById(R.id.lbl_business_name);
        textDescription = findViewById(R.id.lbl_description);
        containerTerms = findViewById(R.id.bottom_container);
        textOfferLife = findViewById(R.id.offer_life);
        textOfferTerms = findViewById(R.id.offer_terms);
        buttonApply = findViewById(R.id.btn_apply);
        textApplyOn = findViewById(R.id.apply_on);
        containerOptions = findViewById(R.id.option_container);
        line = findViewById(R.id.line);
        containerAdd = findViewById(R.id.container_add);
        textApply = findViewById(R.id.text_apply);
        textAdd = findViewById(R.id.text_add);
        textCartPrice = findViewById(R.id.lbl_cart_price);

        backButton.setOnClickListener(v -> closeActivity());
        buttonApply.setOnClickListener(v -> apply());

        setProduct(Session.getInstance().product());

        // VIP check-in overrides the default colours of the name, title, business label, divider
        // and button texts, and the button background, after the product has been bound.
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

    private void setProduct(Product product) {
        this.product = product;

        textProductName.setText(product.getName());
        textDescription.setText(product.description());
        // An empty description hides the whole section; the separate isBlank check below hides
        // only the text view.
        if (product.description().isEmpty()) {
            containerDescription.setVisibility(View.GONE);
        }
        business = Session.getInstance().business();
        // The shown business name comes from the brand id lookup, not from a name on the business
        // object.
        String businessName = Business.businessNameByBrandId(business.brandId());
        textBusinessName.setText(Utils.textCapWords(businessName));

        // The logo is only loaded when it is present and non-empty; otherwise the image keeps its
        // layout default.
        if (product.logo() != null && !product.logo().isEmpty()) {
            Glide.with(this).load(product.logo()).into(imageProduct);
        }

        if (StringUtils.isBlank(product.description())) {
            textDescription.setVisibility(View.GONE);
        }
        textPrice.setText(Utils.formatPrice(product.price()));
        textCartPrice.setText(Utils.formatPrice(product.price()));

        campaign = Session.getInstance().campaign();


        // With a campaign, a matching behavior item decides the button: it starts enabled only
        // when the behavior is active. For the BK brand in a restaurant order the button is hidden
        // and no offer is fetched; otherwise the offer is fetched asynchronously.
        if (campaign != null) {
            behaviorItem = campaign.getBehaviorItemByItemId(product.getIntegrationId());
            if (behaviorItem != null) {
                behavior = campaign.getBehaviorByItemId(product.getIntegrationId());
                enableApplyButton(behavior.active());
                if (campaign.brandId() == BK_BRAND_ID && Session.getInstance().orderType() == RESTAURANT) {
                    buttonApply.setVisibility(View.GONE);
                } else {
                    buttonApply.setVisibility(View.VISIBLE);
                    getOffer(behavior.externalBehaviorName());
                }
            }
        }

        // A single Accept label replaces the add-with-price container only for a BK restaurant
        // item in the reward-fragment flow.
        boolean buttonSingle = RewardManager.getInstance().getCurrentFlow() == RewardFlow.REWARD_FRAGMENT
                && campaign.brandId() == BK_BRAND_ID && behaviorItem != null && behaviorItem.itemType() == BehaviorItem.TypeEnum.RESTAURANT;

        if (buttonSingle){
            textApply.setVisibility(View.VISIBLE);
            textApply.setText(R.string.lbl_accept);
            containerAdd.setVisibility(View.GONE);
        } else {
            textApply.setVisibility(View.GONE);
            containerAdd.setVisibility(View.VISIBLE);
        }

        if(RewardManager.getInstance().getCurrentFlow() == RewardFlow.REWARD_FRAGMENT) {
            // In the reward-fragment flow, non-BK campaigns and BK delivery items cannot be
            // applied from here: the button is turned off and a note shows where the reward
            // applies, using behavior.totalCount().
            if (campaign.brandId() != BK_BRAND_ID || (campaign.brandId() == BK_BRAND_ID
                    && behaviorItem != null && behaviorItem.itemType() == BehaviorItem.TypeEnum.DELIVERY)) {
                enableApplyButton(false);

                if (behaviorItem != null) {
                    textApplyOn.setVisibility(View.VISIBLE);
                    // A restaurant item gets the restaurant wording; any other item type gets the
                    // delivery wording.
                    if (behaviorItem.itemType() == BehaviorItem.TypeEnum.RESTAURANT)
                        textApplyOn.setText(getString(R.string.reward_can_be_applied_on_restaurant, behavior.totalCount()));
                    else {
                        textApplyOn.setText(getString(R.string.reward_can_be_applied_on_delivery, behavior.totalCount()));
                    }
                }
            }
        }

        // Extras are edited only at checkout for delivery or pickup, or when only saving extras.
        // The check right after sets the button from the minimums of the options just built,
        // keeping it off while the reward cannot be applied.
        if ((RewardManager.getInstance().getCurrentFlow() == RewardFlow.CHECKOUT_VIEW
                && (Session.getInstance().orderType() == OrderType.DELIVERY || Session.getInstance().orderType() == OrderType.PICKUP)) || onlySaveExtras) {
            // ExtrasView fills containerOptions and reports clicks back to this activity;
            // onRefreshAll empties the container before calling here again, so options are not
            // built twice.
            new ExtrasView(containerOptions, this, this).setProduct(product);
            verifyIfCanAddToCart();
        }
    }

    /**
     * Shows progress until either callback dismisses it. A non-empty result uses only its first
     * offer. An empty result or a failure marks the offer unavailable and turns the button off.
     */
    private void getOffer(String behaviorId) {
        offerUnavailable = false;
        Utils.showProgress(this);
        RewardHelper.getInstance().getOffer(behaviorId, new RewardHelper.GetOffersListener() {
            @Override
            public void onSuccessGetOffers(List<OfferDetails> offerDetailsList) {
                Utils.dismissProgress();

                if (!offerDetailsList.isEmpty()) {
                    setupOffer(offerDetailsList.get(0));
                } else {
                    offerUnavailable = true;
                    enableApplyButton(false);
                }
            }

            @Override
            public void onFailedGetOffers(String message) {
                Utils.dismissProgress();
                offerUnavailable = true;
                enableApplyButton(false);
            }
        });
    }

    private void setupOffer(OfferDetails offer) {
        offerDetails = offer;
        textOfferLife.setText(getString(R.string.benefit_life, offer.expirationDate()));
        // A new terms banner is built on each tap from the offer's terms, so it always reflects
        // the offer passed here.
        textOfferTerms.setOnClickListener(view -> {
            Banner banner = new Banner();
            banner.setTitle(getString(R.string.terms_and_conditions));
            banner.setTerms(offer.terms());

            TermsDialogFragment termsDialogFragment = new TermsDialogFragment(banner);
            termsDialogFragment.show(getSupportFragmentManager(), termsDialogFragment.getTag());

        });

        // The terms section appears in the checkout and business-detail flows, and for BK
        // campaigns in the reward-fragment flow below.
        if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.CHECKOUT_VIEW || RewardManager.getInstance().getCurrentFlow() == RewardFlow.BUSINESS_DETAIL) {
            containerTerms.setVisibility(View.VISIBLE);
        }
        // For BK in the reward-fragment flow, the offer's own item with the same itemId replaces
        // behaviorItem. The loop does not break, so the last match wins. Without a match, the
        // button is turned off and the user is told the benefit is unavailable. behaviorItem is
        // non-null here because getOffer only runs after it was found.
        if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.REWARD_FRAGMENT && campaign.brandId() == BK_BRAND_ID) {
            containerTerms.setVisibility(View.VISIBLE);
            BehaviorItem item = null;
            for (BehaviorItem i : offer.items()) {
                if (behaviorItem.itemId().equals(i.itemId())) {
                    item = i;
                }
            }
            if (item != null) {
                behaviorItem = item;
            } else {
                enableApplyButton(false);
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.benefits_not_available, null);
            }

        }

    }

    /**
     * The button and its three labels are toggled together so that their enabled-state styling
     * stays in step.
     */
    private void enableApplyButton(boolean enable) {
        buttonApply.setEnabled(enable);
        textCartPrice.setEnabled(enable);
        textApply.setEnabled(enable);
        textAdd.setEnabled(enable);
    }

    /**
     * Routes by flow and by whether this behavior was already applied for the business. A first
     * application goes straight to the cart, the benefit call or a message. An existing one opens
     * a change dialog whose confirmation reapplies.
     */
    public void apply() {

        if (onlySaveExtras) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        // The BK reward-fragment case never reaches the change dialog, even if the behavior was
        // applied before.
        if ((RewardManager.getInstance().getCurrentFlow() == RewardFlow.REWARD_FRAGMENT && campaign.brandId() == BK_BRAND_ID) ||
                !RewardManager.getInstance().verifyIfBehaviorAlreadyApplied(behavior, business)) {
            if (behaviorItem != null && behaviorItem.itemType() == BehaviorItem.TypeEnum.DELIVERY) {
                if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.REWARD_FRAGMENT) {
                    DialogUtils.INSTANCE.showSimpleMessage(this, getString(R.string.reward_can_be_applied_on_delivery, behavior.totalCount()), null);
                } else if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.CHECKOUT_VIEW) {
                    applyToCart();
                }
            } else {
                if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.REWARD_FRAGMENT) {
                    // BK in the reward fragment records the offer locally through onApplySuccess
                    // without a server call; other brands only get a note on where the reward
                    // applies.
                    if (campaign.brandId() == BK_BRAND_ID) onApplySuccess(false);
                    else DialogUtils.INSTANCE.showSimpleMessage(this, getString(R.string.reward_can_be_applied_on_restaurant, behavior.totalCount()), null);
                } else if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.BUSINESS_DETAIL) {
                    applyBenefits(false);
                }
            }
        } else {
            BehaviorItem item;
            // The item currently applied is looked up per behavior and business in checkout, and
            // taken from the manager's single applied item in other flows.
            if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.CHECKOUT_VIEW) {
                item = RewardManager.getInstance().itemFromBehaviorAlreadyApplied(behavior, business);
            } else {
                item = RewardManager.getInstance().behaviorItemApplied();
            }

            ChangeDialogFragment changeDialogFragment = new ChangeDialogFragment(item, behaviorItem, () -> {
                if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.CHECKOUT_VIEW) {
                    applyToCart();
                } else {
                    applyBenefits(true);
                }
            });
            changeDialogFragment.show(getSupportFragmentManager(), changeDialogFragment.getTag());
        }
    }

    private void applyToCart() {
        // The checkout reload flag is set before the request, so it stays set whether the call
        // succeeds or fails.
        CartsManager.getInstance().setReloadCheckout(true);
        Utils.showProgress(this);
        // The cart payload is built from the product as it stands, including any extras chosen in
        // ExtrasView.
        JSONObject jsonObject = product.sendCartProduct();

        // The product is added under the offer's userOfferId. A failure message goes through
        // CartUtils.parseError before it is shown.
        CartsManager.getInstance().addBadgesToCart(offerDetails.userOfferId(), product,
                jsonObject, Product.ACTION_ADD, 0.0, 1, new BaseListener() {
                    @Override
                    public void onSuccess() {
                        Utils.dismissProgress();
                        showDialogSuccessApplied();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Utils.dismissProgress();
                        message = CartUtils.parseError(message);
                        DialogUtils.INSTANCE.showSimpleMessage(ProductCheckInActivity.this, message, null);
                    }
                });
    }

    private void applyBenefits(boolean isChangeDialog) {
        Utils.showProgress(this);
        // Sends the offer's userOfferId and offerId with the current behaviorItem's itemId. On
        // success the change-dialog flag is passed through unchanged. Any failure shows a fixed
        // message and ignores the server text.
        UserHelper.getInstance().applyBenefits("", offerDetails.userOfferId(), offerDetails.offerId(),
                behaviorItem.itemId(), new UserHelper.ApplyBenefitsListener() {
                    @Override
                    public void onSuccess(String message) {
                        Utils.dismissProgress();
                        onApplySuccess(isChangeDialog);
                    }

                    @Override
                    public void onFailed(String message) {
                        Utils.dismissProgress();
                        DialogUtils.INSTANCE.showSimpleMessage(ProductCheckInActivity.this, R.string.cant_apply_benefit, null);
                    }
                });
    }

    private void onApplySuccess(boolean isChangeDialog) {
        // The offer is recorded in RewardManager first, so a later verifyIfBehaviorAlreadyApplied
        // sees it. Then a change shows the changed dialog, the reward-fragment flow finishes at
        // once with RESULT_OK, and any other flow shows the success dialog.
        RewardManager.getInstance().setOfferApplied(behavior, behaviorItem, offerDetails, product);
        if (isChangeDialog) {
            showDialogSuccessChanged();
            return;
        }
        if (RewardManager.getInstance().getCurrentFlow() == RewardFlow.REWARD_FRAGMENT) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        showDialogSuccessApplied();
    }

    private void showDialogSuccessApplied() {
        RewardSuccessDialog rewardSuccessDialog = new RewardSuccessDialog(product.getName(), product.logo());
        // Not cancelable, so the only way out is Continue, which returns RESULT_OK and closes the
        // screen.
        rewardSuccessDialog.setCancelable(false);
        rewardSuccessDialog.setOnContinue(() -> {
            setResult(RESULT_OK);
        finish();
        });
        rewardSuccessDialog.show(getSupportFragmentManager().beginTransaction(), rewardSuccessDialog.getTag());
    }

    private void showDialogSuccessChanged() {
        // Confirming the changed dialog returns RESULT_OK and closes the screen, as the success
        // path does.
        ChangedDialogFragment changedDialogFragment = new ChangedDialogFragment(dialogFragment -> {
            setResult(RESULT_OK);
            finish();
        });
        changedDialogFragment.show(getSupportFragmentManager(), changedDialogFragment.getTag());
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onRefreshAll() {
        // The option views are cleared first because setProduct may add a new ExtrasView;
        // setProduct also re-reads the session and may fetch the offer again.
        containerOptions.removeAllViews();
        setProduct(Session.getInstance().product());
    }


    @Override
    public void onClickSubOption(Indices indices) {
        // Each sub-option toggle re-evaluates the option minimums and the reward state for the
        // button.
        verifyIfCanAddToCart();
    }

    @Override
    public void onShowAlertLimited(Option option) {
        String msg = "";


        // A max of 1 uses the singular word and a max above 1 the plural; for example, max 3 gives
        // the only-choose text, then 3, then the plural options word. A max of 0 or less leaves
        // the message empty.
        if (option.max() == 1) {
            msg = LangUtils.getInstance().getString(R.string.only_choose_max) + ' ' + option.max() + ' ' + LangUtils.getInstance().getString(R.string.option);
        } else if (option.max() > 1) {
            msg = LangUtils.getInstance().getString(R.string.only_choose_max) + ' ' + option.max() + ' ' + LangUtils.getInstance().getString(R.string.options);
        }

        String accept = LangUtils.getInstance().getString(R.string.lbl_ok);
        new SimpleAlertDialogue.Builder(this)
                .setStyle(SimpleAlertDialogue.Style.DIALOGUE)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveText(accept)
                .setPositiveColor(R.color.colorPrimary)
                .setPositiveTypeface(Typeface.DEFAULT_BOLD)
                .setOnPositiveClicked((view, dialog) -> {
                    dialog.dismiss();
                })
                .setDecorView(getWindow().getDecorView())
                .build()
                .show();

    }

    private void verifyIfCanAddToCart() {
        // Starts from the extras minimums. Unless only extras are being saved, an unavailable
        // offer or an inactive behavior forces the button off even when the selection is complete.
        boolean enable = isAddEnable();
        if (!onlySaveExtras && (offerUnavailable || (behavior != null && !behavior.active()))) {
            enable = false;
        }
        enableApplyButton(enable);
    }

    /**
     * Checks the product held in the Session, not the field. A product without extras always
     * passes. Otherwise it returns false at the first option whose selections fall below its
     * minimum.
     */
    public boolean isAddEnable() {
        Product mProduct = Session.getInstance().product();
        if (!mProduct.isExtras()) {
            return true;
        }
        List<Extra> extras = mProduct.extras();
        for (Extra extra : extras) {
            List<Option> options = extra.options();
            for (Option option : options) {

                // A conditioned option only counts while the sub-option it depends on is checked
                if (option.conditioned()) {
                    String slug = option.respectId();
                    if (StringUtils.isBlank(slug)) {
                        continue;
                    }
                    if (!mProduct.isCheckedSubOption(extras.indexOf(extra), slug)) {
                        mProduct.checkSubOptions(extras.indexOf(extra), options.indexOf(option), false);
                        continue;
                    }

                }

                int currentSelected = 0;
                int onMin = option.min();
                // A minimum of 0 marks the option as optional, so it needs no count.
                if (onMin == 0) {
                    continue;
                }
                // With limitSubOptionsByMax, quantities are summed; otherwise each checked
                // sub-option counts once. For example, with min 2 and one checked sub-option of
                // quantity 2, the sum reaches 2 and passes, while the plain count gives 1 and
                // fails.
                for (SubOption subOption : option.subOptions()) {
                    if (subOption.isChecked()) {
                        if (option.limitSubOptionsByMax()) {
                            currentSelected += subOption.quantity();
                        } else {
                            currentSelected++;
                        }
                    }
                }

                if (currentSelected < onMin) {
                    return false;
                }

            }
        }
        return true;
    }



}
