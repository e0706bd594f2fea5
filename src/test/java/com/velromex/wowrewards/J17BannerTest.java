/*
 * A single test taps three of the four home banners, each of a different kind. The coupon banner
 * opens its terms in a bottom sheet, the web banner starts a browser view intent, and a brand
 * banner opens its business at a named category. `tapBanner` scrolls to a position first, because
 * only laid-out rows have view holders.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J17: a home banner shows its terms, opens its web page, or opens its business at a category. */
public class J17BannerTest extends AppTest {

    @Test
    public void bannersShowTermsOpenTheBrowserOrTheBusiness() {
        MainActivity main = startSignedIn();
        HomeFragment home = shownFragment(main, HomeFragment.class);
        RecyclerView banners = home.requireView().findViewById(R.id.home_list_banner);
        waitUntil("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 4);

        // the coupon banner (type 3): its terms in a bottom sheet
        tapBanner(banners, 2);
        // A one-element array lets the lambda store the fragment it finds, since locals captured
        // by a lambda must be effectively final.
        Fragment[] terms = new Fragment[1];
        // The sheet is found by its type in the fragment manager and waited on until its view
        // exists, because showing a dialog fragment is not immediate.
        waitUntil("the terms", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof TermsDialogFragment) terms[0] = f;
            return terms[0] != null && terms[0].getView() != null;
        });
        assertTrue(texts(terms[0].requireView()).toString(),
                texts(terms[0].requireView()).stream().anyMatch(t -> t.contains("WOW10 en pedidos desde $150")));
        // The sheet's detail button is tapped, and `idle` lets that take effect before the next
        // banner is tapped.
        terms[0].requireView().findViewById(R.id.btn_show_detail).performClick();
        idle();

        // the WOW Rewards banner (type 4): its page in the browser
        tapBanner(banners, 3);
        // Robolectric does not launch the browser; it records the intent, which is read back here.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/api/es/wow/pages/wow"));

        // the Burger King banner (type 2): the nearby Burger King at its burgers
        tapBanner(banners, 1);
        BusinessActivity business = next(BusinessActivity.class);
        // The category reaches the business screen as the "category-name" extra of its intent.
        assertEquals("Hamburguesas", business.getIntent().getStringExtra("category-name"));
        waitUntil("the menu", () -> texts(business).contains("Whopper"));
        assertTrue(texts(business).contains("Burger King Centro"));
    }

    private void tapBanner(RecyclerView banners, int position) {
        // `findViewHolderForAdapterPosition` returns null for rows that are not laid out, so the
        // list is scrolled there and idled first.
        banners.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = banners.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(R.id.item).performClick();
        idle();
    }
}
