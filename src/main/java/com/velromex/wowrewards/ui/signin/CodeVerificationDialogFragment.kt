/*
 * Shows a bottom sheet where the user types a four-digit code sent to an email address, with one
 * single-character field per digit, and submits it through UserManager for either account merging
 * or email sign-in. The setup runs in order: onCreateView creates the binding, onViewCreated hands
 * off to initView, and initView wires the listeners, shows a sent-code snackbar and starts a
 * resend countdown. The countdown keeps the remaining seconds in the resend button's tag, and a
 * tag of 0 is what lets the resend button act. The timer is cancelled in onDestroyView, and the
 * success callback runs only after the server accepts the code.
 */
package com.velromex.wowrewards.ui.signin

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.BottomSheetConfirmCodeBinding
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.manager.UserManager
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.getEmailLocked

import java.util.Timer
import java.util.TimerTask

/**
 * The isUnify flag chooses between merge validation and email auth in verifyCode, and isResend
 * only chooses the snackbar text; a null resendCode makes the sheet close as soon as its view is
 * set up.
 */
class CodeVerificationDialogFragment(
    val email: String = "",
    val resendCode: (() -> Unit)? = null,
    val success: () -> Unit = {},
    val isUnify: Boolean = false,
    val isResend: Boolean = false
) : BottomSheetDialogFragment() {

    // Assigned in onCreateView; every other method reads it, so none may run before the view
    // exists.
    private lateinit var binding: BottomSheetConfirmCodeBinding
    // Built from the four fields on each verifyCode call, then sent by the request methods and
    // logged on an auth failure.
    private var code: String? = null
    // Holds the countdown timer so that it can be cancelled; startTimer replaces it and
    // onDestroyView clears it.
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because it must be in place before onCreateDialog builds the
        // dialog with that theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the sheet is shown, when the sheet's container view exists and can be looked
        // up.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Using the full screen height as the peek height, together with the expanded state,
            // makes the sheet open at full height rather than in a partly collapsed position.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = BottomSheetConfirmCodeBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(savedInstanceState)
    }

    private fun initView(savedInstanceState: Bundle?) {
        // Without a resend callback the sheet closes and no listeners, snackbar or timer are set
        // up.
        if (resendCode == null) {
            dismiss()
            return
        }
        binding.apply {
            // Starts at 0, but startTimer sets it to 59 at the end of initView, so resend stays
            // inactive until the countdown reaches 0 again.
            btnResend.tag = 0
            emailLocked.text = email.getEmailLocked()
            btnShowDetail.setOnClickListener {
                dismiss()
            }
            btnResend.setOnClickListener {
                // While the countdown runs the tag is above 0, so a click during that time does
                // nothing.
                if (btnResend.tag == 0) {
                    // The sheet is dismissed before the callback runs, so the caller is
                    // responsible for showing a new sheet for the resent code.
                    dismiss()
                    resendCode()
                }
            }
            btnContinue.setOnClickListener {
                verifyCode()
            }
            // The snackbar is shown only on first creation, not after a state restore, and the 500
            // ms delay lets the sheet appear before it.
            if (savedInstanceState == null) {
                containerSnackbar.postDelayed(
                    {
                        SnackbarUtils.success(
                            requireContext(), containerSnackbar,
                            if (isResend)
                                getString(R.string.code_resent_successfully)
                            else
                                getString(R.string.code_sent_successfully)
                        )
                    }, 500
                )
            }
        }
        edtTextWatch()
        startTimer()
    }

    private fun edtTextWatch() {
        binding.apply {
            editTextC1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence, start: Int,
                    before: Int, count: Int
                ) {
                }

                // Typing one character moves focus forward; the first field has no field to move
                // back to.
                override fun afterTextChanged(editable: Editable) {
                    if (editable.length == 1) {
                        editTextC2.requestFocus()
                    }
                    resetIndicateCode()
                }
            })

            editTextC2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence, start: Int,
                    before: Int, count: Int
                ) {

                }

                // If the field is emptied, focus moves back; if a character is typed, focus moves
                // forward, so deleting digits walks focus toward the first field.
                override fun afterTextChanged(editable: Editable) {
                    if (editable.isEmpty()) {
                        editTextC1.requestFocus()
                    } else {
                        editTextC3.requestFocus()
                    }
                    resetIndicateCode()
                }
            })

            editTextC3.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence, start: Int,
                    before: Int, count: Int
                ) {

                }

                override fun afterTextChanged(editable: Editable) {
                    if (editable.isEmpty()) {
                        editTextC2.requestFocus()
                    } else {
                        editTextC4.requestFocus()
                    }
                    resetIndicateCode()
                }
            })


            editTextC4.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence, start: Int,
                    before: Int, count: Int
                ) {
                }

                // Only the last field decides whether Continue is enabled. For example, with
                // fields "1", "", "3", "4" Continue is enabled, and verifyCode then rejects the
                // three-character code.
                override fun afterTextChanged(editable: Editable) {
                    if (editable.isEmpty()) {
                        editTextC3.requestFocus()
                        btnContinue.isEnabled = false
                    } else {
                        editTextC4.clearFocus()
                        btnContinue.isEnabled = true
                    }
                    // Each watcher clears the red error styling, so the error state disappears as
                    // soon as the user edits any digit.
                    resetIndicateCode()
                }
            })

            // Pressing Done on the keyboard submits the code directly, even when the Continue
            // button is disabled.
            editTextC4.setOnEditorActionListener { textView, action, _ ->
                if (action == EditorInfo.IME_ACTION_DONE) {
                    editTextC4.clearFocus()
                    verifyCode()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    // Marks all four fields and the Continue button red, and shows the server's message or a local
    // message in the snackbar.
    private fun indicateErrorCode(errorMessage: String) {
        //indicar el usuario que es un codigo invalido
        binding.apply {
            editTextC1.setBackgroundResource(R.drawable.background_code_error)
            editTextC2.setBackgroundResource(R.drawable.background_code_error)
            editTextC3.setBackgroundResource(R.drawable.background_code_error)
            editTextC4.setBackgroundResource(R.drawable.background_code_error)
            btnContinue.forceRed()
            SnackbarUtils.error(requireContext(), containerSnackbar, errorMessage)
        }
    }

    private fun resetIndicateCode() {
        //quitar la indicacion de codigo invalido
        binding.apply {
            editTextC1.setBackgroundResource(R.drawable.background_code)
            editTextC2.setBackgroundResource(R.drawable.background_code)
            editTextC3.setBackgroundResource(R.drawable.background_code)
            editTextC4.setBackgroundResource(R.drawable.background_code)
            btnContinue.forceStandard()
        }
    }

    // The steps run in this order: clear any error, check the email, assemble the code, check its
    // length, then call one of the two request paths.
    private fun verifyCode() {
        resetIndicateCode()
        if (!Utils.isValidEmail(email)) {
            // An invalid email closes the sheet and shows a message dialog instead of sending a
            // request.
            dismiss()
            DialogUtils.showSimpleMessage(requireActivity(), R.string.msg_err_invalidemail)
            return
        }
        // The four field texts are joined in order. For example, "1", "2", "3" and "" give "123".
        code = "" + binding.run {
            editTextC1.text.toString() +
                    editTextC2.text.toString() +
                    editTextC3.text.toString() +
                    editTextC4.text.toString()
        }.toString()
        // Any result that is not exactly four characters, such as "123", marks the fields as an
        // error and sends no request.
        if (code.isNullOrBlank() || code!!.length != 4) {
            indicateErrorCode(getString(R.string.lbl_please_enter_verification_code))
            return
        }
        if (isUnify) {
            confirmCodeUnify()
            return
        }
        emailAuth()
    }

    // Validates the code for merging. On success the progress indicator is hidden, the sheet is
    // closed and success runs; on failure the sheet stays open and shows the error.
    private fun confirmCodeUnify() {
        Utils.showProgress(requireActivity())
        val userManager = UserManager.getInstance()
        userManager.validateCodeForMerge(email, code, object : UserManager.RequestOTPCodeListener {
            override fun onSuccess() {
                Utils.dismissProgress()
                dismiss()
                success()
            }

            override fun onFailed(error: String?) {
                Utils.dismissProgress()
                indicateErrorCode(error!!)
            }
        })
    }

    // Signs in with the email and code. It has the same success path as confirmCodeUnify, but a
    // failure also reports the cleaned error text, the entered code and the email to EventsImpl.
    private fun emailAuth() {
        Utils.showProgress(requireActivity())
        val userManager = UserManager.getInstance()
        userManager.emailAuth(email, code, object : UserManager.AuthListener {
            override fun onSuccess() {
                Utils.dismissProgress()
                dismiss()
                success()
            }

            override fun onFailed(error: String?) {
                Utils.dismissProgress()
                indicateErrorCode(error!!)
                EventsImpl.getInstance().generalErrorLogin(
                    Utils.clearString(error, false),
                    code,
                    email
                )
            }
        })
    }

    // Each setText call triggers that field's watcher, which moves focus and resets the styling.
    // The binding must already exist, and a code shorter than four characters makes substring(3)
    // throw.
    fun setCode(code: String) {
        binding.apply {
            editTextC1.setText(code.substring(0))
            editTextC2.setText(code.substring(1))
            editTextC3.setText(code.substring(2))
            editTextC4.setText(code.substring(3))
        }
    }

    // The countdown starts at 59 and ticks every 1000 ms after a first 1000 ms delay. For example,
    // the first tick shows 58, and after 59 ticks the tag reaches 0 and resend becomes active.
    private fun startTimer() {
        val timeBtnResend = 59
        binding.apply {
            textResend.text = getString(R.string.request_new_code_at)
            btnResend.text = getString(R.string.x_seconds, timeBtnResend)
            btnResend.tag = timeBtnResend
        }

        // Any earlier timer is cancelled so that two timers never decrement the same tag.
        this.timer?.cancel()
        val timer = Timer()
        this.timer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so each update is posted to the button so
                // that it runs on the UI thread.
                binding.btnResend.post {
                    binding.btnResend.apply {
                        var time = tag as Int
                        text = getString(R.string.x_seconds, --time)
                        tag = time
                        // At zero this timer stops and the labels switch to the prompt and the
                        // resend label, and the tag of 0 now lets clicks through.
                        if (time == 0) {
                            timer.cancel()
                            binding.textResend.setText(R.string.you_dont_get_the_code)
                            binding.btnResend.setText(R.string.lbl_regvrfd_click)
                        }
                    }
                }
            }
        }, 1000L, 1000L)
    }

    companion object {
        const val TAG = "ConfirmCodeDialogFragment"
    }
}
