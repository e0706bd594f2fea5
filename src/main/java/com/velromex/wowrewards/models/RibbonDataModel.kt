package com.velromex.wowrewards.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.module.kotlin.readValue

/**
 * Ribbon label of a business or product: {"text", "color" ("#RRGGBB"), "enabled", "shape"}.
 * Every field may be missing; unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RibbonDataModel(
    val text: String? = null,
    val color: String? = null,
    val enabled: Boolean? = null,
    val shape: RibbonShape? = null
) {
    companion object {
        // Malformed JSON throws, like the other models read with the shared mapper.
        fun fromJson(json: String): RibbonDataModel = mapper.readValue(json)
    }
}
