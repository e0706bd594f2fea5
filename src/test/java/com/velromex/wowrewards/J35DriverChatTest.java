/*
 * Covers the chat with the driver. An order is placed and advanced to status 8 so that a driver
 * takes it, the driver chat is opened, and text typed into txt_message is sent with btn_send.
 * Messages are checked both in the chat's list and in the backend's "messages" list, including the
 * audience field can_see. A message of only spaces must be refused with a toast and must not be
 * stored. rowTexts and lastMessage only read the view and the store.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.myorders.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.backend.OrdersApi;

/** J35: the user chats with the driver of the order just placed; the driver's answer comes live. */
public class J35DriverChatTest extends OrdersAppTest {

    @Test
    public void userAndDriverExchangeMessages() {
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));
        long id = orderShown(tracking);
        // Status 8 is when a driver has taken the order, which the driver chat needs.
        advanceTo(id, 8);   // a driver takes it
        ChatActivity chat = driverChat(tracking);
        RecyclerView list = chat.findViewById(R.id.message_list_view);
        ((TextView) chat.findViewById(R.id.txt_message)).setText("Estoy en la puerta azul");
        tap(chat.findViewById(R.id.btn_send));
        // the row shows the time the backend gave the message once it is accepted
        waitUntil("the sent message with its time", () -> rowTexts(list, "Estoy en la puerta azul").stream()
                .anyMatch(t -> t.matches("\\d{1,2}:\\d{2}.*")));
        // The user's message to the driver is kept with can_see "0,3,4". The same message to the
        // restaurant gets "0,2,3".
        assertEquals("0,3,4", lastMessage().get("can_see"));

        OrdersApi.say(backend, id, OrdersApi.BUSINESS, "Le pusimos salsa aparte");   // for the help chat only
        OrdersApi.say(backend, id, OrdersApi.DRIVER, "Voy llegando");
        waitUntil("the driver's answer", () -> texts(list).contains("Voy llegando"));
        // The business's line is in the backend but must not reach the driver chat, so the chat
        // filters messages by sender.
        assertFalse(texts(list).contains("Le pusimos salsa aparte"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        long id = placeOrder(account, 1);
        advanceTo(id, 8);
        // Here the tracking screen is reached from the orders tab instead of straight after
        // ordering.
        ChatActivity chat = driverChat(openTracking(ordersTab(startSignedIn(account)), id));
        ((TextView) chat.findViewById(R.id.txt_message)).setText("   ");
        tap(chat.findViewById(R.id.btn_send));
        idle();
        // Three spaces count as empty, so the text is trimmed before it is checked.
        assertEquals("Escribe un mensaje.", ShadowToast.getTextOfLatestToast());
        // Nothing reached the backend: no stored message has type 2.
        assertTrue(backend.store().list("messages").stream().noneMatch(m -> ((Number) m.get("type")).longValue() == 2));
    }

    /** The texts of the chat row that shows this text. */
    private static List<String> rowTexts(RecyclerView list, String text) {
        // Only the rows currently attached as children are scanned. If no row holds the text, the
        // empty list keeps waitUntil polling.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            if (row.contains(text)) return row;
        }
        return List.of();
    }

    private Map<String, Object> lastMessage() {
        // Size and get are read under the store's lock so they see the same list. Callers use this
        // only after a message exists, because on an empty list get(-1) throws.
        synchronized (backend.store()) {
            List<Map<String, Object>> all = backend.store().list("messages");
            return all.get(all.size() - 1);
        }
    }
}
