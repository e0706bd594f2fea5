/*
 * Runs the checkout screen: it loads the active cart and its business, then keeps a Checkout
 * summary, payment-method, driver-tip, coupon, badge and points state in LiveData for the UI to
 * observe. A config flag chooses between a server cart (CartActive, replaced wholesale by each
 * successful cart call) and an offline session cart (Cart). After most server cart changes,
 * setupProductsAndSummary recomputes products, totals, coupon flags and container visibility from
 * the new cart. The constructor must load the cart before the business, and the business callback
 * must store the Business before the steps that read getBusiness(). The handle* fields are
 * one-shot signals for dialogs and navigation, and the analytics methods first fetch and cache a
 * user aggregator id when Session has none.
 */
package com.velromex.wowrewards.ui.main.home.checkout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.DriverTip;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.TaxType;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.RewardHelper;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.manager.UserManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.Cart;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Checkout;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.models.DonateValues;
import com.velromex.wowrewards.models.ItemProductDiscount;
import com.velromex.wowrewards.models.Offer;
import com.velromex.wowrewards.models.Offers;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.models.WowPoints;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.CartUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.PaymentUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ViewModel, so one instance lives across the screen's configuration changes and all the cart
 * and LiveData state below is shared by every caller for that lifetime.
 */
public class CheckoutViewModel extends ViewModel {
    public static final String MASTER_CODE = "DLVMASTER30";
    public static final String MASTER = "MASTER";
    /**
     * Read from Config once per instance; every cart operation branches on this flag to use either
     * cart (server) or cartOffline (session).
     */
    private final boolean isOnlineCartEnabled = Config.IS_ONLINECART;
    private final boolean isDriverTipEnabled = Config.IS_ENABLE_DRIVER_TIP_OPTION;
    /**
     * Replaced by the CartActive returned from each successful server call. It stays null when the
     * manager has no cart for the session UUID, and loadBusiness then closes the screen, so the
     * other methods that read it assume a cart was loaded.
     */
    private CartActive cart;
    private Cart cartOffline;
    /**
     * Empty until setupDeviceSessionId is called; it is copied into the payment data sent by
     * savePaymentMethod and into each online Checkout summary.
     */
    private String deviceSessionId = "";
    /**
     * Keys into previousEventBeginCheckout, which remembers the last total price and product count
     * reported by setEventBeginCheckout.
     */
    private static final String TOTAL_PRODUCTS = "totalproducts";
    private static final String TOTAL_PRICE = "totalPrice";
    /**
     * Set only by applyCoupon's onQuestion callback, where exactly one of this and
     * lastOfferAttemptedToApply is non-null, so forceApplyLastCoupon can replay the attempt the
     * server asked about.
     */
    public String lastCouponAttemptedToApply;
    public Integer lastOfferAttemptedToApply;
    /**
     * False while getDiscountList is in flight; the coupon container stays hidden until either
     * discount callback sets it back to true.
     */
    private boolean discountsLoaded = false;
    /**
     * Set from outside through setBadgesInCart; finishPlace reads it to decide whether to send the
     * coupon-applied event for a reward product.
     */
    private boolean isBadgesInCart = false;

    /**
     * The public getters return the mutable fields as read-only LiveData, so only this class can
     * post new values.
     */
    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<Boolean> getIsDominosStates() {
        return isDominosState;
    }

    public LiveData<Business> getBusinessState() {
        return businessState;
    }

    public LiveData<List<PayMethods>> getListPayMethodsState() {
        return listPayMethodsState;
    }

    public LiveData<Integer> getOrderTypeState() {
        return orderTypeState;
    }

    public LiveData<Boolean> getEnableDriverTipState() {
        return enableDriverTipState;
    }

    public LiveData<List<Product>> getProductsState() {
        return productsStates;
    }

    public LiveData<Checkout> getCheckoutState() {
        return checkoutState;
    }

    public LiveData<Integer> getDriverTipState() {
        return driverTipState;
    }

    public LiveData<Boolean> getShowCouponContainerState() {
        return showCouponContainerState;
    }

    public LiveData<Boolean> getShowWowPointsContainerState() {
        return showWowPointsContainerState;
    }

    public LiveData<Boolean> getShowBadgeContainerState() {
        return showBadgeContainerState;
    }

    public LiveData<Boolean> getShowMysBenefitsContainerState() {
        return showMysBenefitsContainerState;
    }

    public LiveData<Boolean> getCodeAppliedState() {
        return codeAppliedState;
    }

    public LiveData<List<Discount>> getDiscountsFilteredState() {
        return discountsFilteredState;
    }

    public LiveData<WowPoints> getWowPoints() {
        return wowPoints;
    }

    /**
     * The handle* getters expose one-shot signals: each post asks the UI to open a view or dialog,
     * unlike the *State fields, which hold the current screen state.
     */
    public LiveData<List<Product>> handleUpsellingView() {
        return handleUpsellingView;
    }

    public LiveData<Product> handleProductView() {
        return handleProductView;
    }

    public LiveData<PayMethods> handleCardsView() {
        return handleCardsView;
    }

    public LiveData<Order> handleOrderView() {
        return handleOrderView;
    }

    public LiveData<Integer> handleAlertDialog() {
        return handleAlertDialog;
    }

    public LiveData<Business> handleNotPaymentMethods() {
        return handleNotPaymentMethods;
    }

    public LiveData<Behavior> handleChangeReward() {
        return handleChangeReward;
    }

    public LiveData<Boolean> handleDiscountChanged() {
        return handleDiscountChanged;
    }

    public LiveData<Boolean> handleRewardDeletedDialog() {
        return handleRewardDeletedDialog;
    }

    public LiveData<Boolean> handleClose() {
        return handleClose;
    }

    public LiveData<Boolean> handleVerifyAddress() {
        return handleVerifyAddress;
    }

    public LiveData<String> handleErrorAlert() {
        return handleErrorAlert;
    }

    public LiveData<String> handleShowSimpleDialog() {
        return handleShowSimpleDialog;
    }

    public LiveData<String> handleShowQuestionDialog() {
        return handleShowQuestionDialog;
    }

    /**
     * State holders for the screen; setValue calls update them synchronously on the main thread,
     * while postValue updates are delivered later, so getValue right after a postValue may still
     * return the old value.
     */
    private final MutableLiveData<Boolean> loadingState;
    private final MutableLiveData<Business> businessState;
    private final MutableLiveData<List<PayMethods>> listPayMethodsState;
    private final MutableLiveData<Integer> orderTypeState;
    private final MutableLiveData<Boolean> enableDriverTipState;
    private final MutableLiveData<Checkout> checkoutState;
    private final MutableLiveData<List<Product>> productsStates;
    private final MutableLiveData<Integer> driverTipState;
    private final MutableLiveData<Boolean> showCouponContainerState;
    private final MutableLiveData<Boolean> showWowPointsContainerState;
    private final MutableLiveData<Boolean> codeAppliedState;
    /**
     * Holds the first campaign returned for the business brand, or null when there is none or the
     * fetch failed; reward badge logic and placeOrder read it.
     */
    private final MutableLiveData<Campaign> campaignState;
    private final MutableLiveData<Boolean> showBadgeContainerState;
    private final MutableLiveData<Boolean> showMysBenefitsContainerState;
    /**
     * The raw discount list from the server. filterCouponsToShow sets the enabled flag on these
     * same Discount objects, so both this list and the filtered list carry the latest validation
     * result.
     */
    private final MutableLiveData<List<Discount>> discountsState;
    /**
     * Null until filterCouponsToShow runs for the first time; after that it holds the same
     * Discount objects as discountsState with their enabled flags set.
     */
    private final MutableLiveData<List<Discount>> discountsFilteredState;
    private final MutableLiveData<Boolean> isDominosState;
    private final MutableLiveData<WowPoints> wowPoints;
    private final MutableLiveData<PayMethods> handleCardsView;
    private final MutableLiveData<List<Product>> handleUpsellingView;
    private final MutableLiveData<Product> handleProductView;
    private final MutableLiveData<Integer> handleAlertDialog;
    private final MutableLiveData<Order> handleOrderView;
    private final MutableLiveData<Business> handleNotPaymentMethods;
    private final MutableLiveData<Behavior> handleChangeReward;
    private final MutableLiveData<Boolean> handleDiscountChanged;
    private final MutableLiveData<Boolean> handleRewardDeletedDialog;
    private final MutableLiveData<Boolean> handleClose;
    private final MutableLiveData<Boolean> handleVerifyAddress;
    private final MutableLiveData<String> handleErrorAlert;
    private final MutableLiveData<String> handleShowSimpleDialog;
    private final MutableLiveData<String> handleShowQuestionDialog;
    /**
     * Remembers what the last begin-checkout event reported, so repeated calls with an unchanged
     * cart send nothing.
     */
    private final Map<String, String> previousEventBeginCheckout;
    /**
     * The literal text "null" is treated like a missing code when applyCoupon decides whether to
     * show a failure message.
     */
    private static final String NULL = "null";

