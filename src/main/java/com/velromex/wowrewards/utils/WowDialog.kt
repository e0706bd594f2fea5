/*
 * Builds a custom alert dialog with an optional title, an optional message and up to three
 * buttons, laid out in a row or a column. The nested builder creates one WowDialog up front and
 * writes labels, click callbacks and orientation straight into its private fields. build() then
 * copies that state into an inflated layout binding and sets the binding as the dialog's content.
 * Any text view or button whose text is blank is hidden, so build() must run before the dialog is
 * shown for any of this to appear.
 */
package com.velromex.wowrewards.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.velromex.wowrewards.databinding.LayoutCustomDialogBinding

class WowDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    /**
     * Gets the binding's root view and the dialog itself. Nothing in this file dismisses the
     * dialog after a click, so the callback must call dismiss itself if needed.
     */
    fun interface OnClick {
        fun onClick(view: View, dialog: Dialog)
    }

    /**
     * An empty default makes the matching view hidden at build time, because visibility is tied to
     * isNotBlank.
     */
    private var title: String = ""
    private var message: String = ""
    private var oneButtonLabel: String = ""
    private var twoButtonLabel: String = ""
    private var threeButtonLabel: String = ""
    /**
     * A null callback makes build clear that button's listener.
     */
    private var onClickOneButton: OnClick? = null
    private var onClickTwoButton: OnClick? = null
    private var onClickThreeButton: OnClick? = null
    private var isVertical: Boolean = false
    /**
     * Inflated without a parent on first access, which normally happens in build. Calling build
     * again reuses the same views.
     */
    private val binding: LayoutCustomDialogBinding by lazy { LayoutCustomDialogBinding.inflate(LayoutInflater.from(activity)) }

    /**
     * Runs at construction, so the no-title feature is requested before build calls
     * setContentView. Requesting it after content is set would be too late.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    class Builder(val activity: Activity) {


        /**
         * Created once per builder. Every setter mutates this instance, and build returns it each
         * time.
         */
        private val wowDialog = WowDialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert)

        fun setTitle(title: String) = apply { wowDialog.title = title }

        /**
         * The resource is resolved through activity.getString at the moment this is called, not at
         * build time.
         */
        fun setTitle(titleRes: Int) = apply { wowDialog.title = activity.getString(titleRes) }

        fun setMessage(message: String) = apply { wowDialog.message = message }

        fun setMessage(messageRes: Int) = apply { wowDialog.message = activity.getString(messageRes) }

        fun setTitleOneButton(title: String) = apply { wowDialog.oneButtonLabel = title }

        fun setTitleOneButton(titleRes: Int) = apply { wowDialog.oneButtonLabel = activity.getString(titleRes) }

        fun setTitleTwoButton(title: String) = apply { wowDialog.twoButtonLabel = title }

        fun setTitleTwoButton(titleRes: Int) = apply { wowDialog.twoButtonLabel = activity.getString(titleRes) }

        fun setTitleThreeButton(title: String) = apply { wowDialog.threeButtonLabel = title }

        fun setTitleThreeButton(titleRes: Int) = apply { wowDialog.threeButtonLabel = activity.getString(titleRes) }

        fun setOnClickOneButton(onClick: OnClick) = apply { wowDialog.onClickOneButton = onClick }

        fun setOnClickTwoButton(onClick: OnClick) = apply { wowDialog.onClickTwoButton = onClick }

        fun setOnClickThreeButton(onClick: OnClick) = apply { wowDialog.onClickThreeButton = onClick }

        /**
         * Has the same effect as calling setTitleOneButton and then setOnClickOneButton.
         */
        fun setOneButton(title: String, onClick: OnClick) = apply {
            wowDialog.oneButtonLabel = title
            wowDialog.onClickOneButton = onClick
        }

        fun setOneButton(titleRes: Int, onClick: OnClick) = apply {
            wowDialog.oneButtonLabel = activity.getString(titleRes)
            wowDialog.onClickOneButton = onClick
        }

        fun setTwoButton(title: String, onClick: OnClick) = apply {
            wowDialog.twoButtonLabel = title
            wowDialog.onClickTwoButton = onClick
        }

        fun setTwoButton(titleRes: Int, onClick: OnClick) = apply {
            wowDialog.twoButtonLabel = activity.getString(titleRes)
            wowDialog.onClickTwoButton = onClick
        }

        fun setThreeButton(title: String, onClick: OnClick) = apply {
            wowDialog.threeButtonLabel = title
            wowDialog.onClickThreeButton = onClick
        }

        fun setThreeButton(titleRes: Int, onClick: OnClick) = apply {
            wowDialog.threeButtonLabel = activity.getString(titleRes)
            wowDialog.onClickThreeButton = onClick
        }

        /**
         * Applied to the dialog at once rather than stored for build.
         */
        fun setCancelable(isCancelable: Boolean) = apply { wowDialog.setCancelable(isCancelable) }

        /**
         * Nothing resets this to false, so once called the builder stays vertical.
         */
        fun setVerticalButtonsOrientation() = apply { wowDialog.isVertical = true }

        fun build(): WowDialog {
            val binding = wowDialog.binding
            binding.containerButtons.orientation = if (wowDialog.isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            if (wowDialog.isVertical) {
                // In a vertical layout, each visible button spans the full width and stacks under
                // the previous one.
                binding.oneButton.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.oneButton.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.twoButton.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.twoButton.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.threeButton.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.threeButton.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // Zero width lets the layout weights share the row between the buttons
                binding.oneButton.layoutParams.width = 0
                binding.oneButton.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.twoButton.layoutParams.width = 0
                binding.twoButton.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.threeButton.layoutParams.width = 0
                binding.threeButton.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // isNotBlank hides whitespace-only text as well: a title of "  " is hidden but still
            // assigned.
            binding.tvTitle.isVisible = wowDialog.title.isNotBlank()
            binding.tvTitle.text = wowDialog.title
            binding.tvBody.isVisible = wowDialog.message.isNotBlank()
            binding.tvBody.text = wowDialog.message
            // A callback set with a blank label stays attached to a hidden button.
            binding.oneButton.isVisible = wowDialog.oneButtonLabel.isNotBlank()
            binding.oneButton.text = wowDialog.oneButtonLabel
            binding.twoButton.isVisible = wowDialog.twoButtonLabel.isNotBlank()
            binding.twoButton.text = wowDialog.twoButtonLabel
            binding.threeButton.isVisible = wowDialog.threeButtonLabel.isNotBlank()
            binding.threeButton.text = wowDialog.threeButtonLabel
            // setOnClickListener returns Unit, not null, so the elvis branch runs only when no
            // callback was set. Clearing with null removes a listener left over from an earlier
            // build.
            wowDialog.onClickOneButton?.let { click ->  binding.oneButton.setOnClickListener { click.onClick(binding.root,wowDialog) } }
                ?: binding.oneButton.setOnClickListener(null)
            wowDialog.onClickTwoButton?.let { click ->
                binding.twoButton.setOnClickListener {
                    click.onClick(
                        binding.root,
                        wowDialog
                    )
                }
            } ?: binding.twoButton.setOnClickListener(null)
            wowDialog.onClickThreeButton?.let { click ->
                binding.threeButton.setOnClickListener {
                    click.onClick(
                        binding.root,
                        wowDialog
                    )
                }
            } ?: binding.threeButton.setOnClickListener(null)
            // Runs last, after every view in the binding has been configured.
            wowDialog.setContentView(binding.root)
            return wowDialog
        }

        /**
         * Shows the dialog without calling build, so the content appears only if build already ran
         * on this builder.
         */
        fun show() = wowDialog.show()

        /**
         * Returns the same instance the builder holds, so later setter calls still change it.
         */
        fun buildAndShow(): WowDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
