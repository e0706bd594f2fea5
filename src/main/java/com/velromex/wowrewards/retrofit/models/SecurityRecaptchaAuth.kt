package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry security_recaptcha_auth; value 1 turns reCAPTCHA on for sign-in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SecurityRecaptchaAuth(val value: Int)
