/*
 * Shows the full details of one past order and lets the user reorder it, review it or open a chat
 * about it. loadOrder fetches a fresh copy of the Session order by id and stores it back in
 * Session. initUI then builds one row per product, covering ingredients, options, notes, offers
 * and badges, and works out the subtotal, discount, tax and service fee. At the same time
 * loadBusiness searches businesses around the selected address; its callback decides whether the
 * reorder button shows and fills the business field. Reorder goes through an open-business check,
 * an optional delivery-coverage check, a cart rebuild and a delayed jump to checkout. Nearly all
 * state is shared through the Session singleton.
 */
package com.velromex.wowrewards.ui.main.myorders.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.TaxType;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.MessageManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Ingredient;
import com.velromex.wowrewards.models.Offer;
import com.velromex.wowrewards.models.Offers;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.OrderStatus;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.PositionEnum;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.myorders.chat.ChatActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowButtonOutlined;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener for the reorder, review and help buttons. The business
 * field is filled only when the asynchronous business search returns. A reorder click before that
 * sees null and gets the closed-restaurant dialog.
 */
public class OrderInfoActivity extends MainBaseActivity implements View.OnClickListener {

    View                        actionBar;
    LinearLayout                containerProducts;
    LinearLayout                containerAdvanceDiscount;
    LinearLayout                containerProductDiscount;
    RelativeLayout              containerDeliveryFee;
    RelativeLayout              containerTax;
    RelativeLayout              containerDriverTip;
    RelativeLayout              containerServiceFee;
    RelativeLayout              containerDiscount;
    TextView                    txtAddress;
    ImageView                   orderTypeImage;
    TextView                    orderTypeText;
    View                        containerAddress;
    ImageView                   businessImage;
    TextView                    txtBusinessName;
    TextView                    txtOrderDate;
    TextView                    txtOrderNo;
    TextView                    titleTax;
    TextView                    titleDriverTip;
    TextView                    titleServiceFee;
    TextView                    titleDiscount;
    TextView                    lblDeliveryFee;
    TextView                    txtPaymentmethod;
    TextView                    lblTax;
    TextView                    lblDriverTip;
    TextView                    lblServiceFee;
    TextView                    lblDiscount;
    TextView                    lblSubTotal;
    TextView                    lblTotalPrice;
    TextView                    lblWowBalancePre;
    TextView                    lblWowBalance;
    WowButton btnReorder;
    WowButtonOutlined btnReview;
    LinearLayout                btnHelp;
    TextView                    txtHelp;
    View                        containerPoints;
    TextView                    lblPoints;
    Product productCart;
    /**
     * productCart, productCartSize and productCartList are not read anywhere in this class. initUI
     * only resets productCartList to a new empty list.
     */
    int productCartSize = 0;
    List<Product> productCartList;
    private RelativeLayout containerDonations;
    private TextView lblDonationValue;
    TextView textOrderStatusCanceled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HeaderUtilsKt.setLayoutNoLimits(this);
        // The address info is loaded before anything else because loadBusiness later reads
        // AddressManager's selectedAddress() lat and lng for its search.
        Session.getInstance().load();
        AddressManager.getInstance().loadAddressInfo();
        setContentView(R.layout.activity_order_info);
        actionBar = findViewById(R.id.btn_back);
        actionBar.setOnClickListener(v -> onBackPressed());
        containerProducts = findViewById(R.id.container_products);
        lblSubTotal = findViewById(R.id.lbl_subtotal);
        containerDeliveryFee = findViewById(R.id.container_delivery_fee);
        lblDeliveryFee = findViewById(R.id.lbl_delivery_fee);
        containerTax = findViewById(R.id.container_tax);
        titleTax = findViewById(R.id.title_tax);
        lblTax = findViewById(R.id.lbl_tax);
        containerDriverTip = findViewById(R.id.container_driver_tip);
        titleDriverTip = findViewById(R.id.title_driver_tip);
        lblDriverTip = findViewById(R.id.lbl_driver_tip);
        containerServiceFee = findViewById(R.id.container_service_fee);
        titleServiceFee = findViewById(R.id.title_service_fee);
        lblServiceFee = findViewById(R.id.lbl_service_fee);
        containerDiscount = findViewById(R.id.container_discount);
        titleDiscount = findViewById(R.id.title_discount);
        lblDiscount = findViewById(R.id.lbl_discount);
        txtPaymentmethod = findViewById(R.id.txtPaymentmethod);
        containerProductDiscount = findViewById(R.id.container_product_discount);

