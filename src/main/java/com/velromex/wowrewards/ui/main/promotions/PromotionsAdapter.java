/*
 * Lists businesses, each row showing the business name and a nested PromotionItemAdapter of that
 * business's promotion products. A tap on a product travels from PromotionItemAdapter to
 * ItemPromotion.onClickItem, and then to PromotionClickListener.onClickedItem with the business
 * position and the product position. The listener can then look both up in its own lists. Holders
 * are recycled, so each bind resets the name, the nested list and the stored business position.
 */
package com.velromex.wowrewards.ui.main.promotions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.listener.PromotionClickListener;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Product;

import java.util.ArrayList;
import java.util.List;

public class PromotionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Business> m_businessList = new ArrayList<>();
    private PromotionClickListener m_listener;

    public PromotionsAdapter(List<Business> businessList, PromotionClickListener listener) {
        m_businessList.clear();
        m_businessList.addAll(businessList);

        m_listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotions, parent, false);
        // Each holder builds its own nested adapter once, in its constructor, and keeps it when
        // the holder is recycled.
        return new ItemPromotion(view, m_listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Business business = m_businessList.get(position);
        ItemPromotion promotion = (ItemPromotion) holder;
        promotion.lblBusinessName.setText(business.getName());
        promotion.updatePromotions(business);
        // Must be refreshed on every bind because a recycled holder may now show another business,
        // and clicks report whatever value is stored here.
        promotion.businessPos = position;
    }

    @Override
    public int getItemCount() {
        return m_businessList.size();
    }

    public void update(List<Business> businessList) {
        m_businessList.clear();
        m_businessList.addAll(businessList);

        notifyDataSetChanged();
    }

    public class ItemPromotion extends RecyclerView.ViewHolder implements ItemOnClickListener {
        TextView lblBusinessName;
        RecyclerView promotionListView;
        PromotionItemAdapter m_adapter;
        /**
         * Position of the business this holder currently shows, so nested clicks can be reported
         * with both indexes.
         */
        int businessPos;

        private List<Product> m_promotionList = new ArrayList<>();
        PromotionClickListener m_listener;

        public ItemPromotion(View itemView, PromotionClickListener listener) {
            super(itemView);
            m_listener = listener;
            lblBusinessName = itemView.findViewById(R.id.lbl_business_name);
            promotionListView = itemView.findViewById(R.id.promotion_list_view);
            // The nested adapter starts empty because m_promotionList is still empty here; this
            // holder is its click listener and updatePromotions fills it.
            m_adapter = new PromotionItemAdapter(m_promotionList, this);
            promotionListView.setAdapter(m_adapter);
        }

        @Override
        public void onClickItem(View v, int position) {
            // A null listener just drops the click.
            if (m_listener != null) {
                m_listener.onClickedItem(businessPos, position);
            }
        }

        public void updatePromotions(Business business) {
            // The field now refers to the business's own list, while the nested adapter copies its
            // contents in update rather than sharing it.
            m_promotionList = business.promotionList();
            m_adapter.update(m_promotionList);
        }
    }
}
