package com.velromex.wowrewards.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that can fade out along its bottom edge (header and product pictures). */
public class FadingImageView extends AppCompatImageView {
    private boolean mFadeBottom;

    public FadingImageView(Context context) {
        this(context, null);
    }

    public FadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this the fading-edge strength is never asked for.
        setVerticalFadingEdgeEnabled(true);
    }

    /** The height of the fade, in dp. */
    public void setEdgeLength(int length) {
        setFadingEdgeLength((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, length,
                getResources().getDisplayMetrics()));
    }

    public void setFadeBottom(boolean fadeBottom) {
        mFadeBottom = fadeBottom;
        invalidate();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return mFadeBottom ? 1.0f : 0.0f;
    }
}
