/*
 * Runs the checkout screen for the active cart: the business header, a pickup or delivery address
 * with a map, the product list, the price summary with discounts, offers and driver tip,
 * donations, the payment method and the place-order button. onCreate binds every view, routes most
 * clicks to onClick, reads the cart and fills the OpenPay, donation and balance sections, then
 * subscribes to CheckoutViewModel LiveData, whose observers redraw each section whenever new state
 * arrives. User actions either call the view model directly or open other screens for a result,
 * and onActivityResult turns each request code back into a reload or apply call. State shared with
 * other screens passes through the Session, AppInfo, AddressManager, CartsManager and
 * PaymentManager singletons, and placing an order first checks the scheduled time, then the
 * delivery address notes, then an optional CVV prompt.
 */
package com.velromex.wowrewards.ui.main.home.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.DriverTip;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.TaxType;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Checkout;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.models.DonateValues;
import com.velromex.wowrewards.models.ItemProductDiscount;
import com.velromex.wowrewards.models.Offer;
import com.velromex.wowrewards.models.Offers;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.WowPoints;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.account.card.CardListActivity;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.business.UpsellingAdapter;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsItemsActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsRewardsActivity;
import com.velromex.wowrewards.ui.main.home.checkout.benefit.AlreadyHasBenefitDialog;
import com.velromex.wowrewards.ui.main.home.checkout.benefit.CouponEmployeeDialogFragment;
import com.velromex.wowrewards.ui.main.home.checkout.benefit.DiscountChangedDialogFragment;
import com.velromex.wowrewards.ui.main.home.checkout.benefit.MyBenefitsActivity;
import com.velromex.wowrewards.ui.main.home.checkout.payment.PaymentMethodActivity;
import com.velromex.wowrewards.ui.main.home.pickup.PickupMapActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;
import com.velromex.wowrewards.ui.signin.AddressAutomaticDialog;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.ImageUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.SnackbarUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mx.openpay.android.Openpay;

import org.json.JSONArray;

/**
 * Also receives remove and edit actions from each inflated product row and add actions from the
 * upselling list, so every user action on the screen ends up in this one class.
 */
public class CheckoutActivity extends MainBaseActivity implements View.OnClickListener, UpsellingAdapter.UpsellingItemClickListener, ProductView.ProductActionsListener {

  /**
   * Intent extra keys. BENEFITS, DISCOUNT_APPLIED, MASTERCARD_DISCOUNT and FROM_CHECKOUT are
   * written into intents started here, while SHOW_CONFIRMATION and OPEN_BUSINESS are read back
   * from result intents in onActivityResult.
   */
  public static final String BENEFITS = "benefits";
  public static final String DISCOUNT = "discount";
  public static final String DISCOUNT_APPLIED = "discountApplied";
  public static final String MASTERCARD_DISCOUNT = "mastercardDiscount";
  public static final String SHOW_CONFIRMATION = "showConfirmation";
  public static final String OPEN_CHECKOUT = "open-checkout";
  public static final String OPEN_BUSINESS = "open-business";
  public static final String FROM_CHECKOUT = "fromCheckout";
  /**
   * Request codes that onActivityResult dispatches on, so each value must stay distinct.
   * INTENT_SHOW_BEHAVIORS is used by both applyReward and openBehaviorItemsView, so both screens
   * share the same result handling.
   */
  private static final int INTENT_EDIT_PRODUCT = 1;
  private static final int INTENT_ADD_PRODUCT = 2;
  private static final int INTENT_CARD_LIST = 3;
  private static final int INTENT_PAYMENT_METHOD = 4;
  private static final int INTENT_SHOW_MY_BENEFITS = 5;
  private static final int INTENT_SHOW_BEHAVIORS = 6;
  /**
   * Obtained from ViewModelProvider in onCreate, so the same instance and its LiveData state
   * outlive a configuration change of this activity.
   */
  public CheckoutViewModel viewModel;
  /**
   * Assigned only in onCreate from the view model; configureDonations and checkModalCVV read this
   * copy, not a freshly fetched cart.
   */
  private CartActive cartActive;
  private RelativeLayout containerDeliveryFee;
  private RelativeLayout containerTax;
  private RelativeLayout containerDriverTip;
  private RelativeLayout containerServiceFee;
  private RelativeLayout containerPoints;
  private LinearLayout optionContainer;
  private RelativeLayout rlDiscountContainer;
  private WowHeader wowHeader;
  private UpsellingAdapter m_upsellingAdapter;
  private TextView lblNoProducts;
  private TextView lblCount;
  private TextView lblTotalPrice;
  private TextView lblDriverTip;
  private TextView lblSubtotal;
  private TextView lblDeliveryFee;
  private TextView lblTax;
  private TextView lblBalance;
  private TextView lblDescription;
  private TextView lblBusinessName;
  private TextView lblBusinessAdd;
  private TextView lblTime;
  private TextView txtDiscountLbl;
  private TextView txtBenefitAppliedTitle;
  private TextView lblPoints;
  private TextView lblServiceFee;
  private TextView lblProductPrice;
  private TextView lblProductTotalPrice;
  private TextView lblDeliverType;
  private TextView lblAddress;
  private TextView lblBtnAddTitle;
  private TextView lblDonVal;
  private TextView titleTax;
  private TextView titleServiceFee;
  private TextView titleDriverTip;
  private TextView addressTitle;
  private TextView titlePaymentMethod;
  private TextView descriptionPaymentMethod;
  private TextView deliveryTimePreOrder;
  private ClickButton btnApply;
  private ClickImageButton btnMinus;
  private ClickImageButton btnCloseP;
  private ImageView btnPlus;
  private TextView txtDiscount;
  private TextView txtCouponCodeApplied;
  private TextView lblDeliveryType;
  private TextView btnChangeAddress;
  private RadioButton btnNotDriverTip;
  private ClickButton btnNoThanks;
  private ClickButton btnDriverTip1;
  private ClickButton btnDriverTip2;
  private ClickButton btnDriverTip3;
  private ClickButton btnDriverTip4;
  private ClickButton btnDriverTip5;
  private RecyclerView upsellingListView;
  private RelativeLayout productDetailView;
  private ScrollView scrollProductView;
  private ImageView imgPaymentMethod;
  private LinearLayout containerUpsellingList;
  private LinearLayout containerCoupon;
  private LinearLayout containerOffersDiscount;
  private LinearLayout containerProductDiscount;
  private LinearLayout upsellingView;
  private LinearLayout mainContainer;
  private LinearLayout btnClose;
  private LinearLayout containerProducts;
  private LinearLayout containerPaymentMethods;
  private View containerCouponLayouts;
  private View containerCouponApplied;
  private ScrollView scrollView;
  private EditText txtCouponCode;
  private EditText txtNote;
  private View changePaymentMethod;
  private View containerChangePaymentMethod;
  private View changeAddress;
  private View viewBenefitDiscounts;
  private View containerApplyBenefit;
  private View containerApplyReward;
  private View containerBenefitApplied;
  private View containerDiscountEmpty;
  private View containerCouponRemove;
  private View containerBenefitDisabled;
  private ImageView imgBusinessLogo;
  private WowButton btnPlaceOrder;
  private View selectDriverTipContainer;
  private RelativeLayout btnAdd;
  private ImageView imageBanner;
  private View btnRemoveBenefit;
  private ImageView iconBenefitApplied;
  private View containerBenefitImageNext;
  private MapView mapView;
  private RelativeLayout relativeLayoutMap;
  private View viewCheckoutBusinessDetail;
  private TextView tvTitlePickup;
  private ImageView imgDeliveryType;
  private RelativeLayout containerDon;
  private AppCompatButton donationValue0;
  private AppCompatButton donationValue1;
  private AppCompatButton donationValue2;
  private AppCompatButton donationValue3;
  private ImageView imgProductLogo;
  private LinearLayout layoutDonations;
  private CoordinatorLayout containerSnackbar;
  /**
   * Shows the apply button only while the coupon field holds at least one character and hides it
   * when the field is emptied. It also reacts when setSummary writes the current coupon into the
   * field.
   */
  private final TextWatcher textCouponTextWatcher = new TextWatcher() {
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
      if (txtCouponCode.getText().toString().length() > 0) {
        btnApply.setVisibility(View.VISIBLE);
      } else {
        btnApply.setVisibility(View.GONE);
      }
    }

