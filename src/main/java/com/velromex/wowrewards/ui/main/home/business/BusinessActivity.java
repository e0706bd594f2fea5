/*
 * Shows one business's menu and lets the user browse, search and open its products, check in, view
 * rewards and go to checkout. Loading runs as a chain of callbacks: loadBusiness or
 * loadGuestBusiness stores the fetched business in Session, loadCampaigns applies the first
 * campaign, continueLoading loads benefits when the user is checked in here, and initProductList
 * ends the chain by building the menu with updateUINew. The Session singleton carries the
 * business, order type, cart and one-shot flags read throughout. m_categoryList, m_categoryViews,
 * m_productList and m_productListView are kept index-aligned by updateUINew; scrolling, taps and
 * badge refreshes all depend on that alignment.
 */
package com.velromex.wowrewards.ui.main.home.business;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.databinding.ActivityBusinessBinding;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.RewardHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.CategoryManager;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.Benefit;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.Cart;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.ColorManagerConfig;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.BannerListAdapter;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.main.home.benefit.BenefitActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.AddProductOrRewardDialog;
import com.velromex.wowrewards.ui.main.home.business.reward.BadgesTermsActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsRewardsActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.RewardAddedDialog;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductCheckInActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.LinePagerIndicatorDecoration;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * The activity is the click listener for its own buttons and product rows. As ItemOnClickListener
 * it also receives taps from the search results adapter, which is built with this as its listener.
 */
