/*
 * Runs the app's start screen. It stores deep-link parameters in Session, starts remote config,
 * loads stored state, and then drives a chain of asynchronous steps toward a destination screen.
 * The chain starts when the notification prompt answers: loadStrings, loadConfigs and checkVersion
 * lead to goHome. goHome picks the tutorial, sign-in, registration or the logged-in path. That
 * path runs through fetchAddress, getOrderOption, changeOrderTypeIfRestaurant and validateCheckIn
 * to goMain. While the Lottie animation plays, goHome and goMain only set flags, and the animation
 * listener carries them out when it ends. forceUpdate and intentEnableNotifications let onResume
 * continue the chain after a trip to the store or to settings.
 */
package com.velromex.wowrewards.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.gps.PermissionsManager;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.UserManager;
import com.velromex.wowrewards.manager.VersionManager;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.CheckIn;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.notifications.SalesforceManager;
import com.velromex.wowrewards.ui.login.oldflow.RestorePasswordActivity;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.myorders.chat.ChatActivity;
import com.velromex.wowrewards.ui.signin.RegisterProfileActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.tutorial.TutorialActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * These two names serve both as query parameters of the reset link and as intent extra keys
     * for RestorePasswordActivity.
     */
    public static final String PARAM_CODE = "code";
    public static final String PARAM_RANDOM = "random";
    private static final String PATH_RECOVER_PASSWORD = "/reset_password";
    private LottieAnimationView lottieAnimationView;
    /**
     * True while checkVersion finds an update is required. The update action keeps it set, so
     * returning from the store makes onResume run the version check again. checkVersion resets it
     * on entry.
     */
    private boolean forceUpdate = false;
    /**
     * Set just before opening the settings screen. onResume clears it and prompts once more.
     */
    private boolean intentEnableNotifications = false;
    /**
     * Becomes true at the first animation end and is never reset. From then on goHome and goMain
     * route at once instead of setting flags.
     */
    private boolean isLottieAnimationFinished = false;
    /**
     * Set by goHome or goMain when they are called before the animation ends. The listener then
     * calls that method again.
     */
    private boolean isRedirectHomeCalled = false;
    private boolean isRedirectMainCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        lottieAnimationView = findViewById(R.id.lottieAnimationView);


        HeaderUtilsKt.setFullscreen(this);
        LangUtils.getInstance().setActivity(this);

        // Business and product ids from an earlier link are zeroed for every start. Brand id and
        // the text fields below are only overwritten when the new link carries them.
        Session.getInstance().setDeepBusinessId(0);
        Session.getInstance().setDeepProductId(0);

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Password-reset links pass code and random on to RestorePasswordActivity, and
                // this instance runs no startup chain over it.
                if (uri.getPath().equals(PATH_RECOVER_PASSWORD)){
                    String code = uri.getQueryParameter(PARAM_CODE);
                    String random = uri.getQueryParameter(PARAM_RANDOM);

                    Intent i = new Intent(SplashActivity.this, RestorePasswordActivity.class);
                    i.putExtra(PARAM_CODE, code);
                    i.putExtra(PARAM_RANDOM, random);
                    startActivity(i);
                    finish();
                    return;
                } else {
                    String businessId = uri.getQueryParameter("business_id");
                    String brandId = uri.getQueryParameter("brand_id");
                    String productId = uri.getQueryParameter("product_id");
                    String productIntegrationId = uri.getQueryParameter("product_integration_id");
                    String category = uri.getQueryParameter("category");
                    String action = uri.getQueryParameter("behavior");
                    String orderTypeId = uri.getQueryParameter("order_type_id");
                    String prof = uri.getQueryParameter("edit");
                    // The path checks are substring matches, so one path can set more than one of
                    // these flags.
                    Boolean isOrders = uri.getPath().contains("orders");
                    Boolean isProfile = uri.getPath().contains("prof");
                    Boolean isRewards = uri.getPath().contains("rewards");


                    // The numeric ids are read with Integer.parseInt, so these parameters must
                    // hold decimal integers.
                    if (businessId != null) {
                        Session.getInstance().setDeepBusinessId(Integer.parseInt(businessId));
                    }
                    if (productId != null) {
                        Session.getInstance().setDeepProductId(Integer.parseInt(productId));
                    }
                    if (brandId != null) {
                        Session.getInstance().setDeepBrandId(Integer.parseInt(brandId));
                    }
                    if (productIntegrationId != null){
                        Session.getInstance().setDeepProductIntegrationId(productIntegrationId);
                    }
                    if (category != null){
                        Session.getInstance().setDeepCategoryName(category);
                    }
                    if (action != null){
                        Session.getInstance().setDeepBehavior(action);
                    }
                    if (orderTypeId != null){
                        Session.getInstance().setDeepOrderTypeId(orderTypeId);
                    }
                    // The edit value is kept only when the path also matched the profile check.
                    if (isProfile && prof != null){
                        Session.getInstance().setDeepEditProf(prof);
                    }

                    Session.getInstance().setDeepProfile(isProfile);
                    Session.getInstance().setDeepOrders(isOrders);
                    Session.getInstance().setDeepRewards(isRewards);

                }

                // The click is logged for every link except the reset-password one, which returned
                // above.
                EventsImpl.getInstance().clickDynamicLink(uri.toString());
            }
        }

        FirebaseAnalytics.getInstance(SplashActivity.this);
        // The pending dynamic link is only logged. Routing uses the intent data read above.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(SplashActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null){
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            Log.d(TAG, "deepLink:" + deepLink);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d(TAG, "getDynamicLink:onFailure", e);
                    }
                });

        // Only the presence of the extra matters here, not its value.
        if (getIntent().hasExtra("openNotification")){
            Session.getInstance().setUserAggregatorId(true);
        }

        //Firebase config
        firebaseConfig();

        // Stored state is loaded here, before changeLanguage and before the install and login
        // checks that goHome later makes.
        AppInfo.getInstance().load();
        App.context().subscribe();


        AppInfo.getInstance().changeLanguage(this);

        // Load session
        Session.getInstance().loadStart();

        // Nothing is loaded or routed before this prompt answers, because its callback starts the
        // chain.
        checkNotificationsPermission();
        Log.e(TAG, "onCreate");


        // A route requested before the animation ends is only flagged. It runs here, once, and
        // the animation is restarted so it keeps playing while the route completes.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Every end after the first only replays the animation, so it keeps looping
                // without routing twice.
                if (isLottieAnimationFinished) {
                    lottieAnimationView.playAnimation();
                    return;
                }
                isLottieAnimationFinished = true;

                if (isRedirectHomeCalled) {
                    goHome();
                }

                if (isRedirectMainCalled) {
                    goMain();
                }

                // When nothing was requested yet, the animation is left stopped, and a later
                // goHome or goMain routes immediately because the finished flag is now set.
                if (isRedirectHomeCalled || isRedirectMainCalled) {
                    lottieAnimationView.playAnimation();
                }
            }
        });
    }

    /**
     * Prompts for push notification permission and, when it is denied, offers the notification settings
     */
    public void checkNotificationsPermission() {
        OneSignal.promptForPushNotifications(false, granted -> {

            // One dialog action goes on with loadStrings. The other opens the settings screen, and
            // the chain restarts from the prompt when onResume runs again.
            if (!granted){

                DialogUtils.INSTANCE.showTwoButtonDialog(this, null,
                        getString(R.string.enable_push_notification), null,
                        getString(R.string.lbl_settings), (view, dialog) -> {
                            dialog.dismiss();
                            loadStrings();
                        }, (view, dialog) -> {
                            dialog.dismiss();
                            goSettings();
                        });

            } else {
                loadStrings();
            }
        });
    }

    /**
     * On API 26 and later this opens the app's notification settings, and on older versions the
     * app details page; the package extra names this app in both cases. NO_HISTORY keeps the
     * settings screen off the back stack. The flag makes onResume prompt again when the user
     * returns.
     */
    private void goSettings(){
        final Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }

        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        intentEnableNotifications = true;
        startActivity(intent);
    }

    /**
     * A failed strings download doesn't stop startup: both results go on to loadConfigs, and only
     * a success replaces the string XML.
     */
    private void loadStrings() {
        showProgress();
        UserHelper.getInstance().getStrings(new UserHelper.OnGetStringXML() {
            @Override
            public void onSuccess(String stringXML) {
                Utils.setStringXML(stringXML);
                loadConfigs();
            }

            @Override
            public void onFailed(String error) {
                loadConfigs();
            }
        });
    }

    /**
     * The two timestamps bracket the config request, and the end time is recorded only on success.
     * A failed config skips the version check and goes straight to goHome.
     */
    private void loadConfigs() {

        App.context().iniConfigTimestamps = System.currentTimeMillis();

        showProgress();
        UserManager.getInstance().getConfig(new BaseListener() {
            @Override
            public void onSuccess() {
                App.context().endConfigTimestamps = System.currentTimeMillis();
                checkVersion();
            }

            @Override
            public void onFailed(int code, String data) {
                goHome();
            }
        });
    }

    /**
     * On a normal first resume both flags are false and nothing runs here. They are set only
     * before leaving for the store or the settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (forceUpdate) {
            checkVersion();
        }

        if (intentEnableNotifications){
            intentEnableNotifications = false;
            checkNotificationsPermission();
        }

    }

    /**
     * A null minimum version skips the check. When isMinorVersion returns true for the configured
     * minimum, the dialog holds up routing. One action continues to goHome. The other opens the
     * store and leaves forceUpdate set, so onResume repeats this check after the user returns.
     */
    private void checkVersion() {
        forceUpdate = false;
        if (Config.ANDROID_MIN_APP_VERSION != null) {
            forceUpdate = VersionManager.getInstance().isMinorVersion(Config.ANDROID_MIN_APP_VERSION);
            if (forceUpdate) {
                DialogUtils.INSTANCE.showTwoButtonDialog(this, getResources().getString(R.string.update_notice), getResources().getString(R.string.there_is_a_new_version), null,
                        getResources().getString(R.string.update), (view, dialog) -> {
                            dialog.dismiss();
                            goHome();
                        }, (view, dialog) -> {
                            dialog.dismiss();
                            forceUpdate = true; // refresh onResume!
                            Utils.redirectToPlayStore(this);
                        });

                return;
            }
        }
        goHome();
    }

    private void goHome() {
        // Until the animation ends, routing is deferred through isRedirectHomeCalled. The
        // exception is an installed, logged-in user with complete registration, whose address
        // fetching starts at once (goMain then waits for the animation).
        if (isLottieAnimationFinished) {
            // Not installed leads to the tutorial, and logged out to sign-in. Logged in with
            // incomplete registration leads to profile registration, and otherwise to the address
            // fetch.
            if (AppInfo.getInstance().isInstalled()) {
                if (AppInfo.getInstance().isLogined()) {
                    if (AppInfo.getInstance().isRegisterIncomplete()) {
                        dismissProgress();
                        goRegister();
                    } else {
                        continueToFetchAddress();
                    }
                } else {
                    dismissProgress();
                    goStart();
                }
            } else {
                dismissProgress();
                startActivity(new Intent(SplashActivity.this, TutorialActivity.class));
                finish();
            }
        } else {
            if (AppInfo.getInstance().isInstalled() && AppInfo.getInstance().isLogined() && !AppInfo.getInstance().isRegisterIncomplete()) {
                continueToFetchAddress();
            } else {
                // The listener calls goHome again at the animation's end, and that call takes the
                // branch above.
                isRedirectHomeCalled = true;
            }
        }
    }

    /**
     * This can run before the animation ends. The chain that follows reaches goMain, which waits
     * for the animation if it is still playing.
     */
    private void continueToFetchAddress() {

        SalesforceManager.INSTANCE.registerDevice(AppInfo.getInstance().email());

        Session.getInstance().setIsGuest(false);
        fetchAddress();
    }

    /**
     * Whatever page the session held, sign-in is opened and REGISTER is recorded as the previous
     * page.
     */
    private void goStart() {
        Session.getInstance().setPrevPage(Consts.Page.REGISTER);
        Consts.Page pageFrom = Session.getInstance().page();

        Class pageTo = SigninActivity.class;

        startActivity(new Intent(SplashActivity.this, pageTo));
        finish();

    }

    /**
     * AppInfo's new-user flag travels to the profile screen as the is-new-user extra.
     */
    private void goRegister() {
        Session.getInstance().setIsGuest(false);
        Session.getInstance().setPrevPage(Consts.Page.REGISTER);
        Intent intent = new Intent(SplashActivity.this, RegisterProfileActivity.class);
        intent.putExtra("is-new-user",
                AppInfo.getInstance().isNewUser());
        startActivity(intent);
        finish();
    }

    /**
     * A success moves on to order options unless AppInfo requires two-factor verification. An
     * unauthorized failure logs the user out: selectAddress(-1) is called, the login flag is saved
     * as false and the address page is flagged, then sign-in opens after the message. Any other
     * failure offers a retry that calls this method again.
     */
    private void fetchAddress() {
        AddressManager.getInstance().fetchAddressList(new BaseListener() {
            @Override
            public void onSuccess() {
                if (AppInfo.getInstance().isRequireTwoFactorVerify()) {
                    goTwoFactorVerify();
                } else {
                    getOrderOption();
                }
            }

            @Override
            public void onFailed(int code, String data) {
                dismissProgress();
                if (code == Http.STATUS.UNAUTHORIZED) {
                    AddressManager.getInstance().selectAddress(-1);
                    AppInfo.getInstance().setLogin(false);
                    AppInfo.getInstance().save();
                    Session.getInstance().setShowAddressPage(true);
                    DialogUtils.INSTANCE.showSimpleMessage(SplashActivity.this, data, () -> goStart());
                } else {
                    DialogUtils.INSTANCE.showOneButtonDialog(SplashActivity.this, null, data,
                            getString(R.string.lbl_retry), (view, dialog) -> {
                                dialog.dismiss();
                                fetchAddress();
                            });
                }
            }
        });
    }

    /**
     * The message has no callback, so no further step of the startup chain is called from here.
     */
    private void goTwoFactorVerify() {
        dismissProgress();
        DialogUtils.INSTANCE.showSimpleMessage(this, "Require Two Factor Auth", null);
    }

    /**
     * With online carts the order options are loaded. A failure offers a retry, as fetchAddress
     * does, so the flow moves on only after a success.
     */
    private void getOrderOption() {
        if (Config.IS_ONLINECART) {
            CartsManager.getInstance().loadOrderOption(new BaseListener() {
                @Override
                public void onSuccess() {
                    changeOrderTypeIfRestaurant();
                }

                @Override
                public void onFailed(int code, String data) {
                    offerOrderOptionRetry(data);
                }
            });
        } else {
            // Without online carts, the option load and the restaurant switch are skipped.
            validateCheckIn();
        }
    }

    /**
     * Shows why the order options couldn't be had, and offers to load them again.
     */
    private void offerOrderOptionRetry(String message) {
        dismissProgress();
        DialogUtils.INSTANCE.showOneButtonDialog(SplashActivity.this, null, message,
                getString(R.string.lbl_retry), (view, dialog) -> {
                    dialog.dismiss();
                    getOrderOption();
                });
    }

    /**
     * A restaurant order type is switched to delivery at the selected address before entering
     * main. A failure offers to restart the option load.
     */
    private void changeOrderTypeIfRestaurant() {
        if (Session.getInstance().orderType() == OrderType.RESTAURANT) {
            CartsManager.getInstance().updateOrderOption(OrderType.DELIVERY, AddressManager.getInstance().selectedAddress(), true, new CartsHelper.CartListListener() {
                @Override
                public void onSuccess(CartActive cart) {
                    validateCheckIn();
                }

                @Override
                public void onFailed(String error) {
                    offerOrderOptionRetry(error);
                }
            });
        } else {
            validateCheckIn();
        }
    }

    /**
     * The check-in result doesn't affect routing: success and failure both go on to goMain.
     */
    public void validateCheckIn() {
        UserHelper.getInstance().isUserCheckedIn(new UserHelper.OnIsUserCheckedInListener() {
            @Override
            public void onSuccess(CheckIn checkIn) {
                goMain();
            }

            @Override
            public void onFailed(String message) {
                goMain();
            }
        });
    }

    private void goMain() {

        // Before the animation ends, only the request is recorded, and the listener calls goMain
        // again later.
        if (!isLottieAnimationFinished) {
            isRedirectMainCalled = true;
            return;
        }

        int orderId = Session.getInstance().orderId();
        // The notify type is reset before the order fetch, so the goMain call in onFailed skips
        // this branch and can't fetch again.
        if (Session.getInstance().notifyType() == Consts.NotifyType.OrderMessage && orderId > 0) {
            dismissProgress();
            Session.getInstance().setNotifyType(Consts.NotifyType.NONE);

            // The chat shows the order it belongs to, so that order is loaded first. If it can't
            // be, the routing below runs instead.
            OrderHelper.getInstance().getOrder(orderId, new OrderHelper.OrderListener() {
                @Override
                public void onSuccess(Order order) {
                    Session.getInstance().setOrder(order);
                    startActivity(new Intent(SplashActivity.this, ChatActivity.class));
                    finish();
                }

                @Override
                public void onFailed(int code, String message) {
                    goMain();
                }
            });
            return;
        }

        // No stored e-mail sends the user to sign-in. An unverified phone leads to profile
        // registration with HOME as the previous page. Otherwise main opens after a login event
        // that reports whether location permission is granted.
        if (AppInfo.getInstance().user().email().isEmpty()) {
            dismissProgress();
            Intent i = new Intent(this, SigninActivity.class);
            startActivity(i);
            finish();
        } else if (!AppInfo.getInstance().user().isPhoneVerified()){ // Si el phone_verified es falso
            dismissProgress();
            Session.getInstance().setPrevPage(Consts.Page.HOME);
            Intent intent = new Intent(SplashActivity.this, RegisterProfileActivity.class);
            startActivity(intent);
            finish();
        } else {

            // Marks when the home load begins, next to the config timestamps set in loadConfigs.
            App.context().iniHomeTimestamps = System.currentTimeMillis();

            boolean permissionsLocation = PermissionsManager.areLocationPermissionsGranted(this);
            EventsImpl.getInstance().userLogin(Events.LoginEventNames.LOGIN_SUCCESS, "", permissionsLocation);
            dismissProgress();

            Session.getInstance().setPrevPage(Consts.Page.HOME);
            Intent main = new Intent(this, MainActivity.class);
            startActivity(main);
            finish();
        }
    }

    /**
     * Sets a one-second minimum fetch interval, then fetches and activates the remote values. Only
     * when that task succeeds are the four flags copied into Session. Startup doesn't wait for
     * this task, and the listener is bound to this activity, so it is removed when the activity
     * stops. The flags are copied only if the fetch completes while the splash is still showing.
     */
    private void firebaseConfig(){
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        long cacheExpiration = 1;

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();
        mFirebaseRemoteConfig.fetch(cacheExpiration);
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Session.getInstance().savedTipsActive(mFirebaseRemoteConfig.getBoolean("TIPSACTIVE"));
                            Session.getInstance().savedTDLActive(mFirebaseRemoteConfig.getBoolean("ISTDLACTIVE"));
                            Session.getInstance().savedShowPoints(mFirebaseRemoteConfig.getBoolean("showPoints"));
                            Session.getInstance().savedShowAmount(mFirebaseRemoteConfig.getBoolean("ShowAmount"));
                        }
                    }
                });
    }

    private void showProgress() {
    }

    private void dismissProgress() {
    }

}
