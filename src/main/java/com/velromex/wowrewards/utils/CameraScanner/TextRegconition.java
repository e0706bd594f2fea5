/*
 * Stand-in for on-device text recognition (OCR) of a camera picture. No OCR library is imported by
 * the app and none that runs here is served, so the card number is read from the code printed on
 * the loyalty card instead: the picture is decoded with ZXing (com.google.zxing:core) as any
 * barcode or QR code, upright and turned a quarter, and its text is handed on. A picture without a
 * readable code fails with a message.
 */
package com.velromex.wowrewards.utils.CameraScanner;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class TextRegconition {
    /** Larger pictures are scaled down to this longest side before decoding. */
    private static final int MAX_SIDE = 1600;

    public interface TextRegconitionListener {
        void onSuccess(String text);

        void onFailed(String error);
    }

    public static void runTextRecognition(Bitmap bitmap, TextRegconitionListener listener) {
        Bitmap image = scaleDown(bitmap);
        String text = decode(image);
        if (text == null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            text = decode(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
        }
        if (text == null || text.isEmpty()) {
            listener.onFailed("No se pudo leer el número de la tarjeta. Intenta de nuevo.");
        } else {
            listener.onSuccess(text);
        }
    }

    private static String decode(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
