/*
 * Click callback passing the View, its position and a Consts.OrderInfoType.
 */
package com.velromex.wowrewards.listener;

import android.view.View;

import com.velromex.wowrewards.constants.Consts;

public interface PreorderOnClickListener {
    void onClickItem(View view, int position, Consts.OrderInfoType orderInfoType);
}
