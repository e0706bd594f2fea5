package com.velromex.wowrewards.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's text button (inside WowButton and the dialog layouts). It is a plain AppCompat button,
 * so a background set from a layout or from code is kept as given.
 */
public class ClickButton extends AppCompatButton {

    public ClickButton(Context context) {
        super(context);
    }

    public ClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
