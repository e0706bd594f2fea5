// Part of the CameraX stand-in (camera-core, not served): one frame of StandInCamera as an
// ImageProxy. Its android.media.Image is YUV_420_888: plane 0 holds the picture's luminance
// (pixel stride 1, row stride = width), planes 1 and 2 a neutral chroma (128) at half size.
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.Arrays;

final class StandInImageProxy implements ImageProxy {

    private final FrameImage image;
    private final int rotationDegrees;
    private final Runnable onClose;
    private boolean closed;

    StandInImageProxy(int width, int height, byte[] luminance, int rotationDegrees, Runnable onClose) {
        this.image = new FrameImage(width, height, luminance);
        this.rotationDegrees = rotationDegrees;
        this.onClose = onClose;
    }

    @Override
    public Image getImage() {
        return image;
    }

    @Override
    public ImageInfo getImageInfo() {
        return () -> rotationDegrees;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        image.close();
        onClose.run();
    }

    private static final class FrameImage extends Image {
        private final int width;
        private final int height;
        /**
         * Taken from System.nanoTime when the frame object is built, not from a camera sensor.
         */
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;

        FrameImage(int width, int height, byte[] luminance) {
            this.width = width;
            this.height = height;
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            byte[] chroma = new byte[chromaWidth * chromaHeight];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[]{
                    new FramePlane(luminance, width),
                    new FramePlane(chroma, chromaWidth),
                    new FramePlane(chroma, chromaWidth)
            };
            mIsImageValid = true;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            throwISEIfImageIsInvalid();
            return planes.clone();
        }

        @Override
        public void close() {
            mIsImageValid = false;
        }
    }

    private static final class FramePlane extends Image.Plane {
        private final byte[] data;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        /**
         * Each call wraps the shared array afresh at position 0 and never checks for a closed
         * image, while a camera plane returns one direct buffer and throws IllegalStateException
         * after close.
         */
        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data).asReadOnlyBuffer();
        }
    }
}
