// Stand-in for play-services-recaptcha's com.google.android.gms.recaptcha.RecaptchaHandle (not
// served): the handle init returns for a site key.
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {

    private final String siteKey;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }
}