    /**
     * Initial state: delivery order type, zero driver tip, coupon container shown, and a blank
     * Checkout that the summary methods later replace.
     */
    public CheckoutViewModel() {
        loadingState = new MutableLiveData<>(false);
        businessState = new MutableLiveData<>();
        listPayMethodsState = new MutableLiveData<>();
        orderTypeState = new MutableLiveData<>(OrderType.DELIVERY);
        enableDriverTipState = new MutableLiveData<>(false);
        checkoutState = new MutableLiveData<>(new Checkout());
        productsStates = new MutableLiveData<>();
        driverTipState = new MutableLiveData<>(DriverTip._0);
        showCouponContainerState = new MutableLiveData<>(true);
        showWowPointsContainerState = new MutableLiveData<>(false);
        codeAppliedState = new MutableLiveData<>(false);
        campaignState = new MutableLiveData<>(null);
        showBadgeContainerState = new MutableLiveData<>(false);
        showMysBenefitsContainerState = new MutableLiveData<>(false);
        discountsState = new MutableLiveData<>(new ArrayList<>());
        discountsFilteredState = new MutableLiveData<>();
        isDominosState = new MutableLiveData<>(false);
        wowPoints = new MutableLiveData<>(null);
        handleCardsView = new MutableLiveData<>();
        handleUpsellingView = new MutableLiveData<>();
        handleProductView = new MutableLiveData<>();
        handleAlertDialog = new MutableLiveData<>();
        handleOrderView = new MutableLiveData<>();
        handleNotPaymentMethods = new MutableLiveData<>();
        handleChangeReward = new MutableLiveData<>();
        handleDiscountChanged = new MutableLiveData<>();
        handleRewardDeletedDialog = new MutableLiveData<>();
        handleClose = new MutableLiveData<>();
        handleVerifyAddress = new MutableLiveData<>();
        handleErrorAlert = new MutableLiveData<>();
        handleShowSimpleDialog = new MutableLiveData<>();
        handleShowQuestionDialog = new MutableLiveData<>();
        previousEventBeginCheckout = new HashMap<>();

        // loadCart has to run first, because loadBusiness checks cart and posts handleClose when
        // none was found.
        loadCart();
        loadBusiness();

        loadDonationValues();
    }

    public Checkout getCheckout() {
        // Returns the blank Checkout from the constructor until the first summary is posted, and
        // may lag one post behind a recalculation because the summary methods use postValue.
        return checkoutState.getValue();
    }

    public List<PayMethods> getPaymentMethods() {
        return listPayMethodsState.getValue();
    }

    public Integer getOrderType() {
        return orderTypeState.getValue();
    }

    public Business getBusiness() {
        return businessState.getValue();
    }

    public List<Product> getProducts() {
        return productsStates.getValue();
    }

    public List<Product> getCartProducts() {
        // Reads the product list straight from the cart object, not from productsStates, so it
        // reflects the latest cart even before a posted update is delivered.
        return isOnlineCartEnabled ? cart.productList() : cartOffline.productList();
    }

    public Campaign getCampaign() {
        return campaignState.getValue();
    }

    public List<Discount> getDiscounts() {
        return discountsState.getValue();
    }

    public List<Discount> getDiscountsFilters() {
        return discountsFilteredState.getValue();
    }

    /**
     * Online, the session's cart UUID is looked up in CartsManager; an empty UUID returns early
     * and leaves the previous cart in place, while a UUID the manager lacks sets cart to null.
     * Offline, the session cart is used as-is.
     */
    private void loadCart() {
        if (isOnlineCartEnabled) {
            String cartId = Session.getInstance().getCartUUID();
            if (Objects.equals(cartId, "")) return;
            cart = CartsManager.getInstance().cart(Session.getInstance().getCartUUID());
            if (cart == null) return;
            // Asks PaymentManager to load data keyed by this cart's UUID whenever a cart is found.
            PaymentManager.getInstance().loadDriverUberCash(cart.uuid());
        } else
            cartOffline = Session.getInstance().cart();
    }

    /**
     * Store the id before saving a payment method or placing an order; a Checkout already posted
     * keeps its old device id until the next summary recalculation.
     */
    public void setupDeviceSessionId(String deviceId) {
        deviceSessionId = deviceId;
    }

