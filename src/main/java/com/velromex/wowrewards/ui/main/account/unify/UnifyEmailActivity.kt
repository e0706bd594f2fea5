/*
 * Runs the email step of merging accounts: the user types an address, the server checks it, a
 * merge code is requested, and a code-entry dialog is shown. Confirming the code stores the
 * address and opens profile registration. The continue button only appears while the field holds a
 * valid address. A validated press calls checkEmail, then responseCheckEmail, then
 * requestEmailCode, then showConfirmationCodeDialog. In parallel, an SMS receiver registered in
 * onStart and unregistered in onStop launches the intent it receives, and the returned message's
 * last four characters are put into the dialog kept in codeVerifyDialog.
 */
package com.velromex.wowrewards.ui.main.account.unify

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.velromex.wowrewards.BroadcastReceiver.SmsBroadcastReceiver
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.ActivityEmailSigninBinding
import com.velromex.wowrewards.events.Events
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.manager.UserManager
import com.velromex.wowrewards.models.LoginTypeEnum
import com.velromex.wowrewards.models.User
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.ui.signin.CodeVerificationDialogFragment
import com.velromex.wowrewards.ui.signin.RegisterProfileActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.changeWindowBarsColor
import com.velromex.wowrewards.utils.showKeyboard

class UnifyEmailActivity : BaseActivity() {
    /**
     * Address from the latest continue press; null until then, and read by the server calls and by
     * the dialog.
     */
    private var email: String? = null
    private lateinit var binding: ActivityEmailSigninBinding

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the receiver is active only while the activity
        // is started; each start builds a new receiver.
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
        binding = ActivityEmailSigninBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Records the login page in the session and persists it.
        Session.getInstance().setPage(Consts.Page.LOGIN)
        Session.getInstance().savePage()
        initView()
    }

    override fun onResume() {
        super.onResume()
        EventsImpl.getInstance().screenView(Events.ScreenView.LOGIN_MAIL.screenName, javaClass.simpleName)
    }

    private fun initView() {
        binding.title.text = getString(R.string.lbl_title_email_unify)
        binding.editTextEmail.hint = getString(R.string.lbl_signup_with_email)
        val editTextEmail = binding.editTextEmail
        // Focus and keyboard are applied one second after setup, through the view's message queue.
        editTextEmail.postDelayed({
            editTextEmail.requestFocus()
            showKeyboard(editTextEmail, this)
        }, 1000L)
        binding.back.setOnClickListener { onBackPressed() }
        binding.btnContinue.setOnClickListener { validateEmail() }
        initEditTextChange()
    }

    private fun initEditTextChange() {
        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Runs on every edit, so clearing the field or making the address invalid hides
                // the buttons again.
                enableButtons(Utils.isValidEmail(s.toString()))
            }
        })

        binding.editTextEmail.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            var handled = false
            // Next only hides the keyboard and consumes the event; other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Utils.hideKeyboard(this)
                handled = true
            }
            handled
        }
    }

    private fun enableButtons(bool: Boolean) {
        binding.containerButtons.visibility = if (bool) View.VISIBLE else View.GONE
    }

    private fun validateEmail() {
        email = binding.editTextEmail.text.toString()
        // Applies the same validity test as the watcher; an invalid address shows a snackbar and
        // sends no request.
        if (!Utils.isValidEmail(email)) {
            SnackbarUtils.error(this, binding.containerSnackbar, getString(R.string.msg_invalid_email))
        } else {
            checkEmail()
        }
    }

    private fun checkEmail() {
        // The progress indicator is dismissed in both callbacks, so each path closes it.
        Utils.showProgress(this)
        UserManager.getInstance().checkEmail(email, object : UserHelper.SearchRecoverListener {
            override fun onSuccess(result: String) {
                Utils.dismissProgress()
                responseCheckEmail(result)
            }

            override fun onFailed(statusCode: Int, message: String) {
                Utils.dismissProgress()
                SnackbarUtils.error(this@UnifyEmailActivity, binding.containerSnackbar, message)
            }
        })
    }

    private fun responseCheckEmail(result: String) {
        // Three outcomes: NEW_USER means the address is unknown; EXISTING_USER or RESET_PASSWORD
        // go on to request a code; any other result string is shown as the error text.
        if (result == User.NEW_USER) {
            SnackbarUtils.error(this, binding.containerSnackbar,
                getString(R.string.dialog_email_not_registered))
        } else if (result == User.EXISTING_USER || result == User.RESET_PASSWORD) {
            requestEmailCode()
        } else {
            SnackbarUtils.error(this, binding.containerSnackbar, result)
        }
    }

    // Confirm Code EMAIL
    private fun requestEmailCode(isResend: Boolean = false) {
        Utils.showProgress(this)
        // isResend is false on the first request; the dialog's resend callback calls again with
        // true, and the flag is passed through to the new dialog.
        UserManager.getInstance().requestCodeForMerge(email, object : UserManager.RequestOTPCodeListener {
            override fun onSuccess() {
                Utils.dismissProgress()
                showConfirmationCodeDialog(isResend)
            }

            override fun onFailed(message: String?) {
                Utils.dismissProgress()
                SnackbarUtils.error(this@UnifyEmailActivity, binding.containerSnackbar, message!!)
            }
        })
    }

    private fun showConfirmationCodeDialog(isResend: Boolean = false) {
        // Arguments are the address (empty if null), the resend callback, the confirm callback, a
        // true flag, and isResend.
        val dialogFragment = CodeVerificationDialogFragment(
            email.orEmpty(),
            { requestEmailCode(isResend = true) },
            {
                // On confirmation, the address is saved as the unify email before navigating.
                AppInfo.getInstance().setUnifyEmail(email)
                goProfile()
            }, true, isResend
        )
        // Kept so an SMS retrieved code can be filled into the open dialog
        codeVerifyDialog = dialogFragment

        dialogFragment.show(supportFragmentManager, "ConfirmCodeDialogFragment")
    }

    private fun goProfile() {
        // The login type must be set before RegisterProfileActivity starts; finish removes this
        // screen from the back stack.
        AppInfo.getInstance().setLoginType(LoginTypeEnum.UNIFY)
        startActivity(Intent(this, RegisterProfileActivity::class.java))
        finish()
    }

    // OTP
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null
    /**
     * Most recently shown code dialog; null until the first one is shown, and read by
     * getOtpFromMessage.
     */
    private var codeVerifyDialog: CodeVerificationDialogFragment? = null

    private fun registerBroadcastReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver()
        smsBroadcastReceiver!!.smsBroadcastReceiverListener = object
            : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
            override fun onSuccess(intent: Intent) {
                // The received intent is started for a result, which arrives in smsRetrieveLaunch;
                // failures are ignored.
                smsRetrieveLaunch.launch(intent)
            }

            override fun onFailure() {}
        }

        // With SEND_PERMISSION, only senders holding that permission can deliver this broadcast.
        val intentFilter = IntentFilter(
            com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
        registerReceiver(smsBroadcastReceiver, intentFilter,
            com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION, null)
    }

    /**
     * Registered as a field initializer, so it exists before the activity reaches STARTED, as
     * registerForActivityResult requires.
     */
    private val smsRetrieveLaunch: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val message = data!!.getStringExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE)
            getOtpFromMessage(message!!)
        }
    }

    // The verification code is the last four characters of the SMS
    private fun getOtpFromMessage(message: String) {
        // A code that arrives while no dialog is visible is dropped.
        if (codeVerifyDialog != null && codeVerifyDialog!!.isVisible) {
            // For example, "Your code is 4821" has length 17, so substring(13, 17) gives "4821".
            val otp = message.substring(message.length - 4, message.length)
            codeVerifyDialog!!.setCode(otp)
        }
    }
}
