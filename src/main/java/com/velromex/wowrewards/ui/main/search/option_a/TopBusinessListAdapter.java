/*
 * Shows businesses as square cells with a header image and a name. Each bind sizes the cell to
 * half of Utils.getScreenWidth() less 20, so two cells fit across the two-column grid
 * SearchFragment gives it. Taps report the adapter position to the listener through one shared
 * onClick.
 */
package com.velromex.wowrewards.ui.main.search.option_a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared over the generic ViewHolder, so onBindViewHolder casts back; onCreateViewHolder only
 * ever makes ItemView, so the cast holds.
 */
public class TopBusinessListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Holds copied references; update replaces them and redraws every cell.
     */
    private List<Business> m_businessList = new ArrayList<>();
    private ItemOnClickListener m_listener;

    public TopBusinessListAdapter(List<Business> categoryList, ItemOnClickListener listener) {
        m_businessList.clear();
        m_businessList.addAll(categoryList);
        m_listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_business, parent, false);
        ItemView pvh = new ItemView(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genHolder, int position) {
        ItemView holder = (ItemView) genHolder;
        ViewGroup.LayoutParams params = genHolder.itemView.getLayoutParams();
        // Width and height get the same value, so cells are square. A screen width of 1080 gives
        // 1080/2-20 = 520, and 1081 also gives 520 because of integer division.
        params.width = Utils.getScreenWidth()/2-20;
        params.height = Utils.getScreenWidth()/2-20;
        // Makes the changed size take effect on a reused view.
        genHolder.itemView.requestLayout();

        Business item = m_businessList.get(position);
        // The header image comes from hearder(), not the logo.
        Glide.with(genHolder.itemView.getContext())
                .load(item.hearder())
                .into(holder.imgHeader);
        holder.lblBusinessName.setText(item.getName());
        // The tag carries the position so the shared onClick can report it.
        holder.itemBusiness.setTag(position);
        holder.itemBusiness.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return m_businessList.size();
    }

    /**
     * Replaces all businesses and redraws every cell.
     */
    public void update(List<Business> businessList) {
        m_businessList.clear();
        m_businessList.addAll(businessList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter position set in onBindViewHolder.
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    public class ItemView extends RecyclerView.ViewHolder
    {
        RelativeLayout itemBusiness;
        ImageView imgHeader;
        TextView lblBusinessName;

        public ItemView(View itemView) {
            super(itemView);
            itemBusiness = itemView.findViewById(R.id.item_business);
            // The header image goes into the view with id img_logo.
            imgHeader = itemView.findViewById(R.id.img_logo);
            lblBusinessName = itemView.findViewById(R.id.lbl_business_name);
        }
    }
}
