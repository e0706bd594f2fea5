package com.velromex.wowrewards;

import android.app.Application;
import android.util.Log;

import com.onesignal.OSDeviceState;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionState;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.handler.NotificationOpenedHandler;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;

/**
 * The application. It sets up analytics and push at start, keeps the start-up timings HomeFragment
 * reports, and registers the device's push subscription for the signed-in user.
 */
public class App extends Application {

    private static final String TAG = "App";
    private static final String ONESIGNAL_APP_ID = "standin-onesignal-app";

    private static App instance;

    /**
     * Set when the wow points must be reloaded; MainActivity.onResume reloads them and clears it.
     */
    public static boolean reloadWowPoint = false;

    // Start-up timings in ms: app start, home request start, config request start and end.
    public long iniTimestamps = 0;
    public long iniHomeTimestamps = 0;
    public long iniConfigTimestamps = 0;
    public long endConfigTimestamps = 0;

    private boolean m_subscribed = false;
    private String m_registeredPushId = null;

    // Registers the id again whenever the device's push subscription changes.
    private final OSSubscriptionObserver m_subscriptionObserver = this::onOSSubscriptionChanged;

    public static App context() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        iniTimestamps = System.currentTimeMillis();

        // Firebase Analytics and Segment: every EventsImpl call needs them set up first.
        EventsImpl.getInstance().setUp(this);

        // Push: a tapped notification stores its order and kind in Session for Splash/Main, and
        // that it was tapped, for MainActivity.openNotification.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        OneSignal.setNotificationOpenedHandler(result -> {
            new NotificationOpenedHandler().notificationOpened(result);
            Session.getInstance().setUserAggregatorId(true);
        });
    }

    /**
     * Follows the device's push subscription and registers its id for the signed-in user, now if
     * the device is already subscribed and again whenever the subscription changes.
     */
    public void subscribe() {
        if (!m_subscribed) {
            OneSignal.addSubscriptionObserver(m_subscriptionObserver);
            m_subscribed = true;
        }
        OSDeviceState deviceState = OneSignal.getDeviceState();
        if (deviceState != null && deviceState.isSubscribed()) {
            registerPushId(deviceState.getUserId());
        }
    }

    /**
     * Stops following the push subscription (on sign-out); the next subscribe() registers the id
     * again for the next user.
     */
    public void removeSubscriptionObserver() {
        OneSignal.removeSubscriptionObserver(m_subscriptionObserver);
        m_subscribed = false;
        m_registeredPushId = null;
    }

    private void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        OSSubscriptionState to = stateChanges.getTo();
        if (to != null && to.isSubscribed()) {
            registerPushId(to.getUserId());
        }
    }

    /**
     * Sends the push id to the server for the signed-in user, once per id.
     */
    private void registerPushId(String pushId) {
        if (pushId == null || pushId.isEmpty() || pushId.equals(m_registeredPushId)) {
            return;
        }
        if (!AppInfo.getInstance().isLogined() || AppInfo.getInstance().user() == null) {
            return;
        }
        m_registeredPushId = pushId;
        UserHelper.getInstance().updatePushToken(pushId, new BaseListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "push id registered");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Allows the next subscribe() to try again.
                m_registeredPushId = null;
                Log.e(TAG, "push id not registered: " + errorMessage);
            }
        });
    }
}
