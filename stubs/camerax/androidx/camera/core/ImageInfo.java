// Stand-in for CameraX's androidx.camera.core.ImageInfo (camera-core, not served): a frame's
// metadata; the app reads the rotation.
package androidx.camera.core;

public interface ImageInfo {
    /** Clockwise rotation that makes the frame upright. */
    int getRotationDegrees();
}
