// Stand-in for Openpay's Android SDK entry point mx.openpay.android.Openpay (not served). The app
// tokenises cards itself (PaymentHelper against OPENPAY_API); from the SDK it takes only the
// device collector's session id.
package mx.openpay.android;

public class Openpay {

    /** The merchant's id and public key and the mode pick Openpay's servers; none is reached here. */
    public Openpay(String merchantId, String apiKey, boolean productionMode) {
    }

    public DeviceCollectorDefaultImpl getDeviceCollectorDefaultImpl() {
        return new DeviceCollectorDefaultImpl();
    }
}
