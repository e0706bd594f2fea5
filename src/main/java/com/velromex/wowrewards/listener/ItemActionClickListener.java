/*
 * Callback reporting a clicked item's position and its Consts.ActionType.
 */
package com.velromex.wowrewards.listener;

import com.velromex.wowrewards.constants.Consts;

public interface ItemActionClickListener {
    void onClickedItem(int position, final Consts.ActionType actionType);
}
