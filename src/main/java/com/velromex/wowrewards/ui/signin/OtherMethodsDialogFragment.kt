/*
 * A full-height sheet built on FullHeightBottomSheetDialogFragment. onCreateView inflates the
 * binding, onViewCreated hands off to initView, which gives each button one listener, and
 * onDestroyView releases the binding. Every listener dismisses first, so each callback runs while
 * the sheet is already closing.
 */
package com.velromex.wowrewards.ui.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velromex.wowrewards.databinding.BottomSheetOtherMethodsBinding

/**
 * The other ways into the app: e-mail, phone or as a guest. Each choice dismisses the sheet, then
 * runs its callback; the handle only dismisses.
 */
class OtherMethodsDialogFragment(
    val onMailClick: (() -> Unit)? = null,
    val onPhoneClick: () -> Unit = {},
    val onGuestClick: () -> Unit = {}
) : FullHeightBottomSheetDialogFragment() {

    private var _binding: BottomSheetOtherMethodsBinding? = null
    // Throws if read outside the view's lifetime, between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    companion object {
        const val TAG = "OtherMethodsDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetOtherMethodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A null onMailClick closes the sheet before any listener is set, so the phone and guest
        // callbacks can't be reached either.
        if (onMailClick == null) {
            dismiss()
            return
        }
        binding.btnEmailLogin.setOnClickListener {
            dismiss()
            onMailClick.invoke()
        }
        binding.btnPhoneLogin.setOnClickListener {
            dismiss()
            onPhoneClick.invoke()
        }
        binding.btnGuest.setOnClickListener {
            dismiss()
            onGuestClick.invoke()
        }
        // Closes without a callback, so the caller is not told the sheet was left.
        binding.btnShowDetail.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
