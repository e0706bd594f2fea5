package com.velromex.wowrewards.ui.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velromex.wowrewards.databinding.BottomSheetSignUpTermsBinding

/**
 * Shown to a new user once the profile is saved. The terms and privacy links run onTerms and
 * onPrivacy and leave the sheet open; continue (accepting) dismisses and runs onAccept. The user
 * is already registered here, so the sheet can't be cancelled and its handle does nothing.
 */
class TermsAndConditionsDialogFragment(
    val onTerms: () -> Unit = {},
    val onPrivacy: () -> Unit = {},
    val onAccept: (() -> Unit)? = null
) : FullHeightBottomSheetDialogFragment() {

    private var _binding: BottomSheetSignUpTermsBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "TermsAndConditionsDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetSignUpTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (onAccept == null) {
            dismiss()
            return
        }
        binding.termsAndCondition.setOnClickListener {
            onTerms.invoke()
        }
        binding.privacy.setOnClickListener {
            onPrivacy.invoke()
        }
        binding.btnContinue.setOnClickListener {
            dismiss()
            onAccept.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
