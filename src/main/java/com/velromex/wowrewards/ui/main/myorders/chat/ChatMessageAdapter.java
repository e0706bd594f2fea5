/*
 * Binds a mixed list of day header strings and Message objects to a RecyclerView. Non-Message
 * items become header rows, the signed-in user's messages use the right-hand layout, and everyone
 * else's use the left-hand one. onBindViewHolder fills date headers, status-change notices, text
 * messages and image messages. The adapter keeps its own copy of the data, and update() replaces
 * it wholesale.
 */
package com.velromex.wowrewards.ui.main.myorders.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Level;
import com.velromex.wowrewards.constants.MessageType;
import com.velromex.wowrewards.models.Message;
import com.velromex.wowrewards.models.OrderStatus;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ItemView> {

    /**
     * View type codes. HEADER is -1, so it cannot clash with the two message layouts.
     */
    private static int CURRENT_USER = 0;
    private static int OTHER = 1;
    private static int HEADER = -1;

    /**
     * A private copy, so edits to the caller's list only show after update().
     */
    private List<Object> m_itemList = new ArrayList<>();

    public ChatMessageAdapter(List<Object> data) {
        m_itemList.clear();
        m_itemList.addAll(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-Message entry counts as a header. onBindViewHolder casts it to String, so only
        // strings may be mixed in.
        if (!(m_itemList.get(position) instanceof Message)) {
            return HEADER;
        }
        // Plain int comparison. For example, authorId 42 with current user id 42 gives
        // CURRENT_USER and the right-hand layout.
        if (((Message)m_itemList.get(position)).authorId() == AppInfo.getInstance().user().getId()) {
            return CURRENT_USER;
        } else {
            return OTHER;
        }
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == HEADER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_header_datet, parent, false);
        }
        else if (viewType == CURRENT_USER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_right, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_left, parent, false);
        }

        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        if(!(m_itemList.get(position) instanceof Message)){
            String day = (String) m_itemList.get(position);
            holder.lblDate.setText(day);
        }
        else {
            Message item = (Message) m_itemList.get(position);
            int customerUserId = item.authorId();
            int currentUserId = AppInfo.getInstance().user().getId();
            if (item.getType() == MessageType.ORDER_STATUS_CHANGE) {
                holder.lblMessage.setVisibility(View.VISIBLE);
                holder.imgView.setVisibility(View.GONE);
                String msg;
                // A status of "driver_id" marks a driver assignment and gets a fixed sentence. Any
                // other value is used as the changed field's name, and its old and new codes
                // become string resources through OrderStatus. The result reads like "Order status
                // changed from A to B."
                if (item.orderStatus().equals("driver_id")) {
                    msg = "Driver was assigned as driver.";
                } else {
                    int vOldStatus = OrderStatus.from(item.oldStatus()).statusText(false);
                    int vNewStatus = OrderStatus.from(item.newStatus()).statusText(false);
                    String oldStatus = App.context().getString(vOldStatus);
                    String newStatus = App.context().getString(vNewStatus);
                    msg = "Order " + item.orderStatus() + " changed from " + oldStatus + " to " + newStatus + ".";
                }

                holder.lblName.setVisibility(View.GONE);
                holder.lblMessage.setText(msg);
                holder.lblDate.setText(DateUtils.formattedDatetimeToTime(item.createdAt()));

            } else {
                if (item.getType() == MessageType.COMMENTS) {
                    holder.lblName.setVisibility(View.GONE);
                    holder.lblMessage.setVisibility(View.VISIBLE);
                    holder.imgView.setVisibility(View.GONE);
                    // The author's level text is appended only to other people's names; own
                    // messages keep the bare name. The name label is hidden just above, so this
                    // text shows only if its visibility changes.
                    String author = customerUserId == currentUserId ? item.authorName() : item.authorName() + Level.levelString(item.authorLevel());
                    holder.lblName.setText(author);
                    holder.lblMessage.setText(item.comment());
                    holder.lblDate.setText(DateUtils.formattedDatetimeToTime(item.createdAt()));
                } else if (item.getType() == MessageType.IMAGES) {
                    holder.lblName.setVisibility(View.GONE);
                    holder.lblMessage.setVisibility(View.GONE);
                    holder.imgView.setVisibility(View.VISIBLE);
                    String author = customerUserId == currentUserId ? item.authorName() : item.authorName() + Level.levelString(item.authorLevel());
                    holder.lblName.setText(author);
                    holder.lblDate.setText(DateUtils.formattedDatetimeToTime(item.createdAt()));
                    // The source may be a URL or, for messages sent from ChatActivity, a Base64
                    // data URI.
                    Glide.with(holder.imgView.getContext()).load(item.source()).into(holder.imgView);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    /**
     * Replaces the whole list and redraws every row. No per-item change events are sent, so no
     * item animations run.
     */
    public void update(List<Object> data) {
        m_itemList.clear();
        m_itemList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up views for all three layouts. An id missing from the inflated layout gives a null
     * field, and header rows use only lblDate.
     */
    public class ItemView extends RecyclerView.ViewHolder {

        TextView lblName, lblMessage, lblDate;
        ImageView imgView;

        public ItemView(View view) {
            super(view);

            lblName = view.findViewById(R.id.lbl_name);
            lblMessage = view.findViewById(R.id.lbl_message);
            imgView = view.findViewById(R.id.img_view);
            lblDate = view.findViewById(R.id.lbl_date);
        }
    }
}