    public void afterTextChanged(Editable s) {

    }
  };
  /**
   * Handles the keyboard Done action on the coupon field. A non-empty code is applied and the
   * event is consumed by returning true; an empty field or any other action returns false, so the
   * default editor handling still runs.
   */
  private final TextView.OnEditorActionListener textCouponChange = (v, actionId, event) -> {
    if (actionId == EditorInfo.IME_ACTION_DONE) {

      if (!txtCouponCode.getText().toString().isEmpty()) {
        applyCoupon();
        return true;
      }

    }
    return false;
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Address data is loaded before anything else, because setOrderType and clickPlaceOrder later
    // read AddressManager.selectedAddress().
    AddressManager.getInstance().loadAddressInfo();
    setContentView(R.layout.activity_checkout);

    // Scoped to this activity, so observers registered later all watch this single instance.
    viewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);

    wowHeader = findViewById(R.id.wow_header);
    // The header's left button closes the screen through the same path as the system back button.
    wowHeader.setOnClickLeftListener(this::onClose);

    lblNoProducts = findViewById(R.id.lbl_no_products);
    btnPlaceOrder = findViewById(R.id.btn_place_order);
    containerSnackbar = findViewById(R.id.container_snackbar);

    scrollView = findViewById(R.id.scroll_view);
    // Asks the scroll view's parents not to intercept touch events.
    scrollView.requestDisallowInterceptTouchEvent(true);
    mainContainer = findViewById(R.id.main_container);

    imgBusinessLogo = findViewById(R.id.img_business_logo);
    lblBusinessName = findViewById(R.id.lbl_business_name);
    lblBusinessAdd = findViewById(R.id.lbl_business_address);
    lblDeliveryFee = findViewById(R.id.lbl_delivery_fee);
    lblTime = findViewById(R.id.lbl_open_time);
    lblDeliveryType = findViewById(R.id.lbl_delivery_type);
    imgDeliveryType = findViewById(R.id.img_delivery_type);
    mapView = findViewById(R.id.mapView);
    lblAddress = findViewById(R.id.lbl_address);
    containerPaymentMethods = findViewById(R.id.container_payment_methods);
    containerProducts = findViewById(R.id.container_products);
    lblSubtotal = findViewById(R.id.lbl_subtotal);
    txtDiscount = findViewById(R.id.txtDiscount);
    txtDiscountLbl = findViewById(R.id.txtDiscountLbl);
    rlDiscountContainer = findViewById(R.id.rlDiscountContainer);

    containerTax = findViewById(R.id.container_tax);
    titleTax = findViewById(R.id.title_tax);
    lblTax = findViewById(R.id.lbl_tax);
    containerDeliveryFee = findViewById(R.id.container_delivery_fee);
    containerDriverTip = findViewById(R.id.container_driver_tip);
    titleDriverTip = findViewById(R.id.title_driver_tip);
    lblDriverTip = findViewById(R.id.lbl_driver_tip);
    containerServiceFee = findViewById(R.id.container_service_fee);
    titleServiceFee = findViewById(R.id.title_service_fee);
    lblServiceFee = findViewById(R.id.lbl_service_fee);
    lblTotalPrice = findViewById(R.id.lbl_total_price);
    containerCoupon = findViewById(R.id.container_couponcode);
    txtCouponCode = findViewById(R.id.txt_coupon_code);
    btnApply = findViewById(R.id.btn_apply);
    containerCouponApplied = findViewById(R.id.container_couponcode_applied);
    txtCouponCodeApplied = findViewById(R.id.txt_coupon_code_applied);
    containerCouponLayouts = findViewById(R.id.container_coupon_layouts);
    containerCouponRemove = findViewById(R.id.btn_remove_coupon);
    containerDiscountEmpty = findViewById(R.id.container_discount_empty);
    iconBenefitApplied = findViewById(R.id.icon_benefit_applied);
    selectDriverTipContainer = findViewById(R.id.select_driver_tip_container);
    btnDriverTip1 = findViewById(R.id.btn_driver_tip_1);
    btnDriverTip2 = findViewById(R.id.btn_driver_tip_2);
    btnDriverTip3 = findViewById(R.id.btn_driver_tip_3);
    btnDriverTip4 = findViewById(R.id.btn_driver_tip_4);
    btnDriverTip5 = findViewById(R.id.btn_driver_tip_5);
    btnNotDriverTip = findViewById(R.id.not_driver_tip);
    // The place-order button goes through onClick, where a double-click guard runs before the
    // order flow starts.
    btnPlaceOrder.setOnClickListener(this);

    containerPoints = findViewById(R.id.container_points);
    lblBalance = findViewById(R.id.txt_balance);
    lblPoints = findViewById(R.id.txt_points);
    lblDeliverType = findViewById(R.id.txt_deliverytype);
    btnChangeAddress = findViewById(R.id.btn_change_add);

    imageBanner = findViewById(R.id.image_banner);
    relativeLayoutMap = findViewById(R.id.rl_map);
    viewCheckoutBusinessDetail = findViewById(R.id.view_checkout_business_detail);

    tvTitlePickup = findViewById(R.id.tv_title_pickup);

    donationValue0 = findViewById(R.id.donationValue0);
    donationValue1 = findViewById(R.id.donationValue1);
    donationValue2 = findViewById(R.id.donationValue2);
    donationValue3 = findViewById(R.id.donationValue3);
    containerDon = findViewById(R.id.container_don);
    lblDonVal = findViewById(R.id.lbl_don_value);

    btnChangeAddress.setOnClickListener(this);
    btnDriverTip1.setOnClickListener(this);
    btnDriverTip2.setOnClickListener(this);
    btnDriverTip3.setOnClickListener(this);
    btnDriverTip4.setOnClickListener(this);
    btnDriverTip5.setOnClickListener(this);

    // MapView needs its lifecycle calls forwarded by hand: it is created with the saved state and
    // resumed right away, and onDestroy below releases it.
    mapView.onCreate(savedInstanceState);
    mapView.onResume();

    upsellingView = findViewById(R.id.upselling_view);
    containerUpsellingList = findViewById(R.id.container_upselling_list);
    btnClose = findViewById(R.id.btn_close);
    layoutDonations = findViewById(R.id.layoutDonations);

    upsellingListView = findViewById(R.id.upselling_list_view);
    btnNoThanks = findViewById(R.id.btn_no_thanks);

    productDetailView = findViewById(R.id.product_detail_view);
    scrollProductView = findViewById(R.id.scroll_product_view);
    btnCloseP = findViewById(R.id.btn_close_p);
    imgProductLogo = findViewById(R.id.img_product_logo);
    lblDescription = findViewById(R.id.lbl_description);
    lblProductPrice = findViewById(R.id.lbl_p_price);
    optionContainer = findViewById(R.id.option_container);
    txtNote = findViewById(R.id.txt_note);
    btnMinus = findViewById(R.id.btn_minus);
    lblCount = findViewById(R.id.lbl_count);
    btnPlus = findViewById(R.id.btn_plus);
    btnAdd = findViewById(R.id.btn_add);
    lblBtnAddTitle = findViewById(R.id.lbl_btn_add_title);
    lblProductTotalPrice = findViewById(R.id.lbl_total_product_price);
    containerProductDiscount = findViewById(R.id.container_product_discount);
    containerOffersDiscount = findViewById(R.id.container_offers_discount);

    imgPaymentMethod = findViewById(R.id.img_payment_method);
    titlePaymentMethod = findViewById(R.id.title_payment_method);
    descriptionPaymentMethod = findViewById(R.id.description_payment_method);
    changePaymentMethod = findViewById(R.id.change_payment_method);
    containerChangePaymentMethod = findViewById(R.id.container_change_payment_method);

    changeAddress = findViewById(R.id.change_address);

    viewBenefitDiscounts = findViewById(R.id.select_benefit_container);
    containerBenefitApplied = findViewById(R.id.view_benefit_applied);
    containerApplyBenefit = findViewById(R.id.container_apply_benefit);
    containerApplyReward = findViewById(R.id.container_apply_reward);
    btnRemoveBenefit = findViewById(R.id.container_benefit_applied);
    txtBenefitAppliedTitle = findViewById(R.id.lbl_benefit_applied_title);
    containerBenefitImageNext = findViewById(R.id.benefit_image_next);
    containerBenefitDisabled = findViewById(R.id.benefit_disabled);
    iconBenefitApplied = findViewById(R.id.icon_benefit_applied);
    addressTitle = findViewById(R.id.lbl_address_title);
    deliveryTimePreOrder = findViewById(R.id.delivery_time_pre_order);

    btnClose.setOnClickListener(this);
    btnNoThanks.setOnClickListener(this);
    btnCloseP.setOnClickListener(this);
    btnMinus.setOnClickListener(this);
    btnPlus.setOnClickListener(this);
    btnAdd.setOnClickListener(this);
    upsellingView.setOnClickListener(this);
    btnApply.setOnClickListener(this);

    changeAddress.setOnClickListener(this);
    containerApplyReward.setOnClickListener(this);
    containerChangePaymentMethod.setOnClickListener(this);
    containerApplyBenefit.setOnClickListener(this);
    btnRemoveBenefit.setOnClickListener(this);
    containerCouponRemove.setOnClickListener(this);
    containerDiscountEmpty.setOnClickListener(this);

    donationValue0.setOnClickListener(this);
    donationValue1.setOnClickListener(this);
    donationValue2.setOnClickListener(this);
    donationValue3.setOnClickListener(this);

    txtCouponCode.addTextChangedListener(textCouponTextWatcher);
    txtCouponCode.setOnEditorActionListener(textCouponChange);
    // Typed letters are converted to upper case, so the codes sent to applyCoupon and the view
    // model are upper case.
    txtCouponCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

    // Choosing the no-tip option reports a zero tip. CompoundButton only fires this listener when
    // the checked state actually changes, so changeDriverTip re-checking an already checked button
    // does not call back into the view model.
    btnNotDriverTip.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> {
      if (b) {
        viewModel.onClickBtnDriverTip(DriverTip._0);
      }
    });

    // Must be read before configureDonations, which uses cartActive to restore a donation already
    // chosen for this cart.
    cartActive = viewModel.getCart();

    // Registering observers comes last. LiveData delivers values only once the activity is
    // started, and by then every view field above is bound.
    configureOpenPay();

    configureDonations();

    setupBalanceContainer();

    observeViewModel();

  }

  /**
   * Method to notify initialize OpenPay dependencies and save device_session_id.
   */
  private void configureOpenPay() {
    // The merchant id, API key and production flag all come from Config.
    Openpay openpay = new Openpay(Config.OPENPAY_MERCHANT_ID, Config.OPENPAY_API_KEY, Boolean.valueOf(Config.OPENPAY_PRODUCTION));

    // The device collector setup returns a device session id, which is passed to the view model
    // for its later payment calls.
    String deviceSessionId = openpay.getDeviceCollectorDefaultImpl().setup(this);

    viewModel.setupDeviceSessionId(deviceSessionId);
  }

  /**
   * Method to configure donation fields
   */
  private void configureDonations() {
    // Donations need a business in Session with a brand_id. Without one the method returns early
    // and the donation views keep the visibility set in the layout.
    if (Session.getInstance().business() == null || !Session.getInstance().business().has("brand_id"))
      return;

    // Only the first DonateValues entry of this list is used below; an empty list hides both
    // donation layouts.
    final List<DonateValues> donActive = viewModel.getDonationValues(Session.getInstance().business().brandId());

    if (donActive.isEmpty()) {
      layoutDonations.setVisibility(View.GONE);
      containerDon.setVisibility(View.GONE);

    } else {
      layoutDonations.setVisibility(View.VISIBLE);
      containerDon.setVisibility(View.VISIBLE);

      // A first value of "0" is shown as the "don't donate" label instead of "$0".
      // updateConfigButtons compares the button text against that label to decide what amount to
      // display.
      if (donActive.get(0).getValue0().equals("0")) {
        donationValue0.setText(getString(R.string.lbl_dont_donate));
      } else {
        donationValue0.setText(String.format("$%s", donActive.get(0).getValue0()));
      }

      // Each remaining option shows its raw value with a dollar sign, for example a value of "20"
      // becomes "$20".
      donationValue1.setText(String.format("$%s", donActive.get(0).getValue1()));
      donationValue2.setText(String.format("$%s", donActive.get(0).getValue2()));
      donationValue3.setText(String.format("$%s", donActive.get(0).getValue3()));

      // If the cart already carries an extra value, its stored option index (0 to 3) is reselected
      // and its amount shown. Otherwise option 0 is selected and the donation summary row is
      // hidden.
      if (cartActive != null && cartActive.extraValueAmount() != null) {
        lblDonVal.setText(String.format("$%s", cartActive.extraValue()));
        updateConfigButtons(cartActive.extraValueAmount().option());
      } else {
        updateConfigButtons(0);
        showDonationsContainer(false);
      }
    }

  }

  /**
   * Configure observers to update view values when a change occurs in {@link #viewModel}
   */
  private void observeViewModel() {
    // Observers of screen state: each one redraws one section whenever the view model posts a new
    // value.
    viewModel.getLoadingState().observe(this, this::setLoading);
    viewModel.getBusinessState().observe(this, this::setBusiness);
    viewModel.getOrderTypeState().observe(this, this::setOrderType);
    viewModel.getEnableDriverTipState().observe(this, this::enableDriverTip);
    viewModel.getProductsState().observe(this, this::setProducts);
    viewModel.getCheckoutState().observe(this, this::setSummary);
    viewModel.getDriverTipState().observe(this, this::changeDriverTip);
    viewModel.getCodeAppliedState().observe(this, this::codeApplied);
    viewModel.getShowCouponContainerState().observe(this, this::showCouponContainer);
    viewModel.getShowWowPointsContainerState().observe(this, this::showWowPointsContainer);
    viewModel.getShowBadgeContainerState().observe(this, this::showBadgeContainer);
    viewModel.getShowMysBenefitsContainerState().observe(this, this::showMysBenefitsContainer);
    viewModel.getDiscountsFilteredState().observe(this, this::setDiscounts);
    viewModel.getIsDominosStates().observe(this, this::setupDriverTipType);
    viewModel.getWowPoints().observe(this, this::setWowPoints);

    // Observers of one-off actions: each opens a screen, shows a dialog or closes the activity
    // when the view model signals it.
    viewModel.handleUpsellingView().observe(this, this::showUpsellingView);
    viewModel.handleProductView().observe(this, this::openProductView);
    viewModel.handleCardsView().observe(this, this::openCardsView);
    viewModel.handleAlertDialog().observe(this, this::showAlertDialog);
    viewModel.handleOrderView().observe(this, this::openOrderView);
    viewModel.handleNotPaymentMethods().observe(this, this::notPaymentMethodsFound);
    viewModel.handleChangeReward().observe(this, this::openBehaviorItemsView);
    viewModel.handleDiscountChanged().observe(this, this::showDiscountChangedDialog);
    // The posted value is ignored; any emission closes the screen.
    viewModel.handleClose().observe(this, value -> onClose());
    viewModel.handleVerifyAddress().observe(this, value -> dialogAutomaticAddress());
    viewModel.handleRewardDeletedDialog().observe(this, this::showRewardDeletedDialog);
    viewModel.handleErrorAlert().observe(this, this::showErrorAlert);
    viewModel.handleShowSimpleDialog().observe(this, this::showSimpleDialog);
    viewModel.handleShowQuestionDialog().observe(this, this::showQuestionCouponDialog);
  }

  /**
   * Method that alerts user with a message
   *
   * @param message resource message to show
   */
  private void showAlertDialog(int message) {
    // The message arrives as a string resource id and is resolved through LangUtils, like the
    // fixed title.
    String title = LangUtils.getInstance().getString(R.string.lbl_ordering_co);
    DialogUtils.INSTANCE.showOneButtonDialog(this, title, LangUtils.getInstance().getString(message),
        null, (v, dialog) -> dialog.dismiss());
  }

  /**
   * Method to open {@link ProductActivity}
   *
   * @param data not used
   */
  private void openProductView(Product data) {
    // When ProductActivity returns RESULT_OK for INTENT_EDIT_PRODUCT, onActivityResult reloads the
    // checkout.
    Intent intent = new Intent(this, ProductActivity.class);
    startActivityForResult(intent, INTENT_EDIT_PRODUCT);
  }

  /**
   * Method to open {@link CardListActivity}
   *
   * @param data not used
   */
  private void openCardsView(PayMethods data) {
    Intent intent = new Intent(this, CardListActivity.class);
    // Lets CardListActivity know it was opened from checkout. Any result for INTENT_CARD_LIST,
    // including a cancel, reloads the checkout.
    intent.putExtra(CheckoutActivity.FROM_CHECKOUT, true);
    startActivityForResult(intent, INTENT_CARD_LIST);
  }

  /**
   * Method to open {@link ConfirmationActivity}
   *
   * @param order Order data to start {@link ConfirmationActivity}
   */
  private void openOrderView(Order order) {
    // A null order only closes checkout. A non-null order first opens the confirmation screen, and
    // checkout finishes in both cases.
    if (order != null) {
      Intent intent = new Intent(this, ConfirmationActivity.class);
      startActivity(intent);
    }
    finish();
  }

  /**
   * Method to observe a loading state and show or dismiss progress dialog based on {@code loading}
   * Value
   *
   * @param loading state received from {@link #viewModel}
   */
  private void setLoading(Boolean loading) {
    if (loading) {
      // A true value shows the shared progress dialog and false dismisses it, so the view model
      // must post false to clear it.
      Utils.showProgress(this);
    } else {
      Utils.dismissProgress();
    }
  }

  /**
   * Method to observe a Business state and show own information
   *
   * @param business instance of {@link Business}
   */
  private void setBusiness(Business business) {

    // The logo is loaded asynchronously by Glide into the header image.
    Glide.with(this).load(business.logo()).into(imgBusinessLogo);
    lblBusinessName.setText(business.getName());
    lblBusinessAdd.setText(business.address());

    // A scheduled order moment is shown only when the pre-order feature is enabled and AppInfo
    // holds a moment. The pattern gives a two-digit day, the short month name followed by a
    // literal dot, then the hour without padding and the minutes, all in lower case because of the
    // toLowerCase call.
    if (Config.PRE_ORDER_STATUS_ENABLED) {
      Calendar orderMomentCalendar = AppInfo.getInstance().getOrderMoment();
      if (orderMomentCalendar != null) {
        deliveryTimePreOrder.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM. H:mm", Locale.UK);
        String formattedDate = sdf.format(orderMomentCalendar.getTime()).toLowerCase(Locale.ROOT);
        deliveryTimePreOrder.setText(getString(R.string.scheduled_for_time, formattedDate));
      }

    }

  }

  /**
   * Method to observe an updated order type
   *
   * @param orderType Current type of order
   */
  private void setOrderType(int orderType) {
    // The order type is drawn against the business already posted to the view model. If no
    // business value exists yet, this emission draws nothing.
    Business business = viewModel.getBusinessState().getValue();

    if (business == null) return;

    // Pickup shows the business's own address and location with the restaurant marker and hides
    // the change-address button.
    if (orderType == OrderType.PICKUP) {
      // PickUp
      addressTitle.setText(R.string.lbl_address);
      updateDelivery(true);
      lblAddress.setText(business.address());
      btnChangeAddress.setVisibility(View.GONE);

      lblDeliverType.setText(getString(R.string.lbl_pickup));

      String promiseDeliveryTime;
      promiseDeliveryTime = business.pickupTime();

      // An empty promised time shows "-"; otherwise the time is placed into the localized
      // remaining-time text.
      if (promiseDeliveryTime.isEmpty()) {
        lblTime.setText("-");
      } else {
        lblTime.setText(getString(R.string.lbl_remaining_deliver_time_short, promiseDeliveryTime));
      }

      updateMap(business.lat(), business.lng(), orderType);
      // Runs after the labels above are set, so when the address contains a comma its two parts
      // replace what was just written.
      cutAddress(business.address());

    } else {
      // Delivery
      addressTitle.setText(R.string.lbl_address_to_delivery);
      updateDelivery(false);
      lblDeliverType.setText(getString(R.string.lbl_delivery));

      String promiseDeliveryTime = business.deliveryTimeRemains();
      if (promiseDeliveryTime.isEmpty()) {
        lblTime.setText("-");
      } else {
        lblTime.setText(getString(R.string.lbl_remaining_deliver_time_short, promiseDeliveryTime));
      }

      // Delivery uses the address selected in AddressManager. When none is selected, the address
      // label and map keep their previous content.
      AddressInfo address = AddressManager.getInstance().selectedAddress();

      if (address != null) {
        lblAddress.setText(address.address());
        updateMap(address.lat(), address.lng(), orderType);
        cutAddress(address.address());
      }
    }

  }

  /**
   * Splits an address at its first comma only: "A, B, C" puts "A" in the address label and " B, C"
   * (leading space kept) in the type label. A blank address or one without a comma leaves both
   * labels as they are.
   */
  private void cutAddress(String address) {
    if (!StringUtils.isNotBlank(address)) return;
    try {
      String[] arr = address.split(",", 2);

      if (arr.length > 1) {
        lblAddress.setText(arr[0]);
        lblDeliverType.setText(arr[1]);
      }
    } catch (Exception e) {
    }

  }

  /**
   * Method to update whole view based on delivery type
   *
   * @param isPickUp <code>true</code> for PickUp type order
   */
  private void updateDelivery(boolean isPickUp) {
    // Pickup hides the delivery fee row and the map, and shows the pickup title. Delivery does the
    // reverse. Header title, type label and icon follow the same flag.
    containerDeliveryFee.setVisibility(isPickUp ? View.GONE : View.VISIBLE);
    tvTitlePickup.setVisibility(isPickUp ? View.VISIBLE : View.GONE);
    lblDeliveryType.setText(getString(isPickUp ? R.string.lbl_pick_up_title : R.string.lbl_delivery));
    wowHeader.setTitle(getString(isPickUp ? R.string.lbl_pick_up : R.string.lbl_delivery));
    imgDeliveryType.setImageResource(isPickUp ? R.drawable.ic_checkout_pickup : R.drawable.ic_ride);

    if (isPickUp) {
      relativeLayoutMap.setVisibility(View.GONE);
      // Only in pickup mode does tapping the business detail open the pickup map screen through
      // onClick.
      viewCheckoutBusinessDetail.setOnClickListener(this);
    } else {
      relativeLayoutMap.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Method to update Map view based on latitude and longitude
   *
   * @param lat       latitude value
   * @param lng       longitude value
   * @param orderType type of order
   */
  public void updateMap(double lat, double lng, int orderType) {
    // Drawing waits for the map to be ready. Each call adds a marker at the given point, using the
    // home icon for delivery and the restaurant icon otherwise, then animates the camera to that
    // point at zoom level 18.
    mapView.getMapAsync(googleMap -> {
      LatLng latLngCoordinates = new LatLng(lat, lng);
      googleMap.addMarker(new MarkerOptions()
          .position(latLngCoordinates)
          .icon(orderType == OrderType.DELIVERY ? ImageUtils.getHomeMarker(CheckoutActivity.this) : ImageUtils.getRestaurantMarker(CheckoutActivity.this))
          .title(""));

      CameraPosition cameraPosition = new CameraPosition.Builder()
          .target(latLngCoordinates)
          .zoom(18)
          .build();

      googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    });
  }

  /**
   * Method to enabled or disable DriverTip section
   */
  private void enableDriverTip(boolean enabled) {
    // When tipping is enabled, the choice buttons are shown, and the tip row in the summary is
    // shown only for a positive tip. When disabled, both are hidden.
    if (enabled) {
      Checkout checkout = viewModel.getCheckout();
      selectDriverTipContainer.setVisibility(View.VISIBLE);
      if (checkout.getDriverTip() > 0) {
        containerDriverTip.setVisibility(View.VISIBLE);
      } else {
        containerDriverTip.setVisibility(View.GONE);
      }
      lblDriverTip.setText(Utils.formatPrice(checkout.getDriverTip()));
    } else {
      containerDriverTip.setVisibility(View.GONE);
      selectDriverTipContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Method to set the list of {@link Product} currently in cart
   *
   * @param products List of all products
   */
  private void setProducts(List<Product> products) {

    // The list is rebuilt from scratch on every emission. Each row is inflated with this activity
    // as its listener, so remove and edit actions come back to removeProduct and editProduct.
    containerProducts.removeAllViews();

    for (Product product : products) {
      RelativeLayout productView = ProductView.inflate(product, true, this);
      containerProducts.addView(productView);

      // Any product with badges marks the cart as holding badge items. This loop only ever sets
      // the flag to true, never back to false.
      if (product.badges())
        viewModel.setBadgesInCart(true);
    }

    // An empty list, for example after the last product is removed, closes checkout through
    // onClose.
    if (products.isEmpty()) {
      onClose();
    }
  }

  /**
   * Method to update Summary of pricing information
   *
   * @param checkout Checkout data
   */
  private void setSummary(Checkout checkout) {

    lblSubtotal.setText(Utils.formatPrice(checkout.getSubtotal()));
    // Tax gets its own row only when it is not already included in the prices.
    if (checkout.getTaxType() == TaxType.NO_INCLUDED) {
      containerTax.setVisibility(View.VISIBLE);
      lblTax.setText(Utils.formatPrice(checkout.getTax()));
    } else {
      containerTax.setVisibility(View.GONE);
    }

    // A positive business fee shows the service fee row, with a title built from the fee rate.
    if (checkout.getBusinessFee() > 0) {
      containerServiceFee.setVisibility(View.VISIBLE);
      titleServiceFee.setText(LangUtils.getInstance().titleServiceFeeString(checkout.getBusinessFeeRate()));
      lblServiceFee.setText(Utils.formatPrice(checkout.getBusinessFee()));
    } else
      containerServiceFee.setVisibility(View.GONE);

    lblDeliveryFee.setText(Utils.formatPrice(checkout.getDeliveryFee()));

    // Writing the coupon into the field also fires the coupon TextWatcher, so the apply button
    // matches whatever coupon the checkout now carries.
    txtCouponCode.setText(checkout.getCouponToShow());
    txtCouponCodeApplied.setText(checkout.getCouponToShow());

    // setSummary runs on every checkout emission, so the benefit selector and discount rows are
    // first reset to their default state, then changed below only as the new discount requires.
    containerBenefitImageNext.setVisibility(View.VISIBLE);
    containerBenefitDisabled.setVisibility(View.GONE);
    containerApplyBenefit.setClickable(true);
    rlDiscountContainer.setVisibility(View.GONE);
    containerOffersDiscount.removeAllViews();

    //Discount Applied
    if (checkout.getDiscount() > 0) {

      // Without the advanced offers module, a discount that is neither a chosen benefit nor
      // automatic disables the benefit selector and shows its disabled marker.
      if (!Config.SHOW_ADVANCED_OFFERS_MODULE && null == viewModel.getDiscountApplied() && !checkout.isHasAutomaticDiscount()) {
        containerBenefitImageNext.setVisibility(View.GONE);
        containerBenefitDisabled.setVisibility(View.VISIBLE);
        containerApplyBenefit.setClickable(false);
      }

      // With the advanced module and at least one applied offer, each offer gets its own removable
      // row. Otherwise a single row shows the total discount.
      if (Config.SHOW_ADVANCED_OFFERS_MODULE && checkout.getOffersApplied() != null && checkout.getOffersApplied().size() > 0) {
        setSummaryOffers(checkout);
      } else {
        rlDiscountContainer.setVisibility(View.VISIBLE);
        txtDiscount.setText(Utils.formatDiscountPrice(checkout.getDiscount()));
        txtDiscountLbl.setText(getString(R.string.lbl_discount_chkout_lonely, String.valueOf(checkout.getDiscount())));
      }

    }


    if (checkout.getDriverTip() > 0) {
      containerDriverTip.setVisibility(View.VISIBLE);
      lblDriverTip.setText(Utils.formatPrice(checkout.getDriverTip()));
    } else
      containerDriverTip.setVisibility(View.GONE);


    // The total is shown as sent by the view model; no amounts are computed on this screen.
    lblTotalPrice.setText(Utils.formatPrice(checkout.getTotal()));

    setSummaryProductsDiscount(checkout.getItemProductDiscounts());
    // The selected payment method is resolved first, so the place-order button check below uses
    // the same selection.
    PayMethods paymentSelected = setupSelectedPaymentMethod(checkout);

    verifyPlaceOrderButton(checkout, paymentSelected);

    // An initial checkout also records the begin-checkout event, with the total as text and the
    // current cart products.
    if (checkout.isInitialize()) {
      viewModel.setEventBeginCheckout(String.valueOf(checkout.getTotal()), viewModel.getCartProducts());
    }

  }

  /**
   * Method to update selected payment method
   *
   * @param checkout Checkout data
   * @return the selected payment method, or null if none matches
   */
  private PayMethods setupSelectedPaymentMethod(Checkout checkout) {
    // Looks up the checkout's payment method id among the business's methods; if several share the
    // id, the last one wins. The business in Session must be non-null here.
    PayMethods payMethodSelected = null;
    for (PayMethods payMethod : Session.getInstance().business().payMethods()) {
      if (payMethod.paymethodId() == checkout.getPaymethodId())
        payMethodSelected = payMethod;
    }

    // Paying with points is invalid when the user's points are below the total, for example 150
    // points against a 200.50 total.
    boolean wowPointsInvalid = payMethodSelected != null && payMethodSelected.isWowPay() && AppInfo.getInstance().wowUser().points() < checkout.getTotal();

    boolean limitCashExceeded = false;
    // Cash on delivery is over its limit when validation is required and the total exceeds the
    // maximum, for example a 650 total against a 500 maximum. Pickup orders skip this check.
    if (payMethodSelected != null && payMethodSelected.isCashPay() && Session.getInstance().orderType() == OrderType.DELIVERY)
      limitCashExceeded = !PaymentManager.getInstance().isCashNoRequireValidation() && PaymentManager.getInstance().getMaxCashDelivery() < checkout.getTotal();

    //Verification payment method
    if (payMethodSelected != null && !wowPointsInvalid && !limitCashExceeded) {

      imgPaymentMethod.setVisibility(View.VISIBLE);
      titlePaymentMethod.setText(LangUtils.getInstance().payMethodName(payMethodSelected.gateway()));

      if (payMethodSelected.gateway().equals("wow_rewards")) {

        imgPaymentMethod.setImageResource(R.drawable.paym_wow);
        descriptionPaymentMethod.setVisibility(View.GONE);

      } else if (payMethodSelected.gateway().equals("cash")) {

        imgPaymentMethod.setImageResource(R.drawable.paym_cash);
        descriptionPaymentMethod.setVisibility(View.GONE);

      } else if (payMethodSelected.gateway().equals("openpay") || payMethodSelected.gateway().equals("openpay_mastercard")) {
        //Card data
        titlePaymentMethod.setText(getString(R.string.lbl_paymethod_title));
        descriptionPaymentMethod.setVisibility(View.VISIBLE);
        String cardId = checkout.cardIdSelected();

        // Card details are drawn only when payment data exists and a card id is selected.
        // Otherwise the icon and description keep whatever they last showed.
        if (checkout.getPaymethodData() != null && (checkout.getPaymethodDataData() != null) && StringUtils.isNotBlank(cardId)) {

          String cardDescription;
          boolean isMastercard = false;
          for (Card card : PaymentManager.getInstance().openPayCardList()) {
            // Every card number is masked with its last digits, as "**** **** **** 1234". American
            // Express cards switch to the "**** ****** 1234" grouping.
            cardDescription = "**** **** **** " + card.last();
            if (cardId.equals(card.cardId())) {

              // Known brands get their own icon; any other brand falls back to a generic card
              // image.
              switch (card.brand()) {
                case "visa":
                  imgPaymentMethod.setImageResource(R.drawable.paym_visa);
                  break;
                case "american_express":
                  imgPaymentMethod.setImageResource(R.drawable.paym_amex);
                  cardDescription = "**** ****** " + card.last();
                  break;
                case "mastercard":
                  imgPaymentMethod.setImageResource(R.drawable.paym_mastercard);
                  isMastercard = true;
                  break;
                default:
                  imgPaymentMethod.setImageResource(R.drawable.checkout_card_2);
                  break;
              }

              Discount discountApplied = viewModel.getDiscountApplied();

              // Mastercard branding appears only when the banner flag is on, the applied discount
              // is a Mastercard one, and the matched card is a Mastercard. The masked number then
              // moves to the title and the discount name is shown in the Mastercard colour.
              if (BannersManager.getInstance().isMasterCardEnabled() && discountApplied != null && discountApplied.isMastercard() && isMastercard) {
                titlePaymentMethod.setText(cardDescription);
                descriptionPaymentMethod.setText(discountApplied.name());
                descriptionPaymentMethod.setTextColor(ContextCompat.getColor(App.context(), R.color.mastercard_red_color));
              } else {
                titlePaymentMethod.setText(R.string.lbl_paymethod_title);
                descriptionPaymentMethod.setText(cardDescription);
                descriptionPaymentMethod.setTextColor(ContextCompat.getColor(App.context(), R.color.scanner_edge));
              }
            }
          }
        }

      } else {
        imgPaymentMethod.setImageResource(R.drawable.checkout_card_2);
        descriptionPaymentMethod.setVisibility(View.GONE);
      }

    } else {
      imgPaymentMethod.setImageResource(R.drawable.ic_cardplus);
      imgPaymentMethod.setVisibility(View.GONE);
      titlePaymentMethod.setText(getString(R.string.lbl_add_payment));
      descriptionPaymentMethod.setVisibility(View.GONE);
    }

    return payMethodSelected;
  }

  /**
   * Method to update the PlaceOrder Button
   *
   * @param checkout          Checkout data
   * @param payMethodSelected Current payment to method selected
   */
  private void verifyPlaceOrderButton(Checkout checkout, PayMethods payMethodSelected) {
    // Repeats the same points and cash-limit checks as setupSelectedPaymentMethod, so the button
    // agrees with what the payment section shows.
    boolean wowPointsInvalid = payMethodSelected != null && payMethodSelected.gateway().equals("wow_rewards") && AppInfo.getInstance().wowUser().points() < checkout.getTotal();
    boolean limitCashExceeded = payMethodSelected != null && payMethodSelected.isCashPay() && Session.getInstance().orderType() == OrderType.DELIVERY && !PaymentManager.getInstance().isCashNoRequireValidation() && PaymentManager.getInstance().getMaxCashDelivery() < checkout.getTotal();

    // The minimum-order check takes precedence. A subtotal of 80 against a minimum of 100 shows
    // the minimum on the button and disables it, even when the payment method is valid.
    if (checkout.getSubtotal() < checkout.getBusinessMinPrice()) {
      String currentString = LangUtils.getInstance().getString(R.string.lbl_min_order) + ": " + Utils.formatPrice(checkout.getBusinessMinPrice());
      btnPlaceOrder.setText(currentString);
      btnPlaceOrder.setEnabled(false);
    } else if (wowPointsInvalid || limitCashExceeded) {
      btnPlaceOrder.setText(LangUtils.getInstance().getString(R.string.lbl_select_paymethod));
      btnPlaceOrder.setEnabled(false);
    } else {
      btnPlaceOrder.setText(LangUtils.getInstance().getString(R.string.lbl_place_order));
      btnPlaceOrder.setEnabled(true);
    }
  }

  /**
   * Method to show information about offers applied to a product
   *
   * @param itemProductDiscounts Product data information
   */
  private void setSummaryProductsDiscount(List<ItemProductDiscount> itemProductDiscounts) {

    // Rows are rebuilt on each call, one per discounted product. Each label uses the product name
    // and rate, and the amount is formatted as a discount. The list must not be null.
    containerProductDiscount.removeAllViews();

    for (ItemProductDiscount discount : itemProductDiscounts) {

      RelativeLayout discountView = (RelativeLayout) View.inflate(this, R.layout.item_discount_product_on_checkout, null);
      TextView lblDiscountName = discountView.findViewById(R.id.txtDiscountLbl);
      lblDiscountName.setText(getString(R.string.lbl_checkout_item_product_discount, discount.getProductName(), discount.getDiscountRate()));
      TextView lblDiscount = discountView.findViewById(R.id.txtDiscount);
      lblDiscount.setText(Utils.formatDiscountPrice(discount.getDiscount()));
      containerProductDiscount.addView(discountView);
    }
  }

  /**
   * Method to show information about offer applied to a product
   *
   * @param checkout {@link Checkout} Data
   */
  private void setSummaryOffers(Checkout checkout) {

    // Appends to containerOffersDiscount, which setSummary has already cleared, so offers from an
    // earlier emission do not stay on screen.
    for (Offers offer : checkout.getOffersApplied()) {

      RelativeLayout discountView = (RelativeLayout) View.inflate(this, R.layout.item_discount_product_on_checkout, null);

      TextView lblDiscount = discountView.findViewById(R.id.txtDiscount);

      View btnRemove = discountView.findViewById(R.id.btn_remove_benefit_applied);
      btnRemove.setVisibility(View.VISIBLE);
      lblDiscount.setText(Utils.formatDiscountPrice(offer.discount()));

      TextView lblDiscountName = discountView.findViewById(R.id.txtDiscountLbl);

      // The label is chosen in order: the offer's own label if not blank, then the percent rate
      // for percentage offers, otherwise the discount amount.
      if (StringUtils.isNotBlank(offer.label())) {
        lblDiscountName.setText(offer.label());
      } else if (offer.rateType() == Offer.PERCENT) {
        lblDiscountName.setText(getString(R.string.lbl_discount_chkout, String.valueOf(offer.rate())));
      } else {
        lblDiscountName.setText(getString(R.string.lbl_discount_chkout_lonely, String.valueOf(offer.discount())));
      }

      // Removing an offer goes only through the view model; this row disappears when the next
      // checkout emission redraws the summary.
      btnRemove.setOnClickListener(v -> viewModel.removeOffer(offer.getId()));

      containerOffersDiscount.addView(discountView);
    }
  }

  /**
   * Method to update driver tip view labels
   *
   * @param isDominos <code>true</code> if flavor is dominos
   */
  private void setupDriverTipType(boolean isDominos) {
    // The Dominos variant shows four fixed-amount labels and hides the custom tip button. Every
    // other variant shows four percentage labels plus the custom button.
    if (isDominos) {
      btnDriverTip1.setText(R.string.lbl_15d);
      btnDriverTip2.setText(R.string.lbl_20d);
      btnDriverTip3.setText(R.string.lbl_25d);
      btnDriverTip4.setText(R.string.lbl_30d);
      btnDriverTip5.setVisibility(View.GONE);
    } else {
      btnDriverTip1.setText(R.string.lbl_5p);
      btnDriverTip2.setText(R.string.lbl_10p);
      btnDriverTip3.setText(R.string.lbl_15p);
      btnDriverTip4.setText(R.string.lbl_20p);
      btnDriverTip5.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Method to update driver tip based on selected type
   *
   * @param driverTip Selected driver tip
   */
  private void changeDriverTip(int driverTip) {
    //ClearBackground
    btnDriverTip1.setBackgroundResource(R.drawable.driver_tip);
    btnDriverTip2.setBackgroundResource(R.drawable.driver_tip);
    btnDriverTip3.setBackgroundResource(R.drawable.driver_tip);
    btnDriverTip4.setBackgroundResource(R.drawable.driver_tip);
    btnDriverTip5.setBackgroundResource(R.drawable.driver_tip);

    if (driverTip == DriverTip._0)
      btnNotDriverTip.setChecked(true);
    else if (driverTip == DriverTip._5p || driverTip == DriverTip._15d) {
      btnDriverTip1.setBackgroundResource(R.drawable.driver_tip_fill);
    } else if (driverTip == DriverTip._10p || driverTip == DriverTip._20d) {
      btnDriverTip2.setBackgroundResource(R.drawable.driver_tip_fill);
    } else if (driverTip == DriverTip._15p || driverTip == DriverTip._25d) {
      btnDriverTip3.setBackgroundResource(R.drawable.driver_tip_fill);
    } else if (driverTip == DriverTip._20p || driverTip == DriverTip._30d) {
      btnDriverTip4.setBackgroundResource(R.drawable.driver_tip_fill);
    } else if (driverTip == DriverTip._CUSTOM) {
      btnDriverTip5.setBackgroundResource(R.drawable.driver_tip_fill);
    }

    // Any tip other than none unchecks the no-tip option, keeping the radio and buttons
    // consistent.
    if (driverTip != DriverTip._0)
      btnNotDriverTip.setChecked(false);
  }

  /**
   * Method to update points view when change occurs
   *
   * @param wowPoints {@link WowPoints} to be shown
   */
  @SuppressLint("StringFormatInvalid")
  private void setWowPoints(WowPoints wowPoints) {
    if (wowPoints != null) {
      // The peso balance is printed with two decimals, for example 12.5 becomes "$12.50". Points
      // are truncated to a whole number, so 340.9 becomes "340". A null value shows "..." in both
      // labels.
      lblBalance.setText("$" + String.format("%.2f", wowPoints.pesos()));
      lblPoints.setText(getString(R.string.lbl_balance_points, String.valueOf(wowPoints.puntos().intValue())));
    } else {
      lblBalance.setText("...");
      lblPoints.setText("...");
    }
  }

  @Override
  public void onBackPressed() {
    // Back goes through onClose, which may open the business screen before leaving.
    onClose();
  }

  /**
   * Method to close current activity
   */
  private void onClose() {
    // Unless the last page in Session is order info or home, the business screen is opened first.
    // super.onBackPressed is called directly, because calling the overridden onBackPressed would
    // loop back into this method.
    if (Session.getInstance().page() != Consts.Page.ORDER_INFO && Session.getInstance().page() != Consts.Page.HOME) {
      Intent intent = new Intent(this, BusinessActivity.class);
      startActivity(intent);
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    // Each registered view is dispatched by its id. Tip buttons 1 to 4 send the percentage
    // constants, while button 5 opens the custom tip dialog.
    if (v.getId() == R.id.btn_delivery) {
      viewModel.updateOrderOption(OrderType.DELIVERY);
    } else if (v.getId() == R.id.btn_pickup) {
      viewModel.updateOrderOption(OrderType.PICKUP);
    } else if (v.getId() == R.id.btn_driver_tip_1) {
      viewModel.onClickBtnDriverTip(DriverTip._5p);
    } else if (v.getId() == R.id.btn_driver_tip_2) {
      viewModel.onClickBtnDriverTip(DriverTip._10p);
    } else if (v.getId() == R.id.btn_driver_tip_3) {
      viewModel.onClickBtnDriverTip(DriverTip._15p);
    } else if (v.getId() == R.id.btn_driver_tip_4) {
      viewModel.onClickBtnDriverTip(DriverTip._20p);
    } else if (v.getId() == R.id.btn_driver_tip_5) {
      dialogCustomerDriverTip();
    } else if (v.getId() == R.id.btn_apply) {
      applyCoupon();
    } else if (v.getId() == R.id.btn_close) {
      hideUpsellingView();
    } else if (v.getId() == R.id.btn_no_thanks) {
      hideUpsellingView();
    } else if (v.getId() == R.id.btn_place_order) {
      // The double-click guard runs before the place-order flow, so a quick second tap does not
      // start it twice.
      Utils.preventDoubleClick(v);
      clickPlaceOrder();
    } else if (v.getId() == R.id.container_change_payment_method) {
      clickChangePaymentMethod();
    } else if (v.getId() == R.id.change_address) {
      onClickBtnChangeAddress();
    } else if (v.getId() == R.id.container_apply_reward) {
      applyReward();
    } else if (v.getId() == R.id.container_apply_benefit) {
      showBenefits();
    } else if (v.getId() == R.id.container_benefit_applied) {
      showBenefits();
    } else if (v.getId() == R.id.btn_remove_coupon) {
      viewModel.removeCoupon();
    } else if (v.getId() == R.id.container_discount_empty) {
      showDialogHasBenefitApplied();
    } else if (v.getId() == R.id.view_checkout_business_detail) {
      goOrderInfoActivity();
    } else if (v.getId() == R.id.donationValue0) {
      updateConfigButtons(0);
    } else if (v.getId() == R.id.donationValue1) {
      updateConfigButtons(1);
    } else if (v.getId() == R.id.donationValue2) {
      updateConfigButtons(2);
    } else if (v.getId() == R.id.donationValue3) {
      updateConfigButtons(3);
    }
  }

  /**
   * Method to validate the scheduled order time and the delivery address notes before placing
   * the order
   */
  private void clickPlaceOrder() {

    // Checks run in order and each failing check stops the flow. An expired scheduled time ends in
    // a dialog, a delivery without address notes opens the notes dialog, and only then can the CVV
    // step and the order follow.
    if (CartsManager.getInstance().orderMomentIsExpired(viewModel.getBusiness())) {
      deliveryTimeExpired();
      return;
    }

    // For delivery orders the selected address must exist here, because its notes are read without
    // a null check.
    if (Session.getInstance().orderType() == OrderType.DELIVERY
        && StringUtils.isBlank(AddressManager.getInstance().selectedAddress().addressNotes())) {
      showDialogAddressNotes(true);
      return;
    }

    checkModalCVV();
  }

  /**
   * Method to verify if the CVV view should be shown
   */
  private void checkModalCVV() {
    // The CVV prompt is built for the method currently selected in the checkout. When it must be
    // shown, the order is placed only after the user enters a CVV, which is stored in Session
    // first. Otherwise the order is placed at once with the typed coupon code.
    ModalCVVViewModel cvvViewModel = new ModalCVVViewModel(this, cartActive, setupSelectedPaymentMethod(viewModel.getCheckout()));

    if (cvvViewModel.shouldBePresented()) {
      cvvViewModel.animationView(true);
      cvvViewModel.setCvvObserver(new CVVModalObserver(cvv -> {
        Session.getInstance().saveCVVCard(cvv);
        viewModel.placeOrder(txtCouponCode.getText().toString());
      }));
    } else {
      viewModel.placeOrder(txtCouponCode.getText().toString());
    }

  }

  /**
   * Method to retrieve Modal Discount Filter Dialog
   */
  private void showDialogHasBenefitApplied() {
    // The dialog cannot be dismissed by tapping outside or pressing back.
    AlreadyHasBenefitDialog dialog = new AlreadyHasBenefitDialog(viewModel.getDiscountApplied());
    dialog.setCancelable(false);
    dialog.show(getSupportFragmentManager().beginTransaction(), dialog.getTag());
  }

  /**
   * Method to open the rewards of the current campaign when it has active behaviors
   */
  private void applyReward() {
    // Nothing happens without a campaign. Otherwise the campaign is stored in Session, and the
    // rewards screen opens only if at least one of its behaviors is active, with the checkout
    // reward flow set and the cart id passed along.
    Campaign currentCampaign = viewModel.getCampaign();
    if (currentCampaign != null) {
      Session.getInstance().setCampaign(currentCampaign);
      int countBehaviorsActive = 0;

      for (Behavior behavior : currentCampaign.behaviorsList()) {
        if (behavior.active()) {
          countBehaviorsActive++;
        }
      }

      if (countBehaviorsActive >= 1) {
        RewardManager.getInstance().setCurrentFlow(Consts.RewardFlow.CHECKOUT_VIEW);
        Intent intent = new Intent(this, BehaviorsRewardsActivity.class);
        intent.putExtra("cart_id", viewModel.getCart().uuid());
        startActivityForResult(intent, INTENT_SHOW_BEHAVIORS);
      }
    }
  }

  /**
   * Method to flag an address change request and close this screen
   */
  private void onClickBtnChangeAddress() {
    // Sets the address-change flags in Session and closes checkout. If this screen resumes again,
    // onResume clears the flags.
    Session.getInstance().setPrevPage(Consts.Page.CHECKOUT);
    Session.getInstance().setIsClickedAddressButton(true);
    Session.getInstance().setIsClickedAddressButtonFromCheckout(true);
    Session.getInstance().setCheckout(true);
    finish();
  }

  /**
   * Method to show list of product recommendations
   *
   * @param products List of products to be shown
   */
  public void showUpsellingView(List<Product> products) {
    if (!products.isEmpty() && Config.IS_UPSELLING_POPUP) {
      m_upsellingAdapter = new UpsellingAdapter(products, this);
      upsellingListView.setAdapter(m_upsellingAdapter);
      upsellingView.setVisibility(View.VISIBLE);
      containerUpsellingList.setVisibility(View.VISIBLE);
      // The list is placed off-screen at once, then slides up over 300 ms. Nothing is
      // shown when the list is empty or the popup is disabled in Config.
      containerUpsellingList.setTranslationY(Utils.getScreenHeight());
      // Starts the 300 ms slide-up animation.
      containerUpsellingList.animate().translationY(0).setDuration(300);
    }
  }

  /**
   * Method to hide list of product recommendations
   */
  private void hideUpsellingView() {
    // Slides the list off the bottom of the screen over 300 ms and hides the dimmed overlay only
    // when the animation ends.
    containerUpsellingList.animate()
        .translationY(Utils.getScreenHeight()).setDuration(300)
        .withEndAction(() -> upsellingView.setVisibility(View.GONE));
  }

  /**
   * Method to validate Code and proceed with applying to checkout
   */
  public void applyCoupon() {
    String code = txtCouponCode.getText().toString();
    // An empty code shows a prompt, and one specific code only clears the field. Any other code is
    // sent to the view model with every optional flag false.
    if (code.isEmpty()) {
      showSimpleDialog(getString(R.string.msg_enter_coupon_code));
    } else if (code.equalsIgnoreCase("DLVMASTER30")) {
      txtCouponCode.setText("");
    } else {
      viewModel.applyCoupon(code, null, false, false, false);
    }
  }

  /**
   * Method to show interface updated based on a flag
   *
   * @param applied State of a flag applied
   */
  private void codeApplied(boolean applied) {
    // The flag is ignored: every emission puts the coupon entry field back and hides the applied
    // and empty-discount views.
    txtCouponCode.clearFocus();
    containerCouponApplied.setVisibility(View.GONE);
    containerCoupon.setVisibility(View.VISIBLE);
    containerDiscountEmpty.setVisibility(View.GONE);
  }

  /**
   * Method to show or hide Coupon container based on {@code isVisible} value
   *
   * @param isVisible <code>true</code> to show views, <code>false</code> to hide views
   */
  private void showCouponContainer(boolean isVisible) {
    // The four show methods below map a Boolean to VISIBLE or GONE for one container each.
    containerCouponLayouts.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Method to show or hide Wow Points container based on {@code isVisible} value
   *
   * @param isVisible <code>true</code> to show views, <code>false</code> to hide views
   */
  private void showWowPointsContainer(boolean isVisible) {
    containerPoints.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Method to show or hide Badge container based on {@code isVisible} value
   *
   * @param isVisible <code>true</code> to show views, <code>false</code> to hide views
   */
  private void showBadgeContainer(Boolean isVisible) {
    containerApplyReward.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Method to show or hide Benefits container based on {@code isVisible} value
   *
   * @param isVisible <code>true</code> to show views, <code>false</code> to hide views
   */
  private void showMysBenefitsContainer(Boolean isVisible) {
    viewBenefitDiscounts.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Method to show or hide Donation Container based on {@code isVisible} value
   *
   * @param isVisible <code>true</code> to show views, <code>false</code> to hide views
   */
  private void showDonationsContainer(Boolean isVisible) {
    containerDon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Method to observe a change in discounts information
   *
   * @param discounts List of {@link Discount} data
   */
  private void setDiscounts(List<Discount> discounts) {

    // An applied benefit shows its name and icon, with ic_coupon_discount as the fallback image
    // when loading fails. Without one, the apply-benefit entry appears only when the discount list
    // is non-empty.
    Discount discountApplied = viewModel.getDiscountApplied();
    if (discountApplied != null) {
      containerBenefitApplied.setVisibility(View.VISIBLE);
      txtBenefitAppliedTitle.setText(discountApplied.name());

      Glide.with(App.context())
          .load(discountApplied.icon())
          .apply(new RequestOptions().error(R.drawable.ic_coupon_discount)).centerCrop()
          .into(iconBenefitApplied);
    } else {
      containerBenefitApplied.setVisibility(View.GONE);
      containerApplyBenefit.setVisibility(discounts.isEmpty() ? View.GONE : View.VISIBLE);
    }

  }

  /**
   * Both callbacks send the custom tip constant. The boolean tells the view model whether the
   * value is a fixed amount (false) or a percentage (true).
   */
  private void dialogCustomerDriverTip() {
    CustomDriverTipDialogFragment customDriverTipDialogFragment = new CustomDriverTipDialogFragment(new CustomDriverTipDialogFragment.OnSetCustomDriverTip() {
      @Override
      public void onCustomAmountDriverTip(double amount) {
        viewModel.onClickBtnDriverTip(DriverTip._CUSTOM, false, amount);
      }

      @Override
      public void onCustomPercentageDriverTip(int perctatge) {
        viewModel.onClickBtnDriverTip(DriverTip._CUSTOM, true, perctatge);
      }
    });
    customDriverTipDialogFragment.show(getSupportFragmentManager(), customDriverTipDialogFragment.getTag());
  }

  private void dialogAutomaticAddress() {

    // The first callback scrolls the checkout to the top. The second places the order through the
    // two-argument placeOrder with false. Both lambdas return null to satisfy their function type.
    AddressAutomaticDialog addressAutomaticDialog = new AddressAutomaticDialog(() -> {
      scrollView.smoothScrollTo(0, 0);
      return null;
    }, () -> {
      viewModel.placeOrder(txtCouponCode.getText().toString(), false);
      return null;
    });

    addressAutomaticDialog.show(getSupportFragmentManager(), addressAutomaticDialog.getTag());

  }

  @Override
  public void removeProduct(Product product) {
    // Reward products and ordinary products get different warning texts. The product is removed
    // only after the user confirms.
    String message = product.badges() ?
        getString(R.string.alertmsg_remove_reward) :
        getString(R.string.alertmsg_removeproduct);
    DialogUtils.INSTANCE.showTwoButtonDialog(this, null, message,
        null, null, (v, dialog) -> dialog.dismiss(), (v, dialog) -> {
          dialog.dismiss();
          viewModel.removeProduct(product);
        });
  }

  @Override
  public void editProduct(Product product) {
    viewModel.editProduct(product);
  }

  // #################################    Upselling Adapter Listener    ###################################

  @Override
  public void onClickedItem(Product product, int action) {
    //Hide Keyboard
    Utils.hideKeyboard(this);

    // Only the add action is handled. Products with ingredients or extras need configuring, so
    // they open ProductActivity; others are added straight to the cart after the added dialog is
    // acknowledged.
    if (action == UpsellingAdapter.ACTION_ADD) {
      if (product.ingredients().size() > 0 || product.extraCount() > 0) { // Show activity

        goProductActivity(product);

      } else {
        DialogUtils.INSTANCE.showAddProduct(this, LangUtils.getInstance().getString(R.string.lbl_ordering_co),
            LangUtils.getInstance().getString(R.string.lbl_product_added_to_your_cart), (v, dialog) -> {

              dialog.dismiss();

              viewModel.addProduct(product);

            });
      }
    }
  }

  // #############################    End Upselling Adapter Listener    #################################

  /**
   * Method to show information regarding a change in Business discount
   *
   * @param discountChange <code>true</code> if discount has changed
   */
  private void showDiscountChangedDialog(Boolean discountChange) {
    // The Boolean value is ignored; each emission shows the discount-changed dialog.
    DiscountChangedDialogFragment dialog = new DiscountChangedDialogFragment();
    dialog.show(getSupportFragmentManager(), dialog.getTag());
  }

  /**
   * Method to proceed with showing information about any deleted reward
   *
   * @param isReward <code>true</code> if the product deleted was a reward
   */
  private void showRewardDeletedDialog(Boolean isReward) {
    // A removed reward and a removed product produce different error snackbars.
    int message = isReward ? R.string.reward_deleted : R.string.product_deleted;
    SnackbarUtils.INSTANCE.error(this, containerSnackbar, getString(message));
  }

  /**
   * Method to notify when no payment is selected with business information
   *
   * @param data instance holding data as {@link Business}
   */
  public void notPaymentMethodsFound(Business data) {
    // The message names the business, and dismissing it closes checkout.
    String msg = getString(R.string.alertmsg_no_payment_methods_found, data.getName());
    DialogUtils.INSTANCE.showOneButtonDialog(this, null, msg,
        null, (v, dialog) -> {
          dialog.dismiss();
          finish();
        });
  }

  public void deliveryTimeExpired() {
    // Fixed text not taken from resources. Confirming returns to the business screen and closes
    // checkout.
    String msg = "Se ha excedido el tiempo para el pedido programado, actualice el tiempo de entrega.";
    DialogUtils.INSTANCE.showOneButtonDialog(this, null, msg,
        null, (v, dialog) -> {
          dialog.dismiss();
          startActivity(new Intent(this, BusinessActivity.class));
          this.finish();
        });
  }

  /**
   * Method that opens {@link ProductActivity} to add product
   *
   * @param product info to be shown
   */
  public void goProductActivity(Product product) {
    // The product, the add action and the checkout page are passed through Session rather than
    // intent extras. RESULT_OK for INTENT_ADD_PRODUCT reloads the checkout.
    Session.getInstance().setProductActionType(Product.ACTION_ADD);
    Session.getInstance().setProduct(product);
    Session.getInstance().setPage(Consts.Page.CHECKOUT);

    Intent intent = new Intent(this, ProductActivity.class);
    startActivityForResult(intent, INTENT_ADD_PRODUCT);
  }

  /**
   * Method that opens view where {@link Behavior} can be edited with a given parameter
   *
   * @param behavior info data
   */
  public void openBehaviorItemsView(Behavior behavior) {
    // The result comes back under INTENT_SHOW_BEHAVIORS, where it may open the business screen or
    // apply a coupon.
    Intent intent = new Intent(this, BehaviorsItemsActivity.class);
    intent.putExtra("behavior_name", behavior.externalBehaviorName());
    startActivityForResult(intent, INTENT_SHOW_BEHAVIORS);
  }

  /**
   * Method to present an employee coupon dialog before changing the payment method when a
   * discount is applied.
   */
  public void clickChangePaymentMethod() {

    // With no applied discount, the payment screen opens directly. With one, the employee coupon
    // dialog comes first and its callback opens the payment screen, passing that discount.
    Discount discount = viewModel.getDiscountApplied();
    if (discount == null) {
      startActivityChangePaymentMethod(null);
    } else {
      CouponEmployeeDialogFragment dialogFragment = new CouponEmployeeDialogFragment(() -> startActivityChangePaymentMethod(discount));
      dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

  }

  /**
   * Method to open {@link PaymentMethodActivity} to select payment method from available list
   *
   * @param discount info to present into view
   */
  private void startActivityChangePaymentMethod(final Discount discount) {
    Intent intent = new Intent(this, PaymentMethodActivity.class);

    if (discount != null) {
      // Discounts are passed as their string form under DISCOUNT_APPLIED and MASTERCARD_DISCOUNT.
      // If several Mastercard discounts exist, the last one in the list is sent.
      intent.putExtra(DISCOUNT_APPLIED, discount.toString());
    }

    Discount mastercardDiscount = null;
    for (Discount d : viewModel.getDiscounts()) {
      if (d.isMastercard()) {
        mastercardDiscount = d;
      }
    }

    if (mastercardDiscount != null) {
      intent.putExtra(MASTERCARD_DISCOUNT, mastercardDiscount.toString());
    }

    startActivityForResult(intent, INTENT_PAYMENT_METHOD);
  }

  /**
   * Method used to retrieve {@link MyBenefitsActivity} to select benefit active in view.
   */
  private void showBenefits() {
    Intent intent = new Intent(this, MyBenefitsActivity.class);

    // The filtered discounts travel as a single JSON array string, and the applied discount, if
    // any, as its string form.
    List<Discount> discounts = viewModel.getDiscountsFilters();
    intent.putExtra(BENEFITS, new JSONArray(discounts).toString());

    Discount discountApplied = viewModel.getDiscountApplied();
    if (discountApplied != null) {
      intent.putExtra(DISCOUNT_APPLIED, discountApplied.toString());
    }

    startActivityForResult(intent, INTENT_SHOW_MY_BENEFITS);
  }

  @Override
  public void onDestroy() {
    // The map is destroyed before the activity so it can release its resources.
    mapView.onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Product edits and additions reload only on RESULT_OK, while the card list reloads on any
    // result. A chosen payment method is read from Session, not from the result intent.
    if (requestCode == INTENT_EDIT_PRODUCT && resultCode == Activity.RESULT_OK) {
      viewModel.reload();
    } else if (requestCode == INTENT_ADD_PRODUCT && resultCode == Activity.RESULT_OK) {
      viewModel.reload();
    } else if (requestCode == INTENT_CARD_LIST) {
      viewModel.reload();
    } else if (requestCode == INTENT_PAYMENT_METHOD && resultCode == Activity.RESULT_OK) {
      viewModel.changePaymentMethod(Session.getInstance().paymethod());
    } else if (requestCode == INTENT_SHOW_MY_BENEFITS) {

      if (resultCode == Activity.RESULT_OK && data != null) {
        String code = data.getStringExtra("code");
        // An offer id of 0 means no offer and is passed as null; any other id is boxed, for
        // example 7 stays 7.
        int offerId = data.getIntExtra("offer_id", 0);
        boolean showConfirmationDialog = data.getBooleanExtra(SHOW_CONFIRMATION, false);
        viewModel.applyDiscount(code, offerId == 0 ? null : Integer.valueOf(offerId), showConfirmationDialog);
      }

    } else if (requestCode == INTENT_SHOW_BEHAVIORS) {

      // Both extras are checked independently. finish() does not return early, so a coupon in the
      // same result is still applied.
      if (data != null && data.getBooleanExtra(OPEN_BUSINESS, false)) {
        Intent intent = new Intent(this, BusinessActivity.class);
        startActivity(intent);
        finish();
      }

      if (data != null && data.getBooleanExtra("APPLY_COUPON", false)) {
        // The coupon flag is removed after use, so the same result intent does not apply the
        // coupon a second time.
        viewModel.applyCoupon(data.getStringExtra("coupon-code"), null, true, null, false);
        data.removeExtra("APPLY_COUPON");
      }
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    // The stop time saved in onStop is compared with the current time in DateUtils.currentTime()
    // units. A gap above 900 restarts the app at the splash screen and ends the process; any other
    // case just clears the stored time.
    long badTime = DateUtils.currentTime();
    if (Session.getInstance().stopTime() > 0 && (badTime - Session.getInstance().stopTime()) > 900L) {
      Session.getInstance().setStopTime(0);
      Intent intent = new Intent(this, SplashActivity.class);
      Utils.dismissProgress();
      startActivity(intent);
      finish();
      Runtime.getRuntime().exit(0);
    } else {
      Session.getInstance().setStopTime(0);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clears the address-change flags set by onClickBtnChangeAddress, so they are only set while
    // checkout is away.
    Session.getInstance().setIsClickedAddressButton(false);
    Session.getInstance().setIsClickedAddressButtonFromCheckout(false);
    Session.getInstance().setCheckout(false);

    // The flag is cleared before reloading, so each request from CartsManager causes one reload.
    if (CartsManager.getInstance().reloadCheckout()) {
      CartsManager.getInstance().setReloadCheckout(false);
      viewModel.reload();
    }

  }

  /**
   * Method to open {@link PickupMapActivity} with business information.
   */
  private void goOrderInfoActivity() {

    Intent intent = new Intent(this, PickupMapActivity.class);
    startActivity(intent);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Records when the screen stopped, for the idle check in onStart.
    Session.getInstance().setStopTime(DateUtils.currentTime());
  }

  /**
   * Method to update donation options for user
   *
   * @param option selector {@link AppCompatButton}
   */
  private void updateConfigButtons(int option) {
    // Deselects all four buttons, then selects the chosen one and shows its amount. The view model
    // gets the option index, not the amount. For example, option 2 on a "$20" button shows "$20"
    // and injects 2. Option 0 hides the donation row and shows "$0" when the button reads "don't
    // donate". Any value outside 0 to 3 only deselects.
    donationValue0.setSelected(false);
    donationValue1.setSelected(false);
    donationValue2.setSelected(false);
    donationValue3.setSelected(false);

    if (option == 0) {
      showDonationsContainer(false);

      donationValue0.setSelected(true);

      if (donationValue0.getText().equals(getString(R.string.lbl_dont_donate))) {
        lblDonVal.setText(String.format("$%s", "0"));
      } else {
        lblDonVal.setText(donationValue0.getText());
      }

      viewModel.injectDonationAmount(0);

    } else if (option == 1) {
      showDonationsContainer(true);
      donationValue1.setSelected(true);
      lblDonVal.setText(donationValue1.getText());
      viewModel.injectDonationAmount(1);
    } else if (option == 2) {
      showDonationsContainer(true);
      donationValue2.setSelected(true);
      lblDonVal.setText(donationValue2.getText());
      viewModel.injectDonationAmount(2);
    } else if (option == 3) {
      showDonationsContainer(true);
      donationValue3.setSelected(true);
      lblDonVal.setText(donationValue3.getText());
      viewModel.injectDonationAmount(3);
    }

  }

  private void setupBalanceContainer() {

    // Hidden when neither saved preference is on. Otherwise each label is VISIBLE or INVISIBLE,
    // and INVISIBLE keeps its space in the layout. The Wow Points observer may later change the
    // container's visibility.
    if (!Session.getInstance().getSavedShowPoints() && !Session.getInstance().getSavedShowAmount()) {
      containerPoints.setVisibility(View.GONE);
    } else {
      containerPoints.setVisibility(View.VISIBLE);

      if (Session.getInstance().getSavedShowAmount()) {
        lblBalance.setVisibility(View.VISIBLE);
      } else {
        lblBalance.setVisibility(View.INVISIBLE);
      }

      if (Session.getInstance().getSavedShowPoints()) {
        lblPoints.setVisibility(View.VISIBLE);
      } else {
        lblPoints.setVisibility(View.INVISIBLE);
      }
    }
  }

  private void showErrorAlert(String message) {
    // The button uses the short localized OK label.
    String ok = LangUtils.getInstance().getString(R.string.lbl_ok_short);
    DialogUtils.INSTANCE.showOneButtonDialog(this, null, message, ok, (view, dialog) -> dialog.dismiss());
  }

  private void showDialogAddressNotes(boolean showOmitButton) {

    // Saving notes stores them on the selected address, marks them updated and continues to the
    // CVV step, so the order flow resumes where clickPlaceOrder stopped. Cancelling only hides the
    // keyboard, and the third callback shows any message the dialog reports.
    AddressNotesDialog dialog = new AddressNotesDialog((notes) -> {
      AddressManager.getInstance().selectedAddress().setAddressNotes(notes);
      AddressManager.getInstance().setAddressNotesHasUpdated(true);
      checkModalCVV();
      Utils.hideKeyboard(CheckoutActivity.this);
      return null;
    }, () -> {
      Utils.hideKeyboard(CheckoutActivity.this);
      return null;
    }, (message) -> {
      DialogUtils.INSTANCE.showOneButtonDialog(CheckoutActivity.this, null, message, null, ((view, alert) -> alert.dismiss()));
      return null;
    });
    dialog.show(getSupportFragmentManager(), "AddressNotesDialog");
  }

  private void showSimpleDialog(String message) {
    DialogUtils.INSTANCE.showSimpleMessage(CheckoutActivity.this, message, null);
  }

  private void showQuestionCouponDialog(String message) {
    // The positive button carries a fixed label. Confirming makes the view model force-apply the
    // last coupon; the other button only dismisses.
    DialogUtils.INSTANCE.showTwoButtonDialog(CheckoutActivity.this,
        null, message, null, "Aplicar",
        (view, dialog) -> dialog.dismiss(),
        (view, dialog) -> {
          dialog.dismiss();
          viewModel.forceApplyLastCoupon();
        });
  }
}
