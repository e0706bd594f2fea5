/*
 * Runs sign-in by email. The user types an address, and the continue button shows only while the
 * address passes the email check. A server lookup then picks the next step: existing or
 * reset-password accounts get a one-time code request and a verification dialog, while new
 * addresses get a dialog that leads to phone sign-in. An SMS Retriever receiver is registered in
 * onStart and unregistered in onStop; it hands each retrieved message to a result launcher, which
 * copies the last four characters into the verification dialog if that dialog is visible. Once the
 * code is accepted, SigninManager reports whether to open the home screen or profile registration.
 */
package com.velromex.wowrewards.ui.signin

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dynatrace.android.callback.Callback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.velromex.wowrewards.BroadcastReceiver.SmsBroadcastReceiver
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.ActivityEmailSigninBinding
import com.velromex.wowrewards.events.Events
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.manager.SigninManager
import com.velromex.wowrewards.manager.UserManager
import com.velromex.wowrewards.models.User
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.ui.main.MainActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.changeWindowBarsColor
import com.velromex.wowrewards.utils.showKeyboard
import stream.customalert.CustomAlertDialogue

class EmailSigninActivity : BaseActivity() {

    internal lateinit var binding: ActivityEmailSigninBinding
    private var email: String? = null
    /**
     * Points at the newest verification dialog, because each successful code request, including
     * resends, builds and shows a new one; the SMS path writes the code only into this one.
     */
    private var codeVerifyDialog: CodeVerificationDialogFragment? = null
    /**
     * A new receiver is built on every onStart, and onStop unregisters the one from the latest
     * start, so SMS delivery is heard only while the activity is started.
     */
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null

