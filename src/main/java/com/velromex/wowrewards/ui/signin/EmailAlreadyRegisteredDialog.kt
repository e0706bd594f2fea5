package com.velromex.wowrewards.ui.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.databinding.EmailAlreadyRegisteredLayoutBinding

/**
 * Tells the user that the e-mail belongs to an account already. Continue dismisses and runs
 * onLogin (sign in with that e-mail); cancel dismisses and runs onCancel (stay on the form).
 */
class EmailAlreadyRegisteredDialog(
    val onLogin: (() -> Unit)? = null,
    val onCancel: () -> Unit = {}
) : DialogFragment() {

    private var _binding: EmailAlreadyRegisteredLayoutBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "EmailAlreadyRegisteredDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EmailAlreadyRegisteredLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (onLogin == null) {
            dismiss()
            return
        }
        binding.btnContinue.setOnClickListener {
            dismiss()
            onLogin.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            onCancel.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
