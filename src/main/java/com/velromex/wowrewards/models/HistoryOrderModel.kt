/*
 * One order history record read from JSON with snake_case keys for order ID and timestamps. All
 * fields are nullable, and unknown keys are ignored.
 */
package com.velromex.wowrewards.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HistoryOrderModel(
    val id: Int? = null,

    @JsonProperty("order_id")
    val orderID: Int? = null,

    val type: Int? = null,
    val data: List<Datum>? = null,

    @JsonProperty("created_at")
    val createdAt: String? = null,

    @JsonProperty("updated_at")
    val updatedAt: String? = null
)
