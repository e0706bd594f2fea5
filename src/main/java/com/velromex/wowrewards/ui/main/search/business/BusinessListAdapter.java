/*
 * Binds businesses to item_business rows showing a header image, the name, the delivery fee, and
 * either the opening time or a closed label. The constructor copies the given list. Each bind
 * stores the position as a tag on the row layout, and the adapter's own onClick passes that
 * position to the ItemOnClickListener.
 */
package com.velromex.wowrewards.ui.main.search.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BusinessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Filled once by the constructor; no method here replaces it, so the rows stay fixed for the
     * adapter's life.
     */
    private List<Business> m_businessList = new ArrayList<>();

    ItemOnClickListener m_listener;

    public BusinessListAdapter(List<Business> businessList, ItemOnClickListener listener) {
        m_businessList.clear();
        m_businessList.addAll(businessList);
        m_listener = listener;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business, parent, false);
        return new BusinessView(view);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Business item = m_businessList.get(position);

        // The cast holds because onCreateViewHolder only ever creates a BusinessView.
        BusinessView businessView = (BusinessView) holder;
        Glide.with(holder.itemView.getContext()).load(item.hearder()).into(businessView.imgHeader);
        businessView.lblBusinessName.setText(item.getName());
        // The categories label is not bound in the item layout
        if (businessView.lblCategories != null) {
            businessView.lblCategories.setText(item.categoryNames());
        }
        // The fee uses Utils.formatPrice, the same formatter used for transaction and cart
        // amounts.
        businessView.deliveryFee.setText(Utils.formatPrice(item.deliveryPrice()));

        // Open businesses show their openTime text; closed ones show the lbl_closed string
        // resource instead.
        if (item.isOpen()) {
            businessView.time.setText(item.openTime());
        } else {
            businessView.time.setText(R.string.lbl_closed);
        }

        item.score();

        // Rebinding resets the tag, so a recycled row reports its new position.
        businessView.itemBusiness.setTag(position);
        businessView.itemBusiness.setOnClickListener(this);
    }

    @Override public int getItemCount() {
        return m_businessList.size();
    }

    @Override public void onClick(View v) {
        // The tag holds the adapter position set in onBindViewHolder.
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    public class BusinessView extends RecyclerView.ViewHolder {

        LinearLayout itemBusiness;
        ImageView imgHeader;
        TextView lblBusinessName;
        TextView lblCategories;
        TextView time;
        TextView deliveryFee;
        List<ImageView> starList = new ArrayList<>();

        /**
         * Looks up the row's views once, so each bind reuses them instead of searching the view
         * tree again.
         */
        public BusinessView(@NonNull View itemView) {
            super(itemView);

            itemBusiness = itemView.findViewById(R.id.item_business);
            imgHeader = itemView.findViewById(R.id.img_header);
            lblBusinessName = itemView.findViewById(R.id.lbl_business_name);

            time = itemView.findViewById(R.id.time);
            deliveryFee = itemView.findViewById(R.id.lbl_delivery_fee);
        }
    }
}
