/*
 * Drives the home screen: it copies business, logo, pre-order, promotion and banner lists from
 * singleton managers into static fields and shows them through a vertical business adapter and a
 * horizontal snapping banner carousel. The lists are rebuilt whenever the order type, address,
 * search text or logo filter changes. Lifecycle methods decide when to reload: onStart picks
 * between a full requestBusinessList and a deep-link pass, onResume arms a repeating five-minute
 * reload and handles redirects coming from rewards, and onPause cancels that reload. Network
 * results return through listener callbacks that feed updateBusinessList, goDeepLink or
 * goUpdateOption. Shared state lives mostly in Session, AppInfo and the managers, and boolean
 * flags keep a request or a dialog from starting twice.
 */
package com.velromex.wowrewards.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.dynatrace.android.agent.Dynatrace;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.OnClickItemListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.CheckIn;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.models.Logo;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.ui.lottie.CheckinLottieDialog;
import com.velromex.wowrewards.ui.lottie.LottieFragment;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.confirmation.RateOrderDialog;
import com.velromex.wowrewards.ui.main.home.business.DeliveryTimeDialogHome;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanResultActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;
import com.velromex.wowrewards.ui.signin.DoneRegisterDialog;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.LinePagerIndicatorDecoration;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks from its own header views, item clicks from BusinessListAdapter and banner clicks
 * from BannerListAdapter. It also overrides the BaseFragment refresh hooks such as
 * updateBusinessList and updateOrderList.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnClickItemListener, BannerListAdapter.OnClickBannerListener {

    /**
     * Takes no arguments, because every input is read from Session, AppInfo and the managers when
     * the view is built.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    public BusinessListAdapter m_adapter;
    public OrderAdapter orderAdapter;
    /**
     * These lists are static, so they outlive a single view and are shared by every instance. Each
     * refresh assigns a new list from a manager instead of changing the old one in place.
     */
    public static List<Business> m_businessList = new ArrayList<>();
    public static List<Logo> m_filterList = new ArrayList<>();
    public static List<ShortOrder> m_preOrderList = new ArrayList<>();
    /**
     * Refreshed in the same places as m_preOrderList, from the preOrderList1 variants.
     */
    public static List<Order> m_listPreOrder = new ArrayList<>();
    public static List<Product> m_promotionList = new ArrayList<>();
    public static List<Coupon> m_coupons = new ArrayList<>();
    public static List<Banner> m_bannerList = new ArrayList<>();
    private RecyclerView m_bannerListView;
    private RecyclerView businessListView, orderListView;
    private BannerListAdapter banner_adapter;
    private NestedScrollView nestedScrollView;
    private TextView lblNoBusiness, lblWowPoints,lblWowPointsAvailable,lblWowPointsPre, lblAddress, txtDelivery, txtPickup, txtRestaurant;
    private TextView tvTitleDirection;
    private EditText txtSearch;
    /**
     * Time taken at onStart and compared with Session.homeTime to decide whether a forced reload
     * is due.
     */
    private long hTime;
    private ImageView imgPoints, wowPlusHeader, wowPlusHeaderTop;
    private ColorStateList pointsPreColors, pointsColors;
    private Drawable pointsIcon;
    /**
     * m_isRunning is true only between onResume and onPause, and updateOrderList ignores calls
     * while it is false. isforceReload is set by the elapsed-time check in onStart or by the
     * reload timer, and updateBusinessList clears it.
     */
    private boolean m_isRunning = false,isforceReload=false;
    private Handler reloadHandler;
    private Runnable reloadRunnable;
    /**
     * Milliseconds for Handler.postDelayed: 300000 ms is 5 minutes between automatic reloads.
     */
    private int delay = 300000;// 5 min
    private ClickImageButton btnTopDelivery, btnTopPickup, btnTopRestaurant;
    private RelativeLayout btnRewards;
    private View btnLinkQr;
    private View containerPreOrderView;
    private View containerBanners;
    private View bandCheckIn;
    private TextView txtBandCheckIn;
    private boolean m_showedSearchBar = false;
    /**
     * m_strPreSearch keeps the last non-empty search text. searchText is the lower-cased query
     * last passed to BusinessManager.
     */
    private String m_strPreSearch = "", searchText = "";
    private boolean m_isCancelSearch = false;
    /**
     * Set while a business search request is in flight, so that overlapping calls to
     * requestBusinessList return at once.
     */
    private boolean isLoadingRequestBusinessList = false;
    /**
     * Becomes true the first time loadPromoCoupons runs and is never reset, so a fragment instance
     * makes that call only once.
     */
    private boolean isCouponLoad = false;
    private boolean isShowingDeeplinkSorryDialog = false;
    private boolean isShowingDoneRegisterDialog = false;
    /**
     * Set by onResume when a reward redirect needs a fresh business list, and consumed by the next
     * successful requestBusinessList.
     */
    private boolean loadBusinessForRewardRedirect = false;
    /**
     * Request codes that onActivityResult switches on. Their case blocks fall through from SCAN to
     * SCAN_SUCCESS to BUSINESS.
     */
    public static final int REQUEST_CODE_BUSINESS = 33;
    private static final int REQUEST_CODE_SCAN = 11;
    private static final int REQUEST_CODE_SCAN_SUCCESS = 22;
    private static final String TAG_CHECK_IN_DISABLED = "CheckInDisabledDialog";
    private boolean isShowingRateOrderDialog = false;
    private View containerEquivalentCart;
    private TextView deliveryTimePreOrder;
    private LinearLayoutManager bannerLinearLayout;
    /**
     * Kept so that a second tap on the pre-order time does not open another dialog while one is
     * still added.
     */
    private DeliveryTimeDialogHome deliveryTimeDialog;


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Session.homeTime is set only when it is still 0. A later creation of this fragment therefore
     * keeps the earlier start time, and the elapsed check in onStart measures from the first
     * display or from the last reset done in updateBusinessList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Session.getInstance().homeTime() == 0){
            Long iniTime = DateUtils.currentTime();
            Session.getInstance().setHomeTime(iniTime);
        }
    }

    /**
     * Chains the two intro animations. When the tutorial is due, closing it runs openLottieCheckIn
     * through the constructor callback. Otherwise the check-in animation is posted to the main
     * looper, so it runs after the current message instead of inside it.
     */
    private void openLottieTutorial(){
        if(Session.getInstance().showTutorialLottie()){
            // Skipped when the activity is gone or going away. The session flag still decides
            // whether the tutorial shows at all.
            if (activity!= null && !activity.isDestroyed() && !activity.isFinishing()) {
                LottieFragment lottieFragmentTutorial = new LottieFragment(this::openLottieCheckIn);
                lottieFragmentTutorial.setCancelable(false);
                lottieFragmentTutorial.show(activity.getSupportFragmentManager(), "LottieFragment");
            }
        }else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(this::openLottieCheckIn);
        }
    }

    /**
     * Checks both the session flag and the activity state again, because this can run later, from
     * a posted message or from the tutorial's callback.
     */
    private void openLottieCheckIn() {
        if (Session.getInstance().showCheckinLottie() && activity != null &&
                !activity.isDestroyed() && !activity.isFinishing()) {
            CheckinLottieDialog dialog = new CheckinLottieDialog();
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "CheckInDialog");
        }
    }

    /**
     * Order matters here. The lists are read before the business adapter is built from them. The
     * banner adapter starts empty and is filled by updatedBanners inside initUI. initUI runs last
     * because it touches nearly every view bound above.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setCurFragment(this);
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // The first promotion list comes from promotionListFive. Later refreshes replace it with
        // promotionList(-1).
        m_businessList = BusinessManager.getInstance().businessListVipsValidate();
        m_filterList = BusinessManager.getInstance().filteredList();
        // -1 is the same argument onClickItem uses for logo position 0. A logo id is passed
        // instead when a specific logo is chosen.
        m_preOrderList = OrderManager.getInstance().preOrderList(-1);
        m_listPreOrder = OrderManager.getInstance().preOrderList1(-1);
        m_promotionList = ProductManager.getInstance().promotionListFive();

        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        businessListView = (RecyclerView) view.findViewById(R.id.business_list_view);
        businessListView.setLayoutManager(new LinearLayoutManager(App.context(), LinearLayoutManager.VERTICAL, false));
        m_adapter = new BusinessListAdapter(m_filterList, m_businessList, m_preOrderList, m_promotionList, this);
        businessListView.setAdapter(m_adapter);

        m_bannerListView = view.findViewById(R.id.home_list_banner);
        bannerLinearLayout =  new LinearLayoutManager(App.context(), LinearLayoutManager.HORIZONTAL, false);
        m_bannerListView.setLayoutManager(bannerLinearLayout);
        banner_adapter = new BannerListAdapter(new ArrayList<>(), getContext(), this);
        m_bannerListView.setAdapter(banner_adapter);
        // PagerSnapHelper makes each swipe settle on a single banner. LinePagerIndicatorDecoration
        // is drawn over the carousel.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(m_bannerListView);
        m_bannerListView.addItemDecoration(new LinePagerIndicatorDecoration());
        containerBanners = view.findViewById(R.id.container_banners);
        bandCheckIn = view.findViewById(R.id.band_check_in);
        txtBandCheckIn = view.findViewById(R.id.txt_band_check_in);
        wowPlusHeader = view.findViewById(R.id.wow_plus_header);
        wowPlusHeaderTop = view.findViewById(R.id.wow_plus_header_top);
        lblNoBusiness = (TextView) view.findViewById(R.id.lbl_no_business);
        lblAddress = (TextView) view.findViewById(R.id.lbl_address);
        lblWowPointsPre = (TextView) view.findViewById(R.id.txt_balance_pre);
        lblWowPoints = (TextView) view.findViewById(R.id.txt_balance);
        imgPoints = (ImageView) view.findViewById(R.id.img_wow_points);
        // The layout's original colors and icon are saved here so that updatePoints can restore
        // them after showing a zero balance in grey.
        pointsPreColors = lblWowPointsPre.getTextColors();
        pointsColors = lblWowPoints.getTextColors();
        pointsIcon = imgPoints.getDrawable();

        txtSearch = (EditText) view.findViewById(R.id.txt_search);
        txtDelivery = (TextView) view.findViewById(R.id.txt_delivery);
        txtPickup = (TextView) view.findViewById(R.id.txt_pickup);
        txtRestaurant = (TextView) view.findViewById(R.id.txt_restaurant);
        btnTopDelivery = (ClickImageButton) view.findViewById(R.id.btn_delivery);
        btnTopRestaurant = (ClickImageButton) view.findViewById(R.id.btn_restaurant);
        btnTopPickup = (ClickImageButton) view.findViewById(R.id.btn_pickup);
        btnRewards = view.findViewById(R.id.layout_rewards);
        btnLinkQr = view.findViewById(R.id.btnLinkQr);
        lblWowPointsAvailable = (TextView) view.findViewById(R.id.txt_points);
        deliveryTimePreOrder = (TextView) view.findViewById(R.id.delivery_time_pre_order);
        containerPreOrderView = view.findViewById(R.id.container_pre_order_time);
            // Bold is applied on top of each label's existing typeface, so the font family is
            // kept.
            lblWowPointsAvailable.setTypeface(lblWowPointsAvailable.getTypeface(), Typeface.BOLD);
            lblWowPoints.setTypeface(lblWowPoints.getTypeface(), Typeface.BOLD);

        tvTitleDirection = (TextView) view.findViewById(R.id.tv_title_direction);
        containerEquivalentCart = view.findViewById(R.id.container_equivalent_cart);

        //Orders
        orderListView = view.findViewById(R.id.orders_view);
        // The callback returns null to satisfy the adapter's function type. Tapping an upcoming
        // order opens its confirmation screen through showActiveOrder.
        orderAdapter = new OrderAdapter(new ArrayList<>(), order -> {
            showActiveOrder(order);
            return null;
        });
        orderListView.setAdapter(orderAdapter);

        //init click
        lblAddress.setOnClickListener(this);

        // The restaurant button does not switch the order type directly. It goes through
        // validateCheckin, which may open the QR scanner.
        btnTopDelivery.setOnClickListener(this);
        btnTopPickup.setOnClickListener(this);
        btnTopRestaurant.setOnClickListener(this);
        btnRewards.setOnClickListener(this);

        // showTabBar comes from BaseFragment.
        showTabBar();
        initUI();

        return view;
    }

    /**
     * Sets the banner height from the screen width using integer division. For 1080 px: 1080/9 =
     * 120, 120*4 = 480, plus 50 = 530 px. Because the division truncates first, widths from 1080
     * to 1088 all give 530.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                m_bannerListView.getLayoutParams();
        int height = (width/9*4)+50;
        params.height = height;
        m_bannerListView.setLayoutParams(params);
        // The session flag is set before the tutorial is posted, so a recreated view does not
        // queue it a second time.
        if(!Session.getInstance().isLottieDisplayed()){
            Session.getInstance().setLottieDisplayed(true);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(this::openLottieTutorial);
        }
    }

    /**
     * Runs from onCreateView and again from updatedUserInfo. It refreshes the points, address,
     * order-type buttons, check-in theme and banners. It then shows any pending register or
     * rate-order dialog and sets up the active orders, the balance block and the pre-order time.
     */
    private void initUI() {
        Dynatrace.identifyUser(AppInfo.getInstance().email());

        // updatePoints receives the boxed points() value, while updatePointsWow receives
        // getPointsAvailable() as a double.
        updatePoints(AppInfo.getInstance().wowUser().points());

        updatePointsWow(AppInfo.getInstance().wowUser().getPointsAvailable());
        updateAddressView();
        updateDelivery(Session.getInstance().orderType());

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides the banners and filters the lists. Empty text shows the
                // banners again and re-runs searchBusiness with the empty query, so the lists
                // always match the field.
                String strText = s.toString();
                if (strText.length() > 0) {
                    m_bannerListView.setVisibility(View.GONE);
                    m_strPreSearch = txtSearch.getText().toString();
                    searchBusiness();
                } else {
                    m_bannerListView.setVisibility(View.VISIBLE);
                    searchBusiness();
                }
            }
        });

        // Done closes the keyboard and drops focus but keeps the text, so the filtered list stays
        // on screen. Returning true consumes the action.
        txtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handled = true;
                closeSearch();
            }
            return handled;
        });

        validateIfVipsPlus();

        updatedBanners();


        // The local flag stops a second dialog while one is open. Its callback also clears the
        // AppInfo flag, so the dialog appears only once after registration.
        if (!isShowingDoneRegisterDialog && AppInfo.getInstance().isShowDialogRegisterDone()) {
            isShowingDoneRegisterDialog = true;
            DoneRegisterDialog doneRegisterDialog = new DoneRegisterDialog(() -> {
                AppInfo.getInstance().setShowDialogRegisterDone(false);
                isShowingDoneRegisterDialog = false;
                return null;
            });

            doneRegisterDialog.show(activity.getSupportFragmentManager(),
                    "DoneRegisterDialog");
        }

        // The pending order is removed from Session right after the dialog is shown, so a later
        // initUI does not show it again. A non-null order from the dialog opens the review page. A
        // null order just closes the dialog.
        if (Session.getInstance().hasOrderToRate() && !isShowingRateOrderDialog) {
            Order orderToRate = Session.getInstance().getOrderToRate();
            RateOrderDialog dialog = new RateOrderDialog(
                    orderToRate,
                    order -> {
                        isShowingRateOrderDialog = false;
                        if (order != null) {
                            Session.getInstance().setOrder(order);
                            Session.getInstance().setPrevPage(Consts.Page.HOME);
                            onChangeFragment(R.id.fragment_review, Consts.Page.REVIEW);
                        }
                        return null;
                    }

            );
            dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
            isShowingRateOrderDialog = true;
            Session.getInstance().setOrderToRate(null);
        }

        // Opens the delivery-time picker unless one is already added. Cancelling it goes back to
        // ASAP and reloads businesses for the current moment. The Dynatrace enter and exit calls
        // bracket the click, with exit in finally so it runs even if the handler throws.
        containerPreOrderView.setOnClickListener(view -> {
            com.dynatrace.android.callback.Callback.onClick_ENTER(view);
            try{
                if(deliveryTimeDialog == null || !deliveryTimeDialog.isAdded()){
                    deliveryTimeDialog = new DeliveryTimeDialogHome(() -> {
                            // Acción a realizar cuando se cancela
                            resetDeliveryTimeToAsap();
                            //Permite realizar la petición para cargar los bisnes disponibles
                            requestBusinessList();
                            return null;
                        }
                    );
                    deliveryTimeDialog.show(activity.getSupportFragmentManager(),
                            deliveryTimeDialog.getTag());
                }
            } finally {
                com.dynatrace.android.callback.Callback.onClick_EXIT();
            }
                });

        setupActiveOrders();
        setupBalanceContainer();
        setupPreOrderTime();
    }

    /**
     * With no selected address the label keeps whatever text it already had.
     */
    private void updateAddressView() {
        AddressInfo addressInfo = AddressManager.getInstance().selectedAddress();
        if (addressInfo != null) {
            lblAddress.setText(addressInfo.address());
        }
    }

    /**
     * Called from onResume to sync the order-type buttons and the cart with Session before the
     * reload timer starts.
     */
    private void updateUIData() {
        updateDelivery(Session.getInstance().orderType());
        updateCartList();
    }

    /**
     * Toggles between the list and the empty label based on m_businessList alone. The recycled
     * view pool is cleared before the adapter update, so holders from the previous data are
     * discarded instead of reused.
     */
    public void updateUI() {
        if (m_businessList.size() == 0) {
            businessListView.setVisibility(View.GONE);
            lblNoBusiness.setVisibility(View.VISIBLE);
        } else {
            businessListView.setVisibility(View.VISIBLE);
            lblNoBusiness.setVisibility(View.GONE);
        }
        updateAddressView();
        updateDelivery(Session.getInstance().orderType());

        businessListView.getRecycledViewPool().clear();
        m_adapter.update(m_filterList, m_businessList, m_preOrderList, m_promotionList);

        updateBannersAdapter();
    }

    /**
     * Zero or negative balances show grey text and a grey icon. Positive balances restore the
     * colors and drawable captured in onCreateView.
     */
    private void updatePoints(Double nPoints) {
        lblWowPoints.setText(Utils.formatWowPoints(nPoints));

        if (nPoints <= 0) {
            lblWowPointsPre.setTextColor(getResources().getColor(R.color.dark_grey));
            lblWowPoints.setTextColor(getResources().getColor(R.color.dark_grey));
            imgPoints.setImageResource(R.drawable.ic_reward_gray);
        } else {
            lblWowPointsPre.setTextColor(pointsPreColors);
            lblWowPoints.setTextColor(pointsColors);
            imgPoints.setImageDrawable(pointsIcon);
        }

    }

    /**
     * The pattern groups digits and shows no decimals. In a locale that uses commas, 1234567.8
     * becomes "1,234,568" under DecimalFormat's default half-even rounding.
     */
    private void updatePointsWow(double nPoints) {
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        lblWowPointsAvailable.setText(getString(R.string.lbl_balance_account_points, formatter.format(nPoints)));
    }

    /**
     * Returns early in three cases: the address button was pressed from checkout, a reward reload
     * type is pending (onResume handles it), or a home reload is being prevented (onResume clears
     * that flag). Only after these checks does it decide between a full reload and a lighter
     * refresh.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (Session.getInstance().isClickedAddressButtonFromCheckout()) {
            // Se sale de esta vista porque el cliente pulsó el botón de dirección desde el checkout.
            // Seguir de largo.
            return;
        }

        // Este campo representa un reload forzado y este tiene preferencia sobre un reload normal
        if (RewardManager.getInstance().getReloadToOrderType() != null) return;
        if (Session.getInstance().getPreventReloadHome()) {
            return;
        }

        Session.getInstance().setPrevPage(Consts.Page.NONE);

        hTime = DateUtils.currentTime();

        if(Session.getInstance().homeTime() > 0) {
            // The gap is measured in whatever unit DateUtils.currentTime returns. A value above
            // 300 turns the next load into a forced reload.
            Long diferenciaTiempo = hTime - Session.getInstance().homeTime();
            if(diferenciaTiempo > 300) {
                isforceReload=true;
            }
        }

        // A first start, an app-close or a forced reload runs a full business search. Otherwise
        // the lists are requested only if they are empty, and pending deep links are processed.
        if (Session.getInstance().isStartHome() || Session.getInstance().isAppClose() || isforceReload) {
            Session.getInstance().setStartHome(false);
            AppInfo.getInstance().setDoneSetAddress(true);
            requestBusinessList();
        } else {
            forceRefreshBusiness();
            goDeepLink();
        }

    }

    /**
     * The screen-view event is logged before any early return, so every resume is counted.
     */
    @Override
    public void onResume() {
        super.onResume();

        /////EVENTOS//////////////////////
        EventsImpl.getInstance().screenView(Events.ScreenView.HOME.screenName,getClass().getSimpleName());

        if (Session.getInstance().isClickedAddressButtonFromCheckout()) {
            // Se sale de esta vista porque el cliente pulsó el botón de dirección desde el checkout.
            // Seguir de largo.
            return;
        }


        // Clearing the flag here, after onStart has also seen it and returned, makes the next
        // resume reload normally.
        if (Session.getInstance().getPreventReloadHome()) {
            Session.getInstance().setPreventReloadHome(false);
            return;
        }

        // Marks the fragment as running, syncs the UI and starts the five-minute reload, all
        // before any redirect is handled.
        m_isRunning = true;

        updateUIData();
        initReload();

        // A pending reward redirect takes priority over the session reload flag. Restaurant opens
        // the QR scanner with auto-apply set. Any other type switches the order type, which ends
        // in requestBusinessList, and that request's success opens the rewarded brand's business.
        Integer reloadType = RewardManager.getInstance().getReloadToOrderType();
        if (reloadType != null) {
            if (reloadType == OrderType.RESTAURANT) {
                RewardManager.getInstance().setReloadToOrderType(null);
                RewardManager.getInstance().setAutoApplyProductForReward(true);

                Intent intentQR = new Intent(getActivity(), ScanActivity.class);
                startActivityForResult(intentQR, REQUEST_CODE_SCAN);
            } else {
                loadBusinessForRewardRedirect = true;
                updateOrderOption(reloadType);
                RewardManager.getInstance().setReloadToOrderType(null);
            }
        } else if (Session.getInstance().IsReloadBusinessList()) {
            Session.getInstance().setIsReloadBusinessList(false);
            requestBusinessList();
        }

        setupPreOrderTime();
    }

    /**
     * Cancels the pending reload and marks the fragment as not running, so updateOrderList does
     * nothing while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        m_isRunning = false;
        if (reloadHandler != null && reloadRunnable != null) {
            reloadHandler.removeCallbacks(reloadRunnable);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // The host must be MainActivity. An activity of any other class would throw
            // ClassCastException at this cast.
            activity = (MainActivity) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rebuilds the header and dialogs through initUI when the user data changes.
     */
    @Override
    public void updatedUserInfo() {
        initUI();
    }

    /**
     * Re-reads every list from the managers and redraws. After an app-close or forced reload it
     * resets the home time and clears both flags, so the next elapsed check in onStart starts from
     * now.
     */
    @Override
    public void updateBusinessList() {
        m_filterList = BusinessManager.getInstance().filteredList();
        m_businessList = BusinessManager.getInstance().businessListVipsValidate();
        m_preOrderList = OrderManager.getInstance().preOrderList(-1);
        m_listPreOrder = OrderManager.getInstance().preOrderList1(-1);
        m_promotionList = ProductManager.getInstance().promotionList(-1);
        m_bannerList = BusinessManager.getInstance().bannerList(BannersManager.getInstance().getBanners());
        updateCartButton();
        updateUI();
        if (Session.getInstance().isAppClose() ||  isforceReload) {
            Long iniTime = DateUtils.currentTime();
            Session.getInstance().setHomeTime(iniTime);
            Session.getInstance().setisAppClose(false);
            isforceReload=false;
        }
    }

    /**
     * Ignored unless the fragment is between onResume and onPause. Only the pre-order lists and
     * the active orders are refreshed.
     */
    @Override
    public void updateOrderList() {
        if (!m_isRunning) return;

        m_preOrderList = OrderManager.getInstance().preOrderList(-1);
        m_listPreOrder = OrderManager.getInstance().preOrderList1(-1);
        businessListView.getRecycledViewPool().clear();
        m_adapter.update(m_filterList, m_businessList, m_preOrderList, m_promotionList);

        setupActiveOrders();
    }

    @Override
    public void updateCategoryList() {

    }

    @Override
    public void updateActiveOrders() {
        setupActiveOrders();
    }

    /**
     * The adapter gets a copy of the upcoming orders, and the list is hidden when there are none.
     * The equivalent-cart notice shows only when the cart has items and the order type is not
     * RESTAURANT.
     */
    private void setupActiveOrders(){
        List<ShortOrder> upcomingList =
                OrderManager.getInstance().upcomingOrderList();

        orderAdapter.update(new ArrayList<>(upcomingList));
        orderListView.setVisibility(upcomingList.isEmpty() ? View.GONE : View.VISIBLE);
        boolean cartHasItems = !CartsManager.getInstance().cartsList().isEmpty();
        boolean delivery = Session.getInstance().orderType() != OrderType.RESTAURANT;
        containerEquivalentCart.setVisibility(cartHasItems && delivery ? View.VISIBLE: View.GONE);
    }


    /**
     * Both rewards views lead to the orders tab. Delivery and pickup switch the order type
     * directly, while restaurant goes through the check-in flow.
     */
    @Override
    public void onClick(View v) {
        com.dynatrace.android.callback.Callback.onClick_ENTER(v);
    try {
        Utils.preventDoubleClick(v);
        if (v.getId() == R.id.btn_gorewards) {
            openOrderView();
        } else if (v.getId() == R.id.layout_rewards) {
            openOrderView();
        } else if (v.getId() == R.id.lbl_address) {
            goAddress();
        } else if (v.getId() == R.id.btn_delivery) {
            updateOrderOption(OrderType.DELIVERY);
        } else if (v.getId() == R.id.btn_pickup) {
            updateOrderOption(OrderType.PICKUP);
        } else if (v.getId() == R.id.btn_restaurant) {
            validateCheckin();
        }
    } finally {
        com.dynatrace.android.callback.Callback.onClick_EXIT();
    }
    }

    /**
     * Searches businesses around the selected address at the chosen order moment. It returns at
     * once while a search is in flight or when no address is selected. A null moment, which means
     * ASAP, is sent as a null date.
     */
    private void requestBusinessList() {
        if (isLoadingRequestBusinessList) {
            return;
        }

        isLoadingRequestBusinessList = true;
        AddressInfo addressInfo = AddressManager.getInstance().selectedAddress();
        if (addressInfo == null) {
            isLoadingRequestBusinessList = false;
            return;
        }
        double lat = addressInfo.lat();
        double lon = addressInfo.lng();

        Utils.showProgress(activity);
        Calendar calendar = AppInfo.getInstance().getOrderMoment();
        // Stays null when no pre-order moment is set.
        Long dateInMillis = null;
        if (calendar != null) {
            dateInMillis = calendar.getTimeInMillis();
        }
        BusinessManager.getInstance().searchBusiness(dateInMillis, lat, lon, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                // Runs only while the home-coupon config is on and coupons have not yet been
                // handled by this instance.
                if (Config.IS_ENABLE_HOMECOUPON && !isCouponLoad) {
                    loadPromoCoupons();
                }

                // On a normal load only the deep links are processed. After an app-close or forced
                // reload the lists are re-read through updateBusinessList instead. In that case
                // loadPromoCoupons may already have run goDeepLink just above.
                if (!Session.getInstance().isAppClose() && !isforceReload) {
                    goDeepLink();
                } else {
                    updateBusinessList();
                }
                // The guard is cleared on both success and failure, so a later request can run.
                isLoadingRequestBusinessList = false;

                // Completes the redirect set up in onResume: it finds the business for the
                // reward's brand among the fresh results and opens it with auto-apply. It only
                // logs an error when no nearby business matches.
                if (loadBusinessForRewardRedirect) {
                    loadBusinessForRewardRedirect = false;

                    int brandId = RewardManager.getInstance().getBrandIdFromReward();
                    Business business = BusinessManager.getInstance().businessByBrandId(brandId);
                    if (business != null) {
                        RewardManager.getInstance().setAutoApplyProductForReward(true);

                        activity.goBusinessActivity(business);
                    } else {
                        Log.e(HomeFragment.class.getName(), "No hay tienda cercana para el redirecto from rewards");
                    }
                }

                // A start timestamp above 0 means a launch measurement is pending. Both durations
                // are now minus their start times, and iniTimestamps is set to 0 so each
                // measurement is reported once. The toast appears only in development builds with
                // the toast setting on.
                long elapsedTime = App.context().iniTimestamps;
                long iniTimeTmp = App.context().iniHomeTimestamps;
                long iniConfigTmp = App.context().iniConfigTimestamps;
                long endConfigTmp = App.context().endConfigTimestamps;

                if(elapsedTime > 0){
                    elapsedTime = System.currentTimeMillis() - elapsedTime;
                    iniTimeTmp = System.currentTimeMillis() - iniTimeTmp;
                    if (Config.IS_DEVELOPMENT && Config.SHOW_TOAST_TIME_IN_DEVELOPMENT_MODE) {
                        Utils.showToast("Full: " + elapsedTime + "\n" + "Home: " + iniTimeTmp);
                    }
                    App.context().iniTimestamps = 0;
                }
                //fin medir tiempo
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // The progress is dismissed before the server message is shown, and the guard is
                // released.
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(activity, errorMessage, null);
                isLoadingRequestBusinessList = false;

            }
        });
    }

    /**
     * Expects Session to already hold the business and product, which both callers set first.
     */
    private void goProductInfo() {
        Session.getInstance().setPage(Consts.Page.HOME);
        Intent intent = new Intent(activity, ProductActivity.class);
        startActivity(intent);
    }

    /**
     * Re-enables all three buttons with no shadow, then disables the current type and gives its
     * label a shadow of radius 3. Disabling the current button stops it from being tapped again.
     * The address title changes only for DELIVERY and PICKUP, so RESTAURANT keeps the previous
     * text.
     */
    private void updateDelivery(int nType) {
      btnTopDelivery.setEnabled(true);
      txtDelivery.setEnabled(true);
      txtDelivery.setShadowLayer(0,1,1,R.color.white);

      btnTopPickup.setEnabled(true);
      txtPickup.setEnabled(true);
      txtPickup.setShadowLayer(0,1,1,R.color.white);

      btnTopRestaurant.setEnabled(true);
      txtRestaurant.setEnabled(true);
      txtRestaurant.setShadowLayer(0,1,1,R.color.white);
        if (nType == OrderType.DELIVERY) {
            tvTitleDirection.setText(getString(R.string.enter_your_address));
            btnTopDelivery.setEnabled(false);
            txtDelivery.setEnabled(false);
            txtDelivery.setShadowLayer(3,1,1,R.color.borderButton);
        } else if (nType == OrderType.PICKUP) {
            tvTitleDirection.setText(getString(R.string.check_your_address));
            btnTopPickup.setEnabled(false);
            txtPickup.setEnabled(false);
            txtPickup.setShadowLayer(3,1,1,R.color.borderButton);
        } else if (nType == OrderType.RESTAURANT) {
            btnTopRestaurant.setEnabled(false);
            txtRestaurant.setEnabled(false);
            txtRestaurant.setShadowLayer(3,1,1,R.color.borderButton);
        }

    }

    private void openRewardView() {
        changeTab(Tab.REWARD);
    }

    private void openOrderView() {
        changeTab(Tab.ORDER);
    }

    /**
     * Hides the keyboard and shows the banners again, but leaves the search text and the filtered
     * lists in place.
     */
    private void closeSearch() {
        Utils.hideKeyboard(activity);

        m_bannerListView.setVisibility(View.VISIBLE);

        txtSearch.clearFocus();
    }

    /**
     * Dispatches on the adapter's view type. For logos, position 0 resets to the unfiltered lists
     * and position n selects m_filterList.get(n - 1): tapping position 3 filters by the third logo
     * and scrolls to y=1000 over 1000 ms.
     */
    @Override
    public void onClickItem(View view, int position, int viewType, Consts.OrderInfoType type) {
        Utils.preventDoubleClick(view);
        if (viewType == BusinessListAdapter.VIEW_LOGO) {
            if (position == 0) {
                m_businessList = BusinessManager.getInstance().businessListVipsValidate();
                m_preOrderList = OrderManager.getInstance().preOrderList(-1);
                m_listPreOrder = OrderManager.getInstance().preOrderList1(-1);
                m_promotionList = ProductManager.getInstance().promotionList(-1);
            } else {
                nestedScrollView.smoothScrollTo(0,1000,1000);
                Logo logo = m_filterList.get(position - 1);
                m_businessList = BusinessManager.getInstance().searchBusinessByName(logo.logoName());
                m_preOrderList = OrderManager.getInstance().preOrderList(logo.getId());
                m_listPreOrder = OrderManager.getInstance().preOrderList1(logo.getId());
                m_promotionList = ProductManager.getInstance().promotionList(logo.getId());
                EventsImpl.getInstance().restaurantClicked(logo.logoName()); //event
            }
            updateUI();
        } else if (viewType == BusinessListAdapter.VIEW_PREORDER) {
            // The cell just past the last pre-order has position equal to the list size and opens
            // the orders tab. Other cells build an Order with only the id, business id and review,
            // which is what the next screens read from Session.
            if (position == m_preOrderList.size()) {
                changeTab(Tab.ORDER);
            } else {
                ShortOrder order = m_preOrderList.get(position);
                Order order_ = new Order();
                order_.setId(order.orderingId());
                order_.setBusinessId(order.businessId());
                order_.setReview(order.review());
                Session.getInstance().setOrder(order_);
                Session.getInstance().setOrderInfoType(type);
                if (type == Consts.OrderInfoType.REORDER || type == Consts.OrderInfoType.TICKET) {
                    Session.getInstance().setPrevPage(Consts.Page.HOME);
                    Intent intent = new Intent(activity, OrderInfoActivity.class);
                    activity.startActivity(intent);
                } else if (type == Consts.OrderInfoType.REVIEW) {
                    Session.getInstance().setPrevPage(Consts.Page.HOME);
                    onChangeFragment(R.id.fragment_review, Consts.Page.REVIEW);
                }
            }

        } else if (viewType == BusinessListAdapter.VIEW_PROMOTION) {
            // The trailing cell, at position equal to the list size, does nothing. A promotion
            // whose business is not in the current list is ignored.
            if (position != m_promotionList.size()) {
                Product product = m_promotionList.get(position);
                Business business = BusinessManager.getInstance().businessById(product.businessId());
                if (business != null) {
                    Session.getInstance().setBusiness(business);
                    Session.getInstance().setProduct(product);
                    goProductInfo();
                }
            }
        } else if (viewType == BusinessListAdapter.VIEW_BUSINESS) {
            // The click event is logged for every business, but only an open business leads to a
            // redirect.
            Business business = m_businessList.get(position);
            setEventClickRestaurant(business.slug()); //event
            if (business.isOpen()) {
                activity.tryRedirectToBusiness(business);
            }
        }

    }

    /**
     * Several deep links may fire in one call. A brand link is skipped when a rewards link is also
     * pending. Profile opens when deepEditProf is the string "true" or the profile flag is set.
     * loadBusiness, loadOrders and the OK button in loadBrand's dialog clear the deep-link fields
     * afterwards.
     */
    private void goDeepLink() {

        int businessId = Session.getInstance().deepBusinessId();
        if (businessId > 0) {
            loadBusiness(businessId);
        }

        int brandId = Session.getInstance().deepBrandId();
        if (brandId > 0 && !Session.getInstance().deepRewards()) {
            loadBrand(brandId);
        }

        if (Session.getInstance().deepRewards()) {
            loadRewards();
        }

        if (Session.getInstance().deepEditProf().equals("true") || Session.getInstance().deepProfile()) {
            loadProfile();
        }

        if (Session.getInstance().deepOrders()) {
            loadOrders();
        }
    }

    /**
     * A network request is made only when both the business and logo lists are empty. Otherwise
     * the cached lists stay.
     */
    private void forceRefreshBusiness() {
        if (m_businessList.size() == 0 && m_filterList.size() == 0) {
            requestBusinessList();
        }
    }

    /**
     * A brand with a nearby business reuses loadBusiness. Otherwise a single sorry dialog is
     * shown. Changing the address keeps the deep link pending, while OK clears the deep links.
     */
    private void loadBrand(int brandId) {
        Business currentBusiness = BusinessManager.getInstance().businessByBrandId(brandId);
        if (currentBusiness != null) {
            loadBusiness(currentBusiness.getId());
        } else {
            if (isShowingDeeplinkSorryDialog) return;

            String title = getString(R.string.were_sorry);
            String body = getString(R.string.dont_coverage);
            String okBtn = LangUtils.getInstance().getString(R.string.lbl_ok);
            String changeAddressBtn = getString(R.string.change_address);

            DialogUtils.INSTANCE.showTwoButtonDialog(getActivity(), title, body, changeAddressBtn,okBtn,
                    (btnParam, dialog) -> {
                        dialog.dismiss();
                        isShowingDeeplinkSorryDialog = false;
                        goAddress();
                    }, (btnParam, dialog) -> {
                        dialog.dismiss();
                        isShowingDeeplinkSorryDialog = false;
                        resetDeepLinks();
            });

            isShowingDeeplinkSorryDialog = true;
        }

    }

    /**
     * Fetches full business info. The success branch acts only if a business or brand deep link is
     * still set, so a link cleared while the request ran opens nothing.
     */
    private void loadBusiness(int nId) {

        Utils.showProgress(activity);

        BusinessHelper.getInstance().businessInfo(nId, new BusinessHelper.BusinessInfoListener() {
            @Override
            public void onSuccess(Business business) {
                Utils.dismissProgress();

                if (Session.getInstance().deepBusinessId() > 0 || Session.getInstance().deepBrandId() > 0) {
                    Product product = null;
                    // A product matched by integration id replaces one matched by numeric id when
                    // both are present.
                    if (Session.getInstance().deepProductId() > 0) {
                        product = business.productById(Session.getInstance().deepProductId());
                    }

                    if (StringUtils.isNotBlank(Session.getInstance().deepProductIntegrationId())) {
                        product = business.productByIntegrationId(Session.getInstance().deepProductIntegrationId());
                    }

                    Session.getInstance().setBusiness(business);



                    // "1" selects DELIVERY, any other non-empty value selects PICKUP, and null or
                    // empty leaves the order type unchanged.
                    String tmp_order_type_id = Session.getInstance().deepOrderTypeId();
                    if (tmp_order_type_id!=null) {
                        if (!tmp_order_type_id.isEmpty()) {
                            if (tmp_order_type_id.equals("1")) {
                                Session.getInstance().setOrderType(OrderType.DELIVERY);
                            } else {
                                Session.getInstance().setOrderType(OrderType.PICKUP);
                            }
                        }
                    }

                    if (product != null) {
                        Session.getInstance().setProduct(product);

                        goProductInfo();
                    } else {
                        // An empty category name is passed as a null section, so the business
                        // screen opens without jumping to a section.
                        String sectionTmp = Session.getInstance().deepCategoryName();
                        String section= null;
                        if (!sectionTmp.isEmpty()) {
                            section=sectionTmp;
                        }

                        activity.goBusinessActivity(business,section);
                    }

                    // Cleared only after the navigation above, because the product and category
                    // lookups read these fields.
                    resetDeepLinks();
                }
            }
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                Utils.dismissProgress();
                showFailure(errorMessage);

                // A failed lookup also clears the deep links, so the same link is not retried on
                // the next onStart.
                resetDeepLinks();
            }
        });

    }

    private void loadProfile() {
        changeTab(Tab.ACCOUNT);
    }

    private void loadOrders() {

        // Clear pending deep links before switching tab
        resetDeepLinks();

        changeTab(Tab.ORDER);
    }

    private void loadRewards() {

        changeTab(Tab.REWARD);
    }

    /**
     * Resets the business, product and brand deep-link ids to 0, the string fields to empty, and
     * the orders, profile and rewards flags to false.
     */
    private void resetDeepLinks() {
        Session.getInstance().setDeepBusinessId(0);
        Session.getInstance().setDeepProductId(0);
        Session.getInstance().setDeepBrandId(0);

        Session.getInstance().setDeepProductIntegrationId("");
        Session.getInstance().setDeepCategoryName("");
        Session.getInstance().setDeepOrders(false);
        Session.getInstance().setDeepOrderTypeId("");
        Session.getInstance().setDeepProfile(false);
        Session.getInstance().setDeepRewards(false);
    }

    /**
     * Records that the coupon step has run for this instance. After an app-close or forced reload
     * it also processes pending deep links.
     */
    private void loadPromoCoupons() {
        isCouponLoad = true;
        if (Session.getInstance().isAppClose() || isforceReload) {
            goDeepLink();
        }
    }

    /**
     * Records HOME as the previous page and flags the address button so the address screen knows
     * where it was opened from.
     */
    private void goAddress() {

        Session.getInstance().setPrevPage(Consts.Page.HOME);
        Session.getInstance().setIsClickedAddressButton(true);
        onChangeFragment(R.id.fragment_address, Consts.Page.ADDRESS);

    }

    /**
     * Filters businesses by the lower-cased query. The pre-order and promotion lists are then
     * derived from that filtered business list, while the logo list is always reloaded unfiltered.
     */
    private void searchBusiness() {
        searchText = txtSearch.getText().toString();
        searchText = searchText.toLowerCase();

        m_businessList = BusinessManager.getInstance().searchBusiness(searchText);
        m_preOrderList = OrderManager.getInstance().preOrderListByBusinesses(m_businessList);
        m_listPreOrder = OrderManager.getInstance().preOrderListByBusinesses1(m_businessList);
        m_promotionList = ProductManager.getInstance().promotionListByBusinesses(m_businessList);
        m_filterList = BusinessManager.getInstance().filteredList();

        updateUI();
    }

    /**
     * Creates a handler on the calling thread's looper, which is the main thread since onResume
     * calls this. Each tick marks a forced reload, requests businesses and schedules itself again
     * after delay ms. Each resume replaces the handler and runnable, and onPause removes the
     * current runnable.
     */
    private void initReload() {

        reloadHandler = new Handler();

        reloadRunnable = () -> {
            isforceReload=true;
            requestBusinessList();

            reloadHandler.postDelayed(reloadRunnable, delay);
        };

        reloadHandler.postDelayed(reloadRunnable, delay);

    }

    /**
     * Order-type events are logged for delivery and pickup only. Without an online cart the type
     * changes locally. With one, the server is asked first and a missing address stops the change.
     * The progress shown here is dismissed in goUpdateOption or on failure.
     */
    @Override
    public void updateOrderOption(int nType) {
        if (nType!= OrderType.RESTAURANT){
            setEventOrderType(nType);
        }


        if (!Config.IS_ONLINECART) {
            Utils.showProgress(activity);
            goUpdateOption(nType);
        } else {
            Utils.showProgress(activity);
            AddressInfo info = AddressManager.getInstance().selectedAddress();
            if (info == null) {
                Utils.dismissProgress();
                return;
            }
            // The server may return a different type than requested. Session and the follow-up
            // steps use updatedOrderType, while the address record is loaded for
            // requestedOrderType. Banners are reloaded because they depend on the new type.
            CartsHelper.getInstance().updateOrderOption(nType, info.getId(),true, new CartsHelper.OrderOptionListListener() {
                @Override
                public void onSuccess(int requestedOrderType, int updatedOrderType, List<CartActive> cartList) {
                    // Se actualiza la modalidad de servicio.
                    Session.getInstance().setOrderType(updatedOrderType);
                    // Se actualiza el registro de la tabla de direcciones si procede.
                    AddressManager.getInstance().loadOrderOptionAddressInfo(requestedOrderType);
                    CartsManager.getInstance().updateCartList(cartList);
                    goUpdateOption(updatedOrderType);
                    BannersManager.getInstance().loadBanners(); // Actualizo la información de banners.
                }

                @Override
                public void onFailed(String message) {
                    Utils.dismissProgress();
                    showFailure(message);
                }
            });
        }
    }

    /**
     * Applies the type to Session and the buttons, dismisses the progress, refreshes the cart,
     * then searches businesses for the new type.
     */
    public void goUpdateOption(int nType) {

        Session.getInstance().setOrderType(nType);


        updateDelivery(nType);

        Utils.dismissProgress();

        updateCartList();


        requestBusinessList();
    }

    /**
     * Rebuilds the banner list from BannersManager's banners through BusinessManager.bannerList
     * and pushes it to the carousel.
     */
    @Override
    public void updatedBanners() {
        m_bannerList = BusinessManager.getInstance().bannerList(BannersManager.getInstance().getBanners());
        updateBannersAdapter();
    }

    /**
     * An empty list hides the carousel. When it becomes visible again from GONE it scrolls back to
     * the first banner, so it does not reopen in the middle.
     */
    private void updateBannersAdapter() {
        banner_adapter.update(m_bannerList);
        if (m_bannerList.isEmpty()) {
            containerBanners.setVisibility(View.GONE);
        } else {
            if (containerBanners.getVisibility() == View.GONE) {
                bannerLinearLayout.scrollToPosition(0);
            }
            containerBanners.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The analytics event is sent first, then the activity handles the banner's action.
     */
    @Override
    public void onClickBanner(Banner banner) {

        setClickBanner(banner.getTitle());//event

        activity.onClickBanner(banner);
    }

    /**
     * The cases fall through on purpose. A scan result runs its own handling, then the
     * changeAddress and scanSuccess checks, and every path including default ends in
     * validateIfVipsPlus, so each returning activity refreshes the check-in theme.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                // A successful scan with data is a coupon code. One without data is a check-in: it
                // opens the scan result when a check-in business is in Session and the rewards tab
                // otherwise.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                            //Tries to associate coupon.
                            String prefix = data.getStringExtra("Coupon_code_scanned");
                            // A null extra becomes the empty string before it is sent to
                            // openAssociationConfirmation.
                            String couponScanned = prefix != null && !prefix.isEmpty() ? prefix : "";
                            openAssociationConfirmation(couponScanned);
                    } else {
                        Business currentBusiness = Session.getInstance().checkInBusiness();
                        if (currentBusiness == null) {
                            openRewardView();
                        } else {
                            Intent intentQR = new Intent(getActivity(), ScanResultActivity.class);
                            startActivityForResult(intentQR, REQUEST_CODE_SCAN_SUCCESS);
                        }
                    }
                } else {
                    // A cancelled scan can still ask for the restaurant mode through the
                    // LOAD_RESTAURANT extra.
                    if (data != null && data.getBooleanExtra("LOAD_RESTAURANT", false)) {
                        updateOrderOption(OrderType.RESTAURANT);
                    }
                }
                // fall through
            case REQUEST_CODE_SCAN_SUCCESS:
                // Opens the address screen with its loading hidden when the returning screen asks
                // for an address change.
                if (resultCode == Activity.RESULT_OK && data!= null && data.hasExtra("changeAddress")
                        && data.getBooleanExtra("changeAddress", false)) {
                    Session.getInstance().setHideLoadingOnAddressFragment(true);
                    goAddress();
                }
                // fall through
            case REQUEST_CODE_BUSINESS:
                // A business screen reporting a successful scan opens the scan result screen.
                if (resultCode == Activity.RESULT_OK && data!= null && data.hasExtra("scanSuccess")
                        && data.getBooleanExtra("scanSuccess", false)) {
                    Intent intentQR = new Intent(getActivity(), ScanResultActivity.class);
                    startActivityForResult(intentQR, REQUEST_CODE_SCAN_SUCCESS);
                }
                validateIfVipsPlus();
                break;
            default:
                validateIfVipsPlus();
        }
    }

    /**
     * The dialog's action switches the order type to RESTAURANT, and tapping outside is allowed to
     * dismiss it.
     */
    public void showCheckInDisabled(){
        CheckinDisabledDialog dialog = new CheckinDisabledDialog(() -> updateOrderOption(OrderType.RESTAURANT));
        dialog.setCancelable(true);
        dialog.show(requireActivity().getSupportFragmentManager(),TAG_CHECK_IN_DISABLED);
    }

    /**
     * Both outcomes store the message and validity in AppInfo and open the same result fragment. A
     * failed request is stored as not accepted.
     */
    private void openAssociationConfirmation(String couponScanned) {
        UserHelper.getInstance().employeeCoupon(couponScanned, new UserHelper.OnEmployeeCouponListener() {
            @Override
            public void onSuccess(String message, boolean valid) {
                AppInfo.getInstance().setEmployeeCouponAcceptedByService(valid);
                AppInfo.getInstance().setEmployeeCodeMsgToShow(message);
                onChangeFragment(R.id.fragment_cupon_scanned_result, Consts.Page.NONE);
            }

            @Override
            public void onFailed(String message) {
                AppInfo.getInstance().setEmployeeCouponAcceptedByService(false);
                AppInfo.getInstance().setEmployeeCodeMsgToShow(message);
                onChangeFragment(R.id.fragment_cupon_scanned_result, Consts.Page.NONE);
            }
        });
    }

    /**
     * An active VIPS check-in switches the header, band and order-type buttons to the VIPS colors
     * and shows the band with the check-in brand name. Otherwise the default header comes from
     * HeaderUtils and the band is hidden. The activity's status bar and tab bar are refreshed
     * afterwards to match.
     */
    private void validateIfVipsPlus() {
        CheckIn checkIn = Session.getInstance().getCheckIn();
        if (Session.getInstance().isCheckInVipsActive()) {
            wowPlusHeader.setBackground(ContextCompat.getDrawable(App.context(), R.drawable.vips_plus_header));
            wowPlusHeaderTop.setBackground(ContextCompat.getDrawable(App.context(), R.drawable.vips_plus_header));
            bandCheckIn.setBackgroundColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
            txtBandCheckIn.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
            txtDelivery.setTextColor(getResources().getColorStateList(R.color.txt_order_type_vips));
            btnTopDelivery.setBackgroundResource(R.drawable.btn_order_white);
            btnTopDelivery.getDrawable().setTintList(getResources().getColorStateList(R.color.icon_order_type_vips));
            txtPickup.setTextColor(getResources().getColorStateList(R.color.txt_order_type_vips));
            btnTopPickup.setBackgroundResource(R.drawable.btn_order_white);
            btnTopPickup.getDrawable().setTintList(getResources().getColorStateList(R.color.icon_order_type_vips));
            txtRestaurant.setTextColor(getResources().getColorStateList(R.color.txt_order_type_vips));
            btnTopRestaurant.setBackgroundResource(R.drawable.btn_order_white);
            btnTopRestaurant.getDrawable().setTintList(getResources().getColorStateList(R.color.icon_order_type_vips));
            bandCheckIn.setVisibility(View.VISIBLE);
            // checkIn is read before the branch but used only here, when a VIPS check-in is
            // active.
            txtBandCheckIn.setText(getString(R.string.lbl_band_checkin_enable, checkIn.brandName()));
        } else {
                    wowPlusHeader.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(requireContext()));
                    wowPlusHeaderTop.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(requireContext()));
                    bandCheckIn.setBackgroundColor(ContextCompat.getColor(App.context(), R.color.wow_plus_header_color));
                    txtBandCheckIn.setTextColor(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));

                    txtDelivery.setTextColor(getResources().getColorStateList(R.color.txt_order_type));
                    btnTopDelivery.setBackgroundResource(R.drawable.btn_order);
                    btnTopDelivery.getDrawable().setTintList(getResources().getColorStateList(R.color.icon_order_type));
                    txtPickup.setTextColor(getResources().getColorStateList(R.color.txt_order_type));
                    btnTopPickup.setBackgroundResource(R.drawable.btn_order);
                    btnTopPickup.getDrawable().setTintList(getResources().getColorStateList(R.color.icon_order_type));
                    txtRestaurant.setTextColor(getResources().getColorStateList(R.color.txt_order_type));
                    btnTopRestaurant.setBackgroundResource(R.drawable.btn_order);
                    btnTopRestaurant.getDrawable().setTintList(getResources().getColorStateList(R.color.icon_order_type));

                    bandCheckIn.setVisibility(View.GONE);
        }
        activity.refreshStatusBar();
        activity.refreshTabBar();
    }
    //event
    public void setEventOrderType(int nType){
        // The order-type event is sent only once an aggregator id is stored. When none is saved
        // yet, it is fetched and saved first, and a fetch failure shows the error without sending
        // the event.
        if(Session.getInstance().showUserAgregatorId().equals("") || Session.getInstance().showUserAgregatorId().isEmpty() || Session.getInstance().showUserAgregatorId() == null) {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                @Override
                public void onSuccess(UserAggregatorId userAggregatorId) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                    EventsImpl.getInstance().orderType(nType);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    showFailure(errorMessage);
                }
            });
        }else{
            EventsImpl.getInstance().orderType(nType);
        }
    }

    public void setClickBanner(String bannerId){
        // Same pattern as setEventOrderType, but missing is tested only with isEmpty.
        if(Session.getInstance().showUserAgregatorId().isEmpty()){
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                @Override
                public void onSuccess(UserAggregatorId userAggregatorId) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                    EventsImpl.getInstance().clickBanner(bannerId);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    showFailure(errorMessage);
                }
            });
        }else{
            EventsImpl.getInstance().clickBanner(bannerId);
        }
    }

    public void setEventClickRestaurant(String slugId){
        // Same fetch-then-log pattern as setEventOrderType, sending the restaurant slug.
        if(Session.getInstance().showUserAgregatorId().equals("") || Session.getInstance().showUserAgregatorId().isEmpty() || Session.getInstance().showUserAgregatorId() == null) {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                @Override
                public void onSuccess(UserAggregatorId userAggregatorId) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                    EventsImpl.getInstance().clickRestaurant(slugId);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    showFailure(errorMessage);
                }
            });
        }else{
            EventsImpl.getInstance().clickRestaurant(slugId);
        }
    }

    public void validateCheckin(){
        // With an existing check-in while already in RESTAURANT mode, the checked-in business is
        // looked up. In any other case the QR scanner opens.
        if (Session.getInstance().getCheckIn() != null && Session.getInstance().orderType() == OrderType.RESTAURANT) {
            getBusinessCheckin();
        } else {
            Intent intentQR = new Intent(getActivity(), ScanActivity.class);
            startActivityForResult(intentQR, REQUEST_CODE_SCAN);
        }
    }

    private void getBusinessCheckin(){
        // Looks up the business by the saved check-in code and shows the check-in dialog for it,
        // or the failure message.
        String ceco = Session.getInstance().getSavedCheckInCeco().toString();
        BusinessManager.getInstance().getBusinessByCeco(ceco, new BusinessManager.BusinessByIntegrationIdListener() {
            @Override
            public void onSuccess(Business business) {
                Utils.dismissProgress();
                showDialogCheckInActivated(business);
            }

            @Override
            public void onFailed(String messaje) {
                Utils.dismissProgress();
                showFailure(messaje);
            }
        });
    }

    private void showDialogCheckInActivated(Business business) {
        // The first action scans a new QR code through the same request code. The second opens the
        // checked-in business.
        CheckInActivatedDialog dialog = new CheckInActivatedDialog(
                business,
                () -> {
                    Intent intentQR = new Intent(getActivity(), ScanActivity.class);
                    startActivityForResult(intentQR, REQUEST_CODE_SCAN);
                    return null;
                },
                () -> {
                    activity.goBusinessActivity(business);
                    return null;
                }
        );

        dialog.show(activity.getSupportFragmentManager(), "CheckInActivatedDialog");
    }


    /**
     * Only the order id is copied into Session before the confirmation screen opens.
     */
    private void showActiveOrder(ShortOrder order){
        Order order_ = new Order();
        order_.setId(order.orderingId());
        Session.getInstance().setOrder(order_);
        Session.getInstance().setPrevPage(Consts.Page.HOME);
        Intent intent = new Intent(activity, ConfirmationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Hides the block when both the amount and the points are switched off. Otherwise each label
     * is shown or set INVISIBLE, which keeps its space: with amount on and points off, the balance
     * label shows and the points label leaves a gap.
     */
    private void setupBalanceContainer() {
        if(!Session.getInstance().getSavedShowPoints() &&
        !Session.getInstance().getSavedShowAmount()){
            btnRewards.setVisibility(View.GONE);
        }else{
            btnRewards.setVisibility(View.VISIBLE);
            if(Session.getInstance().getSavedShowAmount()){
                lblWowPoints.setVisibility(View.VISIBLE);
            }else{
                lblWowPoints.setVisibility(View.INVISIBLE);
            }
            if(Session.getInstance().getSavedShowPoints()){
                lblWowPointsAvailable.setVisibility(View.VISIBLE);
            }else{
                lblWowPointsAvailable.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Starts hidden with ASAP text. The saved moment is shown only when pre-order is enabled in
     * config, the type is not RESTAURANT, the user is not a guest and a moment exists. The text is
     * the day, the short month name with a dot, and 24-hour time, all lower-cased.
     */
    private void setupPreOrderTime(){
        containerPreOrderView.setVisibility(View.GONE);
        deliveryTimePreOrder.setText(getString(R.string.asap));
        if(Config.PRE_ORDER_STATUS_ENABLED &&
                Session.getInstance().orderType() != OrderType.RESTAURANT &&
                !Session.getInstance().isGuest()){
            Calendar lastSelectedMoment = AppInfo.getInstance().getOrderMoment();
            if (lastSelectedMoment != null) {
                containerPreOrderView.setVisibility(View.VISIBLE);
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("dd-MMM. H:mm", Locale.UK);
                deliveryTimePreOrder.setText(simpleDateFormat.format(lastSelectedMoment.getTime()).
                        toLowerCase(Locale.ROOT));
                containerPreOrderView.setBackground(HeaderUtils.INSTANCE
                        .getBackgroundForPreOrderTime(requireContext()));

                Calendar limit = Calendar.getInstance();
                limit.add(Calendar.HOUR_OF_DAY, 1);
                // A moment less than an hour away goes back to ASAP and hides the view again. At
                // 14:00 the limit is 15:00, so 14:30 is reset and 15:30 is kept.
                if (lastSelectedMoment.before(limit)) {
                    resetDeliveryTimeToAsap();
                }
            }
        }
    }

    /**
     * Clears the stored moment and the UI, then reloads order options with 0L as the moment. The
     * progress is dismissed on either outcome, and the failure dialog shows only while the
     * fragment is still added.
     */
    private void resetDeliveryTimeToAsap() {
        AppInfo.getInstance().setOrderMoment(null);
        deliveryTimePreOrder.setText(getString(R.string.asap));
        containerPreOrderView.setVisibility(View.GONE);
        CartsManager.getInstance().loadOrderOption(0L, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                Utils.dismissProgress();
                if (isAdded()) {
                    DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.failed_loading_options,
                            null);
                }
            }
        });
    }

    /** A failure's message, shown only while this fragment is still on its activity. */
    private void showFailure(String message) {
        if (isAdded()) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), message, null);
        }
    }
}
