/*
 * Callback signalling success, or failure with fail count, user id, request parameters and error
 * code.
 */
package com.velromex.wowrewards.listener;

import com.loopj.android.http.RequestParams;

public interface AuthSmsListener {
    void onSuccess();

    void onFailed(int numFails, String userId, RequestParams params, int errorCode);
}
