/*
 * The app's main screen: it hosts the tab fragments in a navigation graph under a tab bar, plus a
 * strip of active carts when online carts are enabled. onCreate picks the first fragment from
 * guest state, Dynatrace consent and the selected address; loadSession then registers the
 * broadcast receivers and, for signed-in users, starts the background fetches. Broadcasts from the
 * managers are routed to curFragment, which is only assigned through setCurFragment, so most
 * handlers need a fragment to be set first. Shared state such as stop time, previous page and
 * one-shot flags lives in the Session singleton, read and cleared across the lifecycle callbacks.
 */
package com.velromex.wowrewards.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.conf.DataCollectionLevel;
import com.dynatrace.android.agent.conf.UserPrivacyOptions;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.gps.LocationInfoListener;
import com.velromex.wowrewards.gps.PermissionsManager;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.listener.NetworkStateReceiver;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.LayoutManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.manager.SocketManager;
import com.velromex.wowrewards.manager.UserManager;
import com.velromex.wowrewards.manager.VersionManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.notifications.SalesforceManager;
import com.velromex.wowrewards.ui.internet.InternetConnectionActivity;
import com.velromex.wowrewards.ui.main.account.delete.DeleteAccountActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.main.home.address.AddressFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.search.business.CartListAdapter;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.signin.PopupAlertGuestDialog;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.TabBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MainBaseActivity implements LocationInfoListener, TabBar.TabItemClickListener, NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener, ItemOnClickListener {

    /**
     * Request code for DeleteAccountActivity; onActivityResult logs out on RESULT_OK and otherwise
     * asks the fragment to show the profile.
     */
    public static final int INTENT_DELETE_ACCOUNT = 37;
    /**
     * Compared against the result code, not the request code, in onActivityResult, so any child
     * activity returning it sends the user to the address page.
     */
    public static final int INTENT_ADDRESS_REDIRECT = 1025;
    /**
     * Compared with the stored last-asked value in validateIfShouldRateApp, and saved when the
     * user declines; the prompt shows again only if this constant is larger than what was saved.
     */
    private static final int RATE_APP_CODE_ASKED = 231201;

    /**
     * Starts at HOME and changes only in onClickedTab; onBackPressed and refreshTabBar read it.
     */
    int m_curTab = Tab.HOME;

    BaseFragment curFragment;
    TabBar tabBar;
    /**
     * Set together with each navigation in onChangeFragment; onBackPressed uses it to decide
     * between checkout, the fragment's own back handling, or going back to the home tab.
     */
    Consts.Page m_curPage = Consts.Page.NONE;
    private BroadcastReceiver receiver;
    private NetworkStateReceiver networkStateReceiver;
    NavController navController;
    NavGraph navGraph;
    /**
     * Replaced by the manager's list in loadSession and handed to the adapter; later refreshes go
     * through cartAdapter.update rather than this field.
     */
    List<CartActive> cartList = new ArrayList<>();
    private CartListAdapter cartAdapter;
    RecyclerView cartListView;
    boolean isOrderOption = false;

    private LinearLayout btnViewCartContainer;
    private RelativeLayout btnViewCart;
    private TextView lblCartPrice;
    /**
     * Guards against stacking a second rate dialog while one is open; it is cleared by both dialog
     * buttons.
     */
    private boolean isShowingRateDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before Session.load, only a signed-in user with online carts enabled gets a cart refresh
        // here.
        super.onCreate(savedInstanceState);

        if (!Session.getInstance().isGuest() && Config.IS_ONLINECART) {
            CartsManager.getInstance().refreshCart();
        }

        Session.getInstance().load();
        Session.getInstance().setLastOpenTime(DateUtils.curDateTime());

        setContentView(R.layout.activity_main);
        HeaderUtilsKt.setLayoutNoLimits(this);

        tabBar = findViewById(R.id.tab_bar);
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        navGraph = navController.getNavInflater().inflate(R.xml.mobile_navigation);

        btnViewCartContainer = findViewById(R.id.btn_view_cart_container);
        btnViewCart = findViewById(R.id.btn_view_cart);
        lblCartPrice = findViewById(R.id.lbl_cart_price);
        btnViewCart.setOnClickListener(this);
        cartListView = (RecyclerView) findViewById(R.id.cart_list);

        // Records whether loadSession still has to run after the graph is set; the Dynatrace
        // default path calls loadSession itself, so it leaves this false to avoid a second
        // registration.
        boolean isSession = false;
        if(Session.getInstance().isGuest()){
            isSession = true;
            isGuestFunctions();
            // Guests also get a tab listener that opens the sign-in prompt whatever tab they tap.
            navGraph.setStartDestination(R.id.fragment_guest);
        } else {
            // True when the Dynatrace terms are neither accepted nor rejected yet; in that case
            // consent defaults are applied and navigation is chosen inside setDefaultDynatrace.
            if(setDynatraceConfigs()) {
                setDefaultDynatrace();
            } else {
                isSession = true;
                // Without a selected address the user must pick one first, so the graph starts on
                // the address fragment instead of home.
                if (AddressManager.getInstance().selectedAddress() == null) {
                    navGraph.setStartDestination(R.id.fragment_address);
                } else {
                    navGraph.setStartDestination(R.id.fragment_home);
                }
            }
        }
        navController.setGraph(navGraph);
        if(isSession) {
            loadSession();
        }
        VersionManager.getInstance().startCheck();
        AppInfo appInfo = AppInfo.getInstance();
        SalesforceManager.INSTANCE.registerDevice(appInfo.email());
        // When the session flag is set, openNotification runs, clears the flag and reports the
        // tapped notification.
        if(Session.getInstance().userAggregatorId()){
            openNotification();
        }
    }

    /**
     * Applies (performance on, data collection off, crash reports on). Under the mapping in
     * setDynatraceConfigs that gives PERFORMANCE, and it marks the terms accepted, so later
     * launches skip this branch.
     */
    private void setDefaultDynatrace() {
        setDynatraceConfigs(true, false, true);
        loadSession();
        if(!Session.getInstance().isGuest() && AddressManager.getInstance().selectedAddress() == null) {
            onChangeFragment(R.id.fragment_address, Consts.Page.NONE);
        } else {
            onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
        }

    }

    /**
     * Shown for the optional-update broadcast; cancel postpones the update through VersionManager,
     * and accept opens the store page.
     */
    public void tryUpdateApp() {

        final String title = getString(R.string.update_notice);
        final String message = getString(R.string.there_is_a_new_version);
        String cancelText = getString(R.string.lbl_cancel);
        String acceptText = getString(R.string.update);
        DialogUtils.INSTANCE.showTwoButtonDialog(
                this, title, message, cancelText, acceptText,
                (view, dialog) -> {
                    dialog.dismiss();
                    VersionManager.getInstance().postponeUpdate();
                },
                (view, dialog) -> {
                    dialog.dismiss();
                    Utils.redirectToPlayStore(this);
                }
        );
    }

    /**
     * Registers the receivers for every user, starts the signed-in data fetches only for
     * non-guests, and always loads banners.
     */
    public void loadSession() {

        registerBroadcast();

        if (!Session.getInstance().isGuest()) {

            if (Config.IS_ONLINECART) {

                cartList = CartsManager.getInstance().cartsList();
                cartAdapter = new CartListAdapter(cartList, this);
                cartListView.setAdapter(cartAdapter);
                // The cart strip shows only with a selected address and an order type other than
                // RESTAURANT; updateCartList later also hides it when empty or on the address
                // fragment.
                cartListView.setVisibility((Config.IS_ONLINECART && AddressManager.getInstance().selectedAddress() != null &&
                        Session.getInstance().orderType() != OrderType.RESTAURANT) ? View.VISIBLE : View.GONE);
            }
            tabBar.setTabItemClickListener(this);
            PaymentManager.getInstance().fetchOpenPayCards();
            App.context().subscribe();
            OrderManager.getInstance().fetchOrderList();
            OrderManager.getInstance().fetchTransactions();
            SocketManager.getInstance().initSocket();
            // Reward QR is enabled unless the app settings turn it off, with no callback.
            if (!AppInfo.getInstance().isRewardQrOff()) {
                RewardManager.getInstance().enableRewardQR(null);
            }
            // Runs last, so a stale user check triggers a fresh login after the other fetches are
            // started.
            loadUser();
        }

        BannersManager.getInstance().loadBanners();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregisters after the parent's teardown; removeBroadcast skips receivers that were never
        // created, so a session that never loaded does not fail here.
        removeBroadcast();
    }

    @Override
    public void onStart() {

        super.onStart();
        long curTime = DateUtils.currentTime();
        long stopTime = Session.getInstance().stopTime();
        // Restarts from the splash screen when the app comes back more than 10 * 60 = 600 units of
        // DateUtils.currentTime after onStop; for example, stop at 1000 and start at 1700 gives
        // 700 > 600, while a stop time of 0 means no pending stop and is ignored.
        if (stopTime > 0 && (curTime - stopTime) > 10 * 60) {
            // Cleared before restarting so the next launch does not see the old stop time and
            // restart again.
            Session.getInstance().setStopTime(0);

            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
            // Ends the process after starting the splash activity and finishing this one.
            Runtime.getRuntime().exit(0);
        } else {
            Session.getInstance().setStopTime(0);
        }


    }

    @Override
    public void onStop() {

        super.onStop();
        long curTime = DateUtils.currentTime();
        // Saved here so onStart can measure how long the app stayed in the background.
        Session.getInstance().setStopTime(curTime);
        // Only a stop with no previous page recorded counts as closing the app.
        if (Session.getInstance().prevPage() == Consts.Page.NONE) {
            Session.getInstance().setisAppClose(true);
        }
    }

    @Override
    public void onBackPressed() {

        Session session = Session.getInstance();
        // Checked in order: a pending checkout with no current page reopens checkout on the home
        // tab; the address page or the account tab lets the fragment handle back; any other tab
        // returns to home; only on home does the activity close.
        if (m_curPage == Consts.Page.NONE && session.isCheckout()) {
            changeTab(Tab.HOME);
            goCheckout();
        } else if (m_curPage == Consts.Page.ADDRESS || m_curTab == Tab.ACCOUNT) {
            curFragment.onNavigateBack();
        } else if (m_curTab != Tab.HOME) {
            changeTab(Tab.HOME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        if (!Session.getInstance().isGuest()) {
            // A finished order takes priority and opens the orders tab; otherwise an order-update
            // notification opens orders, a reward banner click opens rewards, and failing both the
            // business finish flags are reset. Each one-shot flag is cleared as it is used.
            if (!Session.getInstance().isFinishedPlaceOrder()) {
                if (Session.getInstance().notifyType() == Consts.NotifyType.OrderUpdate) {
                    Session.getInstance().setNotifyType(Consts.NotifyType.NONE);
                    changeTab(Tab.ORDER);
                } else if (Session.getInstance().isClickedRewardBanner()) {
                    Session.getInstance().setIsClickedRewardBanner(false);
                    changeTab(Tab.REWARD);
                } else {
                    Session.getInstance().setFinishBusinessInfo(false);
                    Session.getInstance().setFinishBusinessList(false);
                }
            } else {
                Session.getInstance().setFinishedPlaceOrder(false);
                changeTab(Tab.ORDER);
            }
            // Runs after the tab choice, so returning from checkout's address button can still
            // override it with the address page.
            loadCheckout();
            updateCartList();
        }

        // App-wide flag set elsewhere; cleared before the profile check so the reload happens once
        // per request.
        if (App.reloadWowPoint) {
            App.reloadWowPoint = false;
            Log.i(getClass().getSimpleName(), "Reloading wow point");
            UserManager.getInstance().checkUserProfile(null);
        }
    }

    /**
     * Follows the layout direction reported by LayoutManager, so the tab order flips for
     * right-to-left languages.
     */
    public void changeTabLayout() {
        if (LayoutManager.layoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
            tabBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            tabBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public void showTabBar() {
        tabBar.setVisibility(View.VISIBLE);
    }

    public void hideTabBar() {
        tabBar.setVisibility(View.GONE);
    }

    public void ordernotifTabBar() {
        // Marks the order tab when OrderManager reports an active order; updateOrderList calls
        // this after each order list refresh.
        tabBar.setActiveOder(OrderManager.getInstance().hasActiveOrder());
    }

    public void setPromosActive(boolean flag) {
        tabBar.setPromosActive(flag);
    }

    /**
     * Both goStart and goLogin finish this activity, so back from sign-in does not return to the
     * main screen.
     */
    public void goStart() {
        Intent intent = new Intent(MainActivity.this, SigninActivity.class);
        startActivity(intent);
        finish();
    }

    public void goLogin() {
        Intent intent = new Intent(MainActivity.this, PhoneSigninActivity.class);
        startActivity(intent);
        finish();
    }

    public void hideCart() {
       // The cart strip exists only in online-cart mode; with online carts off nothing happens.
       if (Config.IS_ONLINECART) {
            cartListView.setVisibility(View.GONE);
        }
    }

    public void registerBroadcast() {

        // A single receiver handles all the actions below and dispatches by action name; actions
        // with no branch are ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                if (action != null) {
                    try {
                        // Each handler below mostly forwards to curFragment, so it needs a
                        // fragment to be set.
                        if (action.equals(Consts.RELAUNCH_APP)) {
                            relaunchApp();
                        } else if (action.equals(Consts.BUSINESS_LIST)) {
                            updateBusinessList();
                        } else if (action.equals(Consts.CATEGORY_LIST)) {
                            updateCategoryList();
                        } else if (action.equals(Consts.ORDER_LIST)) {
                            updateOrderList();
                            // Both order-list and order-update events may offer the rate dialog,
                            // because a completed order can appear in either.
                            validateIfShouldRateApp();
                        } else if (action.equals(Consts.LANG_LIST)) {
                            updateLangList();
                        } else if (action.equals(Consts.UPDATED_ORDER)) {
                            updatedOrderStatus();
                            validateIfShouldRateApp();
                        } else if (action.equals(Consts.ADDRESS_LIST)) {
                            updateAddressList();
                        } else if (action.equals(Consts.UPDATED_DRIVER)) {
                            updateDriver();
                        } else if (action.equals(Consts.UPDATED_WOW_USER)) {
                            updateWowUser();
                        }
                        else if (action.equals(Consts.UPDATED_TRANSACTIONS)) {
                            updateTransactions();
                        }
                        else if(action.equals(Consts.UPDATE_APP)) {
                            if(Config.SHOW_UPDATE_VERSION_OPTIONAL) {
                                tryUpdateApp();
                            }
                        }
                        else if(action.equals(Consts.UPDATED_CART)) {
                            updateCartList();
                        }
                        else if(action.equals(Consts.UPDATED_BANNERS)) {
                            updateBanners();
                        }
                    } catch (IllegalStateException e) {
                        Log.d("MainActivity", "IllegalStateException " + e.getMessage());
                    }
                }
            }
        };

        // The same receiver is registered once per action through registerAppReceiver, one filter
        // each.
        registerAppReceiver(receiver, new IntentFilter(Consts.RELAUNCH_APP));
        registerAppReceiver(receiver, new IntentFilter(Consts.BUSINESS_LIST));
        registerAppReceiver(receiver, new IntentFilter(Consts.CATEGORY_LIST));
        registerAppReceiver(receiver, new IntentFilter(Consts.ORDER_LIST));
        registerAppReceiver(receiver, new IntentFilter(Consts.LANG_LIST));
        registerAppReceiver(receiver, new IntentFilter(Consts.UPDATED_ORDER));
        registerAppReceiver(receiver, new IntentFilter(Consts.ADDRESS_LIST));
        registerAppReceiver(receiver, new IntentFilter(Consts.UPDATED_DRIVER));
        registerAppReceiver(receiver, new IntentFilter(Consts.UPDATED_WOW_USER));
        registerAppReceiver(receiver, new IntentFilter(Consts.UPDATED_TRANSACTIONS));
        registerAppReceiver(receiver, new IntentFilter(Consts.UPDATE_APP));
        registerAppReceiver(receiver, new IntentFilter(Consts.UPDATED_CART));
        registerAppReceiver(receiver, new IntentFilter(Consts.UPDATED_BANNERS));

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Connectivity changes go to the network listener methods of this activity, which open the
        // no-internet screen when the network drops.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void removeBroadcast() {

        // The receiver fields stay set after unregistering, so this relies on being called once
        // per registration.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver);
            networkStateReceiver.removeListener(this);
        }
    }

    @Override
    public void onClickedTab(int tab) {

        // Tapping the current tab does nothing, so the fragment is not navigated to again.
        if (m_curTab == tab) return;

        m_curTab = tab;
        if (m_curTab == Tab.HOME) {
            // When the session asks for the address page, the home tab opens it instead and
            // records HOME as the page to return to.
            if (Session.getInstance().isShowAddressPage()) {
                Session.getInstance().setPrevPage(Consts.Page.HOME);
                onChangeFragment(R.id.fragment_address, Consts.Page.NONE);
            } else {
                EventsImpl.getInstance().clickMainMenu(Events.TabMenuSelected.HOME.event);
                onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
            }
        } else if (m_curTab == Tab.ORDER) {
            EventsImpl.getInstance().clickMainMenu(Events.TabMenuSelected.ORDER.event);
            onChangeFragment(R.id.fragment_my_orders, Consts.Page.ORDER);
        } else if (m_curTab == Tab.REWARD) {
            EventsImpl.getInstance().clickMainMenu(Events.TabMenuSelected.REWARD.event);
            onChangeFragment(R.id.fragment_reward, Consts.Page.REWARD);
        } else if (m_curTab == Tab.ACCOUNT) {
            EventsImpl.getInstance().clickMainMenu(Events.TabMenuSelected.ACCOUNT.event);
            onChangeFragment(R.id.fragment_account, Consts.Page.ACCOUNT);
        }
    }

    public void changeTab(int tab) {

        tabBar.selectedTab(tab);
    }

    /**
     * Every navigation from this activity goes through here, which keeps m_curPage in step with
     * the shown fragment.
     */
    public void onChangeFragment(int resID, Consts.Page curPage) {
        navController.navigate(resID);
        m_curPage = curPage;
    }

    public void onBackFragment() {

        navController.popBackStack();
    }

    public BaseFragment getCurFragment() {

        return curFragment;
    }

    public void setCurFragment(BaseFragment curFragment) {

        this.curFragment = curFragment;
    }

    public void relaunchApp() {
        // Relaunch is handled as a full sign-out ending on the splash screen.
        loginManagerLogOut();
    }

    private void updateBusinessList() {
        curFragment.updateBusinessList();
    }

    private void updateCategoryList() {

        curFragment.updateCategoryList();
    }

    private void updateOrderList() {
        // Sends UPDATED_WOW_USER, which this activity's own receiver picks up to refresh the user
        // info and reward points after orders change.
        App.context().sendBroadcast(new Intent(Consts.UPDATED_WOW_USER));

        curFragment.updateOrderList();
        ordernotifTabBar();
    }

    private void updateLangList() {
        curFragment.updateLangList();
    }

    private void updatedOrderStatus() {
        // A changed order status refetches the order list, which comes back as an ORDER_LIST
        // broadcast, and marks campaigns as not loaded so they are fetched again.
        OrderManager.getInstance().fetchOrderList();
        RewardManager.getInstance().setCampaignsLoaded(false);
    }

    private void updateAddressList() {
        curFragment.updateAddressList();
    }

    private void updateDriver() {

        curFragment.updateDriver();
    }

    private void updateWowUser() {

        curFragment.updatedUserInfo();
        // The reward tab title shows the user's points formatted with the price formatter.
        tabBar.setRewardTitle(Utils.formatPrice(AppInfo.getInstance().wowUser().points()));
    }

    private void updateTransactions() {

        curFragment.updatedTransactions();
    }
    private void updateBanners(){   curFragment.updatedBanners();    }

    /**
     * Returns false and requests the call permission when it is missing; the caller must act again
     * after the permission result.
     */
    public boolean isPermissionGranted() {

        if (PermissionsManager.isCallPhonePermissionGranted(this)) {
            return true;
        } else {
            PermissionsManager.requestCallPhonePermission(this);
            return false;
        }
    }

    private void enablePermissions() {

        if (!PermissionsManager.areLocationPermissionsGranted(this)) {
            PermissionsManager.requestLocationPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current fragment always gets the result too, before the location check below.
        curFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionsManager.isGranted(grantResults) && requestCode == PermissionsManager.REQUEST_LOCATION_PERMISSIONS_CODE) {
            // After a granted location request, enablePermissions asks again only if location
            // permissions are still missing.
            enablePermissions();
        }
    }

    @Override
    public void updateLocation(Location location) {

        Log.e("Location: ", location.getLatitude() + ", " + location.getLongitude());
    }

    @Override
    public void networkAvailable() {
        Log.e("Network Status", "Network Available");
    }

    @Override
    public void networkUnavailable() {
        Log.e("Network Status", "Network Unavailable");
        // Only the unavailable case leaves the screen; becoming available again is only logged.
        showInternetConnection();
    }

    private void showInternetConnection() {

        // The session flag lets the no-internet screen open only once until it is reset.
        if (Session.getInstance().isShowedInternetConnection()) return;

        Session.getInstance().setShowInternetConnection(true);
        startActivity(new Intent(this, InternetConnectionActivity.class));
    }

    private void loadUser() {
        // If the stored user fails its check, logs in again with the stored email and password and
        // no listener.
        if (!AppInfo.getInstance().user().checkUser()) {
            RequestParams params = new RequestParams();
            params.put("email", AppInfo.getInstance().email());
            params.put("password", AppInfo.getInstance().password());
            UserHelper.getInstance().login(params, null);
        }
    }

    private void loadCheckout() {
        // Set when checkout sent the user to pick an address; the address page opens with HOME
        // recorded as the page to return to.
        if (Session.getInstance().isClickedAddressButtonFromCheckout()) {
            Session.getInstance().setPrevPage(Consts.Page.HOME);
            onChangeFragment(R.id.fragment_address, Consts.Page.NONE);
        }
    }

    public void isGuestFunctions() {
        // Replaces the listener loadSession would set, so for guests every tab tap shows the
        // sign-in prompt instead of switching tabs.
        tabBar.setTabItemClickListener( new TabBar.TabItemClickListener() {
            @Override
            public void onClickedTab(int tab) {
                goGuestStart();
            }
        } );
    }

    public void goGuestStart() {
        // The confirm callback is a Kotlin function returning Unit, so the Java lambda returns
        // null.
        PopupAlertGuestDialog popupAlertGuestDialog = new PopupAlertGuestDialog(() -> {
            goLogin();
            return null;
        });
        popupAlertGuestDialog.show(getSupportFragmentManager(), "PopupAlertGuestDialog");
    }

    public void setBtnViewCartVisible(boolean visible, String cartPrice) {
        // This single-price button is used only when online carts are off; in online-cart mode the
        // cart list strip replaces it.
        if (!Config.IS_ONLINECART) {
            btnViewCartContainer.setVisibility(visible == true ? View.VISIBLE : View.GONE);
            lblCartPrice.setText(cartPrice);
        }
    }

    @Override
    public void onClick(View view) {

        int btn_id = view.getId();
        if (btn_id == R.id.btn_view_cart) {
            goCheckout();
        }
    }

    public void goCheckout() {
        Intent intent = new Intent(this, CheckoutActivity.class);
        startActivity(intent);
    }

    public void updateCartList() {
        if (Config.IS_ONLINECART) {
            // cartAdapter is created only by loadSession for a signed-in user, so before that the
            // refresh is skipped.
            if (cartAdapter != null) {
                cartAdapter.update(CartsManager.getInstance().cartsList());
                // Shown only when there is at least one cart, an address is selected, the order
                // type is not RESTAURANT and the address fragment is not showing; for example, two
                // carts while on the address fragment keep the strip hidden.
                cartListView.setVisibility((CartsManager.getInstance().cartsList().size() != 0
                        && AddressManager.getInstance().selectedAddress() != null
                        && Session.getInstance().orderType() != OrderType.RESTAURANT
                         && !(curFragment instanceof AddressFragment)) ? View.VISIBLE : View.GONE);
                curFragment.updateActiveOrders();
            }
        }
    }

    private void goCartCheckout(int cart_idx) {
        // The cart index must be within the carts list; its UUID is stored so checkout opens that
        // cart.
        Session.getInstance().setCartUUID(CartsManager.getInstance().cartsList().get(cart_idx).uuid());
        Session.getInstance().setPage(Consts.Page.HOME);
        goCheckout();
    }

    @Override
    public void onClickItem(View view, int position) {
        // Cart item taps are handled only in online-cart mode, matching where the cart strip is
        // shown.
        if (!Config.IS_ONLINECART) return;

        switch (view.getId()) {
            case R.id.item_card:
                clickCart(CartsManager.getInstance().cartsList().get(position));
                break;

            case R.id.btn_clear:
                // An empty list ignores the clear tap; otherwise the cart at the tapped position
                // is offered for deletion.
                if (CartsManager.getInstance().cartsList().size() > 0) {
                    confirmDeleteCart(CartsManager.getInstance().cartsList().get(position));
                }
                break;
            default: break;
        }
    }

    private void clickCart(CartActive cart){
        if(cart != null){
            tryRedirectToBusiness(cart.business());
        }
    }

    public void tryRedirectToBusiness(Business business) {
        Utils.showProgress(this);
        // The server's order option is compared with the local session before opening the
        // business: a different order type, or a different id for the selected address, replaces
        // the local values and shows a notice instead of opening it.
        CartsManager.getInstance().loadOrderOption(new CartsHelper.OrderOptionListListener() {
            @Override
            public void onSuccess(int addressId, int orderType, List< CartActive > carts) {
                Utils.dismissProgress();
                AddressInfo address = AddressManager.getInstance().selectedAddress();
                // The address id is compared only when an address is selected; with none, only the
                // order type can mark a change.
                if(Session.getInstance().orderType() != orderType || (address != null && address.getId() != addressId)) {
                    Session.getInstance().setOrderType(orderType);
                    AddressManager.getInstance().loadOrderOptionAddressInfo(addressId);
                    // The fragment is told the new order type once the notice is dismissed, not
                    // when it is shown.
                    showDialogOrderTypeOrAddressChanged(dialog -> curFragment.updateOrderOption(orderType));
                } else {
                    continueOpenBusiness(business);
                }
            }

            @Override
            public void onFailed(String message) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(MainActivity.this, message, null);
            }
        });
    }

    private void continueOpenBusiness(Business business) {
        // Only DELIVERY needs a coverage check; every other order type opens the business
        // directly.
        if (Session.getInstance().orderType() != OrderType.DELIVERY) {
            goBusinessActivity(business);
        } else {
            goToBusinessIfDeliveryIsAvailable(business);
        }
    }

    public void goToBusinessIfDeliveryIsAvailable(Business business) {
        Utils.showProgress(this);
        BusinessManager.getInstance().checkIfDeliveryAvailable(business.getId(), new BusinessHelper.BusinessDeliveryAvailableListener() {
            @Override
            public void onSuccess(boolean isAvailable, String title, String message) {
                Utils.dismissProgress();
                if (isAvailable) {
                    goBusinessActivity(business);
                } else {
                    // When the business cannot deliver to the current address, the server's title
                    // and message are shown and the address page opens after the dialog.
                    showDialogCoverageIsNotAvailable(title, message, (dialog, which) -> {
                        dialog.dismiss();
                        goAddress();
                    });
                }
            }

            @Override
            public void onFailed(String message) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(MainActivity.this, message, null);
            }
        });
    }

    protected void goAddress() {
        Session.getInstance().setPrevPage(Consts.Page.HOME);
        Session.getInstance().setIsClickedAddressButton(true);
        // Uses the ADDRESS page so that back is handed to the address fragment rather than jumping
        // tabs.
        onChangeFragment(R.id.fragment_address, Consts.Page.ADDRESS);
    }

    public void confirmDeleteCart(CartActive cart) {
        final String title = getString(R.string.title_do_you_want_to_delete_cart);
        // The message names the cart's business, so the cart must have a business.
        final String message = getString(R.string.msg_do_you_want_to_delete_cart, cart.business().getName());
        DialogUtils.INSTANCE.showDeleteCarDialog(
                this, title, message,
                (view, dialog) -> {
                    dialog.dismiss();
                    clearCart(cart);
                }
        );
    }

    private void clearCart(CartActive cart) {
        CartsManager.getInstance().clearCart(cart.uuid(), new BaseListener() {
            @Override
            public void onSuccess() {  }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                DialogUtils.INSTANCE.showSimpleMessage(MainActivity.this, errorMessage, null);
            }
        });
    }

    public void forceUpdateBusinessList() {
        AddressInfo address = AddressManager.getInstance().selectedAddress();
        // Without a selected address there is no location to search, so nothing is refreshed.
        if (address != null) {
            double lat = address.lat();
            double lng = address.lng();
            BusinessManager.getInstance().searchBusiness(lat, lng, new BaseListener() {
                @Override
                public void onSuccess() {
                    // On success both the business list and the order list views refresh; a
                    // failure is silently ignored.
                    updateBusinessList();
                    updateOrderList();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                }
            });
        }
    }

    public void loginManagerLogOut() {
        // The session sign-out runs first and the splash screen opens only through its callback.
        Session.getInstance().signOut(this, this::goToSplash);
    }

    private void goToSplash() {
        Intent intentStart = new Intent(this, SplashActivity.class);
        startActivity(intentStart);
        finish();
    }

    private void validateIfShouldRateApp(){
        // Asks only when no dialog is open, the app is not marked rated, the saved version is
        // below RATE_APP_CODE_ASKED, and at least one completed order exists; for example, a saved
        // value of 0 allows the prompt, while after a decline the saved value equals the constant
        // and the check fails.
        if (
               !isShowingRateDialog
               && !Session.getInstance().appIsRated()
               && RATE_APP_CODE_ASKED > Session.getInstance().lastVersionAskedRate()
               && OrderManager.getInstance().containsAnyCompletedOrder()
        ) {
            isShowingRateDialog = true;
            showRateAppFallbackDialog();
        }
    }

    private void showRateAppFallbackDialog() {
        final String title = getString(R.string.rate_app_title);
        final String message = getString(R.string.rate_app_message);
        String cancelText = getString(R.string.rate_btn_neg);
        String acceptText = getString(R.string.rate_btn_pos);
        DialogUtils.INSTANCE.showTwoButtonDialog(
                this, title, message, cancelText, acceptText,
                (view, dialog) -> {
                    dialog.dismiss();
                    isShowingRateDialog = false;
                    // Declining stores the current code, so the prompt is skipped until the
                    // constant is raised above it.
                    Session.getInstance().saveLastVersionAskedRate(RATE_APP_CODE_ASKED);
                },
                (view, dialog) -> {
                    dialog.dismiss();
                    isShowingRateDialog = false;
                    // Accepting marks the app rated, which stops every later prompt, then opens
                    // the store page.
                    Session.getInstance().saveAppIsRated(true);
                    Utils.redirectToPlayStore(this);
                }
        );
    }

    public void showTerms(Banner banner) {
        TermsDialogFragment dialogFragment = new TermsDialogFragment(banner);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    public void goBusinessActivity(Banner banner) {
        // Banners whose business is not in BusinessManager are ignored; only type "2" banners pass
        // their category on to the business screen.
        Business business = BusinessManager.getInstance().businessById(banner.getBusinessId());
        if (business != null) {
            goBusinessActivity(business, banner.type().equals("2") ? banner.category() : null);
        }
    }

    public void goBusinessActivity(Business business) {
        goBusinessActivity(business, null);
    }

    public void goBusinessActivity(Business business, String category) {
        // Records HOME as the page to go back to and sets the business in the session before
        // starting the business screen.
        Session.getInstance().setPrevPage(Consts.Page.HOME);
        Session.getInstance().setBusiness(business);

        Utils.hideKeyboard(this);
        Intent intent = new Intent(this, BusinessActivity.class);
        if (category != null) intent.putExtra("category-name", category);
        // The result comes back through onActivityResult, which forwards it to HomeFragment when
        // that fragment is current.
        startActivityForResult(intent, HomeFragment.REQUEST_CODE_BUSINESS);
    }

    /**
     * Maps the flags to a collection level: data collection on gives USER_BEHAVIOR; data
     * collection off gives PERFORMANCE when performance is on, and OFF otherwise. For example,
     * (true, false, true) gives PERFORMANCE with crash reporting opted in. Every call marks the
     * terms accepted, whatever the flags are.
     */
    public void setDynatraceConfigs(boolean isPerformace, boolean isDataCollection, boolean isCrashReport) {
        DataCollectionLevel level = null;
        if (isDataCollection) {
            level = DataCollectionLevel.USER_BEHAVIOR;
        } else {
            if (isPerformace) {
                level = DataCollectionLevel.PERFORMANCE;
            } else {
                level = DataCollectionLevel.OFF;
            }
        }
        Dynatrace.applyUserPrivacyOptions(UserPrivacyOptions.builder()
                        .withDataCollectionLevel(level)
                        .withCrashReportingOptedIn(isCrashReport)
                .build());

        AppInfo.getInstance().setDynatraceTermsAccepted(true);

    }

    /**
     * Unlike the overload above, this one applies nothing; it reports whether consent is still
     * undecided.
     */
    protected boolean setDynatraceConfigs() {
        return !AppInfo.getInstance().isDynatraceTermsAccepted() && !AppInfo.getInstance().isDynatraceTermsRejected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so it wins over the delete-account handling.
        if (resultCode == INTENT_ADDRESS_REDIRECT){
            goAddress();
            return;
        }

        if (requestCode == INTENT_DELETE_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                loginManagerLogOut();
            } else {
                curFragment.showProfile();
            }
        } else if(getCurFragment() instanceof HomeFragment){
            getCurFragment().onActivityResult(requestCode,resultCode,data);
        }
    }

    public void refreshTabBar(){
        tabBar.refreshLayout(m_curTab);
    }

    public void onClickBanner(Banner banner) {

        // Type "4" banners use their terms text as a link, opened in a viewer only when it starts
        // with "http", which also covers "https"; an empty value does nothing.
        if (banner.type().equals("4")) {
            String redirect = banner.terms();
            if (redirect.equals("")) return;

            if (redirect.startsWith("http")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect));
                startActivity(i);
            }
        } else if (banner.type().equals("1") || banner.type().equals("2")) {
            goBusinessActivity(banner);
        } else if (banner.type().equals("3") || banner.type().equals("mastercard") || banner.type().equals("coupon")) {
            showTerms(banner);
        }
    }

    public void onClickDeleteAccount() {

        startActivityForResult(new Intent(this, DeleteAccountActivity.class), INTENT_DELETE_ACCOUNT);
    }

    public void setDeepLink(Bundle bundle){
        // The aggregator id is fetched and saved only when the session has none, and the deep-link
        // event is sent after it is saved; if the fetch fails, the error is shown and no event is
        // sent.
        if(Session.getInstance().showUserAgregatorId().isEmpty()) {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                @Override
                public void onSuccess(UserAggregatorId userAggregatorIdResult) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorIdResult.userAggregatorId());
                    EventsImpl.getInstance().deepLinkOpen(bundle);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    DialogUtils.INSTANCE.showSimpleMessage(MainActivity.this, errorMessage, null);
                }
            });
        } else {
            EventsImpl.getInstance().deepLinkOpen(bundle);
        }
    }


    public void openNotification(){
        // Cleared first so the notification is reported only once per time the session flag is
        // set.
        Session.getInstance().setUserAggregatorId(false);
        if(Session.getInstance().showUserAgregatorId().isEmpty()) {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                @Override
                public void onSuccess(UserAggregatorId userAggregatorIdResult) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorIdResult.userAggregatorId());
                    EventsImpl.getInstance().pushNotificationTapped(Session.getInstance().loadMap());
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    DialogUtils.INSTANCE.showSimpleMessage(MainActivity.this, errorMessage, null);
                }
            });
        } else {
            // With an id already saved, the tapped-notification event is sent at once with the map
            // loaded from the session.
            EventsImpl.getInstance().pushNotificationTapped(Session.getInstance().loadMap());
        }
    }

    public void showDialogOrderTypeOrAddressChanged(DialogInterface.OnDismissListener onDismiss) {
        final String btnCloseText = LangUtils.getInstance().getString(R.string.lbl_ok);

        // Not cancelable, so the OK button is the only way to close the dialog.
        AlertDialog alert = new AlertDialog.Builder(this, R.style.DialogMaterialComponentLight)
                .setCancelable(false)
                .setTitle(R.string.title_dialog_order_address_changed)
                .setMessage(R.string.message_dialog_order_address_changed)
                .setPositiveButton(btnCloseText, (dialogInterface, i1) -> {dialogInterface.dismiss(); })
                .create();
        // The caller's listener receives the alert itself, and runs after every dismissal,
        // including the OK button's.
        alert.setOnDismissListener(dialog -> onDismiss.onDismiss(alert));
        alert.show();
    }
}
