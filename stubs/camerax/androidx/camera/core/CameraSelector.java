// Stand-in for CameraX's androidx.camera.core.CameraSelector (camera-core, not served): which
// camera to bind. The stand-in camera (StandInCamera) serves every selector.
package androidx.camera.core;

public final class CameraSelector {

    private static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
