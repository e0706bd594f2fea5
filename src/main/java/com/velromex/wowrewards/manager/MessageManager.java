/*
 * Fetches the messages of one order through MessageHelper and keeps them in a single list that
 * views read after the MESSAGE_LIST broadcast. Readers can take the raw list or a copy without
 * order-status-change messages. They can also take that copy interleaved with date header strings
 * for a chat view.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.MessageType;
import com.velromex.wowrewards.helper.MessageHelper;
import com.velromex.wowrewards.models.Message;
import com.velromex.wowrewards.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fetch messages from order
 */
public class MessageManager implements MessageHelper.MessageListener {
    public static final String MODE_DASHBOARD = "modeDashboard";
    private static MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    // region fields
    private List<Message> m_messageList = new ArrayList<>();
    // endregion

    // region public functions
    public void fetchMessages(int orderingId,boolean dashboard) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderingId);
        if (dashboard) params.put("mode", "dashboard");

        MessageHelper.getInstance().fetchMessages(orderingId,params,this);

    }
    // endregion

    // region getters

    public List<Message> messageList() {
        return m_messageList;
    }

    public List<Message> messageListWithoutStatus() {
        List<Message> messages = new ArrayList<>();
        for (Message message : m_messageList) {
            if (message.getType() != MessageType.ORDER_STATUS_CHANGE) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Returns a mixed list of String headers and Message objects. A header goes before the first
     * message and before each message whose formatted date differs from the previous one's. If A
     * and B format to the same text and C to another, the result is [header A, A, B, header C, C].
     * An empty message list gives an empty result.
     */
    public List<Object> messageListWithoutStatusWithHeader() {
        List<Object> list = new ArrayList<>();
        Message prev = null;
        for (Message message : messageListWithoutStatus()) {
            final Date thisDate = DateUtils.stringToDateMesssages(message.createdAt());
            if (prev == null) {
                list.add(DateUtils.formattedDateTimeForChat(thisDate));
            } else {
                final Date prevDate = DateUtils.stringToDateMesssages(prev.createdAt());
                if (!DateUtils.formattedDateTimeForChat(thisDate).equals(DateUtils.formattedDateTimeForChat(prevDate))) {
                    list.add(DateUtils.formattedDateTimeForChat(thisDate));
                }
            }
            list.add(message);
            prev = message;
        }


        return list;
    }
    // endregion

    // region MessageListeners
    @Override
    public void onSuccess(List<Message> messageList) {
        // Filled in place with clear and addAll, so a list already returned by messageList sees
        // the new messages.
        m_messageList.clear();
        m_messageList.addAll(messageList);
        Intent intent = new Intent(Consts.MESSAGE_LIST);
        App.context().sendBroadcast(intent);

    }

    @Override
    public void onFailed(String descriptionError) {

    }
    // endregion
}
