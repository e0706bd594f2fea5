/*
 * Shows a list of banner images, loading each banner's image with Glide and reporting taps through
 * OnClickBannerListener. Each bound row stores its adapter position as a view tag, and the adapter
 * itself is the one shared click handler, so onClick turns that tag back into a Banner from the
 * current list.
 */
package com.velromex.wowrewards.ui.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerListAdapter extends RecyclerView.Adapter<BannerListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The constructor keeps the caller's list object itself, while update swaps in a fresh
     * ArrayList copy of the list it is given.
     */
    private List<Banner> banners;
    private final OnClickBannerListener listener;
    private Context context;

    public interface OnClickBannerListener {
        void onClickBanner(Banner banner);
    }

    public BannerListAdapter(List<Banner> banners, Context context, OnClickBannerListener listener) {
        this.banners = banners;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces every row and triggers a full rebind rather than per-item change notifications.
     */
    public void update(List<Banner> banners) {
        this.banners = new ArrayList<>(banners);
        notifyDataSetChanged();
    }

    @Override
    public BannerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bannerpromotion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerListAdapter.ViewHolder holder, int position) {
        Banner banner = banners.get(position);
        Glide.with(context).load(banner.image()).into(holder.itemPromotion);
        // The tag is set on every bind because a recycled row is reused for other positions and
        // must report its current one.
        holder.item.setTag(position);
        holder.item.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The ENTER and EXIT callbacks bracket the handler, and the finally block makes EXIT run
        // even if the listener throws.
        Callback.onClick_ENTER(view);
        try {
            // The tag holds the adapter position from the last bind and is used directly as an
            // index into banners.
            int pos = (Integer) view.getTag();
            Banner banner = banners.get(pos);
            listener.onClickBanner(banner);
        } finally {
            Callback.onClick_EXIT();
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout item;
        ImageView itemPromotion;

        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            itemPromotion = view.findViewById(R.id.item_promotion);
        }
    }

}
