/*
 * Shows a list whose first cell is a fixed title cell, followed by one cell per category with its
 * logo and name. Position 0 maps to no category, so each category sits one slot after its list
 * index: getItemCount adds one and onBindViewHolder reads index position-1. Taps on any cell,
 * including the title, go through the single onClick handler. That handler passes the adapter
 * position to the listener, and the caller subtracts one to find the category.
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
import com.velromex.wowrewards.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter
        extends RecyclerView.Adapter<CategoryListAdapter.ItemView>
        implements View.OnClickListener {

    /**
     * View type for position 0 only; onCreateViewHolder inflates the title layout for it.
     */
    private static int VIEW_TEXT = 1;
    /**
     * View type for every later position, each of which holds a category.
     */
    private static int VIEW_CATEGORY = 2;

    /**
     * The adapter's own list: the constructor and update copy references into it, so changes to
     * the caller's list don't show until update runs.
     */
    private List<Category> m_itemList = new ArrayList<>();
    private ItemOnClickListener m_listener;

    public CategoryListAdapter(List<Category> categoryList, ItemOnClickListener listener) {
        m_itemList.clear();
        m_itemList.addAll(categoryList);
        m_listener = listener;
    }

    /**
     * With three categories, position 0 gets VIEW_TEXT and positions 1 to 3 get VIEW_CATEGORY.
     */
    public int getItemViewType(int position) {
        if(position == 0) return VIEW_TEXT;
        return VIEW_CATEGORY;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType== VIEW_TEXT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_logo_title, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_category, parent, false);
        }
        ItemView pvh = new ItemView(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        // The title cell has no category, so its image and name are left unbound; for example,
        // position 3 shows list index 2.
        if(position > 0) {
            Category item = m_itemList.get(position-1);
            Glide.with(holder.itemView.getContext())
                    .load(item.logo())
                    .into(holder.imgLogo);
            holder.lblCategoryName.setText(item.getName());
        }
        // The position is kept as the tag so the shared onClick can read it; the title cell also
        // gets one, so tapping it reports 0.
        holder.itemLogo.setTag(position);
        holder.itemLogo.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // One extra for the title cell, so an empty category list still shows that one cell.
        return m_itemList.size()+1;
    }

    public void update(List<Category> categoryList) {
        m_itemList.clear();
        m_itemList.addAll(categoryList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // This is the adapter position from onBindViewHolder, not the list index.
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    public class ItemView extends RecyclerView.ViewHolder
    {
        RelativeLayout itemLogo;
        ImageView imgLogo;
        TextView lblCategoryName;

        public ItemView(View itemView) {
            super(itemView);
            // Both layouts must contain item_logo, since onBindViewHolder sets its tag and
            // listener for every position.
            itemLogo = itemView.findViewById(R.id.item_logo);
            imgLogo = itemView.findViewById(R.id.img_logo);
            lblCategoryName = itemView.findViewById(R.id.lbl_category_name);
        }
    }
}
