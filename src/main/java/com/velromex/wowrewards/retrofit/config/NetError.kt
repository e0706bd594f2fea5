/*
 * Exception with a message and a settable integer code that defaults to zero.
 */
package com.velromex.wowrewards.retrofit.config

class NetError(var errorMessage: String) : Exception(errorMessage) {
    var errorCode: Int = 0

}
