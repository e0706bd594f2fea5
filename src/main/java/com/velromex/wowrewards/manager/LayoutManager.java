/*
 * Reads the layout direction, left-to-right or right-to-left, from the context's current resource
 * configuration.
 */
package com.velromex.wowrewards.manager;

import android.content.Context;

public class LayoutManager {

    public static int layoutDirection(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection();
    }
}
