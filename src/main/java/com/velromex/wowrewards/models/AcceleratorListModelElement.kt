/*
 * One accelerator name with its points, read from the JSON key "acelerador_points".
 */
package com.velromex.wowrewards.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AcceleratorListModelElement(
    val acelerador: String? = null,

    @JsonProperty("acelerador_points")
    val aceleradorPoints: Long? = null
) {
    /**
     * Example: 50 points gives "+50 pts".
     */
    val formattedPoints: String
        get() = "+$aceleradorPoints pts"
}
