/*
 * Seeds an account's cart in the backend store with products given as JSON, signs in, opens the
 * business and goes to checkout, then changes the cart from there. One test edits a product's
 * option and quantity and deletes the other line, checking both the checkout rows and the stored
 * cart. The other finds one product among the suggestions and adds it. openCheckout waits for the
 * cart button and the product rows before it returns; row and tapInRow find a checkout row by its
 * text; lines reads the products of the single stored cart.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** J21 and J24 at checkout: change a product's options and quantity, remove another; add a suggested product. */
public class J21J24CartAtCheckoutTest extends AppTest {

    /**
     * A cart line in the shape putInCart takes: product 1102, quantity 1, with option 11021
     * holding suboption 110211, selected, quantity 1, position center; map keys are "id:" followed
     * by the id.
     */
    static final String ENCHILADAS_VERDES = "{\"id\":1102,\"quantity\":1,\"options\":{\"id:11021\":{\"id\":11021,"
            + "\"suboptions\":{\"id:110211\":{\"id\":110211,\"quantity\":1,\"position\":\"center\",\"selected\":true}}}}}";

    @Test
    public void editOneProductAndRemoveAnother() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        putInCart(account, 101, ENCHILADAS_VERDES);
        putInCart(account, 101, "{\"id\":1101,\"quantity\":1}");
        MainActivity main = startSignedIn(account);
        CheckoutActivity checkout = openCheckout(openBusiness(main, "VIPS Reforma"));

        // the enchiladas: red sauce instead of green, two of them
        tapInRow(checkout, "Enchiladas suizas", R.id.btn_edit);
        ProductActivity product = next(ProductActivity.class);
        // Editing from checkout opens the product screen with its button reading "Actualizar
        // carrito" instead of adding a new line.
        assertTrue(texts(product).contains("Actualizar carrito"));
        tapText(product.findViewById(R.id.option_container), "Roja");
        ViewGroup screen = (ViewGroup) product.findViewById(R.id.btn_add_to_cart).getParent();
        // Only direct children of the add button's parent are checked, because option rows carry
        // buttons with the same btn_plus id.
        for (int i = 0; i < screen.getChildCount(); i++) if (screen.getChildAt(i).getId() == R.id.btn_plus) screen.getChildAt(i).performClick();
        idle();
        product.findViewById(R.id.btn_add_to_cart).performClick();
        backTo(checkout, product);
        // Both conditions are polled together: the row must show the new sauce and two at $145,
        // that is $290.00.
        waitUntil("the changed enchiladas", () -> texts(row(checkout, "Enchiladas suizas")).contains("Roja")
                && texts(row(checkout, "Enchiladas suizas")).contains("$290.00"));

        // the molletes go
        tapInRow(checkout, "Molletes", R.id.btn_delete);
        // Deleting asks for confirmation in a dialog; "Aceptar" is tapped inside its window's view
        // tree.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aceptar");
        // row returns null once no product row contains the name, which is how removal is
        // detected.
        waitUntil("the molletes to go", () -> row(checkout, "Molletes") == null);

        List<Map<String, Object>> lines = lines();
        assertEquals(1, lines.size());
        assertEquals(1102L, lines.get(0).get("id"));
        assertEquals(2L, lines.get(0).get("quantity"));
        assertEquals(290.0, ((Number) lines.get(0).get("total")).doubleValue(), 0.001);
    }

    @Test
    public void addASuggestedProduct() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        putInCart(account, 101, ENCHILADAS_VERDES);
        MainActivity main = startSignedIn(account);
        CheckoutActivity checkout = openCheckout(openBusiness(main, "VIPS Reforma"));

        RecyclerView suggested = checkout.findViewById(R.id.upselling_list_view);
        // The wait for exactly three items is what makes the loop bound of 3 below valid.
        waitUntil("the suggestions", () -> suggested.getAdapter() != null && suggested.getAdapter().getItemCount() == 3);
        View juice = null;
        // Only bound positions have a holder, so each position is scrolled to and laid out before
        // findViewHolderForAdapterPosition is read; the loop stops at the first item that shows
        // the juice.
        for (int i = 0; i < 3 && juice == null; i++) {
            suggested.scrollToPosition(i);
            idle();
            View item = suggested.findViewHolderForAdapterPosition(i).itemView;
            if (texts(item).contains("Jugo de naranja")) juice = item;
        }
        juice.findViewById(R.id.btn_add).performClick();
        // Adding a suggestion asks for confirmation in a dialog whose accept button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_button).performClick();
        waitUntil("the juice in the cart", () -> row(checkout, "Jugo de naranja") != null);
        assertEquals(2, lines().size());
        // The suggestion becomes the second line, priced at $45.
        assertEquals(45.0, ((Number) lines().get(1).get("total")).doubleValue(), 0.001);
        assertTrue(texts(checkout).toString(), texts(checkout).contains("$219.00"));   // 145 + 45 + 29 delivery
    }

    /** From the menu's cart button to checkout, once the cart's products show. */
    CheckoutActivity openCheckout(BusinessActivity menu) {
        // The cart button shows only once the business's cart has loaded, so checkout is not
        // opened before then.
        View cartButton = menu.findViewById(R.id.btn_view_cart_container);
        waitUntil("the cart button", () -> cartButton.getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.btn_view_cart).performClick();
        CheckoutActivity checkout = next(CheckoutActivity.class);
        // Returning only once a product row exists keeps callers from searching an empty list.
        waitUntil("the cart's products", () -> ((ViewGroup) checkout.findViewById(R.id.container_products)).getChildCount() > 0);
        return checkout;
    }

    /**
     * Returns the first product row whose texts contain the name, or null, so it serves both to
     * find a row and to check that one is gone.
     */
    static View row(CheckoutActivity checkout, String name) {
        ViewGroup products = checkout.findViewById(R.id.container_products);
        for (int i = 0; i < products.getChildCount(); i++) {
            if (texts(products.getChildAt(i)).contains(name)) return products.getChildAt(i);
        }
        return null;
    }

    static void tapInRow(CheckoutActivity checkout, String name, int button) {
        // Expects the row to exist; if it does not, the call fails with a NullPointerException.
        row(checkout, name).findViewById(button).performClick();
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> lines() {
        List<Map<String, Object>> carts = backend.store().list("carts");
        // Asserts that the store holds exactly one cart before returning its product list.
        assertEquals(1, carts.size());
        return (List<Map<String, Object>>) carts.get(0).get("products");
    }
}
