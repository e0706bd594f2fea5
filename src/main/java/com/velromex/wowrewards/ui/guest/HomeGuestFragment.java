/*
 * Guest-mode home screen that lists businesses around a fixed guest address and shows a paged
 * banner carousel, while rewards, points and address taps only offer a login prompt. On onStart a
 * business search runs at the Config guest coordinates, and its success path only handles pending
 * deep links stored in Session. The static lists are re-read from the singleton managers in
 * updateBusinessList and updateOrderList, and those callbacks redraw only while m_isRunning is
 * true, between onResume and onPause. The delivery and pickup buttons write the order type to
 * Session, then search again.
 */
package com.velromex.wowrewards.ui.guest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.OnClickItemListener;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.models.Logo;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.home.BannerListAdapter;
import com.velromex.wowrewards.ui.main.home.BusinessListAdapter;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;
import com.velromex.wowrewards.ui.signin.PopupAlertGuestDialog;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.LinePagerIndicatorDecoration;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for view clicks, adapter item clicks and banner clicks, so each
 * adapter and button receives this instance.
 */
public class HomeGuestFragment extends BaseFragment implements View.OnClickListener, OnClickItemListener, BannerListAdapter.OnClickBannerListener {

    private TextView lblNoBusiness;
    private TextView lblAddress;
    private RecyclerView businessListView;
    private RecyclerView m_bannerListView;
    /**
     * These lists are static, so every instance shares them and they outlive a recreated fragment;
     * they are reassigned rather than mutated, and each new reference reaches the adapter through
     * m_adapter.update.
     */
    public static List<Business> m_businessList = new ArrayList<>();
    public static List<Logo> m_filterList = new ArrayList<>();
    public BusinessListAdapter m_adapter;
    public static List<ShortOrder> m_preOrderList = new ArrayList<>();
    public static List<Product> m_promotionList = new ArrayList<>();
    /**
     * Set in onResume and cleared in onPause; manager callbacks check it so views are only redrawn
     * while the fragment is in the foreground.
     */
    private boolean m_isRunning = false;
    /**
     * Stays null until updateBusinessList runs; initUI hands the banner adapter an empty list
     * instead.
     */
    private List<Banner> m_bannerList;
    private BannerListAdapter banner_adapter;

    private TextView lblWowPoints;
    private TextView lblWowPointsAvailable;

    private TextView txtDelivery;
    private TextView txtPickup;
    private ClickImageButton btnTopDelivery;
    private ClickImageButton btnTopPickup;

    private View btnRewards;
    private ImageView wowPlusHeader;
    public static List<Coupon> m_coupons = new ArrayList<>();

    private ImageView imgPoints;
    private ImageView btnClose;

    public static HomeGuestFragment newInstance() {
        return new HomeGuestFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCurFragment(this);
        Session.getInstance().setIsGuestActivity(activity);
        View view = inflater.inflate(R.layout.fragment_guest, container, false);

        // Snapshots are taken before initUI, because the business adapter is built from these four
        // lists.
        m_filterList = BusinessManager.getInstance().filteredList();
        m_businessList = BusinessManager.getInstance().businessList();
        m_preOrderList = OrderManager.getInstance().preOrderList(-1);
        m_promotionList = ProductManager.getInstance().promotionListFive();

        // Init UI
        Utils.showProgress(activity);
        businessListView = view.findViewById(R.id.business_list_view);
        businessListView.setLayoutManager(new LinearLayoutManager(App.context(), RecyclerView.VERTICAL, false));
        m_bannerListView = view.findViewById(R.id.home_list_banner);

        lblNoBusiness = view.findViewById(R.id.lbl_no_business);
        lblAddress = view.findViewById(R.id.lbl_address);
        lblWowPoints = view.findViewById(R.id.txt_balance);
        imgPoints = view.findViewById(R.id.img_wow_points);
        txtDelivery = view.findViewById(R.id.txt_delivery);
        txtPickup = view.findViewById(R.id.txt_pickup);
        wowPlusHeader = view.findViewById(R.id.wow_plus_header);
        btnClose = view.findViewById(R.id.btn_close);
        btnTopDelivery = view.findViewById(R.id.btn_delivery);
        btnTopPickup = view.findViewById(R.id.btn_pickup);
        btnRewards = view.findViewById(R.id.layout_rewards);
        lblWowPointsAvailable = view.findViewById(R.id.txt_points);
        // Passing the current typeface keeps the layout's font family and only adds bold.
        lblWowPointsAvailable.setTypeface(lblWowPointsAvailable.getTypeface(), Typeface.BOLD);
        lblWowPoints.setTypeface(lblWowPoints.getTypeface(), Typeface.BOLD);

        // Add click listener
        lblAddress.setOnClickListener(this);
        btnTopDelivery.setOnClickListener(this);
        btnTopPickup.setOnClickListener(this);
        btnRewards.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        // initUI needs every view above to be bound already.
        initUI();
        return view;
    }

