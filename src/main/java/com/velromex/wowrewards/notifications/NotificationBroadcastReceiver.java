/*
 * Posts a ready-built Notification carried as a parcelable extra of the broadcast, under the int
 * id taken from the NOTIFICATION_ID extra. On Android O and later it first registers channel "01"
 * with high importance, because notifications on those versions need a channel. Creating a channel
 * that already exists is allowed, so repeating this on each broadcast is harmless.
 */
package com.velromex.wowrewards.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Notifications passed to this receiver should be built for this channel id so they show on O
     * and later.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "01";
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    @Override public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = intent.getParcelableExtra(NOTIFICATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // If the id extra is absent it defaults to 0, so such notifications replace one another.
        notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification);
    }
}
