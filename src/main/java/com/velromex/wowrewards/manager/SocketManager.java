package com.velromex.wowrewards.manager;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.Level;
import com.velromex.wowrewards.models.Message;
import com.velromex.wowrewards.models.User;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Live updates from the server for the signed-in user: order status changes, driver positions
 * and new chat messages, turned into the app's broadcasts.
 * <p>
 * The updates are read by polling GET Config.WOW_URL + "socket_events.php" with
 * user_id (the signed-in user's id), after (the last sequence number received, 0 at first) and,
 * once a driver room is joined, driver_id. The answer is
 * {"events": [{"seq": n, "type": "order" | "driver" | "message", "data": {...}}]}, in ascending
 * seq order. Each event is sent as a broadcast with the event's data as the "args" extra:
 * order → Consts.UPDATED_ORDER, driver → Consts.UPDATED_DRIVER (data {driver_id,
 * location {lat, lng}}), message → Consts.UPDATE_MESSAGE (data is the message; it is first added to
 * MessageManager's list when it belongs to the order open in Session, the open chat's audience
 * (Session's chat type) may see it, and it is not there yet).
 * <p>
 * A poll runs every POLL_INTERVAL_MS on the main looper while a user is signed in; it stops when
 * the user signs out and starts again with the next initSocket().
 */
public class SocketManager {

    private static final String TAG = "SocketManager";
    private static final long POLL_INTERVAL_MS = 5000;

    private static SocketManager instance;

    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final Runnable m_pollRunnable = this::poll;
    private boolean m_running = false;
    private long m_lastSeq = 0;
    private int m_driverId = 0;

    private SocketManager() {
    }

    /**
     * Starts listening for the signed-in user's updates. Calling it again while listening does
     * nothing.
     */
    public void initSocket() {
        if (m_running) {
            return;
        }
        m_running = true;
        m_handler.post(m_pollRunnable);
    }

    /**
     * Also listens for the positions of this driver from the next poll on.
     */
    public void joinDriverRoom(int driverId) {
        m_driverId = driverId;
        initSocket();
    }

    private void poll() {
        User user = AppInfo.getInstance().user();
        if (!AppInfo.getInstance().isLogined() || user == null || user.getId() == 0) {
            // Signed out: stop, and start from scratch for the next user.
            m_running = false;
            m_lastSeq = 0;
            m_driverId = 0;
            return;
        }

        RequestParams params = new RequestParams();
        params.put("user_id", user.getId());
        params.put("after", m_lastSeq);
        if (m_driverId > 0) {
            params.put("driver_id", m_driverId);
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("x-app-x", Config.APP_ID);
        client.addHeader("Authorization", AppInfo.getInstance().fullToken());
        client.get(App.context(), Config.WOW_URL + "socket_events.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        dispatch(new JSONObject(new String(responseBody)).optJSONArray("events"));
                    } catch (JSONException e) {
                        Log.e(TAG, "invalid events answer", e);
                    }
                }
                scheduleNext();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                scheduleNext();
            }
        });
    }

    private void scheduleNext() {
        m_handler.removeCallbacks(m_pollRunnable);
        m_handler.postDelayed(m_pollRunnable, POLL_INTERVAL_MS);
    }

    private void dispatch(JSONArray events) {
        if (events == null) {
            return;
        }
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event == null) {
                continue;
            }
            long seq = event.optLong("seq", 0);
            if (seq <= m_lastSeq) {
                continue;
            }
            m_lastSeq = seq;

            JSONObject data = event.optJSONObject("data");
            String args = data != null ? data.toString() : "{}";
            String type = event.optString("type");
            Intent intent;
            if (type.equals("order")) {
                intent = new Intent(Consts.UPDATED_ORDER);
            } else if (type.equals("driver")) {
                intent = new Intent(Consts.UPDATED_DRIVER);
            } else if (type.equals("message")) {
                addMessage(args);
                intent = new Intent(Consts.UPDATE_MESSAGE);
            } else {
                continue;
            }
            intent.putExtra("args", args);
            App.context().sendBroadcast(intent);
        }
    }

    /**
     * Adds the message to the open chat's list, unless it is for another order, not for the open
     * chat's audience (its can_see, as the messages' GET filters) or already there.
     */
    private void addMessage(String json) {
        try {
            Message message = new Message(json);
            int audience = Session.getInstance().chatType() == Consts.ChatType.DRIVER ? Level.DRIVER : Level.BUSINESS;
            if (message.orderId() != Session.getInstance().orderId()
                    || !("," + message.canSee() + ",").contains("," + audience + ",")) {
                return;
            }
            int id = message.optInt("id", 0);
            for (Message known : MessageManager.getInstance().messageList()) {
                if (id != 0 && known.optInt("id", 0) == id) {
                    return;
                }
            }
            MessageManager.getInstance().messageList().add(message);
        } catch (JSONException e) {
            Log.e(TAG, "invalid message event", e);
        }
    }
}