    // SMS Retriever API
    private val smsRetrieveLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Both non-null assertions throw if the OK result has no data Intent or no message
                // extra.
                val data = result.data!!
                // Get SMS message contents
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)!!
                // Extract one-time code from the message
                getOtpFromMessage(message)
            }
        }

    override fun onStart() {
        super.onStart()
        // Pairs with the unregister in onStop.
        registerBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(smsBroadcastReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeWindowBarsColor(this)
        AppInfo.getInstance().changeLanguage(this)

        binding = ActivityEmailSigninBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Records the login page in the session and then persists it.
        Session.getInstance().setPage(Consts.Page.LOGIN)
        Session.getInstance().savePage()
        initView()
    }

    override fun onResume() {
        super.onResume()
        EventsImpl.getInstance().screenView(
            Events.ScreenView.LOGIN_MAIL.screenName,
            this@EmailSigninActivity::class.java.simpleName
        )
    }

    private fun initView() {
        binding.editTextEmail.run {
            // Focus and the keyboard are requested 1000 ms later, posted on the field's own
            // message queue rather than done during onCreate.
            postDelayed({
                requestFocus()
                showKeyboard(this, this@EmailSigninActivity)
            }, 1000)
        }

        binding.back.setOnClickListener { onBackPressed() }
        binding.btnContinue.setOnClickListener { validateEmail() }

        initEditTextChange()
    }

    private fun initEditTextChange() {
        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Runs after every edit, so the button container appears or disappears with each
                // keystroke as the text becomes a valid address or stops being one.
                enableButtons(Utils.isValidEmail(editable.toString()))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // The Next IME action only hides the keyboard and consumes the event; every other action
        // returns false and keeps its default handling.
        binding.editTextEmail.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Utils.hideKeyboard(this)
                true
            } else {
                false
            }
        }
    }

    private fun enableButtons(enable: Boolean) {
        binding.containerButtons.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun validateEmail() {
        // Reads the field again and repeats the validity check at click time, storing the text in
        // email for the later requests and the dialog.
        email = binding.editTextEmail.text.toString()

        if (!Utils.isValidEmail(email)) {
            val message = getString(R.string.msg_invalid_email)
            SnackbarUtils.error(this, binding.containerSnackbar, message)
        } else {
            checkEmail()
        }
    }

    private fun checkEmail() {
        Utils.showProgress(this)
        // A progress indicator is shown before the lookup, and each callback dismisses it before
        // reporting.
        UserManager.getInstance().checkEmail(email, object : UserHelper.SearchRecoverListener {
            override fun onSuccess(message: String) {
                Utils.dismissProgress()
                responseCheckEmail(message)
            }

            override fun onFailed(codeRes: Int, message: String) {
                Utils.dismissProgress()
                SnackbarUtils.error(this@EmailSigninActivity, binding.containerSnackbar, message)
            }
        })
    }

    private fun responseCheckEmail(message: String) {
        // The success message carries an account status. NEW_USER opens the not-registered dialog,
        // EXISTING_USER or RESET_PASSWORD requests a code, and any other text is shown as an
        // error.
        if (message == User.NEW_USER) {
            dialogUserNotRegistered()
        } else if (message == User.EXISTING_USER || message == User.RESET_PASSWORD) {
            requestEmailCode()
        } else {
            SnackbarUtils.error(this, binding.containerSnackbar, message)
        }
    }

    private fun requestEmailCode() {
        Utils.showProgress(this)
        // Also serves as the dialog's resend action. Each successful request opens a fresh
        // verification dialog through showConfirmationCodeDialog.
        UserManager.getInstance().requestCodeForEmailLogin(
            email,
            object : UserManager.RequestOTPCodeListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    showConfirmationCodeDialog()
                }

                override fun onFailed(message: String?) {
                    Utils.dismissProgress()
                    // The failure message is asserted non-null before it goes to the snackbar.
                    SnackbarUtils.error(
                        this@EmailSigninActivity,
                        binding.containerSnackbar,
                        message!!
                    )
                }
            }
        )
    }

    private fun showConfirmationCodeDialog() {
        // A null email becomes an empty string for the dialog. On success the dialog starts
        // SigninManager with continueProcess(false), under a progress indicator that each of its
        // three callbacks dismisses.
        val fragment = CodeVerificationDialogFragment(
            email ?: "",
            resendCode = { requestEmailCode() },
            success = {
                Utils.showProgress(this)

                SigninManager(this, object : SigninManager.ProcessListener {
                    override fun onGoHome() {
                        Utils.dismissProgress()
                        goHome()
                    }

                    override fun onGoRegister(isNewUser: Boolean) {
                        Utils.dismissProgress()
                        goRegister(isNewUser)
                    }

                    override fun onFailed(message: String) {
                        Utils.dismissProgress()
                        SnackbarUtils.error(
                            this@EmailSigninActivity,
                            binding.containerSnackbar,
                            message
                        )
                    }
                }).continueProcess(false)
            }
        )
        codeVerifyDialog = fragment
        fragment.show(supportFragmentManager, "ConfirmCodeDialogFragment")
    }

    internal fun goHome() {
        Session.getInstance().setShowAddressPage(true)
        Session.getInstance().setPrevPage(Consts.Page.HOME)
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK drops the existing back stack, so MainActivity becomes
        // the only activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    internal fun goRegister(isNewUser: Boolean) {
        Session.getInstance().setPrevPage(Consts.Page.HOME)
        val intent = Intent(this, RegisterProfileActivity::class.java)
        // Passes on the new-user flag that SigninManager reported, under the key is-new-user; this
        // screen then finishes, so back does not return to it.
        intent.putExtra("is-new-user", isNewUser)
        startActivity(intent)
        finish()
    }

    private fun dialogUserNotRegistered() {
        val title: String = getString(R.string.the_mail_is_not_registered)
        val message: String = getString(R.string.to_continue_you_must_create_an_account)
        val textBtnNo = resources.getString(R.string.lbl_cancel)
        val textBtnSi = getString(R.string.no_register_sign_up)

        // The first button only dismisses the dialog. The second replaces this screen with phone
        // sign-in.
        DialogUtils.showTwoButtonDialog(this, title, message, textBtnNo, textBtnSi,
            { _, dialog -> dialog.dismiss() },
            { _, dialog ->
                dialog.dismiss()
                startActivity(Intent(this, PhoneSigninActivity::class.java))
                finish()
            }
        )
    }

    /**
     * Shows a cancelable single-button dialog whose accept button only dismisses it.
     */
    private fun emailResetPassword() {
        CustomAlertDialogue.Builder(this)
            .setStyle(CustomAlertDialogue.Style.DIALOGUE)
            .setCancelable(true)
            .setTitle(getString(R.string.lbl_loginnewclientpassword_header))
            .setMessage(getString(R.string.lbl_forgotrecover_title))
            .setPositiveText(getString(R.string.lbl_accept))
            .setPositiveColor(R.color.colorPrimary)
            .setPositiveTypeface(Typeface.DEFAULT_BOLD)
            .setOnPositiveClicked { view, dialog -> dialog.dismiss() }
            .setDecorView(window.decorView)
            .build()
            .show()
    }

    private fun registerBroadcastReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver().apply {
            // A successful retrieval launches the consent Intent through smsRetrieveLaunch, whose
            // result handler reads the message. A failure does nothing.
            smsBroadcastReceiverListener = object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSuccess(smsIntent: Intent) {
                    smsRetrieveLaunch.launch(smsIntent)
                }

                override fun onFailure() {
                }
            }
        }

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Passing SmsRetriever.SEND_PERMISSION limits delivery to broadcasters that hold that
        // permission.
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    private fun getOtpFromMessage(message: String) {
        // A message that arrives while no dialog exists, or while the dialog is not visible, is
        // dropped.
        if (codeVerifyDialog != null && codeVerifyDialog!!.isVisible) {
            // Takes the last four characters as the code; for example, a message ending in "code
            // 4821" yields "4821". A message shorter than four characters gives a negative start
            // index, and substring throws.
            val code = message.substring(message.length - 4, message.length)
            codeVerifyDialog!!.setCode(code)
        }
    }
}
