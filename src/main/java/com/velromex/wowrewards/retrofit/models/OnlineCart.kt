package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry online_cart; value 1 keeps the carts on the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnlineCart(val value: Int)
