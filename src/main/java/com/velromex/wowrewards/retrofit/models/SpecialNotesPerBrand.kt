package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry special_notes_per_brand.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SpecialNotesPerBrand(val value: String)
