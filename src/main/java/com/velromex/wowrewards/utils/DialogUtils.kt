/*
 * Builds and shows modal alert dialogs from view-binding layouts. The direct builders return early
 * if the activity is finishing or destroyed, then create a Dialog with the Material light alert
 * theme. They fill the title, body and button labels and pass each click to a caller callback
 * along with the binding's root view and the dialog, then set up the window and show it. None of
 * the button listeners wired here dismisses the dialog, so outside showSimpleMessage and the
 * cancel action of showDeleteCarDialog, callbacks must dismiss it themselves.
 */
package com.velromex.wowrewards.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.annotation.StringRes
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.DialogOptionsProductsBinding
import com.velromex.wowrewards.databinding.ViewAlertDialog1Binding
import com.velromex.wowrewards.databinding.ViewAlertDialog2Binding

object DialogUtils {

    fun interface OnConfirmClicked {
        fun onConfirm(view: View, dialog: Dialog)
    }

    fun interface OnCancelClicked {
        fun onCancel(view: View, dialog: Dialog)
    }

    /**
     * Despite the method name, this is called with no arguments after showSimpleMessage has
     * already dismissed the dialog.
     */
    fun interface OnClose {
        fun onConfirm()
    }

    fun showSimpleMessage(
        activity: Activity,
        @StringRes message: Int,
        onConfirm: OnClose? = null
    ) {
        // Resolves the string resource and delegates, so both overloads behave the same.
        showSimpleMessage(activity, activity.getString(message), onConfirm)
    }

    fun showSimpleMessage(activity: Activity, message: String, onConfirm: OnClose? = null) {
        // Shows only a body and the default accept label; the dialog is dismissed before onConfirm
        // runs, and a null onConfirm just closes it.
        showOneButtonDialog(activity, message = message, onConfirm = { _, dialog ->
            dialog.dismiss()
            onConfirm?.onConfirm()
        })
    }

    fun showTwoButtonDialog(
        activity: Activity,
        title: String? = null,
        message: String? = null,
        titleNegativeButton: String? = null,
        titlePositiveButton: String? = null,
        onCancel: OnCancelClicked,
        onConfirm: OnConfirmClicked
    ) {

        // Returns without showing anything and without calling either callback, so the caller gets
        // no sign the dialog was skipped.
        if (activity.isFinishing || activity.isDestroyed)
            return

        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
        val dialogBinding = ViewAlertDialog1Binding.inflate(LayoutInflater.from(activity), null, false)

        // Only null hides the title; an empty string still leaves an empty, visible TextView.
        if (title != null)
            dialogBinding.tvTitle.run {
                visibility = View.VISIBLE
                text = title
            }
        else
            dialogBinding.tvTitle.visibility = View.GONE

        if (message != null)
            dialogBinding.tvBody.run {
                visibility = View.VISIBLE
                text = message
            }
        else
            dialogBinding.tvBody.visibility = View.GONE

        // Null labels fall back to lbl_cancel and lbl_accept, so titlePositiveButton = null shows
        // the lbl_accept string.
        dialogBinding.cancelButton.text = titleNegativeButton ?: activity.getString(R.string.lbl_cancel)
        dialogBinding.confirmButton.text = titlePositiveButton ?: activity.getString(R.string.lbl_accept)

        // Neither listener dismisses, so a callback that does not call dialog.dismiss() leaves the
        // dialog open.
        dialogBinding.cancelButton.setOnClickListener {
            onCancel.onCancel(dialogBinding.root, dialog)
        }
        dialogBinding.confirmButton.setOnClickListener {
            onConfirm.onConfirm(dialogBinding.root, dialog)
        }

        dialog.run {
            // Must run before setContentView, because Android rejects window feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            // A transparent window background leaves the inflated layout's own background as the
            // only one drawn, instead of the theme's.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun showOneButtonDialog(
        activity: Activity,
        title: String? = null,
        message: String? = null,
        titleButton: String? = null,
        onConfirm: OnConfirmClicked
    ) {

        if (activity.isFinishing || activity.isDestroyed)
            return

        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
        val dialogBinding = ViewAlertDialog2Binding.inflate(LayoutInflater.from(activity), null, false)

        if (title != null)
            dialogBinding.tvTitle.run {
                visibility = View.VISIBLE
                text = title
            }
        else
            dialogBinding.tvTitle.visibility = View.GONE

        if (message != null)
            dialogBinding.tvBody.run {
                visibility = View.VISIBLE
                text = message
            }
        else
            dialogBinding.tvBody.visibility = View.GONE

        // Same null rules as the two-button dialog; the single button falls back to lbl_accept.
        dialogBinding.acceptButton.text = titleButton ?: activity.getString(R.string.lbl_accept)
        dialogBinding.acceptButton.setOnClickListener {
            onConfirm.onConfirm(dialogBinding.root, dialog)
        }

        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun showDeleteCarDialog(
        activity: Activity,
        title: String,
        message: String,
        onConfirm: OnConfirmClicked
    ) {
        // Goes through WowDialog.Builder instead of the binding path above; the cancel action
        // dismisses itself, while accept leaves dismissing to onConfirm.
        WowDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setOneButton(R.string.lbl_cancel) { _, dialog ->
                dialog.dismiss()
            }
            .setTwoButton(R.string.lbl_accept) { view, dialog ->
                onConfirm.onConfirm(view, dialog)
            }
            .buildAndShow()
    }

    fun showOptionsProductsCarDialog(
        activity: Activity,
        title: String,
        onConfirm: OnConfirmClicked
    ) {
 
        if (activity.isFinishing || activity.isDestroyed)
            return

        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
        val dialogBinding = DialogOptionsProductsBinding.inflate(LayoutInflater.from(activity), null, false)
        dialogBinding.acceptButton.setOnClickListener {
            onConfirm.onConfirm(dialogBinding.root, dialog)
        }
        // The title argument is shown in tvBody and tvTitle is hidden, so only one block of text
        // appears.
        dialogBinding.tvBody.text = title
        dialogBinding.tvTitle.visibility = View.GONE


        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }

    }

    fun showAddProduct(
        activity: Activity,
        title: String,
        body: String, onConfirm: OnConfirmClicked
    ) {

        if (activity.isFinishing || activity.isDestroyed)
            return

        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
        val dialogBinding = DialogOptionsProductsBinding.inflate(LayoutInflater.from(activity), null, false)
        dialogBinding.acceptButton.setOnClickListener {
            onConfirm.onConfirm(dialogBinding.root, dialog)
        }
        // Same layout as showOptionsProductsCarDialog, but here tvTitle is made visible with title
        // and tvBody holds body.
        dialogBinding.run {
           tvTitle.run {
               visibility = View.VISIBLE
               text = title }
            tvBody.text  = body

        }


        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }
}