        txtOrderNo = findViewById(R.id.lbl_order_no);
        txtBusinessName = findViewById(R.id.lbl_business_name);
        txtOrderDate = findViewById(R.id.lbl_date);
        businessImage = findViewById(R.id.business_image);
        orderTypeImage = findViewById(R.id.order_type_image);
        containerAddress = findViewById(R.id.container_address);
        txtAddress = findViewById(R.id.lbl_address);
        textOrderStatusCanceled = findViewById(R.id.lbl_return_status);
        containerAdvanceDiscount = findViewById(R.id.container_advance_discount);
        orderTypeText = findViewById(R.id.order_type_text);

        lblTotalPrice = findViewById(R.id.lbl_total_price);

        containerPoints = findViewById(R.id.container_points);
        lblPoints = findViewById(R.id.txt_points);
        lblWowBalancePre = findViewById(R.id.txt_balance_pre);
        lblWowBalance = findViewById(R.id.txt_balance);

        txtHelp = findViewById(R.id.txt_help);

        btnReorder = findViewById(R.id.btn_reorder);
        btnReorder.setOnClickListener( this);
        // The reorder button starts hidden. Only loadBusinessData makes it visible, once the
        // business is found and open, the order has no badge products and RE_ORDER_ENABLED is set.
        btnReorder.setVisibility(View.INVISIBLE);

        btnReview = findViewById(R.id.btn_review);
        btnReview.setOnClickListener( this);

        btnHelp = findViewById(R.id.btn_help);
        btnHelp.setOnClickListener(this);

        containerDonations = findViewById(R.id.container_donation);
        lblDonationValue = findViewById(R.id.lbl_donation_value);

        // The configured help text replaces the layout's text only when it is non-null; otherwise
        // the layout default stays.
        if(Config.PAST_ORDER_CHAT_TEXT!= null){
            txtHelp.setText(Config.PAST_ORDER_CHAT_TEXT);
        }

