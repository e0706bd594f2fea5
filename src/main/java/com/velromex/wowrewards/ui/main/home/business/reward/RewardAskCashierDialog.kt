/*
 * An informational dialog with one accept action that closes it and then notifies the caller
 * through onClose. Closing it by back press or an outside touch does not call onClose, since only
 * the button listener invokes it.
 */
package com.velromex.wowrewards.ui.main.home.business.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.RewardAskCashierLayoutBinding

/**
 * Tells the user to ask the cashier for this reward in the restaurant. Accept dismisses, then
 * runs onClose.
 */
class RewardAskCashierDialog(
    val onClose: () -> Unit = {}
) : DialogFragment() {

    private var _binding: RewardAskCashierLayoutBinding? = null
    // Throws if read outside the window from onCreateView to onDestroyView.
    private val binding get() = _binding!!

    companion object {
        const val TAG = "RewardAskCashierDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RewardAskCashierLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAccept.setOnClickListener {
            dismiss()
            onClose.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to views that no longer exist.
        _binding = null
    }
}
