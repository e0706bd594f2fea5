/*
 * Lets ImageView measure first, then replaces the height with one derived from the measured width
 * and the drawable's intrinsic aspect ratio.
 */
package com.velromex.wowrewards.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** An image whose height follows its width in the picture's own proportions. */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // There is no ratio without a drawable that reports a positive size, and an exact height
        // from the parent is kept as measured.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            return;
        }
        int width = getMeasuredWidth();
        // Integer maths: width 300 with a 400 by 200 image gives 150, and resolveSize then caps it
        // at any AT_MOST limit.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }
}
