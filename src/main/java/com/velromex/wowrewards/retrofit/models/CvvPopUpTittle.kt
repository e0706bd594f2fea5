package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry cvv_pop_up_tittle (key spelled as the server sends it).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CvvPopUpTittle(val value: String)
