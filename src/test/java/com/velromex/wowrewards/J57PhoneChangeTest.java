package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.PhoneUpdateActivity;

import org.junit.Test;

import java.util.Map;

/** J57: change the phone number with the one-time code sent to the new number. */
public class J57PhoneChangeTest extends AppTest {

    private static final String NEW_PHONE = "5587654321";

    @Test
    public void changeThePhoneWithTheCodeSentToIt() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        MainActivity main = startSignedIn(account);
        View profile = editProfile(main);
        PhoneUpdateActivity change = askCode(profile);
        // its code fills the boxes from the SMS the user shares
        shareSms(change, (String) backend.outbox().get(backend.outbox().size() - 1).get("text"));
        tap(change.findViewById(R.id.btn_continue));
        backTo(main, change);

        assertEquals("+52 |  " + NEW_PHONE, ((TextView) profile.findViewById(R.id.edtxt_phone)).getText().toString());
        assertEquals(NEW_PHONE, account.get("cellphone"));
        assertEquals(52L, account.get("country_phone_code"));
    }

    @Test
    public void aShortNumberOrAWrongCodeChangesNothing() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        PhoneUpdateActivity change = openPhoneScreen(editProfile(startSignedIn(account)));
        // too short a number can't ask for a code
        ((TextView) change.findViewById(R.id.edtxt_phone)).setText("1234");
        assertFalse(change.findViewById(R.id.btn_register_sms).isEnabled());

        ((TextView) change.findViewById(R.id.edtxt_phone)).setText(NEW_PHONE);
        tap(change.findViewById(R.id.btn_register_sms));
        waitUntil("the code boxes", () -> change.findViewById(R.id.layout_code).getVisibility() == View.VISIBLE);
        String sent = backend.lastCode("+52" + NEW_PHONE);
        typeCode(change, sent.equals("0000") ? "1111" : "0000");
        tap(change.findViewById(R.id.btn_continue));
        TextView error = change.findViewById(R.id.txt_err);
        waitUntil("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(change.getString(R.string.err_invalid_code), error.getText().toString());
        assertFalse(change.isFinishing());
        assertEquals(USER_PHONE, account.get("cellphone"));
    }

    /** On the phone screen the new number gets a code by SMS. */
    private PhoneUpdateActivity askCode(View profile) {
        PhoneUpdateActivity change = openPhoneScreen(profile);
        ((TextView) change.findViewById(R.id.edtxt_phone)).setText(NEW_PHONE);
        tap(change.findViewById(R.id.btn_register_sms));
        waitUntil("the code boxes", () -> change.findViewById(R.id.layout_code).getVisibility() == View.VISIBLE);
        return change;
    }

    /** A tap on the phone number opens the phone screen. */
    private PhoneUpdateActivity openPhoneScreen(View profile) {
        tap(profile.findViewById(R.id.edtxt_phone));
        return next(PhoneUpdateActivity.class);
    }

    /** Types the four digits into the phone screen's code boxes. */
    private static void typeCode(PhoneUpdateActivity change, String code) {
        int[] boxes = {R.id.edtxt_c1, R.id.edtxt_c2, R.id.edtxt_c3, R.id.edtxt_c4};
        for (int i = 0; i < boxes.length; i++) ((TextView) change.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }
}
