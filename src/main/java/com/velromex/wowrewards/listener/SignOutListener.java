/*
 * Single no-argument callback, onFinish, for reporting completion to its implementer.
 */
package com.velromex.wowrewards.listener;

public interface SignOutListener {
    void onFinish();
}
