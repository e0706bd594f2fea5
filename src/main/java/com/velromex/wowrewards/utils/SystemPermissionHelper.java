/*
 * Checks and requests, through AndroidX, the camera permission and a version-dependent image
 * permission for the activity it was created with. Each request carries its own request code, so
 * the activity's permission result can tell the two apart.
 */
package com.velromex.wowrewards.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions for taking a photo and for reading or saving images. Saving to shared storage
 * needs WRITE_EXTERNAL_STORAGE up to Android 12; from Android 13 reading images needs
 * READ_MEDIA_IMAGES instead.
 */
public class SystemPermissionHelper {
    /**
     * Request codes passed to requestPermissions; the result callback reports the same code back.
     */
    public static final int REQUEST_SAVE_IMAGE = 301;
    public static final int REQUEST_TAKE_PHOTO = 302;

    private final Activity m_activity;

    public SystemPermissionHelper(Activity activity) {
        m_activity = activity;
    }

    public boolean isSaveImagePermissionGranted() {
        return isGranted(saveImagePermission());
    }

    public boolean isCameraPermissionGranted() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public void requestPermissionsForSaveFileImage() {
        ActivityCompat.requestPermissions(m_activity, new String[]{saveImagePermission()}, REQUEST_SAVE_IMAGE);
    }

    public void requestPermissionsTakePhoto() {
        ActivityCompat.requestPermissions(m_activity, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(m_activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Picked by SDK level at each call. On API 32 it returns WRITE_EXTERNAL_STORAGE, and on API 33
     * or higher READ_MEDIA_IMAGES, so the check and the request always name the same permission.
     */
    private static String saveImagePermission() {
        return Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
