/*
 * Checks that only one benefit is applied per table visit. The user checks in from a table QR,
 * continues to the business screen and waits for the two benefits in its carousel. Applying the
 * first benefit shows the success dialog and stores that benefit's code in the check-in's
 * benefits_applied list. Back on the business screen, tapping the second benefit brings up
 * BenefitAppliedDialogFragment refusing it. tapBenefit scrolls the carousel until the wanted item
 * is bound, so each click reaches a real view.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.benefit.BenefitActivity;
import com.velromex.wowrewards.ui.main.home.business.BenefitAppliedDialogFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J50: checked in at a VIPS table, the user applies one of the visit's benefits. */
public class J50BenefitsTest extends RewardsAppTest {

    @Test
    public void oneBenefitIsAppliedPerVisit() {
        MainActivity main = startSignedIn();
        backTo(main, scanFromHome(main, tableQr(1, "10101", 12)));
        tap(next(ScanResultActivity.class).findViewById(R.id.btn_continue));
        BusinessActivity vips = next(BusinessActivity.class);
        RecyclerView benefits = vips.findViewById(R.id.business_list_benefits);
        // The adapter may still be null before data arrives, so it is checked before its items are
        // counted.
        waitUntil("the visit's benefits", () -> benefits.getAdapter() != null && benefits.getAdapter().getItemCount() == 2);

        tapBenefit(benefits, 0);
        BenefitActivity dessert = next(BenefitActivity.class);
        assertTrue(texts(dessert).contains("Postre de cortesía"));
        tap(dessert.findViewById(R.id.btn_apply));
        // The success dialog is found as the latest dialog and must be showing with the applied
        // text.
        waitUntil("the benefit applied", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("La recompensa se aplicó a tu pedido.");
        });
        List<?> applied = (List<?>) backend.store().list("checkins").get(0).get("benefits_applied");
        // Only the first benefit's code is recorded for this check-in.
        assertEquals(List.of("VIPSPOSTRE"), applied);

        dessert.findViewById(R.id.btn_back).performClick();
        backTo(vips, dessert);
        // The list may be rebuilt when the screen returns, so the two items are awaited again
        // before the second tap.
        waitUntil("the benefits again", () -> benefits.getAdapter().getItemCount() == 2);
        tapBenefit(benefits, 1);
        assertTrue(texts(shown(dialog(vips, BenefitAppliedDialogFragment.class))).contains("Ya aplicaste un beneficio en esta visita."));
    }

    /** The user swipes the carousel to the benefit and taps it. */
    private void tapBenefit(RecyclerView benefits, int position) {
        // the list may be filled again as the screen comes back, so the swipe is made until it holds
        waitUntil("the benefit " + position, () -> {
            // findViewHolderForAdapterPosition returns null until the item is laid out, so each
            // failed attempt scrolls and lets waitUntil run the layout before retrying.
            if (benefits.findViewHolderForAdapterPosition(position) != null) return true;
            benefits.scrollToPosition(position);
            return false;
        });
        benefits.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item).performClick();
    }
}
