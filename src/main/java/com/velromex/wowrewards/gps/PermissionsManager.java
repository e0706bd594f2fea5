package com.velromex.wowrewards.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the runtime permissions the app uses. Requests are answered in the
 * activity's onRequestPermissionsResult with the matching request code.
 */
public class PermissionsManager {

    public static final int REQUEST_LOCATION_PERMISSIONS_CODE = 1001;
    public static final int REQUEST_CALL_PHONE_PERMISSION_CODE = 1002;
    public static final int REQUEST_CAMERA_PERMISSION_CODE = 1003;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * True when both the fine and the coarse location permissions are granted.
     */
    public static boolean areLocationPermissionsGranted(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestLocationPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS_CODE);
    }

    public static boolean isCallPhonePermissionGranted(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.CALL_PHONE);
    }

    public static void requestCallPhonePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                REQUEST_CALL_PHONE_PERMISSION_CODE);
    }

    public static boolean isCameraPermissionGranted(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION_CODE);
    }

    /**
     * True when a result came back and every permission in it was granted. An empty result
     * (a cancelled request) counts as not granted.
     */
    public static boolean isGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
