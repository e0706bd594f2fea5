// Stand-in for ML Kit's com.google.mlkit.vision.barcode.Barcode (the app's ML Kit barcode
// scanning is replaced here by a ZXing-based stand-in): one barcode found in an image.
package com.google.mlkit.vision.barcode;

public class Barcode {

    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The barcode's content as text. */
    public String getRawValue() {
        return rawValue;
    }
}
