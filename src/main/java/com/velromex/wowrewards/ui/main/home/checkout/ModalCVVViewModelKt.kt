package com.velromex.wowrewards.ui.main.home.checkout

import android.content.res.Resources

/**
 * Pixel size of the whole display, read again on every call.
 */
var screenWidth: () -> Float = { Resources.getSystem().displayMetrics.widthPixels.toFloat() }

var screenHeight: () -> Float = { Resources.getSystem().displayMetrics.heightPixels.toFloat() }