    private void initUI() {
        m_adapter = new BusinessListAdapter(m_filterList, m_businessList, m_preOrderList, m_promotionList, this);
        businessListView.setAdapter(m_adapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set;
        // clearing it first lets initUI run again from updatedUserInfo.
        m_bannerListView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(m_bannerListView);
        m_bannerListView.addItemDecoration(new LinePagerIndicatorDecoration());
        // Starts empty; real banners arrive through updateBusinessList and then updateUI.
        banner_adapter = new BannerListAdapter(new ArrayList<Banner>(), requireContext(), this);
        m_bannerListView.setAdapter(banner_adapter);

        wowPlusHeader.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(requireContext()));
        lblAddress.setText(Config.GUEST_ADDRESS_STREET);
        // A guest has no cash balance, so 0 is shown and updatePoints switches to the grey
        // styling.
        updatePoints(0D);
        updatePointsWow(AppInfo.getInstance().wowUser().getPointsAvailable());
        Utils.dismissProgress();
    }

    public void updateUI() {

        // An empty business list hides the list and shows the no-business label instead.
        if (m_businessList.size() == 0) {
            businessListView.setVisibility(View.GONE);
            lblNoBusiness.setVisibility(View.VISIBLE);
        } else {
            businessListView.setVisibility(View.VISIBLE);
            lblNoBusiness.setVisibility(View.GONE);
        }

        // The recycled pool is emptied so view holders from the previous data are not reused when
        // the adapter switches lists.
        businessListView.getRecycledViewPool().clear();
        m_adapter.update(m_filterList, m_businessList, m_preOrderList, m_promotionList);

        // Any order type other than PICKUP is drawn as delivery.
        if (Session.getInstance().orderType() == OrderType.PICKUP) {
            updateDelivery(true);
        } else {
            updateDelivery(false);
        }

        banner_adapter.update(m_bannerList);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reloads businesses and re-checks deep
        // links.
        requestBusinessList();
    }

