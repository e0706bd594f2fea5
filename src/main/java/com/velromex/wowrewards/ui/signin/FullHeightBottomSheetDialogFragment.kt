/*
 * Base for full-height bottom sheets: onCreate applies the app's sheet theme, and the dialog from
 * onCreateDialog expands its sheet frame to the whole screen height when it is shown.
 */
package com.velromex.wowrewards.ui.signin

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velromex.wowrewards.R

/**
 * A bottom sheet of the sign-in screens: the app's sheet theme, opened at full size.
 */
abstract class FullHeightBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs on every show, so the sheet reopens expanded each time.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // A peek height of the full screen height, e.g. 2340 on a 2340-pixel-tall display,
            // makes even the collapsed state cover the screen.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
