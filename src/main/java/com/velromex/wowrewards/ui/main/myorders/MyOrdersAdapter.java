/*
 * Builds the orders screen as one RecyclerView with mixed rows: a tab row, title rows, one row
 * holding a nested ActiveOrdersAdapter for pending orders, and past-order rows. The flag
 * isDelivery is set by the tab listener and chooses what is shown. On the first tab the active
 * orders appear and the past rows come from ShortOrder records. On any other tab there are no
 * active orders and the past rows come from Movement records. getItemCount, getItemViewType and
 * getPastOrderIndex share the same position arithmetic over the three lists and isDelivery, so a
 * change to one has to be matched in the others. Taps on past rows and on nested active cards
 * reach MyOrderClickListener with the tapped record.
 */
package com.velromex.wowrewards.ui.main.myorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.AcceleratorListModel;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Movement;
import com.velromex.wowrewards.models.OrderStatus;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Row kinds returned by getItemViewType and handled in onCreateViewHolder.
     */
    public static int VIEW_TITLE = 0;
    public static int VIEW_TABS = 1;
    public static int VIEW_ACTIVE_ORDERS_ADAPTER = 2;
    public static int VIEW_PAST_ORDER = 3;
    private final List<ShortOrder> m_orderList = new ArrayList<>();
    private final List<ShortOrder> m_pastOrderList = new ArrayList<>();
    /**
     * Past rows shown when a tab other than the first is selected.
     */
    private final List<Movement> m_restaurantOrderList = new ArrayList<>();
    private final MyOrderClickListener m_listener;
    /**
     * The active-orders row created last, kept so that update can refresh its nested list.
     */
    private ActiveOrderAdapter activeOrderAdapter;
    /**
     * True while the first tab is selected, and the screen starts on it.
     */
    private boolean isDelivery = true;
    Bundle m_savedInstanceState;

    public MyOrdersAdapter(List<ShortOrder> orderList, List<ShortOrder> pastOrderList, List<Movement> restaurantOrderList, MyOrderClickListener listener, Bundle savedBundle) {
        m_orderList.clear();
        m_orderList.addAll(orderList);
        m_pastOrderList.clear();
        m_pastOrderList.addAll(pastOrderList);
        m_restaurantOrderList.clear();
        m_restaurantOrderList.addAll(restaurantOrderList);
        m_listener = listener;
        m_savedInstanceState = savedBundle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_orders_title, parent, false);
            return new TitleView(view);
        } else if (viewType == VIEW_TABS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_orders_tab, parent, false);
            return new TabView(view);
        } else if (viewType == VIEW_ACTIVE_ORDERS_ADAPTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_order_view, parent, false);
            activeOrderAdapter = new ActiveOrderAdapter(view);
            return activeOrderAdapter;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);
            return new PastOrderView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == VIEW_PAST_ORDER) {
            PastOrderView pastOrderView = (PastOrderView) holder;
            // getPastOrder returns a raw List, so the item is typed at runtime. It is a ShortOrder
            // on the first tab and a Movement on the others.
            Object object = getPastOrder().get(getPastOrderIndex(position));

            pastOrderView.acceleratorsList.setVisibility(View.GONE);

            // Both record types carry an accelerator list, which is laid out before the
            // type-specific fields are filled in.
            acceleratorSettings(pastOrderView, object instanceof ShortOrder ? ((ShortOrder) object).acceleratorModel() : ((Movement) object).acceleratorModel());
            if (object instanceof ShortOrder) {
                ShortOrder pastOrder = (ShortOrder) object;

                String urlLogo = Business.businessLogoUrlByBrandId(pastOrder.brandId());
                Glide.with(pastOrderView.itemView.getContext()).load(urlLogo).into(pastOrderView.imgHeader);

                pastOrderView.lblBusinessName.setText(pastOrder.branchName());
                pastOrderView.lblDate.setText(DateUtils.formattedDateTimeForOrder(pastOrder.createDate()));
                pastOrderView.lblAmount.setText(Utils.formatPrice(pastOrder.summary().total()));

                // The visibility depends on the brand, but the text below is still set even when
                // the label is hidden.
                pastOrderView.lblPoints.setVisibility(RewardManager.getInstance().brandShouldHideWowPoints(pastOrder.brandId()) ? View.GONE : View.VISIBLE);
                // For a Wow payment the points are shown without a sign prefix and in the red
                // colour. Otherwise they get a "+" prefix and the other colour. Zero points shows
                // empty text in both cases.
                if (PayMethods.isWowPaymentMethod(pastOrder.paymethod())) {
                    pastOrderView.lblPoints.setText(formatPoints(pastOrder.points()));
                    pastOrderView.lblPoints.setTextColor(ContextCompat.getColor(App.context(), R.color.mastercard_red_color));
                } else {
                    pastOrderView.lblPoints.setText(formatPointsPlus(pastOrder.points()));
                    pastOrderView.lblPoints.setTextColor(ContextCompat.getColor(App.context(), R.color.gradient_badge_1));
                }

                pastOrderView.lblAccelerator.setVisibility(View.GONE);
                if (StringUtils.isNotBlank(pastOrder.accelerator())) {
                    pastOrderView.lblAccelerator.setVisibility(View.VISIBLE);
                    pastOrderView.lblAccelerator.setText(pastOrder.accelerator());
                }

                pastOrderView.lblAcceleratorPoints.setVisibility(View.GONE);
                if (pastOrder.acceleratorPoints() > 0) {
                    pastOrderView.lblAcceleratorPoints.setVisibility(View.VISIBLE);
                    pastOrderView.lblAcceleratorPoints.setText(String.valueOf(pastOrder.acceleratorPoints()));
                }

                // A cancelled order shows the refund label when reembolso() is true, and the
                // cancelled label otherwise.
                if (OrderStatus.from(pastOrder.status()).isCanceled()) {
                    pastOrderView.lblReturnStatus.setVisibility(View.VISIBLE);
                    pastOrderView.lblReturnStatus.setText(pastOrder.reembolso() ? App.context().getString(R.string.lbl_status_refund) : App.context().getString(R.string.lbl_status_canceled));
                } else {
                    pastOrderView.lblReturnStatus.setVisibility(View.GONE);
                }
            } else {
                Movement pastOrder = (Movement) object;

                String urlLogo = Business.businessLogoUrlByBrandId(pastOrder.brandId());
                Glide.with(pastOrderView.itemView.getContext()).load(urlLogo).into(pastOrderView.imgHeader);

                pastOrderView.lblBusinessName.setText(pastOrder.branchName());
                pastOrderView.lblDate.setText(DateUtils.formattedDateTimeForOrder(pastOrder.createDate()));
                pastOrderView.lblAmount.setText(Utils.formatPrice(pastOrder.checkAmount()));

                pastOrderView.lblPoints.setVisibility(RewardManager.getInstance().brandShouldHideWowPoints(pastOrder.brandId()) ? View.GONE : View.VISIBLE);
                // The sign of points() picks both the "+" prefix and the colour. Unlike the
                // ShortOrder branch, the text is built from pointsInt() even when the value is
                // zero.
                if (pastOrder.points() < 0) {
                    pastOrderView.lblPoints.setText(String.format("%s pts", pastOrder.pointsInt()));
                    pastOrderView.lblPoints.setTextColor(ContextCompat.getColor(App.context(), R.color.mastercard_red_color));
                } else {
                    pastOrderView.lblPoints.setText(String.format("+%s pts", pastOrder.pointsInt()));
                    pastOrderView.lblPoints.setTextColor(ContextCompat.getColor(App.context(), R.color.gradient_badge_1));
                }
                // These labels are only filled for ShortOrder rows, so they are hidden here in
                // case a recycled holder still shows them.
                pastOrderView.lblAccelerator.setVisibility(View.GONE);
                pastOrderView.lblAcceleratorPoints.setVisibility(View.GONE);
                pastOrderView.lblReturnStatus.setVisibility(View.GONE);
            }

            // onClick maps this adapter position back to a list index through getPastOrderIndex.
            pastOrderView.itemPreorder.setTag(position);
            pastOrderView.itemPreorder.setOnClickListener(this);
            pastOrderView.itemPreorder.setCardBackgroundColor(ContextCompat.getColor(App.context(), R.color.white));
        } else if (viewType == VIEW_TITLE) {
            TitleView titleView = (TitleView) holder;

            // Position 1 reads as the active-orders heading only while active orders are shown. In
            // every other case, position 1 without active orders or position 3, the title heads
            // the past purchases.
            if (position == 1 && !m_orderList.isEmpty() && isDelivery) {
                titleView.title.setText(App.context().getString(R.string.lbl_active_orders));
            } else {
                titleView.title.setText(App.context().getString(R.string.lbl_last_purchases));
            }

        } else if (viewType == VIEW_TABS) {
            TabView tabView = (TabView) holder;
            // Each bind adds a new listener, so the old one is removed first. Without this,
            // listeners would pile up and one tab change would fire several refreshes.
            if (tabView.tabListener != null) {
                tabView.tabLayout.removeOnTabSelectedListener(tabView.tabListener);
            }
            tabView.tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab 0 shows the delivery lists and any other tab shows the restaurant list.
                    // The full refresh is needed because both the row count and the row types
                    // change.
                    isDelivery = tab.getPosition() == 0;
                    notifyDataSetChanged();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            tabView.tabLayout.addOnTabSelectedListener(tabView.tabListener);
        }
    }

    private void acceleratorSettings(PastOrderView holder, AcceleratorListModel acceleratorList) {
        // The height is fixed at 55 pixels per accelerator, for example 3 accelerators give 165.
        // An empty list gives height 0 and the list is hidden. A new adapter and layout manager
        // are attached on every bind.
        holder.acceleratorsList.setVisibility(acceleratorList.isEmpty() ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = holder.acceleratorsList.getLayoutParams();
        layoutParams.height = acceleratorList.size() * 55;
        holder.acceleratorsList.setLayoutParams(layoutParams);
        AcceleratorAdapter adapter = new AcceleratorAdapter(acceleratorList);
        holder.acceleratorsList.setLayoutManager(new LinearLayoutManager(App.context(), RecyclerView.VERTICAL, false));
        holder.acceleratorsList.setAdapter(adapter);
    }

    private String formatPoints(int points) {
        // For example -50 gives "-50 pts", and 0 gives an empty string.
        return points != 0 ? points + " pts" : "";
    }

    private String formatPointsPlus(int points) {
        // For example 20 gives "+20 pts", and 0 gives an empty string.
        return points != 0 ? "+" + points + " pts" : "";
    }

    private int getPastOrderIndex(int position) {
        // Subtracts the tab row and the first title, and also the active row and the second title
        // when active orders are shown. With 2 active orders on the first tab, position 4 gives
        // (4-2)-2 = 0. On another tab, position 2 maps to index 0.
        return (position - 2) - ((m_orderList.isEmpty() || !isDelivery) ? 0 : 2);
    }


    //Main adapter functions
    @Override
    public int getItemCount() {
        // Adds the tab row, the active title, the active row, the past title and one row per past
        // item. With 2 active and 3 past delivery orders that is 1+1+1+1+3 = 7: tabs at 0, active
        // title at 1, active row at 2, past title at 3, past orders at 4 to 6. With active orders
        // present but the current tab's past list empty, the count is 3 on the first tab and 1 on
        // another tab.
        return (m_orderList.isEmpty() && m_pastOrderList.isEmpty() && m_restaurantOrderList.isEmpty() ? 0 : 1) + (m_orderList.isEmpty() || !isDelivery ? 0 : 1) + (!m_orderList.isEmpty() && isDelivery ? 1 : 0) + (getPastOrder().isEmpty() ? 0 : 1) + getPastOrder().size();
    }

    private List getPastOrder() {
        // The raw type allows either ShortOrder or Movement items, and callers cast them per item.
        return isDelivery ? m_pastOrderList : m_restaurantOrderList;
    }

    @Override
    public int getItemViewType(int position) {
        // The tab row stays at position 0 while any of the three lists has data, even if the
        // selected tab has nothing to show.
        if (position == 0 && (!m_orderList.isEmpty() || !m_pastOrderList.isEmpty() || !m_restaurantOrderList.isEmpty())) {
            return VIEW_TABS;
        } else if (position == 1 && (!m_orderList.isEmpty() || !getPastOrder().isEmpty())) {
            return VIEW_TITLE;
        } else if (position == 2 && !m_orderList.isEmpty() && isDelivery) {
            return VIEW_ACTIVE_ORDERS_ADAPTER;
        } else if (position == 3 && !m_orderList.isEmpty() && !getPastOrder().isEmpty() && isDelivery) {
            return VIEW_TITLE;
        } else {
            return VIEW_PAST_ORDER;
        }
    }

    public void update(List<ShortOrder> pendingOrderList, List<ShortOrder> pastOrderList, List<Movement> restaurantOrderList) {
        m_orderList.clear();
        m_orderList.addAll(pendingOrderList);
        // The nested adapter keeps its own copy of the orders, so it has to be told to refresh.
        // This field stays null until the active row has been created.
        if (activeOrderAdapter != null) {
            activeOrderAdapter.update();
        }
        m_pastOrderList.clear();
        m_pastOrderList.addAll(pastOrderList);

        m_restaurantOrderList.clear();
        m_restaurantOrderList.addAll(restaurantOrderList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // Only past rows register this listener, and the view-type check keeps a stale position
        // from being read as a past order.
        if (getItemViewType(position) == VIEW_PAST_ORDER) {
            m_listener.onClickOrder(view, getPastOrder().get(getPastOrderIndex(position)));
        }
    }

    //TitleView
    public static class TitleView extends RecyclerView.ViewHolder {
        TextView title;

        public TitleView(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    //TabView
    public static class TabView extends RecyclerView.ViewHolder {

        TabLayout tabLayout;
        /**
         * Kept so the next bind can remove it before adding a new one.
         */
        TabLayout.OnTabSelectedListener tabListener;

        public TabView(@NonNull View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tab_layout);
        }
    }

    //PastOrderView
    public static class PastOrderView extends RecyclerView.ViewHolder {
        MaterialCardView itemPreorder;
        RoundedImageView imgHeader;
        RecyclerView acceleratorsList;
        TextView lblBusinessName;
        TextView lblDate;
        TextView lblAmount;
        TextView lblPoints;
        TextView lblAccelerator;
        TextView lblAcceleratorPoints;
        TextView lblReturnStatus;

        public PastOrderView(@NonNull View itemView) {
            super(itemView);
            itemPreorder = itemView.findViewById(R.id.item_preorder);
            imgHeader = itemView.findViewById(R.id.img_header);
            acceleratorsList = itemView.findViewById(R.id.accelerators_recycler);
            lblBusinessName = itemView.findViewById(R.id.lbl_business_name);
            lblDate = itemView.findViewById(R.id.lbl_date_purchase);
            lblAmount = itemView.findViewById(R.id.lbl_amount);
            lblPoints = itemView.findViewById(R.id.lbl_points);
            lblAccelerator = itemView.findViewById(R.id.lbl_accelerator);
            lblAcceleratorPoints = itemView.findViewById(R.id.lbl_accelerator_points);
            lblReturnStatus = itemView.findViewById(R.id.lbl_return_status);
        }
    }

    //ActiveOrderAdapter
    public class ActiveOrderAdapter extends RecyclerView.ViewHolder implements ItemOnClickListener {
        public RecyclerView m_orderListView;
        ActiveOrdersAdapter m_orderAdapter;

        public ActiveOrderAdapter(@NonNull View itemView) {
            super(itemView);
            m_orderListView = itemView.findViewById(R.id.active_order_recycler_view);

            // The nested adapter copies the outer pending list, reports clicks to this holder, and
            // receives the saved Bundle for its maps.
            m_orderAdapter = new ActiveOrdersAdapter(m_orderList, this, m_savedInstanceState);
            m_orderListView.setAdapter(m_orderAdapter);
        }

        @Override
        public void onClickItem(View view, int position) {
            if (m_listener != null) {
                // The nested position indexes the outer list because update keeps the nested copy
                // in step with m_orderList.
                ShortOrder order = m_orderList.get(position);
                m_listener.onClickOrder(view, order);
            }
        }

        public void update() {
            // The nested adapter copies the outer list again and redraws all its cards.
            m_orderAdapter.update(m_orderList);
        }

    }

    public interface MyOrderClickListener {
        /**
         * The object is a ShortOrder for active and first-tab past rows, and a Movement for past
         * rows on the other tabs.
         */
        void onClickOrder(View view, Object object);
    }

}
