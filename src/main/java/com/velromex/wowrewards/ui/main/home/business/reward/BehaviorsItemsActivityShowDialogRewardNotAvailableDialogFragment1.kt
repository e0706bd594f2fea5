package com.velromex.wowrewards.ui.main.home.business.reward

/**
 * No-op action for dialogs that need a callback.
 */
internal object BehaviorsItemsActivityShowDialogRewardNotAvailableDialogFragment1 :
    () -> Unit {
    override fun invoke() {}
}
