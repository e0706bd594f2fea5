package com.velromex.wowrewards.ui.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.AddressAutomaticLayoutBinding

/**
 * Asks the user to check an address that was filled in automatically before the order is placed.
 * Verify dismisses and runs onEdit (back to the address on checkout); confirm dismisses and runs
 * onConfirm (place the order).
 */
class AddressAutomaticDialog(
    val onEdit: (() -> Unit)? = null,
    val onConfirm: () -> Unit = {}
) : DialogFragment() {

    private var _binding: AddressAutomaticLayoutBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "AddressAutomaticDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AddressAutomaticLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (onEdit == null) {
            dismiss()
            return
        }
        binding.btnVerify.setOnClickListener {
            dismiss()
            onEdit.invoke()
        }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onConfirm.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
