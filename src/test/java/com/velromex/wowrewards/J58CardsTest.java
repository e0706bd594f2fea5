/*
 * Covers saved payment cards from the account tab. openCards opens the card list, which opens the
 * add screen at once when no card is saved, and fillCard types the holder, number, expiry and CVC.
 * A valid number is tokenised, registered in openpay_cards for the user, listed masked and removed
 * after a confirmation dialog. A number with a wrong check digit is refused on the screen before
 * any token is requested. An expired date is refused by the gateway, nothing is saved, and the
 * screen stays open. Two digits typed into the empty expiry field get a slash appended.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.AccountFragment;
import com.velromex.wowrewards.ui.main.account.card.AddCardActivity;
import com.velromex.wowrewards.ui.main.account.card.CardListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.backend.Store;

/** J58: the saved cards: add one (checked, tokenised by the Openpay stand-in, registered) and delete it. */
public class J58CardsTest extends AppTest {

    @Test
    public void addACardThenDeleteIt() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        CardListActivity cards = openCards(startSignedIn(account));
        // With no card saved, the list opens the add screen at once, so next() finds it without a
        // tap.
        AddCardActivity add = next(AddCardActivity.class);
        fillCard(add, "4111 1111 1111 1111", "12/30");
        tap(add.findViewById(R.id.btn_add));
        assertEquals(add.getString(R.string.msg_success), shownMessage());
        tap(messageDialog().findViewById(R.id.accept_button));
        backTo(cards, add);

        RecyclerView list = cards.findViewById(R.id.recycler_view);
        waitUntil("the new card in the list", () -> list.getChildCount() == 1);
        // The list shows only the number's last four digits behind a mask.
        assertEquals("**** **** **** 1111", ((TextView) list.getChildAt(0).findViewById(R.id.lbl_card_number)).getText().toString());
        List<Map<String, Object>> saved = backend.store().list("openpay_cards");
        assertEquals(1, saved.size());
        assertEquals(Store.id(account), ((Number) saved.get(0).get("user_id")).longValue());
        // The registered card keeps the signed-in user's id and the brand recorded for this
        // number.
        assertEquals("visa", saved.get(0).get("brandCardName"));

        tap(list.getChildAt(0).findViewById(R.id.btn_remove));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(cards.getString(R.string.delete_card_message), ((TextView) confirm.findViewById(R.id.tv_body)).getText().toString());
        tap(confirm.findViewById(R.id.confirm_button));
        waitUntil("the card gone", () -> list.getChildCount() == 0);
        assertTrue(backend.store().list("openpay_cards").isEmpty());
    }

    @Test
    public void aWrongNumberIsRefusedOnTheScreenAndAnExpiredCardByTheGateway() {
        openCards(startSignedIn());
        AddCardActivity add = next(AddCardActivity.class);
        fillCard(add, "4111 1111 1111 1112", "12/30");    // check digit wrong
        tap(add.findViewById(R.id.btn_add));
        assertEquals(add.getString(R.string.msg_card_number_invalid), shownMessage());
        tap(messageDialog().findViewById(R.id.accept_button));
        // The check-digit test runs on the device, so no token request reaches the backend.
        assertTrue("nothing was sent to be tokenised", backend.store().list("openpay_tokens").isEmpty());

        // A valid number with a past expiry passes the local checks, so this refusal comes from
        // the gateway instead.
        fillCard(add, "4111 1111 1111 1111", "01/20");
        tap(add.findViewById(R.id.btn_add));
        assertEquals("La tarjeta está vencida.", shownMessage());
        assertTrue(backend.store().list("openpay_cards").isEmpty());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aMonthPastedIntoTheEmptyExpiryGetsItsSlash() {
        openCards(startSignedIn());
        AddCardActivity add = next(AddCardActivity.class);
        TextView expiry = add.findViewById(R.id.txt_expire_data);
        // Setting exactly two digits in the empty field makes the formatter append the slash: "12"
        // becomes "12/".
        expiry.setText("12");
        assertEquals("12/", expiry.getText().toString());
    }

    /** Account tab → "payment methods"; with no card saved yet, the list opens the add screen at once. */
    private CardListActivity openCards(MainActivity main) {
        tap(main.findViewById(R.id.tab_account));
        tap(shownFragment(main, AccountFragment.class).requireView().findViewById(R.id.btn_open_pay_cards));
        return next(CardListActivity.class);
    }

    /**
     * The holder name and CVC are fixed, so only the number and expiry vary between cases; each
     * call overwrites every field.
     */
    private static void fillCard(AddCardActivity add, String number, String expiry) {
        ((TextView) add.findViewById(R.id.txt_card_name)).setText("MARIA GARCIA");
        ((TextView) add.findViewById(R.id.txt_card_number)).setText(number);
        ((TextView) add.findViewById(R.id.txt_expire_data)).setText(expiry);
        ((TextView) add.findViewById(R.id.txt_cvc)).setText("123");
    }
}
