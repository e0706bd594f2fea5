package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry android_min_app_version, a "major.minor.patch" version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidMinAppVersion(val value: String)
