/*
 * Callback reporting a clicked item's position together with an integer action type.
 */
package com.velromex.wowrewards.listener;

public interface AddressClickListener {
    void onClickedItem(int position, int AddactionType);
}
