/*
 * Shows promoted products as cards, adding a trailing "see more" button row only while the
 * session's current page is HOME. Each card combines the Product with its Business from
 * BusinessManager, which supplies the category, opening time, delivery time and closed state.
 * ProductManager's availability check decides the sold-out overlay. Cards and the button carry
 * their position as a view tag, and onClick passes that position to the ItemOnClickListener.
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
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.RoundedFadeImageView;

import java.util.ArrayList;
import java.util.List;

public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.ItemView> implements View.OnClickListener {
    private static int PRODUCT = 1;
    private static int BUTTON = 2;
    private List<Product> m_itemList = new ArrayList<Product>();
    private ItemOnClickListener m_listener;

    public PromotionsAdapter(List<Product> itemList, ItemOnClickListener listener) {

        m_itemList.clear();
        m_itemList.addAll(itemList);
        m_listener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        // Reads the session page on every call. It has to agree with getItemCount, which adds the
        // button row under the same condition. Otherwise position m_itemList.size() either does
        // not exist or would be treated as a product.
        if (Session.getInstance().page() == Consts.Page.HOME && position == m_itemList.size()) {
            return BUTTON;
        } else {
            return PRODUCT;
        }
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder;
        if (viewType == BUTTON) {
            holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_see_more, parent, false);
        } else {
            holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false);
        }

        return new ItemView(holder);
    }

    @Override
    public void onBindViewHolder(ItemView holder, final int position) {

        if (position < m_itemList.size()) {
            Product model = m_itemList.get(position);

            // Null when BusinessManager has no business for this id. The else branch below then
            // blanks the business fields.
            Business business = BusinessManager.getInstance().businessById(model.businessId());

            // logo() must be non-null here. An empty string skips the image load and clears the
            // image a recycled row still holds.
            if (!model.logo().equals("")) {
                Glide.with(holder.imgHeader.getContext()).load(model.logo()).into(holder.imgHeader);
            } else {
                Glide.with(holder.imgHeader.getContext()).clear(holder.imgHeader);
            }

            holder.lblProduct.setText(model.getName());
            holder.lblPrice.setText(Utils.formatPrice(model.price()));
            holder.lblRatings.setText(Utils.formatRating(model.rank()));
            if (business != null) {
                holder.lblTag.setText(business.categoryNames());
                holder.lblBusiness.setText(business.getName());
                holder.lblTime.setText(business.openTime());
                holder.lblDeliveryTime.setText(business.deliveryTimeRemains());

                // A closed business shows the closed label and the delivery time and hides the
                // opening time. An open business hides the closed label and shows the opening
                // time.
                if (!business.isOpen()) {
                    holder.lblClosed.setVisibility(View.VISIBLE);
                    holder.lblTime.setVisibility(View.GONE);
                    holder.lblDeliveryTime.setVisibility(View.VISIBLE);
                } else {
                    holder.lblClosed.setVisibility(View.GONE);
                    holder.lblTime.setVisibility(View.VISIBLE);
                }
            } else {
                // Every field is cleared so a recycled holder does not keep another product's
                // business details.
                holder.lblTag.setText("");
                holder.lblBusiness.setText("");
                holder.lblTime.setText("");
                holder.lblDeliveryTime.setText("");
                holder.lblClosed.setVisibility(View.GONE);
            }

            // The overlay is set in both branches so a recycled row never keeps the previous
            // product's sold-out state.
            if (!ProductManager.getInstance().isAvailable(model)) {
                holder.soldOutView.setVisibility(View.VISIBLE);
            } else {
                holder.soldOutView.setVisibility(View.GONE);
            }

            // Product rows start at position 0, so this tag is both the adapter position and the
            // list index.
            holder.itemPromotion.setTag(position);
            holder.itemPromotion.setOnClickListener(this);

        } else {
            // On the home page the button sits at position m_itemList.size(), and that is the
            // value the listener receives.
            holder.btnSeeMore.setTag(position);
            holder.btnSeeMore.setOnClickListener(this);
        }
    }


    @Override
    public int getItemCount() {
        // Example: four products give five rows on the home page, where the fifth is the button,
        // and four rows on any other page.
        if (Session.getInstance().page() == Consts.Page.HOME) {
            return m_itemList.size() + 1;
        } else {
            return m_itemList.size();
        }

    }

    /**
     * Copies into the adapter's own list and rebinds every row. The session page is read again
     * during that rebind.
     */
    public void update(List<Product> itemList) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        m_listener.onClickItem(v, position);
    }

    class ItemView extends RecyclerView.ViewHolder {

        RelativeLayout itemPromotion;
        RoundedFadeImageView imgHeader;
        ClickButton btnSeeMore;
        ImageView btnLike;
        TextView lblProduct;
        TextView lblBusiness;
        TextView lblPrice;
        TextView lblClosed;
        TextView lblTime;
        TextView lblDeliveryTime;
        TextView lblRatings;
        TextView lblTag;
        View soldOutView;

        ItemView(View itemView) {
            super(itemView);
            itemPromotion = (RelativeLayout) itemView.findViewById(R.id.item_promotion);
            imgHeader = (RoundedFadeImageView) itemView.findViewById(R.id.img_header);
            // imgHeader is null when the inflated layout has no img_header view, as can be the
            // case for the button row. In that case the fade setup is skipped.
            if (imgHeader != null) {
                imgHeader.setEdgeLength(60);
                imgHeader.setFadeBottom(true);
            }

            btnSeeMore = (ClickButton) itemView.findViewById(R.id.btn_see_more);
            btnLike = (ImageView) itemView.findViewById(R.id.btn_like);
            lblProduct = (TextView) itemView.findViewById(R.id.lbl_product);
            lblBusiness = (TextView) itemView.findViewById(R.id.lbl_business);
            lblPrice = (TextView) itemView.findViewById(R.id.lbl_price_discount);
            lblClosed = (TextView) itemView.findViewById(R.id.lbl_closed);
            lblTime = (TextView) itemView.findViewById(R.id.lbl_time);
            lblDeliveryTime = (TextView) itemView.findViewById(R.id.lbl_deliverytime);
            lblRatings = (TextView) itemView.findViewById(R.id.lbl_ratings);
            lblTag = (TextView) itemView.findViewById(R.id.lbl_tag);
            soldOutView = itemView.findViewById(R.id.sold_out);
        }
    }
}
