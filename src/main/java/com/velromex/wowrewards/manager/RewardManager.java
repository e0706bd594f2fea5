/*
 * Shared state for the rewards section: the user's campaigns, the offer currently applied, the
 * screen flow the user is in, per-brand loyalty flags and the postal-code check for the VIP
 * loyalty program. getMyCampaigns starts an asynchronous fetch with this object as listener, and
 * the two callbacks update the loading flags before notifying the stored listener. The
 * applied-behavior checks read the cart through CartsManager. They answer only when the flow is
 * the checkout view, or the business detail with a delivery or pickup order.
 */
package com.velromex.wowrewards.manager;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.helper.RewardHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.BehaviorItem;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.OfferDetails;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardManager implements RewardHelper.CampaignsFetchListener {


    public interface GetMyCampaignsListener{
        void onGetMyCampaigns();
    }

    private static RewardManager instance;
    private List<Campaign> m_campaignList = new ArrayList<>();
    private boolean m_campaignLoaded = false;
    /**
     * True only between getMyCampaigns and either callback; m_campaignLoaded becomes true only on
     * success.
     */
    private boolean m_campaignLoading = false;


    private Consts.RewardFlow currentFlow = Consts.RewardFlow.NONE;
    //Preferencias de seccion recompensas
    private Behavior m_behavior;
    private BehaviorItem m_behavior_item;
    private OfferDetails m_offer_details;
    private Product m_product;
    private GetMyCampaignsListener listener;
    /**
     * This field and those below it down to listBrandsLoyalty keep their values across reset(),
     * which clears only campaign, flow and applied-offer state.
     */
    private Integer brandIdFromReward = null;
    private Integer reloadToOrderType = null;
    private boolean autoApplyProductForReward = false;
    private boolean forceContinueToBusiness = false;
    private String vipsPostalCodeAvailable = "";
    private Map<String, Boolean> listBrandsLoyalty = new HashMap<>();

    /**
     * Starts false and is updated through postValue, so observers receive the result
     * asynchronously on the main thread.
     */
    private final MutableLiveData<Boolean> _validLocationToLoyaltyVipsState = new MutableLiveData<>(false);
    public LiveData<Boolean> validLocationToLoyaltyVipsState(){ return _validLocationToLoyaltyVipsState; };

    public RewardManager() {

    }

    public static RewardManager getInstance() {
        if(instance == null)
            instance = new RewardManager();
        return instance;
    }

    public List<Campaign> campaignList() {
        return m_campaignList;
    }

    public boolean isCampaignsLoaded() {
        return m_campaignLoaded;
    }

    public void setCampaignsLoaded(boolean campaignsLoaded){
        m_campaignLoaded = campaignsLoaded;
    }

    public boolean isCampaignsLoading() {
        return m_campaignLoading;
    }

    public Consts.RewardFlow getCurrentFlow() {
        return currentFlow;
    }

    public Integer getBrandIdFromReward() {
        return brandIdFromReward;
    }

    public void setBrandIdFromReward(Integer brandId) {
        this.brandIdFromReward = brandId;
    }


    public void setCurrentFlow(Consts.RewardFlow newFlow) {
        currentFlow = newFlow;
    }

    // MARK: - Behavior
    public Behavior behaviorApplied() {
        return m_behavior;
    }

    /**
     * Storing a new offer also marks campaigns as not loaded, so isCampaignsLoaded() reports false
     * until the next successful fetch.
     */
    public void setOfferApplied(Behavior behavior, BehaviorItem behaviorItem, OfferDetails offerDetails, Product product) {
        m_behavior = behavior;
        m_behavior_item = behaviorItem;
        m_offer_details = offerDetails;
        m_product = product;
        m_campaignLoaded = false;
    }

    public BehaviorItem behaviorItemApplied() {
        return m_behavior_item;
    }

    public OfferDetails offerDetailsApplied() {
        return m_offer_details;
    }

    public Product productApplied() {
        return m_product;
    }


    public Integer getReloadToOrderType() {
        return reloadToOrderType;
    }

    public void setReloadToOrderType(Integer reloadToOrderType) {
        this.reloadToOrderType = reloadToOrderType;
    }

    public boolean isAutoApplyProductForReward() {
        return autoApplyProductForReward;
    }

    public void setAutoApplyProductForReward(boolean value) {
        this.autoApplyProductForReward = value;
    }

    public void setVipsPostalCodeAvailable(String vipsPostalCodeAvailable) {
        this.vipsPostalCodeAvailable = vipsPostalCodeAvailable;
    }

    public boolean isForceContinueToBusiness() {
        return forceContinueToBusiness;
    }

    public void setForceContinueToBusiness(boolean value) {
        this.forceContinueToBusiness = value;
    }

    public Map<String, Boolean> getListBrandsLoyalty() {
        return listBrandsLoyalty;
    }

    public void setListBrandsLoyalty(Map<String, Boolean> value) {
        this.listBrandsLoyalty = value;
    }

    /**
     * Looks up the brand by its id as a string key; a missing entry or a false value means hide.
     * Example: the map {"12": true} gives false for brand 12 and true for brand 7.
     */
    public boolean brandShouldHideWowPoints(int brandId) {
        Boolean loyalty = this.listBrandsLoyalty.get(String.valueOf(brandId));
        if (loyalty != null) {
            return !loyalty;
        } else {
            return true;
        }
    }

    public static final String DATA_ORDER_TYPE = "order-type";
    public static final String COUPON_CODE = "coupon-code";
    public static final String APPLY_COUPON = "APPLY_COUPON";

    // MARK: - Loading Campaigns
    public void getMyCampaigns(GetMyCampaignsListener listener){
        // Only the latest listener is kept: a second call before the first completes replaces it,
        // and both callbacks notify that one.
        this.listener = listener;
        m_campaignLoading = true;
        RewardHelper.getInstance().campaigns(null, true, this);
    }

    @Override
    public void onSuccessFetchCampaigns(List<Campaign> campaigns) {
        // The list is replaced with the returned reference, so earlier results from campaignList()
        // keep pointing at the old list.
        m_campaignList = campaigns;
        m_campaignLoaded = true;
        m_campaignLoading = false;

        listener.onGetMyCampaigns();
    }

    @Override
    public void onFailedFetchCampaigns(String error) {
        // On failure the previous campaign list and loaded flag stay as they were.
        m_campaignLoading = false;

        listener.onGetMyCampaigns();
    }

    /**
     * True only when the session business's cart holds an item matching this behavior and that
     * item has the same itemId as behaviorItem. Returns false when nothing matches or the flow
     * gate fails.
     */
    public boolean cartVerifyIfItemAlreadyApplied(BehaviorItem behaviorItem, Behavior behavior) {
        BehaviorItem item = itemFromBehaviorAlreadyApplied(behavior, Session.getInstance().business());
        if (item != null) {
            return item.itemId().equals(behaviorItem.itemId());
        }
        return false;
    }

    /**
     * The result comes only from verifyIfBehaviorAlreadyApplied for the session's business; the
     * flow gate is checked here and again inside it.
     */
    public boolean checkIfAnyItemApplied(List<BehaviorItem> behaviorItems, Behavior behavior) {
        if (this.currentFlow == Consts.RewardFlow.CHECKOUT_VIEW || (this.currentFlow == Consts.RewardFlow.BUSINESS_DETAIL && (Session.getInstance().orderType() == OrderType.DELIVERY || Session.getInstance().orderType() == OrderType.PICKUP))) {
            return verifyIfBehaviorAlreadyApplied(behavior, Session.getInstance().business());
        }
        return false;
    }

    /**
     * Uses the cart for the session's cart UUID and maps each cart product to the business's own
     * product by id. It compares that product's integration id to every behavior item id, ignoring
     * case, and returns true at the first match.
     */
    public boolean verifyIfBehaviorAlreadyApplied(Behavior behavior, Business business) {
        if (this.currentFlow == Consts.RewardFlow.CHECKOUT_VIEW || (this.currentFlow == Consts.RewardFlow.BUSINESS_DETAIL && (Session.getInstance().orderType() == OrderType.DELIVERY || Session.getInstance().orderType() == OrderType.PICKUP))) {
            CartActive cart = CartsManager.getInstance().cart(Session.getInstance().getCartUUID());
            if (cart != null) {
                for (Product product : cart.productList()) {
                    Product productAux = business.productById(product.getId());
                    for (BehaviorItem item : behavior.items()) {
                        if (productAux != null && item.itemId().equalsIgnoreCase(productAux.getIntegrationId())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike the method above, this finds the cart by business id and compares the cart product's
     * integration id to the item id with case-sensitive equals. It returns the first matching
     * item, or null.
     */
    public BehaviorItem itemFromBehaviorAlreadyApplied(Behavior behavior, Business business) {
        if (this.currentFlow == Consts.RewardFlow.CHECKOUT_VIEW || (this.currentFlow == Consts.RewardFlow.BUSINESS_DETAIL && (Session.getInstance().orderType() == OrderType.DELIVERY || Session.getInstance().orderType() == OrderType.PICKUP))) {
            CartActive cart = CartsManager.getInstance().cartBusiness(business.getId());
            if (cart != null) {
                for (Product product : cart.productList()) {
                    for (BehaviorItem item : behavior.items()) {
                        if (product.getIntegrationId().equals(item.itemId())) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static final String COMMA_SYMBOL = ",";
    private Location lastZipCodeEvaluated;

    /**
     * With an empty configured list the result is always false. Each comma-separated entry is
     * compared to the shortened postal code, e.g. "12345" becomes "123" and matches an entry
     * "123". A null or one-character code never matches.
     */
    public void validateLocationToLoyaltyVips(String postalCode) {
        boolean isValid = false;
        if (!vipsPostalCodeAvailable.isEmpty()) {
            String[] arrPostalCodeAvailable = vipsPostalCodeAvailable.split(COMMA_SYMBOL);

            for(String item: arrPostalCodeAvailable){
                if (postalCode != null && postalCode.length() >= 2) {
                    // Compare against the postal code without its last two digits
                    String strPostalCode = postalCode.substring(0, postalCode.length() - 2);
                    if (strPostalCode.equals(item)) {
                        isValid = true;
                    }
                }
            }
        }
        _validLocationToLoyaltyVipsState.postValue(isValid);
    }

    public void enableRewardQR(UserHelper.OnRewardsCardStatusChange listener) {
        enableRewardQR(true, listener);
    }

    /**
     * Sends "1" to turn the card on or "0" to turn it off, along with the current user id. The
     * outcome is forwarded to the given listener when it is not null.
     */
    public void enableRewardQR(boolean isEnable, UserHelper.OnRewardsCardStatusChange listener) {
        UserHelper.getInstance().turnOnRewardsCard(new UserHelper.OnRewardsCardStatusChange() {
            @Override
            public void onSuccess(String mensaje) {
                if(listener != null){
                    listener.onSuccess(mensaje);
                }
            }

            @Override
            public void onFailed(String mensaje) {
                if(listener != null){
                    listener.onFailed(mensaje);
                }
            }
        }, isEnable ? "1" : "0", AppInfo.getInstance().wowRewardsUserId());
    }

    /**
     * The campaign list gets a new empty list instead of being cleared, so a list obtained earlier
     * from campaignList() keeps its items.
     */
    public void reset() {
        m_campaignList = new ArrayList<>();
        m_campaignLoaded = false;
        m_campaignLoading = false;
        currentFlow = Consts.RewardFlow.NONE;
        m_behavior = null;
        m_behavior_item = null;
        m_offer_details = null;
        m_product = null;
    }

}
