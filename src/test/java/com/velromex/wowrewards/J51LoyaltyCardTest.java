/*
 * Tests linking a loyalty card from the account tab. openCards reaches the card list, and
 * startAdding confirms the info dialog so the add form appears. The number is then either read by
 * the camera or typed. On the camera path the test turns on the camera feature and permission,
 * shows CARD to the camera, and captures it into the code field; saving replaces the masked
 * display and the stored external_id. A typed number that differs from CARD only in its last digit
 * is refused with a toast, and the account's initial card stays as it was.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.card.CameraActivity;
import com.velromex.wowrewards.ui.main.account.card.LoyaltyCardListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.Store;
import standin.device.StandInLegacyCamera;

/** J51: link a loyalty card whose number the camera reads off the card. */
@Config(shadows = {StandInLegacyCamera.class, LegacyBitmapMatrixShadow.class})
public class J51LoyaltyCardTest extends RewardsAppTest {

    // The refusal test uses these same digits with only the last one changed.
    private static final String CARD = "6238480000123450";

    @Test
    public void cardReadByTheCameraIsLinkedToTheAccount() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        MainActivity main = startSignedIn(account);
        LoyaltyCardListActivity cards = openCards(main);
        // Before linking, the account already shows a masked number ending 0001.
        assertEquals("**** **** **** 0001", text(cards, R.id.txt_display_num));

        startAdding(cards);
        // the phone has a camera and the user lets the app use it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The camera feature and the permission are both in place before the camera button is
        // pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // showToCamera sets what the camera will read, so it comes before the capture.
        showToCamera(CARD);
        cards.findViewById(R.id.btn_camera).performClick();
        CameraActivity camera = next(CameraActivity.class);
        camera.findViewById(R.id.btn_capture).performClick();
        // Closing the camera screen brings the read number back into the form's code field.
        backTo(cards, camera);
        assertEquals(CARD, text(cards, R.id.txt_card_code));

        tap(cards.findViewById(R.id.btn_add_card));
        // Linking is asynchronous, so the test waits until the masked display ends with the card's
        // last four digits.
        waitUntil("the card to be linked", () -> text(cards, R.id.txt_display_num).endsWith("3450"));
        assertEquals(CARD, backend.store().loyalty.get(Store.id(account)).get("external_id"));
    }

    @Test
    public void aNumberThatIsNoLoyaltyCardIsRefused() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        LoyaltyCardListActivity cards = openCards(startSignedIn(account));
        startAdding(cards);
        ((TextView) cards.findViewById(R.id.txt_card_code)).setText("6238480000123451");   // check digit wrong
        tap(cards.findViewById(R.id.btn_add_card));
        waitUntil("the refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("El número de tarjeta no es válido.", ShadowToast.getTextOfLatestToast());
        assertEquals("**** **** **** 0001", text(cards, R.id.txt_display_num));
        // The loyalty record keeps its external id starting with WOW, so the refused number
        // overwrote nothing.
        assertTrue(backend.store().loyalty.get(Store.id(account)).get("external_id").toString().startsWith("WOW"));
    }

    private LoyaltyCardListActivity openCards(MainActivity main) {
        main.findViewById(R.id.tab_account).performClick();
        waitUntil("the account tab", () -> main.findViewById(R.id.btn_loyalty_cards) != null);
        main.findViewById(R.id.btn_loyalty_cards).performClick();
        return next(LoyaltyCardListActivity.class);
    }

    /** "Add a card", confirmed: the form to type or scan the number. */
    private void startAdding(LoyaltyCardListActivity cards) {
        tap(cards.findViewById(R.id.btn_add));
        // The info dialog must be confirmed before the add form shows; idle() runs the pending
        // main-thread work so the visibility check sees the result.
        shown(dialog(cards, "InfoDialog")).findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals(android.view.View.VISIBLE, cards.findViewById(R.id.container_card_add).getVisibility());
    }

    // Reads the current text of the TextView with this id; a view of another type would raise
    // ClassCastException.
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
