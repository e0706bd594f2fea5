package com.velromex.wowrewards;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Fills a gap of Robolectric's legacy graphics (the native graphics don't load on every machine
 * the tests run on): Bitmap.createBitmap(source, x, y, width, height, matrix, filter) keeps no
 * pixels when the matrix is not the identity, e.g. a picture turned a quarter as CameraActivity
 * turns the camera's picture. Here the new bitmap gets the source's pixels drawn through the
 * matrix, as on a device (nearest pixel). Everything else stays Robolectric's legacy Bitmap.
 * Tests that read the pixels of such a picture name it in {@code @Config(shadows = ...)}.
 */
@Implements(Bitmap.class)
public class LegacyBitmapMatrixShadow extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        Bitmap made = ShadowLegacyBitmap.createBitmap(source, x, y, width, height, matrix, filter);
        if (matrix == null || matrix.isIdentity()) return made;
        int[] from = new int[width * height];
        source.getPixels(from, 0, width, x, y, width, height);
        // the matrix moves the picture; the new bitmap starts at the corner of where it lands
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        Matrix back = new Matrix();
        matrix.invert(back);
        int w = made.getWidth(), h = made.getHeight();
        int[] to = new int[w * h];
        float[] p = new float[2];
        for (int dy = 0; dy < h; dy++) {
            for (int dx = 0; dx < w; dx++) {
                p[0] = bounds.left + dx + 0.5f;
                p[1] = bounds.top + dy + 0.5f;
                back.mapPoints(p);
                int sx = (int) Math.floor(p[0]), sy = (int) Math.floor(p[1]);
                if (sx >= 0 && sy >= 0 && sx < width && sy < height) to[dy * w + dx] = from[sy * width + sx];
            }
        }
        return Bitmap.createBitmap(to, w, h, made.getConfig() != null ? made.getConfig() : Bitmap.Config.ARGB_8888);
    }
}
