package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry security_recaptcha_signup; value 1 turns reCAPTCHA on for sign-up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SecurityRecaptchaSignup(val value: Int)
