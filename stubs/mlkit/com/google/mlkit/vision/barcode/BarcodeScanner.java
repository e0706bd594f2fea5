// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner (replaced here by a
// ZXing-based stand-in): finds barcodes in an InputImage.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {

    /** The barcodes found (an empty list when there are none); listeners run on the main thread. */
    Task<List<Barcode>> process(InputImage image);

    /** Releases the scanner; ZXing holds nothing to release. */
    default void close() {
    }
}
