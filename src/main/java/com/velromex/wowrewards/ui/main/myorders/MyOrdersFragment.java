/*
 * Shows the user's orders and reward balance. When the view is created, it copies the upcoming,
 * past and restaurant lists from OrderManager into static fields, hands them to MyOrdersAdapter,
 * and fills the balance labels from AppInfo's user. The adapter calls back through updateOrderList
 * to refresh the lists, and through onClickOrder to open order details, review or confirmation
 * screens, passing the chosen order through Session. onResume starts a forced reload when Session
 * requests one. The progress shown for that reload is dismissed on the next updateUI.
 */
package com.velromex.wowrewards.ui.main.myorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.models.Movement;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowHeader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the adapter's click and refresh listener, and tracks which order card is highlighted.
 */
public class MyOrdersFragment extends BaseFragment implements MyOrdersAdapter.MyOrderClickListener {

    private RecyclerView myOrdersRecyclerView;
    private TextView lblWowPoints;
    private TextView textLastUpdate;
    private TextView emptyTransactions;
    private TextView lblWowPointsPre;
    private LinearLayout containerWowPoints;
    private ImageView imgPoints;
    private TextView lblWowPointsAvailable;
    /**
     * The card currently tinted with header_color. Before another card is tinted, this one is set
     * back to white, so at most one card is highlighted at a time.
     */
    private MaterialCardView selectedOrder;
    private ConstraintLayout wowPlusHeader;

    /**
     * Request code for OrderInfoActivity. Only this code is handled in onActivityResult.
     */
    public static final int INTENT_ORDER_INFO = 17;

    /**
     * These are static, so the lists outlive the fragment and are replaced from OrderManager on
     * every initUI and updateUI. The adapter is cleared when the fragment's view is destroyed.
     */
    public static MyOrdersAdapter myOrdersAdapter;
    public static List<ShortOrder> m_orderList = new ArrayList<>();
    public static List<ShortOrder> m_pastOrderList = new ArrayList<>();
    public static List<Movement> m_restaurantOrderList = new ArrayList<>();
    /**
     * Set when onResume shows progress for a reload. It lets updateUI dismiss progress only for
     * the reload that showed it, and updateUI clears it again afterwards.
     */
    private boolean isForceReload = false;

    public MyOrdersFragment() {
        // Required empty public constructor
    }


    public static MyOrdersFragment newInstance() {
        return new MyOrdersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCurFragment(this);

        EventsImpl.getInstance().screenView(Events.ScreenView.ORDERS.screenName, getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);

        WowHeader wowHeader = view.findViewById(R.id.wow_plus_header);
        wowHeader.setOnClickLeftListener(this::onClickBtnBack);

        myOrdersRecyclerView = view.findViewById(R.id.my_orders_recycler_view);
        emptyTransactions = view.findViewById(R.id.empty_transactions);
        textLastUpdate = view.findViewById(R.id.lbl_last_update);
        textLastUpdate = view.findViewById(R.id.lbl_last_update);
        containerWowPoints = view.findViewById(R.id.layout_rewards);
        lblWowPointsPre = view.findViewById(R.id.txt_balance_pre);
        lblWowPoints = view.findViewById(R.id.txt_balance);
        imgPoints = view.findViewById(R.id.img_wow_points);
        lblWowPointsAvailable = view.findViewById(R.id.txt_points);
        wowPlusHeader  = view.findViewById(R.id.app_bar);

        // Runs after every view field is bound, because initUI writes to those fields.
        initUI(savedInstanceState);
        return view;
    }

