/*
 * Shows one image per product in a list row, loading each product's logo with Glide, and reports
 * taps to an ItemOnClickListener together with the tapped row's position. The adapter keeps its
 * own list, filled in the constructor and refilled by update. Changes the caller makes to its list
 * afterwards are not seen until update is called again.
 */
package com.velromex.wowrewards.ui.main.promotions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PromotionItemAdapter extends RecyclerView.Adapter<PromotionItemAdapter.ItemView> implements View.OnClickListener {
    /**
     * Cleared and refilled rather than reassigned, so the adapter never holds the caller's list
     * object, only the same Product references.
     */
    private List<Product> m_itemList = new ArrayList<>();
    private ItemOnClickListener m_listener;

    public PromotionItemAdapter(List<Product> itemList, ItemOnClickListener listener) {
        this.m_itemList.clear();
        this.m_itemList.addAll(itemList);
        this.m_listener = listener;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        // Image loading is skipped for a position past the list end, but the tag and click
        // listener below are still set.
        if(position < m_itemList.size()) {
            Product item = m_itemList.get(position);
            Glide.with(holder.itemView.getContext()).load(item.logo()).into(holder.itemPromotion);
        }
        // The position is kept as the view's tag because one handler, the adapter itself, serves
        // every row and reads it back in onClick.
        holder.itemPromotion.setTag(position);
        holder.itemPromotion.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<Product> itemList) {
        this.m_itemList.clear();
        this.m_itemList.addAll(itemList);

        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The Integer tag set in onBindViewHolder is unboxed here to find the row.
        int position = (int)v.getTag();
        m_listener.onClickItem(v, position);
    }


    public class ItemView extends RecyclerView.ViewHolder {
        RoundedImageView itemPromotion;

        public ItemView(View itemView) {
            super(itemView);

            itemPromotion = itemView.findViewById(R.id.item_promotion);
        }
    }
}
