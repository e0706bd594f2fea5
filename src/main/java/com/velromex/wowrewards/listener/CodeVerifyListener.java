/*
 * Callback receiving a response string on both success and failure.
 */
package com.velromex.wowrewards.listener;

public interface CodeVerifyListener {

    void onSuccess(String response);

    void onFailed(String response);
}
