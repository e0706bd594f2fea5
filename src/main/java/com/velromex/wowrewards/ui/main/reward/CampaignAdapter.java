/*
 * Shows the user's loyalty campaigns in two row layouts, chosen by whether a campaign's brand id
 * equals Config.VIPS_BRAND_ID. Regular rows show the business logo and name looked up by brand id,
 * a purchase count, a progress bar, one marker per behavior and a validity line. The VIPS row is
 * built entirely from the user's profile fields as a five-visit window with a discount label per
 * visit. Only regular rows are clickable: the adapter's onClick passes the tapped Campaign to
 * CampaignOnClickListener. The list is the adapter's own, replaced by update.
 */
package com.velromex.wowrewards.ui.main.reward;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.WowProfileFields;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.CampaignUtils;
import com.velromex.wowrewards.utils.ExtensionsKt;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Final and owned: update clears and refills it, so the caller's list object is never held.
     */
    private final List<Campaign> m_itemList = new ArrayList<>();
    private final CampaignOnClickListener m_listener;

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static int VIEW_OTHERS = 0;
    public static int VIEW_VIPS = 1;

    public CampaignAdapter(List<Campaign> itemList, CampaignOnClickListener listener) {
        this.m_itemList.clear();
        this.m_itemList.addAll(itemList);
        this.m_listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per item, so a VIPS campaign can sit anywhere in the list.
        if (m_itemList.get(position).brandId() == Config.VIPS_BRAND_ID) {
            return VIEW_VIPS;
        } else {
            return VIEW_OTHERS;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_OTHERS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign, parent, false);
            return new OtherItemView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loyalty_vips, parent, false);
            return new VipsItemView(view);
        }
    }

    /**
     * Binds regular rows from the Campaign itself, but binds the VIPS row from the logged-in
     * user's profile fields instead of the item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Campaign item = m_itemList.get(position);

        if (holder instanceof OtherItemView) {
            OtherItemView otherItemView = (OtherItemView) holder;
            // Logo and name are not carried by the campaign; Business resolves them from the brand
            // id.
            String logo = Business.businessLogoUrlByBrandId(item.brandId());
            String name = Business.businessNameByBrandId(item.brandId());

            Glide.with(otherItemView.itemView.getContext()).load(logo).into(otherItemView.businessImage);
            otherItemView.businessName.setText(Utils.textCapWords(name));
            otherItemView.purchasesStatus.setText(App.context().getString(R.string.current_count_purchases,
                    item.currentCountCampaign(), item.totalCountCampaign()));

            /////////////SeekBar behavior /////////////////////////
            CampaignUtils.setProgressToBar(otherItemView.seekBar, item);
            // FOR PUT rewards diamonds

            otherItemView.containerDiamonds.removeAllViews();
            // The marker container was emptied just above, so a recycled holder shows only this
            // campaign's markers: one per behavior, labelled with its totalCount.
            for (Behavior behaviors : item.behaviorsList()) {

                // Inflated without a parent, so layout params are set by hand below; weight 1
                // makes the markers share the width equally.
                RelativeLayout diamonds = (RelativeLayout) View.inflate(App.context(), R.layout.item_reward_diamond, null);
                TextView title_diamonds = (TextView) diamonds.findViewById(R.id.total_count);
                title_diamonds.setText(String.valueOf(behaviors.totalCount()));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                params.weight = 1.0f;
                diamonds.setLayoutParams(params);
                otherItemView.containerDiamonds.addView(diamonds);
            }//for finish
            // Tags the inner container_product_details view, which this holder's itemView field
            // refers to, rather than the root view; onClick reads the position from that tag.
            otherItemView.itemView.setTag(position);
            otherItemView.itemView.setOnClickListener(this);

            // Validity label keyed by the first three letters of the current behavior
            String categoryName = item.currentBehaviorName().substring(0, 3);
            String label =  AppInfo.getInstance().wowUser().profileFields().validityCasual(categoryName);
            // An empty label hides the line; otherwise it is made VISIBLE again, because a
            // recycled holder may have been hidden by an earlier bind.
            if(label.isEmpty()){
                otherItemView.validTo.setVisibility(View.GONE);
            } else {
                otherItemView.validTo.setVisibility(View.VISIBLE);
                otherItemView.validTo.setText(App.context().getString(R.string.loyalty_vips_valid_to, label));
            }
        } else {
            VipsItemView vipsItemView = (VipsItemView) holder;
            WowProfileFields wowProfileFields = AppInfo.getInstance().wowUser().profileFields();
            // Every part of the VIPS row depends on the profile fields, and nothing is bound when
            // they are null.
            if (wowProfileFields != null) {
                String logo = "https://cdn.example/logos/backgroundClubVips.png";
                Glide.with(vipsItemView.itemView.getContext()).load(logo).into(vipsItemView.headerImage);

                // The date is shown only when the text is neither empty nor the literal "null";
                // otherwise the line is hidden.
                if(!wowProfileFields.effectiveDateVips().isEmpty() && !wowProfileFields.effectiveDateVips().equals("null")){
                    String label = App.context().getString(R.string.loyalty_vips_valid_to, ExtensionsKt.convertDate(wowProfileFields.effectiveDateVips()));
                    vipsItemView.validTo.setText(label);
                }else{
                    vipsItemView.validTo.setVisibility(View.GONE);
                }

                Log.d("VIPS:INFO", String.valueOf(wowProfileFields.visitsVips()));

                // Rounds the visit count down to a multiple of five to make a five-visit window,
                // so 7 visits gives min 5 and max 10, 10 gives 10 to 15, and 0 gives 0 to 5.
                int max = (wowProfileFields.visitsVips() / 5) *5;
                int min = max;
                max = max+5;

                vipsItemView.seekBar.setMax(max);
                // SeekBar.setMin exists only from API 26, so older devices get no minimum and min
                // is set as progress, then replaced at the next step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vipsItemView.seekBar.setMin(min);
                } else {
                    vipsItemView.seekBar.setProgress(min);
                }

                // Progress points at the next visit, one past the count, so 7 visits puts it at 8
                // on a 5 to 10 bar.
                vipsItemView.seekBar.setProgress(wowProfileFields.visitsVips() + 1);
                if(wowProfileFields.visitsVips() == 0){
                    vipsItemView.seekBar.setProgress(1);
                }

                // Cleared first so rebinding a recycled holder does not pile up markers.
                vipsItemView.containerDiamonds.removeAllViews();

                // Exactly five markers, numbered min+1 to max, so 7 visits shows Visita 6 to
                // Visita 10.
                for(int index = min+1; index <= max; index++){
                    ConstraintLayout visit = (ConstraintLayout) View.inflate(App.context(), R.layout.item_visit_vips, null);
                    TextView label = (TextView) visit.findViewById(R.id.item_vips_percent);

                    // Every fifth visit shows 50%; other visits show 20% once the next visit is
                    // above 10, else 10%, so with 12 visits markers 11 to 14 show 20% and 15 shows
                    // 50%.
                    if(index%5 == 0) {
                        label.setText("50%");
                    }else if(wowProfileFields.visitsVips() + 1 > 10){
                        label.setText("20%");
                    }else{
                        label.setText("10%");
                    }

                    // Only the marker for the next visit is enabled, for example Visita 8 when 7
                    // visits are recorded, and Visita 1 when there are none.
                    if(index == 1 && wowProfileFields.visitsVips() == 0){
                        label.setBackgroundResource(R.drawable.item_visit_vips_enable);
                    }else if(index == wowProfileFields.visitsVips()+1){
                        label.setBackgroundResource(R.drawable.item_visit_vips_enable);
                    }else{
                        label.setBackgroundResource(R.drawable.item_visit_vips_disable);
                    }

                    TextView title_diamonds = (TextView) visit.findViewById(R.id.item_vips_label);
                    title_diamonds.setText("Visita " + index);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    params.weight = 1.0f;
                    visit.setLayoutParams(params);
                    vipsItemView.containerDiamonds.addView(visit);
                }//for finish
            }
        }
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<Campaign> itemList) {
        this.m_itemList.clear();
        this.m_itemList.addAll(itemList);

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder, and the Campaign is read from
        // the current list.
        int position = (int) v.getTag();
        m_listener.onClickCampaign(v, m_itemList.get(position));
    }

    public static class OtherItemView extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView, pointing at the inner
         * container_product_details view instead of the row root.
         */
        RelativeLayout itemView;
        ImageView businessImage;
        TextView businessName;
        TextView purchasesStatus;
        SeekBar seekBar;
        LinearLayout containerDiamonds;
        TextView validTo;

        public OtherItemView(View itemView) {
            super(itemView);

            this.itemView = itemView.findViewById(R.id.container_product_details);
            businessImage = itemView.findViewById(R.id.business_image);
            businessName = itemView.findViewById(R.id.business_name);
            purchasesStatus = itemView.findViewById(R.id.purchases_status);
            seekBar = itemView.findViewById(R.id.seek_bar);
            containerDiamonds = itemView.findViewById(R.id.container_diamonds);
            validTo = itemView.findViewById(R.id.valid_to);

            // Consuming every touch makes the bar display-only, so the user cannot drag it.
            seekBar.setOnTouchListener((v, event) -> true);
        }
    }

    public static class VipsItemView extends RecyclerView.ViewHolder {
        /**
         * Like OtherItemView, shadows the base itemView with the inner container_product_details
         * card.
         */
        CardView itemView;
        ImageView headerImage;
        SeekBar seekBar;
        LinearLayout containerDiamonds;
        View seekBarContainer;
        TextView validTo;

        public VipsItemView(View itemView) {
            super(itemView);

            this.itemView = itemView.findViewById(R.id.container_product_details);
            headerImage = itemView.findViewById(R.id.header_image);
            seekBar = itemView.findViewById(R.id.seek_bar);
            containerDiamonds = itemView.findViewById(R.id.container_diamonds);
            seekBarContainer = itemView.findViewById(R.id.container_seek_bar);
            validTo = itemView.findViewById(R.id.valid_to);

            // Consuming every touch makes the bar display-only, as on regular rows.
            seekBar.setOnTouchListener((v, event) -> true);
        }
    }

    /**
     * Receives the tapped view and its Campaign from regular rows only.
     */
    public interface CampaignOnClickListener {
        public void onClickCampaign(View view, Campaign item);
    }
}
