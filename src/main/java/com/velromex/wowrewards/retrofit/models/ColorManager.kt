package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry color_manager; value is a JSON array, as text, of ColorManagerValue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ColorManager(val value: String)
