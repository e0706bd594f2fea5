package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry facebook_login; value "1" shows Facebook sign-in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FacebookLogin(val value: String)
