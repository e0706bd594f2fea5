/*
 * RecyclerView adapter that shows each Benefit as an image tile with an applied badge and reports
 * taps to an OnClickBenefitListener. Each bound row stores its position as a tag. The adapter
 * serves as the one click listener for every row and uses that tag to hand back the tapped
 * Benefit.
 */
package com.velromex.wowrewards.ui.main.home.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Benefit;
import com.velromex.wowrewards.utils.Session;

import java.util.List;

public class BenefitListAdapter extends RecyclerView.Adapter<BenefitListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Holds the list reference passed in; the adapter itself never adds to or removes from it.
     */
    private List<Benefit> benefits;
    private final OnClickBenefitListener listener;
    private Context context;


    public BenefitListAdapter(List<Benefit> benefits, Context context, OnClickBenefitListener listener) {
        this.benefits = benefits;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_couponpromotion, parent, false);
        return new BenefitListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Benefit benefit = benefits.get(position);
        boolean showBenefitApplied = false;
        Glide.with(context).load(benefit.image()).into(holder.itemPromotion);
        holder.item.setTag(position);
        holder.item.setOnClickListener(this);

        // A benefit counts as applied when it is flagged applied or when it matches the session's
        // applied benefit on both externalId and folioCoupon. BenefitActivity uses the same rule
        // to disable its apply button.
        if(benefit.applied()) {
            showBenefitApplied = true;
        } else {
            Benefit benefitApplied = Session.getInstance().getBenefitApplied();
            if (benefitApplied != null) {
                if(benefit.externalId().equals(benefitApplied.externalId()) && benefit.folioCoupon().equals(benefitApplied.folioCoupon())) {
                    showBenefitApplied = true;
                }
            }
        }
        // Both branches set visibility because rows are recycled. Otherwise a badge left visible
        // from an earlier benefit would carry over to this one.
        if(showBenefitApplied){
            holder.viewBenefitApplied.setVisibility(View.VISIBLE);
        }else{
            holder.viewBenefitApplied.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the last bind, so the tapped Benefit is read from the
        // list at that index.
        int position = (int) v.getTag();
        listener.onClickBenefit(benefits.get(position));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout item;
        ImageView itemPromotion;
        TextView lblDP;
        TextView viewBenefitApplied;

        public ViewHolder(View itemView) {
            super(itemView);

            item = (RelativeLayout) itemView.findViewById(R.id.item);
            itemPromotion = (ImageView) itemView.findViewById(R.id.item_promotion);
            lblDP = (TextView)itemView.findViewById(R.id.txt_dp);
            viewBenefitApplied = itemView.findViewById(R.id.view_benefit_applied);

        }
    }

    public interface OnClickBenefitListener{
        void onClickBenefit(Benefit benefit);
    }
}
