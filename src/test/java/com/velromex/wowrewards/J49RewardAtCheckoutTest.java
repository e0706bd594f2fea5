/*
 * Checks that a campaign's reward can be added from checkout. Two purchases of 189.0 at business
 * 301 unlock the reward, and a cart line is seeded before the user goes from the business's cart
 * to checkout. The apply-reward container opens the campaign; the reward is picked, its added
 * dialog is finished, and the screens close back to checkout. The backend cart then holds the
 * seeded line plus the reward, and checkout stops offering it.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;


import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsItemsActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsRewardsActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.RewardsApi;
import standin.backend.Store;

/** J49: at checkout the user adds the reward a campaign gave to the order. */
public class J49RewardAtCheckoutTest extends RewardsAppTest {

    @Test
    public void rewardAppliedAtCheckoutJoinsTheCart() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // Two purchases reach the campaign's first threshold, the same count the campaign tests
        // use for business 301.
        RewardsApi.recordPurchase(backend.store(), Store.id(account), 301, 189.0);
        RewardsApi.recordPurchase(backend.store(), Store.id(account), 301, 189.0);
        putInCart(account, 301, "{\"id\":3102,\"quantity\":1}");   // a Hawaiian pizza
        BusinessActivity dominos = openBusiness(startSignedIn(account), "Domino's Roma");
        tap(dominos.findViewById(R.id.btn_view_cart));
        CheckoutActivity checkout = next(CheckoutActivity.class);

        // The apply-reward container shows only after checkout has loaded, so the test waits for
        // it before clicking.
        waitUntil("the reward offered", () -> checkout.findViewById(R.id.container_apply_reward).isShown());
        checkout.findViewById(R.id.container_apply_reward).performClick();
        BehaviorsRewardsActivity campaign = next(BehaviorsRewardsActivity.class);
        BehaviorsItemsActivity items = pickReward(campaign);
        // The added dialog is closed with btn_finish, and then the items and campaign screens
        // close innermost first, so the test lands back on checkout.
        tap(shown(dialog(items, "RewardAddedDialog")).findViewById(R.id.btn_finish));
        backTo(campaign, items);
        backTo(checkout, campaign);

        waitUntil("the reward in the order", () -> texts(checkout).contains("Papotas de regalo"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) backend.store().list("carts").get(0).get("products");
        // The cart has two lines: the seeded line at index 0 and the reward appended at index 1.
        assertEquals(2, lines.size());
        assertEquals("Papotas de regalo", lines.get(1).get("name"));
        // the reward is used: checkout no longer offers it
        waitUntil("the offer gone", () -> !checkout.findViewById(R.id.container_apply_reward).isShown());
    }
}
