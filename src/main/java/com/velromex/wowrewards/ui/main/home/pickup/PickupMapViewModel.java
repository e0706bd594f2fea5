/*
 * Backs a checkout screen for one business's cart and exposes its state to the view as LiveData.
 * It also carries one-shot events such as opening a product, showing an alert or closing. The
 * constructor loads the cart and then fetches the business. The fetch callback fills the payment
 * methods, summary, driver tip, campaign and discount list in a fixed order, because later steps
 * read values that earlier steps set synchronously. Every cart mutation (coupon, payment method,
 * tip, product, order type) goes to the server and replaces `cart` with the returned CartActive.
 * Most then call setupProductsAndSummary to recompute everything derived from the cart. placeOrder
 * runs local guards before handing off to PlaceOrderService, and finishPlace resets Session
 * afterwards.
 */
package com.velromex.wowrewards.ui.main.home.pickup;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.DriverTip;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.RewardHelper;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.OrderManager;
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
import com.velromex.wowrewards.models.ItemProductDiscount;
import com.velromex.wowrewards.models.Offer;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.ui.main.home.checkout.PlaceOrderService;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.CartUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.PaymentUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PickupMapViewModel extends ViewModel {


    public static final String  MASTER = "MASTER";

    /**
     * Only one of the two cart fields is loaded, chosen by isOnlineCartEnabled; the other stays
     * null, so each reader must branch on that flag the same way.
     */
    private Cart                                  cartOffline;
    /**
     * Replaced wholesale by each successful server callback, so reads after an async call see the
     * server's recomputed totals, discount and payment method.
     */
    private CartActive                            cart;
    /**
     * Copied once from Config in the constructor; later changes to Config are not seen by this
     * instance.
     */
    private final boolean                         isOnlineCartEnabled;
    private final boolean                         isDriverTipEnabled;
    /**
     * False while getDiscountList is in flight; evaluateCouponContainerVisibility keeps the coupon
     * container hidden until it turns true on either success or failure.
     */
    private boolean                               discountsLoaded = false;

    /**
     * Set through setupDeviceSessionId and copied into Checkout's device id and the payment data
     * string; a value set after a summary is computed reaches Checkout only on the next recompute.
     */
    private String                   deviceSessionId = "";

    //region LiveData
    private final MutableLiveData<Boolean> loadingState;
    /**
     * Holds the business fetched in loadBusiness; getBusiness() reads it, so every path that calls
     * getBusiness() depends on that fetch having succeeded.
     */
    private final MutableLiveData<Business> businessState;
    private final MutableLiveData<List<PayMethods>> listPayMethodsState;
    private final MutableLiveData<Integer> orderTypeState;
    private final MutableLiveData<Boolean> enableDriverTipState;
    private final MutableLiveData<Checkout> checkoutState;
    /**
     * Product list of the active cart, posted by setupProductsAndSummary; editProduct uses it to
     * find the index of the product being edited.
     */
    private final MutableLiveData<List<Product>> productsStates;
    private final MutableLiveData<Integer> driverTipState;
    private final MutableLiveData<Boolean> showCouponContainerState;
    private final MutableLiveData<Boolean> showWowPointsContainerState;
    private final MutableLiveData<Boolean> codeAppliedState;
    private final MutableLiveData<Campaign> campaignState;
    private final MutableLiveData<Boolean> showBadgeContainerState;
    /**
     * Raw discounts from the server; filterCouponsToShow marks each one enabled or disabled in
     * place and republishes them through discountsFilteredState.
     */
    private final MutableLiveData<List<Discount>> discountsState;
    private final MutableLiveData<List<Discount>> discountsFilteredState;
    private final MutableLiveData<Boolean> isDominosState;

    //region Event States
    private final MutableLiveData<PayMethods> handleCardsView;
    /**
     * The LiveData fields from here to handleClose carry one-shot signals for navigation, dialogs
     * and toasts rather than screen state.
     */
    private final MutableLiveData<List<Product>> handleUpsellingView;
    private final MutableLiveData<Product> handleProductView;
    private final MutableLiveData<Integer> handleAlertDialog;
    private final MutableLiveData<Order> handleOrderView;
    private final MutableLiveData<Business> handleNotPaymentMethods;
    private final MutableLiveData<Behavior> handleChangeReward;
    private final MutableLiveData<Boolean> handleDiscountChanged;
    /**
     * Posted when no online cart exists at business load, so the view can leave a screen it cannot
     * populate.
     */
    private final MutableLiveData<Boolean> handleClose;
    //endregion

    //endregion

    //region Getters
    public LiveData<Boolean>                        getLoadingState()                       { return loadingState;                      }
    public LiveData<Boolean>                        getIsDominosStates()                    { return isDominosState;                    }
    public LiveData<Business>                       getBusinessState()                      { return businessState;                     }
    public LiveData<List<PayMethods>>               getListPayMethodsState()                { return listPayMethodsState;               }
    public LiveData<Integer>                        getOrderTypeState()                     { return orderTypeState;                    }
    public LiveData<Boolean>                        getEnableDriverTipState()               { return enableDriverTipState;              }
    public LiveData<List<Product>>                  getProductsState()                      { return productsStates;                    }
    public LiveData<Checkout>                       getCheckoutState()                      { return checkoutState;                     }
    public LiveData<Integer>                        getDriverTipState()                     { return driverTipState;                    }
    public LiveData<Boolean>                        getShowCouponContainerState()           { return showCouponContainerState;          }
    public LiveData<Boolean>                        getShowWowPointsContainerState()        { return showWowPointsContainerState;       }
    public LiveData<Boolean>                        getShowBadgeContainerState()            { return showBadgeContainerState;           }
    public LiveData<Boolean>                        getCodeAppliedState()                   { return codeAppliedState;                  }
    public LiveData<List<Discount>>                 getDiscountsFilteredState()             { return discountsFilteredState;            }

    //region Event States Getters
    public LiveData<List<Product>>                  handleUpsellingView()                   { return handleUpsellingView;               }
    public LiveData<Product>                        handleProductView()                     { return handleProductView;                 }
    public LiveData<PayMethods>                     handleCardsView()                       { return handleCardsView;                   }
    public LiveData<Order>                          handleOrderView()                       { return handleOrderView;                   }
    public LiveData<Integer>                        handleAlertDialog()                     { return handleAlertDialog;                 }
    public LiveData<Business>                       handleNotPaymentMethods()               { return handleNotPaymentMethods;           }
    public LiveData<Behavior>                       handleChangeReward()                    { return handleChangeReward;                }
    public LiveData<Boolean>                        handleDiscountChanged()                 { return handleDiscountChanged;             }
    public LiveData<Boolean>                        handleClose()                           { return handleClose;                       }
    //endregion

    public Checkout             getCheckout ()              { return checkoutState.getValue();              }
    public List<PayMethods>     getPaymentMethods ()        { return listPayMethodsState.getValue();        }
    public Integer              getOrderType()              { return orderTypeState.getValue();             }
    public Business             getBusiness()               { return businessState.getValue();              }
    public List<Product>        getProducts()               { return productsStates.getValue();             }
    /**
     * Reads whichever cart is in use; the other cart field is null, so the flag check must come
     * first.
     */
    public List<Product>        getCartProducts()           { return isOnlineCartEnabled?cart.productList():cartOffline.productList();     }

    public Campaign             getCampaign()          { return campaignState.getValue();                 }
    public List<Discount>       getDiscounts()              { return discountsState.getValue();             }
    public List<Discount>       getDiscountsFilters()       { return discountsFilteredState.getValue();     }

    //endregion

    //region Initialization
    public PickupMapViewModel() {

        // Defaults before any fetch: not loading, DELIVERY order type, tip _0, coupon container
        // shown, an empty Checkout and an empty discount list, so observers and getDiscounts()
        // never see null for these.
        this.loadingState = new MutableLiveData<>(false);
        this.businessState = new MutableLiveData<>();
        this.isDominosState = new MutableLiveData<>(false);
        this.listPayMethodsState = new MutableLiveData<>();
        this.orderTypeState = new MutableLiveData<>(OrderType.DELIVERY);
        this.enableDriverTipState = new MutableLiveData<>(false);
        this.checkoutState = new MutableLiveData<>(new Checkout());
        this.productsStates = new MutableLiveData<>();
        this.driverTipState = new MutableLiveData<>(DriverTip._0);
        this.showCouponContainerState = new MutableLiveData<>(true);
        this.showWowPointsContainerState = new MutableLiveData<>(false);
        this.showBadgeContainerState = new MutableLiveData<>(false);
        this.codeAppliedState = new MutableLiveData<>(false);
        this.campaignState = new MutableLiveData<>(null);
        this.discountsState = new MutableLiveData<>(new ArrayList<>());
        this.discountsFilteredState = new MutableLiveData<>();

        // Event LiveData start empty so a newly attached observer receives nothing until the first
        // event is posted.
        this.handleCardsView = new MutableLiveData<>();
        this.handleUpsellingView = new MutableLiveData<>();
        this.handleProductView = new MutableLiveData<>();
        this.handleAlertDialog = new MutableLiveData<>();
        this.handleOrderView = new MutableLiveData<>();
        this.handleNotPaymentMethods = new MutableLiveData<>();
        this.handleChangeReward = new MutableLiveData<>();
        this.handleDiscountChanged = new MutableLiveData<>();
        this.handleClose = new MutableLiveData<>();

        // Both feature flags are read before loadCart, because loadCart picks the cart source from
        // isOnlineCartEnabled.
        this.isOnlineCartEnabled = Config.IS_ONLINECART;
        this.isDriverTipEnabled = Config.IS_ENABLE_DRIVER_TIP_OPTION;

        // loadCart must run first: loadBusiness reads `cart` for the business id and posts
        // handleClose if it is null.
        loadCart();
        loadBusiness();
    }

    //endregion

    //region Load Initial Data (Logic)
    private void loadCart (){

        // The online cart is looked up by the UUID stored in Session; offline, the Session cart
        // object itself is used.
        if( isOnlineCartEnabled )
            cart = CartsManager.getInstance().cart(Session.getInstance().getCartUUID());
        else
            cartOffline = Session.getInstance().cart();
    }

    /**
     * Stores the id used when building payment data and Checkout; call it before payment methods
     * are saved so the value is sent.
     */
    public void setupDeviceSessionId (String deviceSessionId){
        this.deviceSessionId = deviceSessionId;
    }

    /**
     * Fetches the business for the cart's business id and drives the whole initial setup from the
     * success callback; without an online cart it only posts handleClose.
     */
    public void loadBusiness ( ){
        if( cart != null ){

            int businessId = cart.business_id();

            // loadingState uses setValue on the main thread here and in callbacks so the spinner
            // updates at once; every branch of the listener sets it back to false.
            loadingState.setValue( true );

            BusinessHelper.getInstance().businessInfo(businessId, new BusinessHelper.BusinessInfoListener() {
                @Override
                public void onSuccess( Business business ) {

                    loadingState.setValue( false );

                    // setValue, not postValue, so getBusiness() already returns this business in
                    // the steps below that read it synchronously.
                    businessState.setValue( business );
                    // The upselling list is posted straight from the business for the view to
                    // offer extra items.
                    handleUpsellingView.postValue( business.upsellingList() );
                    orderTypeState.postValue( Session.getInstance().orderType() );
                    // isDominosPizza needs both a Config flag and a name match, so the value is
                    // false whenever that flag is off.
                    isDominosState.postValue( isDominosPizza( business ) );

                    //region Setup Session
                    Session.getInstance().cart().setBusiness( business );
                    Session.getInstance().setBusiness( business );
                    //endregion

                    loadPaymentMethods( business );
                    // The tip toggle is computed from Session's order type because orderTypeState
                    // was just updated with postValue and may not hold the new value yet.
                    evaluateDriverTip(business, Session.getInstance().orderType() );
                    // Needs listPayMethodsState already set by loadPaymentMethods, since
                    // filterCouponsToShow validates discounts against the payment list.
                    setupProductsAndSummary( business );
                    setupDriverTip( business );
                    // Campaign fetch is async; badge visibility is re-evaluated when it returns,
                    // not here.
                    evaluateIfLoadCampaign( business );
                    // Runs last: it flips discountsLoaded off and triggers another full summary
                    // refresh once the discount list arrives.
                    getDiscountList();
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Only the failure whose message equals the localized invalid-JSON string is
                    // treated as a closed business; other failures just stop the spinner.
                    loadingState.setValue( false );
                    if ( msg.equalsIgnoreCase( LangUtils.getInstance().getString( R.string.err_invalid_json ) )) {
                        Utils.showToast( LangUtils.getInstance().getString( R.string.lbl_restaurant_closed ) );
                        Session.getInstance().setBusinessClosed();
                    }
                }
            });
        }else
            handleClose.postValue( true );
    }

    /**
     * Entry point for applying a coupon from the view; the driver-tip reset decision is taken
     * before the call, against the current cart.
     */
    public void applyDiscount ( String coupon, boolean isFromList	){
        // Reads the business's payment list rather than listPayMethodsState; both come from the
        // same business.
        boolean shouldResetDriverTip = shouldResetDriverTip( getBusiness().payMethods(), cart );
        applyCoupon(coupon, shouldResetDriverTip, isFromList);
    }

    /**
     * Fetches campaigns for the business's brand and keeps only the first one; an empty list or a
     * failure clears the campaign.
     */
    private void evaluateIfLoadCampaign( Business business ){
        RewardHelper.getInstance().campaigns(business.brandId(), false, new RewardHelper.CampaignsFetchListener() {
            @Override
            public void onSuccessFetchCampaigns( List<Campaign> campaignList ) {
                if( !campaignList.isEmpty() )
                    campaignState.setValue( campaignList.get( 0 ) );
                else
                    campaignState.setValue( null );

                // Called in both branches so badge visibility always reflects the latest campaign
                // result.
                evaluateIfShowBadges();
            }

            @Override
            public void onFailedFetchCampaigns( String error ) {
                campaignState.setValue( null );
                evaluateIfShowBadges();
            }
        });
    }

    /**
     * Shows the reward badge container only for DELIVERY or PICKUP when a campaign is loaded and
     * has at least one active behavior. Any cart product whose catalog entry is a badge product
     * hides it. For example, two active behaviors and one badge product in the cart give false.
     */
    private void evaluateIfShowBadges(){

        boolean showBadge = false;

        // Any other order type, or a missing campaign or cart, leaves showBadge false.
        if( getOrderType() == OrderType.DELIVERY || getOrderType() == OrderType.PICKUP ){
            Campaign _campaign = campaignState.getValue();
            if( _campaign != null && cart != null ){
                int countBagdesActives = 0;

                // Only the count matters here; a single active behavior is enough to allow the
                // badge.
                for( Behavior behavior : _campaign.behaviorsList() )
                    if( behavior.active() )
                        countBagdesActives++;


                showBadge = countBagdesActives > 0;

                // Each cart product is looked up in the business catalog by id, and the catalog
                // entry's badges() flag decides, so a reward already in the cart suppresses the
                // container.
                for( Product productInCart : cart.productList() ){
                    Product productDB = getBusiness().productById(productInCart.getId() );

                    if( productDB.badges() )
                        showBadge = false;
                }
            }
        }

        // postValue is used because this also runs from the campaign callback.
        showBadgeContainerState.postValue(showBadge);
    }

    /**
     * Maps the cart's stored tip back to a DriverTip choice for the tip selector; offline there is
     * no server tip, so the default _0 stays.
     */
    private void setupDriverTip(Business business) {
        if( !isOnlineCartEnabled )
            return;

        int driverTip = DriverTip._0;

        // For the isDominosPizza branch the tip amount is compared after an int cast, which
        // truncates, e.g. 12.9 becomes 12. An amount that matches none of the five constants keeps
        // _0, not _CUSTOM.
        if( isDominosPizza( business ) ){
            if((int)cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_0 )
                driverTip = DriverTip._0;
            else if((int)cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_1 )
                driverTip = DriverTip._15d;
            else if((int)cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_2 )
                driverTip = DriverTip._20d;
            else if((int)cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_3 )
                driverTip = DriverTip._25d;
            else if((int)cart.driver_tip() == Config.DRIVER_TIP_DOMINOS_4 )
                driverTip = DriverTip._30d;
        }else{
            // Other businesses compare the tip rate; any rate outside the five configured values
            // is reported as _CUSTOM.
            if(cart.driver_tip_rate() == Config.DRIVER_TIP_0 )
                driverTip = DriverTip._0;
            else if(cart.driver_tip_rate() == Config.DRIVER_TIP_1 )
                driverTip = DriverTip._5p;
            else if(cart.driver_tip_rate() == Config.DRIVER_TIP_2 )
                driverTip = DriverTip._10p;
            else if(cart.driver_tip_rate() == Config.DRIVER_TIP_3 )
                driverTip = DriverTip._15p;
            else if(cart.driver_tip_rate() == Config.DRIVER_TIP_4 ){
                driverTip = DriverTip._20p;
            }else{
                driverTip = DriverTip._CUSTOM;
            }
        }

        driverTipState.postValue( driverTip );
    }

    /**
     * Offline carts have no server discount state, so the container keeps its previous value.
     */
    private void evaluateCouponContainerVisibility(){

        if( !isOnlineCartEnabled )
            return;

        // With coupons enabled, the container shows only after discounts load and when either no
        // discount is applied or the applied one is not automatic. For example, discount 10 with
        // an automatic discount hides it, and discount 10 without one shows it. A negative
        // discount hides it.
        if( Config.IS_ENABLE_COUPON ){
            boolean showCouponContainer =discountsLoaded && ( cart.discount() == 0
                    || (cart.discount() > 0 && !cart.hasAutomaticDiscountApplied() ) );
            showCouponContainerState.postValue(showCouponContainer );
            // The applied-code flag follows the server discount amount alone, independent of
            // whether the container is visible.
            codeAppliedState.postValue( cart.discount() > 0 );
        }else
            showCouponContainerState.postValue( false );
    }

    /**
     * Central refresh run after nearly every cart change: it republishes products and then
     * recomputes the summary, discount enablement, tip toggle, coupon container and points
     * container from the current `cart`.
     */
    private void setupProductsAndSummary( Business business ){
        // Takes the list from whichever cart is in use, mirroring getCartProducts.
        List<Product> productList = isOnlineCartEnabled?cart.productList():cartOffline.productList();

        productsStates.postValue( productList );
        calculateSummary( productList,  business );

        // Must run after listPayMethodsState and discountsState hold values, since it iterates
        // getDiscounts() and validates against getPaymentMethods().
        filterCouponsToShow();
        evaluateDriverTip(business, Session.getInstance().orderType() );
        evaluateCouponContainerVisibility();
        checkContainerWowPointsVisibility( business );
    }

    /**
     * Hides the points container when a Config flag is set and the business name contains the
     * matching lowercase substring, or when the cart's selected payment method is the wow_rewards
     * gateway. The container shows in every other case.
     */
    public void checkContainerWowPointsVisibility( Business business ){
        boolean showContainer = true;
        if( Config.IS_STARBUCKS_DISABLE && business.getName().toLowerCase().contains( "starbuck" ) )
            showContainer = false;
        else if( Config.IS_CASADELCOMAL_DISABLE && business.getName().toLowerCase().contains( "comal" ) )
            showContainer = false;
        else if( Utils.isPaymethodSelected(business.payMethods(),cart.paymethod_id(), "wow_rewards") )
            showContainer = false;

        showWowPointsContainerState.postValue( showContainer );
    }

    /**
     * Chooses the initial payment method: no methods posts handleNotPaymentMethods and a single
     * method is auto-selected. With several, the method saved in Session is restored only when the
     * cart has none yet.
     */
    private void loadPaymentMethods ( Business business ){
        List<PayMethods> payMethodsList = business.payMethods();

        if( payMethodsList.isEmpty() )
            handleNotPaymentMethods.postValue( business );
        else if( payMethodsList.size() == 1 ){
            // A single isOpenPay method is not auto-selected, since it also needs a card choice
            // from the user.
            PayMethods payMethod = payMethodsList.get( 0 );
            if( !payMethod.isOpenPay() ) {
                Session.getInstance().setPaymethod(payMethod);
                changePaymentMethod(payMethod);
            }
        }else{
            PayMethods payMethodSaved = Session.getInstance().paymethod();
            // paymethod_id 0 means the cart has no method yet; a method already on the cart is
            // never overridden by the saved one.
            if( cart.paymethod_id() == 0 && payMethodSaved != null ){
                for( PayMethods payMethod: business.payMethods() ){
                    if( payMethod.paymethodId() == payMethodSaved.paymethodId() ) {
                        String card = AppInfo.getInstance().card();
                        // A saved isOpenPay method is restored only if a card is stored in
                        // AppInfo. A saved isWowPay method is never restored automatically, and
                        // other kinds are restored unconditionally.
                        if(payMethodSaved.isOpenPay() && StringUtils.isNotBlank( card ) )
                            changePaymentMethod( payMethod );
                        else if( !payMethodSaved.isOpenPay() && !payMethodSaved.isWowPay() )
                            changePaymentMethod( payMethod );
                    }
                }
            }
        }
        // Set synchronously after any changePaymentMethod calls, whose server round-trips complete
        // later, so their callbacks and the following setup steps see the list.
        listPayMethodsState.setValue( payMethodsList );
    }

    /**
     * With the session cart the switch is only local. Otherwise the server moves the carts to the
     * new type for the selected address. If no cart exists for this business afterwards, a toast
     * is shown and the other order type is requested once.
     */
    public void updateOrderOption(int orderType) {
        // allowFallback is true only on this public entry, so a switch that finds no cart retries
        // the other type once and never more.
        updateOrderOption(orderType, true);
    }

    /**
     * The fallback call passes false, which stops a PICKUP to DELIVERY to PICKUP loop when the
     * business supports neither.
     */
    private void updateOrderOption(int orderType, boolean allowFallback) {
        // Reads Config directly rather than the captured flag; the offline cart switches order
        // type locally with no server call.
        if( !Config.IS_ONLINECART ){
            changeOrderType( orderType );
        }else {
            loadingState.setValue( true );

            // The server moves carts using the selected address's id, so a selected address is
            // required here.
            AddressInfo addressInfo = AddressManager.getInstance().selectedAddress();

            CartsHelper.getInstance().updateOrderOption(orderType, addressInfo.getId(), true, new CartsHelper.OrderOptionListListener() {
                @Override
                public void onSuccess(int resultCode, int newOrderType, List<CartActive> cartList) {
                    loadingState.setValue(false);
                    // The returned cart list replaces the manager's list before loadCart, so the
                    // lookup by Session UUID finds the cart for the new order type or null.
                    CartsManager.getInstance().updateCartList(cartList);
                    loadCart();
                    evaluateIfShowBadges();
                    // A null cart means this business has no cart for the new type; the toast
                    // names which zone is missing before the single fallback attempt.
                    if (cart == null) {
                        if (newOrderType == OrderType.PICKUP) {
                            Utils.showToast(LangUtils.getInstance().getString(R.string.lbl_business_has_no_pickup_zone));
                            if (allowFallback)
                                updateOrderOption(OrderType.DELIVERY, false);
                        } else {
                            Utils.showToast(LangUtils.getInstance().getString(R.string.lbl_business_has_no_delivery_zone));
                            if (allowFallback)
                                updateOrderOption(OrderType.PICKUP, false);
                        }
                    } else
                        changeOrderType( newOrderType );
                }

                @Override
                public void onFailed(String msg) {
                    loadingState.setValue(false);
                    Utils.showToast(msg);
                }
            });
        }
    }

    /**
     * Applies an order type locally: Session is updated first so evaluateDriverTip in the
     * following refresh reads the new type.
     */
    private void changeOrderType(int orderType) {
        // Leaving delivery for pickup with tips enabled clears the tip through a separate async
        // server update, since pickup orders get no driver tip.
        if ( isDriverTipEnabled && orderType == OrderType.PICKUP && getOrderType() == OrderType.DELIVERY )
            onClickBtnDriverTip(DriverTip._0);

        Session.getInstance().setOrderType(orderType);
        orderTypeState.postValue( orderType );
        setupProductsAndSummary( getBusiness() );
    }

    /**
     * The tip selector is enabled only for delivery with the tip option on, for the business whose
     * brand id equals Config.DOMINOS_BRAND_ID, and while an isOpenPay method is selected on the
     * cart.
     */
    private void evaluateDriverTip( Business business, int orderType ){
        enableDriverTipState.postValue( orderType == OrderType.DELIVERY &&
                                      isDriverTipEnabled &&
                                      business.brandId() == Config.DOMINOS_BRAND_ID &&
                                      PaymentUtils.isOpenPayPaymethodSelected(business.payMethods(), cart.paymethod_id()) );
    }

    //region Summary
    private void calculateSummary( List<Product> productList, Business business) {
        // Offline totals are computed locally from products; online totals come from the server
        // cart.
        if( isOnlineCartEnabled )
            calculateSummaryForCart(business);
        else
            calculateSummaryOffline(productList, business );
    }

    /**
     * Builds a Checkout from local products: subtotal and tax via CartUtils, and a service fee
     * that is the subtotal times the business fee percentage over 100. For example, subtotal 200
     * with fee 5 gives 10.
     */
    private void calculateSummaryOffline(List<Product> productList, Business business ) {

        Checkout checkout = new Checkout();

        // Subtotal
        double subtotal = CartUtils.calculateSubTotal( productList );
        checkout.setSubtotal( subtotal );

        // Tax
        checkout.setTax(CartUtils.calculateTaxFromSubTotal( subtotal, business.tax() ) );
        checkout.setTaxType( business.taxType() );

        // Service Fee
        checkout.setBusinessFeeRate( business.serviceFee() );
        // The fee is a percentage of the pre-tax subtotal, so tax does not raise it.
        checkout.setBusinessFee( ( subtotal * business.serviceFee() ) / 100D );

        checkoutState.postValue( checkout );
    }

    /**
     * Builds a Checkout from server cart fields and adds one line per product offer so the view
     * can list them.
     */
    private void calculateSummaryForCart( Business business ){

        Checkout checkout = new Checkout();

        checkout.setItemProductDiscounts( getCartDiscountProducts() );

        // The shown subtotal is tax-inclusive and adds back every offer discount, giving the
        // amount before offers. For example, subtotal 90, tax 10 and offers totalling 15 give 115.
        double subtotal = cart.subtotal() + cart.tax();

        for (ItemProductDiscount itemDiscount: checkout.getItemProductDiscounts() )
            subtotal += itemDiscount.getDiscount();

        checkout.setSubtotal( subtotal );
        checkout.setTax(cart.tax());
        checkout.setTaxType(business.taxType());

        checkout.setBusinessFeeRate(cart.service_fee_rate());
        checkout.setBusinessFee(cart.service_fee());
        checkout.setBusinessMinPrice(business.minPrice());

        // Discounts
        checkout.setDiscount(cart.discount());
        checkout.setDiscountType(cart.discount_type());
        checkout.setDiscountRate(cart.discount_rate());
        checkout.setDiscountCoupon(cart.coupon());
        // A coupon code is shown only while a discount amount is applied; otherwise the field is
        // empty.
        checkout.setCouponToShow(cart.discount() > 0 ? cart.frontCouponCode() : "");

        checkout.setDeliveryFee(cart.delivery_price());
        checkout.setDriverTip(cart.driver_tip());
        checkout.setDriverTipRate(cart.driver_tip_rate());
        checkout.setTotal(cart.total());
        checkout.setPaymethodId(cart.paymethod_id());
        checkout.setPaymethodData(cart.paymethod_data());
        // Copies the current deviceSessionId, so Checkout holds whatever was set before this
        // recompute.
        checkout.setDeviceId( deviceSessionId );

        // Rewards are computed on the total minus delivery, tip and service fee. For example,
        // total 150, delivery 20, tip 10 and fee 5 give a base of 115.
        double t = cart.total() - cart.delivery_price() - cart.driver_tip() - cart.service_fee();
        checkout.setWowBalance( Utils.calculateWowBalance( t ) );
        checkout.setWowPoints( Utils.calculateWowPoint( t ) );

        checkoutState.postValue( checkout );
    }

    /**
     * Returns one ItemProductDiscount per cart product flagged inOffer, holding the discount
     * amount, its display label and the product name; products without an offer are skipped.
     */
    private List<ItemProductDiscount> getCartDiscountProducts(){
        List<ItemProductDiscount> offerList = new ArrayList<>();

        for (Product product: cart.productList() )
            if (product.inOffer()) {

                ItemProductDiscount item = new ItemProductDiscount();

                // Option cost is the sum of every selected sub-option price across all the
                // product's cart options.
                double optionsPrice = 0;
                for (Option option : product.optionsCart())
                    for (SubOption subOption : option.subOptionsCart())
                        optionsPrice += subOption.price();

                // Line total before the offer is (base price + options) × quantity. For example,
                // (100 + 20) × 2 = 240.
                double total = (product.price() + optionsPrice) * product.quantity();

                // A PRICE offer discounts its rate times productCount; any other type takes rate
                // percent of the line total. For example, 10 percent of 240 gives 24.
                double discountCalculate = (product.offerType() == Offer.PRICE) ? (product.offerRate() * product.productCount()) : (total * product.offerRate()) / 100d;
                // The label branches on PERCENT while the amount branches on PRICE, so a type that
                // is neither gets a percentage amount with a price-formatted label.
                String  discountRate     = (product.offerType() == Offer.PERCENT) ? Utils.formatPercentage( product.offerRate() ) : Utils.formatPrice( product.offerRate() );

                item.setDiscount(discountCalculate);
                item.setDiscountRate(discountRate);
                item.setProductName(product.getName());

                offerList.add(item);
            }
        return offerList;
    }

    /**
     * True only when Config.IS_DOMINOS_DISABLE is set and the lowercased business name contains
     * "domino"; this picks amount-based tips over rate-based ones throughout.
     */
    private boolean isDominosPizza( Business business ){
        return Config.IS_DOMINOS_DISABLE && business.getName().toLowerCase().contains("domino");
    }

    /**
     * View entry for a tip button: converts the DriverTip choice to its configured value and sends
     * isFromBadge as true for rate-based businesses.
     */
    public void onClickBtnDriverTip( int driverTip ){
        // The third argument carries a rate or an amount depending on isDominosPizza, matching how
        // setupDriverTip reads it back.
        onClickBtnDriverTip( driverTip, !isDominosPizza(getBusiness()), driverTipPercent( driverTip ) );
    }

    /**
     * Online, the tip is saved on the server and the selector updates only after success, so a
     * failed update leaves the previous selection shown. Offline, the choice is only posted.
     */
    public void onClickBtnDriverTip( int driverTip, boolean isFromBadge, double total ){
        if( isOnlineCartEnabled ){

            loadingState.setValue( true );

            // The business id identifies the cart; the server recomputes totals from the new tip.
            CartsManager.getInstance().updateDriverTip( getBusiness().getId(), total, isFromBadge, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess( CartActive _cart ) {

                    loadingState.setValue( false );

                    cart = _cart;

                    // Only the summary is recomputed, not the full setupProductsAndSummary,
                    // because a tip change leaves products, discounts and containers as they are.
                    calculateSummary( getProducts(), getBusiness() );

                    driverTipState.postValue( driverTip );
                }

                @Override
                public void onFailed( String error ) {
                    loadingState.setValue( false );

                    Utils.showToast( CartUtils.parseError(error) );
                }
            });

        }else{
            driverTipState.postValue( driverTip );
        }
    }

    /**
     * Inverse of setupDriverTip: maps a DriverTip choice to its Config value and returns it as
     * float for the server call.
     */
    private float driverTipPercent( int driverTip ){
        // _0, _CUSTOM and any choice not listed for the current business kind fall back to
        // DRIVER_TIP_0.
        int driverTipPercent = Config.DRIVER_TIP_0;

        if( isDominosPizza(getBusiness()) ){
            if( driverTip == DriverTip._15d )
                driverTipPercent = Config.DRIVER_TIP_DOMINOS_1;
            else if( driverTip == DriverTip._20d )
                driverTipPercent = Config.DRIVER_TIP_DOMINOS_2;
            else if( driverTip == DriverTip._25d )
                driverTipPercent = Config.DRIVER_TIP_DOMINOS_3;
            else if( driverTip == DriverTip._30d )
                driverTipPercent = Config.DRIVER_TIP_DOMINOS_4;
        }else{
            if( driverTip == DriverTip._5p )
                driverTipPercent = Config.DRIVER_TIP_1;
            else if( driverTip == DriverTip._10p )
                driverTipPercent = Config.DRIVER_TIP_2;
            else if( driverTip == DriverTip._15p )
                driverTipPercent = Config.DRIVER_TIP_3;
            else if( driverTip == DriverTip._20p )
                driverTipPercent = Config.DRIVER_TIP_4;
        }

        return driverTipPercent;
    }
    //endregion

    //region Load Data for Edit and change Option Order
    public void editProduct( Product productCart ){
        // Reward products open the reward-change flow instead of the product editor.
        if ( productCart.badges() ) {
            changeReward(productCart);
            return;
        }

        // The catalog product is the template for editing; the index recorded in Session is the
        // cart product's position in the published products list.
        Product productDB = getBusiness().productById(productCart.getId() );
        // indexOf relies on Product equality against the products list, and gives -1 when no entry
        // matches.
        int index = getProducts().indexOf( productCart );
        Session.getInstance().setProductIndex( index );

        // Online cart entries carry ingredients and options as JSON, so they are copied onto the
        // catalog product to rebuild the selections the editor expects.
        if( isOnlineCartEnabled ){
            try {
                productDB.setCode( productCart.code() );
                productDB.setProductCount( productCart.quantity() );
                productDB.updateIngredients();
                // updateIngredients runs before the JSON is parsed, so the parsed selections are
                // applied to the refreshed ingredient data.
                CartsManager.getInstance().parseIngredient(new JSONObject( productCart.get( "ingredients" ).toString()), productDB);
                CartsManager.getInstance().parseOption(new JSONObject( productCart.get( "options" ).toString()), productDB);
                productDB.setNote( productCart.comment() );
                // Reassigned only after all parsing succeeds; on a JSONException the cart product
                // is passed on unchanged, though productDB may already be partly modified.
                productCart = productDB;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Session carries the product, the edit action and the return page to the product screen,
        // so they must be set before the view event is posted.
        Session.getInstance().setProduct(productCart);
        Session.getInstance().setProductActionType(Product.ACTION_EDIT);
        Session.getInstance().setPage(Consts.Page.CHECKOUT);

        handleProductView.postValue( productCart );
    }

    /**
     * Opens reward editing only when a campaign is loaded and has a behavior for the product's
     * integration id; otherwise the tap has no effect.
     */
    private void changeReward( Product productCart ) {
        Campaign campaign = campaignState.getValue();
        if (campaign != null) {

            // Behaviors are matched by integration id, not by product id.
            Behavior behavior = campaign.getBehaviorByItemId(productCart.getIntegrationId());
            if (behavior != null) {
                Session.getInstance().setCampaign(campaign);
                // The current flow marks that the reward editor was opened from checkout.
                RewardManager.getInstance().setCurrentFlow(Consts.RewardFlow.CHECKOUT_VIEW);
                handleChangeReward.postValue( behavior );
            }
        }
    }

    /**
     * Adds one more unit of the product at its base price to the online cart; offline, only the
     * tap effect runs.
     */
    public void addProduct( Product product ){
        Utils.tapEffect();

        if(isOnlineCartEnabled ){
            loadingState.setValue( true );

            // The quantity argument is fixed at 1 and the price is product.price(), so option
            // prices are not included here.
            CartsManager.getInstance().addProduct( product, product.sendCartProduct(), product.price(), 1, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive _cart) {
                    loadingState.setValue( false );
                    cart = _cart;
                    setupProductsAndSummary( getBusiness() );
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue( false );
                    Utils.showToast( CartUtils.parseError(error) );
                }
            });
        }
    }
    //endregion

    //region Coupon
    public void removeCoupon() {

        // Clearing a coupon can change the payment context, so the tip reset decision is taken
        // from the cart before the update.
        boolean shouldResetDriverTip = shouldResetDriverTip( getPaymentMethods(), cart );

        // A null coupon asks the server to remove the current coupon; failures are then silent
        // because of the check in onFailed.
        applyCoupon( null, shouldResetDriverTip,false );
    }

    /**
     * Sends the coupon to the server and refreshes from the returned cart. It can then clear the
     * tip and signal that a coupon chosen from the list changed. Offline it does nothing.
     */
    public void applyCoupon( final String  coupon, final boolean resetDriverTip, final boolean isFromList ) {

        if ( isOnlineCartEnabled ) {


            loadingState.setValue( true );

            // The two null arguments are passed as-is to sendAddCouponCart.
            CartsManager.getInstance().sendAddCouponCart( cart.business_id(), coupon, null, null, new CartsHelper.CartAddCouponListener() {
                @Override
                public void onSuccess(CartActive _cart) {

                    loadingState.setValue( false );
                    cart = _cart;

                    setupProductsAndSummary( getBusiness() );

                    // The tip reset runs only after the coupon call returns, so the two server
                    // updates happen in sequence.
                    if( resetDriverTip)
                        onClickBtnDriverTip( DriverTip._0 );

                    // Only selections from the discount list raise handleDiscountChanged; typed
                    // codes and removals do not.
                    if( isFromList )
                        handleDiscountChanged.postValue( true );
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue( false );

                    // No toast when the coupon was null or the literal text "null", so removing a
                    // coupon never reports an error.
                    if ((coupon != null) && !coupon.equalsIgnoreCase( "null" ))
                        Utils.showToast( CartUtils.parseError(error) );
                }

                @Override
                public void onQuestion(String question) {
                    loadingState.setValue( false );
                    // A question from the server is only logged; no dialog is shown and the coupon
                    // is not applied.
                    Log.e(PickupMapViewModel.this.getClass().getName(), "Question on apply coupon: " + question);
                }
            });
        }
    }

    //endregion

    //region Payment Methods
    public void changePaymentMethod( final PayMethods paymethod ){

        // Paying with the wow_rewards gateway is refused when the online cart total exceeds the
        // user's points. For example, total 300 against 250 points shows the alert and saves
        // nothing.
        if ( (paymethod.gateway().equals("wow_rewards"))
                && (isOnlineCartEnabled)
                && (cart.total() > AppInfo.getInstance().wowUser().points()))
            handleAlertDialog.postValue( R.string.msg_available_credit_is_less_than_the_amount_you_want_to_pay );
        else{

            // Session remembers the choice so loadPaymentMethods can restore it next time.
            Session.getInstance().setPaymethod(paymethod);

            // The wow_rewards gateway is not stored as AppInfo's payment method; every other
            // gateway is.
            if (!paymethod.gateway().equals("wow_rewards"))
                AppInfo.getInstance().setPaymentMethod(paymethod.gateway());

            // Offline carts keep the choice only in Session; online carts also save it on the
            // server.
            if ((isOnlineCartEnabled)) {
                savePaymentMethod(paymethod);
            }
        }
    }

    /**
     * Fetches the discounts available for the cart UUID; a failure is treated as an empty list, so
     * the screen always leaves the loading state for discounts.
     */
    private void  getDiscountList() {
        // Reset before the request so the coupon container stays hidden until the list is known.
        discountsLoaded = false;

        CartsHelper.getInstance().discountList(cart.uuid(), new CartsHelper.DiscountListListener() {
            @Override
            public void onSuccess(List<Discount> discountsList) {
                // Marked loaded before setValue and the refresh, so
                // evaluateCouponContainerVisibility sees true in that refresh.
                discountsLoaded = true;
                discountsState.setValue( discountsList );
                setupProductsAndSummary( getBusiness() );
            }

            @Override
            public void onFailed(int code, String message) {
                // The coupon container then depends only on the cart's discount state.
                discountsLoaded = true;
                discountsState.setValue( new ArrayList<>() );
                setupProductsAndSummary( getBusiness() );
            }
        });
    }

    /**
     * Publishes every discount, with each marked enabled or disabled for the current payment
     * method, card and order type; none are dropped.
     */
    private void  filterCouponsToShow() {

        List<Discount> discountList = new ArrayList<>();

        for (Discount discountItem : getDiscounts() ){
            // The Discount objects are shared with discountsState, so the enabled flag also
            // changes on the raw list.
            discountItem.setEnabled( validateDiscount( discountItem ) );
            discountList.add( discountItem );
        }

        discountsFilteredState.postValue( discountList );
    }

    /**
     * Delegates to PaymentUtils with the business payment list, the selected method, the cart's
     * chosen card and the order type.
     */
    private boolean validateDiscount( Discount discountItem ){
        return PaymentUtils.validateDiscount( getPaymentMethods(), discountItem, getSelectPayMethods(), cart.cardIdSelected(), getOrderType() );
    }

    /**
     * Saves the method on the server cart along with payment data built from the method, the cart
     * total and deviceSessionId.
     */
    private void savePaymentMethod( final PayMethods paymethod ){
        loadingState.setValue( true );

        int paymethodId = paymethod.paymethodId();

        if ( isOnlineCartEnabled ){

            // The payment data uses the total before the change; the server returns the recomputed
            // cart.
            String paymentData = CartsManager.getInstance().paymentDataForPlaceCart( paymethod, cart.total(), deviceSessionId, false );

            CartsManager.getInstance().changePaymentMethod( this.getBusiness().getId(), paymethodId, paymentData, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive _cart) {

                    loadingState.setValue( false );

                    cart = _cart;

                    setupProductsAndSummary( getBusiness() );

                    // The new method may make the applied discount invalid; then the coupon is
                    // removed, and that call's callback also performs any tip reset.
                    if ( checkIfShouldResetDiscount() ) {
                        applyCoupon(null, shouldResetDriverTip(getPaymentMethods(), cart), false);
                    } else {
                       // If the discount stays valid, a non-isOpenPay method with a tip still set
                       // clears the tip, since the tip selector is enabled only with isOpenPay.
                       if( shouldResetDriverTip(getPaymentMethods(), cart) )
                           onClickBtnDriverTip( DriverTip._0 );
                    }
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue( false );
                    Utils.showToast(CartUtils.parseError(error));
                }
            });
        }
    }

    /**
     * Finds the listed discount matching the cart's coupon: an exact code match, or both codes
     * containing the employee coupon from BannersManager. It returns the first match, or null when
     * none matches.
     */
    public Discount getDiscountApplied (){
        for (Discount discount : getDiscounts()){
            String employeeCoupon = BannersManager.getInstance().getEmployeeCoupon();
            // The employee rule matches by containment, so a personalised code that embeds the
            // employee coupon still maps to its list entry.
            if (( employeeCoupon != null && cart.coupon().contains(employeeCoupon) &&
                    discount.code().contains(employeeCoupon) ) || (discount.code().equals(cart.coupon())))
                return discount;
        }

        return null;
    }

    /**
     * True only when a coupon from the list is applied and no longer passes validation; coupons
     * not in the list never trigger a reset.
     */
    private boolean checkIfShouldResetDiscount() {
        Discount discount = getDiscountApplied();
        return ( discount != null && !validateDiscount( discount ) );
    }

    /**
     * True when the selected method is not isOpenPay and a positive tip is still on the cart, e.g.
     * tip 10 after switching to cash; a zero tip needs no reset.
     */
    private boolean shouldResetDriverTip(List<PayMethods> payMethodsList, CartActive cart ) {
        return !PaymentUtils.isOpenPayPaymethodSelected( payMethodsList, cart.paymethod_id() ) && cart.driver_tip() > 0;
    }
    //endregion


    //region Place Order
    public void reload (){
        // Re-reads the cart from its source, then rebuilds the summary and badges; used when the
        // cart may have changed outside this ViewModel.
        loadCart();
        setupProductsAndSummary( getBusiness() );
        evaluateIfShowBadges();
    }

    /**
     * Online only. A typed coupon on a cart without a discount is applied instead of ordering, so
     * the user has to place again after it succeeds. The guards below then stop at the first
     * failure with a toast.
     */
    public void placeOrder( final String coupon ){
        if ( isOnlineCartEnabled ){
            // coupon must be non-null here because isEmpty is called on it.
            if( Config.IS_ENABLE_COUPON && !coupon.isEmpty() && cart.discount() == 0 ){
                applyCoupon( coupon, false, false );
                return;
            }

            Utils.tapEffect();


            // Check for a payment method selected
            if (cart.paymethod_id() == 0){
                // paymethod_id 0 means no method has been chosen yet.
                Utils.showToast( LangUtils.getInstance().getString( R.string.msg_add_payment ) );
                return;
            }

            // Check for a card selected for Open Pay method
            if ((PaymentUtils.isOpenPayPaymethodSelected( getBusiness().payMethods(), cart.paymethod_id() )) &&
                    !PaymentUtils.hasValidateCardSelected( getBusiness().payMethods(), cart.paymethod_id(), cart.cardIdSelected() )){
                Utils.showToast( LangUtils.getInstance().getString( R.string.msg_you_must_select_card ) );
                return;
            }


            // Check for enough points for the Wow method
            if ((PaymentUtils.isWowPaymethodSelected( getBusiness().payMethods(), cart.paymethod_id() )) &&
                             cart.total() > AppInfo.getInstance().wowUser().points()){
                Utils.showToast( R.string.msg_insufficient_points );
                return;
            }

            // Both wow checks apply only when the selected method is the wow method: enough points
            // first, then the user's wow card must be on.
            if ((PaymentUtils.isWowPaymethodSelected( getBusiness().payMethods(), cart.paymethod_id() )) &&
                    !AppInfo.getInstance().wowUser().isCardOn()){
                Utils.showToast( R.string.err_msg_paymentunavailable );
                return;
            }

            // A cart whose single product is a reward cannot be ordered alone.
            if (( cart.productList().size() == 1 ) && ( cart.productList().get( 0 ).badges() )){
                Utils.showToast( R.string.msg_only_reward_products );
                return;
            }

            loadingState.setValue( true );

            // The service receives the business, the resolved payment method, the cart, the last
            // computed Checkout and the campaign; finishPlace runs only on success.
            new PlaceOrderService().place( getBusiness(), getSelectPayMethods(), cart, getCheckout(), campaignState.getValue(), new PlaceOrderService.PlaceOrderListener() {
                @Override
                public void onSuccess( Order order ) {
                    loadingState.setValue( false );
                    finishPlace( order );
                }

                @Override
                public void onFailed(String error) {
                    loadingState.setValue( false );
                    Utils.showToast( CartUtils.parseError(error) );
                }
            });
        }
    }

    /**
     * Clears the finished cart and related Session state after an order and then posts
     * handleOrderView. This also happens when the order is null, but then the purchase event and
     * order list refresh are skipped.
     */
    private void finishPlace ( Order order ) {

        // The manager re-fetches carts so the placed cart no longer appears.
        if ( isOnlineCartEnabled )
            CartsManager.getInstance().refreshCart();

        if ( order != null ){
            Session.getInstance().setOrder( order );

            // The order price is sent as the event's source text.
            setEventPurchase( order.price() + "", order );
            OrderManager.getInstance().fetchOrderList();
        }

        // The profile is re-checked after every placement, with a null listener.
        UserManager.getInstance().checkUserProfile( null );

        // The schedule goes back to ASAP and the Session cart loses its business and products, so
        // the next order starts clean.
        Session.getInstance().setScheduleType(Consts.ScheduleType.ASAP);
        Session.getInstance().cart().removeBusiness();
        Session.getInstance().cart().removeProductList();
        Session.getInstance().setFinishedPlaceOrder(true);
        Session.getInstance().setFinishBusinessInfo(true);
        Session.getInstance().setFinishBusinessList(true);
        RewardManager.getInstance().setCampaignsLoaded(false);

        // The aggregator id is dropped so the next event fetches a fresh one.
        Session.getInstance().deleteUserAggregatorId();

        // Posted last so the order view opens only after Session is reset.
        handleOrderView.postValue( order );
    }

    /**
     * Resolves the cart's paymethod_id to the business's PayMethods entry; gives null offline or
     * when no entry has that id.
     */
    private PayMethods getSelectPayMethods(){
        if ( isOnlineCartEnabled ){
            for (PayMethods payMethod : getPaymentMethods())
                if (payMethod.paymethodId() == cart.paymethod_id())
                    return payMethod;
        }
        return null;
    }
    //endregion

    //region Events
    public void setEventRemoveFromCart( String source, List<Product> cartProducts) {

        // With an aggregator id already in Session, the event is sent at once.
        if ((!Session.getInstance().showUserAgregatorId().equals("") || !Session.getInstance().showUserAgregatorId().isEmpty())
                && (Session.getInstance().showUserAgregatorId() != null)) {
            EventsImpl.getInstance().removeFromCart(source, cartProducts);
            return;
        }

        // Otherwise the id is fetched for the current user and saved before the event is sent; on
        // failure a toast is shown and the event is not sent.
        OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
            @Override
            public void onSuccess(UserAggregatorId userAggregatorId) {
                Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                EventsImpl.getInstance().removeFromCart(source, cartProducts);
            }

            @Override
            public void onFailed(int code, String msg) {
                Utils.showToast(msg);
            }
        });
    }

    /**
     * Same flow as setEventRemoveFromCart, but it reports a purchase for the given order and
     * source.
     */
    public void setEventPurchase( String source, final Order  order ){
        // The aggregator id saved here is removed again by finishPlace, so each placed order
        // triggers a fresh lookup for its purchase event.
        if(( !Session.getInstance().showUserAgregatorId().equals("") || !Session.getInstance().showUserAgregatorId().isEmpty())
                && (Session.getInstance().showUserAgregatorId() != null) ) {
            EventsImpl.getInstance().purchase( source, order );
        } else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                @Override
                public void onSuccess(UserAggregatorId userAggregatorId) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                    EventsImpl.getInstance().purchase( source, order );
                }

                @Override
                public void onFailed(int code, String msg) {
                    Utils.showToast(msg);
                }
            });
        }
    }
    //endregion
}
