// Part of the CameraX stand-in (camera-core, not served): the camera itself. There is no camera
// device here; the camera "sees" the image file named by the system property
// "standin.camera.image" (PNG/JPEG/BMP/GIF, read with the JVM's javax.imageio). While the camera
// is open (its lifecycle owner started, see ProcessCameraProvider) it checks every 100 ms and,
// whenever an ImageAnalysis has an analyzer and no frame in flight, hands it a new frame of that
// picture (YUV_420_888, rotation 0) on the analyzer's executor. The next frame follows only
// after the analyzer closed the previous ImageProxy (STRATEGY_KEEP_ONLY_LATEST). No property, or
// no readable file, means no frames.
package androidx.camera.core;

import android.util.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class StandInCamera implements Camera {

    /** System property naming the image file the camera sees. */
    public static final String IMAGE_PROPERTY = "standin.camera.image";

    private static final String TAG = "StandInCamera";
    private static final long FRAME_INTERVAL_MS = 100;

    private final List<UseCase> useCases;
    private final CameraControl cameraControl = action -> {
        // a still picture is always in focus: nothing to do
    };
    private ScheduledExecutorService ticker;

    // last picture read, kept while the file stays the same
    private String picturePath;
    private long pictureModified;
    private long pictureLength;
    private int pictureWidth;
    private int pictureHeight;
    private byte[] pictureLuminance;

    public StandInCamera(List<UseCase> useCases) {
        this.useCases = new ArrayList<>(useCases);
    }

    @Override
    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /** Starts delivering frames (the lifecycle owner started). */
    public synchronized void open() {
        if (ticker != null) {
            return;
        }
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "standin-camera");
            thread.setDaemon(true);
            return thread;
        });
        executor.scheduleWithFixedDelay(this::tick, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        ticker = executor;
    }

    /** Stops delivering frames (owner stopped, or unbound). A frame in flight may still finish. */
    public synchronized void close() {
        if (ticker != null) {
            ticker.shutdownNow();
            ticker = null;
        }
    }

    private void tick() {
        try {
            for (UseCase useCase : useCases) {
                if (useCase instanceof ImageAnalysis) {
                    deliverFrame((ImageAnalysis) useCase);
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "frame delivery failed", e);
        }
    }

    private void deliverFrame(ImageAnalysis analysis) {
        final ImageAnalysis.Analyzer analyzer = analysis.analyzer();
        java.util.concurrent.Executor executor = analysis.executor();
        if (analyzer == null || executor == null || analysis.frameInFlight) {
            return;
        }
        final StandInImageProxy frame = capture(() -> analysis.frameInFlight = false);
        if (frame == null) {
            return;
        }
        synchronized (this) {
            if (ticker == null) {
                return; // closed meanwhile
            }
            analysis.frameInFlight = true;
        }
        try {
            executor.execute(() -> analyzer.analyze(frame));
        } catch (RejectedExecutionException e) {
            analysis.frameInFlight = false;
        }
    }

    private StandInImageProxy capture(Runnable onClose) {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        synchronized (this) {
            if (!path.equals(picturePath) || file.lastModified() != pictureModified
                    || file.length() != pictureLength) {
                if (!readPicture(file)) {
                    return null;
                }
                picturePath = path;
                pictureModified = file.lastModified();
                pictureLength = file.length();
            }
            return new StandInImageProxy(pictureWidth, pictureHeight, pictureLuminance, 0, onClose);
        }
    }

    /** Reads the picture into 8-bit luminance (Y = 0.299 R + 0.587 G + 0.114 B). */
    private boolean readPicture(File file) {
        BufferedImage picture;
        try {
            picture = ImageIO.read(file);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + file, e);
            return false;
        }
        if (picture == null) {
            Log.e(TAG, "not an image format the JVM reads: " + file);
            return false;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] luminance = new byte[width * height];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            picture.getRGB(0, y, width, 1, row, 0, width);
            for (int x = 0; x < width; x++) {
                int argb = row[x];
                int r = (argb >> 16) & 0xff;
                int g = (argb >> 8) & 0xff;
                int b = argb & 0xff;
                luminance[y * width + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
        }
        pictureWidth = width;
        pictureHeight = height;
        pictureLuminance = luminance;
        return true;
    }
}
