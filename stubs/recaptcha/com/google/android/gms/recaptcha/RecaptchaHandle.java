// Stand-in for play-services-recaptcha's com.google.android.gms.recaptcha.RecaptchaHandle (not
// served): the handle init returns for a site key.
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {

    RecaptchaHandle() {
    }
}
