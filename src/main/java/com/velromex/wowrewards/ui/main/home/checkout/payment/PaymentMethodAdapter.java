/*
 * Shows saved payment gateways (PayMethods) and saved cards (Card) as rows with a radio button,
 * and checks the row that matches the payment currently chosen for checkout. On each bind the
 * chosen method is worked out again: with Config.IS_ONLINECART it is the business pay method whose
 * id equals the online cart's paymethod_id, otherwise the one held in the Session. A card row is
 * checked only when its id equals the selected card and the chosen method is an OpenPay one. Taps
 * on a row or its radio go through this adapter's onClick to the ItemOnClickListener with the row
 * position, and update swaps in a list of gateways and redraws.
 */
package com.velromex.wowrewards.ui.main.home.checkout.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ItemView> implements View.OnClickListener {
    /**
     * Holds PayMethods and Card objects, and anything that is not a PayMethods is cast to Card
     * when bound. It is the adapter's own list, so clearing and refilling it in update leaves the
     * caller's list alone.
     */
    private List<Object> m_itemList=new ArrayList<>();
    private ItemOnClickListener m_listener;
    /**
     * Read once when the adapter is built, so a later change in BannersManager shows only in a new
     * adapter.
     */
    private final boolean isMasterCardEnabled;
    /**
     * Assigned only when IS_ONLINECART is set, and the card branch of onBindViewHolder reads it
     * only under that same flag.
     */
    private CartActive cart;
    private final String masterCardText;

    public PaymentMethodAdapter(List<Object> itemList, String masterCardText, ItemOnClickListener listener ){
        this.m_itemList.clear();
        this.m_itemList.addAll(itemList);
        this.m_listener = listener;
        isMasterCardEnabled = BannersManager.getInstance().isMasterCardEnabled();
        if(Config.IS_ONLINECART){
            this.cart = CartsManager.getInstance().cart(Session.getInstance().getCartUUID());
        }
        this.masterCardText = masterCardText;
    }

    @Override
    public PaymentMethodAdapter.ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_method_button, parent, false);
        return new PaymentMethodAdapter.ItemView(view);
    }

    @Override
    public void onBindViewHolder(PaymentMethodAdapter.ItemView itemView, int position) {
        Object item = m_itemList.get(position);
        // Stays null when nothing matches, and then no gateway row is checked and no card row can
        // be checked.
        PayMethods cartPayMethod = null;
        if(Config.IS_ONLINECART){
            try {
                // The loop does not stop at the first match, so if two methods share an id the
                // last one wins. Any exception thrown during the lookup leaves cartPayMethod null.
                for (PayMethods payMethods : Session.getInstance().business().payMethods()) {
                    if (cart.paymethod_id() == payMethods.paymethodId()) {
                        cartPayMethod = payMethods;
                    }
                }
            }catch (Exception ex){}
        }else {
            cartPayMethod = Session.getInstance().paymethod();
        }
        if(item instanceof PayMethods){
            PayMethods itemI = (PayMethods) item;
            itemView.lblTitle.setText(LangUtils.getInstance().payMethodName(itemI.gateway()));
            // The gateway string picks the icon, and only the wow_rewards row shows the user's
            // points balance, formatted with the price formatter.
            if(itemI.gateway().equals("wow_rewards")){
                itemView.imageView.setImageResource(R.drawable.paym_wow);
                itemView.lblDescription.setText(Utils.formatPrice(AppInfo.getInstance().wowUser().points()));
                itemView.lblDescription.setVisibility(View.VISIBLE);
            } else if(itemI.gateway().equals("cash")){
                itemView.imageView.setImageResource(R.drawable.paym_cash);
                itemView.lblDescription.setVisibility(View.GONE);
            } else {
                itemView.imageView.setImageResource(R.drawable.checkout_card_2);
                itemView.lblDescription.setVisibility(View.GONE);
            }
            // Set on every bind because reused holders may still have a card row's red or edge
            // colour.
            itemView.lblDescription.setTextColor(ContextCompat.getColor(App.context(), R.color.badge_text));
            boolean selectedItem = cartPayMethod != null && itemI.paymethodId() == cartPayMethod.paymethodId();
            itemView.icCheck.setChecked(selectedItem);
        }else {
            boolean isMasterCard = false;
            Card itemC = (Card) item;
            // All but the last digits are masked, and Amex uses the shorter group shown below, for
            // example "**** ****** 1234".
            String cardLastDigits = "**** **** **** "+ itemC.last();
            itemView.lblDescription.setVisibility(View.VISIBLE);
            switch (itemC.brand()){
                case "mastercard":
                    isMasterCard = true;
                    itemView.imageView.setImageResource(R.drawable.paym_mastercard);
                    break;
                case "visa":
                    itemView.imageView.setImageResource(R.drawable.paym_visa);
                    break;
                case "american_express":
                    cardLastDigits = "**** ****** "+ itemC.last();
                    itemView.imageView.setImageResource(R.drawable.paym_amex);
                    break;
                default:
                    itemView.imageView.setImageResource(R.drawable.checkout_card_2);
                    break;
            }
            itemView.lblDescription.setText(cardLastDigits);

            // The selected card id comes from the online cart or from AppInfo, and it must not be
            // null because equals is called on it.
            String cartCard = Config.IS_ONLINECART ? cart.cardIdSelected() : AppInfo.getInstance().card();

            boolean isOpenPay = cartPayMethod != null && (cartPayMethod.isOpenPay() || cartPayMethod.isOpenPayMastercard());
            // For example, with selected card "c1" and a row for card "c1" while the chosen method
            // is cash, isOpenPay is false and the row stays unchecked.
            boolean selectedItem = cartCard.equals(itemC.cardId()) && isOpenPay;
            itemView.icCheck.setChecked(selectedItem);

            // In promo mode the masked number moves to the title and masterCardText is shown in
            // red. Non-Mastercard rows keep the generic title.
            if (isMasterCardEnabled && isMasterCard && masterCardText != null){
                itemView.lblTitle.setText(cardLastDigits);
                itemView.lblDescription.setText(masterCardText);
                itemView.lblDescription.setTextColor(ContextCompat.getColor(App.context(), R.color.mastercard_red_color));
            } else {
                itemView.lblTitle.setText(R.string.lbl_paymethod_title);
                itemView.lblDescription.setText(cardLastDigits);
                itemView.lblDescription.setTextColor(ContextCompat.getColor(App.context(), R.color.scanner_edge));

            }
        }

        // The position is stored as a tag on both clickable views so onClick can recover it, and
        // it is rewritten on every bind because holders are reused for other positions.
        itemView.icCheck.setTag(position);
        itemView.icCheck.setOnClickListener(this);
        itemView.itemPaymethod.setTag(position);
        itemView.itemPaymethod.setOnClickListener(this);

        // The card background follows the radio state, and a separate highlight colour is used
        // while the VIPs check-in is active.
        if(itemView.icCheck.isChecked())
            if(Session.getInstance().isCheckInVipsActive())
                itemView.containerCard.setCardBackgroundColor(ContextCompat.getColor(App.context(), R.color.item_selected_color_vips));
            else
                itemView.containerCard.setCardBackgroundColor(ContextCompat.getColor(App.context(), R.color.header_color));
        else
            itemView.containerCard.setCardBackgroundColor(ContextCompat.getColor(App.context(),  R.color.white));
    }


    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    /**
     * Caches the child views of item_payment_method_button once per holder so binding does not
     * search the view tree again.
     */
    public static class ItemView extends RecyclerView.ViewHolder {
        RelativeLayout itemPaymethod;
        TextView lblTitle, lblDescription;
        ImageView imageView;
        RadioButton icCheck;
        CardView containerCard;

        public ItemView(View itemView) {
            super(itemView);
            this.itemPaymethod = itemView.findViewById(R.id.item_paymethod);
            this.lblTitle = itemView.findViewById(R.id.lbl_title);
            this.lblDescription = itemView.findViewById(R.id.lbl_description);
            this.imageView = itemView.findViewById(R.id.img);
            this.icCheck = itemView.findViewById(R.id.ic_check);
            this.containerCard = itemView.findViewById(R.id.container_card);
        }
    }
    /**
     * Only gateways are loaded here, so any cards shown before are dropped, and
     * notifyDataSetChanged rebinds every row.
     */
    public void update(List<PayMethods> payMethods) {
        this.m_itemList.clear();
        this.m_itemList.addAll(payMethods);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Callback.onClick_ENTER(v);
        try {
            // The tag is the Integer set in onBindViewHolder, and the row container and the radio
            // share this handler.
            int position = (int)v.getTag();
            this.m_listener.onClickItem(v,position);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
