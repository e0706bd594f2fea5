// Stand-in for play-services-maps' com.google.android.gms.maps.MapView, the view a Google map is
// drawn in. The real map needs the device's Play services and can't draw here, so this is a plain
// container in a solid placeholder colour that holds a GoogleMap (markers, circles, camera) and
// hands it to getMapAsync callers on the main thread once onCreate has been called.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    /** The placeholder's colour: a pale land green, where the map would be drawn. */
    private static final int PLACEHOLDER_COLOR = 0xFFDDE8D0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    /** The map exists from here on; callbacks that asked for it before now get it. */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
    }

    /** Nothing is drawn, so there is nothing to start. */
    public void onStart() {
    }

    /** Nothing is drawn, so there is nothing to start. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is nothing to stop. */
    public void onPause() {
    }

    /** Nothing is drawn, so there is nothing to stop. */
    public void onStop() {
    }

    /** Nothing is drawn, so there is nothing to release. */
    public void onDestroy() {
    }

    /** Nothing is drawn, so there is no memory to give back. */
    public void onLowMemory() {
    }

    /** Nothing is drawn, so there is no low-power drawing to switch to. */
    public void onEnterAmbient(Bundle ambientDetails) {
    }

    /** The callback gets this view's map on the main thread: posted, once the view is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    /** A tap on the view is a tap on the map at its centre: the point under the camera's target. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        return map.tapAtTarget() || handled;
    }

    private void deliver(OnMapReadyCallback callback) {
        main.post(() -> callback.onMapReady(map));
    }

    /** Posts work for the map on the main thread, as the map's own events come there. */
    void runOnMain(Runnable r) {
        main.post(r);
    }
}