    /**
     * With no cart it only signals the UI to close. Otherwise it fetches the business for the
     * cart's business id and, on success, chains every other initial load from it.
     */
    public void loadBusiness() {
        if (cart == null) {
            handleClose.postValue(true);
            return;
        }
        int businessId = cart.business_id();
        loadingState.setValue(true);
        BusinessHelper.getInstance().businessInfo(businessId, new BusinessHelper.BusinessInfoListener() {
            @Override
            public void onSuccess(Business business) {
                loadingState.setValue(false);

                // setValue is synchronous, so the steps below that call getBusiness() already see
                // this business.
                businessState.setValue(business);
                handleUpsellingView.postValue(business.upsellingList());
                orderTypeState.postValue(Session.getInstance().orderType());
                isDominosState.postValue(isDominosPizza(business));
                Session.getInstance().cart().setBusiness(business);
                Session.getInstance().setBusiness(business);
                // Payment methods are loaded before the summary so that listPayMethodsState is set
                // when getSelectPayMethods and validateDiscount read it.
                loadPaymentMethods(business);
                evaluateDriverTip(business, Session.getInstance().orderType());
                setupProductsAndSummary(business);
                setupDriverTip(business);
                loadCampaign(business);
                // Fetching discounts last triggers a second setupProductsAndSummary and a
                // Mastercard check once the list arrives, because the summary above ran with the
                // discounts known at that time.
                getDiscountList();
                // The reward QR is enabled on each successful load unless AppInfo reports it
                // switched off.
                if (!AppInfo.getInstance().isRewardQrOff()) {
                    RewardManager.getInstance().enableRewardQR(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                loadingState.setValue(false);
                // Only a failure whose message matches the localized invalid-JSON text is treated
                // as a closed restaurant and marked in Session; any other failure just clears the
                // loading flag.
                if (message.equalsIgnoreCase(LangUtils.getInstance().getString(R.string.err_invalid_json))) {
                    handleShowSimpleDialog.postValue(App.context().getString(R.string.lbl_restaurant_closed));
                    Session.getInstance().setBusinessClosed();
                }
            }
        });
    }

    /**
     * Replays the attempt recorded by applyCoupon's question callback with force set to true,
     * after the user confirms the server's question; the tip-reset decision uses the cart as it is
     * now.
     */
    public void forceApplyLastCoupon() {
        applyCoupon(lastCouponAttemptedToApply, lastOfferAttemptedToApply, shouldResetDriverTip(getBusiness().payMethods(), cart), true, false);
    }

    public void applyDiscount(String coupon, Integer offerId, boolean showConfirmationCouponApplied) {
        // Passes null as force, unlike forceApplyLastCoupon, which passes true after the user
        // confirms.
        applyCoupon(coupon, offerId, shouldResetDriverTip(getBusiness().payMethods(), cart), null, showConfirmationCouponApplied);
    }

    public void loadDonationValues() {
    }

    public List<DonateValues> getDonationValues(int brandId) {
        // Returns the donation values AppInfo holds for the given brand.
        return AppInfo.getInstance().brandEnableVaPorMiCuenta(brandId);
    }

    /**
     * Only for online carts without the advanced offers module: it applies a Mastercard coupon
     * automatically when all conditions hold, or otherwise resets the driver tip to zero when the
     * selected pay method no longer allows one.
     */
    private void evaluateMasterCard(Business business) {
        if (isOnlineCartEnabled) {
            if (!Config.SHOW_ADVANCED_OFFERS_MODULE) {
                // All of these must hold: no discount on the cart yet, a discount rate below the
                // Mastercard percentage, an OpenPay method in the business, the Mastercard banner
                // enabled, no Mastercard coupon already applied, a Mastercard selected for
                // payment, and a matching discount in the filtered list.
                if (!(cart.discount() > 0) && cart.discount_rate() < Offer.MASTERCARD_PERCENTAGE_DISCOUNT && business.hasOpenPayMethod() && BannersManager.getInstance().isMasterCardEnabled() && !cart.hasMasterCardCouponApplied() && PaymentUtils.isMasterCardPaymethodSelected(business.payMethods(), cart.paymethod_id(), cart.cardIdSelected()) && hasMastercardCouponAvailable()) {
                    // The tip reset is passed into applyCoupon so it runs only after the coupon
                    // succeeds, instead of resetting the tip here.
                    applyCoupon(getMastercardCoupon(), null, shouldResetDriverTip(business.payMethods(), cart), null, false);
                } else if (shouldResetDriverTip(business.payMethods(), cart))
                    onClickBtnDriverTip(DriverTip._0);
            }
        }
    }

    /*Master card Filter*/
    private boolean hasMastercardCouponAvailable() {
        // Scans the filtered discount list again through getMastercardCoupon; true when some
        // enabled Mastercard discount exists.
        return getMastercardCoupon() != null;
    }

    /**
     * Returns the core code of the first enabled discount whose amount equals the Mastercard
     * percentage and whose code contains "MASTER" (case-sensitive). It iterates the filtered list,
     * so filterCouponsToShow must have run at least once, since that list starts out null.
     */
    private String getMastercardCoupon() {
        for (Discount discount : getDiscountsFilters()) {
            if (discount.isEnabled() &&
                    discount.discountAmount() == Offer.MASTERCARD_PERCENTAGE_DISCOUNT &&
                    discount.code().contains(MASTER)) {
                return discount.coreCode();
            }
        }
        return null;
    }

    /**
     * Fetches the brand's campaigns and keeps only the first one; both the empty and the failure
     * case store null, and each path then re-evaluates the badge container.
     */
    private void loadCampaign(Business business) {
        RewardHelper.getInstance().campaigns(business.brandId(), true, new RewardHelper.CampaignsFetchListener() {
            @Override
            public void onSuccessFetchCampaigns(List<Campaign> list) {
                if (!list.isEmpty()) {
                    campaignState.setValue(list.get(0));
                } else
                    campaignState.setValue(null);
                evaluateIfShowBadges();
            }

            @Override
            public void onFailedFetchCampaigns(String str) {
                campaignState.setValue(null);
                evaluateIfShowBadges();
            }
        });
    }

    /**
     * Shows the reward badge container only for delivery or pickup orders with a product-type
     * campaign, a loaded cart, at least one active behavior, and no cart product that the business
     * marks as a badge product. For example, 2 active behaviors and a cart with no badge product
     * gives true, but adding a reward product makes it false.
     */
    private void evaluateIfShowBadges() {
        boolean isShowBadges = false;
        if ((getOrderType() == OrderType.DELIVERY || getOrderType() == OrderType.PICKUP)) {
            Campaign campaign = campaignState.getValue();
            if (campaign != null && campaign.isProduct()) {
                if (cart != null) {
                    int activeBehaviorCount = 0;
                    for (Behavior behavior : campaign.behaviorsList()) {
                        if (behavior.active())
                            activeBehaviorCount++;
                    }
                    isShowBadges = activeBehaviorCount > 0;

                    for (Product product : cart.productList()) {
                        // The cart product is matched to the business menu by id; a product
                        // missing from the menu (null) does not hide the container.
                        Product productFound = getBusiness().productById(product.getId());

                        if (productFound != null && productFound.badges()) {
                            isShowBadges = false;
                        }

                    }
                }
            }
        }
        // setValue is used so that evaluateIfShowMyBenefitsContainer, called next, reads the new
        // value at once.
        showBadgeContainerState.setValue(isShowBadges);
        evaluateIfShowMyBenefitsContainer();
    }

    private void evaluateIfShowMyBenefitsContainer() {
        // True when the badge container is shown or any discount exists. discountsState starts as
        // an empty list and getDiscountList's failure path also stores an empty list.
        showMysBenefitsContainerState.postValue(Boolean.TRUE.equals(showBadgeContainerState.getValue()) || !getDiscounts().isEmpty());
    }

    /**
     * Maps the amount stored on the cart back to the index of a tip button. The isDominosPizza
     * branch compares the fixed driver_tip amount, truncated to int, with the Dominos constants;
     * the other branch compares driver_tip_rate with the percentage constants. Offline carts post
     * nothing.
     */
    private void setupDriverTip(Business business) {
        if (isOnlineCartEnabled) {
            int driverTip;
            if (isDominosPizza(business)) {
                // The int cast drops any fraction before comparing, so an amount of 15.9 is
                // compared as 15; an amount that matches no constant falls back to the zero-tip
                // button.
                driverTip = (int) cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_0 ? DriverTip._0 :
                        (int) cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_1 ? DriverTip._15d :
                                (int) cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_2 ? DriverTip._20d :
                                        (int) cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_3 ? DriverTip._25d :
                                                (int) cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_4 ? DriverTip._30d : DriverTip._0;
            } else {
                // A rate that matches none of the configured percentages is shown as the
                // custom-tip option instead of zero.
                driverTip = cart.driver_tip_rate() == Config.DRIVER_TIP_0 ? DriverTip._0 :
                        cart.driver_tip_rate() == Config.DRIVER_TIP_1 ? DriverTip._5p :
                                cart.driver_tip_rate() == Config.DRIVER_TIP_2 ? DriverTip._10p :
                                        cart.driver_tip_rate() == Config.DRIVER_TIP_3 ? DriverTip._15p :
                                                cart.driver_tip_rate() == Config.DRIVER_TIP_4 ? DriverTip._20p : DriverTip._CUSTOM;
            }
            driverTipState.postValue(driverTip);
        }
    }

    /**
     * Online only: with coupons enabled the container appears once discounts are loaded, and then
     * only when the cart has no discount or its discount was not applied automatically;
     * codeAppliedState turns on whenever a discount is present. Offline leaves both states at
     * their initial values.
     */
    private void evaluateCouponContainerVisibility() {
        if (isOnlineCartEnabled) {
            if (Config.IS_ENABLE_COUPON) {
                // && binds before ||, so this reads discountsLoaded && (discount == 0 || (discount
                // > 0 && !automatic)).
                showCouponContainerState.postValue(discountsLoaded && (cart.discount() == 0 || cart.discount() > 0 && !cart.hasAutomaticDiscountApplied()));
                codeAppliedState.postValue(cart.discount() > 0);
            } else {
                showCouponContainerState.postValue(false);
            }
        }
    }

    /**
     * The common refresh after any cart change: it posts the product list, rebuilds the Checkout,
     * converts points, re-validates discounts and re-evaluates tip, coupon and points visibility.
     * Does nothing when no business is loaded yet.
     */
    private void setupProductsAndSummary(final Business business) {
        if (business == null) return;
        List<Product> products;
        if (isOnlineCartEnabled) {
            products = cart.productList();
        } else {
            products = cartOffline.productList();
        }
        // Posted, so getProducts() may return the previous list until the main thread delivers it;
        // the summary below therefore takes the list as an argument.
        productsStates.postValue(products);
        calculateSummary(products, business);
        // Point conversion is asynchronous and posts its result whenever it arrives; the callback
        // must return a value, so the lambda returns null after posting.
        WowPointManager.INSTANCE.convert(cart, rewardPoints -> {
            wowPoints.postValue(rewardPoints);
            return null;
        });
        // Runs before the Mastercard check in getDiscountList's success path, so the enabled flags
        // that getMastercardCoupon reads are already up to date.
        filterCouponsToShow();
        // The order type comes from Session instead of orderTypeState, because changeOrderType
        // updates Session synchronously while its orderTypeState post is still pending.
        evaluateDriverTip(business, Session.getInstance().orderType());
        evaluateCouponContainerVisibility();
        checkContainerWowPointsVisibility(business);
    }

    /**
     * The wow points container is hidden for brands that RewardManager marks to hide it; otherwise
     * it is shown unless the cart's pay method is the wow_rewards gateway, the case where points
     * already pay the order.
     */
    public void checkContainerWowPointsVisibility(Business business) {

        boolean isVisible;

        boolean brandShouldHideWowPoints = RewardManager.getInstance().brandShouldHideWowPoints(business.brandId());
        if (brandShouldHideWowPoints) {
            isVisible = false;
        } else {
            isVisible = !Utils.isPaymethodSelected(business.payMethods(), cart.paymethod_id(), "wow_rewards");
        }

        showWowPointsContainerState.postValue(isVisible);
    }

    /**
     * Chooses an initial payment method from the business's list: none shows the no-payment
     * signal; exactly one is selected and saved automatically unless it is OpenPay, which still
     * needs a card; with several, the method remembered in Session is restored only when the cart
     * has no pay method yet.
     */
    private void loadPaymentMethods(Business business) {
        List<PayMethods> list = business.payMethods();
        if (list.isEmpty()) {
            handleNotPaymentMethods.postValue(business);
        } else if (list.size() == 1) {
            PayMethods methods = list.get(0);
            if (!methods.isOpenPay()) {
                Session.getInstance().setPaymethod(methods);
                changePaymentMethod(methods);
            }
        } else {
            PayMethods methods = Session.getInstance().paymethod();
            if (cart.paymethod_id() == 0 && methods != null) {
                // Checks use the remembered Session method, but the matching instance from the
                // business list is what gets saved. An OpenPay method is restored only when a card
                // id is stored; WowPay is never restored automatically.
                for (PayMethods methods1 : business.payMethods()) {
                    if (methods1.paymethodId() == methods.paymethodId()) {
                        String cardId = AppInfo.getInstance().card();
                        if (methods.isOpenPay() && StringUtils.isNotBlank(cardId)) {
                            Session.getInstance().setSelectedCard(cardId);
                            changePaymentMethod(methods1);
                        } else if (!methods.isOpenPay() && !methods.isWowPay()) {
                            Session.getInstance().setSelectedCard(cardId);
                            changePaymentMethod(methods1);
                        }
                    }
                }
            }
        }
        // setValue here is synchronous, and changePaymentMethod's server callback arrives later,
        // so the list is in place when getSelectPayMethods runs after the cart update.
        listPayMethodsState.setValue(list);
    }

    public void updateOrderOption(int orderType) {
        // The public entry allows one retry with the other order type.
        updateOrderOption(orderType, true);
    }

    /**
     * Online, the server re-evaluates every cart for the new order type at the selected address,
     * and the cart for the session UUID is reloaded from the returned list. allowFallback is false
     * on the retry, so at most two requests run: pickup with no zone shows a message and tries
     * delivery, and if delivery also has none only the second message appears. Offline switches
     * locally.
     */
    private void updateOrderOption(int orderType, boolean allowFallback) {
        if (Config.IS_ONLINECART) {
            loadingState.setValue(true);

            AddressInfo info = AddressManager.getInstance().selectedAddress();

            CartsHelper.getInstance().updateOrderOption(orderType, info.getId(), true, new CartsHelper.OrderOptionListListener() {
                @Override
                public void onSuccess(int businessId, int orderTypeResult, List<CartActive> list) {
                    loadingState.setValue(false);
                    CartsManager.getInstance().updateCartList(list);
                    loadCart();
                    // Runs before the null check because evaluateIfShowBadges itself tolerates a
                    // missing cart and clears the badge container in that case.
                    evaluateIfShowBadges();

                    // cart is null here when CartsManager no longer has a cart for the session
                    // UUID after the list update.
                    if (cart == null) {
                        // Tells the user and retries once with the other order type.
                        if (orderTypeResult == OrderType.PICKUP) {
                            handleShowSimpleDialog.postValue(App.context().getString(R.string.lbl_business_has_no_pickup_zone));
                            if (allowFallback) updateOrderOption(OrderType.DELIVERY, false);
                        } else {
                            handleShowSimpleDialog.postValue(App.context().getString(R.string.lbl_business_has_no_delivery_zone));
                            if (allowFallback) updateOrderOption(OrderType.PICKUP, false);
                        }

                    } else {
                        changeOrderType(orderTypeResult);
                    }

                }

                @Override
                public void onFailed(String message) {
                    loadingState.setValue(false);
                    handleShowSimpleDialog.postValue(message);
                }
            });
        } else {
            changeOrderType(orderType);
        }
    }

    /**
     * Updates Session before posting the new state, because the refresh below reads the order type
     * from Session. The tip check must come first, since it compares with the previous type still
     * held in orderTypeState.
     */
    private void changeOrderType(int orderType) {
        if (isDriverTipEnabled && orderType == OrderType.PICKUP && getOrderType() == OrderType.DELIVERY)
            onClickBtnDriverTip(DriverTip._0); // reset only if drive tip is enable in config
        Session.getInstance().setOrderType(orderType);
        orderTypeState.postValue(orderType);
        setupProductsAndSummary(getBusiness());
    }

    /**
     * Enables the tip selector only for delivery, when saved tips are active or the business is
     * the configured Dominos brand id, and only while an OpenPay method is selected. For example,
     * delivery paid by cash gives false even with saved tips active. A business without a brand_id
     * key leaves the state unchanged.
     */
    private void evaluateDriverTip(Business business, int orderType) {
        if (business == null || !business.has("brand_id")) return;
        boolean enableDriverTip;
        enableDriverTip = orderType == OrderType.DELIVERY &&
                (Session.getInstance().getSavedTipsActive() || business.brandId() == Config.DOMINOS_BRAND_ID) &&
                PaymentUtils.isOpenPayPaymethodSelected(business.payMethods(), cart.paymethod_id());
        enableDriverTipState.postValue(enableDriverTip);
    }

    /**
     * The online summary is built from the server cart and ignores the products argument; only the
     * offline summary uses the list.
     */
    private void calculateSummary(List<Product> products, Business business) {
        if (isOnlineCartEnabled) {
            calculateSummaryForCart(business);
        } else
            calculateSummaryOffline(products, business);
    }

    /**
     * Offline totals are computed locally from the product list: tax from the subtotal and the
     * business tax, and the service fee as a percentage of the subtotal, e.g. subtotal 200 with a
     * fee of 5 gives 10. No discount, delivery fee, tip or total is set in this case.
     */
    private void calculateSummaryOffline(List<Product> products, Business business) {
        Checkout checkout = new Checkout();
        double subTotal = CartUtils.calculateSubTotal(products);
        checkout.setSubtotal(subTotal);
        checkout.setTax(CartUtils.calculateTaxFromSubTotal(subTotal, business.tax()));
        checkout.setTaxType(business.taxType());
        checkout.setBusinessFeeRate(business.serviceFee());
        checkout.setBusinessFee(subTotal * business.serviceFee() / 100.0);
        checkoutState.postValue(checkout);
    }

    /**
     * Copies server-computed amounts from the cart into a new Checkout. The displayed subtotal is
     * the cart subtotal plus tax plus every per-product offer discount, e.g. 180 + 20 + 30 = 230,
     * while the total is the cart's own figure and is not recomputed here.
     */
    private void calculateSummaryForCart(Business business) {
        if (business == null) return;
        Checkout checkout = new Checkout();
        checkout.setItemProductDiscounts(getCartDiscountProducts());
        double subTotal = cart.subtotal() + cart.tax();
        for (ItemProductDiscount itemDiscountProduct : checkout.getItemProductDiscounts()) {
            subTotal += itemDiscountProduct.getDiscount();
        }
        checkout.setSubtotal(subTotal);
        checkout.setTax(cart.tax());
        // A business without a tax_type key is treated as having tax included in prices.
        checkout.setTaxType(business.has("tax_type") ? business.taxType() : TaxType.INCLUDED);
        checkout.setBusinessFeeRate(cart.service_fee_rate());
        checkout.setBusinessFee(cart.service_fee());
        checkout.setBusinessMinPrice(business.minPrice());
        checkout.setDiscount(cart.discount());
        checkout.setDiscountType(cart.discount_type());
        checkout.setDiscountRate(cart.discount_rate());
        checkout.setDiscountCoupon(cart.coupon());
        checkout.setCouponToShow(couponToShow());
        checkout.setDeliveryFee(cart.delivery_price());

        checkout.setDriverTip(cart.driver_tip());
        checkout.setDriverTipRate(cart.driver_tip_rate());

        checkout.setTotal(cart.total());
        checkout.setPaymethodId(cart.paymethod_id());
        checkout.setPaymethodData(cart.paymethod_data());
        checkout.setDeviceId(deviceSessionId);
        checkout.setHasAutomaticDiscount(cart.hasAutomaticDiscountApplied());
        // Stored as null rather than as an empty list when the cart has no offers.
        checkout.setOffersApplied(cart.offers().size() > 0 ? cart.offers() : null);
        // Marks the summary as filled from a real cart, unlike the blank Checkout created in the
        // constructor.
        checkout.setInitialize(true);
        checkoutState.postValue(checkout);
    }

    /**
     * Builds one discount line for each cart product that is in an offer. Option prices are per
     * unit: price 100 with options 20 and quantity 2 gives 240, so a 10 percent offer gives 24,
     * while a PRICE offer of 15 with a product count of 2 gives 30.
     */
    private List<ItemProductDiscount> getCartDiscountProducts() {
        List<ItemProductDiscount> list = new ArrayList<>();

        for (Product product : cart.productList()) {
            if (product.inOffer()) {
                ItemProductDiscount productDiscount = new ItemProductDiscount();

                double options = 0d;
                for (Option option : product.optionsCart()) {
                    for (SubOption subOption : option.subOptionsCart()) {
                        options += subOption.price();
                    }
                }

                double priceQty = (product.price() + options) * product.quantity();
                double offerPrice = product.offerType() == Offer.PRICE ? product.offerRate() * product.productCount() : priceQty * product.offerRate() / 100.0;
                // The label is a percentage only for PERCENT offers; any other offer type shows
                // the rate formatted as a price.
                String offerPriceFormatted = product.offerType() == Offer.PERCENT ? Utils.formatPercentage(product.offerRate()) : Utils.formatPrice(product.offerRate());

                productDiscount.setDiscount(offerPrice);
                productDiscount.setDiscountRate(offerPriceFormatted);
                productDiscount.setProductName(product.getName());
                list.add(productDiscount);
            }
        }

        return list;
    }

    private boolean isDominosPizza(Business business) {
        // True only when the Config flag is on and the business name contains "domino" in any
        // letter case.
        return Config.IS_DOMINOS_DISABLE && business.getName().toLowerCase().contains("domino");
    }

    /**
     * Button entry point: percentages for ordinary businesses, fixed amounts for the
     * isDominosPizza branch, with the amount taken from driverTipPercent.
     */
    public void onClickBtnDriverTip(int index) {
        onClickBtnDriverTip(index, !isDominosPizza(getBusiness()), driverTipPercent(index));
    }

    /**
     * Online, the server stores the tip; on success the cart is replaced, only the summary is
     * recomputed (coupons and container visibility are not), and the selected index is posted.
     * Offline, only the index is posted and no amount is stored.
     */
    public void onClickBtnDriverTip(final int index, boolean isPercentage, double percent) {
        if (isOnlineCartEnabled) {
            loadingState.setValue(true);
            CartsManager.getInstance().updateDriverTip(getBusiness().getId(), percent, isPercentage, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive result) {
                    loadingState.setValue(false);
                    cart = result;
                    calculateSummary(getProducts(), getBusiness());
                    driverTipState.postValue(index);
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue(false);
                    handleShowSimpleDialog.postValue(CartUtils.parseError(error));
                }
            });
        } else {
            driverTipState.postValue(index);
        }
    }

