// Part of the ML Kit barcode stand-in: the scanner, which hands decoding to ZXing (served,
// com.google.zxing:core). It finds every QR code in the image's luminance; other formats are not
// decoded by this stand-in. Decoding runs on the calling thread (the camera analyzer's) and the
// returned Task is complete.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

final class ZxingBarcodeScanner implements BarcodeScanner {

    private final BarcodeScannerOptions options;

    ZxingBarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        try {
            return Tasks.forResult(decode(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private List<Barcode> decode(InputImage image) {
        if (!options.wants(Barcode.FORMAT_QR_CODE)) {
            return Collections.emptyList();
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminancePlane(),
                image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result[] results;
        try {
            results = new QRCodeMultiReader().decodeMultiple(bitmap, hints);
        } catch (ReaderException e) {
            return Collections.emptyList(); // no QR code in the picture
        }
        List<Barcode> barcodes = new ArrayList<>(results.length);
        for (Result result : results) {
            barcodes.add(new Barcode(result.getText()));
        }
        return barcodes;
    }
}