public class BusinessActivity
        extends MainBaseActivity
        implements View.OnClickListener, ItemOnClickListener
{

    /**
     * Starts empty; initProductList replaces it with the business's own category list, sorted,
     * with a synthetic "all" category inserted at index 0. Both category adapters and the scroll
     * listener index into it.
     */
    private List<Category> m_categoryList = new ArrayList<>();
    /**
     * Flattened products in display order. A row's position here equals the integer tag on its
     * view and its position in m_productListView, so onClickItem can map a tapped row back to its
     * product.
     */
    private List<Product> m_productList = new ArrayList<>();
    /**
     * Products whose lowercase name contains the current query, rebuilt by searchProduct.
     * onClickItem(View, int) indexes into it with the adapter position.
     */
    private List<Product> m_searchList = new ArrayList<>();
    /**
     * Products flagged featured, collected while updateUINew builds the rows; they feed the
     * featured carousel.
     */
    private List<Product> m_promotionList = new ArrayList<>();
    /**
     * Reassigned from ProductManager on every rebuild. The favorites click lambda reads this field
     * when tapped, so it always sees the latest list.
     */
    private List<Product> m_favoriteList = new ArrayList<>();
    /**
     * At most five products the user's points can cover, chosen by verifyContainerPayWithPoints.
     */
    private List<Product> m_payWithPointsList = new ArrayList<>();
    /**
     * Inflated product rows, one per entry of m_productList. updateUI reuses them to refresh count
     * badges without inflating again.
     */
    private List<RelativeLayout> m_productListView = new ArrayList<>();

    /**
     * Adapter for search results, bound to m_searchList, with this activity handling its item
     * taps.
     */
    BusinessAdapter m_adapter;
    CategoryMenuAdapter m_categoryListAdapter;
    /**
     * Three FavoriteListAdapter instances back the favorites, featured (m_promotionList) and
     * pay-with-points carousels. Each tap looks the product up by id in m_productList.
     */
    FavoriteListAdapter favoriteListAdapter;
    FavoriteListAdapter featuredListAdapter;
    FavoriteListAdapter payWithPointsListAdapter;
    /**
     * Currently highlighted category. The menu tap, scrollToCategory and the scroll listener all
     * write it, and selectCategory pushes it to both adapters.
     */
    private int m_selCatIndex = 0;

    /**
     * Title rows, one per category and index-aligned with m_categoryList. Their layout positions
     * give the scroll offset for each category; the row for index 0 is GONE.
     */
    List<RelativeLayout> m_categoryViews = new ArrayList<>();
    /**
     * Horizontal menu inside the sticky category bar. m_categoryListAdapter drives the inline list
     * shown while the bar is hidden.
     */
    CategoryMenuAdapter m_categoryMenuAdapter;

    /**
     * Records whether each bar is currently slid in, so the scroll listener animates only on a
     * change and not on every scroll event.
     */
    boolean m_showedCategoryBar = false;
    boolean m_showedSearchBar = false;
    /**
     * Kept so a second tap does not open another dialog while one is already added.
     */
    private DeliveryTimeDialog deliveryTimeDialog;
    /**
     * Category to scroll to once the menu is built. It comes from the "category-name" extra or a
     * type "2" banner, and scrollToCategoryName clears it after a match.
     */
    private String categoryName;

    private ActivityBusinessBinding binding;

    /**
     * Request codes that let onActivityResult tell the scanner, benefit and rewards results apart.
     */
    private static final int REQUEST_CODE_SCAN      = 11;
    private static final int REQUEST_SHOW_BENEFIT   = 12;
    private static final int REQUEST_SHOW_REWARDS   = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityBusinessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Session and address data are loaded before anything below reads them from Session.
        Session.getInstance().load();
        AddressManager.getInstance().loadAddressInfo();

        binding.btnBack.setOnClickListener(this);
        binding.btnBackC.setOnClickListener(this);
        binding.businessHeaderLayout.btnCheckIn.setOnClickListener(this);

        // category

        m_categoryListAdapter = new CategoryMenuAdapter(m_categoryList, (view, index) -> {
            // A tap in the inline category list scrolls the page to that category and syncs the
            // sticky menu.
            scrollToCategory(index);
        });
        binding.categoryListView.setAdapter(m_categoryListAdapter);

        // favorite

        favoriteListAdapter = new FavoriteListAdapter(m_favoriteList, (vew, index) -> {
            // The tapped favorite is resolved by id against m_productList, so the opened product
            // is the instance that updateUINew gave a brand and category description. If the id is
            // not on the current menu, the tap does nothing.
            Product p = getProductById(m_favoriteList.get(index).getId());
            if (p != null)
                goProductActivity(p);
        }, true);
        binding.favoriteListView.setAdapter(favoriteListAdapter);
        binding.containerFavorites.setVisibility(View.GONE);

        payWithPointsListAdapter = new FavoriteListAdapter(m_payWithPointsList, (vew, index) -> {
            Product p = getProductById(m_payWithPointsList.get(index).getId());
            if (p != null)
                goProductActivity(p);
        }, true);
        binding.payWithPointsListView.setAdapter(payWithPointsListAdapter);
        binding.containerPayWithPoints.setVisibility(View.GONE);

        featuredListAdapter = new FavoriteListAdapter(m_promotionList, (vew, index) -> {
            Product p = getProductById(m_promotionList.get(index).getId());
            if (p != null)
                goProductActivity(p);
        }, false);
        binding.featuredListView.setAdapter(featuredListAdapter);
        binding.containerFeatured.setVisibility(View.GONE);

        // category menu

        binding.categoryMenu.setLayoutManager(new LinearLayoutManager(App.context(), LinearLayoutManager.HORIZONTAL, false));
        m_categoryMenuAdapter = new CategoryMenuAdapter(m_categoryList, (view, selCatIndex) -> {
            // A menu tap records the selection, sends an analytics event, and animates the scroll
            // view to that category's title.
            m_selCatIndex = selCatIndex;
            Category category = m_categoryList.get(m_selCatIndex);
            Business business = Session.getInstance().business();
            setEventRestaurantClickMenu(category.getName(), business.slug());

            RelativeLayout catContainer = m_categoryViews.get(m_selCatIndex);

            View v = (View) catContainer.getParent();

            // The target is the title's offset in the scroll content, minus the sticky bar height
            // so the title is not hidden under the bar, plus 20 px. For example, parent top 1200,
            // title top 0 and bar height 150 give 1200 − 150 + 20 = 1070.
            int catBarHeight = binding.categoryBar.getHeight();
            int topMargin = v.getTop();
            int diff = topMargin + catContainer.getTop();
            diff = diff - catBarHeight + 20;

            // The first (synthetic "all") category has a hidden title, so it scrolls to the very
            // top instead.
            if (m_selCatIndex == 0)
                diff = 0;

            // The 250 ms animation moves the scroll view; the scroll listener may then re-derive
            // the highlighted category from the final position.
            ObjectAnimator.ofInt(binding.scrollView, "scrollY", diff).setDuration(250).start();

            // Keeps the inline list in step with the menu selection.
            m_categoryListAdapter.selectItem(m_selCatIndex);
            binding.categoryListView.smoothScrollToPosition(m_selCatIndex);
        });
        binding.categoryMenu.setAdapter(m_categoryMenuAdapter);

        // search

        binding.searchBar.setVisibility(View.VISIBLE);

        binding.productListView.setLayoutManager(new LinearLayoutManager(this));
        binding.containerSearchProducts.setVisibility(View.GONE);

        // Debounces the search: each edit cancels the pending timer and schedules a new search
        // 1000 ms later. Typing three letters quickly therefore runs one search, a second after
        // the last letter.
        binding.txtSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer=new Timer();
            private final long DELAY = 1000; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cancelled Timer cannot schedule new tasks, so a fresh one is created after
                // each cancel.
                timer.cancel();
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the timer's own thread, so the search is
                                // posted back to the view's UI thread before it touches any views.
                                binding.txtSearch.post(() -> searchProduct());
                            }
                        },
                        DELAY
                );
            }
        });
        // The results list starts empty; searchProduct fills m_searchList and pushes it here.
        m_adapter = new BusinessAdapter(m_searchList, this);
        binding.productListView.setAdapter(m_adapter);

        // scroll

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This listener exists only on API 23 and above. On older devices the sticky bar never
            // slides in and the highlighted category does not follow scrolling.
            binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Distance between the bottom of the visible area and the bottom of the content; 0
                // means the view is scrolled to the end.
                int diff = (binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1).getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY()));
                // The highlighted category is recomputed only when scrolling has nearly stopped (a
                // change under 5 px), at the top, or at the bottom, so the loop does not run on
                // every step of a fast fling.
                if ((Math.abs(scrollY - oldScrollY) < 5) || (scrollY == 0) || (diff == 0)) {
                    int browsedIndex = -1;
                    // Walks every category and keeps the last one whose title threshold (offset
                    // minus bar height) lies above scrollY. With thresholds 0, 900 and 2400 and
                    // scrollY 1000, index 1 is chosen. Index 0 is also chosen when scrollY is
                    // still above its threshold. The loop relies on m_categoryViews having at
                    // least as many entries as m_categoryList, which updateUINew guarantees.
                    for (int i = 0; i < m_categoryList.size(); i++) {
                        RelativeLayout catContainer = m_categoryViews.get(i);

                        View view = (View) catContainer.getParent();
                        int catBarH = binding.categoryBar.getHeight();
                        int topM = view.getTop();
                        int total = topM + catContainer.getTop();
                        total = total - catBarH;

                        if (i == 0 && scrollY < total)
                            browsedIndex = i;
                        if (total < scrollY)
                            browsedIndex = i;
                    }
                    if ((browsedIndex >= 0) && (browsedIndex < m_categoryList.size())) {
                        m_selCatIndex = browsedIndex;
                        selectCategory();
                        binding.categoryMenu.smoothScrollToPosition(m_selCatIndex);
                        binding.categoryListView.smoothScrollToPosition(m_selCatIndex);
                    }
                }
                // Once the header has scrolled past, leaving only room for the bar, the sticky
                // category bar slides in and the back arrow turns dark grey. Scrolling back above
                // that point slides the bar out and restores a white arrow.
                if (scrollY >= (binding.containerAllHeader.getHeight() - binding.categoryBar.getHeight())) {
                    if (!m_showedCategoryBar) {
                        showCategoryBar();
                        binding.btnBack.setColorFilter(ContextCompat.getColor(this, R.color.dark_grey));
                    }
                } else {
                    if (m_showedCategoryBar) {
                        hideCategoryBar();
                        binding.btnBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
                    }
                }
            });
        }
        // Read here and consumed by scrollToCategoryName after the menu is built.
        categoryName = getIntent().getStringExtra("category-name");
        binding.compoundWowPoints.txtPoints.setTypeface(binding.compoundWowPoints.txtPoints.getTypeface(), Typeface.BOLD);
        binding.compoundWowPoints.txtBalance.setTypeface(binding.compoundWowPoints.txtBalance.getTypeface(), Typeface.BOLD);

        binding.compoundWowPoints.showRewards.setOnClickListener(v -> onClickRewardView());
        binding.businessHeaderLayout.deliveryTime.setOnClickListener(v -> onShowDialogDelivery());

        // The arrow is hidden for non-restaurant orders; there onClickRewardView acts only when
        // the campaign is a product campaign.
        if (Session.getInstance().orderType() != OrderType.RESTAURANT) {
            binding.compoundWowPoints.imageArrow.setVisibility(View.GONE);
        }

        // init
        if (Session.getInstance().business() == null) {
            // Without a business there is nothing to show, so the activity goes through the back
            // path and finishes. Otherwise the header is filled from the cached session business
            // and a fresh copy is fetched.
            onBackPressed();
        } else {
            initBtnViewCart();
            initUI();
            if(Session.getInstance().isGuest()) {
                loadGuestBusiness();
            }else {
                loadBusiness();
            }
        }

        // setupBalanceContainer runs after initUI and sets the points box visibility again from
        // the saved show-points and show-amount preferences.
        setupBalanceContainer();
        setupPointsSize();
    }

    private void onShowDialogDelivery() {
        // A new dialog is created only if none exists or the previous one is no longer added. The
        // callback receives the chosen moment, which may be null.
        if(deliveryTimeDialog == null || !deliveryTimeDialog.isAdded()) {
            Business business = Session.getInstance().business();
            deliveryTimeDialog = new DeliveryTimeDialog(business, place -> {
                // If a cart already exists for this business, it is cleared before new order
                // options are loaded. The callback returns null as its result.
                CartActive cart = CartsManager.getInstance().cartBusiness(Session.getInstance().business().getId());
                if(cart == null){
                    loadOrderOptions(place);
                }else {
                    clearCart(place, cart);
                }
                return null;
            });
            deliveryTimeDialog.show(getSupportFragmentManager(), deliveryTimeDialog.getTag());
        }
    }

    /**
     * Clears the cart, then loads options for the same moment and refreshes the cart button. On
     * failure the options are not loaded and only an error message appears.
     */
    private void clearCart(final Calendar time, CartActive cart) {
        CartsManager.getInstance().clearCart(cart.uuid(), new BaseListener() {
            @Override
            public void onSuccess() {
                loadOrderOptions(time);
                updateBtnViewCart();
            }

            @Override
            public void onFailed(int code, String message) {
                DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, R.string.failed_loading_options, null);
            }
        });
    }

    private void loadOrderOptions(final Calendar time) {
        Utils.showProgress(this);
        // The moment is sent to CartsManager in whole seconds, with 0 meaning no moment. For
        // example, 90,000 ms becomes 90.
        final long[] arrivalSlot = new long[]{(time == null) ? 0 : time.getTimeInMillis() / 1000};

        CartsManager.getInstance().loadOrderOption(arrivalSlot[0], new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                // On success the business is refetched for the new moment (in milliseconds), the
                // moment is stored in AppInfo and shown in the header, and the business list is
                // flagged to reload.
                loadBusiness(time == null ? null : time.getTimeInMillis());
                AppInfo.getInstance().setOrderMoment(time);
                setDeliveryTime(time);
                Session.getInstance().setIsReloadBusinessList(true);
            }

            @Override
            public void onFailed(int code, String message) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, R.string.failed_loading_options, null);
            }
        });
    }

    private void setDeliveryTime(Calendar deliveryDate) {
        // A null moment is shown as the ASAP label. Otherwise the pattern gives a two-digit day,
        // the UK short month followed by a period, the hour without a leading zero and two-digit
        // minutes, all lowercased.
        if(deliveryDate == null) {
            binding.businessHeaderLayout.deliveryTime.setText(getString(R.string.asap));
        }else {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM. H:mm", Locale.UK);
            binding.businessHeaderLayout.deliveryTime.setText(format.format(deliveryDate.getTime()).toLowerCase(Locale.ROOT));
        }
    }

    private void onClickRewardView() {
        // Acts only for restaurant orders or product campaigns, and only when both a campaign and
        // a business are in Session. The rewards screen is opened for a result, which
        // onActivityResult handles under REQUEST_SHOW_REWARDS.
        Campaign campaign = Session.getInstance().campaign();
        if (Session.getInstance().orderType() == OrderType.RESTAURANT
                || (campaign != null && campaign.isProduct())) {
            Business business = Session.getInstance().business();
            if (campaign == null || business == null) {
                return;
            }
            RewardManager.getInstance().setCurrentFlow(Consts.RewardFlow.BUSINESS_DETAIL);
            Intent intent = new Intent(this, BehaviorsRewardsActivity.class);
            startActivityForResult(intent, REQUEST_SHOW_REWARDS);
        }
    }

    private boolean isBehaviorAlreadyRedeem(Behavior behavior){
        // True only when a behavior is currently applied and its external behavior name equals the
        // given one's. With nothing applied the result is false.
        Behavior actual = RewardManager.getInstance().behaviorApplied();
        return actual != null && actual.externalBehaviorName().equals(behavior.externalBehaviorName());
    }

    private void scrollToCategory(int index)
    {
        m_selCatIndex = index;

        RelativeLayout catContainer = m_categoryViews.get(m_selCatIndex);
        View v = (View) catContainer.getParent();

        int catBarHeight = binding.categoryBar.getHeight();
        int topMargin = v.getTop();
        int diff = topMargin + catContainer.getTop();
        diff = diff - catBarHeight + 20;

        if (index == 0)
            diff = 0;

        ObjectAnimator.ofInt(binding.scrollView, "scrollY", diff).setDuration(500).start();

        m_categoryMenuAdapter.selectItem(m_selCatIndex);
        binding.categoryMenu.smoothScrollToPosition(m_selCatIndex);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStop stores the time the activity stopped. If more than 900 units of
        // DateUtils.currentTime pass before it starts again, the app relaunches the splash screen,
        // finishes this activity and exits the process. Either way, the stored stop time is reset
        // to 0, which means none is recorded.
        long now = DateUtils.currentTime();
        if ((Session.getInstance().stopTime() > 0) && (now - Session.getInstance().stopTime() > 900)) {
            Session.getInstance().setStopTime(0);
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            Runtime.getRuntime().exit(0);
        } else {
            Session.getInstance().setStopTime(0);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        long now = DateUtils.currentTime();
        Session.getInstance().setStopTime(now);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The screen-view event name combines a fixed prefix with the business name cleaned by
        // Utils.clearName.
        if (Session.getInstance().business() != null) {
            String bussinesName = Session.getInstance().business().getName();
            bussinesName = Utils.clearName(bussinesName);
            EventsImpl.getInstance().screenView(Events.ScreenView.RESTAURANT.screenName + bussinesName, getClass().getSimpleName());
        }

        // Count badges are refreshed 30 ms later through mHandler, and the cart button right away,
        // so quantities changed on the product or checkout screens show up when returning.
        delayUpdateUI();
        updateBtnViewCart();

        if (Session.getInstance().isFinishBusinessInfo()) {
            Session.getInstance().setFinishBusinessInfo(false);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    private Product getProductById(int productId)
    {
        for (int i = 0; i < m_productList.size(); i++) {
            Product p = m_productList.get(i);
            if (p.getId() == productId)
                return p;
        }
        return null;
    }

    private void initUI()
    {
        // Fills the header from the session business before the network fetch completes. The
        // address row is hidden for restaurant orders, and delivery orders and pick-up orders get
        // their own label and icon.
        Business business = Session.getInstance().business();

        Glide.with(this).load(business.hearder()).into(binding.imgHeader);
        binding.imgHeader.setEdgeLength(60);
        binding.imgHeader.setFadeBottom(true);

        binding.businessHeaderLayout.lblBusinessName.setText(business.getName());
        binding.lblBusinessNameC.setText(business.getName());
        binding.businessHeaderLayout.lblAddress.setText(business.address());
        binding.businessHeaderLayout.containerBusinessAddress.setVisibility((Session.getInstance().orderType() == OrderType.RESTAURANT) ? View.GONE : View.VISIBLE);

        if (Session.getInstance().orderType() == OrderType.RESTAURANT) {
            binding.businessHeaderLayout.lblDeliveryType.setVisibility(View.GONE);
            binding.businessHeaderLayout.imgDeliveryType.setVisibility(View.GONE);
        } else {

            if (Session.getInstance().orderType() == OrderType.DELIVERY) {
                binding.businessHeaderLayout.lblDeliveryType.setText(getString(R.string.lbl_delivery));
                binding.businessHeaderLayout.imgDeliveryType.setImageResource(R.drawable.ic_checkout_deliver);
            } else
            if (Session.getInstance().orderType() == OrderType.PICKUP) {
                binding.businessHeaderLayout.lblDeliveryType.setText(getString(R.string.lbl_pick_up_title));
                binding.businessHeaderLayout.imgDeliveryType.setImageResource(R.drawable.ic_checkout_pickup);
            }
        }

        // The delivery-time selector is shown only when pre-order is enabled in Config, the user
        // is not a guest, the order is not a restaurant order, and the brand is neither of the two
        // brand ids Config excludes.
        if (Config.PRE_ORDER_STATUS_ENABLED && !Session.getInstance().isGuest() && Session.getInstance().orderType() != OrderType.RESTAURANT && business.brandId() != Config.BK_BRAND_ID) {
            if(business.brandId() != Config.STARBUCKS_BRAND_ID)
                binding.businessHeaderLayout.deliveryTime.setVisibility(View.VISIBLE);
        }

        // At this point the category list is usually still empty; initProductList fills the
        // adapters once the business has loaded.
        m_categoryListAdapter.update(m_categoryList);
        m_categoryMenuAdapter.update(m_categoryList);

        binding.businessHeaderLayout.lblBusinessName.setText(business.getName());

        // Both bars start translated off-screen, by 400 px and 300 px, with no animation. The show
        // and hide methods animate between 0 and these same offsets.
        binding.categoryBar.setVisibility(View.VISIBLE);
        binding.categoryBar.animate().translationY(-400).setDuration(0);
        binding.searchBar.animate().translationY(-300).setDuration(0);

        // Guests have no points, so the box is hidden; signed-in users get their balance and
        // available points from AppInfo.
        if(!Session.getInstance().isGuest()){
            updatePoints(AppInfo.getInstance().wowUser().points());
            updatePointsWow(AppInfo.getInstance().wowUser().getPointsAvailable());
        }else {
            binding.compoundWowPoints.boxPoints.setVisibility(View.GONE);
        }

        binding.lblBusinessNameC.setOnClickListener(this);

        binding.btnSearch.setOnClickListener(this);
        binding.btnSearchCategory.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);

        checkOrderMoment();
        validateIfVipsPlus();
    }

    private void checkOrderMoment() {
        // Shows the stored order moment only while CartsManager does not report it as expired;
        // otherwise the header reads ASAP.
        Calendar selectedMoment = AppInfo.getInstance().getOrderMoment();
        if(selectedMoment != null && !CartsManager.getInstance().orderMomentIsExpired()) {
            setDeliveryTime(selectedMoment);
        }else {
            setDeliveryTime(null);
        }
    }

    private void evaluateCheckIn(int businessId) {
        // The check-in button is hidden except for restaurant orders.
        binding.businessHeaderLayout.btnCheckIn.setVisibility(View.GONE);

        if (Session.getInstance().orderType() == OrderType.RESTAURANT) {

            binding.businessHeaderLayout.btnCheckIn.setVisibility(View.VISIBLE);

            Business businessCheckIn = Session.getInstance().checkInBusiness();
            if (businessCheckIn != null && businessCheckIn.getId() == businessId)
            {
                binding.businessHeaderLayout.btnCheckInText.setText(getString(R.string.im_here));
                if(Session.getInstance().isCheckInVipsActive()){
                    binding.businessHeaderLayout.btnCheckInText.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
                    binding.businessHeaderLayout.btnCheckInImage.setImageTintList(getResources().getColorStateList(R.color.white));
                    binding.businessHeaderLayout.btnCheckIn.setBackgroundResource(R.drawable.holder_check_in_vips_active);
                }else {
                    binding.businessHeaderLayout.btnCheckInText.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
                    binding.businessHeaderLayout.btnCheckInImage.setImageTintList(getResources().getColorStateList(R.color.white));
                    binding.businessHeaderLayout.btnCheckIn.setBackgroundResource(R.drawable.holder_check_in_active);
                }
                ColorManagerConfig colorManager = BusinessManager.getInstance().getColorManagerConfig(businessCheckIn.brandId());
                if (colorManager != null) {
                    binding.compoundWowPoints.containerWowPoints.setBackgroundColor(colorManager.secondaryColor());
                }
            }else
                binding.businessHeaderLayout.btnCheckInText.setText(getString(R.string.lbl_check_in));

            Business businessCurrent = Session.getInstance().business();
            List<Banner> bannerList = BannersManager.getInstance().getBanners();

            // Only banners whose brand matches this business are shown; an empty result hides the
            // banner container.
            List<Banner> newBannerList = BusinessManager.getInstance().bannerListForBrandId(bannerList, businessCurrent.brandId());
            if (newBannerList.size() > 0) {
                BannerListAdapter adapter = new BannerListAdapter(newBannerList, getBaseContext(), this::onClickBanner);
                binding.businessListBanners.setAdapter(adapter);
                binding.containerBanners.setVisibility(View.VISIBLE);
            } else {
                binding.containerBanners.setVisibility(View.GONE);
            }

        }
    }

    public void onClickBanner(Banner banner) {
        // Type "4" opens the banner's terms value in a browser, but only when it starts with
        // "http". Type "2" scrolls to the banner's category. Type "3" and two other named types
        // show the terms dialog. Any other type does nothing.
        if (banner.type().equals("4")) {
            String url = banner.terms();
            if (!url.equals("") && url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        } else
        if (banner.type().equals("2")) {
            this.categoryName = banner.category();
            scrollToCategoryName();
        } else
        if (banner.type().equals("3") || banner.type().equals("mastercard") || banner.type().equals("coupon")) {
            showTerms(banner);
        }
    }

    private void showTerms(Banner banner) {
        TermsDialogFragment termsDialog = new TermsDialogFragment(banner);
        termsDialog.show(getSupportFragmentManager(), termsDialog.getTag());
    }

    private void verifyContainerPayWithPoints(){
        // Collects every product priced at or below the user's points. When more than five
        // qualify, it keeps the five most expensive: with 100 points and prices 10 to 60 in steps
        // of 10, the list holds 60, 50, 40, 30 and 20. Five or fewer are kept in category order.
        // An empty result hides the container.
        double userPoints = AppInfo.getInstance().wowUser().points();
        m_payWithPointsList.clear();

        List<Product> payWithPoints = new ArrayList<>();

        for(Category category : Session.getInstance().business().categoryList()) {
            for(Product product : category.productList()) {
                if(product.price() <= userPoints) {
                    payWithPoints.add(product);
                }
            }
        }
        if(payWithPoints.size() > 5) {
            // Sorting ascending by price and then reversing gives descending order, so subList(0,
            // 5) takes the highest prices.
            Collections.sort(payWithPoints, (lhs, rhs) -> Double.compare(lhs.price(), rhs.price()));
            Collections.reverse(payWithPoints);
            m_payWithPointsList.addAll(payWithPoints.subList(0, 5));
        }else {
            m_payWithPointsList.addAll(payWithPoints);
        }

        if(m_payWithPointsList.size() > 0) {
            payWithPointsListAdapter.update(m_payWithPointsList);
            binding.containerPayWithPoints.setVisibility(View.VISIBLE);
        }else {
            binding.containerPayWithPoints.setVisibility(View.GONE);
        }
    }

    private void initBtnViewCart()
    {
        binding.btnViewCart.setOnClickListener(this);
    }

    private void updatePoints(Double points) {
        // A zero or negative balance switches to grey text and a grey icon. A positive balance
        // leaves whatever styling is already set.
        binding.compoundWowPoints.txtBalance.setText(Utils.formatWowPoints(points));
        if (points <= 0) {
            binding.compoundWowPoints.txtBalance.setTextColor(getResources().getColor(R.color.dark_grey));
            binding.compoundWowPoints.imgWowPoints.setImageResource(R.drawable.ic_reward_gray);
        }
    }

    private void updatePointsWow(double points) {
        // The pattern groups thousands and shows no decimals, so 1234567.8 is shown as
        // "1,234,568".
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        binding.compoundWowPoints.txtPoints.setText(getString(R.string.lbl_balance_account_points, formatter.format(points)));
    }

    private void updateBtnViewCart() {
        // The cart button is never shown for restaurant orders. With the local cart it appears
        // when the cart has any product. With the online cart it appears only when this business
        // has a cart whose items are all valid, and the cart's uuid is stored in Session whenever
        // that cart exists.
        if (Session.getInstance().orderType() == OrderType.RESTAURANT || Session.getInstance().business() == null) {
            binding.btnViewCartContainer.setVisibility(View.GONE);
            return;
        }
        if (!Config.IS_ONLINECART) {
            Cart cart = Session.getInstance().cart();
            if (cart.productCount() == 0) {
                binding.btnViewCartContainer.setVisibility(View.GONE);
            } else {
                binding.btnViewCartContainer.setVisibility(View.VISIBLE);
                binding.lblCartPrice.setText(Utils.formatPrice(cart.totalPrice()));
            }
        }else {
            CartActive cart = CartsManager.getInstance().cartBusiness(Session.getInstance().business().getId());
            if (cart == null) {
                binding.btnViewCartContainer.setVisibility(View.GONE);
            } else {
                Session.getInstance().setCartUUID(cart.uuid());
                if (cart.isValidAll()) {
                    binding.btnViewCartContainer.setVisibility(View.VISIBLE);
                    binding.lblCartPrice.setText(Utils.formatPrice(cart.total().doubleValue()));
                } else {
                    binding.btnViewCartContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    //region "MESSAGE HANDLER"

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            updateUI();
        }
    };

    private void delayUpdateUI()
    {
        // Each call schedules its own refresh, so several calls in a row each run updateUI.
        mHandler.sendEmptyMessageDelayed(1, 30);
    }

    //endregion

    //region "UI"

    private void updateUINew()
    {
        // Rebuilds the whole menu: it clears the container and every parallel list, then inflates
        // a title row per category and a row per product. The running index links each row's tag,
        // m_productList and m_productListView.
        binding.container.removeAllViews();
        m_productList.clear();
        m_productListView.clear();
        m_promotionList .clear();
        m_categoryViews.clear();

        int index = 0;

        for (int i = 0; i < m_categoryList.size(); i++) {
            Category category = m_categoryList.get(i);

            // title

            RelativeLayout title = (RelativeLayout) View.inflate(this, R.layout.item_title, null);
            TextView lblTitle = title.findViewById(R.id.lbl_title);
            lblTitle.setText(category.getName());

            m_categoryViews.add(title);
            binding.container.addView(title);

            // Index 0 is the synthetic "all" category from initProductList. It keeps a hidden,
            // empty title so category indexes still line up with m_categoryViews, and it adds no
            // product rows.
            if (i == 0) {
                title.setVisibility(View.GONE);
                lblTitle.setText("");
            } else {

                // product

                List<Product> productList = category.productListRanked();
                for (int j = 0; j < productList.size(); j++) {
                    Product product = productList.get(j);

                    // Each product is given the header's business name as its brand and its
                    // category's name as its description, before being shown or opened.
                    product.setBrand(binding.businessHeaderLayout.lblBusinessName.getText().toString());

                    product.setCategoryDesc(category.getName());

                    if (product.isFeatured())
                        m_promotionList.add(product);

                    m_productList.add(product);

                    RelativeLayout item = (RelativeLayout) View.inflate(this, R.layout.item_product, null);
                    m_productListView.add(item);
                    RelativeLayout itemContainer = item.findViewById(R.id.item_product);
                    TextView lblName = item.findViewById(R.id.lbl_name);
                    TextView lblDescription = item.findViewById(R.id.lbl_description);
                    TextView lblPrice = item.findViewById(R.id.lbl_price);
                    ImageView imgLogo = item.findViewById(R.id.img_logo);
                    TextView lblCount = item.findViewById(R.id.lbl_p_count);
                    View soldOutView = item.findViewById(R.id.sold_out);

                    lblName.setText(product.getName());
                    lblDescription.setText(product.description());
                    lblPrice.setText(Utils.formatPrice(product.price()));

                    // RIBBONS
                    TextView tagRibbonView = item.findViewById(R.id.lbl_p_ribbon_tag);
                    // The ribbon view model is built from the tag view and the ribbon data and is
                    // not kept. An Error thrown while building it is only logged, so one bad
                    // ribbon does not stop the menu from being built.
                    try {
                        if(product.ribbonData() != null) {
                            BusinessRibbonViewModel viewModel = new BusinessRibbonViewModel(tagRibbonView, product.ribbonData());
                        }
                    }catch (Error error) {
                        Log.e("RIBBON", error.getLocalizedMessage());
                    }

                    if (!ProductManager.getInstance().isAvailable(product)) {
                        soldOutView.setVisibility(View.VISIBLE);
                    } else {
                        soldOutView.setVisibility(View.GONE);
                    }

                    // A missing or empty logo, or an activity that is already destroyed or
                    // finishing, gets the placeholder image instead of starting a Glide load. A
                    // failed load also falls back to the placeholder.
                    if (product.logo() == null || product.logo().equals("") || isDestroyed() || isFinishing()) {
                        imgLogo.setImageResource(R.drawable.img_empty);
                    } else {
                        Glide.with(item).load(product.logo())
                                .error(R.drawable.img_empty)
                                .into(imgLogo);
                    }

                    // The badge shows how many of this product are in the cart and is hidden at
                    // zero.
                    int count = getProductCount(product.getId());
                    if (count == 0) {
                        lblCount.setVisibility(View.GONE);
                    } else {
                        lblCount.setVisibility(View.VISIBLE);
                        lblCount.setText(String.valueOf(count));
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if(Session.getInstance().isCheckInVipsActive()){
                            lblCount.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context(), R.color.vips_plus_color)));
                        }else {
                            lblCount.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context(), R.color.product_badge_count)));
                        }
                    }

                    // The tag is the row's position in m_productList; onClick sends item_product
                    // taps to onClickItem, which reads it back.
                    itemContainer.setTag(index);
                    itemContainer.setOnClickListener(this);

                    binding.container.addView(item);

                    index += 1;
                }

                setEventViewItemList(productList,category.getName());

                // separator

                if (i > 0) {
                    RelativeLayout separator = (RelativeLayout) View.inflate(this, R.layout.item_seperator, null);
                    binding.container.addView(separator);
                }
            }
        }

        // Favorites are fetched again on every rebuild; featured products were collected in the
        // loop above.
        m_favoriteList = ProductManager.getInstance().favoriteList(Session.getInstance().business());
        updateFavoriteList();

        // scroll to the requested category once the views are laid out

        binding.container.post(this::scrollToCategoryName);
    }

    private void scrollToCategoryName() {
        // Finds the first category, in list order, whose lowercase name contains the requested
        // name: "piz" would match "Pizzas". The request is cleared on a match so it happens once;
        // with no match it stays pending.
        if(this.categoryName != null && !this.categoryName.isEmpty()) {
            for(Category category : m_categoryList) {
                if(category.getName().toLowerCase().contains(this.categoryName.toLowerCase())) {
                    scrollToCategory(m_categoryList.indexOf(category));
                    this.categoryName = null;
                    break;
                }
            }
        }
    }

    private void updateUI()
    {
        // Refreshes count badges and row tags in place, walking categories and products in the
        // same order updateUINew used. It depends on m_productList and m_productListView having
        // been filled by that build.
        int index = 0;
        for (int i = 0; i < m_categoryList.size(); i++) {
            Category category = m_categoryList.get(i);
            List<Product> productList = category.productList();
            for (int j = 0; j < productList.size(); j++) {
                Product product = m_productList.get(index);
                RelativeLayout productView = m_productListView.get(index);
                RelativeLayout itemContainer = productView.findViewById(R.id.item_product);
                TextView lblCount = productView.findViewById(R.id.lbl_p_count);

                int count = getProductCount(product.getId());
                if (count == 0) {
                    lblCount.setVisibility(View.GONE);
                } else {
                    lblCount.setVisibility(View.VISIBLE);
                    lblCount.setText(String.valueOf(count));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if(Session.getInstance().isCheckInVipsActive()){
                        lblCount.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context(), R.color.vips_plus_color)));
                    }else {
                        lblCount.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context(), R.color.product_badge_count)));
                    }
                }

                itemContainer.setTag(index);
                index += 1;
            }
        }

        Business business = Session.getInstance().business();
        // The points strip is hidden for brands RewardManager marks, and it is never shown again
        // here.
        if (RewardManager.getInstance().brandShouldHideWowPoints(business.brandId())) {
            binding.compoundWowPoints.containerWowPoints.setVisibility(View.GONE);
        }

        updateFavoriteList();

        // Re-pushes the current results so the search list reflects any changes.
        m_adapter.update(m_searchList);
    }

    private int getProductCount(int productId) {
        // Reads the count from the online cart of this business when the online cart is enabled,
        // otherwise from the session cart. With no online cart for the business it returns 0.
        int count = 0;
        if (Config.IS_ONLINECART) {
            CartActive cart = CartsManager.getInstance().cartBusiness(Session.getInstance().business().getId());
            if (cart != null) {
                count = cart.productCountById(productId);
            }
        } else {
            count = Session.getInstance().cart().productCountById(productId);
        }

        return count;
    }

    private void updateFavoriteList()
    {
        // Each carousel is hidden when its list is empty; otherwise the adapter is given the
        // current list.
        if (m_favoriteList.size() == 0) {
            binding.containerFavorites.setVisibility(View.GONE);
        } else {
            binding.containerFavorites.setVisibility(View.VISIBLE);
            favoriteListAdapter.update(m_favoriteList);
        }

        if (m_promotionList.size() == 0) {
            binding.containerFeatured.setVisibility(View.GONE);
        } else {
            binding.containerFeatured.setVisibility(View.VISIBLE);
            featuredListAdapter.update(m_promotionList);
        }
    }

    private void selectCategory()
    {
        // Pushes m_selCatIndex to both the inline list and the sticky menu.
        m_categoryListAdapter.selectItem(m_selCatIndex);
        m_categoryMenuAdapter.selectItem(m_selCatIndex);
    }

    //endregion

    //region "ACTION"

    @Override
    public void onBackPressed()
    {
        // The system back button goes through the same path as the on-screen back buttons, so the
        // pending business task is cancelled as well.
        onClickBtnBack();
    }

    @Override
    public void onClick(View view)
    {
        if ((view.getId() == R.id.btn_back) || (view.getId() == R.id.btn_back_c)) {
            onClickBtnBack();
        } else
        if ((view.getId() == R.id.btn_search) || (view.getId() == R.id.btn_search_category)) {
            showSearchBar();
        } else
        if (view.getId() == R.id.btn_cancel) {
            // Clearing the text triggers the debounced search, which then hides the results
            // container.
            binding.txtSearch.setText("");
            hideSearchBar();
            Utils.hideKeyboard(this);
        } else
        if (view.getId() == R.id.btn_view_cart) {
            validBusiness();
        } else
        if (view.getId() == R.id.item_product) {
            onClickItem(view);
        } else
        if (view.getId() == R.id.btn_check_in) {
            // The scanner opens only when the user is not already checked in at this business; its
            // result is handled under REQUEST_CODE_SCAN.
            boolean checkIn = isBusinessCheckIn(Session.getInstance().business().getId());
            if(!checkIn) {
                Intent intent = new Intent(this, ScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }

    }

    private void onClickBtnBack()
    {
        // Cancels any pending BusinessHelper task before finishing, so a late callback does not
        // run after the activity closes.
        BusinessHelper.getInstance().cancelTask();
        finish();
    }

    private void onClickBtnViewCart()
    {
        // Marks the current page and opens checkout without forcing it to reload, then finishes
        // this screen.
        CartsManager.getInstance().setReloadCheckout(false);
        Session.getInstance().setPage(Consts.Page.BUSINESS_INFO);
        Intent intent = new Intent(this, CheckoutActivity.class);
        startActivity(intent);
        finish();
    }

    public void onClickItem(View view)
    {
        // The tag must be the Integer set in updateUINew or updateUI, and it must still be a valid
        // index into m_productList.
        int index = (int) view.getTag();
        Product product = m_productList.get(index);
        goProductActivity(product);
    }

    private String getProductCategory(Product product) {
        // Matches by category id and returns an empty string when no category matches.
        for (Category category: m_categoryList) {
            if(category.getId() == product.categoryId()) {
                return category.getName();
            }
        }
        return "";
    }

    public void onClickBanner() {
        // Sets a session flag and leaves through the back path.
        Session.getInstance().setIsClickedRewardBanner(true);
        onClickBtnBack();
    }

    public void goProductActivity(Product product)
    {
        // The product and its action are handed over through Session before the product screen
        // opens. Restaurant orders open the check-in product screen; other orders open the regular
        // one. A select-item analytics event is sent first.
        Session.getInstance().setProductActionType(Product.ACTION_ADD);
        Session.getInstance().setProduct(product);
        Session.getInstance().setPage(Consts.Page.BUSINESS_INFO);
        Utils.hideKeyboard(this);
        Intent intent;
        List<Product> products = new ArrayList<>();
        products.add(product);
        setEventSelectItem(products, getProductCategory(product));
        if (Session.getInstance().orderType() == OrderType.RESTAURANT) {
            intent = new Intent(this, ProductCheckInActivity.class);
        } else {
            intent = new Intent(this, ProductActivity.class);
        }
        startActivity(intent);
    }


    private void loadCampaigns() {
        // Only the first campaign returned is applied. Success and failure both continue to
        // continueLoading with the same business, so a campaign error never blocks the menu.
        Utils.showProgress(this);
        Business businessCurrent = Session.getInstance().business();
        RewardHelper.getInstance().campaigns(
                businessCurrent.brandId(),
                false,
                new RewardHelper.CampaignsFetchListener() {
            public void onSuccessFetchCampaigns(List<Campaign> campaigns) {
                Utils.dismissProgress();
                if (!campaigns.isEmpty()) {
                    initCampaignsLayout(campaigns.get(0));
                }
                continueLoading(businessCurrent.getId());
            }

            public void onFailedFetchCampaigns(String message) {
                    Utils.dismissProgress();
                    continueLoading(businessCurrent.getId());
            }
        });
    }

    private void continueLoading(int businessId) {
        // Users checked in here load benefits first, and loadBenefits then builds the menu;
        // everyone else goes straight to the menu.
        boolean checkIn = isBusinessCheckIn(businessId);
        if(checkIn) {
            loadBenefits();
        }else{
            initProductList();
        }
    }

    public void initCampaignsLayout(Campaign campaign) {
        // The campaign is stored in Session, where onClickRewardView reads it. A pending deep link
        // may immediately open the rewards screen.
        Session.getInstance().setCampaign(campaign);
        binding.compoundWowPoints.cardWowPointsTitle.setText(campaign.cardTittle());
        binding.compoundWowPoints.cardWowPointsDescription.setText(campaign.cardDescription());
        binding.compoundWowPoints.showRewards.setVisibility(View.VISIBLE);
        goDeepLink();
    }

    public void initProductList()
    {
        Business business = Session.getInstance().business();

        // The business's category list is used directly and sorted, and the synthetic "all"
        // category built from an empty JSON object is inserted at index 0. If that category cannot
        // be built, the exception is only printed.
        m_categoryList = business.categoryList();
        CategoryManager.getInstance().sort(m_categoryList);

        try {
            // insert default category
            Category category = new Category("{}");
            category.setName(LangUtils.getInstance().getString(R.string.lbl_all));
            m_categoryList.add(0, category);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_categoryListAdapter.update(m_categoryList);
        m_categoryMenuAdapter.update(m_categoryList);

        binding.businessHeaderLayout.lblAddress.setText(business.address());

        updateUINew();

        if (business.isOpen()) {
            binding.businessHeaderLayout.lblOpenTime.setText(business.openTime());
        } else {
            binding.businessHeaderLayout.lblOpenTime.setText(R.string.lbl_closed);
        }

        // An empty menu shows the no-products view and an alert. Otherwise the pay-with-points
        // carousel is built only when Config enables it.
        if (m_productList.size() == 0) {
            binding.noProducts.setVisibility(View.VISIBLE);
            showAlert();
        } else {
            binding.noProducts.setVisibility(View.GONE);
            if(Config.IS_ENABLE_CATEGORY_WOW) {
                verifyContainerPayWithPoints();
            }else
                binding.containerPayWithPoints.setVisibility(View.GONE);
        }

        if (m_favoriteList.size() == 0) {
            binding.containerFavorites.setVisibility(View.GONE);
        } else {
            binding.containerFavorites.setVisibility(View.VISIBLE);
            favoriteListAdapter.update(m_favoriteList);
        }

        if (m_promotionList.size() == 0) {
            binding.containerFeatured.setVisibility(View.GONE);
        } else {
            binding.containerFeatured.setVisibility(View.VISIBLE);
            featuredListAdapter.update(m_promotionList);
        }

        evaluateCheckIn(business.getId());
        // Both one-shot session flags are cleared before acting, so the reward step and the
        // add-product dialog each run once per request.
        if (RewardManager.getInstance().isAutoApplyProductForReward()) {
            RewardManager.getInstance().setAutoApplyProductForReward(false);
            addRewardToCartOrApply();
        }
        if (Session.getInstance().isShowDialogAddProductOrBadge()) {
            Session.getInstance().setShowDialogAddProductOrBadge(false);
            AddProductOrRewardDialog addOrProduct =  new AddProductOrRewardDialog();
            addOrProduct.show(getSupportFragmentManager().beginTransaction(), "AddProductOrRewardDialog");
        }
    }

    private void addRewardToCartOrApply(){
        RewardManager reward = RewardManager.getInstance();
        Business businessCurrent = Session.getInstance().business();
        // A restaurant order at a business of another brand than the reward's is refused with a
        // message.
        int businessBrandApply = reward.getBrandIdFromReward();

        if (Session.getInstance().orderType() == OrderType.RESTAURANT && businessCurrent.brandId() != businessBrandApply) {
            DialogUtils.INSTANCE.showSimpleMessage(this, R.string.scan_qr_bad_business, null);
            return;
        }

        if (Session.getInstance().orderType() == OrderType.RESTAURANT) {
            // Restaurant orders apply the chosen offer and behavior item right away; the progress
            // indicator is dismissed in both callbacks. For other orders, an existing cart for the
            // business leads to checkout, unless the force-continue flag is set, in which case the
            // flag is consumed and the user stays here.
            UserHelper.getInstance().applyBenefits("",
                    reward.offerDetailsApplied().userOfferId(),
                    reward.offerDetailsApplied().offerId(),
                    reward.behaviorItemApplied().itemId(),
                    new UserHelper.ApplyBenefitsListener() {
                        @Override
                        public void onSuccess(String creditReponse) {
                            Utils.dismissProgress();
                            onApplySuccess();
                        }

                        @Override
                        public void onFailed(String message) {
                            Utils.dismissProgress();
                            DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, R.string.cant_apply_benefit, null);
                        }
                    });
        }else {
            if (CartsManager.getInstance().cartBusiness(Session.getInstance().business().getId()) != null) {
                if (RewardManager.getInstance().isForceContinueToBusiness()) {
                    RewardManager.getInstance().setForceContinueToBusiness(false);
                } else {
                    onClickBtnViewCart();
                }
            }
        }
    }

    private void onApplySuccess() {
        // Builds a display-only Product from the applied behavior item so the confirmation dialog
        // can show its name, image and description. Only the dialog's third action does anything:
        // it opens the offer's terms.
        RewardManager reward = RewardManager.getInstance();
        Business businessCurrent = Session.getInstance().business();
        Product product = new Product();
        product.setName(reward.behaviorItemApplied().name());
        product.setBrand(String.valueOf(businessCurrent.brandId()));
        product.setLogo(reward.behaviorItemApplied().image());
        product.setDescription(reward.behaviorItemApplied().description());

        RewardAddedDialog dialog = new RewardAddedDialog(product, () -> {
            return null;
        }, () -> {
            return null;
        }, () -> {
            Intent intent = new Intent(BusinessActivity.this, BadgesTermsActivity.class);
            intent.putExtra("extra-terms", reward.offerDetailsApplied().terms());
            startActivity(intent);
            return null;
        });
        dialog.show(getSupportFragmentManager(), "RewardAddedDialog");
    }

    private void searchProduct()
    {
        // Matching is a lowercase substring test on product names over the whole menu. An empty
        // query matches every product, but the results container is hidden and no analytics event
        // is sent.
        String search = binding.txtSearch.getText().toString().toLowerCase();
        if (search.equals("")) {
            binding.containerSearchProducts.setVisibility(View.GONE);
        } else {
            setEventRestaurantSearch(search,Session.getInstance().business().slug());
            binding.containerSearchProducts.setVisibility(View.VISIBLE);
        }

        m_searchList.clear();
        for (int i = 0; i < m_productList.size(); i++) {
            Product product = m_productList.get(i);
            String name = product.getName().toLowerCase();
            if (name.contains(search)) {
                m_searchList.add(product);
            }
        }
        m_adapter.update(m_searchList);

        if (m_searchList.size() > 0) {
            binding.txtProductsEmpty.setVisibility(View.GONE);
        } else {
            binding.txtProductsEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void hideCategoryBar()
    {
        // Sliding the sticky bar out reveals the inline category list; sliding it in hides that
        // list with INVISIBLE, so only one category strip shows at a time.
        m_showedCategoryBar = false;
        binding.categoryBar.animate().translationY(-400).setDuration(300);
        binding.categoryListView.setVisibility(View.VISIBLE);
    }

    private void showCategoryBar()
    {
        m_showedCategoryBar = true;
        binding.categoryBar.animate().translationY(0).setDuration(300);
        binding.categoryListView.setVisibility(View.INVISIBLE);
    }

    private void hideSearchBar()
    {
        m_showedSearchBar = false;
        binding.searchBar.animate().translationY(-300).setDuration(300);
    }

    private void showSearchBar()
    {
        // Focus and keyboard are requested as the bar slides in, so typing can start at once.
        m_showedSearchBar = true;
        binding.searchBar.animate().translationY(0).setDuration(300);
        binding.txtSearch.requestFocus();
        Utils.showKeyboard();
    }

    private void showAlert()
    {
        // Shown when the built menu has no products; the single button only dismisses it.
        String message = LangUtils.getInstance().getString(R.string.msg_no_active_products);
        DialogUtils.INSTANCE.showOneButtonDialog(this,
                null,
                message,
                null,
                (view, dialog) -> {
                    dialog.dismiss();
                });
    }

    private void loadBusiness() {
        Business business = Session.getInstance().business();

        // A stored moment is dropped, through loadOrderOptions(null), when it has expired for this
        // business or the brand is one of the two excluded in Config; that path reloads the
        // business itself. Otherwise the business is fetched for the stored moment, or with no
        // moment when none is stored.
        Calendar selectedMoment = AppInfo.getInstance().getOrderMoment();
        if(selectedMoment != null) {
            if(CartsManager.getInstance().orderMomentIsExpired(business) || business.brandId() == Config.BK_BRAND_ID || business.brandId() == Config.STARBUCKS_BRAND_ID ) {
                loadOrderOptions(null);
            }else {
                loadBusiness(selectedMoment.getTimeInMillis());
            }
        }else {
            loadBusiness(null);
        }
    }

    private void loadBusiness(Long orderMoment)
    {
        int businessId = Session.getInstance().business().getId();
        Utils.showProgress(this);
        // On success the fetched business replaces the session copy and the campaign step starts.
        BusinessManager.getInstance().businessInfo(businessId,orderMoment, new BusinessHelper.BusinessInfoListener() {
            @Override
            public void onSuccess(Business business) {
                Utils.dismissProgress();
                Session.getInstance().setBusiness(business);
                loadCampaigns();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                Utils.dismissProgress();
                // Only a failure whose message matches err_invalid_json is reported, as a closed
                // restaurant, and marks the session business closed. Any other failure shows the
                // returned message.
                if (message.equalsIgnoreCase(LangUtils.getInstance().getString(R.string.err_invalid_json))) {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, R.string.lbl_restaurant_closed, null);
                    Session.getInstance().setBusinessClosed();
                } else {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, message, null);
                }
            }
        });
    }

    private boolean isBusinessCheckIn(int businessId) {
        Business businessCheckIn = Session.getInstance().checkInBusiness();
        // True only for restaurant orders when the checked-in business has the same id.
        return (Session.getInstance().orderType() == OrderType.RESTAURANT && businessCheckIn != null && businessCheckIn.getId() == businessId);
    }

    /**
     * Guest loading skips campaigns and benefits and goes straight to the product list. A failure
     * matching err_invalid_json is reported as a closed restaurant, without marking the session
     * closed; any other failure shows the returned message.
     */
    private void loadGuestBusiness() {
        int businessId = Session.getInstance().business().getId();
        Utils.showProgress(this);
        BusinessHelper.getInstance().businessInfoGuest(businessId, new BusinessHelper.BusinessInfoListener() {
            @Override
            public void onSuccess(Business business) {
                Utils.dismissProgress();
                Session.getInstance().setBusiness(business);
                initProductList();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                Utils.dismissProgress();
                if (message.equalsIgnoreCase(LangUtils.getInstance().getString(R.string.err_invalid_json))) {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, R.string.lbl_restaurant_closed, null);
                } else {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, message, null);
                }
            }
        });
    }

    private void loadBenefits()
    {
        Utils.showProgress(this);
        int businessId = Session.getInstance().business().getId();
        // When any benefit exists, the benefit carousel is shown. If at least one benefit is
        // applied, tapping an applied one opens its detail screen and tapping another shows the
        // applied-benefit dialog; if none is applied, every tap opens the detail screen. Success
        // and failure both build the menu next.
        UserHelper.getInstance().loadBenefits(businessId, new UserHelper.UserBenefitsListener() {
            @Override
            public void onSuccess(List<Benefit> benefitList) {
                Utils.dismissProgress();
                if (benefitList.size() > 0) {
                    boolean hasApplied = false;
                    for (int i = 0; i < benefitList.size(); i++) {
                        if (benefitList.get(i).applied()) hasApplied = true;
                    }
                    binding.containerBenefits.setVisibility(View.VISIBLE);
                    final boolean appliedFlag = hasApplied;
                    BenefitListAdapter adapter = new BenefitListAdapter(benefitList, getBaseContext(), benefit -> {
                        Session.getInstance().setBenefit(benefit);
                        if (appliedFlag) {
                            if (benefit.applied()) {
                                Intent intent = new Intent(BusinessActivity.this, BenefitActivity.class);
                                startActivityForResult(intent, REQUEST_SHOW_BENEFIT);
                            } else {
                                BenefitAppliedDialogFragment benefitDialog = new BenefitAppliedDialogFragment();
                                benefitDialog.show(getSupportFragmentManager(), benefitDialog.getTag());
                            }
                        } else {
                            Intent intent = new Intent(BusinessActivity.this, BenefitActivity.class);
                            startActivityForResult(intent, REQUEST_SHOW_BENEFIT);
                        }
                    });
                    binding.businessListBenefits.setAdapter(adapter);

                    // A PagerSnapHelper sets the RecyclerView's fling listener, and attaching a
                    // second one throws. The null check makes sure the snap helper and the page
                    // indicator are added only once when benefits reload.
                    if (binding.businessListBenefits.getOnFlingListener() == null) {
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding.businessListBenefits);
                        binding.businessListBenefits.addItemDecoration(new LinePagerIndicatorDecoration());
                    }
                }
                initProductList();
            }

            @Override
            public void onFailed(String errorCode) {
                Utils.dismissProgress();
                initProductList();
            }
        });
    }

    private List<Benefit> validateBenefits(List<Benefit> benefits) {
        // While the isCheckInVipsActive flag is set, only benefits whose brand equals
        // Config.VIPS_BRAND_ID are kept, in a new list. Otherwise the given list itself is
        // returned.
        if(Session.getInstance().isCheckInVipsActive()) {
            List<Benefit> benefitList = new ArrayList<>();
            for (Benefit benefit : benefits) {
                if(benefit.brandId() == Config.VIPS_BRAND_ID){
                    benefitList.add(benefit);
                }
            }
            return benefitList;
        }else {
            return benefits;
        }
    }

    //endregion

    //region "VALIDATIONS"

    private void validBusiness() {
        // Checks that the business is open before opening checkout. A failed status request is
        // treated the same as closed.
        Utils.showProgress(this);
        int businessId = Session.getInstance().business().getId();
        BusinessHelper.getInstance().businessStatus(businessId, new BusinessHelper.BusinessStatusListener() {
            @Override
            public void onSuccess(boolean isOpen) {
                Utils.dismissProgress();
                if(isOpen) {
                    onClickBtnViewCart();
                }else {
                    closedBusiness();
                }
            }

            @Override
            public void onFailed() {
                Utils.dismissProgress();
                closedBusiness();
            }
        });
    }

    private void closedBusiness() {
        // Shows the closed-restaurant message with a single OK button that only dismisses it.
        String message = LangUtils.getInstance().getString(R.string.msg_err_resturantclosed);
        String title = LangUtils.getInstance().getString(R.string.lbl_ok);
        DialogUtils.INSTANCE.showOneButtonDialog(this,
                null,
                message,
                title,
                (view, dialog) -> {
                    dialog.dismiss();
                });
    }

    //endregion

    //region "InteractListener"

    @Override
    public void onClickItem(View view, int index)
    {
        // index is the search adapter's position into m_searchList.
        Product product = m_searchList.get(index);
        goProductActivity(product);
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful scan with a checked-in business, this activity returns RESULT_OK with
        // "scanSuccess" added to its own starting intent and finishes, leaving the caller to act.
        // With no checked-in business it shows an alert instead. A benefit result reloads
        // benefits, and with them the menu. A rewards result opens checkout only for
        // non-restaurant orders whose data carries "open-checkout".
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                Business business = Session.getInstance().checkInBusiness();
                if(business == null){
                    alertCheckInNotAvailable();
                }else {
                    Intent intent =  getIntent();
                    intent.putExtra("scanSuccess", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if(requestCode == REQUEST_SHOW_BENEFIT) {
            if(resultCode == RESULT_OK) {
                loadBenefits();
            }
        }else if (requestCode == REQUEST_SHOW_REWARDS) {
            if (resultCode == RESULT_OK && Session.getInstance().orderType() != OrderType.RESTAURANT) {
                if (data != null && data.getBooleanExtra("open-checkout", false)) {
                    validBusiness();
                }
            }
        }
    }

    private void alertCheckInNotAvailable() {
        String message = getString(R.string.checkin_not_available);
        String title = LangUtils.getInstance().getString(R.string.lbl_ok);
        DialogUtils.INSTANCE.showOneButtonDialog(this,
                null,
                message,
                title,
                (view, dialog) -> {
                    dialog.dismiss();
                });
    }

    private void validateIfVipsPlus() {
        // Applies one of two styles to the cart button, check-in button and points strip,
        // depending on the isCheckInVipsActive flag. When the user is checked in at this business,
        // a brand color config overrides the strip background.
        if(Session.getInstance().isCheckInVipsActive()){
            binding.btnViewCart.setBackgroundResource(R.drawable.btn_vips);
            binding.lblViewCart.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
            binding.lblCartPrice.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
            binding.businessHeaderLayout.btnCheckInText.setTextColor(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.businessHeaderLayout.btnCheckInImage.setImageTintList(getResources().getColorStateList(R.color.vips_plus_color));
            }
            binding.businessHeaderLayout.btnCheckIn.setBackgroundResource(R.drawable.holder_check_in_vips);
            binding.compoundWowPoints.containerWowPoints.setBackgroundResource(R.drawable.badge_next_rewards_text_vips);
        }else {
            binding.btnViewCart.setBackgroundResource(R.drawable.btn_wow);
            binding.lblViewCart.setTextColor(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
            binding.lblCartPrice.setTextColor(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
            binding.businessHeaderLayout.btnCheckInText.setTextColor(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.businessHeaderLayout.btnCheckInImage.setImageTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
            }
            binding.businessHeaderLayout.btnCheckIn.setBackgroundResource(R.drawable.holder_check_in);
            binding.compoundWowPoints.containerWowPoints.setBackground(HeaderUtils.INSTANCE.getBackgroundHeader(this, true, false));
        }

        Business business = Session.getInstance().business();
        Business businessCheckIn = Session.getInstance().checkInBusiness();
        if (businessCheckIn != null && businessCheckIn.getId() == business.getId()) {
            ColorManagerConfig colorManager = BusinessManager.getInstance().getColorManagerConfig(business.brandId());
            if (colorManager != null) {
                binding.compoundWowPoints.containerWowPoints.setBackgroundColor(colorManager.secondaryColor());
            }
        }
    }

    //MARK: - Tag Manager

    public void setEventViewItemList(List<Product> productList, String category){
        // The four analytics helpers follow the same pattern. If a user aggregator id is already
        // stored and not empty, the event is sent at once; otherwise the id is fetched, saved, and
        // the event is then sent. If the fetch fails, an error message is shown and the event is
        // not sent.
        if (Session.getInstance().showUserAgregatorId() != null &&
                !Session.getInstance().showUserAgregatorId().equals("") &&
                !Session.getInstance().showUserAgregatorId().isEmpty()){
            EventsImpl.getInstance().viewItemList(productList, category);
        }else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {

                @Override
                public void onSuccess(@NonNull UserAggregatorId userAggregatorObject) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorObject.userAggregatorId());

                    EventsImpl.getInstance().viewItemList(productList, category);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String message) {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, message, null);
                }
            });
        }
    }

    public void setEventSelectItem(List<Product> productList, String category){
        if (Session.getInstance().showUserAgregatorId() != null &&
                !Session.getInstance().showUserAgregatorId().equals("") &&
                !Session.getInstance().showUserAgregatorId().isEmpty()){
            EventsImpl.getInstance().selectITem(productList,category);
        }else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {

                @Override
                public void onSuccess(@NonNull UserAggregatorId userAggregatorObject) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorObject.userAggregatorId());

                    EventsImpl.getInstance().selectITem(productList,category);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String message) {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, message, null);
                }
            });
        }
    }

    public void setEventRestaurantSearch(String searchText, String bussnessName) {
        if (Session.getInstance().showUserAgregatorId() != null &&
                !Session.getInstance().showUserAgregatorId().equals("") &&
                !Session.getInstance().showUserAgregatorId().isEmpty()){
            EventsImpl.getInstance().restaurantSearch(searchText,bussnessName);
        }else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {

                @Override
                public void onSuccess(@NonNull UserAggregatorId userAggregatorObject) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorObject.userAggregatorId());

                    EventsImpl.getInstance().restaurantSearch(searchText,bussnessName);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String message) {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, message, null);
                }
            });
        }
    }

    public void setEventRestaurantClickMenu(String menuName, String bussnessName) {
        if (Session.getInstance().showUserAgregatorId() != null &&
                !Session.getInstance().showUserAgregatorId().equals("") &&
                !Session.getInstance().showUserAgregatorId().isEmpty()){
            EventsImpl.getInstance().restaurantClickMenu(menuName,bussnessName);
        }else {
            OrderHelper.getInstance().getUserAggregatorId(AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {

                @Override
                public void onSuccess(@NonNull UserAggregatorId userAggregatorObject) {
                    Session.getInstance().saveUserAgregatorId(userAggregatorObject.userAggregatorId());

                    EventsImpl.getInstance().restaurantClickMenu(menuName,bussnessName);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String message) {
                    DialogUtils.INSTANCE.showSimpleMessage(BusinessActivity.this, message, null);
                }
            });
        }
    }

    private void goDeepLink() {
        // Any non-empty deep-link behavior opens the rewards view through onClickRewardView.
        // deepBehavior() must not be null here.
        if(!Session.getInstance().deepBehavior().equals("")) {
            onClickRewardView();
        }
    }

    private void setupBalanceContainer() {
        // When neither the points nor the amount preference is saved, the box is GONE. Otherwise
        // each line is VISIBLE or INVISIBLE, so a hidden line still keeps its space in the layout.
        if (Session.getInstance().getSavedShowPoints() || Session.getInstance().getSavedShowAmount()){
            binding.compoundWowPoints.boxPoints.setVisibility(View.VISIBLE);
            if (Session.getInstance().getSavedShowAmount()){
                binding.compoundWowPoints.txtBalance.setVisibility(View.VISIBLE);
            }else {
                binding.compoundWowPoints.txtBalance.setVisibility(View.INVISIBLE);
            }
            if (Session.getInstance().getSavedShowPoints()){
                binding.compoundWowPoints.txtPoints.setVisibility(View.VISIBLE);
            }else {
                binding.compoundWowPoints.txtPoints.setVisibility(View.INVISIBLE);
            }
        } else binding.compoundWowPoints.boxPoints.setVisibility(View.GONE);
    }
    private void setupPointsSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screens narrower than 800 px get 14sp balance and points text; wider screens keep the
        // layout's size.
        if (metrics.widthPixels < 800){
            binding.compoundWowPoints.txtBalance.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            binding.compoundWowPoints.txtPoints.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
    }
    private void resetDeepLinks() {
        // The empty string is the value goDeepLink treats as no pending deep link.
        Session.getInstance().setDeepBehavior("");
    }
}
