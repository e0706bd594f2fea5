/*
 * Collects user, cart and device details for a failed checkout and passes them to OrderHelper's
 * checkout error log when the view model is built with a non-null error text. The init block calls
 * getErrorData, which pulls the user from AppInfo and the cart's uuid, then fills the network and
 * device fields through getMobileIPAddress, getMac and the Settings.Secure Android ID. Nothing is
 * logged when errorText is null.
 */
package com.velromex.wowrewards.ui.main.home.checkout

import android.content.Context.WIFI_SERVICE
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.format.Formatter
import com.velromex.wowrewards.App
import com.velromex.wowrewards.helper.OrderHelper
import com.velromex.wowrewards.models.CartActive
import com.velromex.wowrewards.utils.AppInfo
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

class ErrorCheckoutViewModel(
    val cart: CartActive,
    val errorText: String?
) {
    /**
     * Runs during construction, so each instance records at most one log entry; cart and errorText
     * are already set because they are constructor properties.
     */
    init {
        if (errorText != null) {
            OrderHelper.getInstance().setCheckoutErrorLog(getErrorData())
        }
    }

    fun getMobileIPAddress(): String? {
        try {
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            // Returns the first non-loopback address in the order the system lists interfaces and
            // addresses, which may be IPv4 or IPv6.
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        return addr.hostAddress
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Fall back to the Wi-Fi address when the interfaces can't be listed
            val wm = App.context().applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

            return Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
        }
        // Reached only when there are no interfaces or every address is loopback.
        return ""
    }

    fun getMac(): String {
        val wm = App.context().applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

        return wm.connectionInfo.macAddress.uppercase()
    }

    fun getErrorData(): ErrorCheckoutModel{
        val user = AppInfo.getInstance().user()
        // Arguments are positional, so their order must match ErrorCheckoutModel's constructor
        // parameters.
        return ErrorCheckoutModel(
            user.id,
            user.email(),
            user.phoneNumber(),
            cart.uuid(),
            errorText,
            "android",
            "23.12.01",
            getMobileIPAddress(),
            Build.VERSION.SDK_INT.toString(),
            Settings.Secure.getString(App.context().contentResolver, android.provider.Settings.Secure.ANDROID_ID),
            getMac()
        )
    }
}
