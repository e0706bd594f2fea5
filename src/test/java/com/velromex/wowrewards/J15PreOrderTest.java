package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.business.DeliveryTimeDialog;
import com.velromex.wowrewards.ui.main.home.business.DeliveryTimeDialogHome;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Backend;
import standin.backend.Store;

/** J15: schedule the order for later in a business (its cart is cleared), then go back to as soon as possible on home. */
public class J15PreOrderTest extends AppTest {

    @Test
    public void scheduleForLaterClearsTheCartThenBackToAsapFromHome() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        putInCart(account, 101, "{\"id\":1101,\"quantity\":1}");
        MainActivity main = startSignedIn(account);
        BusinessActivity menu = openBusiness(main, "VIPS Reforma");

        // three hours from now, picked in the date and time pickers
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 3);
        scheduleAt(menu, later);

        // the cart of this business is for now: it is cleared once the user agrees
        idle();
        Dialog clear = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) clear).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String shown = new SimpleDateFormat("dd-MMM. H:mm", Locale.UK).format(later.getTime()).toLowerCase(Locale.ROOT);
        waitUntil("the scheduled time", () -> texts(menu).contains(shown));
        Map<String, Object> options = backend.store().orderOptionsOf(Store.id(account));
        assertEquals(AppInfo.getInstance().getOrderMoment().getTimeInMillis() / 1000, ((Number) options.get("moment")).longValue());
        assertTrue(backend.store().list("carts").isEmpty());

        // back on home the scheduled time shows; the user goes back to as soon as possible
        menu.onBackPressed();
        backTo(main, menu);
        HomeFragment home = shownFragment(main, HomeFragment.class);
        View preOrder = home.requireView().findViewById(R.id.container_pre_order_time);
        waitUntil("the scheduled time on home", () -> preOrder.getVisibility() == View.VISIBLE && texts(preOrder).contains(shown));
        preOrder.performClick();
        DeliveryTimeDialogHome asap = dialogFragment(main, DeliveryTimeDialogHome.class);
        asap.requireView().findViewById(R.id.option_asap).performClick();
        tap(asap.requireView().findViewById(R.id.btn_continue));
        waitUntil("as soon as possible", () -> ((Number) options.get("moment")).longValue() == 0);
        assertNull(AppInfo.getInstance().getOrderMoment());
        assertEquals(View.GONE, preOrder.getVisibility());
    }

    @Test
    public void tomorrowBeforeOpeningIsRefused() {
        // VIPS Reforma opens at 08:00 tomorrow; all day the other days
        Calendar early = Calendar.getInstance();
        early.add(Calendar.DAY_OF_MONTH, 1);
        early.set(Calendar.HOUR_OF_DAY, 7);
        early.set(Calendar.MINUTE, 0);
        List<Object> week = new ArrayList<>();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            week.add(Backend.map("enabled", true, "lapses", List.of(Backend.map("open", Backend.map("hour",
                    day == early.get(Calendar.DAY_OF_WEEK) ? 8L : 0L, "minute", 0L), "close", Backend.map("hour", 23L, "minute", 59L)))));
        }
        backend.store().seedList("businesses").get(0).put("schedule", week);
        BusinessActivity menu = openBusiness(startSignedIn(), "VIPS Reforma");
        scheduleAt(menu, early);
        assertTrue(shownMessage(), shownMessage().startsWith("Horario del restaurante"));
    }

    /** On the business's menu the user picks this date and time to order for later, and continues. */
    private void scheduleAt(BusinessActivity menu, Calendar at) {
        menu.findViewById(R.id.delivery_time).performClick();
        DeliveryTimeDialog pick = dialogFragment(menu, DeliveryTimeDialog.class);
        pick.requireView().findViewById(R.id.option_later).performClick();
        pick.requireView().findViewById(R.id.delivery_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();   // the date dialog hands on its date from the main looper
        pick.requireView().findViewById(R.id.delivery_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(pick.requireView().findViewById(R.id.btn_continue));
    }
}
