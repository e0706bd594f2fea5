/*
 * Holds the user's saved cards, a second card list fetched separately and two cash-payment
 * settings, all in one shared instance. Card fetches go through PaymentHelper. On success the list
 * contents are replaced in place, and a CARD_LIST broadcast tells receivers to re-read them.
 * loadDriverUberCash chains two requests: first whether cash needs validation, then the maximum
 * cash amount. Both fields are written only once the chain ends.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.helper.PaymentHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PaymentManager implements PaymentHelper.PaymentListener{
    private static PaymentManager instance;
    private List<Card> m_cardList = new ArrayList<>();
    private List<Card> m_openPayCardList = new ArrayList<>();

    /**
     * The defaults of true and 0.0 stay until loadDriverUberCash completes, and both failure paths
     * fall back to a 0.0 maximum.
     */
    private boolean cashNoRequireValidation = true;
    private double maxCashDelivery = 0.0;

    public static PaymentManager getInstance() {
        if(instance == null)
            instance = new PaymentManager();
        return instance;
    }

    public boolean isCashNoRequireValidation() { return cashNoRequireValidation; }

    public double getMaxCashDelivery() { return maxCashDelivery; }

    public List<Card> cardList() {
        return m_cardList;
    }

    public List<Card> openPayCardList() { return m_openPayCardList; }

    public void getCredentials(){
        PaymentHelper.getInstance().getCredential(new BaseListener() {
            @Override
            public void onSuccess() { }

            @Override
            public void onFailed(int statusCode, String mensaje) { }
        });
    }

    /**
     * Removes by index from the shared list; an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeCard(int position) {
        m_cardList.remove(position);
    }

    public void fetchCards(){
        PaymentHelper.getInstance().getCards(this);
    }

    public void fetchOpenPayCards() {
        PaymentHelper.getInstance().fetchOpenPayCards(new PaymentHelper.PaymentListener() {
            @Override
            public void onSuccess(List<Card> cards) {
                // Clears and adds rather than reassigning, so references already handed out by
                // openPayCardList() see the new cards.
                m_openPayCardList.clear();
                m_openPayCardList.addAll(cards);

                // The same CARD_LIST action is sent for both card lists, so a receiver re-reads
                // whichever list it shows.
                Intent intent = new Intent(Consts.CARD_LIST);
                App.context().sendBroadcast(intent);
            }

            @Override
            public void onFailed(int statusCode, String mensaje) {
                Utils.dismissProgress();
            }
        });
    }

    public void loadDriverUberCash(String cardId){
        PaymentHelper.getInstance().driverUberCash(cardId, new RequireCashValidationListener() {
            @Override
            public void onSuccess(boolean noRequireValidation) {
                // The validation flag is passed along and stored only once the amount request
                // finishes, so both fields change together.
                maxCashDelivery(cardId, noRequireValidation);
            }

            @Override
            public void onFailed(String mensaje) {
                cashNoRequireValidation = true;
                maxCashDelivery = 0.0;
            }
        });
    }

    public void maxCashDelivery(String cardId, boolean noRequireValidation){
        PaymentHelper.getInstance().maxCashDelivery(cardId, new MaxCashDeliveryListener() {
            @Override
            public void onSuccess(double amount) {
                cashNoRequireValidation = noRequireValidation;
                maxCashDelivery = amount;
            }

            @Override
            public void onFailed(String mensaje) {
                cashNoRequireValidation = noRequireValidation;
                maxCashDelivery = 0.0;
            }
        });
    }

    @Override
    public void onSuccess(List<Card> cardList) {
        // Replaces the contents in place, which keeps the list returned by cardList() current,
        // then notifies receivers.
        m_cardList.clear();
        m_cardList.addAll(cardList);

        Intent intent = new Intent(Consts.CARD_LIST);
        App.context().sendBroadcast(intent);
    }

    @Override
    public void onFailed(int statusCode, String mensaje) {

    }

    public interface RequireCashValidationListener {
        void onSuccess(boolean noRequireValidation);
        void onFailed(String mensaje);
    }

    public interface MaxCashDeliveryListener {
        void onSuccess(double maxCashDelivery);
        void onFailed(String mensaje);
    }
}
