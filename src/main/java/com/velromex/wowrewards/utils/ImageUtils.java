package com.velromex.wowrewards.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.velromex.wowrewards.R;

/**
 * Map marker icons: the customer's address, the restaurant and the driver. Each drawable is drawn
 * into a bitmap, so vector and shape drawables work as well as pictures.
 */
public class ImageUtils {
    /** Size of a marker whose drawable has no size of its own. */
    private static final int MARKER_SIZE_DP = 40;

    public static BitmapDescriptor getHomeMarker(Context context) {
        return marker(context, R.drawable.ic_loc_home);
    }

    public static BitmapDescriptor getRestaurantMarker(Context context) {
        return marker(context, R.drawable.ic_eta_alsea_store);
    }

    public static BitmapDescriptor getDriverMarker(Context context) {
        return marker(context, R.drawable.ic_eta_alsea_driver_delivery);
    }

    private static BitmapDescriptor marker(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int fallback = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_SIZE_DP,
                context.getResources().getDisplayMetrics()));
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
