/*
 * Sends each assignment to cvv on to the delegate; the initial empty value is never sent.
 */
package com.velromex.wowrewards.ui.main.home.checkout

import kotlin.properties.Delegates

class CVVModalObserver(lisener: CVVModalDelegate) {
    var cvv : String by Delegates.observable ("") {
            _, _, new -> lisener.onCVVCodeRetrieved(new)
    }
}
