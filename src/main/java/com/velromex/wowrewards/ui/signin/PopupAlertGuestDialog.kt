/*
 * Shows a guest alert as a DialogFragment that the user can also close by tapping outside it. Its
 * continue button closes the dialog and then runs the callback given to the constructor. Without a
 * callback, the dialog closes as soon as its view is created.
 */
package com.velromex.wowrewards.ui.signin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.PopupAlertGuestLayoutBinding

class PopupAlertGuestDialog(
    val onContinue: (() -> Unit)? = null,
) : DialogFragment() {

    private var _binding : PopupAlertGuestLayoutBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "PopupAlertGuestDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PopupAlertGuestLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView(){
        if (onContinue == null) {
            // With no callback, the continue button would have nothing to run, so the dialog
            // closes right after its view appears.
            dismiss()
            return
        }
        binding.btnContinue.setOnClickListener {
            // Dismissing first closes the dialog before the callback runs.
            dismiss()
            onContinue.invoke()
        }
    }
}
