/*
 * Turns a bitmap into a drawable whose pixels come from a clamped BitmapShader on an anti-aliased,
 * filtered paint. Whenever the bounds or scale type change, updateShaderMatrix maps the bitmap
 * into the bounds, stores the covered area in mDrawableRect and sets the shader's matrix. draw()
 * then only fills that rectangle with rounded corners, and alpha and colour filter act on the same
 * paint.
 */
package com.velromex.wowrewards.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap with rounded corners through a BitmapShader. The bitmap is placed in the bounds by
 * the scale type, and the rounded rectangle is the part of the bounds the picture covers.
 */
public class RoundedDrawable extends Drawable {
    public static final String TAG = "RoundedDrawable";

    private final Paint mBitmapPaint;
    private final BitmapShader mBitmapShader;
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    /**
     * mBitmapRect is the bitmap in its own pixels, mBounds is the drawable's bounds as floats, and
     * mDrawableRect is the part of the bounds the mapped bitmap covers.
     */
    private final RectF mBitmapRect = new RectF();
    private final RectF mBounds = new RectF();
    private final RectF mDrawableRect = new RectF();
    private final Matrix mShaderMatrix = new Matrix();

    private float mCornerRadius = 0f;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;

    public RoundedDrawable(Bitmap bitmap) {
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
        mBitmapRect.set(0, 0, mBitmapWidth, mBitmapHeight);

        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint = new Paint();
        mBitmapPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setShader(mBitmapShader);
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        // A null bitmap is passed through as null instead of throwing.
        return bitmap != null ? new RoundedDrawable(bitmap) : null;
    }

    /**
     * Wraps a drawable: a picture becomes a RoundedDrawable, each layer of a LayerDrawable is
     * wrapped in place, and a plain colour (or anything that cannot be drawn to a bitmap) is
     * returned as it is.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable || drawable instanceof ColorDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
                // Recurses into each layer and replaces it in the same LayerDrawable, so the
                // caller gets back the object it passed in.
                ld.setDrawable(i, fromDrawable(ld.getDrawable(i)));
            }
            return ld;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmap != null ? new RoundedDrawable(bitmap) : drawable;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is reused without drawing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable reporting no size, such as -1, is drawn at 2 by 2 pixels; any larger
        // intrinsic size is kept.
        int width = Math.max(drawable.getIntrinsicWidth(), 2);
        int height = Math.max(drawable.getIntrinsicHeight(), 2);
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.w(TAG, "Failed to create bitmap from drawable", e);
            return null;
        }
    }

    public RoundedDrawable setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        // Null falls back to FIT_CENTER, and an unchanged type skips recomputing the matrix.
        if (scaleType == null) {
            scaleType = ScaleType.FIT_CENTER;
        }
        if (mScaleType != scaleType) {
            mScaleType = scaleType;
            updateShaderMatrix();
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mBounds.set(bounds);
        updateShaderMatrix();
    }

    private void updateShaderMatrix() {
        mShaderMatrix.reset();
        float boundsWidth = mBounds.width();
        float boundsHeight = mBounds.height();
        switch (mScaleType) {
            case CENTER:
                // No scaling, only centring rounded to whole pixels; a bitmap larger than the
                // bounds overflows and is cut by the intersection below.
                mShaderMatrix.setTranslate(
                        Math.round((boundsWidth - mBitmapWidth) * 0.5f) + mBounds.left,
                        Math.round((boundsHeight - mBitmapHeight) * 0.5f) + mBounds.top);
                break;
            case CENTER_CROP: {
                // The larger ratio fills both sides. A bitmap of 200 by 100 in bounds of 100 by
                // 100 gives scale max(0.5, 1) = 1 and dx = -50, so the picture spans -50 to 150
                // horizontally and its middle shows.
                float scale = Math.max(boundsWidth / mBitmapWidth, boundsHeight / mBitmapHeight);
                float dx = (boundsWidth - mBitmapWidth * scale) * 0.5f;
                float dy = (boundsHeight - mBitmapHeight * scale) * 0.5f;
                mShaderMatrix.setScale(scale, scale);
                mShaderMatrix.postTranslate(Math.round(dx) + mBounds.left, Math.round(dy) + mBounds.top);
                break;
            }
            case CENTER_INSIDE: {
                // Never enlarges: a 50 by 50 bitmap in 100 by 100 bounds keeps scale 1 and is
                // offset by 25 on each side, while a larger one shrinks by the smaller ratio.
                float scale = Math.min(1f, Math.min(boundsWidth / mBitmapWidth, boundsHeight / mBitmapHeight));
                float dx = (boundsWidth - mBitmapWidth * scale) * 0.5f;
                float dy = (boundsHeight - mBitmapHeight * scale) * 0.5f;
                mShaderMatrix.setScale(scale, scale);
                mShaderMatrix.postTranslate(Math.round(dx) + mBounds.left, Math.round(dy) + mBounds.top);
                break;
            }
            case FIT_XY:
                // FIT_XY stretches to the bounds and ignores the aspect ratio; START and END keep
                // the ratio and align to the top-left or the bottom-right.
                mShaderMatrix.setRectToRect(mBitmapRect, mBounds, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                mShaderMatrix.setRectToRect(mBitmapRect, mBounds, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                mShaderMatrix.setRectToRect(mBitmapRect, mBounds, Matrix.ScaleToFit.END);
                break;
            default:
                // FIT_CENTER, and MATRIX, which the view applies itself.
                mShaderMatrix.setRectToRect(mBitmapRect, mBounds, Matrix.ScaleToFit.CENTER);
                break;
        }
        // The rounded shape covers the picture where it lies inside the bounds.
        mShaderMatrix.mapRect(mDrawableRect, mBitmapRect);
        // intersect leaves the rectangle unchanged when there is no overlap, so it is cleared and
        // draw() paints nothing. In the CENTER_CROP example the result is 0 to 100.
        if (!mDrawableRect.intersect(mBounds)) {
            mDrawableRect.setEmpty();
        }
        // The shader maps canvas coordinates back into the bitmap through this matrix, so filling
        // the rectangle picks the right pixels.
        mBitmapShader.setLocalMatrix(mShaderMatrix);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mDrawableRect, mCornerRadius, mCornerRadius, mBitmapPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    @Override
    public int getAlpha() {
        return mBitmapPaint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        mBitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels even for an
        // opaque bitmap.
        return PixelFormat.TRANSLUCENT;
    }
}
