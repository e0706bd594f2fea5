/*
 * Callback contract for receiving a CVV code, which may be null.
 */
package com.velromex.wowrewards.ui.main.home.checkout

interface CVVModalDelegate {
    fun onCVVCodeRetrieved(cvvCode: String?)
}
