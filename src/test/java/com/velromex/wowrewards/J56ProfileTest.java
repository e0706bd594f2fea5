/*
 * Drives the profile editor that editProfile opens from the account tab. One test saves a new
 * first name and surname and sees both the account map and the read-only form updated. The other
 * checks two refusals. A blank first name is refused on the screen with the enter-first-name
 * message. An e-mail owned by another account passes a confirmation dialog and is then refused by
 * the backend, and the original address is restored in both the field and the account.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** J56: edit the profile from the account tab (and the checks it makes before saving). */
public class J56ProfileTest extends AppTest {

    @Test
    public void editTheNameAndSave() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        View profile = editProfile(startSignedIn(account));
        ((TextView) profile.findViewById(R.id.txt_first_name)).setText("Mariana");
        ((TextView) profile.findViewById(R.id.txt_surname)).setText("García López");
        tap(profile.findViewById(R.id.btn_save));

        assertEquals(profile.getContext().getString(R.string.msg_success), shownMessage());
        assertEquals("Mariana", account.get("name"));
        assertEquals("García López", account.get("lastname"));
        // back to the read-only profile
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_update).getVisibility());
        // After a save the fields are disabled again and the update button is back.
        assertEquals(false, profile.findViewById(R.id.txt_first_name).isEnabled());
    }

    @Test
    public void anEmptyNameOrAnEmailOfAnotherAccountIsNotSaved() {
        // A second account owns this e-mail, so the backend must refuse it for the signed-in user.
        account("5511112222", "otra@example.com");
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        View profile = editProfile(startSignedIn(account));
        TextView name = profile.findViewById(R.id.txt_first_name);
        // Whitespace alone counts as an empty name.
        name.setText("  ");
        tap(profile.findViewById(R.id.btn_save));
        assertEquals(profile.getContext().getString(R.string.msg_enter_first_name), shownMessage());
        tap(messageDialog().findViewById(R.id.accept_button));

        name.setText("María");
        TextView email = profile.findViewById(R.id.txt_email);
        email.setText("otra@example.com");
        View save = profile.findViewById(R.id.btn_save);
        // The save button is disabled briefly after its tap; without waiting for its inner
        // click_button to be enabled again, the next tap would be lost.
        waitUntil("the save button back after its tap", () -> save.findViewById(R.id.click_button).isEnabled());
        tap(save);
        // a changed e-mail is confirmed first, then checked with the backend
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only a changed e-mail goes through this confirmation; confirming sends it to the
        // backend, which refuses it.
        assertEquals(profile.getContext().getString(R.string.msg_confirm_edit_profile),
                ((TextView) confirm.findViewById(R.id.lbl_message)).getText().toString());
        tap(confirm.findViewById(R.id.btn_ok));
        assertEquals(profile.getContext().getString(R.string.msg_err_invalidemail), shownMessage());
        assertEquals(USER_EMAIL, email.getText().toString());
        assertEquals(USER_EMAIL, account.get("email"));
    }
}
