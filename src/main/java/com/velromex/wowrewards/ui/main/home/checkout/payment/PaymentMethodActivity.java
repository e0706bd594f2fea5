/*
 * Lists the ways the user can pay at checkout and stores the chosen one in the Session before
 * finishing with RESULT_OK. Saved OpenPay cards come first, followed by the business's other pay
 * methods, filtered by WowPay points and cash limits against the active cart's total. An optional
 * Mastercard discount, passed as JSON in the intent, drives a banner and is handed to the adapter.
 * Adding a card runs the add-card screen, fetches the card list again, and rebuilds the adapter
 * when the CARD_LIST broadcast arrives. The Session stop time restarts the app after a long time
 * in the background, as on the delivery time screen.
 */
package com.velromex.wowrewards.ui.main.home.checkout.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.account.card.AddCardActivity;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.main.home.checkout.PaymethodsAdapter;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PaymentMethodActivity extends MainBaseActivity implements View.OnClickListener, ItemOnClickListener, PaymethodsAdapter.PaymethodsActionsListener {

    /**
     * Request code that onActivityResult uses to tell that the add-card screen has returned.
     */
    private final static int INTENT_ADD_CARD = 5;

    View actionBar;
    View btnAddCard;
    LinearLayout containerPaymentMethods;
    RecyclerView paymentMethodListView;

    PaymentMethodAdapter adapter;
    /**
     * Holds both Card and PayMethods objects; onClickItem tells them apart by type, and adapter
     * positions index this list directly.
     */
    List<Object> m_itemList = new ArrayList<>();
    private BroadcastReceiver receiver;
    private Discount discountApplied;
    private Discount mastercardDiscount;
    private View mastercardBannerContainer;
    private ImageView imageBanner;
    private TextView mastercardDiscountText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);

        actionBar = findViewById(R.id.action_bar);
        actionBar.setOnClickListener(view -> onBackPressed());
        btnAddCard = findViewById(R.id.btn_add_card);
        btnAddCard.setOnClickListener(this);
        containerPaymentMethods = findViewById(R.id.container_payment_methods);
        paymentMethodListView = findViewById(R.id.payment_method_list_view);
        mastercardBannerContainer = findViewById(R.id.mastercard_banner_container);
        imageBanner = findViewById(R.id.image_banner);
        mastercardDiscountText = findViewById(R.id.lbl_mastercard_discount_text);
        // Each discount arrives as a JSON string; if it is blank or fails to parse, the field
        // stays null and the related features are left off.
        final String discountJson = getIntent().getStringExtra("discountApplied");
        try {
            if (StringUtils.isNotBlank(discountJson)) {
                discountApplied = new Discount(discountJson);
            }
        } catch (JSONException e) {
        }

        final String mastercardDiscountJson = getIntent().getStringExtra("mastercardDiscount");
        try {
            if (StringUtils.isNotBlank(mastercardDiscountJson)) {
                mastercardDiscount = new Discount(mastercardDiscountJson);
            }
        } catch (JSONException e) {
        }

        setupAdapter();
        setupBanner();

        registerBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        removeBroadcast();
    }

    /**
     * Called at creation and again after each card refresh; it builds a new list and a new adapter
     * each time, so old rows are never reused.
     */
    private void setupAdapter() {
        setupPayMethods();
        final String discountName = mastercardDiscount != null ? mastercardDiscount.name() : null;
        adapter = new PaymentMethodAdapter(m_itemList, discountName, this);
        paymentMethodListView.setAdapter(adapter);
    }

    private void setupPayMethods() {
        m_itemList = new ArrayList<>();
        Business business = Session.getInstance().business();

        // Saved cards are listed only when the business accepts OpenPay, and the add-card button
        // is shown only in that case too.
        if (business.hasOpenPayMethod()) {
            List<Card> cardList = PaymentManager.getInstance().openPayCardList();
            m_itemList.addAll(cardList);
            btnAddCard.setVisibility(View.VISIBLE);

        } else {
            btnAddCard.setVisibility(View.GONE);
        }

        CartActive cart = CartsManager.getInstance().cartBusiness(Session.getInstance().business().getId());
        for (PayMethods methods : business.payMethods()) {

            // OpenPay and OpenPay Mastercard are left out as standalone rows because picking a
            // card stands for them.
            if (!methods.isOpenPay() && !methods.isOpenPayMastercard()) {

                // WowPay is listed only when the user's card is on and their points cover the cart
                // total. With 500 points and a total of 350 it is shown; with a total of 600 it is
                // skipped.
                if (methods.isWowPay() && !(methods.isWowPay() && AppInfo.getInstance().wowUser().isCardOn() && AppInfo.getInstance().wowUser().points() >= cart.total())) {
                    continue;
                }
                //Si es pago en efectivo se valida si se puede pagar contra entrega
                if (methods.isCashPay()) {
                    if (Session.getInstance().orderType() == OrderType.DELIVERY) {

                        // For delivery orders, cash is capped unless the PaymentManager reports
                        // that no validation is needed. With a limit of 300, a total of 350 hides
                        // the cash option and a total of 250 shows it.
                        boolean isLimited = !PaymentManager.getInstance().isCashNoRequireValidation();
                        //Si no tiene todo libre poder pagar en efectivo
                        if (isLimited) {
                            double maxCashDelivery = PaymentManager.getInstance().getMaxCashDelivery();
                            if (cart.total() <= maxCashDelivery) {
                                m_itemList.add(methods);
                            }
                        } else {
                            m_itemList.add(methods);
                        }
                    } else {
                        m_itemList.add(methods);
                    }
                } else {
                    m_itemList.add(methods);
                }
            }
        }
    }


    private void setupBanner() {

        // The banner's tap opens the discount terms in a dialog, and its image and text come from
        // the same discount.
        if (mastercardDiscount != null) {
            mastercardBannerContainer.setVisibility(View.VISIBLE);
            final Banner banner = new Banner();
            banner.setTerms(mastercardDiscount.terms());
            banner.setImageDetail(mastercardDiscount.bannerImage());
            mastercardBannerContainer.setOnClickListener((View view) -> {
                final TermsDialogFragment offerDetailDialog = new TermsDialogFragment(banner);
                offerDetailDialog.show(getSupportFragmentManager(), offerDetailDialog.getTag());
            });

            Glide.with(this).load(mastercardDiscount.bannerImage()).into(imageBanner);
            mastercardDiscountText.setText(mastercardDiscount.bannerDescription());
        } else {
            mastercardBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restart the app if it stayed in the background for more than 15 minutes
        long currentTime = DateUtils.currentTime();
        // A nonzero stop time more than 900 units old triggers a full restart through the splash
        // screen and ends the process; otherwise the stop time is only cleared.
        if (Session.getInstance().stopTime() > 0 && currentTime - Session.getInstance().stopTime() > 15 * 60) {
            Session.getInstance().setStopTime(0);

            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            System.exit(0);

        } else {
            Session.getInstance().setStopTime(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // This stop time is stored in the shared Session, where the next onStart of any screen
        // that checks it will read it.
        Session.getInstance().setStopTime(DateUtils.currentTime());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_card) {
            onClickAddCard();
        }
    }

    private void onClickAddCard() {
        Intent intent = new Intent(this, AddCardActivity.class);
        startActivityForResult(intent, INTENT_ADD_CARD);
    }

    @Override
    public void clickPaymethods(PayMethods payMethods) {

    }

    @Override
    public void onClickItem(View view, int position) {

        // Position comes from the adapter built on the current m_itemList, so the list must not be
        // replaced between building the adapter and a click.
        Object object = m_itemList.get(position);
        if (object instanceof PayMethods) {
            PayMethods methods = (PayMethods) object;
            Session.getInstance().setPaymethod(methods);

        } else if (object instanceof Card) {
            Card card = (Card) object;
            Business business = Session.getInstance().business();
            // Every pay method is checked and a later match overwrites an earlier one. A
            // Mastercard card picks the OpenPay Mastercard method when the business has one and
            // falls back to plain OpenPay otherwise; any other card picks OpenPay.
            for (PayMethods methods : business.payMethods()) {
                if (Config.SHOW_ADVANCED_OFFERS_MODULE && card.brand().equals("mastercard")) {
                    if (methods.isOpenPayMastercard()) {
                        Session.getInstance().setPaymethod(methods);
                    } else if (!business.hasOpenPayMasterCardMethod() && methods.isOpenPay()) {
                        Session.getInstance().setPaymethod(methods);
                    }
                } else {
                    if (methods.isOpenPay()) {
                        Session.getInstance().setPaymethod(methods);
                    }
                }
            }

            // The chosen card id is stored in both AppInfo and the Session, and the saved CVV is
            // reset to an empty string.
            AppInfo.getInstance().setCard(card.cardId());
            Session.getInstance().setSelectedCard(card.cardId());
            Session.getInstance().saveCVVCard("");
        }

        continueChangePaymethod();
    }

    public void verifyIfCouponAvailableWithMethod() {

        continueChangePaymethod();
    }

    /**
     * Shows progress for one second before returning RESULT_OK, so the caller always receives a
     * result after the chosen method has been stored.
     */
    private void continueChangePaymethod() {

        Utils.showProgress(PaymentMethodActivity.this);
        paymentMethodListView.postDelayed(() -> {
            Utils.dismissProgress();
            setResult(RESULT_OK);
            finish();
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_ADD_CARD && resultCode == RESULT_OK) {
            // The Session flag shows that a card was actually added. It is cleared first so that a
            // later result does not fetch again, and the progress shown here is dismissed by the
            // CARD_LIST receiver.
            if (Session.getInstance().addedCard()) {
                Session.getInstance().setAddedCard(false);

                Utils.showProgress(this);
                PaymentManager.getInstance().fetchOpenPayCards();
            }
        }
    }


    public void registerBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On CARD_LIST the spinner is dismissed and the whole list is rebuilt, which picks
                // up the newly fetched cards.
                if (intent.getAction().equals(Consts.CARD_LIST)) {
                    Utils.dismissProgress();
                    setupAdapter();
                }
            }
        };
        IntentFilter makeOrderFilter = new IntentFilter(Consts.CARD_LIST);
        registerAppReceiver(receiver, makeOrderFilter);
    }

    public void removeBroadcast() {
        // The receiver is set in onCreate, so the null check only matters if the activity is
        // destroyed before registration happens.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
