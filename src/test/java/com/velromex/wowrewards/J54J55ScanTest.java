/*
 * Tests the home scanner with two kinds of QR: table links that check the user in, and employee
 * codes that are associated with the account. Each test scans with scanFromHome, closes the
 * scanner back to main and follows the next screen. Results are checked in the session, on-screen
 * texts and the backend store's checkins and employee_codes. Two tests reset singletons and
 * relaunch from SplashActivity to show that a check-in and an associated code outlast a process
 * restart. Malformed QRs must bring up the invalid-QR InfoDialog and leave checkins empty.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.ui.main.CodeAssociationFragment;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanResultActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;

import java.util.Map;

import standin.backend.Backend;

/** J54: check in at a table by scanning its QR; J55: redeem an employee code by scanning it. */
public class J54J55ScanTest extends RewardsAppTest {

    @Test
    public void scanningTheTableQrChecksInAndOpensTheRestaurant() {
        MainActivity main = startSignedIn();
        // The string argument and table number come back later as the check-in's ceco 10101 and
        // its tableId "7".
        ScanActivity scan = scanFromHome(main, tableQr(1, "10101", 7));
        backTo(main, scan);

        ScanResultActivity result = next(ScanResultActivity.class);
        assertTrue(texts(result).toString(), texts(result).contains("VIPS Reforma"));
        tap(result.findViewById(R.id.btn_continue));
        BusinessActivity business = next(BusinessActivity.class);
        assertEquals(101, Session.getInstance().business().getId());
        assertEquals(OrderType.RESTAURANT, Session.getInstance().orderType());
        // The check-in is stored as active, with the table number kept as a string.
        Map<String, Object> checkin = backend.store().list("checkins").get(0);
        assertEquals("active", checkin.get("status"));
        assertEquals("7", checkin.get("tableId"));
        waitUntil("the menu", () -> business.findViewById(R.id.container_benefits).isShown());
    }

    @Test
    public void theCheckInHoldsWhenTheAppIsOpenedAgain() throws ReflectiveOperationException {
        MainActivity main = startSignedIn();
        backTo(main, scanFromHome(main, tableQr(1, "10101", 7)));
        next(ScanResultActivity.class);

        // the app's process ends; the user opens it again at the table
        freshSingletons();
        // After freshSingletons the relaunched app cannot rely on the singletons' earlier
        // in-memory state, yet it must still show the check-in band.
        launch(SplashActivity.class);
        MainActivity again = next(MainActivity.class);
        waitUntil("the check-in band", () -> texts(again).contains("Estás en VIPS"));
        assertEquals(10101, Session.getInstance().getCheckIn().ceco());
    }

    @Test
    public void aQrThatIsNoTableNorCodeIsRefused() {
        MainActivity main = startSignedIn();
        ScanActivity scan = scanFromHome(main, "hola, soy un QR cualquiera");
        DialogFragment notice = dialog(scan, "InfoDialog");
        assertTrue(texts(shown(notice)).contains("El código QR no es válido."));
        assertTrue(backend.store().list("checkins").isEmpty());
        // Back leaves the notice open: only its OK closes it, and the scan with it
        notice.requireDialog().onBackPressed();
        idle();
        // The dialog's onBackPressed ran just before, and the notice must still be showing
        // afterwards.
        assertTrue(notice.getDialog() != null && notice.getDialog().isShowing());
        shown(notice).findViewById(R.id.btnOk).performClick();
        waitUntil("the scan closed", scan::isFinishing);
    }

    @Test
    public void aTableLinkWithTooFewPartsIsRefused() {
        MainActivity main = startSignedIn();
        // A link of the table form with these four query parameters is still refused, like an
        // arbitrary string, and no check-in is created.
        ScanActivity scan = scanFromHome(main, "https://127.0.0.1:8765/mesa?p=1&m=1&s=10101&t=7");
        assertTrue(texts(shown(dialog(scan, "InfoDialog"))).contains("El código QR no es válido."));
        assertTrue(backend.store().list("checkins").isEmpty());
    }

    @Test
    public void scanningAnEmployeeCodeAssociatesIt() {
        MainActivity main = startSignedIn();
        ScanActivity scan = scanFromHome(main, "CUP-EMP-1001");
        backTo(main, scan);

        CodeAssociationFragment shown = shownFragment(main, CodeAssociationFragment.class);
        // The message detail fills in only once the backend answers, so the test waits for text
        // that is not empty.
        waitUntil("the answer", () -> ((TextView) shown.requireView().findViewById(R.id.txtMessageDetail)).length() > 0);
        assertEquals("Tu código de colaborador quedó asociado: tienes 20% de descuento en tus pedidos.",
                ((TextView) shown.requireView().findViewById(R.id.txtMessageDetail)).getText().toString());
        // The code is stored in the employee_codes map under the code itself.
        assertTrue(backend.store().map("employee_codes").containsKey("CUP-EMP-1001"));
        assertTrue(shown.requireView().findViewById(R.id.btnContinue).isShown());
        assertFalse(shown.requireView().findViewById(R.id.btnCallSupport).isShown());
    }

    @Test
    public void aRefusedEmployeeCodeOffersToCallSupport() {
        MainActivity main = startSignedIn();
        // A code that is not seeded in the backend is refused, and the fragment shows call support
        // in place of continue.
        backTo(main, scanFromHome(main, "CUP-EMP-9999"));
        View shown = shownFragment(main, CodeAssociationFragment.class).requireView();
        waitUntil("the refusal", () -> texts(shown).contains("El código de colaborador no es válido."));
        assertTrue(shown.findViewById(R.id.btnCallSupport).isShown());
        assertFalse(shown.findViewById(R.id.btnContinue).isShown());
    }

    @Test
    public void theAssociatedCodesDiscountIsOfferedAtCheckout() throws ReflectiveOperationException {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        putInCart(account, 101, "{\"id\":1101,\"quantity\":1}");
        // A 15% code is seeded so its discount can be checked against the cart's single item.
        backend.store().seedList("employee_codes").add(Backend.map("code", "CUP-EMP-2468", "name", "Colaborador 15%",
                "discount", 15, "message", "Código asociado."));
        MainActivity main = startSignedIn(account);
        backTo(main, scanFromHome(main, "CUP-EMP-2468"));
        shownFragment(main, CodeAssociationFragment.class);

        // the app opened again: its banners carry the code, and checkout offers its discount
        freshSingletons();
        launch(SplashActivity.class);
        BusinessActivity vips = openBusiness(next(MainActivity.class), "VIPS Reforma");
        tap(vips.findViewById(R.id.btn_view_cart));
        CheckoutActivity checkout = next(CheckoutActivity.class);
        // Discount filters load asynchronously, and applyBenefit needs them before it can pick the
        // code's entry by name.
        waitUntil("the discounts", () -> checkout.viewModel.getDiscountsFilters() != null);
        applyBenefit(checkout, "Colaborador 15%");
        // Applying sets the cart's coupon to the code, and after that discount holds the computed
        // amount.
        waitUntil("the employee discount", () -> "CUP-EMP-2468".equals(checkout.viewModel.getCart().coupon()));
        assertEquals(13.35, checkout.viewModel.getCart().discount(), 0.001);    // 15% of the $89 Molletes
    }
}
