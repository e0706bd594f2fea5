/*
 * Drives the campaign screens of the signed-in app against the backend used in tests. The tests
 * cover a campaign's challenge list, redeeming a reward into the cart, refusals by redemption
 * channel, a restaurant redemption finished after a table check-in, and a reward whose item is off
 * the menu. Each test first records purchases for an account with purchases(), starts the app
 * signed in and opens a campaign. It then taps through the reward and dialog screens and closes
 * them innermost first with backTo. Results are checked both on screen and in the backend store's
 * carts and redemptions lists.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsItemsActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsRewardsActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanResultActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.backend.RewardsApi;
import standin.backend.Store;

/**
 * J46: a campaign's challenges and the progress to the next reward; J47: redeem a reward from the
 * Rewards tab; J48: redeem it at the restaurant's table.
 */
public class J46J47J48CampaignTest extends RewardsAppTest {

    @Test
    public void challengesShowWhatIsReachedAndWhatIsStillToBuy() {
        // Two recorded purchases reach the first challenge's threshold but not the second's, so
        // one challenge is usable and the other stays locked.
        Map<String, Object> account = purchases(201, 2);   // Burger King: a sundae at 2, a Whopper at 5
        // openCampaign's second argument picks which campaign entry to open; these tests pair 2
        // with business 201, 3 with 301 and 4 with 401.
        BehaviorsRewardsActivity campaign = openCampaign(startSignedIn(account), 2);

        // The progress line sets the purchases made against the next threshold: 2 recorded
        // purchases out of the 5 the second challenge needs.
        assertTrue(texts(campaign).toString(), texts(campaign).contains("Vas en tu compra 2 de 5"));
        View sundae = challenge(campaign, 0), whopper = challenge(campaign, 1);
        assertTrue(texts(sundae).contains("Sundae de regalo"));
        assertTrue(texts(whopper).contains("Whopper de regalo"));
        assertTrue(texts(sundae).contains("Usar ahora"));
        assertTrue(texts(whopper).contains("Acumula para activar"));
        // The locked challenge shows its disabled button, and tapping it must bring up the refusal
        // text rather than start a redemption.
        assertEquals(View.VISIBLE, whopper.findViewById(R.id.disabled_button).getVisibility());
        whopper.findViewById(R.id.disabled_button).performClick();
        waitUntil("the refusal", () -> texts(campaign).contains("Esta recompensa no está disponible."));
    }

    @Test
    public void rewardRedeemedFromTheRewardsTabGoesToTheCart() {
        Map<String, Object> account = purchases(301, 2);   // Domino's: papotas at 2, delivery or pickup only
        MainActivity main = startSignedIn(account);
        BehaviorsRewardsActivity campaign = openCampaign(main, 3);
        BehaviorsItemsActivity items = pickReward(campaign);
        // The how-to-get dialog offers delivery or check-in; delivery suits this reward, so it is
        // added and confirmed by RewardAddedDialog.
        tap(shown(howToGet(items)).findViewById(R.id.btn_delivery));
        tap(shown(dialog(items, "RewardAddedDialog")).findViewById(R.id.btn_continue));
        // Each backTo closes the newer screen and waits on the one below it, so the items screen
        // is closed before the campaign screen.
        backTo(campaign, items);
        backTo(main, campaign);

        // Once the flow ends, the app moves on to the business screen of the reward's business,
        // and the session holds that business.
        next(BusinessActivity.class);
        assertEquals(301, Session.getInstance().business().getId());
        List<Map<String, Object>> carts = backend.store().list("carts");
        assertEquals(1, carts.size());
        @SuppressWarnings("unchecked")
        Map<String, Object> line = ((List<Map<String, Object>>) carts.get(0).get("products")).get(0);
        assertEquals("Papotas de regalo", line.get("name"));
        // The reward line costs nothing, and its redemption is stored with how set to cart.
        assertEquals(0.0, ((Number) line.get("total")).doubleValue(), 0.001);
        assertEquals("cart", backend.store().list("redemptions").get(0).get("how"));
    }

    @Test
    public void aRewardOnlyForDeliveryIsNotAvailableInTheRestaurant() {
        Map<String, Object> account = purchases(301, 2);
        BehaviorsItemsActivity items = pickReward(openCampaign(startSignedIn(account), 3));
        // Check-in is the restaurant channel, which business 301's reward does not allow, so
        // RewardNotAvailableDialog appears and no redemption is written.
        tap(shown(howToGet(items)).findViewById(R.id.btn_check_in));
        assertTrue(texts(shown(dialog(items, "RewardNotAvailableDialog"))).contains("Esta recompensa no está disponible de esta forma."));
        assertTrue(backend.store().list("redemptions").isEmpty());
    }

