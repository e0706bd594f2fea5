// Stand-in for CameraX's androidx.camera.core.SurfaceOrientedMeteringPointFactory (camera-core,
// not served): turns a point on a surface of the given width and height into a MeteringPoint.
package androidx.camera.core;

public class SurfaceOrientedMeteringPointFactory {

    /** Side of the metered area, as a fraction of the picture. */
    private static final float DEFAULT_POINT_SIZE = 0.15f;

    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height, DEFAULT_POINT_SIZE);
    }
}
