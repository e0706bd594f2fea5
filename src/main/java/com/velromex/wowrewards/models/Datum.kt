/*
 * One JSON attribute entry; unknown keys are ignored while reading.
 */
package com.velromex.wowrewards.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Datum(
    val attribute: String? = null
)