    @Test
    public void atBurgerKingTheRewardIsAskedForAtTheTill() {
        // For business 201 the check-in choice only leads to RewardAskCashierDialog with its
        // instruction to ask at the till.
        BehaviorsItemsActivity items = pickReward(openCampaign(startSignedIn(purchases(201, 2)), 2));
        tap(shown(howToGet(items)).findViewById(R.id.btn_check_in));
        assertTrue(texts(shown(dialog(items, "RewardAskCashierDialog"))).contains("Pide tu recompensa en caja mostrando tu código WOW."));
    }

    @Test
    public void rewardChosenForTheRestaurantIsAppliedAtTheTableAfterCheckIn() {
        Map<String, Object> account = purchases(401, 5);   // Starbucks: a drink at 5, to go or in the shop
        // the drink's item for the shop is named apart from its item to go
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> drink = (List<Map<String, Object>>) ((List<Map<String, Object>>)
                backend.store().seedList("campaigns").get(2).get("behaviors_list")).get(0).get("items");
        // Renaming the second item of the seeded campaign at index 2 gives the in-shop item its
        // own name, so the final dialog shows which item the restaurant redemption chose.
        drink.get(1).put("name", "Bebida de regalo en tienda");
        MainActivity main = startSignedIn(account);
        // to go, home lists Starbucks: the reward offers both its items
        View home = shownFragment(main, HomeFragment.class).requireView();
        // Choosing pickup loads home's business list for that mode; the wait makes sure it is
        // there before the campaign opens.
        home.findViewById(R.id.btn_pickup).performClick();
        waitUntil("the pickup list", () -> texts(home).contains("Starbucks Condesa"));
        BehaviorsRewardsActivity campaign = openCampaign(main, 4);
        BehaviorsItemsActivity items = pickReward(campaign);
        // The check-in choice is made before any table check-in exists, so the app leads on to the
        // scanner after the screens close.
        tap(shown(howToGet(items)).findViewById(R.id.btn_check_in));
        backTo(campaign, items);
        // The camera permission and the table QR are set before the scanner opens, so that the
        // scanner reads this QR when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        showToCamera(tableQr(4, "40401", 3));
        backTo(main, campaign);

        // the Rewards tab sends the user home, where the scanner opens to check in at the table
        ScanActivity scan = next(ScanActivity.class);
        backTo(main, scan);
        // Continuing from the scan result checks in and opens the business in restaurant mode,
        // where the reward is applied with its in-shop item and recorded with how set to
        // restaurant.
        tap(next(ScanResultActivity.class).findViewById(R.id.btn_continue));
        BusinessActivity shop = next(BusinessActivity.class);
        assertEquals(OrderType.RESTAURANT, Session.getInstance().orderType());
        DialogFragment added = dialog(shop, "RewardAddedDialog");
        assertTrue(texts(shown(added)).contains("Bebida de regalo en tienda"));
        Map<String, Object> used = backend.store().list("redemptions").get(0);
        assertEquals("restaurant", used.get("how"));
        assertEquals("R-SBX-1", used.get("item_id"));
    }

    @Test
    public void aRewardOffTheMenuIsExplainedBeforeTheScreenCloses() {
        Map<String, Object> account = purchases(301, 2);   // Domino's: papotas at 2
        // the papotas are no longer on the menu
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> papotas = (List<Map<String, Object>>) ((List<Map<String, Object>>)
                backend.store().seedList("campaigns").get(3).get("behaviors_list")).get(0).get("items");
        // Pointing the seeded reward item at an id the menu lacks leaves the items screen with no
        // products to show.
        papotas.get(0).put("item_id", "R-DOM-9");
        BehaviorsRewardsActivity campaign = openCampaign(startSignedIn(account), 3);
        // Apply on the first challenge opens the items screen directly, without the how-to-get
        // dialog.
        tap(challenge(campaign, 0).findViewById(R.id.apply));
        BehaviorsItemsActivity items = next(BehaviorsItemsActivity.class);
        assertEquals("Los productos no están disponibles.", shownMessage());
        // The screen must stay open while the notice is up and finish only once its accept button
        // is pressed.
        assertFalse("the screen waits for the notice", items.isFinishing());
        messageDialog().findViewById(R.id.accept_button).performClick();
        assertTrue(items.isFinishing());
    }

    /** An account that bought n times at the business. */
    private Map<String, Object> purchases(long businessId, int n) {
        // Each recorded purchase is for 150.0 at the given business, so purchases(301, 2) gives
        // the account two purchases that add up to 300.0.
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        for (int i = 0; i < n; i++) RewardsApi.recordPurchase(backend.store(), Store.id(account), businessId, 150.0);
        return account;
    }

    /**
     * Finds the dialog by its fragment tag; callers pass it through shown() before they look up
     * its buttons.
     */
    private DialogFragment howToGet(BehaviorsItemsActivity items) {
        return dialog(items, "HowToGetRewardDialogFragment");
    }
}
