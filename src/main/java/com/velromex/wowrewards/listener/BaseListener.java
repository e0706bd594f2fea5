/*
 * Completion callback: plain success, or failure with an error code and description.
 */
package com.velromex.wowrewards.listener;

public interface BaseListener {

    void onSuccess();

    void onFailed(int error, String description);
}
