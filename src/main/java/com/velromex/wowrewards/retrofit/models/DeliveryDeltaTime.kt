package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry delivery_delta_time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryDeltaTime(val value: Long)
