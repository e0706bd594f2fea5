/*
 * Adds no behaviour to AppCompatImageButton; the three constructors only pass their arguments on,
 * so the view can be inflated from layouts or built in code.
 */
package com.velromex.wowrewards.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** The app's icon button, a plain AppCompat image button. */
public class ClickImageButton extends AppCompatImageButton {

    public ClickImageButton(Context context) {
        super(context);
    }

    public ClickImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
