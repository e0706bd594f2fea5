package com.velromex.wowrewards.utils.CountryCode;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's country-code picker: the hbb20 picker (com.hbb20:ccp) under the app's own name, so
 * layouts and screens use this class. Every member the screens call (default and master countries,
 * typeface, content colour, clickability, selecting by phone or name code, the selected code) is
 * the library's.
 */
public class CountryCodePicker extends com.hbb20.CountryCodePicker {

    public CountryCodePicker(Context context) {
        super(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
