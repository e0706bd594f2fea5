/*
 * Shows active carts as cards with the business logo, name and a localized total. Unlike the other
 * adapters, it holds the caller's list reference, which update swaps before redrawing all rows.
 * The card and its clear button both report clicks through onClick with the same position, so the
 * ItemOnClickListener tells them apart by the view it receives.
 */
package com.velromex.wowrewards.ui.main.search.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ViewHolder> implements View.OnClickListener {

    ItemOnClickListener m_listener;
    /**
     * Shared with the caller: edits to that list change what the adapter reads, but rows redraw
     * only after a notify call.
     */
    List<CartActive> m_cartList;

    public CartListAdapter(List<CartActive> cartList, ItemOnClickListener listener) {
        m_cartList = cartList;
        m_listener = listener;
    }

    public void update(List<CartActive> cartList) {
        m_cartList = cartList;
        notifyDataSetChanged();
    }

    @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CartActive item = m_cartList.get(position);

        Glide.with(holder.itemView.getContext())
                .load(item.business().logo())
                .into(holder.imgHeader);

        // total() is converted to a double before formatting, then appended after the translated
        // total label and a space.
        holder.lblTotal.setText(LangUtils.getInstance().getString(R.string.lbl_total) + " " + Utils.formatPrice(item.total().doubleValue()));
        holder.lblBusinessName.setText(item.business().getName());

        // Both views carry the row position, so either click maps to the same cart entry.
        holder.itemCard.setTag(position);
        holder.itemCard.setOnClickListener(this);
        holder.btnClear.setTag(position);
        holder.btnClear.setOnClickListener(this);
    }

    @Override public int getItemCount() {
        return m_cartList.size();
    }

    @Override public void onClick(View v) {
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    /**
     * Declared static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item;
        CardView itemCard;
        ImageView imgHeader;
        TextView lblTotal;
        TextView lblBusinessName;
        ImageView btnClear;

        /**
         * Each view is found once when the holder is created and reused across binds.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            item = itemView.findViewById(R.id.item);
            itemCard = itemView.findViewById(R.id.item_card);
            imgHeader = itemView.findViewById(R.id.img_header);
            lblTotal = itemView.findViewById(R.id.lbl_total);
            lblBusinessName = itemView.findViewById(R.id.lbl_business_name);
            btnClear = itemView.findViewById(R.id.btn_clear);
        }
    }
}
