// Stand-in for play-services-maps' com.google.android.gms.maps.GoogleMap, the map inside a
// MapView. Nothing is drawn; the map keeps what the app puts on it (markers, circles) and where
// its camera is. A camera change takes effect at once and, as on a map, the camera listeners hear
// of it afterwards on the main thread: the start and its reason, the move, then the camera at rest.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    /** Before the app moves it, the camera looks at 0,0 from the farthest zoom (the whole world). */
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(0).build();
    private boolean cameraEventsDue;

    private OnMapClickListener mapClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker and circle. */
    public void clear() {
        markers.clear();
        circles.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Nothing is drawn, so there are no frames in between: the camera ends where it would. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** For tests, which can't touch the map: the user drags the camera to this place. */
    public void dragCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_GESTURE);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * For tests, which can't see the map: the markers on it now, oldest first (the app's own
     * Marker getters read each one).
     */
    public List<Marker> markers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    private void changeCamera(CameraUpdate update, int reason) {
        camera = update.applyTo(camera, view);
        // changes made before the listeners run are one movement: one start, one move, then one rest
        if (cameraEventsDue) return;
        cameraEventsDue = true;
        view.runOnMain(() -> {
            cameraEventsDue = false;
            if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
            if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** A tap on the map's view, at its centre. True when the app listens for map taps. */
    boolean tapAtTarget() {
        if (mapClickListener == null) return false;
        mapClickListener.onMapClick(camera.target);
        return true;
    }
}
