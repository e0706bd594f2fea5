/*
 * Lists transactions in a RecyclerView, one row per entry showing the date, the signed subtotal,
 * and the brand's name and logo. The adapter keeps its own copy of the list, which the constructor
 * fills and update replaces. The adapter is also the click listener for every row: each bind
 * stores the row position as a view tag, and onClick reads it back and passes it to the supplied
 * ItemOnClickListener.
 */
package com.velromex.wowrewards.ui.main.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Transaction;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ItemView> implements View.OnClickListener {

    private ItemOnClickListener m_listener;
    /**
     * This is an owned copy, so changes to the caller's list show up only after update is called.
     */
    private List<Transaction> m_itemList = new ArrayList<>();

    public RewardAdapter(List<Transaction> list, ItemOnClickListener listener) {
        m_itemList.clear();
        m_itemList.addAll(list);
        m_listener = listener;
    }


    @NonNull @Override public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        return new ItemView(view);
    }

    @Override public void onBindViewHolder(@NonNull ItemView holder, int position) {
        Transaction item = m_itemList.get(position);
        holder.lblDate.setText(DateUtils.formattedDateTime(item.createDate()));

        // Only strictly negative subtotals use the negative format and the danger colour; zero
        // takes the reward branch. For example, -5 gets the danger colour, while 0 and 5 get the
        // reward colour.
        if (item.subTotal() < 0) {
            holder.lblPrice.setText(Utils.negativeFormatPrice(item.subTotal()));
            holder.lblPrice.setTextColor(ContextCompat.getColor(App.context(), R.color.danger));
        } else {
            holder.lblPrice.setText(Utils.formatPrice(item.subTotal()));
            holder.lblPrice.setTextColor(ContextCompat.getColor(App.context(), R.color.reward));
        }

        // Both the logo URL and the name are looked up by the transaction's brand id.
        String logo = Business.businessLogoUrlByBrandId(item.brandId());
        String businessName = Business.businessNameByBrandId(item.brandId());
        holder.lblName.setText(businessName);

        // An empty logo URL skips the Glide load and clears the image.
        if (!logo.equals("")) {
            Glide.with(holder.itemView.getContext()).load(logo).into(holder.imgLogo);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.imgLogo);
            holder.imgLogo.setImageDrawable(null);
        }

        // The tag is reset on every bind because recycled views still carry the position of their
        // previous row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<Transaction> items) {
        m_itemList.clear();
        m_itemList.addAll(items);
        notifyDataSetChanged();
    }


    @Override public void onClick(View view) {
        // Reads back the position stored at bind time.
        int position = (int) view.getTag();
        m_listener.onClickItem(view, position);
    }

    public class ItemView extends RecyclerView.ViewHolder {
        /**
         * Inside ItemView this field hides ViewHolder.itemView, so holder.itemView in
         * onBindViewHolder is this item_view layout, and the tags and clicks attach to it rather
         * than to the inflated root.
         */
        RelativeLayout itemView;
        ImageView imgLogo;
        TextView lblName;
        TextView lblDate;
        TextView lblPrice;

        public ItemView(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(R.id.item_view);
            imgLogo = itemView.findViewById(R.id.img_logo);
            lblName = itemView.findViewById(R.id.lbl_name);
            lblDate = itemView.findViewById(R.id.lbl_date);
            lblPrice = itemView.findViewById(R.id.lbl_price);
        }
    }
}
