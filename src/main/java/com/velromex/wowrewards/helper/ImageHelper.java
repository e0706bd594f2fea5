package com.velromex.wowrewards.helper;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the photos the user picks or takes.
 */
public class ImageHelper {

    /**
     * Scales the photo down to fit inside maxWidth x maxHeight, keeping its aspect ratio. A photo
     * that already fits is returned as it is. For example 1600x1200 with 800x800 gives 800x600.
     */
    public static Bitmap getPhoto(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
