/*
 * An ImageView that passes every image and background it is given through RoundedDrawable
 * factories, then pushes its own scale type and corner radius onto those drawables, descending
 * into the layers of a LayerDrawable. It can also draw a bottom fading edge on request. The
 * constructor reads a scale-type index and a corner radius from styled attributes. The image,
 * background, radius and scale-type setters each rerun the attribute update, so the held drawables
 * stay in step with the view. The underlying ImageView is told FIT_XY for every type except
 * MATRIX, while the chosen type is kept in mScaleType and given to the drawables.
 */
package com.velromex.wowrewards.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.velromex.wowrewards.R;

public class RoundedFadeImageView extends androidx.appcompat.widget.AppCompatImageView {
    public static final String TAG = "RoundedImageView";
    public static final float DEFAULT_RADIUS = 0f;
    /**
     * Indexed by the integer read from styled attribute 0, so the order must match that
     * attribute's values; for example, index 6 selects CENTER_CROP.
     */
    private static final ScaleType[] SCALE_TYPES = {ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START,
            ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
    };
    /**
     * Resource id last given to setImageResource; 0 means the image came from a drawable, bitmap
     * or URI instead.
     */
    private int mResource;
    /**
     * Current foreground drawable as returned by the RoundedDrawable factories;
     * updateDrawableAttrs configures this instance.
     */
    private Drawable mDrawable;
    private Drawable mBackgroundDrawable;
    private ScaleType mScaleType;
    private boolean mFadeBottom;
    private Context context;
    /**
     * Radius in pixels, pushed to both the foreground and the background drawable.
     */
    private float cornerRadius = DEFAULT_RADIUS;
    public RoundedFadeImageView(Context context) {
        super(context);
    }

    public RoundedFadeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFadeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);

        // A value of -1 means the attribute is absent, which falls back to FIT_CENTER.
        int index = a.getInt(0, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);
        }

        int viewBottomEdgeStrength;
        // Read as a pixel size, so 8dp on a density-2.0 screen gives 16; an absent attribute
        // returns -1 and leaves the radius at DEFAULT_RADIUS.
        if ((viewBottomEdgeStrength = a.getDimensionPixelSize(1, -1)) >= 0) {
            cornerRadius = viewBottomEdgeStrength;
        } else {
            cornerRadius = DEFAULT_RADIUS;
        }

        // Only the bottom edge's strength is overridden (see getBottomFadingEdgeStrength);
        // setEdgeLength controls the length.
        setHorizontalFadingEdgeEnabled(true);
        setVerticalFadingEdgeEnabled(true);

        // Images or backgrounds set from XML inside the superclass constructor were configured
        // before cornerRadius was read, so the attributes are applied again here, and the
        // background is wrapped.
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs(true);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setImageResource(int resId) {
        if (mResource != resId) {
            mResource = resId;
            // resolveResource loads the id and wraps the result, dropping mResource back to 0 if
            // loading fails.
            mDrawable = resolveResource();
            updateDrawableAttrs();
            // Calls the superclass directly so that the override below does not reset mResource to
            // 0.
            super.setImageDrawable(mDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // The superclass loads the URI; reading the drawable back through the override wraps it
        // and applies the radius and scale type.
        setImageDrawable(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing the id means a later setImageResource with the previously used id is not
        // skipped.
        mResource = 0;
        mDrawable = RoundedDrawable.fromDrawable(drawable);
        updateDrawableAttrs();
        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mResource = 0;
        mDrawable = RoundedDrawable.fromBitmap(bm);
        updateDrawableAttrs();
        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setBackground(Drawable background) {
        // Routed through setBackgroundDrawable so both entry points wrap and configure the
        // background.
        setBackgroundDrawable(background);
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        mBackgroundDrawable = background;
        updateBackgroundDrawableAttrs(true);
        super.setBackgroundDrawable(mBackgroundDrawable);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public void setCornerRadius(float radius) {
        // Exact float comparison; an equal value skips the update.
        if (cornerRadius == radius) {
            return;
        }

        cornerRadius = radius;
        updateDrawableAttrs();
        // false because the background was already wrapped when it was set.
        updateBackgroundDrawableAttrs(false);
    }

    /**
     * Sets the corner radius from a dimension resource.
     *
     * @param resId the resource identifier of the dimension used for the corner radius.
     */
    public void setCornerRadius(int resId) {
        // getDimension returns pixels as a float without rounding.
        setCornerRadius(getResources().getDimension(resId));
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    private Drawable resolveResource() {
        Resources rsrc = getResources();
        if (rsrc == null) {
            return null;
        }

        Drawable d = null;

        if (mResource != 0) {
            try {
                // On any failure, d stays null and the result of
                // RoundedDrawable.fromDrawable(null) is returned.
                d = rsrc.getDrawable(mResource);
            } catch (Exception e) {
                Log.w(TAG, "Unable to find resource: " + mResource, e);
                mResource = 0;
            }
        }

        return RoundedDrawable.fromDrawable(d);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mScaleType != scaleType) {
            mScaleType = scaleType;

            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // All types except MATRIX end up here, so the view stretches the drawable and
                    // the scaling is left to RoundedDrawable.
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            // The drawables must learn the new type, because the view itself now only reports
            // FIT_XY.
            updateDrawableAttrs();
            updateBackgroundDrawableAttrs(false);
            invalidate();
        }
    }

    private void updateDrawableAttrs() {
        updateAttrs(mDrawable);
    }

    private void updateBackgroundDrawableAttrs(boolean convert) {
        if (convert) {
            mBackgroundDrawable = RoundedDrawable.fromDrawable(mBackgroundDrawable);
        }

        updateAttrs(mBackgroundDrawable);
    }

    /**
     * Drawables that are neither RoundedDrawable nor LayerDrawable are left as they are.
     */
    private void updateAttrs(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        if (drawable instanceof RoundedDrawable) {

            ((RoundedDrawable) drawable)
                    .setScaleType(mScaleType)
                    .setCornerRadius(cornerRadius);
        } else if (drawable instanceof LayerDrawable) {
            // loop through layers and set drawable attrs
            LayerDrawable ld = ((LayerDrawable) drawable);
            for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
                updateAttrs(ld.getDrawable(i));
            }
        }
    }

    public void setEdgeLength(int length) {
        // The length is given in dp.
        setFadingEdgeLength(getPixels(length));
    }

    public void setFadeBottom(boolean fadeBottom) {
        mFadeBottom = fadeBottom;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Full strength while fading is on and none otherwise, whatever the scroll position.
        return mFadeBottom ? 1.0f : 0.0f;
    }

    private int getPixels(int dp) {
        Resources r = getResources();
        // For example, 20dp at density 1.5 gives 30px; the cast truncates any fraction.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Returning false leaves alpha for the framework to apply instead of this view drawing
        // with it.
        return false;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Reports overlapping content, so a partial alpha may be rendered through an offscreen
        // buffer.
        return true;
    }
}