    /**
     * The reverse of the mapping in setupDriverTip. Any unlisted index, including the custom
     * option, returns DRIVER_TIP_0 in both branches, so a custom amount has to be sent through the
     * three-argument onClickBtnDriverTip.
     */
    private float driverTipPercent(int driverTip) {
        if (isDominosPizza(getBusiness())) {
            if (driverTip == DriverTip._15d) {
                return Config.DRIVER_TIP_DOMINOS_1;
            } else if (driverTip == DriverTip._20d) {
                return Config.DRIVER_TIP_DOMINOS_2;
            } else if (driverTip == DriverTip._25d) {
                return Config.DRIVER_TIP_DOMINOS_3;
            } else if (driverTip == DriverTip._30d) {
                return Config.DRIVER_TIP_DOMINOS_4;
            } else {
                return Config.DRIVER_TIP_0;
            }
        } else {
            if (driverTip == DriverTip._5p) {
                return Config.DRIVER_TIP_1;
            } else if (driverTip == DriverTip._10p) {
                return Config.DRIVER_TIP_2;
            } else if (driverTip == DriverTip._15p) {
                return Config.DRIVER_TIP_3;
            } else if (driverTip == DriverTip._20p) {
                return Config.DRIVER_TIP_4;
            } else {
                return Config.DRIVER_TIP_0;
            }
        }
    }

