// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScannerOptions (replaced here by a
// ZXing-based stand-in): the barcode formats a scanner looks for.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {

    /** Barcode.FORMAT_* bits; 0 = every format the scanner knows. */
    private final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    boolean wants(int format) {
        return formats == 0 || (formats & format) != 0;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int all = format;
            for (int more : moreFormats) {
                all |= more;
            }
            this.formats = all;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
