// Stand-in for CameraX's androidx.camera.core.Camera (camera-core, not served): a camera bound to
// a lifecycle by ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
