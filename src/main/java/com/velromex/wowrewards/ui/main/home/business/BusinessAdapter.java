/*
 * RecyclerView adapter listing Products with name, description, formatted price, logo and a badge
 * counting that product in the cart. It copies the given list into its own, and update replaces
 * the contents and redraws every row. Taps go to an ItemOnClickListener with the row position read
 * from a tag. Config.IS_ONLINECART decides where the count comes from: the online cart of the
 * session business, or the session's local cart.
 */
package com.velromex.wowrewards.ui.main.home.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements  View.OnClickListener {

    /**
     * This is the adapter's own copy, so changes to the caller's list show only after update is
     * called.
     */
    private List<Product> m_itemList     = new ArrayList<>();
    private ItemOnClickListener m_listener;

    public BusinessAdapter(List<Product> itemList, ItemOnClickListener listener) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        m_listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view    = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ItemView(view);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row layout, so every position reports type 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemView itemView = (ItemView) holder;
        Product product = m_itemList.get(position);

        ((ItemView) holder).lblName.setText(product.getName());
        ((ItemView) holder).lblDescription.setText(product.description());
        ((ItemView) holder).lblPrice.setText(Utils.formatPrice(product.price()));

        // A failed load shows img_empty. When the logo is null or empty, any Glide request still
        // pending on this recycled view is cleared before the placeholder is set, so an older load
        // cannot replace the placeholder later.
        if (product.logo() != null && !product.logo().equals("")) {
            Glide.with(((ItemView) holder).imgLogo).load(product.logo()).error(R.drawable.img_empty).into(((ItemView) holder).imgLogo);
        } else {
            Glide.with(((ItemView) holder).imgLogo).clear(((ItemView) holder).imgLogo);
            ((ItemView) holder).imgLogo.setImageResource(R.drawable.img_empty);
        }

        ((ItemView) holder).itemProduct.setTag(position);
        ((ItemView) holder).itemProduct.setOnClickListener(this);

        // A count of zero hides the badge. The "" concatenation turns the number into text,
        // because setText with a bare int would be read as a string resource id.
        int productCount = getProductCount(product.getId());
        if (productCount == 0 ){
            itemView.lblPCount.setVisibility(View.GONE);
        } else {
            itemView.lblPCount.setVisibility(View.VISIBLE);
            itemView.lblPCount.setText(""+productCount);
        }
    }

    /**
     * If the online cart is in use but no cart exists for the session business, the count stays 0.
     */
    private int getProductCount(int id) {
        int count = 0;

        if (Config.IS_ONLINECART) {
            CartActive cartActive = CartsManager.getInstance().cartBusiness(Session.getInstance().business().getId());
            if (cartActive != null) count  = cartActive.productCountById(id);
        } else {
            count  = Session.getInstance().cart().productCountById(id);
        }

        return count;
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<Product> list) {
        m_itemList.clear();
        m_itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    public class ItemView extends RecyclerView.ViewHolder {
        RelativeLayout  itemProduct;
        TextView        lblName;
        TextView        lblDescription;
        TextView        lblPrice;
        ImageView       imgLogo;
        TextView        lblPCount;

        public ItemView(View itemView) {
            super(itemView);

            itemProduct     = itemView.findViewById(R.id.item_product);
            lblName         = itemView.findViewById(R.id.lbl_name);
            lblDescription  = itemView.findViewById(R.id.lbl_description);
            lblPrice        = itemView.findViewById(R.id.lbl_price);
            imgLogo         = itemView.findViewById(R.id.img_logo);
            lblPCount      = itemView.findViewById(R.id.lbl_p_count);
        }
    }

}