    /**
     * Online, the server removes the product, and the returned cart drives the analytics event,
     * product list, summary and badge container; only the summary is recomputed, not the coupon
     * state. Offline, the product is removed from the session cart at its index in the current
     * product list, found with indexOf.
     */
    public void removeProduct(Product product) {
        if (isOnlineCartEnabled) {
            loadingState.setValue(true);
            CartsManager.getInstance().sendRemoveProduct(getBusiness().getId(), product, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive result) {
                    loadingState.setValue(false);
                    List<Product> list = new ArrayList<>();
                    list.add(product);
                    // The remove-from-cart event reports the new cart total as text, together with
                    // the single removed product.
                    setRemoveFromCart("" + result.total(), list);

                    cart = result;
                    productsStates.postValue(cart.productList());
                    calculateSummary(cart.productList(), getBusiness());
                    evaluateIfShowBadges();
                    // Removing a reward product from a cart that is now empty only sets a Session
                    // flag for later; if products remain, the reward-deleted dialog opens with
                    // true. Removing an ordinary product posts false only while products remain.
                    if (product.badges()) {
                        if (cart.productList().isEmpty()) {
                            Session.getInstance().setShowDialogAddProductOrBadge(true);
                        } else {
                            handleRewardDeletedDialog.postValue(true);
                        }
                    } else {
                        if (!cart.productList().isEmpty()) {
                            handleRewardDeletedDialog.postValue(false);
                        }
                    }
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue(false);
                    handleShowSimpleDialog.postValue(CartUtils.parseError(error));
                }
            });
        } else {
            Session.getInstance().cart().removeProduct(getProducts().indexOf(product));
            List<Product> list = new ArrayList<>();
            list.add(product);
            setRemoveFromCart("" + Session.getInstance().cart().totalPrice(), list);

            productsStates.postValue(cartOffline.productList());
            calculateSummary(cartOffline.productList(), getBusiness());
        }
    }

    /**
     * Reward products go to the reward change flow. Other products are edited as their business
     * menu product, filled with the cart line's code, count, ingredients, options and note. The
     * product's index is saved in Session so the edit can replace that line.
     */
    public void editProduct(Product product) {
        if (product.badges()) {
            changeReward(product);
        } else {
            Product productFound = getBusiness().productById(product.getId());
            Session.getInstance().setProductIndex(getProducts().indexOf(product));
            if (isOnlineCartEnabled) {
                try {
                    productFound.setCode(product.code());
                    productFound.setProductCount(product.quantity());
                    productFound.updateIngredients();
                    // The cart product's ingredients and options are stored as JSON; if parsing
                    // fails the stack trace is printed and the cart's own product, not the menu
                    // product, is what gets edited.
                    CartsManager.getInstance().parseIngredient(new JSONObject(product.get("ingredients").toString()), productFound);
                    CartsManager.getInstance().parseOption(new JSONObject(product.get("options").toString()), productFound);
                    productFound.setNote(product.comment());
                    product = productFound;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Session.getInstance().setProduct(product);
            Session.getInstance().setProductActionType(Product.ACTION_EDIT);
            Session.getInstance().setPage(Consts.Page.CHECKOUT);
            handleProductView.postValue(product);
        }
    }

    /**
     * Finds the campaign behavior matching the product's integration id and opens the reward
     * change view for it; with no campaign or no matching behavior nothing happens.
     */
    private void changeReward(Product product) {
        Campaign campaign = campaignState.getValue();
        if (campaign != null) {
            Behavior behavior = campaign.getBehaviorByItemId(product.getIntegrationId());
            if (behavior != null) {
                Session.getInstance().setCampaign(campaign);
                RewardManager.getInstance().setCurrentFlow(Consts.RewardFlow.CHECKOUT_VIEW);
                handleChangeReward.postValue(behavior);
            }
        }
    }

    /**
     * Adds one more unit at the product's price to the server cart and runs a full refresh on
     * success; offline carts are left unchanged.
     */
    public void addProduct(Product product) {
        Utils.tapEffect();
        if (isOnlineCartEnabled) {
            loadingState.setValue(true);
            CartsManager.getInstance().addProduct(product, product.sendCartProduct(), product.price(), 1, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive result) {
                    loadingState.setValue(false);
                    cart = result;
                    setupProductsAndSummary(getBusiness());
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue(false);
                    handleShowSimpleDialog.postValue(CartUtils.parseError(error));
                }
            });
        }
    }

    /**
     * With the advanced offers module, the offer is removed only when the cart holds exactly one;
     * with none or several nothing happens. Otherwise a null coupon is applied, which clears the
     * current one.
     */
    public void removeCoupon() {
        if (Config.SHOW_ADVANCED_OFFERS_MODULE) {
            if (cart.offers().size() == 1){
                removeOffer(cart.offers().get(0).getId(), shouldResetDriverTip(getPaymentMethods(), cart), false);
            }
        }else {
            applyCoupon(null, null, shouldResetDriverTip(getPaymentMethods(), cart), null, false);
        }
    }

    /**
     * Online only. Success replaces the cart and refreshes it, then optionally resets the tip
     * (another server call) and confirms the change. A question from the server records the
     * attempt for forceApplyLastCoupon and asks the user. resetDriverTip is decided by the caller
     * from the cart as it was before this call.
     */
    public void applyCoupon(String code, Integer offertId, boolean resetDriverTip, Boolean force, boolean showConfirmationCouponApplied) {
        if (isOnlineCartEnabled) {
            loadingState.setValue(true);

            CartsManager.getInstance().sendAddCouponCart(cart.business_id(), code, offertId, force, new CartsHelper.CartAddCouponListener() {
                @Override
                public void onSuccess(CartActive result) {
                    loadingState.setValue(false);
                    cart = result;
                    setupProductsAndSummary(getBusiness());
                    if (resetDriverTip) {
                        onClickBtnDriverTip(DriverTip._0);
                    }
                    if (showConfirmationCouponApplied){
                        handleDiscountChanged.postValue(true);
                    }
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue(false);

                    // Clearing a coupon passes a null code, so its failures stay silent; only a
                    // real code shows the parsed error.
                    if (code != null && !code.equalsIgnoreCase(NULL)) {
                        handleShowSimpleDialog.postValue(CartUtils.parseError(error));
                    }
                }

                @Override
                public void onQuestion(String message) {
                    // An offer id takes precedence over a code, and the other field is cleared so
                    // forceApplyLastCoupon replays exactly one kind of discount.
                    if (offertId != null) {
                        lastOfferAttemptedToApply = offertId;
                        lastCouponAttemptedToApply = null;
                    } else {
                        lastCouponAttemptedToApply = code;
                        lastOfferAttemptedToApply = null;
                    }
                    loadingState.setValue(false);
                    handleShowQuestionDialog.postValue(CartUtils.parseError(message));
                }
            });
        }
    }

    /**
     * Both outcomes mark the discounts as loaded and refresh the screen, so the coupon container
     * never stays hidden after a failed fetch. Only success also runs the Mastercard check, after
     * the refresh has set the enabled flags.
     */
    private void getDiscountList() {
        discountsLoaded = false;
        CartsHelper.getInstance().discountList(cart.uuid(), new CartsHelper.DiscountListListener() {
            @Override
            public void onSuccess(List<Discount> discounts) {
                discountsLoaded = true;
                discountsState.setValue(discounts);
                setupProductsAndSummary(getBusiness());
                evaluateMasterCard(getBusiness());
                evaluateIfShowMyBenefitsContainer();
            }

            @Override
            public void onFailed(int code, String error) {
                discountsLoaded = true;
                discountsState.setValue(new ArrayList<>());
                setupProductsAndSummary(getBusiness());
                evaluateIfShowMyBenefitsContainer();
            }
        });
    }

    /**
     * Re-validates each discount in place against the current pay method, card and order type.
     * setValue makes the filtered list available at once to getMastercardCoupon.
     */
    private void filterCouponsToShow() {
        List<Discount> list = new ArrayList<>();
        for (Discount discount : getDiscounts()) {
            discount.setEnabled(validateDiscount(discount));
            list.add(discount);
        }
        discountsFilteredState.setValue(list);
    }

    private boolean validateDiscount(Discount discount) {
        // The selected method comes from getSelectPayMethods, which is null offline or when the
        // cart's pay method id matches none in the list.
        return PaymentUtils.validateDiscount(getPaymentMethods(), discount, getSelectPayMethods(), cart.cardIdSelected(), getOrderType());
    }

    /**
     * Rejects a null method, and a wow_rewards method when the online cart total exceeds the
     * user's points, e.g. a total of 250 against 200 points; in both cases nothing is stored.
     * Otherwise Session keeps the method, AppInfo remembers its gateway unless it is wow_rewards,
     * and online carts save it on the server.
     */
    public void changePaymentMethod(PayMethods payMethod) {
        if (payMethod == null) {
            handleAlertDialog.postValue(R.string.pay_method_wrong);
            return;
        }
        if (payMethod.gateway().equals("wow_rewards") && isOnlineCartEnabled && cart.total() > AppInfo.getInstance().wowUser().points()) {
            handleAlertDialog.postValue(R.string.msg_available_credit_is_less_than_the_amount_you_want_to_pay);
            return;
        }
        Session.getInstance().setPaymethod(payMethod);
        if (!payMethod.gateway().equals("wow_rewards")) {
            AppInfo.getInstance().setPaymentMethod(payMethod.gateway());
        }
        if (isOnlineCartEnabled)
            savePaymentMethod(payMethod);
    }

    /**
     * Sends the payment choice with data built from the cart total and device session id. After
     * the new cart is refreshed, a discount that no longer validates is removed; otherwise,
     * without the advanced offers module, Mastercard auto-apply is checked again.
     */
    private void savePaymentMethod(PayMethods payMethod) {
        if (getBusiness() == null) return;
        loadingState.setValue(true);
        int paymethodId = payMethod.paymethodId();
        if (isOnlineCartEnabled) {
            String data = CartsManager.getInstance().paymentDataForPlaceCart(payMethod, cart.total(), deviceSessionId, false);
            CartsManager.getInstance().changePaymentMethod(getBusiness().getId(), paymethodId, data, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive result) {
                    loadingState.setValue(false);
                    cart = result;
                    setupProductsAndSummary(getBusiness());
                    if (checkIfShouldResetDiscount()) {
                        removeCoupon();
                    } else if (!Config.SHOW_ADVANCED_OFFERS_MODULE) {
                        evaluateMasterCard(getBusiness());
                    }
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue(false);
                    handleShowSimpleDialog.postValue(CartUtils.parseError(error));
                }
            });
        }
    }

    /**
     * Returns null unless the cart has at least one offer. It first matches a discount by the
     * employee coupon or by exact code, against the first offer's name (case-insensitive) with the
     * advanced module or the cart coupon (case-sensitive) without it; failing that, it returns the
     * first discount whose name equals any offer label.
     */
    public Discount getDiscountApplied() {
        if (cart.offers().size() > 0) {
            for (Discount discount : getDiscounts()) {
                System.out.println("discount");
                System.out.println(discount);
                System.out.println("cart.frontCouponCode()");
                System.out.println(cart.frontCouponCode());
                String employeeCoupon = BannersManager.getInstance().getEmployeeCoupon();
                if (Config.SHOW_ADVANCED_OFFERS_MODULE) {
                    Offers offersApplied = cart.offers().get(0);
                    System.out.println("offersApplied");
                    System.out.println(offersApplied);
                    if ((employeeCoupon != null && offersApplied.name().contains(employeeCoupon)
                            && discount.code().contains(employeeCoupon)) || discount.code().equalsIgnoreCase(offersApplied.name())) {
                        return discount;
                    }
                } else {
                    if ((employeeCoupon != null && cart.coupon().contains(employeeCoupon)
                            && discount.code().contains(employeeCoupon)) || discount.code().equals(cart.coupon())) {
                        return discount;
                    }
                }
            }

            for (Offers offers : cart.offers()) {
                for (Discount discount : getDiscounts()) {
                    if (discount.name().equals(offers.label())) {
                        return discount;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Legacy module: true when an applied discount no longer validates for the current payment.
     * Advanced module: true only when a Mastercard coupon is applied and either no Mastercard is
     * selected or the Mastercard banner is disabled.
     */
    private boolean checkIfShouldResetDiscount() {
        if (!Config.SHOW_ADVANCED_OFFERS_MODULE) {
            Discount discount = getDiscountApplied();
            return discount != null && !validateDiscount(discount);
        } else {
            boolean applied = cart.hasMasterCardCouponApplied();
            if (applied) {
                boolean selected = PaymentUtils.isMasterCardPaymethodSelected(getBusiness().payMethods(), cart.paymethod_id(), cart.cardIdSelected());
                boolean enabled = BannersManager.getInstance().isMasterCardEnabled();
                return !selected || !enabled;
            }
            return false;
        }
    }

    /**
     * True when a tip is set but the pay method is not OpenPay, e.g. cash with a tip of 20;
     * callers then reset the tip to zero after their own cart update.
     */
    boolean shouldResetDriverTip(List<PayMethods> payMethods, CartActive cart) {
        boolean isOpenPaySelected = PaymentUtils.isOpenPayPaymethodSelected(payMethods, cart.paymethod_id());
        return !isOpenPaySelected && cart.driver_tip() > 0;
    }

    /**
     * Re-reads the cart from CartsManager and re-runs the refresh, the Mastercard check and the
     * badge check; a business must already be loaded.
     */
    public void reload() {
        loadCart();
        setupProductsAndSummary(getBusiness());
        evaluateMasterCard(getBusiness());
        evaluateIfShowBadges();
    }

    public void placeOrder(String commentOrder) {
        // Defaults to checking automatically detected addresses first.
        placeOrder(commentOrder, true);
    }

    /**
     * Online only. With coupons enabled, a non-empty text and no discount yet, the text is sent to
     * applyCoupon as a code and no order is placed in that call. Otherwise the checks below run in
     * order and the first failure shows its message and stops.
     */
    public void placeOrder(String commentOrder, boolean verifyAddress) {
        if (isOnlineCartEnabled) {
            if (Config.IS_ENABLE_COUPON && !commentOrder.isEmpty() && cart.discount() == 0) {
                applyCoupon(commentOrder, null, false, null, false);
            } else {
                Utils.tapEffect();
                if (cart.paymethod_id() == 0) {
                    handleShowSimpleDialog.postValue(LangUtils.getInstance().getString(R.string.msg_add_payment));
                    return;
                } else if (PaymentUtils.isOpenPayPaymethodSelected(getBusiness().payMethods(), cart.paymethod_id()) && !PaymentUtils.hasValidateCardSelected(getBusiness().payMethods(), cart.paymethod_id(), cart.cardIdSelected())) {
                    handleShowSimpleDialog.postValue(LangUtils.getInstance().getString(R.string.msg_you_must_select_card));
                    return;
                } else if (PaymentUtils.isWowPaymethodSelected(getBusiness().payMethods(), cart.paymethod_id()) && cart.total() > AppInfo.getInstance().wowUser().points()) {
                    handleShowSimpleDialog.postValue(LangUtils.getInstance().getString(R.string.msg_insufficient_points));
                    return;
                } else if (PaymentUtils.isWowPaymethodSelected(getBusiness().payMethods(), cart.paymethod_id()) && !AppInfo.getInstance().wowUser().isCardOn()) {
                    handleShowSimpleDialog.postValue(LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable));
                    return;
                } else if (cart.productList().size() == 1 && cart.productList().get(0).badges()) {
                    handleShowSimpleDialog.postValue(LangUtils.getInstance().getString(R.string.msg_only_reward_products));
                    return;
                } else {
                    // An automatically detected address makes the UI confirm it first; the
                    // two-argument form with false skips this check.
                    if (verifyAddress && AddressManager.getInstance().selectedAddress().isAutomatic()) {
                        handleVerifyAddress.postValue(true);
                        return;
                    }
                    loadingState.setValue(true);
                    // The order is placed with the current business, selected pay method, cart,
                    // summary and campaign; errors are shown through the error alert rather than
                    // the simple dialog.
                    new PlaceOrderService().place(getBusiness(), getSelectPayMethods(), cart, getCheckout(), campaignState.getValue(), new PlaceOrderService.PlaceOrderListener() {
                        @Override
                        public void onSuccess(Order order) {
                            loadingState.setValue(false);
                            finishPlace(order);
                        }

                        @Override
                        public void onFailed(String error) {
                            loadingState.setValue(false);
                            handleErrorAlert.postValue(CartUtils.parseError(error));
                            new ErrorCheckoutViewModel(
                                    getCart(),
                                    error
                            );
                        }
                    });
                }
            }
        }
    }

    /**
     * Refreshes the manager's carts, records the order and its purchase event, and sends the
     * reward event when badges were in the cart, then resets the Session cart, schedule and finish
     * flags. The order view is signalled last, even when order is null.
     */
    private void finishPlace(Order order) {
        if (isOnlineCartEnabled)
            CartsManager.getInstance().refreshCart();

        if (order != null) {
            Session.getInstance().setOrder(order);
            setEventPurchase("" + order.price(), order);
            OrderManager.getInstance().fetchOrderList();
        }

        if (isBadgesInCart) {
            // Reports the behavior RewardManager last applied, together with the last reward
            // product in the product list.
            setEventCouponApplied(cart.uuid(), RewardManager.getInstance().behaviorApplied().externalBehaviorName(), getBusiness(), getProductBadges());
        }

        UserManager.getInstance().checkUserProfile(null);
        Session.getInstance().setScheduleType(Consts.ScheduleType.ASAP);
        Session.getInstance().cart().removeBusiness();
        Session.getInstance().cart().removeProductList();
        Session.getInstance().setFinishedPlaceOrder(true);
        Session.getInstance().setFinishBusinessInfo(true);
        Session.getInstance().setFinishBusinessList(true);
        RewardManager.getInstance().setCampaignsLoaded(false);
        Session.getInstance().deleteUserAggregatorId();

        handleOrderView.postValue(order);
    }

    /**
     * Adds the donation amount to the server cart; on success the loading flag stays on until
     * refreshCartWithDonation finishes.
     */
    public void injectDonationAmount(int amount) {
        loadingState.setValue(true);
        CartsHelper.getInstance().injectAmountCart(cart.uuid(), amount, new CartsHelper.InjectDonationListener() {
            @Override
            public void onSuccess() {
                refreshCartWithDonation();
            }

            @Override
            public void onFailed(String errorResp) {
                loadingState.setValue(false);
                handleShowSimpleDialog.postValue(errorResp);
            }
        });
    }

    /**
     * Replaces the cart with the entry of the same UUID from the fresh list and pushes it to
     * CartsManager; if no entry matches, the old cart stays, and the screen is refreshed in either
     * case.
     */
    private void refreshCartWithDonation() {
        CartsHelper.getInstance().getCart(new CartsHelper.CartsListListener() {
            @Override
            public void onSuccess(List<CartActive> list) {
                loadingState.setValue(false);
                for (int i = 0; i < list.size(); i++) {
                    if ((list.get(i).uuid().equals(cart.uuid()))) {
                        cart = list.get(i);
                        CartsManager.getInstance().updateCart(cart);
                    }
                }
                setupProductsAndSummary(getBusiness());
            }

            @Override
            public void onFailed(String error) {
                loadingState.setValue(false);
                handleShowSimpleDialog.postValue(error);
            }
        });
    }

    public CartActive getCart() {
        // Null when no cart was found for the session, and null in offline mode.
        return cart;
    }

    public boolean getBadgesInCart() {
        return isBadgesInCart;
    }

    public void setBadgesInCart(boolean isBadgesInCart) {
        this.isBadgesInCart = isBadgesInCart;
    }

    /**
     * Returns the business pay method whose id matches the cart's; null offline or when none
     * matches, for example while the cart's pay method id is still 0.
     */
    private PayMethods getSelectPayMethods() {
        if (isOnlineCartEnabled)
            for (PayMethods payMethod : getPaymentMethods()) {
                if (payMethod.paymethodId() == cart.paymethod_id()) {
                    return payMethod;
                }
            }
        return null;
    }

    /**
     * Returns the last reward product in the product list, or a new empty Product when there is
     * none, so the result is never null.
     */
    private Product getProductBadges() {
        List<Product> products = getProducts();

        Product productFound = new Product();

        for (Product product : products) {
            if (product.badges()) {
                productFound = product;
            }
        }
        return productFound;
    }

    /**
     * Skips the event when both the total text and the product count match the last report, e.g.
     * "250.00" with 3 products twice in a row sends once. The new values are recorded before
     * sending, so a failed aggregator lookup still counts as reported.
     */
    public void setEventBeginCheckout(String totalPrice, List<Product> products) {
        if ((previousEventBeginCheckout.containsKey(TOTAL_PRICE) || previousEventBeginCheckout.containsKey(TOTAL_PRODUCTS))
                && Objects.equals(totalPrice, previousEventBeginCheckout.get(TOTAL_PRICE))
                && Integer.parseInt(previousEventBeginCheckout.get(TOTAL_PRODUCTS)) == products.size()) {
            // Same total and product count as the last event: nothing to send
        } else {
            previousEventBeginCheckout.put(TOTAL_PRICE, totalPrice);
            previousEventBeginCheckout.put(TOTAL_PRODUCTS, String.valueOf(products.size()));

            // With no cached aggregator id, it is fetched from the server and saved before the
            // event is sent; if the fetch fails the error is shown and the event is dropped.
            if (!Session.getInstance().showUserAgregatorId().equals("") && !Session.getInstance().showUserAgregatorId().isEmpty() && Session.getInstance().showUserAgregatorId() != null) {
                EventsImpl.getInstance().beginCheckout(totalPrice, products);
            } else {
                OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(),
                        new OrderHelper.UserAggregatorListener() {
                            @Override
                            public void onSuccess(UserAggregatorId userAggregatorId) {
                                Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                                EventsImpl.getInstance().beginCheckout(totalPrice, products);
                            }

                            @Override
                            public void onFailed(int code, String error) {
                                handleShowSimpleDialog.postValue(error);
                            }
                        });
            }
        }
    }

    /**
     * Reports a removed coupon, using the same cached-or-fetched aggregator id pattern as
     * setEventBeginCheckout.
     */
    public void setEventCouponRemoved(String cartId, String couponName, Business business, Product product) {
        if (!Session.getInstance().showUserAgregatorId().equals("") && !Session.getInstance().showUserAgregatorId().isEmpty() && Session.getInstance().showUserAgregatorId() != null) {
            EventsImpl.getInstance().couponRemoved(cartId, couponName, business, product);
        } else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(),
                    new OrderHelper.UserAggregatorListener() {
                        @Override
                        public void onSuccess(UserAggregatorId userAggregatorId) {
                            Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                            EventsImpl.getInstance().couponRemoved(cartId, couponName, business, product);
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            handleShowSimpleDialog.postValue(error);
                        }
                    });
        }
    }

    /**
     * Reports products removed from the cart with the new total as text, using the same aggregator
     * id pattern.
     */
    public void setRemoveFromCart(String price, List<Product> products) {
        if (!Session.getInstance().showUserAgregatorId().equals("") && !Session.getInstance().showUserAgregatorId().isEmpty() && Session.getInstance().showUserAgregatorId() != null) {
            EventsImpl.getInstance().removeFromCart(price, products);
        } else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(),
                    new OrderHelper.UserAggregatorListener() {
                        @Override
                        public void onSuccess(UserAggregatorId userAggregatorId) {
                            Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                            EventsImpl.getInstance().removeFromCart(price, products);
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            handleShowSimpleDialog.postValue(error);
                        }
                    });
        }
    }

    /**
     * Reports a completed purchase with the order price, using the same aggregator id pattern.
     */
    public void setEventPurchase(String price, Order order) {
        if (!Session.getInstance().showUserAgregatorId().equals("") && !Session.getInstance().showUserAgregatorId().isEmpty() && Session.getInstance().showUserAgregatorId() != null) {
            EventsImpl.getInstance().purchase(price, order);
        } else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(),
                    new OrderHelper.UserAggregatorListener() {
                        @Override
                        public void onSuccess(UserAggregatorId userAggregatorId) {
                            Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                            EventsImpl.getInstance().purchase(price, order);
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            handleShowSimpleDialog.postValue(error);
                        }
                    });
        }
    }

    /**
     * Reports an applied coupon or reward, using the same aggregator id pattern.
     */
    public void setEventCouponApplied(String cartId, String couponName, Business business, Product product) {
        if (!Session.getInstance().showUserAgregatorId().equals("") && !Session.getInstance().showUserAgregatorId().isEmpty() && Session.getInstance().showUserAgregatorId() != null) {
            EventsImpl.getInstance().couponApplied(cartId, couponName, business, product);
        } else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(),
                    new OrderHelper.UserAggregatorListener() {
                        @Override
                        public void onSuccess(UserAggregatorId userAggregatorId) {
                            Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                            EventsImpl.getInstance().couponApplied(cartId, couponName, business, product);
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            handleShowSimpleDialog.postValue(error);
                        }
                    });
        }
    }

    /**
     * Empty with the advanced offers module. Otherwise the cart's front code is shown only while a
     * discount is applied, and any code containing "MASTER" in any letter case is hidden, e.g.
     * "master10" shows as an empty string.
     */
    public String couponToShow() {
        if (Config.SHOW_ADVANCED_OFFERS_MODULE) {
            return "";
        }
        String couponCode = cart.frontCouponCode().toUpperCase().contains(MASTER) ? "" : cart.frontCouponCode();
        return cart.discount() > 0 ? couponCode : "";
    }

    public void removeOffer(int offerId) {
        // The tip-reset decision uses the cart as it is before the offer is removed.
        removeOffer(offerId, shouldResetDriverTip(getPaymentMethods(), cart), false);
    }

    /**
     * Online only: mirrors applyCoupon's success path for removing an offer; a failure only clears
     * the loading flag and shows no message.
     */
    public void removeOffer(int offerId, boolean resetDriverTip, boolean showConfirmationCouponApplied) {
        if (isOnlineCartEnabled) {
            loadingState.setValue(true);
            CartsManager.getInstance().sendRemoveOfferCart(cart.business_id(), offerId, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive cartActive) {
                    loadingState.setValue(false);
                    cart = cartActive;
                    setupProductsAndSummary(getBusiness());
                    if (resetDriverTip) {
                        onClickBtnDriverTip(DriverTip._0);
                    }
                    if (showConfirmationCouponApplied){
                        handleDiscountChanged.postValue(true);
                    }
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue(false);
                }
            });
        }
    }
}
