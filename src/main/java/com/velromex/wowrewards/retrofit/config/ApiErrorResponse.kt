/*
 * Turns a failed Retrofit response into an exception. It keeps the HTTP code and the raw error
 * body, and tries to read a message from that body as BaseApiErrorResponse. The exception's own
 * message is always the fixed generic text. The parsed message is kept separately in errorMessage.
 */
package com.velromex.wowrewards.retrofit.config

import android.util.Log
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import retrofit2.Response

class ApiErrorResponse(response: Response<*>) :
    Exception("Ocurrió un error inesperado, inténtalo nuevamente mas tarde.") {

    var errorMessage: String? = null

    private var errors: List<String>? = null
    var errorCode = -1
    var errorBody: String = ""

    var isValidApiError: Boolean = true

    init {
        errorCode = response.code()

        // The body can be read only once, so its text is stored here. A missing body becomes
        // "Empty Error", which fails to parse and sets isValidApiError to false.
        errorBody = response.errorBody()?.string() ?: "Empty Error"

        try {
            val baseApiErrorResponse = jacksonObjectMapper().readValue(errorBody, BaseApiErrorResponse::class.java)
            errorMessage = baseApiErrorResponse.result

            if (errors != null && errors!!.isNotEmpty()) {
                isValidApiError = true
                errorMessage = errors!!.first()
            }
        } catch (e: Exception) {
            // Attaching the Jackson failure as the cause keeps the parse error available while
            // this exception still carries the HTTP code.
            this.initCause(e)
            isValidApiError = false
            Log.e("ErrorBodyParser", "${response.errorBody()}")
        }

    }

}
