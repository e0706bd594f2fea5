/*
 * Presents a bottom sheet asking the user to confirm unifying accounts, styled with a custom theme
 * and opened fully expanded. onCreateDialog installs a show listener that forces the expansion and
 * sets the resize keyboard mode. onStart adds a request for the keyboard to be visible. Accept and
 * cancel each dismiss the sheet first and then run their callbacks, and with no accept callback
 * the sheet closes as soon as its view is made.
 */
package com.velromex.wowrewards.ui.main.account.unify

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.BottomSheetConfirmUnifyAccountsBinding

class ConfirmUnifyAccountsFragment(
    val accept: (() -> Unit)? = null,
    val cancel: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetConfirmUnifyAccountsBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "ConfirmUnifyAccountsFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog builds the dialog, or the theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog exists, adding the always-visible keyboard state to the resize mode
        // set at creation.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Expands the sheet to the full screen height when shown
        d.setOnShowListener { dialog ->
            val dialog = dialog as BottomSheetDialog
            // The sheet container is found by the Material library's id and throws if absent; the
            // show listener runs after the content is attached.
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View)
            // The peek height becomes the full display height in pixels, so even the collapsed
            // state is screen-tall; the state is then set to expanded explicitly.
            bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        d.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetConfirmUnifyAccountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        // With no accept action there is nothing to confirm, so the sheet closes immediately.
        if (accept == null) {
            dismiss()
            return
        }
        binding.btnAccept.setOnClickListener {
            // Dismissing before the callback means the sheet is already closing when the caller
            // reacts.
            dismiss()
            accept.invoke()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
            cancel.invoke()
        }
    }
}
