/*
 * Lists past orders as cards and, unless the adapter was built with isFragment true, appends one
 * "see more" button row after them. Each card looks up its business in BusinessManager to decide
 * whether re-ordering is offered, loads the brand logo with Glide, and shows the business name,
 * order number and formatted date. All buttons share this adapter as their click listener and
 * carry their row position as a tag. onClick maps the button id to an OrderInfoType and passes the
 * position to the PreorderOnClickListener.
 */
package com.velromex.wowrewards.ui.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.listener.PreorderOnClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.RoundedImageView;
import com.velromex.wowrewards.widget.WowButton;

import java.util.ArrayList;
import java.util.List;

public class PreorderAdapter extends RecyclerView.Adapter<PreorderAdapter.ItemView> implements View.OnClickListener {
    private static int ORDER = 1;
    private static int BUTTON = 2;
    private List<ShortOrder> m_itemList = new ArrayList<ShortOrder>();
    private PreorderOnClickListener m_listener;
    private boolean m_isMyOder = true;
    private String[] arrsBrandID = null;
    /**
     * Static, so the value from the most recently constructed PreorderAdapter decides getItemCount
     * for every instance.
     */
    private static boolean isOrderFragment;

    public PreorderAdapter(List<ShortOrder> itemList, PreorderOnClickListener listener, boolean isFragment) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        m_listener = listener;
        isOrderFragment = isFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the last order is the button row. When isOrderFragment is true,
        // getItemCount stops before that index, so this type is never requested.
        if (position == m_itemList.size()) {
            return BUTTON;
        } else {
            return ORDER;
        }
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder;
        if (viewType == BUTTON) {
            holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_see_more, parent, false);
        } else {

            holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preorder, parent, false);
        }

        return new ItemView(holder);
    }

    @Override
    public void onBindViewHolder(ItemView holder, final int position) {
        if (position < m_itemList.size()) {
            ShortOrder model = m_itemList.get(position);

            Business business = BusinessManager.getInstance().businessById(model.businessId());
            // Re-order is shown only when the business is found, is open, the order has no badges
            // and the config flag is on. INVISIBLE keeps the button's space in the layout, unlike
            // GONE.
            if ((business != null) && (business.isOpen()) && !model.badges() && Config.RE_ORDER_ENABLED) {
                holder.btnReOrder.setVisibility(View.VISIBLE);
                // Tags and listeners are set on every bind because a recycled holder may have
                // served another position.
                holder.btnReOrder.setTag(position);
                holder.btnReOrder.setOnClickListener(this);
            } else {
                holder.btnReOrder.setVisibility(View.INVISIBLE);
            }

            String url = Business.businessLogoUrlByBrandId(model.brandId());
            Glide.with(holder.imgHeader.getContext()).load(url).into(holder.imgHeader);
            holder.lblBusinessName.setText(model.businessName());
            holder.lblOrderNo.setText(LangUtils.getInstance().getString(R.string.lbl_order) + " #" + model.orderingId());
            holder.lblDate.setText(DateUtils.formattedDate(model.createDate()));
            holder.btnViewOrder.setTag(position);
            holder.btnViewOrder.setOnClickListener(this);
            holder.btnReview.setTag(position);
            holder.btnReview.setOnClickListener(this);

            // A reviewed order hides the review button but keeps its space in the layout.
            if (model.isReviewed()) {
                holder.btnReview.setVisibility(View.INVISIBLE);
            } else {
                holder.btnReview.setVisibility(View.VISIBLE);
            }

        } else {
            // This tag holds m_itemList.size(), one past the last order index.
            holder.btnSeeMore.setTag(position);
            holder.btnSeeMore.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Example: five orders give five rows when isOrderFragment is true and six rows otherwise,
        // where the sixth row is the see-more button.
        if (isOrderFragment) {
            return m_itemList.size();
        } else {
            return m_itemList.size() + 1;
        }

    }

    public void update(List<ShortOrder> itemList) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // With no orders nothing is dispatched. This includes taps on the see-more row, which
        // still exists when the list is empty and isOrderFragment is false.
        if (m_itemList.size() == 0) return;
        int position = (int) v.getTag();
        // The button id decides the action. A view with none of these ids produces no callback.
        if (v.getId() == R.id.btn_view_order) {
            m_listener.onClickItem(v, position, Consts.OrderInfoType.TICKET);
        } else if (v.getId() == R.id.btn_review) {
            m_listener.onClickItem(v, position, Consts.OrderInfoType.REVIEW);
        } else if (v.getId() == R.id.btn_reorder) {
            m_listener.onClickItem(v, position, Consts.OrderInfoType.REORDER);
        } else if (v.getId() == R.id.btn_see_more) {
            m_listener.onClickItem(v, position, Consts.OrderInfoType.NONE);
        }

    }

    /**
     * One holder type serves both layouts, so views missing from the inflated layout come back
     * null. Order rows use the card fields, and the button row uses only btnSeeMore.
     */
    public class ItemView extends RecyclerView.ViewHolder {
        LinearLayout itemPreorder;
        RoundedImageView imgHeader;
        TextView lblBusinessName;
        TextView lblOrderNo;
        TextView lblDate;
        ClickButton btnViewOrder;
        WowButton btnReOrder;
        ClickButton btnReview;
        ClickButton btnSeeMore;

        public ItemView(View itemView) {
            super(itemView);

            itemPreorder = (LinearLayout) itemView.findViewById(R.id.item_preorder);
            imgHeader = (RoundedImageView) itemView.findViewById(R.id.img_header);
            lblBusinessName = (TextView) itemView.findViewById(R.id.lbl_business_name);
            lblOrderNo = (TextView) itemView.findViewById(R.id.lbl_order_no);
            lblDate = (TextView) itemView.findViewById(R.id.lbl_date);
            btnViewOrder = (ClickButton) itemView.findViewById(R.id.btn_view_order);
            btnReOrder = (WowButton) itemView.findViewById(R.id.btn_reorder);
            btnReview = (ClickButton) itemView.findViewById(R.id.btn_review);
            btnSeeMore = (ClickButton) itemView.findViewById(R.id.btn_see_more);
        }
    }
}