    // ** LifeCycle **
    @Override
    public void onResume() {
        super.onResume();
        m_isRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        m_isRunning = false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other Activity makes this cast throw
        // ClassCastException.
        if (context instanceof Activity)
            activity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void updatedUserInfo() {
        // Rebuilds the adapters and header from the current static lists and user info.
        initUI();
    }

    @Override
    public void updateBusinessList() {

        // The lists are always refreshed, even while paused; they are only drawn if the fragment
        // is running, otherwise they wait for the next updateUI call.
        m_filterList = BusinessManager.getInstance().filteredList();
        m_businessList = BusinessManager.getInstance().businessList();
        m_preOrderList = OrderManager.getInstance().preOrderList(-1);
        m_promotionList = ProductManager.getInstance().promotionListFive();
        // BusinessManager filters the banners currently held by BannersManager.
        m_bannerList = BusinessManager.getInstance().bannerList(BannersManager.getInstance().getBanners());

        if (m_isRunning)
            updateUI();
    }

    @Override
    public void updateOrderList() {
        // Unlike updateBusinessList, a paused fragment drops this update entirely and keeps its
        // old pre-order list.
        if (m_isRunning) {
            m_preOrderList = OrderManager.getInstance().preOrderList(-1);
            businessListView.getRecycledViewPool().clear();
            m_adapter.update(m_filterList, m_businessList, m_preOrderList, m_promotionList);
        }
    }

    @Override
    public void updateCategoryList() {

    }

    @Override
    public void onClick(View view) {

        // Rewards, address and similar taps only open the login prompt, while close goes straight
        // to the start screen.
        if (view.getId() == R.id.btn_gorewards) {
            popupGoStart();

        } else if (view.getId() == R.id.layout_rewards) {
            popupGoStart();

        } else if (view.getId() == R.id.lbl_address) {

            popupGoStart();
        } else if (view.getId() == R.id.btn_close) {
            goStart();
        } else if (view.getId() == R.id.btn_delivery) {
            // The selected mode's button ends up disabled and the other one enabled; the search
            // then reruns for the new order type.
            Session.getInstance().setOrderType(OrderType.DELIVERY);
            updateDelivery(false);
            requestBusinessList();
        } else if (view.getId() == R.id.btn_pickup) {
            Session.getInstance().setOrderType(OrderType.PICKUP);
            updateDelivery(true);
            requestBusinessList();
        }
    }

    private void requestBusinessList() {
        // The search always uses the fixed guest coordinates from Config, never a device location.
        double lat = Config.GUEST_ADDRESS_LAT;
        double lng = Config.GUEST_ADDRESS_LNG;

        Utils.showProgress(activity);
        BusinessManager.getInstance().searchBusiness(lat, lng, new BaseListener() {
            @Override
            public void onSuccess() {
                // This callback does not touch the list views; it only dismisses progress and
                // handles any pending deep link.
                Utils.dismissProgress();
                goDeepLink();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                Utils.dismissProgress();
                // The callback can arrive after the fragment is detached, when requireActivity
                // would throw IllegalStateException.
                if (isAdded()) {
                    DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_select_your_address, null);
                }
            }
        });
    }

    /**
     * Only a balance of zero or less changes the colour and icon; a positive balance keeps the
     * layout defaults. For example, 0.0 is formatted by formatPrice and then shown in dark grey
     * with the grey reward icon.
     */
    private void updatePoints(Double balance) {
        lblWowPoints.setText(Utils.formatPrice(balance));
        if (balance <= 0) {
            lblWowPoints.setTextColor(getResources().getColor(R.color.dark_grey));
            imgPoints.setImageResource(R.drawable.ic_reward_gray);
        }
    }

    private void updatePointsWow(double pointsAvailable) {
        // Groups by thousands, shows no decimals and uses the default locale's symbols; for
        // example, 12345.6 rounds to "12,346 puntos" in an English locale.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        lblWowPointsAvailable.setText(formatter.format(pointsAvailable) + " puntos");
    }

    @Override
    public void onClickItem(View v, int position, int listType, Consts.OrderInfoType orderType) {

        // Logo position 0 is the "all" entry, which restores the full lists and uses the unlimited
        // promotionList(-1). Any other position maps to m_filterList index position - 1, so
        // position 3 reads m_filterList.get(2).
        if (listType == BusinessListAdapter.VIEW_LOGO) {
            if (position == 0) {
                m_businessList = BusinessManager.getInstance().businessList();
                m_preOrderList = OrderManager.getInstance().preOrderList(-1);
                m_promotionList = ProductManager.getInstance().promotionList(-1);
            } else {
                Logo logo = m_filterList.get(position - 1);
                m_businessList = BusinessManager.getInstance().searchBusinessByName(logo.logoName());
                m_preOrderList = OrderManager.getInstance().preOrderList(logo.getId());
                m_promotionList = ProductManager.getInstance().promotionList(logo.getId());
            }
            updateUI();

        } else if (listType == BusinessListAdapter.VIEW_BUSINESS) {
            // Taps on closed businesses are ignored.
            Business business = m_businessList.get(position);
            if (business.isOpen()) {
                goBusinessInfo(v, business);
            }
        }
    }

    private void goBusinessInfo(View v, Business business) {


        // The intent carries no extras, so the chosen business reaches the next screen only
        // through Session.
        Session.getInstance().setBusiness(business);
        Utils.hideKeyboard(activity);
        Intent intent = new Intent(activity, BusinessActivity.class);
        activity.startActivity(intent);


    }

