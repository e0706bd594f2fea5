package com.velromex.wowrewards.ui.signin

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.BottomSheetSignUpTermsBinding

/**
 * Shown to a new user once the profile is saved. The terms and privacy links run onTerms and
 * onPrivacy and leave the sheet open; continue (accepting) dismisses and runs onAccept. The user
 * is already registered here, so the sheet can't be cancelled and its handle does nothing.
 */
class TermsAndConditionsDialogFragment(
    val onTerms: () -> Unit,
    val onPrivacy: () -> Unit,
    val onAccept: () -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetSignUpTermsBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "TermsAndConditionsDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        isCancelable = false
    }

    /**
     * The sheet view only exists once the dialog is shown, so height and state are set in the show
     * listener. A peek height equal to the screen height makes the sheet open at full size.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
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
