/*
 * Top-level config response: an error flag plus the parsed Result settings.
 */
package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WowConfig(
        val error:Boolean,
        val result:Result)
