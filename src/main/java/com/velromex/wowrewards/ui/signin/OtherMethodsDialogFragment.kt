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
import com.velromex.wowrewards.databinding.BottomSheetOtherMethodsBinding

/**
 * The other ways into the app: e-mail, phone or as a guest. Each choice dismisses the sheet, then
 * runs its callback; the handle only dismisses.
 */
class OtherMethodsDialogFragment(
    val onMailClick: () -> Unit,
    val onPhoneClick: () -> Unit,
    val onGuestClick: () -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetOtherMethodsBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "OtherMethodsDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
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
        _binding = BottomSheetOtherMethodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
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
        binding.btnShowDetail.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
