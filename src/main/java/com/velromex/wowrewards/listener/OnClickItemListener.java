/*
 * Click callback passing the View, its position, an int order value and a Consts.OrderInfoType.
 */
package com.velromex.wowrewards.listener;

import android.view.View;

import com.velromex.wowrewards.constants.Consts;

public interface OnClickItemListener {
    void onClickItem(View view, int position, int order, Consts.OrderInfoType orderInfoType);
}