    private void goProductInfo() {
        // The product to show must already be in Session, as loadBusiness sets it before calling
        // this.
        Session.getInstance().setPage(Consts.Page.HOME);
        Intent intent = new Intent(activity, ProductActivity.class);
        startActivity(intent);
    }

    private void goDeepLink() {
        // The two checks are independent, so if both a business id and a brand id are pending, two
        // loads start. With deepBusinessId 5 and deepBrandId 0, only loadBusiness(5) runs.
        if (Session.getInstance().deepBusinessId() > 0) {
            loadBusiness(Session.getInstance().deepBusinessId());
        }

        if (Session.getInstance().deepBrandId() > 0) {
            loadBrand(Session.getInstance().deepBrandId());
        }
    }

    /**
     * The brand is resolved against the currently loaded business list; if no match is found,
     * nothing loads and the deep-link ids stay set.
     */
    private void loadBrand(int brandId) {
        Business business = BusinessManager.getInstance().businessByBrandId(brandId);

        if (business != null) {
            loadBusiness(business.getId());
        }
    }


    private void loadBusiness(int businessId) {
        Utils.showProgress(activity);
        BusinessHelper.getInstance().businessInfoGuest(businessId, new BusinessHelper.BusinessInfoListener() {
            @Override
            public void onSuccess(Business business) {
                Utils.dismissProgress();
                Product product = null;

                // The integration-id lookup runs second, so it wins whenever both ids are set,
                // overwriting product even with null if that lookup finds nothing.
                if (Session.getInstance().deepProductId() > 0) {
                    product = business.productById(Session.getInstance().deepProductId());
                }
                if (StringUtils.isNotBlank(Session.getInstance().deepProductIntegrationId())) {
                    product = business.productByIntegrationId(Session.getInstance().deepProductIntegrationId());
                }
                Session.getInstance().setBusiness(business);

                // With no product found, the business screen opens, optionally at the deep-linked
                // category.
                if (product != null) {
                    Session.getInstance().setProduct(product);
                    goProductInfo();
                } else {
                    String category = null;
                    // deepCategoryName must not be null here; an empty name passes a null
                    // category.
                    if (!Session.getInstance().deepCategoryName().isEmpty()) {
                        category = Session.getInstance().deepCategoryName();
                    }
                    activity.goBusinessActivity(business, category);
                }
                // The deep-link fields are cleared once handled, so the search on the next onStart
                // does not reopen the same target.
                Session.getInstance().setDeepBusinessId(0);
                Session.getInstance().setDeepProductId(0);
                Session.getInstance().setDeepBrandId(0);
                Session.getInstance().setDeepProductIntegrationId("");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                Utils.dismissProgress();
                if (isAdded()) {
                    DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), msg, null);
                }
                // The fields are cleared on failure too, so a failing link is not retried on every
                // start.
                Session.getInstance().setDeepBusinessId(0);
                Session.getInstance().setDeepProductId(0);
                Session.getInstance().setDeepBrandId(0);
                Session.getInstance().setDeepProductIntegrationId("");
            }
        });
    }

    /**
     * true means pickup is selected: the pickup button and label are disabled, and delivery is
     * enabled so it can be tapped.
     */
    private void updateDelivery(boolean orderType) {
        btnTopPickup.setEnabled(!orderType);
        txtPickup.setEnabled(!orderType);
        btnTopDelivery.setEnabled(orderType);
        txtDelivery.setEnabled(orderType);
    }


    private void popupGoStart() {
        // The lambda returns null because the dialog's callback type expects a return value;
        // confirming the dialog calls MainActivity.goLogin.
        PopupAlertGuestDialog dialogFragment = new PopupAlertGuestDialog(() -> {
            activity.goLogin();
            return null;
        });
        dialogFragment.show(activity.getSupportFragmentManager(), "PopupAlertGuestDialog");
    }

    @Override
    public void onClickBanner(Banner banner) {
        // Banner handling is passed on to the host MainActivity.
        activity.onClickBanner(banner);
    }
}
