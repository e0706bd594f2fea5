/*
 * Builds the home screen list: a fixed set of header rows followed by one row per business. When
 * Session reports check-in VIPs as active, a single title row comes before the businesses;
 * otherwise four rows do (logo filter, previous orders, promotions, title). getItemViewType,
 * onBindViewHolder and getItemCount each work out this layout separately from the same Session
 * flag, so they must stay in step. The three nested header holders wrap child adapters over this
 * adapter's lists and forward clicks to the shared OnClickItemListener, tagged with the kind of
 * row they came from.
 */
package com.velromex.wowrewards.ui.main.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.listener.OnClickItemListener;
import com.velromex.wowrewards.listener.PreorderOnClickListener;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Logo;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.ui.main.home.business.BusinessRibbonViewModel;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.RoundedFadeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BusinessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Holds the last LogoView created by onCreateViewHolder; onBindViewHolder and update act on
     * this stored holder rather than on the holder passed in.
     */
    private LogoView m_logoView;
    private PreOrderView m_preOrderView;
    private PromotionView m_promotionView;
    /**
     * These four lists belong to this adapter and are only cleared and refilled in place, never
     * reassigned, so the list objects handed to the nested child adapters stay the same across
     * updates.
     */
    private List<Business> m_businessList = new ArrayList<Business>();
    private List<Logo> m_filterList = new ArrayList<Logo>();
    private List<ShortOrder> m_preOrderList = new ArrayList<ShortOrder>();
    private List<Product> m_promotionList = new ArrayList<Product>();
    private Boolean isSearch = false;
    private OnClickItemListener m_listener;
    /**
     * Row kinds returned by getItemViewType; they are also sent to OnClickItemListener to say
     * where each click came from.
     */
    public static int VIEW_LOGO = 0;
    public static int VIEW_PREORDER = 1;
    public static int VIEW_PROMOTION = 2;
    public static int VIEW_BUSINESS_TITLE = 3;
    public static int VIEW_BUSINESS = 4;

    public BusinessListAdapter(
            List<Logo> filterList,
            List<Business> businessList,
            List<ShortOrder> preOrderList,
            List<Product> promotionList,
            OnClickItemListener listener
    ) {
        // Copies the caller's lists into this adapter's own lists, so later changes to the
        // caller's lists do not appear here until update is called.
        m_filterList.clear();
        m_businessList.clear();
        m_preOrderList.clear();
        m_promotionList.clear();
        m_filterList.addAll(filterList);
        m_businessList.addAll(businessList);
        m_preOrderList.addAll(preOrderList);
        m_promotionList.addAll(promotionList);
        m_listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // In VIP check-in mode only position 0 is a header. For example, with 3 businesses the
        // rows are the title and then businesses at positions 1 to 3.
        if (Session.getInstance().isCheckInVipsActive()) {
            if (position == 0) return VIEW_BUSINESS_TITLE;
        } else {
            if (position == 0) return VIEW_LOGO;
            else if (position == 1) return VIEW_PREORDER;
            else if (position == 2) return VIEW_PROMOTION;
            else if (position == 3) return VIEW_BUSINESS_TITLE;
        }
        return VIEW_BUSINESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Header holders are also kept in fields so update can refresh their nested lists
        // directly.
        if (viewType == VIEW_LOGO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_view, parent, false);
            m_logoView = new LogoView(view);
            return m_logoView;
        } else if (viewType == VIEW_PREORDER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preorder_view, parent, false);
            m_preOrderView = new PreOrderView(view);
            return m_preOrderView;
        } else if (viewType == VIEW_PROMOTION) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_view, parent, false);
            m_promotionView = new PromotionView(view);
            return m_promotionView;
        } else if (viewType == VIEW_BUSINESS_TITLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_title, parent, false);
            return new BusinessTitle(view);
        } else if (viewType == VIEW_BUSINESS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business, parent, false);
            return new BusinessView(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = VIEW_BUSINESS;
        // number of header rows shown before the first business entry
        int startAt = 4;

        // Must match the header counts in getItemViewType and getItemCount. Example: outside VIP
        // mode with 3 businesses, getItemCount is 7 and position 5 maps to m_businessList index 5
        // - 4 = 1; in VIP mode, position 2 maps to index 2 - 1 = 1.
        if (Session.getInstance().isCheckInVipsActive()) {
            startAt = 1;
            if (position == 0) viewType = VIEW_BUSINESS_TITLE;
        } else {
            if (position == 0) viewType = VIEW_LOGO;
            else if (position == 1) viewType = VIEW_PREORDER;
            else if (position == 2) viewType = VIEW_PROMOTION;
            else if (position == 3) viewType = VIEW_BUSINESS_TITLE;
        }

        // The logo row is shown or collapsed by the Config flag alone, whether or not m_filterList
        // is empty.
        if (viewType == VIEW_LOGO) {
            if (Config.IS_LOGO_FILTER) {
                m_logoView.mainContainer.setVisibility(View.VISIBLE);
            } else {
                m_logoView.mainContainer.setVisibility(View.GONE);
            }
        } else if (viewType == VIEW_PROMOTION) {
            // Header rows always count toward getItemCount. A promotion or previous-order row that
            // does not apply is collapsed by setting its height to 0, and it is reset to
            // WRAP_CONTENT when it applies again because the holder may be reused. Guests never
            // see either row.
            if (m_promotionList.size() > 0 && Config.IS_PROMOTION_OPTION && !Session.getInstance().isGuest()) {
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.requestLayout();
            } else {
                holder.itemView.getLayoutParams().height = 0;
                holder.itemView.requestLayout();
            }
        } else if (viewType == VIEW_PREORDER) {
            if (m_preOrderList.size() > 0 && Config.IS_PREVIOUS_ORDERS && !Session.getInstance().isGuest()) {
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.requestLayout();
            } else {
                holder.itemView.getLayoutParams().height = 0;
                holder.itemView.requestLayout();
            }
        } else if (viewType == VIEW_BUSINESS) {
            final BusinessView businessView = (BusinessView) holder;
            final Business business = m_businessList.get(position - startAt);

            // hearder() is called before isEmpty, so it must not return null. An empty value falls
            // back to a bundled drawable so a recycled row does not keep showing an earlier image.
            if (!business.hearder().isEmpty()) {
                Glide.with(businessView.imgHeader.getContext())
                        .load(business.hearder())
                        .into(businessView.imgHeader);
            } else {
                businessView.imgHeader.setImageResource(R.drawable.splash_vector_display);
            }

            businessView.lblBusinessName.setText(business.getName());
            try {
                // Only java.lang.Error subclasses are caught and logged here; exceptions thrown
                // while building the ribbon still propagate out of binding.
                if (business.ribbonBusinessData() != null && business.ribbonBusinessData().getText() != null) {
                    new BusinessRibbonViewModel(businessView.lblRibbonTag, business.ribbonBusinessData());
                } else {
                    businessView.lblRibbonTag.setVisibility(View.GONE);
                }
            } catch (Error error) {
                Log.e("RIBBON", error.getLocalizedMessage());
            }

            // Pickup rows show the distance and a pickup-closed label, while delivery rows show
            // the fee, remaining time and a closed label. Each branch sets visibility explicitly
            // for the views that mode uses, because a recycled row may have been bound in the
            // other mode.
            if (Session.getInstance().orderType() == OrderType.PICKUP) {
                businessView.deliveryFee.setVisibility(View.GONE);
                businessView.time.setVisibility(View.GONE);
                businessView.lblLocation.setVisibility(View.VISIBLE);

                businessView.lblDeliveryPrice.setVisibility(View.GONE);
                businessView.lblClosed.setVisibility(View.GONE);
                businessView.time.setVisibility(View.GONE);

                // The distance passes through Utils.calculateDistance and is inserted into the
                // lbl_business_distance format string.
                businessView.lblLocation.setText(App.context().getString(R.string.lbl_business_distance,
                        Utils.calculateDistance(business.distance())));

                if (business.isOpen())
                    businessView.lblPickClosed.setVisibility(View.GONE);
                else
                    businessView.lblPickClosed.setVisibility(View.VISIBLE);

            } else  {
                // Lowercased with Locale.ROOT so the result does not depend on the casing rules of
                // the device language.
                businessView.lblDeliveryPrice
                        .setText(App.context().getString(R.string.lbl_delivery_fee).toLowerCase(Locale.ROOT));
                businessView.deliveryFee.setText(Utils.formatPrice(business.deliveryPrice()));
                businessView.time.setText(business.deliveryTimeRemains());

                businessView.deliveryFee.setVisibility(View.VISIBLE);
                businessView.time.setVisibility(View.VISIBLE);
                businessView.lblLocation.setVisibility(View.GONE);

                businessView.lblDeliveryPrice.setVisibility(View.VISIBLE);
                businessView.lblPickClosed.setVisibility(View.GONE);

                // A closed business hides the remaining time and shows the closed label in its
                // place.
                if (business.isOpen()) {
                    businessView.time.setVisibility(View.VISIBLE);
                    businessView.lblClosed.setVisibility(View.GONE);
                } else {
                    businessView.time.setVisibility(View.GONE);
                    businessView.lblClosed.setVisibility(View.VISIBLE);
                }

            }

            // The tag holds the business index, not the adapter position, so the listener gets an
            // index straight into the business list.
            businessView.itemBusiness.setTag(position - startAt);
            businessView.itemBusiness.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Business count plus header rows: 1 in VIP check-in mode, 4 otherwise. An empty business
        // list still produces the header rows.
        return m_businessList.size() + (Session.getInstance().isCheckInVipsActive() ? 1 : 4);
    }

    public void update(
            List<Logo> filterList,
            List<Business> businessList,
            List<ShortOrder> preOrderList,
            List<Product> promotionList
    ) {
        // The lists are refilled before the nested holders refresh, so those holders read the new
        // data.
        m_businessList.clear();
        m_filterList.clear();
        m_preOrderList.clear();
        m_promotionList.clear();
        m_filterList.addAll(filterList);
        m_businessList.addAll(businessList);
        m_preOrderList.addAll(preOrderList);
        m_promotionList.addAll(promotionList);

        // Header holders stay null until the list first creates them. Their child adapters are
        // refreshed directly here, and then notifyDataSetChanged rebinds every row, which
        // reapplies the collapse logic for the header rows.
        if(m_logoView != null) m_logoView.update();
        if(m_preOrderView != null) m_preOrderView.update();

        if (m_promotionView != null) {

            // Besides the zero height set during binding, the promotion container itself is hidden
            // here when the list is empty.
            if(m_promotionList.size() == 0 )
                m_promotionView.promotionContainer.setVisibility(View.GONE);
            else
                m_promotionView.promotionContainer.setVisibility(View.VISIBLE);

            m_promotionView.update();
        }

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            int pos = (Integer) view.getTag();
            // Every business row click reports VIEW_BUSINESS with OrderInfoType.NONE, and pos is
            // the business index read from the tag.
            m_listener.onClickItem(view, pos, VIEW_BUSINESS, Consts.OrderInfoType.NONE);
        } finally {
            Callback.onClick_EXIT();
        }
    }

    public class BusinessTitle extends RecyclerView.ViewHolder {
        TextView title;

        public BusinessTitle(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Each nested header holder wraps a child RecyclerView whose adapter is built over one of this
     * adapter's lists. Because it is an inner class, it reads those lists and m_listener from the
     * outer adapter.
     */
    public class LogoView extends RecyclerView.ViewHolder implements ItemOnClickListener {
        View mainContainer;
        public RecyclerView m_logoListView;
        LogoAdapter m_logoAdapter;

        public LogoView(View itemView) {
            super(itemView);
            mainContainer = itemView.findViewById(R.id.main_container);
            m_logoListView = itemView.findViewById(R.id.logo_list_view);
            m_logoAdapter = new LogoAdapter(m_filterList, this);
            m_logoListView.setAdapter(m_logoAdapter);
        }

        @Override
        public void onClickItem(View v, int position) {
            // Forwards the child item click tagged VIEW_LOGO so the shared listener can tell which
            // header it came from; the click is dropped if no listener is set.
            if (m_listener != null) {
                m_listener.onClickItem(v, position, VIEW_LOGO, Consts.OrderInfoType.NONE);
            }
        }

        public void update(){
            m_logoAdapter.update(m_filterList);
        }
    }

    public class PreOrderView extends RecyclerView.ViewHolder implements PreorderOnClickListener {
        LinearLayout preorderContainer;
        RecyclerView preOrderListView;
        PreorderAdapter preorderAdapter;

        public PreOrderView(View itemView) {
            super(itemView);
            preorderContainer = itemView.findViewById(R.id.preorder_container);
            preOrderListView = itemView.findViewById(R.id.preorder_list_view);
            preorderAdapter = new PreorderAdapter(m_preOrderList, this, false);
            preOrderListView.setAdapter(preorderAdapter);
        }

        @Override
        public void onClickItem(View v, int position, Consts.OrderInfoType type) {
            if (m_listener != null) {
                m_listener.onClickItem(v, position, VIEW_PREORDER, type);
            }
        }

        public void update(){
            preorderAdapter.update(m_preOrderList);
        }
    }

    public class PromotionView extends RecyclerView.ViewHolder implements ItemOnClickListener {
        LinearLayout promotionContainer;
        PromotionsAdapter promotionAdapter;
        RecyclerView promotionListView;

        public PromotionView(View itemView) {
            super(itemView);
            promotionContainer = itemView.findViewById(R.id.promotion_container);
            promotionListView = itemView.findViewById(R.id.promotion_list_view);
            promotionAdapter = new PromotionsAdapter(m_promotionList, this);
            promotionListView.setAdapter(promotionAdapter);
        }

        @Override
        public void onClickItem(View v, int position) {
            if (m_listener != null) {
                m_listener.onClickItem(v, position, VIEW_PROMOTION, Consts.OrderInfoType.NONE);
            }
        }

        public void update(){
            promotionAdapter.update(m_promotionList);
        }
    }

    public class BusinessView extends RecyclerView.ViewHolder {
        RoundedFadeImageView imgHeader;
        TextView lblRibbonTag, lblBusinessName, time, deliveryFee, lblClosed, lblPickClosed, lblLocation, lblDeliveryPrice;
        RelativeLayout itemBusiness;

        public BusinessView(View itemView) {
            super(itemView);
            itemBusiness = itemView.findViewById(R.id.item_business);
            imgHeader = itemView.findViewById(R.id.img_header);
            lblClosed = itemView.findViewById(R.id.lbl_closed);
            lblRibbonTag = itemView.findViewById(R.id.lbl_b_ribbon_tag);
            lblBusinessName = itemView.findViewById(R.id.lbl_business_name);
            time = itemView.findViewById(R.id.time);
            deliveryFee = itemView.findViewById(R.id.lbl_delivery_fee);
            lblLocation = itemView.findViewById(R.id.lbl_location);
            lblPickClosed = itemView.findViewById(R.id.lbl_pick_closed);
            lblDeliveryPrice = itemView.findViewById(R.id.lbl_delivery_price);

            // Set once per holder, so every bound business shows the same bottom-faded header
            // image.
            imgHeader.setEdgeLength(40);
            imgHeader.setFadeBottom(true);
        }
    }

    public class HeaderView extends RecyclerView.ViewHolder {
        public HeaderView(View itemView) {
            super(itemView);
        }
    }
}
