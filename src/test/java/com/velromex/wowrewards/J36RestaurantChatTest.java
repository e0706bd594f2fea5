/*
 * Walks one order from placement through a driver chat and completion to its ticket. The ticket's
 * help button opens a chat with the restaurant. The test then checks that the user's message is
 * stored with the restaurant's audience and that the restaurant's reply shows in the chat. last()
 * reads the backend's newest message under the store's lock.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.myorders.chat.ChatActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.OrdersApi;

/** J36: from the ticket of a finished order the user asks the restaurant for help; the restaurant answers. */
public class J36RestaurantChatTest extends OrdersAppTest {

    @Test
    public void userWritesToTheRestaurantAboutAPastOrder() {
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));
        long id = orderShown(tracking);
        advanceTo(id, 8);   // a driver takes it, and the user chats with the driver first
        ChatActivity driverChat = driverChat(tracking);
        driverChat.finish();
        // The driver chat is closed and tracking is brought back to the front, so that
        // closeTracking acts on the screen it expects.
        backTo(tracking, driverChat);
        advanceTo(id, OrdersApi.COMPLETED);
        OrderInfoActivity ticket = openTicket(closeTracking(tracking), id);
        tap(ticket.findViewById(R.id.btn_help));
        ChatActivity chat = next(ChatActivity.class);
        // The help chat's header names the restaurant and labels it as one.
        assertTrue(texts(chat).toString(), texts(chat).containsAll(List.of("VIPS Reforma", "Restaurante")));

        ((TextView) chat.findViewById(R.id.txt_message)).setText("Me pueden enviar la factura");
        tap(chat.findViewById(R.id.btn_send));
        RecyclerView list = chat.findViewById(R.id.message_list_view);
        // The emptiness check comes first because last() fails on an empty list.
        waitUntil("the message to be kept", () -> !backend.store().list("messages").isEmpty()
                && "Me pueden enviar la factura".equals(last().get("comment")));
        // The restaurant chat's audience is "0,2,3", unlike the driver chat's "0,3,4".
        assertEquals("0,2,3", last().get("can_see"));

        OrdersApi.say(backend, id, OrdersApi.BUSINESS, "Claro, te la enviamos por correo.");
        waitUntil("the restaurant's answer", () -> texts(list).containsAll(
                List.of("Me pueden enviar la factura", "Claro, te la enviamos por correo.")));
    }

    /**
     * Reads the store's newest message under its lock; the list must not be empty.
     */
    private Map<String, Object> last() {
        synchronized (backend.store()) {
            List<Map<String, Object>> all = backend.store().list("messages");
            return all.get(all.size() - 1);
        }
    }
}
