// Stand-in for the device's fused location provider (Play services), as a Robolectric shadow; see the class comment.
package standin.device;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Stand-in for Play services' fused location provider (LocationServices'
 * FusedLocationProviderClient), which needs the Play services app of a device: a Robolectric
 * shadow whose client answers getCurrentLocation with the device's position as the platform's
 * LocationManager knows it (GPS, else network; a test sets it with ShadowLocationManager's
 * simulateLocation), or null when there is none. Other members are not used by the app. Tests that
 * reach it name it in {@code @Config(shadows = StandInFusedLocation.class)}.
 */
@Implements(LocationServices.class)
public class StandInFusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (self, method, args) -> {
                    if (method.getName().equals("getCurrentLocation") || method.getName().equals("getLastLocation")) {
                        Location at = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (at == null) at = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        return Tasks.forResult(at);
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? self == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(self) : "StandInFusedLocation";
                    }
                    throw new UnsupportedOperationException("the fused location stand-in has no " + method.getName());
                });
    }
}
