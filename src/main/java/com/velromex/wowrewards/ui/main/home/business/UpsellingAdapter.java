/*
 * Renders upselling products as cards with image, name, price and either an add button or a
 * plus/minus counter, chosen by the product's productCount. The three buttons share one click
 * handler, which finds the product from the position tag and tells UpsellingItemClickListener
 * which action was taken. The adapter never changes counts itself. The listener's owner must
 * change the products and pass them to update for the counter to change.
 */
package com.velromex.wowrewards.ui.main.home.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UpsellingAdapter extends RecyclerView.Adapter<UpsellingAdapter.ItemView> implements View.OnClickListener {
    /**
     * Action codes passed to the listener, so one callback can tell add, plus and minus apart.
     */
    public static int ACTION_ADD = 2001;
    public static int ACTION_PLUS = 2002;
    public static int ACTION_MINUS = 2003;

    /**
     * Filled from the caller's list, so the shown rows change only through update.
     */
    private List<Product> m_itemList = new ArrayList<>();
    private UpsellingItemClickListener m_listener;

    public UpsellingAdapter(List<Product> items, UpsellingItemClickListener listener) {
        m_itemList.clear();
        m_itemList.addAll(items);
        m_listener = listener;
    }

    @NonNull
    @Override
    public UpsellingAdapter.ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upselling, parent, false);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UpsellingAdapter.ItemView holder, int position) {

        Product product = m_itemList.get(position);

        Glide.with(holder.imgProductLogo)
                .load(product.logo())
                .into(holder.imgProductLogo);

        holder.lblProductName.setText(product.getName());
        holder.lblProductPrice.setText(Utils.formatPrice(product.price()));

        // A positive count swaps the add button for the counter, e.g. productCount 2 shows the
        // counter with "2"; zero or less shows only the add button.
        if (product.productCount() > 0) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.containerCountBtn.setVisibility(View.VISIBLE);
            holder.lblCount.setText("" + product.productCount());
        } else {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.containerCountBtn.setVisibility(View.GONE);
        }

        // The add button's tint follows the VIPS check-in state and is checked again on every
        // bind.
        if (Session.getInstance().isCheckInVipsActive()) {
            holder.btnAdd.setColorFilter(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
        }else {
            holder.btnAdd.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimary));
        }

        // Each button carries the row position so the shared onClick can find the product.
        holder.btnAdd.setTag(position);
        holder.btnAdd.setOnClickListener(this);

        holder.btnPlus.setTag(position);
        holder.btnPlus.setOnClickListener(this);

        holder.btnMinus.setTag(position);
        holder.btnMinus.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<Product> items) {
        m_itemList.clear();
        m_itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        // The view id tells which button was pressed, while the tag gives the row.
        int id = view.getId();

        int position = (Integer) view.getTag();
        Product product = m_itemList.get(position);

        // With no listener, or a view id other than the three buttons, the click is ignored.
        if (id == R.id.btn_add) {
            if (m_listener != null)
                m_listener.onClickedItem(product, ACTION_ADD);
        } else if (id == R.id.btn_plus) {
            if (m_listener != null)
                m_listener.onClickedItem(product, ACTION_PLUS);
        } else if (id == R.id.btn_minus) {
            if (m_listener != null)
                m_listener.onClickedItem(product, ACTION_MINUS);
        }

    }

    /**
     * Gets the tapped product and one of ACTION_ADD, ACTION_PLUS or ACTION_MINUS.
     */
    public interface UpsellingItemClickListener {
        void onClickedItem(Product product, int action);
    }


    /**
     * Holds the card's views, looked up once per holder.
     */
    public class ItemView extends RecyclerView.ViewHolder {

        ImageView imgProductLogo;
        TextView lblProductName;
        TextView lblProductPrice;
        ImageView btnAdd;
        RelativeLayout containerCountBtn;
        ImageView btnPlus;
        TextView lblCount;
        ImageView btnMinus;

        public ItemView(View view) {
            super(view);

            imgProductLogo = (ImageView) view.findViewById(R.id.img_product_logo);
            lblProductName = (TextView) view.findViewById(R.id.lbl_product_name);
            lblProductPrice = (TextView) view.findViewById(R.id.lbl_product_price);
            btnAdd = (ImageView) view.findViewById(R.id.btn_add);
            containerCountBtn = (RelativeLayout) view.findViewById(R.id.container_count_btn);
            btnPlus = (ImageView) view.findViewById(R.id.btn_plus);
            lblCount = (TextView) view.findViewById(R.id.lbl_count);
            btnMinus = (ImageView) view.findViewById(R.id.btn_minus);
        }
    }

}
