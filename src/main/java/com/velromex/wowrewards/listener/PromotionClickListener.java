/*
 * Callback reporting a clicked item by position and a nested sub-position.
 */
package com.velromex.wowrewards.listener;

public interface PromotionClickListener {
    void onClickedItem(int position, int subPosition);
}
