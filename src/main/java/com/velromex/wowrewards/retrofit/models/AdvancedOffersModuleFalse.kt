/*
 * Jackson model holding one boolean value; unknown JSON fields are ignored.
 */
package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdvancedOffersModuleFalse(val value: Boolean)
