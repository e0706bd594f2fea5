// Stand-in for the marketing-cloud push registration (no such service can be had here): the
// registration is kept on the device.
package com.velromex.wowrewards.notifications

import android.util.Log
import com.velromex.wowrewards.utils.preferences.PreferencesWrapper

/**
 * Marketing-push registration of this device. There is no marketing-cloud service in this build,
 * so the registration is kept on the device: the e-mail is stored as the device's contact key.
 */
object SalesforceManager {

    private const val TAG = "SalesforceManager"
    private const val KEY_CONTACT = "salesforce_contact_key"

    /**
     * Stores the e-mail as the contact key. A blank e-mail (no signed-in user) registers nothing
     * and keeps any earlier key.
     */
    fun registerDevice(email: String?) {
        if (email.isNullOrBlank()) return
        if (PreferencesWrapper.getString(KEY_CONTACT) == email) return
        PreferencesWrapper.putString(KEY_CONTACT, email)
        Log.i(TAG, "device registered for $email")
    }
}
