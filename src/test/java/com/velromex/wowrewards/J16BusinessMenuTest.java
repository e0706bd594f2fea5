package com.velromex.wowrewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.segment.analytics.Analytics;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.backend.Store;

/**
 * J16: a business's menu opens from home; when the order type was changed elsewhere, home first
 * takes the new one.
 */
public class J16BusinessMenuTest extends AppTest {

    @Test
    public void menuOpensAfterHomeTakesTheOrderTypeChosenElsewhere() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        MainActivity main = startSignedIn(account);
        View home = shownFragment(main, HomeFragment.class).requireView();
        View list = home.findViewById(R.id.business_list_view);
        waitUntil("the businesses", () -> texts(list).contains("VIPS Reforma"));

        // meanwhile the user chose pickup on another phone
        backend.store().orderOptionsOf(Store.id(account)).put("type", 2L);
        tapBusiness((android.view.ViewGroup) list, "VIPS Reforma");
        waitUntil("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Direcci\u00f3n actualizada"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aceptar");
        waitUntil("the pickup list", () -> texts(list).contains("Starbucks Condesa"));

        BusinessActivity menu = openBusiness(main, "VIPS Reforma");
        List<String> shown = texts(menu);
        assertTrue(shown.toString(), shown.containsAll(List.of("VIPS Reforma", "Recoger en restaurante", "Desayunos", "Molletes", "$89.00",
                "Enchiladas suizas", "$145.00", "Bebidas", "Postres", "Pastel de chocolate")));
        assertFalse("rewards are not on the menu", shown.contains("Badges"));

        // a tap on a section of the menu bar is counted as a menu click, not as a search
        View bar = menu.findViewById(R.id.category_menu);
        waitUntil("the menu bar", () -> texts(bar).contains("Men\u00fa"));
        tapText(bar, "Men\u00fa");
        waitUntil("the menu click to be counted", () -> segmentEvents().contains("restaurant_click_menu"));
        assertFalse(segmentEvents().contains("restaurant_search"));

        // a search that finds no product says so
        menu.findViewById(R.id.btn_search).performClick();
        ((TextView) menu.findViewById(R.id.txt_search)).setText("sushi");
        waitUntil("no products found", () -> texts(menu).contains("No encontramos productos con ese nombre."));
    }

    /** The names of the events the app sent to Segment (its stand-in keeps them). */
    @SuppressWarnings("unchecked")
    private static List<String> segmentEvents() {
        try {
            java.lang.reflect.Field queue = Analytics.class.getDeclaredField("queue");
            queue.setAccessible(true);
            List<String> names = new java.util.ArrayList<>();
            for (Object[] e : (List<Object[]>) queue.get(Analytics.with(RuntimeEnvironment.getApplication()))) names.add((String) e[1]);
            return names;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
