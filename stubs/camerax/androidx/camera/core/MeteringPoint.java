// Stand-in for CameraX's androidx.camera.core.MeteringPoint (camera-core, not served): a point of
// the camera picture, in coordinates normalised to 0..1, with the size of the area around it.
package androidx.camera.core;

public class MeteringPoint {

    private final float x;
    private final float y;
    private final float size;

    MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
