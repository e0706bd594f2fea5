/*
 * Shared ViewModel base that turns message and navigation requests into BaseEvent values on a
 * LiveData. BaseFragment observes that LiveData and clears it after handling each event. Screen
 * states go out on the separate state LiveData. The class also holds a weak Context set by the
 * fragment and a disposable container disposed in onCleared.
 */
package com.velromex.wowrewards.ui.baseui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velromex.wowrewards.App
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.retrofit.ApiServiceImpl

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

open class BaseViewModel: ViewModel() {

    /**
     * Set by BaseFragment.onAttach. Until then the lateinit property is uninitialized, and
     * clearWeakReferenceForContext would throw.
     */
    lateinit var weakContext: WeakReference<Context>

    var disposable = CompositeDisposable()
    var service: ApiServiceImpl = ApiServiceImpl

    /**
     * The underscore fields are the writable side, and state and event expose the same objects
     * read-only. BaseFragment writes _event directly to clear it.
     */
    var _state = MutableLiveData<BaseState>()
    var state: LiveData<BaseState> = _state

    /**
     * Events are posted with setValue, so these methods must run on the main thread. While no view
     * observes, only the latest event is kept.
     */
    var _event = MutableLiveData<BaseEvent>()
    var event: LiveData<BaseEvent> = _event

    fun setWeakReferenceForContext(context: Context) {
        weakContext = WeakReference(context)
    }

    fun clearWeakReferenceForContext() {
        weakContext.clear()
    }

    fun sendMessageToView(msg: String, title: String = "") {
        _event.value = BaseEvent.ShowMessage(title, msg)
    }

    /**
     * -1 means no resource here. A null or -1 title gives an empty title, and msg -1 gives an
     * empty message; for example, sendMessageToView(someRes) yields title "" and the resolved text
     * of someRes.
     */
    fun sendMessageToView(msg: Int, title: Int? = -1) {
        var msgText  = ""
        val titleText = if (title != null && title != -1) {
            App.context().getString(title)
        } else  ""
        if(msg != -1){
            msgText =  App.context().getString(msg)
        }
        _event.value = BaseEvent.ShowMessage(titleText, msgText)
    }

    fun navigateToFragment(fragment: Int, page : Consts.Page) {
        _event.value = BaseEvent.NavigateToFragment(fragment, page)
    }

    fun startActivity(cls: Class<*>, finishMode: FinishMode = FinishMode.NO_FINISH, bundle: Bundle? = null) {
        // bundle and finishMode are passed in the order OpenActivity declares them.
        _event.value = BaseEvent.OpenActivity(cls, bundle, finishMode)
    }

    fun startSingleFragmentActivity(fragmentCls: Class<*>, finishMode: FinishMode = FinishMode.NO_FINISH,
                                    params : Bundle? = null) {
        _event.value = BaseEvent.StartSingleFragmentActivity(fragmentCls, params, finishMode)
    }

    fun startIntent(intent: Intent) {
        _event.value = BaseEvent.StartIntent(intent)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
        disposable.clear()
    }

}
