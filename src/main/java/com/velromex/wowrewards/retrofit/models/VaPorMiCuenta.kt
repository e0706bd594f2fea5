package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry va_por_mi_cuenta (donation settings).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VaPorMiCuenta(val value: String)
