/*
 * Shows products as cells with a name, a formatted price and one image. For each product it looks
 * up a business by the product's category id and shows that business's logo, or the product's own
 * logo when none is found. Taps report the adapter position through one shared onClick.
 * SearchFragment uses this adapter as a two-column grid, and SearchAdapter nests one inside each
 * category row.
 */
package com.velromex.wowrewards.ui.main.search.option_a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter
        extends RecyclerView.Adapter<SearchItemAdapter.ItemView>
        implements View.OnClickListener {

    /**
     * Holds copied references; changing the caller's list has no effect until update runs.
     */
    private List<Product> m_itemList = new ArrayList<>();
    private ItemOnClickListener m_listener;

    /**
     * Copies the given products into the adapter's own list.
     */
    public SearchItemAdapter(List<Product> categoryList, ItemOnClickListener listener) {
        m_itemList.clear();
        m_itemList.addAll(categoryList);
        m_listener = listener;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_obj, parent, false);
        ItemView pvh = new ItemView(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        Product item = m_itemList.get(position);

        // Looked up on every bind; null selects the product-logo branch.
        Business business = BusinessManager.getInstance().businessByCategoryId(item.categoryId());

        // Each bind loads exactly one image and clears the other. The business logo goes to
        // imgBusinessLogo when a business is found, otherwise the product logo goes to imgProductLogo.
        if(business != null) {
            Glide.with(holder.itemView.getContext())
                    .load(business.logo())
                    .into(holder.imgBusinessLogo);
            // Holders are reused, so clearing the other image keeps a recycled cell from still
            // showing the image left by an earlier product.
            Glide.with(holder.itemView.getContext()).clear(holder.imgProductLogo);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.imgBusinessLogo);
            Glide.with(holder.itemView.getContext())
                    .load(item.logo())
                    .into(holder.imgProductLogo);
        }
        holder.lblProductName.setText(item.getName());
        // Price text is formatted by Utils.formatPrice.
        holder.lblProductPrice.setText(Utils.formatPrice(item.price()));
        // The position is stored as the tag so the shared onClick can report it.
        holder.itemProduct.setTag(position);
        holder.itemProduct.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    /**
     * Replaces every product and redraws all cells; an empty list shows none.
     */
    public void update(List<Product> productList) {
        m_itemList.clear();
        m_itemList.addAll(productList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter position from the tag set in onBindViewHolder.
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    public class ItemView extends RecyclerView.ViewHolder
    {
        LinearLayout itemProduct;
        ImageView imgBusinessLogo;
        ImageView imgProductLogo;
        TextView lblProductName;
        TextView lblProductPrice;

        public ItemView(View itemView) {
            super(itemView);
            // The layout must contain item_product, since every bind sets its tag and click
            // listener.
            itemProduct = itemView.findViewById(R.id.item_product);
            imgBusinessLogo = itemView.findViewById(R.id.img_business_logo);
            imgProductLogo = itemView.findViewById(R.id.img_product_logo);
            lblProductName = itemView.findViewById(R.id.lbl_product_name);
            lblProductPrice = itemView.findViewById(R.id.lbl_product_price);
        }
    }
}