    private void initUI(Bundle savedInstanceState) {
        wowPlusHeader.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(requireContext()));
        m_orderList = OrderManager.getInstance().upcomingOrderList();
        m_pastOrderList = OrderManager.getInstance().pastOrderList();
        m_restaurantOrderList = OrderManager.getInstance().restaurantOrderList();
        textLastUpdate.setText(DateUtils.formattedDateTimeForOrder(new Date()));
        // savedInstanceState is passed to the adapter so it can restore its own state.
        myOrdersAdapter = new MyOrdersAdapter(m_orderList, m_pastOrderList, m_restaurantOrderList, this, savedInstanceState);
        myOrdersRecyclerView.setAdapter(myOrdersAdapter);
        // Two separate balances are shown. One is the amount formatted by Utils, and the other is
        // the available points count.
        updatePoints(AppInfo.getInstance().wowUser().points());
        updatePointsWow(AppInfo.getInstance().wowUser().getPointsAvailable());
        validateVisibility();
        setupBalanceContainer();
    }

    /**
     * Keeps the adapter created by initUI and pushes new lists through update, so it needs initUI
     * to have run first. The last-update label is stamped with the current time on each refresh.
     */
    private void updateUI() {
        m_orderList = OrderManager.getInstance().upcomingOrderList();
        m_pastOrderList = OrderManager.getInstance().pastOrderList();
        m_restaurantOrderList = OrderManager.getInstance().restaurantOrderList();
        myOrdersAdapter.update(m_orderList, m_pastOrderList, m_restaurantOrderList);
        textLastUpdate.setText(DateUtils.formattedDateTimeForOrder(new Date()));
        validateVisibility();

        if (isForceReload) {
            Utils.dismissProgress();
            isForceReload = false;
        }
    }

    /**
     * Only a zero or negative balance changes styling: both labels turn dark grey and the icon
     * becomes the grey variant. A positive balance keeps the colors from the layout.
     */
    private void updatePoints(Double points) {
        lblWowPoints.setText(Utils.formatWowPoints(points));

        if (points <= 0) {
            lblWowPointsPre.setTextColor(getResources().getColor(R.color.dark_grey));
            lblWowPoints.setTextColor(getResources().getColor(R.color.dark_grey));
            imgPoints.setImageResource(R.drawable.ic_reward_gray);
        }
    }

    private void updatePointsWow(double points) {
        // The pattern groups thousands and has no fraction digits, so 1234567.6 becomes
        // "1,234,568" in an English locale, rounded with DecimalFormat's default half-even mode.
        DecimalFormat format = new DecimalFormat("#,###,###");
        lblWowPointsAvailable.setText(getString(R.string.lbl_balance_account_points, format.format(points)));
    }

    /**
     * The empty-state text appears only when all three lists are empty. If any list has an entry,
     * the recycler is shown instead.
     */
    private void validateVisibility() {
        if (m_orderList.isEmpty() && m_pastOrderList.isEmpty() && m_restaurantOrderList.isEmpty()) {
            emptyTransactions.setVisibility(View.VISIBLE);
            myOrdersRecyclerView.setVisibility(View.GONE);
        } else {
            emptyTransactions.setVisibility(View.GONE);
            myOrdersRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the previous-page marker each time the fragment starts. Flows that leave this
        // screen set it back to ORDER.
        Session.getInstance().setPrevPage(Consts.Page.NONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Session.getInstance().IsReloadBusinessList()) {
            Utils.showProgress(activity);
            // The reload flag is cleared before the reload begins, so one request triggers exactly
            // one reload.
            Session.getInstance().setIsReloadBusinessList(false);
            isForceReload = true;
            forceUpdateBusinessList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host in the inherited activity field, which is later used for progress
        // dialogs and intents.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Clears the static adapter only if it is still the one attached to this view. This keeps
        // a newer instance's adapter from being nulled.
        if (myOrdersRecyclerView != null && myOrdersRecyclerView.getAdapter() == myOrdersAdapter) {
            myOrdersRecyclerView.setAdapter(null);
            myOrdersAdapter = null;
        }
        super.onDestroyView();
    }

    /**
     * Back returns both the fragment container and the bottom tab to home.
     */
    private void onClickBtnBack() {
        onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
        changeTab(Tab.HOME);
    }

    private void goOrderInfoActivity() {
        Session.getInstance().setPrevPage(Consts.Page.ORDER);
        startActivityForResult(new Intent(activity, OrderInfoActivity.class), INTENT_ORDER_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case INTENT_ORDER_INFO:
                // An OK result from order info moves on to the review screen with ORDER recorded
                // as the previous page.
                if (resultCode == Activity.RESULT_OK) {
                    Session.getInstance().setPrevPage(Consts.Page.ORDER);
                    onChangeFragment(R.id.fragment_review, Consts.Page.REVIEW);
                }
                break;
        }
    }

    @Override
    public void updateOrderList() {
        updateUI();
    }

    @Override
    public void onClickOrder(View view, Object item) {
        Utils.preventDoubleClick(view);

        if (item instanceof ShortOrder) {
            Order order = new Order();
            ShortOrder shortOrder = ((ShortOrder) item);
            order.setId(shortOrder.orderingId());
            order.setBrandId(shortOrder.brandId());

            if (view.getId() == R.id.item_preorder) {
                Session.getInstance().setOrder(order);

                if (selectedOrder != null) {
                    selectedOrder.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                }

                selectedOrder = (MaterialCardView)  view;
                selectedOrder.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.header_color));
                // Posting queues the navigation on the card's message queue, behind the background
                // color change just made. The REORDER info type is set right before launch so
                // OrderInfoActivity reads it.
                selectedOrder.post(() -> {
                    Session.getInstance().setOrderInfoType(Consts.OrderInfoType.REORDER);
                    goOrderInfoActivity();
                });

            } else if (view.getId() == R.id.btn_review) {
                Session.getInstance().setOrder(order);
                Session.getInstance().setPrevPage(Consts.Page.ORDER);
                onChangeFragment(R.id.fragment_review, Consts.Page.REVIEW);

            } else if (view.getId() == R.id.btn_view_order || view.getId() == R.id.btn_open_order) {

                Session.getInstance().setOrder(order);
                Session.getInstance().setPrevPage(Consts.Page.ORDER);
                startActivity(new Intent(activity, ConfirmationActivity.class));
            }

        } else if (item instanceof Movement) {

            if (selectedOrder != null) {
                selectedOrder.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            }

            selectedOrder = (MaterialCardView) view;
            selectedOrder.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.header_color));
        }
    }

    private void setupBalanceContainer() {
        // If both saved preferences are off, the whole balance container is hidden. Otherwise an
        // unwanted label is set INVISIBLE rather than GONE, so it keeps its space and the other
        // label does not shift.
        if (!Session.getInstance().getSavedShowPoints() && !Session.getInstance().getSavedShowAmount()) {
            containerWowPoints.setVisibility(View.GONE);
        } else {
            containerWowPoints.setVisibility(View.VISIBLE);

            if (Session.getInstance().getSavedShowAmount()) {
                lblWowPoints.setVisibility(View.VISIBLE);
            } else {
                lblWowPoints.setVisibility(View.INVISIBLE);
            }

            if (Session.getInstance().getSavedShowPoints()) {
                lblWowPointsAvailable.setVisibility(View.VISIBLE);
            } else {
                lblWowPointsAvailable.setVisibility(View.INVISIBLE);
            }
        }
    }
}
