package com.velromex.wowrewards.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velromex.wowrewards.R;

/**
 * An image view with rounded corners: its image and background are wrapped in RoundedDrawable,
 * which also applies the scale type. Reads R.styleable.RoundedImageView: 0 scale type, 1 corner
 * radius.
 */
public class RoundedImageView extends AppCompatImageView {
    /** In the order of the scale type attribute's values, which index this array. */
    private static final ScaleType[] SCALE_TYPES = {ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START,
            ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
    };

    private int mResource;
    private Drawable mDrawable;
    private Drawable mBackgroundDrawable;
    private ScaleType mScaleType;
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        int index = a.getInt(0, -1);
        setScaleType(index >= 0 ? SCALE_TYPES[index] : ScaleType.FIT_CENTER);
        cornerRadius = Math.max(0, a.getDimensionPixelSize(1, 0));
        a.recycle();

        // Image and background set during inflation are wrapped now that the radius is known.
        mDrawable = RoundedDrawable.fromDrawable(getDrawable());
        updateAttrs(mDrawable);
        super.setImageDrawable(mDrawable);
        mBackgroundDrawable = RoundedDrawable.fromDrawable(getBackground());
        updateAttrs(mBackgroundDrawable);
        super.setBackgroundDrawable(mBackgroundDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        if (mResource != resId) {
            mResource = resId;
            mDrawable = RoundedDrawable.fromDrawable(resId == 0 ? null : getContext().getDrawable(resId));
            updateAttrs(mDrawable);
            super.setImageDrawable(mDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mResource = 0;
        mDrawable = RoundedDrawable.fromDrawable(drawable);
        updateAttrs(mDrawable);
        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mResource = 0;
        mDrawable = RoundedDrawable.fromBitmap(bm);
        updateAttrs(mDrawable);
        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // Called by the View constructor before this class's fields exist; the constructor wraps
        // that background afterwards.
        mBackgroundDrawable = RoundedDrawable.fromDrawable(background);
        updateAttrs(mBackgroundDrawable);
        super.setBackgroundDrawable(mBackgroundDrawable);
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mScaleType == scaleType) {
            return;
        }
        mScaleType = scaleType;
        // RoundedDrawable applies the scale type itself, so the view stretches it over its bounds
        // (MATRIX stays with the view).
        super.setScaleType(scaleType == ScaleType.MATRIX ? ScaleType.MATRIX : ScaleType.FIT_XY);
        updateAttrs(mDrawable);
        updateAttrs(mBackgroundDrawable);
        invalidate();
    }

    private void updateAttrs(Drawable drawable) {
        if (drawable instanceof RoundedDrawable) {
            ((RoundedDrawable) drawable).setScaleType(mScaleType).setCornerRadius(cornerRadius);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
                updateAttrs(ld.getDrawable(i));
            }
        }
    }
}
