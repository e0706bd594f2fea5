package com.velromex.wowrewards;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.home.checkout.payment.PaymentMethodActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the checkout and payment tests share: a signed-in user who fills a cart at VIPS Reforma
 * through the app's screens (home → business → product → the cart) and opens checkout.
 */
abstract class CheckoutAppTest extends AppTest {

    /** The seed's VIPS Reforma: delivery $29, minimum $100, tax included, brand 1 (donations 0/10/20/50). */
    static final String BUSINESS = "VIPS Reforma";

    /** The MainActivity checkout() started from. */
    protected MainActivity main;

    /** startSignedIn(), then checkout with these products of VIPS Reforma, one each (a name twice for two). */
    protected CheckoutActivity checkout(String... products) {
        return checkout(account(USER_PHONE, USER_EMAIL), products);
    }

    protected CheckoutActivity checkout(Map<String, Object> account, String... products) {
        return checkoutAt(BUSINESS, account, products);
    }

    /** checkout(account, products) at another business of home's list. */
    protected CheckoutActivity checkoutAt(String name, Map<String, Object> account, String... products) {
        main = startSignedIn(account);
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("the businesses", () -> (list[0] = main.findViewById(R.id.business_list_view)) != null
                && list[0].isShown() && texts(list[0]).contains(name));
        tapBusiness(list[0], name);
        BusinessActivity business = next(BusinessActivity.class);
        for (String product : products) {
            waitUntil("the menu", () -> viewWithText(business.getWindow().getDecorView(), product) != null);
            tapText(business.getWindow().getDecorView(), product);
            ProductActivity screen = next(ProductActivity.class);
            screen.findViewById(R.id.btn_add_to_cart).performClick();
            backTo(business, screen);
        }
        waitUntil("the cart button", () -> business.findViewById(R.id.btn_view_cart).isShown());
        business.findViewById(R.id.btn_view_cart).performClick();
        CheckoutActivity checkout = next(CheckoutActivity.class);
        waitUntil("the checkout summary", () -> checkout.viewModel.getCheckout().isInitialize()
                && checkout.viewModel.getDiscountsFilters() != null);
        return checkout;
    }

    /** Taps the row of a business in home's list (its featured products, above, also show its name). */
    static void tapBusiness(View list, String name) {
        List<View> shown = new ArrayList<>();
        withText(list, name, shown);
        View row = shown.isEmpty() ? null : shown.get(shown.size() - 1);
        while (row != null && !row.hasOnClickListeners()) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        if (row == null) fail("home shows no business row of " + name + ": " + texts(list));
        row.performClick();
    }

    private static void withText(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withText(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The text of a view of the checkout screen. */
    static String text(CheckoutActivity checkout, int id) {
        return ((TextView) checkout.findViewById(id)).getText().toString();
    }

    /** Checkout → "change the pay method" → PaymentMethodActivity → the method with this title → back. */
    protected void payWith(CheckoutActivity checkout, String title) {
        checkout.findViewById(R.id.container_change_payment_method).performClick();
        PaymentMethodActivity methods = next(PaymentMethodActivity.class);
        RecyclerView list = methods.findViewById(R.id.payment_method_list_view);
        waitUntil("the pay methods", () -> texts(list).contains(title));
        tapText(list, title);
        backTo(checkout, methods);
        waitUntil("the cart to take the pay method", () -> checkout.viewModel.getCart().paymethod_id() != 0
                && !checkout.viewModel.getLoadingState().getValue());
    }

    /** Waits until the cart the checkout shows answers. */
    protected void settle(CheckoutActivity checkout) {
        waitUntil("the checkout to settle", () -> !checkout.viewModel.getLoadingState().getValue());
    }
}
