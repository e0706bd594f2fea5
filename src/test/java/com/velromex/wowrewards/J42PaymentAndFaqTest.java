package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.confirmation.FaqActivity;
import com.velromex.wowrewards.ui.main.confirmation.PaymentMadeActivity;

import org.junit.Test;

import java.util.List;

/** J42: from the tracking screen, the order FAQ, and what was paid with the points it earns. */
public class J42PaymentAndFaqTest extends OrdersAppTest {

    @Test
    public void trackingShowsTheFaqAndThePaymentWithItsPoints() {
        showPoints();
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));

        tap(tracking.findViewById(R.id.btn_faq));
        FaqActivity faq = next(FaqActivity.class);
        assertTrue(texts(faq).toString(), texts(faq).containsAll(List.of("¿Cuánto tarda mi pedido?", "¿Cómo gano puntos?")));

        tap(tracking.findViewById(R.id.container_payment_made));
        PaymentMadeActivity paid = next(PaymentMadeActivity.class);
        // two Molletes at $89 plus the $29 delivery; 5% of the products in points
        waitUntil("the points", () -> texts(paid).contains("8 puntos"));
        assertEquals("$207.00", ((TextView) paid.findViewById(R.id.lbl_total_price)).getText().toString());
    }
}
