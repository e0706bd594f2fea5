/*
 * Empty marker type for values posted on BaseViewModel.state to handlerState.
 */
package com.velromex.wowrewards.ui.baseui

open class BaseState
