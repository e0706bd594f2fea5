/*
 * Callback reporting the clicked View and its position in a list.
 */
package com.velromex.wowrewards.listener;

import android.view.View;

public interface ItemOnClickListener {
    void onClickItem(View view, int position);
}
