/*
 * Jackson maps one ETA messages setting into this: a status, delivery and pick-up texts, and
 * delay-display flags.
 */
package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class EtaMessagesConfigValue(
        val status: Int,
        val delivery_text: String,
        val pick_up_text: String,
        val Show_delay_delivery: Boolean,
        val Show_delay_pick_up: Boolean
)
