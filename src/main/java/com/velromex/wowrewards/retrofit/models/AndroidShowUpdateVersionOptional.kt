package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry android_show_update_version_optional; value 1 offers optional updates.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidShowUpdateVersionOptional(val value: Int)
