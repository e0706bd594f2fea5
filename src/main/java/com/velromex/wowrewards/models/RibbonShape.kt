package com.velromex.wowrewards.models

/**
 * Ribbon background shapes; the names are the values the server sends in "shape".
 */
enum class RibbonShape {
    capsule_shape,
    rectangle_round
}
