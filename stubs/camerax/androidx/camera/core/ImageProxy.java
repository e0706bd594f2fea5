// Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core, not served): one camera
// frame handed to an ImageAnalysis.Analyzer; closing it releases the camera for the next frame.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {

    /** The frame as an android.media.Image (YUV_420_888). */
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
