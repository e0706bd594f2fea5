/*
 * Builds a checkout error report and converts it into JSON text, a nested Map, or loopj
 * RequestParams. A shared Jackson mapper does the serialization. encodeToMap parses that JSON
 * again with org.json and walks it through the toMap extension, which turns arrays into lists and
 * JSON nulls into Kotlin null.
 */
package com.velromex.wowrewards.ui.main.home.checkout

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.loopj.android.http.RequestParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared by every serialization here; fields without a JsonProperty keep their Kotlin names, and
 * null fields are dropped from the output.
 */
val mapper = jacksonObjectMapper().apply {
    setPropertyNamingStrategy(PropertyNamingStrategy.LOWER_CAMEL_CASE)
    setSerializationInclusion(JsonInclude.Include.NON_NULL)
}

/**
 * Recurses into nested objects. An array is first rekeyed by index, so [1,2] becomes
 * {"0":1,"1":2}, and is then converted with its values taken as a list.
 */
@Throws(JSONException::class)
fun JSONObject.toMap(): Map<String, *> = keys().asSequence().associateWith {
    when (val value = this[it]) {
        is JSONArray -> {
            // Index the array as an object so nested values are converted too
            val map = (0 until value.length()).associate { index ->
                Pair(index.toString(), value[index])
            }
            JSONObject(map).toMap().values.toList()
        }
        is JSONObject -> value.toMap()
        JSONObject.NULL -> null
        else -> value
    }
}

data class ErrorCheckoutModel(
    @get:com.fasterxml.jackson.annotation.JsonProperty("user_id")
    val userID: Int? = null,
    val email: String? = null,
    val telephone: String? = null,
    val uuid: String? = null,
    val error: String? = null,
    @get:com.fasterxml.jackson.annotation.JsonProperty("x_app_x")
    val xAppX: String? = null,
    val version: String? = null,
    val ip: String? = null,
    @get:com.fasterxml.jackson.annotation.JsonProperty("device_version")
    val deviceVersion: String? = null,
    @get:com.fasterxml.jackson.annotation.JsonProperty("device_id")
    val deviceID: String? = null,
    @get:com.fasterxml.jackson.annotation.JsonProperty("mac_address")
    val macAddress: String? = null
) {
    /**
     * Null fields are omitted, so a model with only email set yields {"email":"..."}.
     */
    fun toJson(): String = mapper.writeValueAsString(this)

    @Throws(JsonProcessingException::class, JSONException::class)
    fun encodeToMap(): Map<String, *>? = JSONObject(mapper.writeValueAsString(this)).toMap()

    /**
     * Uses the same snake_case keys as the JSON form, but passes every field to put, null or not.
     */
    fun encodeToParameters(): RequestParams = RequestParams().apply {
        put("user_id", userID)
        put("email", email)
        put("telephone", telephone)
        put("uuid", uuid)
        put("error", error)
        put("x_app_x", xAppX)
        put("version", version)
        put("ip", ip)
        put("device_version", deviceVersion)
        put("device_id", deviceID)
        put("mac_address", macAddress)
    }

    companion object {
        @Throws(JsonProcessingException::class)
        fun fromJson(json: String) = mapper.readValue<ErrorCheckoutModel>(json)
    }
}