        // This call runs last because initUI writes into every view bound above.
        loadOrder();
    }

    /**
     * Only the id of the Session order is used, to fetch the current server copy. When Session
     * holds no order, nothing is fetched, no progress is shown and the screen keeps its layout
     * defaults. On failure the activity closes. On success the progress dialog stays up until
     * loadBusiness's callback dismisses it.
     */
    private void loadOrder() {
        Order order = Session.getInstance().order();
        if (order != null) {
            Utils.showProgress(this);
            OrderHelper.getInstance().getOrder(order.getId(), new OrderHelper.OrderListener() {
                @Override
                public void onSuccess(Order order) {
                    // The fetched order must be stored before initUI runs, because initUI,
                    // checkHidePoints, loadBusinessData and the click handlers all read Session's
                    // order, not this parameter.
                    Session.getInstance().setOrder(order);
                    initUI();
                }

                @Override
                public void onFailed(int code, String message) {
                    Utils.dismissProgress();

                    finish();
                }
            });
        }
    }

    Business business = null;

    /**
     * Fills every section from Session's order. Every container is cleared or has its visibility
     * set, so calling it again does not duplicate product rows. subTotal starts as the sum of the
     * product rows; only the non-advanced discount branch lowers it, and tax and service fee are
     * percentages of whatever value it holds at that point.
     */
    private void initUI() {
        Order order = null;
        ShortOrder shortOrder;

        productCartList = new ArrayList<>();
        order = Session.getInstance().order();
        // The cached past-order summary can be null. The points and balance labels then show
        // "...".
        shortOrder = OrderManager.getInstance().pastOrderById(order.getId());

        txtOrderNo.setText(String.valueOf(order.getId()));

        // This starts the asynchronous business search. Its callback, not initUI, dismisses the
        // progress dialog shown in loadOrder.
        loadBusiness(order.businessId());

        // Points are hidden for any order paid with wow rewards. That is tested three ways: the
        // mapped payment name, the raw value, and a lowercase match on "wow". Otherwise points are
        // hidden when the brand hides them or the order status carries zero points. In every other
        // case setupBalanceContainer decides from the saved preferences.
        if(PayMethods.paymentOrder(order.payMethod()).equals("wow_rewards") || order.payMethod().contains("wow_rewards") || order.payMethod().toLowerCase().contains("wow")) {
            containerPoints.setVisibility(View.GONE);
        }else{
            if(!checkHidePoints()){
                if(OrderStatus.from(order.status()).point() == 0){
                    containerPoints.setVisibility(View.GONE);
                }else {
                    setupBalanceContainer();
                }
            }else{
                containerPoints.setVisibility(View.GONE);
            }
        }

        setPaymentMethodText(order.paymentGateway());

        List<Product> productList = order.productList();

        containerProducts.removeAllViews();
        containerProductDiscount.removeAllViews();
        double subTotal = 0;
        for (int i = 0; i < productList.size(); i++) {
            Product p = productList.get(i);
            Product product = ProductManager.getInstance().productById(p.getId());

            @SuppressLint("InflateParams") RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.item_order_info_product, null);

            TextView lblProductName = layout.findViewById(R.id.lbl_product_name);
            LinearLayout containerOptions = layout.findViewById(R.id.container_options);
            TextView lblProductPrice = layout.findViewById(R.id.lbl_product_price);
            TextView lblProductDiscount = layout.findViewById(R.id.product_discount);

            RelativeLayout containerProductQuantity = layout.findViewById(R.id.container_product_count);

            containerOptions.setVisibility(View.VISIBLE);

            // The tag reads as a percentage for PERCENT offers and as a price for any other offer
            // type.
            if (p.inOffer()) {
                String discountRate = p.offerType() == Offer.PERCENT ? Utils.formatPercentage(p.offerRate())
                        : Utils.formatPrice(p.offerRate());

                lblProductDiscount.setText(getString(R.string.lbl_checkout_product_discount, discountRate));
                lblProductDiscount.setVisibility(View.VISIBLE);
            }

            // The name is prefixed with its quantity only when the quantity is positive.
            if (p.quantity() > 0) {
                lblProductName.setText(p.quantity() + " " + p.getName());
            } else {
                lblProductName.setText(p.getName());
            }

            List<Ingredient> ingredients = p.ingredients();

            // The ingredients title is added once, and each listed ingredient is printed as the
            // "no" label plus its name.
            if (ingredients.size() > 0) {
                @SuppressLint("InflateParams") TextView txtTitle = (TextView) View.inflate(this, R.layout.item_check_option_title, null);
                txtTitle.setText(R.string.lbl_ingredients);
                containerOptions.addView(txtTitle);
            }

            for (int m = 0; m < ingredients.size(); m++) {
                Ingredient ing = ingredients.get(m);
                @SuppressLint("InflateParams") View subLayout = View.inflate(this, R.layout.item_sub_option_title, null);
                TextView lblIngredient = subLayout.findViewById(R.id.sub_option);

                lblIngredient.setText(getString(R.string.lbl_no) + " " + ing.getName());
                containerOptions.addView(subLayout);
            }

            // With IS_ONLINECART the cart-side option and sub-option lists are read instead of the
            // product's plain lists.
            List<Option> options = Config.IS_ONLINECART ? p.optionsCart() : p.optionList();
            double optionPrice = 0;
            for (int j = 0; j < options.size(); j++) {
                Option option = options.get(j);

                List<SubOption> subOptions = Config.IS_ONLINECART ? option.subOptionsCart() : option.subOptions();

                // An option with no chosen sub-options gets no title and adds nothing to
                // optionPrice.
                if (subOptions.isEmpty()) {
                    continue;
                }

                @SuppressLint("InflateParams") TextView txtTitle = (TextView) View.inflate(this, R.layout.item_check_option_title, null);
                txtTitle.setText(option.getName());
                containerOptions.addView(txtTitle);

                for (int k = 0; k < subOptions.size(); k++) {
                    SubOption subOption = subOptions.get(k);

                    double subOptionPrice;
                    // A WHOLE sub-option uses its full price and any other position uses
                    // halfPrice. optionPrice is a per-unit sum over all options of this product.
                    // For example, price 10 at quantity 2 plus halfPrice 4 at quantity 1 gives 24.
                    if (subOption.position() == PositionEnum.WHOLE) {
                        subOptionPrice = subOption.price();
                    } else {
                        subOptionPrice = subOption.halfPrice();
                    }
                    optionPrice += subOptionPrice * subOption.quantity();

                    @SuppressLint("InflateParams") View subLayout = View.inflate(this, R.layout.item_sub_option_title, null);
                    TextView lblSubOption = subLayout.findViewById(R.id.sub_option);
                    TextView lblPriceQuantity = subLayout.findViewById(R.id.price);

                    // The "Nx" quantity label appears only when the option allows sub-option
                    // quantities; otherwise it keeps its layout visibility.
                    if (option.allowSubOptionQuantity()) {
                        lblPriceQuantity.setText(subOption.quantity() + "x");
                        lblPriceQuantity.setVisibility(View.VISIBLE);
                    }

                    // The label is the name, then a half marker for non-WHOLE positions, then the
                    // line total (price times quantity) when the price is above zero.
                    String name = "" + subOption.getName();
                    if (subOption.position() != PositionEnum.WHOLE) {
                        name += " (" + getString(R.string.half) + ")";
                    }
                    if (subOptionPrice > 0) {
                        name += " (" + Utils.formatPrice(subOptionPrice * subOption.quantity()) + ")";
                    }
                    lblSubOption.setText(name);
                    containerOptions.addView(subLayout);
                }
            }

            // The product total is the base price plus per-unit options, times quantity. For
            // example, (50 + 24) * 2 = 148. It is added to subTotal in full; the offer discount
            // below is only displayed, never subtracted.
            double productPrice = (p.price() + optionPrice) * p.quantity();
            lblProductPrice.setText(Utils.formatPrice(productPrice));
            subTotal += productPrice;

            if (p.inOffer()) {
                RelativeLayout discountLayout = (RelativeLayout) View.inflate(this, R.layout.item_discount_product_on_order_info, null);
                double basePrice = (p.price() + optionPrice) * p.quantity();
                // A PRICE offer discounts offerRate times productCount(). Any other type takes
                // offerRate percent of basePrice, so 10 percent of 148 gives 14.8.
                double priceDiscount = p.offerType() == Offer.PRICE ? p.offerRate() * p.productCount() : basePrice * p.offerRate() / 100;

                TextView txtDiscountLbl = discountLayout.findViewById(R.id.txtDiscountLbl);

                String lblPercentage = p.offerType() == Offer.PERCENT ? Utils.formatPercentage(p.offerRate())
                        : Utils.formatPrice(p.offerRate());

                txtDiscountLbl.setText(p.getName() + " " + getString(R.string.lbl_checkout_product_discount_short, lblPercentage));
                TextView txtDiscount = discountLayout.findViewById(R.id.txtDiscount);
                txtDiscount.setText(Utils.formatDiscountPrice(priceDiscount));

                containerProductDiscount.addView(discountLayout);
            }

            String comment = p.comment();
            // The notes title and text are added only when the product comment is not an empty
            // string.
            if (!comment.equals("")) {
                @SuppressLint("InflateParams") TextView txtTitle = (TextView) View.inflate(this, R.layout.item_check_option_title, null);
                txtTitle.setText(R.string.lbl_notes);
                containerOptions.addView(txtTitle);

                @SuppressLint("InflateParams") View subLayout = View.inflate(this, R.layout.item_sub_option_title, null);
                TextView txtComment = subLayout.findViewById(R.id.sub_option);
                txtComment.setText(comment);
                containerOptions.addView(subLayout);
            }

            // A product redeemed as a badge shows the reward-applied tag and a zero price.
            // subTotal above has already counted its full price.
            if(order.isBadges(p.productId())){
                containerProductQuantity.setVisibility(View.VISIBLE);
                lblProductDiscount.setVisibility(View.VISIBLE);
                lblProductDiscount.setText(getString(R.string.reward_applied));
                lblProductDiscount.setTextColor(ContextCompat.getColor(this, R.color.badge_sub_text));
                
                lblProductPrice.setText(Utils.formatPrice(0d));
            }else{
                containerProductQuantity.setVisibility(View.GONE);
            }

            // When VIP check-in is active, only the count badge background changes.
            if(Session.getInstance().isCheckInVipsActive()){
                containerProductQuantity.setBackgroundResource(R.drawable.round_product_count_vips);
            }

            containerProducts.addView(layout);
        }

        // The subtotal is shown before any discount is subtracted.
        lblSubTotal.setText(Utils.formatPrice(subTotal));

        // With advanced offers, each applied offer gets its own row and the single discount row is
        // hidden. subTotal is not reduced in this branch, so tax and service fee use the
        // undiscounted value.
        if (Config.SHOW_ADVANCED_OFFERS_MODULE) {
            containerDiscount.setVisibility(View.GONE);
            containerAdvanceDiscount.removeAllViews();

            List<Offers> appliedOffers = order.offers();
            containerAdvanceDiscount.setVisibility(appliedOffers.isEmpty() ? View.GONE : View.VISIBLE);

            if (!appliedOffers.isEmpty()) {
                for (Offers appliedOffer : appliedOffers) {
                    @SuppressLint("InflateParams") RelativeLayout appliedOfferLayout =
                            (RelativeLayout) View.inflate(this, R.layout.item_discount_on_order_info, null);

                    TextView txtDiscount = appliedOfferLayout.findViewById(R.id.txtDiscount);
                    txtDiscount.setText(Utils.formatDiscountPrice(appliedOffer.discount()));

                    TextView txtDiscountLbl = appliedOfferLayout.findViewById(R.id.txtDiscountLbl);
                    // The offer label comes from the offer's own label first, then the percent
                    // rate for PERCENT offers, else the discount amount.
                    if (StringUtils.isNotBlank(appliedOffer.label())) {
                        txtDiscountLbl.setText(appliedOffer.label());
                    } else if (appliedOffer.rateType() == Offer.PERCENT) {
                        txtDiscountLbl.setText(getString(R.string.lbl_discount_chkout, String.valueOf(appliedOffer.rate())));
                    } else
                        txtDiscountLbl.setText(getString(R.string.lbl_discount_chkout_lonely, String.valueOf(appliedOffer.discount())));

                    containerAdvanceDiscount.addView(appliedOfferLayout);
                }
            }
        } else {

            // The Mastercard title needs both a coupon code containing "master" and an offer rate
            // equal to the Mastercard constant. Other PERCENT orders get a rate title, and other
            // types keep the layout's title.
            if (order.discount() == 0) {
                containerDiscount.setVisibility(View.GONE);
            } else {
                containerDiscount.setVisibility(View.VISIBLE);
                if (order.couponCode().toLowerCase(Locale.ROOT).contains("master") && order.offerRate() == Offer.MASTERCARD_PERCENTAGE_DISCOUNT) {
                    titleDiscount.setText(getString(R.string.lbl_discount_mastercard));
                    titleDiscount.setTextColor(getResources().getColor(R.color.active_order));
                } else {
                    if (order.offerType() == Offer.PERCENT) {
                        titleDiscount.setText(LangUtils.getInstance().titleDiscountString(order.offerRate()));
                    }
                }
                lblDiscount.setText(Utils.formatDiscountPrice(order.discount()));
                // Tax and service fee below are computed on the discounted amount. For example,
                // 200 minus a discount of 20 gives a base of 180.
                subTotal -= order.discount();

                order.discount();
                order.summary().extraValue();
            }
        }

        // When tax is not included, it is shown as subTotal times the rate over 100; 180 at 16
        // gives 28.8. Included tax hides the row.
        if (order.taxType() == TaxType.INCLUDED) {
            containerTax.setVisibility(View.GONE);
        } else {
            containerTax.setVisibility(View.VISIBLE);
            titleTax.setText(LangUtils.getInstance().titleTaxString(order.tax()));

            double tax = subTotal * order.tax() / 100;
            lblTax.setText(Utils.formatPrice(tax));
        }

        // The tip row is hidden for pickup orders or a zero tip. Its values come from the order
        // summary, not from subTotal.
        if (order.driverTips() == 0 || order.orderType() == OrderType.PICKUP) {
            containerDriverTip.setVisibility(View.GONE);
        } else {
            containerDriverTip.setVisibility(View.VISIBLE);
            titleDriverTip.setText(LangUtils.getInstance().titleDriverTipString(order.summary().driverTipRate()));
            lblDriverTip.setText(Utils.formatPrice(order.summary().driverTip()));
            order.summary().driverTip();
            order.summary().extraValue();
        }

        orderTypeImage.setVisibility((View.VISIBLE));
        // Pickup hides the address. Any other order type is treated as delivery and shows the
        // customer's full address.
        if (order.orderType() == OrderType.PICKUP) {
            orderTypeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_checkout_pickup));
            orderTypeText.setText(R.string.info_order_type_pickup);
            containerAddress.setVisibility(View.GONE);
        } else {
            orderTypeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_checkout_deliver));
            orderTypeText.setText(R.string.info_order_type_delivery);
            containerAddress.setVisibility(View.VISIBLE);
            txtAddress.setText(order.customer().fullAddress());
        }

        // The service fee is a percentage of the current subTotal. The row is hidden whenever the
        // result is exactly zero, which includes a zero rate or a zero subtotal.
        double serviceFee = subTotal * order.serviceFee() / 100;
        if (serviceFee == 0) {
            containerServiceFee.setVisibility(View.GONE);
        } else {
            containerServiceFee.setVisibility(View.VISIBLE);
            titleServiceFee.setText(LangUtils.getInstance().titleServiceFeeString(order.serviceFee()));
            lblServiceFee.setText(Utils.formatPrice(serviceFee));
        }

        // The fee text is always set, but the row shows only for non-pickup orders.
        lblDeliveryFee.setText(Utils.formatPrice(order.deliveryFee()));
        if (order.orderType() == OrderType.PICKUP) {
            containerDeliveryFee.setVisibility(View.GONE);
        } else {
            containerDeliveryFee.setVisibility(View.VISIBLE);
            order.deliveryFee();
        }

        lblWowBalancePre.setVisibility(View.GONE);
        // The balance uses String.format with the default locale and a literal "$" prefix, rather
        // than Utils.formatPrice.
        if (shortOrder != null) {
            lblPoints.setText(getString(R.string.lbl_balance_account_points, String.valueOf(shortOrder.points())));
            lblWowBalance.setText("$" + String.format("%.2f", shortOrder.pointsPesos()));
            lblWowBalance.setTextColor(ContextCompat.getColor(this, R.color.gradient_badge_1));
        } else {
            lblPoints.setText("...");
            lblWowBalance.setText("...");
        }

        // The total comes from the order summary, not from the values computed above, so the rows
        // shown need not add up to it.
        lblTotalPrice.setText(Utils.formatPrice(order.summary().total()));

        txtOrderDate.setText(order.createDatetime());

        if (order.business() != null) {
            txtBusinessName.setText(order.business().getName());
            Glide.with(this).load(order.business().logo()).into(businessImage);
        }

        if (order.isReview()) {
            btnReview.setVisibility(View.INVISIBLE);
        } else {
            btnReview.setVisibility(View.VISIBLE);
        }

        // The donation row shows the raw extra value through %s, so it is not formatted to two
        // decimals.
        if(order.summary().extraValue() != 0){
            containerDonations.setVisibility(View.VISIBLE);
            lblDonationValue.setText(String.format("$%s", order.summary().extraValue()));
        }else{
            containerDonations.setVisibility(View.GONE);
        }

        // Only canceled statuses touch this label, choosing the refund text when the reembolso
        // flag is set. Other orders keep the layout's visibility.
        if(OrderStatus.from(order.status()).isCanceled()){
            textOrderStatusCanceled.setVisibility(View.VISIBLE);
            textOrderStatusCanceled.setText(order.reembolso() ? getString(R.string.lbl_status_refund) : getString(R.string.lbl_status_canceled));
        }
    }

    /**
     * Reads the business embedded in Session's order, so that business must be non-null when
     * initUI reaches this call.
     */
    private boolean checkHidePoints(){
        Order order = Session.getInstance().order();
        Business business = order.business();
        return RewardManager.getInstance().brandShouldHideWowPoints(business.brandId());
    }

    /**
     * Searches businesses near the selected address and then picks the order's business by id. If
     * the id is not in the results, a null business is passed on and reorder stays hidden. Both
     * outcomes dismiss the progress dialog.
     */
    private void loadBusiness(int businessId){
        BusinessManager.getInstance().searchBusiness(AddressManager.getInstance().selectedAddress().lat(), AddressManager.getInstance().selectedAddress().lng(), new BaseListener() {
            @Override
            public void onSuccess() {

                Utils.dismissProgress();

                Business business = BusinessManager.getInstance().businessById(businessId);
                loadBusinessData(business);
            }
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Also stores the business for the reorder handlers. If it is closed, the session is marked
     * closed and a dialog is shown instead of the button.
     */
    private void loadBusinessData(Business business){
        this.business = business;

        Order order = Session.getInstance().order();

        if(this.business != null && !order.hasBadgesProducts() && Config.RE_ORDER_ENABLED){

            if(business.isOpen()) {
                btnReorder.setVisibility(View.VISIBLE);
            }else{
                btnReorder.setVisibility(View.INVISIBLE);
                Session.getInstance().setBusinessClosed();
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.lbl_restaurant_closed, null);
            }
        }
    }

    /**
     * Works with onStop. If a stop time was recorded and more than 900 units of
     * DateUtils.currentTime have passed since, the stop time is cleared, the splash screen is
     * opened and the process exits. Otherwise the stop time is only cleared.
     */
    @Override
    public void onStart() {
        super.onStart();

        long currentTime = DateUtils.currentTime();

        if (Session.getInstance().stopTime() > 0 && currentTime - Session.getInstance().stopTime() > 900L) {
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
    public void onStop() {
        super.onStop();

        // This timestamp is what onStart compares against when the screen comes back.
        Session.getInstance().setStopTime(DateUtils.currentTime());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The broadcast is sent after the back navigation, and only when Session flags that an
        // order was just placed.
        if(Session.getInstance().isFinishedPlaceOrder()){
            App.context().sendBroadcast(new Intent(Consts.GO_UPCOMING));
        }
    }

    @Override
    public void onClick(View view){
        // Double-click protection runs before dispatch, so every button handled below goes through
        // it.
        Utils.preventDoubleClick(view);

        switch(view.getId()){
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_reorder:
                onClickBtnReorder();
                break;
            case R.id.btn_review:
                onClickBtnReview();
                break;
            case R.id.btn_help:
                goChatActivity();
                break;
        }
    }

    /**
     * The cached chat messages are cleared only when switching to a different order than the last
     * one, so they are kept for the same order. The order id and the business chat type are
     * written to Session before ChatActivity starts.
     */
    private void goChatActivity(){
        Order order = Session.getInstance().order();
        if(order.getId() != Session.getInstance().orderId()) {
            MessageManager.getInstance().messageList().clear();
        }
        Session.getInstance().setOrderId(order.getId());
        Session.getInstance().setChatType(Consts.ChatType.BUSINESS);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("modeDashboard", true);
        startActivity(intent);
    }

    /**
     * Shows no review screen here. It returns RESULT_OK to the activity that started this one and
     * closes.
     */
    private void onClickBtnReview() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A null business, meaning the search has not returned or did not find it, is treated the same
     * as a closed one. The coverage check runs only when Session's current order type is DELIVERY,
     * not this order's type.
     */
    private void onClickBtnReorder() {
        if (business == null || !business.isOpen()) {
            String lblError = LangUtils.getInstance().getString( R.string.msg_err_resturantclosed);
            String title = LangUtils.getInstance().getString( R.string.lbl_ok);

            DialogUtils.INSTANCE.showOneButtonDialog(this, null, lblError, title, (__view, dialog) -> {
                dialog.dismiss();
            });
        } else {
            if (Session.getInstance().orderType() != OrderType.DELIVERY) {
                getBusinessGoCart();
            } else {
                goToBusinessIfDeliveryIsAvailable(business);
            }
        }
    }

    // Delivery
    public void goToBusinessIfDeliveryIsAvailable(Business business) {
        // If delivery is available, the cart is rebuilt. If not, the coverage dialog closes the
        // screen with result code 1025. A failed check only shows the error message.
        Utils.showProgress(this);

        BusinessManager.getInstance().checkIfDeliveryAvailable(business.getId(), new BusinessHelper.BusinessDeliveryAvailableListener() {
            @Override
            public void onSuccess(boolean available, String title, String message) {
                Utils.dismissProgress();

                if (available) {
                    getBusinessGoCart();
                } else {
                    showDialogCoverageIsNotAvailable(title, message, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        setResult(1025);
                        onBackPressed();
                    });
                }
            }

            @Override
            public void onFailed(String message) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(OrderInfoActivity.this, message, null);
            }
        });
    }

    /**
     * On success the progress dialog is left showing; goCheckout or the empty-cart branch of
     * goCartActivity dismisses it.
     */
    private void getBusinessGoCart() {
        Utils.showProgress(this);
        CartsManager.getInstance().reorderCartProducts(new CartsHelper.ReorderCartListener() {
            @Override
            public void onSuccess(CartActive cart) {
                goCartActivity();
            }

            @Override
            public void onFailed(String message) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(OrderInfoActivity.this, message, null);
            }
        });
    }

    private void goCartActivity() {
        // For an online cart only the business is set before checkout, since the cart came back
        // from reorderCartProducts.
        if (Config.IS_ONLINECART) {

            Session.getInstance().setBusiness(business);
            goCheckout();
        } else {
            Order order = Session.getInstance().order();

            // The local cart is emptied before the business is set, so the previous cart's
            // contents never mix with the reordered products.
            Session.getInstance().cart().removeBusiness();
            Session.getInstance().cart().removeProductList();

            Session.getInstance().setBusiness(business);

            Session.getInstance().cart().setBusiness(Session.getInstance().business());
            // The menu counts as empty when its list is null or its string form is "[]"; in that
            // case the order's own products are used instead.
            if (business.productList() != null && !business.productList().toString().equalsIgnoreCase("[]")) {

                for (Product product : order.productList()) {
                    // Products are matched by productId in the business menu. Any order product
                    // missing from the menu is dropped without notice.
                    Product productLocal = business.productById(product.productId());

                    if (productLocal != null) {
                        // The count is copied from the order, ingredients are reset, and every
                        // extra from 0 to extraCount minus 1 is cleared before the order's choices
                        // are applied.
                        productLocal.setProductCount(product.quantity());
                        productLocal.updateIngredients();

                        int count = productLocal.extraCount();
                        int i = 0;
                        while (i < count) {
                            productLocal.updateFalse(i);
                            i++;
                        }

                        // The order lists the removed ingredients, so each one is switched off on
                        // the menu product.
                        List<Ingredient> ingredients = product.ingredients();
                        for (int j = 0; j < ingredients.size(); j++) {
                            Ingredient ingredient = ingredients.get(j);
                            productLocal.setIngredientById(ingredient.getId(), false);
                        }

                        List<Option> options = product.optionList();
                        for (int j = 0; j < options.size(); j++) {
                            Option option = options.get(j);

                            List<SubOption> subOptions = option.subOptions();
                            for (int k = 0; k < subOptions.size(); k++) {
                                SubOption subOption = subOptions.get(k);

                                // Each sub-option is selected again with its quantity and its
                                // whole or half position.
                                productLocal.setOptionById(option.getId(), subOption.getId(), true, subOption.quantity(), subOption.position());
                            }

                        }
                        Session.getInstance().cart().addProduct(productLocal);
                    }
                }

            } else {
                // Without a menu, the order's own product objects are added with their count set
                // to their quantity.
                for (Product productLocal : order.productList()) {
                    productLocal.setProductCount(productLocal.quantity());
                    Session.getInstance().cart().addProduct(productLocal);
                }

            }

            // If no product could be rebuilt, the cart stays empty and the server-error message is
            // shown instead of checkout.
            if (Session.getInstance().cart().productList().size() > 0) {
                goCheckout();
            } else {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(this, R.string.msg_error_server, null);
            }
        }
    }


    /**
     * Waits 5000 ms, then dismisses the progress dialog, marks the page as ORDER_INFO, opens
     * checkout and closes this screen. The no-argument Handler posts to the looper of the calling
     * thread.
     */
    public void goCheckout() {

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Utils.dismissProgress();
            Session.getInstance().setPage(Consts.Page.ORDER_INFO);
            Intent intent = new Intent(this, CheckoutActivity.class);
            startActivity(intent);
            finish();

        }, 5000);
    }

    /**
     * Maps known gateway names to labels. Any other value, including an exact "wow" without
     * "wow_rewards", leaves the layout's text.
     */
    public void setPaymentMethodText(String paymentGateway) {
        if (paymentGateway.equals("cash")) {
            txtPaymentmethod.setText(R.string.lbl_cash);
        } else if (paymentGateway.equals("openpay") || paymentGateway.equals("openpay_mastercard")) {

            txtPaymentmethod.setText(R.string.lbl_openpay);


        } else if (paymentGateway.contains("wow_rewards")) {
            txtPaymentmethod.setText(R.string.lbl_wow);
        } else if (paymentGateway.equals("card_delivery")) {
            txtPaymentmethod.setText(R.string.lbl_card_delivery);
        }
    }

    /**
     * The container shows when either saved preference is on. A label whose preference is off
     * becomes INVISIBLE, keeping its space, rather than GONE.
     */
    private void setupBalanceContainer(){
        if(Session.getInstance().getSavedShowPoints() || Session.getInstance().getSavedShowAmount()){
            containerPoints.setVisibility(View.VISIBLE);

            if(Session.getInstance().getSavedShowAmount()){
                lblWowBalance.setVisibility(View.VISIBLE);
            }else{
                lblWowBalance.setVisibility(View.INVISIBLE);
            }

            if(Session.getInstance().getSavedShowPoints()){
                lblPoints.setVisibility(View.VISIBLE);
            }else{
                lblPoints.setVisibility(View.INVISIBLE);
            }
        }else{
            containerPoints.setVisibility(View.GONE);
        }
    }
}
