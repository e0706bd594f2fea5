/*
 * Shows a mixed list of search results, where each row has a name, a logo and a section header
 * that can be hidden. The rows are `Item` objects copied into the adapter's own list, first by the
 * constructor and later by `update`. `update` swaps the list and redraws every row. Each row's
 * position is stored as the row view's tag. The adapter is itself the click handler, so a tap
 * reads that tag back and passes the position to the listener given at construction.
 */
package com.velromex.wowrewards.ui.main.search.option_b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.Item;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemView> implements View.OnClickListener {


    public class ItemView extends RecyclerView.ViewHolder {

        RelativeLayout itemRow;
        TextView lblTitle;
        ImageView imgLogo;
        TextView lblName;

        public ItemView(View item) {
            super(item);

            itemRow = (RelativeLayout) item.findViewById(R.id.item_row);
            lblTitle = (TextView) item.findViewById(R.id.lbl_title);
            imgLogo = (ImageView) item.findViewById(R.id.img_logo);
            lblName = (TextView) item.findViewById(R.id.lbl_name);
        }
    }

    /**
     * The adapter's own list; `addAll` copies the element references into it, so later changes to
     * the caller's list are not shown until `update` is called.
     */
    private List<Item> m_itemList = new ArrayList<>();
    private ItemOnClickListener m_listener;

    public SearchAdapter(List<Item> itemList, ItemOnClickListener listener) {

        m_itemList.clear();
        m_itemList.addAll(itemList);

        m_listener = listener;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_row, parent, false);

        ItemView itemView = new ItemView(item);

        return itemView;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {

        Item item = m_itemList.get(position);

        holder.lblName.setText(item.getName());

        Glide.with(holder.itemView.getContext())
                .load(item.logo())
                .into(holder.imgLogo);

        // Open items use the normal text color and closed ones the hint color.
        if (item.isOpen()) {
            holder.lblName.setTextColor(ContextCompat.getColor(App.context(), R.color.text));
        } else {
            holder.lblName.setTextColor(ContextCompat.getColor(App.context(), R.color.hint));
        }

        // A header is shown only for `CATEGORY` and `BUSINESS` items; for example, results typed
        // [CATEGORY, NONE, BUSINESS] show headers on rows 0 and 2 only.
        if (item.type() == Item.CATEGORY) {
            holder.lblTitle.setVisibility(View.VISIBLE);
            holder.lblTitle.setText(R.string.lbl_categories);
        } else if (item.type() == Item.BUSINESS) {
            holder.lblTitle.setVisibility(View.VISIBLE);
            holder.lblTitle.setText(R.string.lbl_businesses);
        } else {
            holder.lblTitle.setVisibility(View.GONE);
        }

        // The bound position travels as the tag and is unboxed in `onClick`; the same adapter
        // instance handles clicks for all rows.
        holder.itemRow.setTag(position);
        holder.itemRow.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    /**
     * Clears the list before copying, so the old and new results never mix; `notifyDataSetChanged`
     * rebinds every visible row.
     */
    public void update(List<Item> itemList) {

        m_itemList.clear();
        m_itemList.addAll(itemList);

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // The tag set in `onBindViewHolder` gives the position the listener receives.
        int position = (int) v.getTag();

        m_listener.onClickItem(v, position);
    }
}
