/*
 * Renders payment method rows into a container and later marks the row a checkout has chosen.
 * createView must run before select, because select walks the rows and the method list that
 * createView stores. Each row's tag carries its method id. select reads that id back to tick the
 * radio button and, for a selected OpenPay method, to show the chosen card's masked digits.
 * Clicking a row hands its PayMethods to the listener.
 */
package com.velromex.wowrewards.ui.main.home.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.models.Checkout;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PaymethodsAdapter {
    private static final String PAYMENT_METHOD_ = "payment_method_";
    public static final String CARD_ID = "card_id";

    public interface PaymethodsActionsListener {
        void clickPaymethods(PayMethods paymethods);
    }

    private final PaymethodsActionsListener listener;
    /**
     * Rows in display order. These are the only rows select visits.
     */
    private List<RelativeLayout> items = new ArrayList<>();
    /**
     * The reversed input list. select uses it to find a row's method by id.
     */
    private List<PayMethods> payMethodsList = new ArrayList<>();
    private final LinearLayout container;

    public PaymethodsAdapter(PaymethodsActionsListener listener, LinearLayout container) {
        this.listener = listener;
        this.container = container;
    }

    public void createView(List<PayMethods> list) {
        // Reverses the input order before building rows. "wow_rewards" and "openpay" rows are
        // added in that order, the "cash" row is held back and appended last, and rows for other
        // gateways are not added. For example, [cash, openpay, wow_rewards] is shown as
        // wow_rewards, openpay, cash.
        payMethodsList = Lists.reverse(list);
        // Clearing both the row list and the container lets createView run again without
        // duplicating rows.
        items.clear();
        container.removeAllViews();
        RelativeLayout cashItem = null;
        for (PayMethods paymehtod : payMethodsList) {
            RelativeLayout layout;
            if (!paymehtod.gateway().equals("wow_rewards")) {
                layout = (RelativeLayout) View.inflate(App.context(), R.layout.item_payment_radio_button, null);
                layout.setTag(PAYMENT_METHOD_ + paymehtod.paymethodId());
                layout.setOnClickListener(view -> {
                    Utils.preventDoubleClick(view);
                    listener.clickPaymethods(paymehtod);
                });
                TextView label = layout.findViewById(R.id.lbl_title);
                label.setText(LangUtils.getInstance().payMethodName(paymehtod.gateway()));
                ImageView img = layout.findViewById(R.id.img);
                switch (paymehtod.gateway()) {
                    case "openpay":
                        img.setImageResource(R.drawable.checkout_card_2);
                        container.addView(layout);
                        items.add(layout);
                        break;
                    case "cash":
                        img.setImageResource(R.drawable.checkout_card_cash);
                        // If several methods use cash, only the last one seen is kept.
                        cashItem = layout;
                        break;
                }
            } else {
                layout = (RelativeLayout) View.inflate(App.context(), R.layout.item_payment_reward_button, null);
                layout.setTag(PAYMENT_METHOD_ + paymehtod.paymethodId());
                TextView label = layout.findViewById(R.id.lbl_title);
                TextView lblPoints = layout.findViewById(R.id.lbl_points);
                label.setText(LangUtils.getInstance().payMethodName(paymehtod.gateway()));
                // The reward row shows the current user's points balance, formatted as a price.
                lblPoints.setText(Utils.formatPrice(AppInfo.getInstance().wowUser().points()));
                layout.setOnClickListener(view -> {
                    Utils.preventDoubleClick(view);
                    listener.clickPaymethods(paymehtod);
                });
                container.addView(layout);
                items.add(layout);
            }
        }
        if (cashItem != null) {
            container.addView(cashItem);
            items.add(cashItem);
        }
    }

    public void select(Checkout checkout) {
        for (RelativeLayout item : items) {
            // The tag "payment_method_7" splits on "_" into payment, method and 7, so index 2 is
            // the id. This only works while the prefix contains exactly two underscores.
            String id = item.getTag().toString().split("_")[2];
            RadioButton paymentButton = item.findViewById(R.id.rd_button);
            paymentButton.setChecked(checkout.getPaymethodId() == Integer.parseInt(id));
            // A failure in parsing the id or reading the payment data is swallowed. The radio
            // state stays as set, and the label stays as far as it got.
            try {
                PayMethods payMethods = null;
                // If ids repeat, the last matching method wins.
                for (PayMethods method : payMethodsList) {
                    if (method.paymethodId() == Integer.parseInt(id)) {
                        payMethods = method;
                    }
                }
                if (payMethods != null && payMethods.isOpenPay()) {
                    TextView label = item.findViewById(R.id.lbl_card);
                    // The label is cleared on every pass so a card from an earlier selection does
                    // not linger.
                    label.setText("");
                    if (checkout.getPaymethodId() == Integer.parseInt(id)) {
                        for (Card card : PaymentManager.getInstance().openPayCardList()) {
                            // The label is filled only when the checkout's payment data has a
                            // card_id matching a saved OpenPay card. It then shows "**** "
                            // followed by that card's last digits.
                            if (checkout.getPaymethodData() != null && checkout.getPaymethodDataData() != null &&
                                    checkout.getPaymethodDataData().has(CARD_ID) && card.cardId().equals(checkout.getPaymethodDataData().getString(CARD_ID))) {
                                label.setText("**** " + card.last());
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }
}
