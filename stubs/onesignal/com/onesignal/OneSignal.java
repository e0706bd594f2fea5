// Stand-in for OneSignal's Android SDK (com.onesignal.OneSignal), which is not served here.
// Push delivery needs a device and OneSignal's servers, so this stand-in keeps only what the app
// calls, done on the device:
// - the permission prompt, answered from the app's notification permission state;
// - the device's push subscription: once initWithContext and setAppId have run, the device has a
//   push user id (a random UUID kept in the SharedPreferences "standin.onesignal"), and it is
//   subscribed while notifications are permitted. Subscription observers hear of each change, on
//   the main thread; the state is looked at again on every prompt and getDeviceState();
// - the notification-opened handler. A test or a push stand-in delivers a tapped notification
//   with openNotification(additionalData, actionId).
package com.onesignal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OneSignal {

    private static final String TAG = "OneSignal";

    private static Context appContext;
    private static String appId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static final List<OSSubscriptionObserver> subscriptionObservers = new CopyOnWriteArrayList<>();
    private static OSSubscriptionState subscriptionState = new OSSubscriptionState(null, false);

    private OneSignal() {
    }

    /** Answer of the push permission prompt: true when notifications may be shown. */
    public interface PromptForPushNotificationPermissionResponseHandler {
        void response(boolean accepted);
    }

    /** Called on the main thread when the user opens a notification or one of its buttons. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    /** A new application (a new process, or a new test's) starts with no app id, handler or observers. */
    public static void initWithContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (OneSignal.class) {
            if (app != appContext) {
                appId = null;
                notificationOpenedHandler = null;
                subscriptionObservers.clear();
                subscriptionState = new OSSubscriptionState(null, false);
            }
            appContext = app;
        }
        refreshSubscription();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        refreshSubscription();
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        if (observer != null && !subscriptionObservers.contains(observer)) {
            subscriptionObservers.add(observer);
        }
    }

    public static void removeSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.remove(observer);
    }

    /** The device's push subscription now; null before initWithContext. */
    public static OSDeviceState getDeviceState() {
        if (appContext == null) {
            return null;
        }
        return new OSDeviceState(refreshSubscription());
    }

    /** Looks at the subscription again and tells the observers when it changed. */
    private static synchronized OSSubscriptionState refreshSubscription() {
        String userId = pushUserId();
        OSSubscriptionState now = new OSSubscriptionState(userId, userId != null && notificationsPermitted());
        if (!now.equals(subscriptionState)) {
            final OSSubscriptionStateChanges changes = new OSSubscriptionStateChanges(subscriptionState, now);
            subscriptionState = now;
            runOnMainThread(() -> {
                for (OSSubscriptionObserver observer : subscriptionObservers) {
                    observer.onOSSubscriptionChanged(changes);
                }
            });
        }
        return now;
    }

    /** The device's push user id, made once per install; null until initialised with an app id. */
    private static String pushUserId() {
        Context context = appContext;
        if (context == null || appId == null || appId.isEmpty()) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("standin.onesignal", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        return userId;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /**
     * Answers through the handler, on the main thread, whether the app may post notifications:
     * notifications enabled for the app and, from Android 13 on, POST_NOTIFICATIONS granted. There
     * is no system prompt here; grant or deny the permission to choose the answer. Before
     * initWithContext the answer is false.
     */
    public static void promptForPushNotifications(boolean fallbackToSettings,
                                                  PromptForPushNotificationPermissionResponseHandler handler) {
        final boolean accepted = notificationsPermitted();
        refreshSubscription();
        if (handler != null) {
            runOnMainThread(() -> handler.response(accepted));
        }
    }

    private static boolean notificationsPermitted() {
        Context context = appContext;
        if (context == null) {
            return false;
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Stand-in entry point: the user tapped a notification carrying {@code additionalData}
     * (its custom data JSON, may be null). A non-null {@code actionId} means one of the
     * notification's buttons was pressed (ActionTaken), null a plain tap (Opened). On the main
     * thread the registered opened handler gets the result, then, as the SDK does by default,
     * the app's launcher activity is started.
     */
    public static void openNotification(JSONObject additionalData, String actionId) {
        final OSNotificationOpenedResult result = new OSNotificationOpenedResult(
                new OSNotification(additionalData),
                new OSNotificationAction(actionId == null
                        ? OSNotificationAction.ActionType.Opened
                        : OSNotificationAction.ActionType.ActionTaken, actionId));
        runOnMainThread(() -> {
            OSNotificationOpenedHandler handler = notificationOpenedHandler;
            if (handler != null) {
                handler.notificationOpened(result);
            }
            openLauncherActivity();
        });
    }

    private static void openLauncherActivity() {
        Context context = appContext;
        if (context == null) {
            Log.w(TAG, "notification opened before initWithContext: launcher not started");
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            Log.w(TAG, "no launcher activity for " + context.getPackageName());
            return;
        }
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(launch);
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
