/*
 * Three tests on the Rewards tab of a signed-in account. In the first, purchases are recorded
 * straight into the backend with RewardsApi; the test then checks the tab's balance, each brand's
 * campaign progress, the QR bitmap and OrderManager's transactions. The second turns the QR card
 * switch off and checks the account's loyalty record, the image's alpha and AppInfo. The third
 * moves the user's address into a club zip code and opens the club's explanation screen.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.reward.RewardFragment;
import com.velromex.wowrewards.ui.main.reward.vips.VipsRewardsInfoFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.widget.SingleFragmentActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.RewardsApi;
import standin.backend.Store;

/** J44: the Rewards tab (points, QR card, movements, campaigns); J45: the QR card switch; J52: the brand club. */
public class J44J45J52RewardsTabTest extends RewardsAppTest {

    @Test
    public void rewardsTabShowsPointsQrMovementsAndCampaignProgress() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        long userId = Store.id(account);
        // one purchase at Burger King (its first reward comes at 2), two at Domino's (its reward at 2)
        RewardsApi.recordPurchase(backend.store(), userId, 201, 240.0);
        RewardsApi.recordPurchase(backend.store(), userId, 301, 189.0);
        RewardsApi.recordPurchase(backend.store(), userId, 301, 258.0);

        // the balance shows where Remote Config turns it on
        System.setProperty("standin.remoteconfig.showPoints", "true");
        RewardFragment rewards;
        // The property is cleared in finally, so it cannot carry over into other tests run in the
        // same JVM, even if opening the tab fails.
        try {
            rewards = openRewards(startSignedIn(account));
        } finally {
            System.clearProperty("standin.remoteconfig.showPoints");
        }
        RecyclerView campaigns = rewards.requireView().findViewById(R.id.campaign_list_view);
        // Three campaign rows, one for each brand checked below.
        waitUntil("the campaigns", () -> campaigns.getChildCount() == 3);

        // Of the 5% shares, 189 × 5% = 9.45 and 258 × 5% = 12.9 count as 9 and 12, so fractions
        // are dropped.
        List<String> shown = texts(rewards.requireView());
        // 150 welcome points + 5% of each purchase: 12 + 9 + 12
        assertTrue(shown.toString(), shown.contains("183 puntos"));
        assertTrue(shown.toString(), shown.contains("1 de 5 compras"));   // Burger King: its last goal is 5
        assertTrue(shown.toString(), shown.contains("2 de 2 compras"));   // Domino's: reward reached
        assertTrue(shown.toString(), shown.contains("0 de 5 compras"));   // Starbucks
        ImageView qr = rewards.requireView().findViewById(R.id.img_qr_code);
        // The cast assumes the QR is set as a BitmapDrawable; any other drawable fails here.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // Transactions load asynchronously, so the test waits until all three purchases have
        // arrived.
        waitUntil("the movements", () -> OrderManager.getInstance().transactionList().size() == 3);
        // The first transaction is the last purchase recorded, so the list is newest first.
        assertEquals(258.0, OrderManager.getInstance().transactionList().get(0).checkAmount(), 0.001);
    }

    @Test
    public void turningTheQrCardOffIsKeptOnTheAccount() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        RewardFragment rewards = openRewards(startSignedIn(account));
        SwitchCompat off = rewards.requireView().findViewById(R.id.swQrCardEnabled);
        ImageView qr = rewards.requireView().findViewById(R.id.img_qr_code);
        // At the start the card is on: the switch is unchecked and the QR is fully opaque.
        waitUntil("the QR card", () -> !off.isChecked() && qr.getImageAlpha() == 255);

        off.performClick();
        // The click is expected to bring up the InfoDialog that dialog() looks up; only after that
        // is the card's status awaited.
        dialog(rewards.requireActivity(), "InfoDialog");
        // The loyalty map is fetched once and polled below, so the backend must update this same
        // map in place.
        Map<String, Object> loyalty = backend.store().loyalty.get(Store.id(account));
        waitUntil("the card turned off", () -> Boolean.FALSE.equals(loyalty.get("card_status")));
        // An alpha of 50 is the dimmed QR of a card that is off, against 255 when it is on.
        assertEquals(50, qr.getImageAlpha());
        assertTrue(AppInfo.getInstance().isRewardQrOff());
    }

    @Test
    public void clubMembersNearTheClubSeeHowItWorks() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // the user's address is in a zip code of the club (config club_vips_zipcodes)
        backend.store().addressesOf(Store.id(account)).get(0).put("zipcode", "06600");
        MainActivity main = startSignedIn(account);
        RewardFragment rewards = openRewards(main);
        View howItWorks = rewards.requireView().findViewById(R.id.button_how_it_works_tdl_vips);
        // The club section shows only once the address's zip code has been matched, so the test
        // waits before clicking.
        waitUntil("the club section", howItWorks::isShown);
        howItWorks.performClick();

        SingleFragmentActivity info = next(SingleFragmentActivity.class);
        assertTrue(info.fragment instanceof VipsRewardsInfoFragment);
        // The fragment's texts load after it opens, so the check waits until the fragment has a
        // view with some text.
        waitUntil("the club explained", () -> info.fragment.getView() != null && !texts(info.fragment.requireView()).isEmpty());
        assertFalse(texts(info).isEmpty());
    }
}
