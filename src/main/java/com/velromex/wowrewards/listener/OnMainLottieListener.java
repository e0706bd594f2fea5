/*
 * Single no-argument callback, onLottieClose, that implementers override to react to a close.
 */
package com.velromex.wowrewards.listener;

public interface OnMainLottieListener {
    void onLottieClose();
}
