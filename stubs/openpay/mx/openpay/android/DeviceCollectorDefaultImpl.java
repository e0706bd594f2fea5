// Stand-in for Openpay's anti-fraud device collector mx.openpay.android.DeviceCollectorDefaultImpl
// (not served). The real one sends a device fingerprint to Openpay under a new session id; here
// no fingerprint leaves the device, only the new random session id is made and returned.
package mx.openpay.android;

import android.app.Activity;

import java.security.SecureRandom;

public class DeviceCollectorDefaultImpl {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    DeviceCollectorDefaultImpl() {
    }

    /** Starts a device session and returns its id (32 random hex digits). */
    public String setup(Activity activity) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        char[] id = new char[32];
        for (int i = 0; i < bytes.length; i++) {
            id[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            id[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(id);
    }
}
