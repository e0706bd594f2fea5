package com.velromex.wowrewards.utils.CameraScanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the live picture of an android.hardware.Camera on a SurfaceView. The preview starts when
 * the surface is ready and restarts when it changes; tap-to-focus takes a rectangle in the camera's
 * -1000..1000 focus space.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    private final Camera mCamera;
    private final SurfaceHolder mHolder;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refreshCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopCamera();
    }

    /** Restarts the preview on the current surface, e.g. after a capture that found nothing. */
    public void refreshCamera() {
        if (mHolder.getSurface() == null) {
            // The surface is not there yet; surfaceCreated starts the preview.
            return;
        }
        stopCamera();
        startPreview(mHolder);
    }

    public void stopCamera() {
        try {
            mCamera.stopPreview();
        } catch (RuntimeException e) {
            // The preview was not running.
        }
    }

    /** Focuses on the given area, in the camera's -1000..1000 coordinates. */
    public void doTouchFocus(Rect focusRect) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(clamp(focusRect), 1000));
                parameters.setFocusAreas(areas);
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    parameters.setMeteringAreas(areas);
                }
            }
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            mCamera.setParameters(parameters);
            mCamera.autoFocus((success, camera) -> Log.d(TAG, "focus " + (success ? "done" : "failed")));
        } catch (RuntimeException e) {
            Log.w(TAG, "Unable to focus", e);
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Error starting camera preview", e);
        }
    }

    /** Focus areas must lie within -1000..1000, so a tap near the edge is pulled inside. */
    private static Rect clamp(Rect rect) {
        return new Rect(
                Math.max(-1000, Math.min(1000, rect.left)),
                Math.max(-1000, Math.min(1000, rect.top)),
                Math.max(-1000, Math.min(1000, rect.right)),
                Math.max(-1000, Math.min(1000, rect.bottom)));
    }
}
