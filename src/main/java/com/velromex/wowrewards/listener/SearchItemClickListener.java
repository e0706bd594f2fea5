/*
 * Callback reporting a click as a position plus a secondary positionSub index.
 */
package com.velromex.wowrewards.listener;

public interface SearchItemClickListener {
    void onClickedItem(int position, int positionSub);
}
