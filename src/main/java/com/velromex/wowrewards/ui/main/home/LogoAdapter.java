/*
 * Renders a list of Logo models behind a fixed title row, so adapter position p shows list item p
 * - 1 and there is one more row than there are logos. Each logo row loads its image through Glide
 * from the URL that Utils.logoImg builds, and shows the display name that brandName picks. A tap
 * stores the tapped position in row_index, rebinds every row so the selection check runs again,
 * and then passes the tap to the ItemOnClickListener. The position it passes is the adapter
 * position, which still includes the title offset.
 */
package com.velromex.wowrewards.ui.main.home;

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
import com.velromex.wowrewards.models.Logo;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.ItemView> implements View.OnClickListener {
    private static int VIEW_TEXT = 1;
    private static int VIEW_NEW = 2;
    private static int VIEW_GUEST = 3;
    /**
     * Static, so it is shared by every LogoAdapter instance. Each constructor sets it to VIEW_NEW,
     * and getItemViewType returns it for every row after the title.
     */
    private static int VIEW;
    private List<Logo> m_itemList = new ArrayList<Logo>();
    /**
     * Adapter position of the selected row. It starts at 0, so the title position counts as
     * selected until the first tap.
     */
    int row_index = 0;
    private String brand = "";

    private ItemOnClickListener m_listener;

    public LogoAdapter(List<Logo> itemList, ItemOnClickListener listener) {

        m_itemList.clear();
        m_itemList.addAll(itemList);
        m_listener = listener;
        VIEW = VIEW_NEW;
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is the title; logos follow it
        if (position == 0) {
            return VIEW_TEXT;
        } else {
            return VIEW;
        }
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder;
        // After construction VIEW is VIEW_NEW, so logo rows inflate item_homelogo. The final
        // branch handles any other type.
        if (viewType == VIEW_NEW) {
            holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homelogo, parent, false);
        } else if (viewType == VIEW_TEXT) {
            holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_title, parent, false);
        } else {
            holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo, parent, false);
        }


        return new ItemView(holder);
    }

    @Override
    public void onBindViewHolder(ItemView holder, final int position) {

        if (position > 0) {
            // Subtract one to skip the title row. With three logos there are four rows, and
            // position 2 binds m_itemList index 1.
            Logo model = m_itemList.get(position - 1);
            Glide.with(holder.itemView.getContext()).load(Utils.logoImg(model.logo(),
                    model.logoName(), model.getId())).into(holder.imgLogo);
            holder.txtviewLogo.setText(brandName(model.logoName()));
        }

        holder.itemLogo.setTag(position);
        holder.itemLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time. notifyDataSetChanged rebinds every
                // row so each one re-runs the row_index check below. The listener then gets the
                // adapter position, so the matching list index is position - 1.
                row_index = position;
                notifyDataSetChanged();
                m_listener.onClickItem(view, position);
            }
        });
        if (row_index == position) {
            holder.itemLogo.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }


    }


    @Override
    public int getItemCount() {
        // The extra row is the title, so an empty list still yields one row.
        return m_itemList.size() + 1;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen until
     * update is called again.
     */
    public void update(List<Logo> itemList) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Returns the display name for the first key found in the name, checking keys in this order
     * and case-sensitively. A name holding two keys gets the earlier one, and a name matching none
     * comes back unchanged. It also overwrites the brand field as a side effect. A null name
     * throws on contains.
     */
    private String brandName(String name) {
        brand = name;
        if (name.contains("VIPS")) {
            brand = "Vips";
        } else if (name.contains("BURGER")) {
            brand = "Burger King";
        } else if (name.contains("STARBUCKS")) {
            brand = "Starbucks";
        } else if (name.contains("ITALIANNIS")) {
            brand = "Italiannis";
        } else if (name.contains("P.F.")) {
            brand = "P.F. Changs";
        } else if (name.contains("CHILIS")) {
            brand = "Chilis";
        } else if (name.contains("THE")) {
            brand = "The Cheesecake Factory";
        } else if (name.contains("El")) {
            brand = "El Portón";
        } else if (name.contains("JUST")) {
            brand = "It's Just Wings";
        } else if (name.contains("LA CASA")) {
            brand = "La Casa del Comal";
        }
        return brand;
    }

    @Override
    public void onClick(View v) {
        // Reads the position stored as the view's tag. The cast assumes that tag is an Integer.
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    public class ItemView extends RecyclerView.ViewHolder {

        RelativeLayout itemLogo;
        ImageView imgLogo;
        TextView txtviewLogo;

        public ItemView(View itemView) {
            super(itemView);

            itemLogo = (RelativeLayout) itemView.findViewById(R.id.item_logo);
            imgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
            txtviewLogo = (TextView) itemView.findViewById(R.id.txtview_logo);


        }




    }
}
