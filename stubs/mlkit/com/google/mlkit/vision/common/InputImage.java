// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (vision-common; the app's ML Kit
// is replaced here by a ZXing-based stand-in): an image to analyse. fromMediaImage copies the
// luminance (plane 0) of a YUV_420_888 android.media.Image, which is all barcode decoding needs.
package com.google.mlkit.vision.common;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class InputImage {

    private final int width;
    private final int height;
    private final byte[] luminance;

    private InputImage(int width, int height, byte[] luminance) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
    }

    /**
     * @param rotationDegrees clockwise rotation that makes the image upright: 0, 90, 180 or 270
     *                        (checked, then not needed: QR decoding reads any orientation)
     * @throws IllegalArgumentException for an image that is not YUV_420_888 or a bad rotation
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees > 270) {
            throw new IllegalArgumentException("rotation must be 0, 90, 180 or 270: " + rotationDegrees);
        }
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("only YUV_420_888 images are supported, not format "
                    + image.getFormat());
        }
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return new InputImage(width, height, luminance);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Stand-in only: the 8-bit luminance, row after row, width x height bytes. */
    public byte[] getLuminancePlane() {
        return luminance;
    }
}
