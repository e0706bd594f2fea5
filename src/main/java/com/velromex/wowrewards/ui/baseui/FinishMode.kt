/*
 * Tells openActivity and startFragmentOnSingleActivity what to do with the current activity.
 */
package com.velromex.wowrewards.ui.baseui

enum class FinishMode {
    NO_FINISH,
    FINISH_PREVIOUS_ACTIVITY,
    FINISH_ALL_PREVIOUS_ACTIVITIES
}
