// Stand-in for CameraX's androidx.camera.core.UseCase (camera-core, not served): what a bound
// camera is used for (Preview, ImageAnalysis).
package androidx.camera.core;

public abstract class UseCase {
    UseCase() {
    }
}
