// Stand-in for play-services-recaptcha's client (not served; the app never names this type).
// init gives a handle for a site key at once; an empty key fails as a developer error.
package com.google.android.gms.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecaptchaClient {

    RecaptchaClient() {
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "empty site key")));
        }
        return Tasks.forResult(new RecaptchaHandle());
    }
}
