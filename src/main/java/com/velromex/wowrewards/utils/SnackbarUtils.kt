/*
 * Shows a long-duration Snackbar on the given container view, tinted with a colour resource chosen
 * by message kind, with white text.
 */
package com.velromex.wowrewards.utils

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.velromex.wowrewards.R

/** Messages shown in a Snackbar at the bottom of a screen: red for errors, green for success. */
object SnackbarUtils {

    /**
     * Lines the message may use before it is cut off.
     */
    private const val MAX_LINES = 4

    fun error(context: Context, container: View, msg: String) {
        show(context, container, msg, R.color.danger)
    }

    fun success(context: Context, container: View, msg: String) {
        show(context, container, msg, R.color.sucess)
    }

    private fun show(context: Context, container: View, msg: String, color: Int) {
        val snackbar = Snackbar.make(container, msg, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(ContextCompat.getColor(context, color))
        snackbar.setTextColor(ContextCompat.getColor(context, R.color.white))
        // Looked up by the Material library's text id; if that view is not found, nothing is
        // changed and the default line limit stays.
        snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
            ?.maxLines = MAX_LINES
        snackbar.show()
    }
}
