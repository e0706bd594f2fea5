/*
 * Defines the one-shot commands a BaseViewModel posts for its fragment. BaseFragment.handlerEvent
 * matches each subclass and shows a dialog or starts navigation, and finishMode defaults to
 * keeping the calling activity open.
 */
package com.velromex.wowrewards.ui.baseui

import android.content.Intent
import android.os.Bundle

import com.velromex.wowrewards.constants.Consts

open class BaseEvent {

    /**
     * handlerEvent puts only msg in the dialog, and title is not read there.
     */
    class ShowMessage(var title: String? = "", var msg: String) : BaseEvent()

    class NavigateToFragment(val fragment: Int, val page: Consts.Page) : BaseEvent()

    class OpenActivity(val cls: Class<*>,
                       val bundle: Bundle? = null,
                       val finishMode: FinishMode = FinishMode.NO_FINISH) : BaseEvent()

    class StartSingleFragmentActivity(val fragmentCls: Class<*>,
                                      val bundle: Bundle? = null,
                                      val finishMode: FinishMode = FinishMode.NO_FINISH) : BaseEvent()

    class StartIntent(val intent: Intent) : BaseEvent()

}
