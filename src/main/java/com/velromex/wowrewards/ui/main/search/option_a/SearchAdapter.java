/*
 * Lists the categories found by a search, one row per category with its name and a nested
 * horizontal list of its products. Each row's holder owns its own SearchItemAdapter and also acts
 * as that adapter's click listener. A product tap inside a row therefore becomes a pair of
 * category position and product position, which is sent to the SearchItemClickListener. Holders
 * are reused, so categoryPos and the nested products are reset on every bind.
 */
package com.velromex.wowrewards.ui.main.search.option_a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.listener.SearchItemClickListener;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.Product;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter
        extends RecyclerView.Adapter<SearchAdapter.ItemView>  {

    /**
     * Holds copied references; update replaces the contents and redraws every row.
     */
    private List<Category> m_itemList = new ArrayList<>();

    private SearchItemClickListener m_listener;

    private String m_searchText = "";

    public SearchAdapter(List<Category> categoryList, SearchItemClickListener listener) {
        m_itemList.clear();
        m_itemList.addAll(categoryList);
        m_listener = listener;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        // Every holder gets the listener at creation, because the holder, not the adapter,
        // receives the nested product taps.
        ItemView pvh = new ItemView(view, m_listener);
        return pvh;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        Category item = m_itemList.get(position);
        holder.lblCategoryName.setText(item.getName());
        // Reset on every bind so a product tap reports the category now shown, not the one the
        // reused holder showed first.
        holder.categoryPos = position;
        holder.updateProducts(item);
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<Category> categoryList, String searchText) {
        m_searchText = searchText;
        m_itemList.clear();
        m_itemList.addAll(categoryList);
        notifyDataSetChanged();
    }

    public class ItemView extends RecyclerView.ViewHolder implements ItemOnClickListener {
        /**
         * Adapter position of the shown category, sent back together with each product tap.
         */
        int categoryPos;
        TextView lblCategoryName;
        RecyclerView productListView;
        SearchItemAdapter m_adapter;
        /**
         * Starts empty, so the nested adapter shows nothing until updateProducts runs on the first
         * bind.
         */
        List<Product> m_productList = new ArrayList<>();

        SearchItemClickListener m_listener;

        public ItemView(View itemView, SearchItemClickListener listener) {
            super(itemView);
            m_listener = listener;
            lblCategoryName = itemView.findViewById(R.id.lbl_category_name);

            productListView = itemView.findViewById(R.id.product_list_view);
            // Products scroll sideways within each category row.
            productListView.setLayoutManager(new LinearLayoutManager(App.context(), LinearLayoutManager.HORIZONTAL, false));
            m_adapter = new SearchItemAdapter(m_productList, this);
            productListView.setAdapter(m_adapter);
        }

        /**
         * The nested adapter supplies the product's position within this row; with a null listener
         * the tap is dropped.
         */
        public void onClickItem(View v, int position) {
            if(m_listener != null) m_listener.onClickedItem(categoryPos, position);
        }

        public void updateProducts(Category category) {
            // Keeps the category's own list; the nested adapter copies it in through update, which
            // also redraws the row.
            m_productList = category.productList();
            m_adapter.update(m_productList);
        }

    }
}
