/*
 * Drives the product screen through the UI as a signed-in user opens a business's menu and taps a
 * product, then checks both what the screen shows and what the backend store recorded as a cart
 * line. The first test picks a sauce and extras, runs into the two-extra limit, doubles the
 * quantity and adds a note. The second shows that adding stays disabled until a size is chosen,
 * and that a topping on one half costs half. The helpers find the option list, the product's own
 * quantity button and a line of the single stored cart.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** J20: a product with options and extras goes into the cart, priced by the backend from the menu. */
public class J20AddProductTest extends AppTest {

    @Test
    public void productWithOptionsAndExtrasGoesIntoTheCart() {
        MainActivity main = startSignedIn();
        BusinessActivity menu = openBusiness(main, "VIPS Reforma");
        tapText(menu.findViewById(R.id.container), "Enchiladas suizas");
        ProductActivity product = next(ProductActivity.class);

        tapText(options(product), "Roja");              // the sauce: one of two
        tapText(options(product), "Queso extra");       // extras: at most two
        tapText(options(product), "Aguacate");
        tapText(options(product), "Pollo extra");
        // A third extra goes past the limit of two, so a message dialog shows; the test accepts
        // it, and the last assertion checks that the refused extra never reached the cart.
        Dialog limit = messageDialog();
        assertEquals("Solo puedes elegir 2 opciones", shownMessage());
        limit.findViewById(R.id.accept_button).performClick();
        // countButton is used rather than findViewById because the option rows reuse
        // R.id.btn_plus, and findViewById returns the first match it meets, which could be a row's
        // button.
        countButton(product, R.id.btn_plus).performClick();
        idle();
        assertTrue(texts(product).toString(), texts(product).contains("$380.00"));   // (145 + 20 + 25) x 2
        TextView note = product.findViewById(R.id.txt_special_instructions);
        assertTrue("the special instructions box shows", note.isShown());
        note.setText("Sin cebolla, por favor");

        product.findViewById(R.id.btn_add_to_cart).performClick();
        backTo(menu, product);
        View cartButton = menu.findViewById(R.id.btn_view_cart_container);
        waitUntil("the cart button", () -> cartButton.getVisibility() == View.VISIBLE);
        // The cart button adds delivery to the line: 380 + 29 = 409.
        assertTrue(texts(cartButton).toString(), texts(cartButton).contains("$409.00"));  // with $29.00 delivery

        // line asserts that exactly one cart exists in the store before reading its first product.
        Map<String, Object> line = line(0);
        assertEquals(380.0, ((Number) line.get("total")).doubleValue(), 0.001);
        // The store holds whole numbers as Long, so the expected value must be 2L; an int 2 would
        // box to Integer and never equal it.
        assertEquals(2L, line.get("quantity"));
        assertEquals("Sin cebolla, por favor", line.get("comment"));
        assertTrue(line.get("options").toString(), line.get("options").toString().contains("name=Roja"));
        assertFalse(line.get("options").toString().contains("name=Pollo extra"));
    }

    @Test
    public void aSizeMustBeChosenAndAHalfPizzaPaysHalfTheTopping() {
        MainActivity main = startSignedIn();
        BusinessActivity menu = openBusiness(main, "Domino's Roma");
        tapText(menu.findViewById(R.id.container), "Pizza de pepperoni");
        ProductActivity product = next(ProductActivity.class);
        View add = product.findViewById(R.id.btn_add_to_cart);
        // The size is a required choice, so the add button starts disabled.
        assertFalse("no size chosen yet", add.isEnabled());

        tapText(options(product), "Grande");
        idle();
        assertTrue(add.isEnabled());
        // the first extra topping (rows: size title, 2 sizes, toppings title, 2 toppings), on the left half only
        ViewGroup topping = (ViewGroup) options(product).getChildAt(4);
        topping.performClick();
        idle();
        // The row is fetched again after the click and idle, rather than reusing the earlier
        // reference, so the half buttons come from the row as it is now shown.
        topping = (ViewGroup) options(product).getChildAt(4);
        topping.findViewById(R.id.half_left).performClick();
        idle();
        assertTrue(texts(topping).toString(), texts(topping).contains("+$10.00"));
        assertTrue(texts(product).toString(), texts(product).contains("$259.00"));   // 189 + 60 + half of 20

        add.performClick();
        backTo(menu, product);
        View cartButton = menu.findViewById(R.id.btn_view_cart_container);
        waitUntil("the cart button", () -> cartButton.getVisibility() == View.VISIBLE);
        assertTrue(texts(cartButton).toString(), texts(cartButton).contains("$259.00"));
        assertEquals(259.0, ((Number) line(0).get("total")).doubleValue(), 0.001);
        // The half chosen is stored on the option as position=left, in place of a whole-item
        // position.
        assertTrue(line(0).get("options").toString().contains("position=left"));
    }

    private static ViewGroup options(ProductActivity product) {
        return product.findViewById(R.id.option_container);
    }

    /** The product's own count button (the option rows have buttons with the same id). */
    private static View countButton(ProductActivity product, int id) {
        // The parent of the add button is the screen-level layout; only its direct children are
        // checked, so buttons nested in option rows are skipped, and a missing button fails the
        // test with an AssertionError instead of a NullPointerException.
        ViewGroup screen = (ViewGroup) product.findViewById(R.id.btn_add_to_cart).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) if (screen.getChildAt(i).getId() == id) return screen.getChildAt(i);
        throw new AssertionError("no count button");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> line(int index) {
        List<Map<String, Object>> carts = backend.store().list("carts");
        assertEquals(1, carts.size());
        return ((List<Map<String, Object>>) carts.get(0).get("products")).get(index);
    }
}
