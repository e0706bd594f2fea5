/*
 * Shows category tiles, each with a title and a logo loaded by Glide. The adapter works like the
 * search result adapter: it keeps a private copy of the list, `update` swaps that list and redraws
 * everything, and a tap passes the bound position to the listener. The tap target is the mask view
 * laid over each tile, not the whole row.
 */
package com.velromex.wowrewards.ui.main.search.option_b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.Category;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.ItemView> implements View.OnClickListener {


    public class ItemView extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView title;
        View btnMask;

        public ItemView(View item) {
            super(item);

            logo = (ImageView) item.findViewById(R.id.logo);
            title = (TextView) item.findViewById(R.id.title);
            btnMask = item.findViewById(R.id.btn_mask);
        }
    }

    /**
     * Own copy of the categories; the caller's list is copied in by the constructor and `update`.
     */
    private List<Category> m_itemList = new ArrayList<>();
    private ItemOnClickListener m_listener;

    public SearchCategoryAdapter(List<Category> itemList, ItemOnClickListener listener) {

        m_itemList.clear();
        m_itemList.addAll(itemList);

        m_listener = listener;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_category_b, parent, false);

        ItemView itemView = new ItemView(item);

        return itemView;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {

        Category item = m_itemList.get(position);

        holder.title.setText(item.getName());

        Glide.with(holder.itemView.getContext())
                .load(item.logo())
                .into(holder.logo);

        // Only the mask view is clickable, and its tag holds the position read back in `onClick`.
        holder.btnMask.setTag(position);
        holder.btnMask.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    /**
     * Replaces all contents and rebinds every visible tile.
     */
    public void update(List<Category> itemList) {

        m_itemList.clear();
        m_itemList.addAll(itemList);

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // The position refers to this adapter's list, which the listener must index the same way.
        int position = (int) v.getTag();

        m_listener.onClickItem(v, position);
    }
}
