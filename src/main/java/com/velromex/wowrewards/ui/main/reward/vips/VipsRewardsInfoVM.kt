/*
 * Holds no state; it only gives the fragment its BaseViewModel instance.
 */
package com.velromex.wowrewards.ui.main.reward.vips

import com.velromex.wowrewards.ui.baseui.BaseViewModel

class VipsRewardsInfoVM : BaseViewModel() {
}
