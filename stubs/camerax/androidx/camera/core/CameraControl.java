// Stand-in for CameraX's androidx.camera.core.CameraControl (camera-core, not served): focus and
// metering requests to a bound camera.
package androidx.camera.core;

public interface CameraControl {
    void startFocusAndMetering(FocusMeteringAction action);
}
