// Stand-in for play-services-recaptcha's com.google.android.gms.recaptcha.Recaptcha (not served).
// reCAPTCHA is an outside service; this only hands out the client the app initialises.
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}
