/*
 * Jackson target for error bodies: an error flag and a result message.
 */
package com.velromex.wowrewards.retrofit.config

open class BaseApiErrorResponse : Exception() {
    var error : Boolean = true
    var result : String = ""
}
