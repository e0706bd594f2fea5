/*
 * Shows a success dialog after accounts are unified, with a single accept button that dismisses it
 * and then runs the optional finish callback. When that callback is null, the button only
 * dismisses the dialog.
 */
package com.velromex.wowrewards.ui.main.account.unify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.UnifyAccountSuccessLayoutBinding

class UnifyAccountSuccessDialog(val onFinish: (() -> Unit)? = null) : DialogFragment() {

    private var _binding: UnifyAccountSuccessLayoutBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "UnifyAccountSuccessDialog"
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UnifyAccountSuccessLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        binding.btnAccept.setOnClickListener {
            dismiss()
            onFinish?.invoke()
        }
    }
}
