/*
 * Handles an opened OneSignal notification by copying its additional data into the shared Session:
 * the order id and a notification type, which is OrderMessage only when "type" equals
 * "order_message" and OrderUpdate otherwise. Button taps are also logged with their action id.
 */
package com.velromex.wowrewards.handler;

import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.utils.Session;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        OSNotificationAction.ActionType actionType = result.getAction().getType();
        JSONObject data = result.getNotification().getAdditionalData();

        if (data != null) {
            String type = data.optString("type");
            // optInt yields 0 when order_id is absent or not numeric, so Session then holds 0.
            int order_id = data.optInt("order_id");
            Session.getInstance().setOrderId(order_id);
            // optString yields an empty string for a missing type, which falls to OrderUpdate.
            if (type.equals("order_message")) {
                Session.getInstance().setNotifyType(Consts.NotifyType.OrderMessage);
            } else {
                Session.getInstance().setNotifyType(Consts.NotifyType.OrderUpdate);
            }
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.getAction().getActionId());
        }

    }
}
