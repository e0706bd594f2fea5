/*
 * Renders a list of products as favorite rows, each showing name, formatted price, description,
 * logo, a sold-out overlay and a badge with how many of that product are in the cart. The cart
 * count comes from the current session business's online cart through CartsManager when
 * Config.IS_ONLINECART is set, or from the session's local cart otherwise. The m_isFavorite flag
 * picks which product id is used for that lookup. A tap reports the row position, stored as the
 * row's tag at bind time, to the ItemOnClickListener. update replaces the rows and redraws them
 * all.
 */
package com.velromex.wowrewards.ui.main.home.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.RoundedFadeImageView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The adapter fills its own list from the caller's list, so later changes to the caller's list
     * do not show until update is called.
     */
    private List<Product> m_itemList = new ArrayList<>();
    private ItemOnClickListener m_listener;
    /**
     * Chooses whether cart counts are looked up by findId (true) or getId (false).
     */
    private boolean         m_isFavorite = false;

    public FavoriteListAdapter(List<Product> items, ItemOnClickListener listener, boolean isFavorite) {
        m_itemList.clear();
        m_itemList.addAll(items);
        m_listener = listener;
        m_isFavorite = isFavorite;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Product product = m_itemList.get(position);

        ItemView view = (ItemView) holder;

        view.lblName.setText(product.getName());

        view.lblPrice.setText(Utils.formatPrice(product.price()));
        view.lblDes.setText(product.description());
        // An empty description hides the label, so the row collapses instead of keeping a blank
        // line.
        if (product.description().equals("")) {
            view.lblDes.setVisibility(View.GONE);
        } else {
            view.lblDes.setVisibility(View.VISIBLE);
        }
        if (product.logo() != null && !product.logo().equals("")) {
            Glide.with(view.imgLogo)
                    .load(product.logo())
                    .into(view.imgLogo);
        } else {
            // Clearing cancels any image load still pending for this recycled row, so an earlier
            // product's logo cannot appear over the placeholder.
            Glide.with(view.imgLogo).clear(view.imgLogo);
            view.imgLogo.setBackgroundResource(R.drawable.img_empty);
        }


        // The sold-out overlay is set on every bind in both states, so a recycled row never keeps
        // the previous product's overlay.
        if (ProductManager.getInstance().isAvailable(product))
            view.soldOutView.setVisibility(View.GONE);
        else {
            view.soldOutView.setVisibility(View.VISIBLE);
        }

        int count = 0;
        if (m_isFavorite) {
            count = getProductCount(product.findId());
        } else {
            count = getProductCount(product.getId());
        }

        // A zero count hides the badge; a count of 3 shows "3".
        if (count == 0) {
            view.lblPCount.setVisibility(View.GONE);
        } else {
            view.lblPCount.setVisibility(View.VISIBLE);
            view.lblPCount.setText(String.valueOf(count));
        }

        // onClick reads this tag back as the row position, so it must be set on every bind.
        view.itemProduct.setTag(position);
        view.itemProduct.setOnClickListener(this);

    }

    /**
     * In online mode a missing cart for the session business gives 0; in local mode the session
     * cart is read directly.
     */
    private int getProductCount(int productId) {
        int count = 0;

        if (Config.IS_ONLINECART) {
            Business business = Session.getInstance().business();
            CartActive cart = CartsManager.getInstance().cartBusiness(business.getId());
            if (cart != null)
                count = cart.productCountById(productId);
        } else {
            count = Session.getInstance().cart().productCountById(productId);
        }

        return count;
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
    }

    /**
     * Uses notifyDataSetChanged, so every visible row is rebound, including its cart badge.
     */
    public void update(List<Product> items) {
        m_itemList.clear();
        m_itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        // The tag holds the position set in onBindViewHolder, not a live adapter position.
        int position = (Integer) view.getTag();
        m_listener.onClickItem(view, position);
    }

    /**
     * Holds the row's views, looked up once per holder so binding does not search the layout
     * again.
     */
    public class ItemView extends RecyclerView.ViewHolder {

        RelativeLayout itemProduct;
        RoundedFadeImageView imgLogo;
        TextView lblPCount;
        TextView lblName;
        TextView lblDes;
        TextView lblPrice;
        View soldOutView;

        public ItemView(View view) {
            super(view);

            itemProduct = (RelativeLayout) view.findViewById(R.id.item_product);

            imgLogo = (RoundedFadeImageView) view.findViewById(R.id.img_logo);
            lblPCount = (TextView) view.findViewById(R.id.lbl_p_count);
            lblName = (TextView) view.findViewById(R.id.lbl_name);
            lblDes = (TextView) view.findViewById(R.id.lbl_des);
            lblPrice = (TextView) view.findViewById(R.id.lbl_price);
            soldOutView = view.findViewById(R.id.sold_out);

            // Set once here because these logo settings are the same for every product.
            imgLogo.setEdgeLength(30);
            imgLogo.setFadeBottom(true);

        }


    }
}
