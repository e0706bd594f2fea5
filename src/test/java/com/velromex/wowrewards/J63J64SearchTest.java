/*
 * Exercises filtering on the home screen and searching inside a business's menu. On home, the
 * search box and the brand logo list both narrow the business list, and clearing either restores
 * it; businesses reads the names of the business rows currently laid out. In the menu, search
 * results show only after the typed text settles, with an empty label when nothing matches, and a
 * found product opens its product screen.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;

import org.junit.Test;

import java.util.List;

/** J63: filter the businesses on home by name or brand logo; J64: search a product in a menu. */
public class J63J64SearchTest extends AppTest {

    @Test
    public void filterBusinessesByNameAndLogoThenClear() {
        MainActivity main = startSignedIn();
        HomeFragment home = shownFragment(main, HomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.business_list_view);
        // The business list loads after home shows, so filtering is only tried once a known
        // business is listed.
        waitUntil("the businesses", () -> texts(list).contains("VIPS Reforma"));
        EditText search = home.requireView().findViewById(R.id.txt_search);

        // A lowercase, partial name is enough to match the business.
        search.setText("domino");
        idle();
        // The list is passed as the message so a failure shows what was actually listed.
        assertTrue(businesses(list).toString(), businesses(list).contains("Domino's Roma"));
        assertFalse(businesses(list).contains("VIPS Reforma"));

        // an emptied search box lists every business again
        search.setText("");
        idle();
        assertTrue(businesses(list).toString(), businesses(list).containsAll(List.of("VIPS Reforma", "Domino's Roma", "Burger King Centro")));

        // the Burger King logo, then "all"
        RecyclerView logos = list.findViewById(R.id.logo_list_view);
        logo(logos, "Burger King Centro").performClick();
        idle();
        assertEquals(List.of("Burger King Centro"), businesses(list));
        logos.scrollToPosition(0);
        idle();
        // Position 0 of the logo list is the entry that clears the brand filter.
        logos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_logo).performClick();
        idle();
        assertTrue(businesses(list).containsAll(List.of("VIPS Reforma", "Domino's Roma", "Burger King Centro")));
    }

    @Test
    public void searchAProductInTheMenu() {
        MainActivity main = startSignedIn();
        BusinessActivity menu = openBusiness(main, "VIPS Reforma");
        menu.findViewById(R.id.btn_search).performClick();
        EditText search = menu.findViewById(R.id.txt_search);
        View results = menu.findViewById(R.id.container_search_products);
        RecyclerView found = menu.findViewById(R.id.product_list_view);

        // The result container and its empty label must both be visible to tell "searched, no
        // match" apart from "not searched yet".
        search.setText("pizza");   // searched one second after the last key
        waitUntil("no match", () -> results.getVisibility() == View.VISIBLE
                && menu.findViewById(R.id.txt_products_empty).getVisibility() == View.VISIBLE);
        search.setText("");
        waitUntil("the results to hide", () -> results.getVisibility() == View.GONE);

        // Upper case and a partial word still find the product.
        search.setText("ENCHI");
        waitUntil("the enchiladas", () -> results.getVisibility() == View.VISIBLE && found.getChildCount() == 1
                && texts(found).contains("Enchiladas suizas"));
        tapText(found, "Enchiladas suizas");
        ProductActivity product = next(ProductActivity.class);
        // The product screen shows the product's price.
        assertTrue(texts(product).contains("$145.00"));
    }

    /** The logo (a row of the logo list, one logo wide) that shows this name. */
    private View logo(RecyclerView logos, String name) {
        // Starts at 1 because position 0 is the clear-filter entry; each position is scrolled to
        // and idled so its view holder exists.
        for (int i = 1; i < logos.getAdapter().getItemCount(); i++) {
            logos.scrollToPosition(i);
            idle();
            View item = logos.findViewHolderForAdapterPosition(i).itemView;
            if (texts(item).contains(name)) return item.findViewById(R.id.item_logo);
        }
        throw new AssertionError("no logo of " + name);
    }

    /** The business names of the list's business rows, in order. */
    private static List<String> businesses(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        // Only laid-out children are read, and a child without a business row, such as the logo
        // strip, is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.item_business);
            if (row != null) out.add(((android.widget.TextView) row.findViewById(R.id.lbl_business_name)).getText().toString());
        }
        return out;
    }
}
