/*
 * Base for view-binding fragments that turn their ViewModel's LiveData into UI work: each state
 * value goes to handlerState, and each non-null event goes to handlerEvent, which shows a dialog
 * or starts navigation. The binding exists from onCreateView to onDestroyView, and the observers
 * are registered in onViewCreated. The ViewModel holds a weak Context from onAttach until
 * onDetach. Subclasses supply the binding, the layout id and the ViewModel, and may override both
 * handlers.
 */
package com.velromex.wowrewards.ui.baseui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.ui.main.MainActivity
import com.velromex.wowrewards.utils.WowDialog
import com.velromex.wowrewards.widget.SingleFragmentActivity

import io.reactivex.disposables.CompositeDisposable

/**
 * Clase base para los fragment, contiene el mecanismo para manejar la navegacion usando
 * el patron flujo unidireccional
 *
 * Los metodos abstractos son implementados en los fragment hijos
 */

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Holds subscriptions owned by the fragment. It is disposed in onDetach, not onDestroyView, so
     * it outlives a recreated view.
     */
    val disposable by lazy { CompositeDisposable() }

    private var _binding: VB? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because _binding is null before
     * and after it.
     */
    val binding get() = _binding!!

    /**
     * Called on each onCreateView, so every recreated view gets a new binding.
     */
    abstract fun getViewBinding(): VB

    /**
     * Set in onViewCreated only when the host is an AppCompatActivity; on any other host, reading
     * it throws because it is uninitialized.
     */
    lateinit var baseActivity: AppCompatActivity

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected abstract fun getViewModel(): BaseViewModel

    open fun handlerState(state: BaseState) {}

    /**
     * Recibe los eventos emitidos por el ViewModel
     */
    open fun handlerEvent(event: BaseEvent) {
        // A plain BaseEvent, or a subclass not listed here, matches no branch and does nothing.
        when (event) {
            is BaseEvent.ShowMessage -> {
                // The dialog shows event.msg with one accept button that dismisses it.
                WowDialog.Builder(requireActivity())
                        .setMessage(event.msg)
                        .setOneButton(R.string.lbl_accept) { _, dialog -> dialog.dismiss() }
                        .buildAndShow()
            }
            is BaseEvent.NavigateToFragment -> {
                navigateToFragment(event.fragment, event.page)
            }
            is BaseEvent.OpenActivity -> {
                openActivity(event.cls, event.finishMode, event.bundle)
            }
            is BaseEvent.StartSingleFragmentActivity -> {
                startFragmentOnSingleActivity(event.fragmentCls, event.finishMode, event.bundle)
            }
            is BaseEvent.StartIntent -> {
                startIntent(event.intent)
            }
        }
    }

    /**
     * Lo que se encarga de reemplazar el fragmento en mainActivity
     */
    private fun navigateToFragment(fragment: Int, page: Consts.Page) {
        // Any host other than MainActivity ignores the request.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).onChangeFragment(fragment, page)
        }
    }

    /**
     * Abre una activity, opcionalmente con un bundle de parametros
     */
    fun openActivity(cls: Class<*>,
                     finishMode: FinishMode = FinishMode.NO_FINISH,
                     bundle: Bundle? = null) {
        val intent = Intent(requireActivity(), cls)
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        when (finishMode) {
            FinishMode.NO_FINISH -> {
                startActivity(intent)
            }
            FinishMode.FINISH_PREVIOUS_ACTIVITY -> {
                startActivity(intent)
                // finish() after startActivity closes the current host, so going back from the new
                // screen skips it.
                requireActivity().finish()
            }
            FinishMode.FINISH_ALL_PREVIOUS_ACTIVITIES -> {
                // CLEAR_TASK with NEW_TASK empties the task before the new activity starts. The
                // new activity becomes the only one, and the current host is removed without an
                // explicit finish().
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * Opens SingleFragmentActivity and names the fragment to show by its class's canonical name
     * under "fragment_tag". The finish modes work as in openActivity.
     */
    fun startFragmentOnSingleActivity(fragmentClass: Class<*>,
                                      finishMode: FinishMode = FinishMode.NO_FINISH,
                                      bundle: Bundle? = null) {
        // A bundle passed by the caller is reused, so the key is written into the caller's own
        // Bundle.
        val bundleFragment = bundle ?: Bundle()
        bundleFragment.putString("fragment_tag", fragmentClass.canonicalName)
        val intent = Intent(requireActivity(), SingleFragmentActivity::class.java)
        intent.putExtras(bundleFragment)
        when (finishMode) {
            FinishMode.NO_FINISH -> {
                startActivity(intent)
            }
            FinishMode.FINISH_PREVIOUS_ACTIVITY -> {
                startActivity(intent)
                requireActivity().finish()
            }
            FinishMode.FINISH_ALL_PREVIOUS_ACTIVITIES -> {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }

    private fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    open fun onBackPressed(): Boolean = true

    /**
     * Uses MainActivity's onBackPressed when that is the host and the host's own otherwise.
     * doBackPressed always calls the host directly.
     */
    fun backPressed() {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).onBackPressed()
        } else {
            requireActivity().onBackPressed()
        }
    }

    fun doBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check keeps the cast below from throwing on other hosts.
        if (activity is AppCompatActivity) {
            baseActivity = requireActivity() as AppCompatActivity
        }
        // Tying observers to viewLifecycleOwner stops delivery after onDestroyView, when binding
        // is null. LiveData hands its latest value to each new observer, so a recreated view gets
        // the last state again; an event is cleared once handled, so it is handled only once.
        getViewModel().state.observe(viewLifecycleOwner, Observer {
            handlerState(it)
        })
        getViewModel().event.observe(viewLifecycleOwner, Observer {
            // Clearing the event emits null, and so does a new observer before any event arrives;
            // this guard skips both.
            if (it == null) return@Observer
            // The event is cleared before handlerEvent runs, so an event the handler itself posts
            // to the ViewModel is not wiped out afterwards.
            getViewModel()._event.value = null
            handlerEvent(it)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Context is held weakly, so the ViewModel, which can outlive this fragment, does not
        // stop it from being collected.
        getViewModel().setWeakReferenceForContext(requireContext())
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the fragment's subscriptions and drops the ViewModel's Context reference.
        disposable.dispose()
        getViewModel().clearWeakReferenceForContext()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view hierarchy be collected while the fragment
        // instance stays alive.
        _binding = null
    }

}
