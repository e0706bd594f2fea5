/*
 * Shows coupon images loaded with Glide, falling back to img_empty when a load fails, and reports
 * the tapped Coupon to an OnCouponItemListener. The constructor keeps the caller's list object
 * itself, while update swaps in a new copy. Before an update, the caller's changes to its list
 * show here; after it, they no longer do.
 */
package com.velromex.wowrewards.ui.main.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponItemView> {

    /**
     * Replaced whole by update, so it is shared with the caller only until the first update.
     */
    private List<Coupon> couponList;

    private OnCouponItemListener callback;

    public CouponAdapter(List<Coupon> couponList, OnCouponItemListener callback) {
        this.couponList = couponList;
        this.callback = callback;
    }

    @Override
    public CouponItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_couponpromotion, parent, false);
        return new CouponItemView(view);
    }

    @Override
    public void onBindViewHolder(CouponItemView holder, int position) {
        Coupon item = couponList.get(position);
        // img_empty is shown whenever the coupon image cannot be loaded.
        Glide.with(holder.itemView.getContext()).load(item.cuponImage()).error(R.drawable.img_empty).into(holder.itemPromotion);
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    public void update(List<Coupon> itemList) {
        // Takes a copy so the adapter no longer shares the caller's list.
        this.couponList = new ArrayList<>(itemList);
        notifyDataSetChanged();
    }

    public interface OnCouponItemListener {
        void onItemClicked(Coupon item);
    }

    public class CouponItemView extends RecyclerView.ViewHolder {
        RelativeLayout item;
        ImageView itemPromotion;
        TextView lblDP;

        public CouponItemView(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            itemPromotion = itemView.findViewById(R.id.item_promotion);
            lblDP = itemView.findViewById(R.id.txt_dp);

            // Set once per holder; the coupon is looked up from the holder's adapter position at
            // click time, so it follows whatever item the holder was last bound to.
            itemView.setOnClickListener(v -> callback.onItemClicked(couponList.get(getAdapterPosition())));
        }
    }
}
