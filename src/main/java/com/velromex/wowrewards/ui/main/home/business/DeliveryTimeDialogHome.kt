/*
 * A simplified dialog that reuses the delivery-time layout but offers only a switch to ASAP.
 * "Later" starts selected and locked, so the only possible change is choosing ASAP. Continue
 * always closes the dialog and calls the change callback only in that case.
 */
package com.velromex.wowrewards.ui.main.home.business

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.DeliveryTimeLayoutBinding

class DeliveryTimeDialogHome(
    private val change: (() -> Unit)? = null
) : DialogFragment() {
    private var _binding: DeliveryTimeLayoutBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DeliveryTimeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Without a callback there is nothing to report, so the dialog closes at once.
        if (change == null) {
            dismiss()
            return
        }
        binding.apply {
            // The later option is preselected but disabled, so the user can still select ASAP but
            // can't reselect later.
            optionLater.isChecked = true
            optionLater.isEnabled = false
            // The dialog is dismissed before change runs. Continuing with later still selected
            // just closes the dialog.
            btnContinue.setOnClickListener {
                dismiss()
                if(optionAsap.isChecked){
                    change()
                }
            }
            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "DeliveryTimeDialog"
    }
}
