package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry google_login_enabled; value 1 shows Google sign-in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GoogleLoginEnabled(val value: Int)
