// Stand-in for CameraX's androidx.camera.core.Preview (camera-core, not served): the preview use
// case and the surface it would draw on (a PreviewView's). The stand-in camera draws no preview.
package androidx.camera.core;

public final class Preview extends UseCase {

    /** Where the preview would be drawn; PreviewView.getSurfaceProvider() gives one. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
