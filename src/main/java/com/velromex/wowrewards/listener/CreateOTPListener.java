/*
 * Callback delivering a response string on success and a description on failure.
 */
package com.velromex.wowrewards.listener;

public interface CreateOTPListener {

    void onSuccess(String response);

    void onFailed(String description);
}
