/*
 * Runs the four-digit phone verification step: it reads the phone and route flags from the
 * launching Intent, collects a code typed into four one-character fields or filled from a
 * retrieved SMS, and sends it to UserManager. The same route test picks both the verify call and
 * the resend call: a new user who is not logged in goes to sign-up, an auth flow goes to phone
 * login, and any other case validates a new phone and returns RESULT_OK to its caller. A
 * successful login then moves to the home or the register screen. A 59-second countdown, kept in
 * the resend button's tag, blocks resend requests until it reaches zero. The SMS receiver is
 * registered in onStart and removed in onStop.
 */
package com.velromex.wowrewards.ui.signin

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.velromex.wowrewards.BroadcastReceiver.SmsBroadcastReceiver
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.ActivityRegisterVerifyBinding
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.manager.SigninManager
import com.velromex.wowrewards.manager.UserManager
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.ui.main.MainActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.changeWindowBarsColor
import com.velromex.wowrewards.utils.showKeyboard
import java.util.Timer
import java.util.TimerTask

/**
 * Must be launched with non-blank PARAM_CELLPHONE and PARAM_CELLPHONE_CODE extras; otherwise
 * initView shows an error dialog and the activity finishes.
 */
class CodeVerificationActivity : BaseActivity() {
    //#region Attributes
    companion object {
        /**
         * Intent extra keys read in initView; PARAM_IS_NEW_USER is also reused to forward the flag
         * to RegisterProfileActivity.
         */
        const val PARAM_CELLPHONE = "cellphone"
        const val PARAM_CELLPHONE_CODE = "cellphone-code"
        const val PARAM_IS_SMS = "is-sms"
        const val PARAM_IS_NEW_USER = "is-new-user"
        const val PARAM_IS_FROM_AUTH = "is-from-auth"
    }

    private lateinit var binding: ActivityRegisterVerifyBinding
    private var cellphone: String? = null
    private var cellphoneCode: String? = null
    /**
     * Last code assembled by verifyCode; it is also attached to every logged login error,
     * including resend failures, so it may be null or stale there.
     */
    private var code: String? = null
    private var isSMS: Boolean = false
    /**
     * Only picks the label shown on the resend button when the countdown ends.
     */
    var isCall: Boolean = false

    private var isNewUser: Boolean = false
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null
    /**
     * Holds the most recently started countdown, so onDestroy can cancel it.
     */
    private var resendTimer: Timer? = null
    /**
     * Defaults to true when the extra is missing; together with isNewUser and the login state it
     * decides which server call verifies and resends.
     */
    private var isFromAuth: Boolean = true

    //#endregion
    //#region Base
    override fun onStart() {
        super.onStart()
        // A new receiver is made on each start, and onStop unregisters that same instance, so the
        // two calls stay paired across stop/start cycles.
        registerBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(smsBroadcastReceiver)
    }

    override fun onDestroy() {
        // Cancelling here stops ticks from posting UI updates to views of a destroyed activity.
        resendTimer?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeWindowBarsColor(this)

        // Runs before the layout is inflated, so it happens ahead of any string lookup the layout
        // does.
        AppInfo.getInstance().changeLanguage(this)
        binding = ActivityRegisterVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The page is set first and then persisted; savePage stores whatever was set just before
        // it.
        Session.getInstance().setPage(Consts.Page.NONE)
        Session.getInstance().savePage()
        initView(savedInstanceState)
    }
    //#endregion
    //#region Control
    private fun initView(savedInstanceState: Bundle?) {

        // Defaults: isFromAuth true, isSMS true, isNewUser false when the extras are absent.
        isFromAuth = intent.getBooleanExtra(PARAM_IS_FROM_AUTH, true)
        cellphone = intent.getStringExtra(PARAM_CELLPHONE)
        cellphoneCode = intent.getStringExtra(PARAM_CELLPHONE_CODE)

        isSMS = intent.getBooleanExtra(PARAM_IS_SMS, true)
        isNewUser = intent.getBooleanExtra(PARAM_IS_NEW_USER, false)

        // Returning here skips wiring the listeners and the timer, so the screen only shows the
        // dialog whose dismissal finishes the activity.
        if (cellphone.isNullOrBlank() || cellphoneCode.isNullOrBlank()) {
            DialogUtils.showSimpleMessage(this, R.string.err_invalid_number) {
                finish()
            }
            return
        }
        // Continue stays disabled until the fourth field holds a character; the editTextC4 watcher
        // toggles it.
        binding.btnContinue.isEnabled = false
        // 0 is the "countdown finished" value, but startTimer below immediately sets it to 59, so
        // resend starts blocked.
        binding.btnResend.setTag(0)
        binding.title.text = getString(R.string.enter_the_code_we_sent)
        binding.sendToCode.text = getString(R.string.to_your_phone, cellphoneCode)
        binding.sendToPhone.text = cellphone
        binding.subText1.visibility = View.GONE

        // Delayed by one second so the field can take focus and open the keyboard once the screen
        // is laid out.
        binding.editTextC1.postDelayed({
            binding.editTextC1.requestFocus()
            showKeyboard(binding.editTextC1, this@CodeVerificationActivity)
        }, 1000)

        binding.back.setOnClickListener { onBackPressed() }

        binding.btnResend.setOnClickListener {
            // A tag of 0 means the countdown has finished
            if (binding.btnResend.tag == 0) {
                resendCode()
            }
        }

        binding.btnContinue.setOnClickListener { verifyCode() }

        // Only on first creation; a recreated activity (savedInstanceState not null) does not
        // repeat the "code sent" message.
        if (savedInstanceState == null) {
            SnackbarUtils.success(
                context = this,
                msg = getString(R.string.code_sent_successfully),
                container = binding.containerSnackbar
            )
        }

        edtTextWatch()
        startTimer()
    }

    private fun edtTextWatch() {

        // Each field's watcher moves focus forward when a character is typed and back when the
        // field is emptied, and each one clears any error styling through resetIndicateCode. The
        // first field only moves forward, since it has no field before it.
        binding.editTextC1.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                val len = s.length
                if (len == 1) {
                    binding.editTextC2.requestFocus()
                }
                resetIndicateCode()
            }
        })

        // For example, deleting the digit in editTextC2 leaves length 0 and sends focus back to
        // editTextC1, while typing one moves it to editTextC3.
        binding.editTextC2.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                val len = s.length
                if (len == 0) {
                    binding.editTextC1.requestFocus()
                } else {
                    binding.editTextC3.requestFocus()
                }
                resetIndicateCode()
            }
        })
        binding.editTextC3.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                val len = s.length
                if (len == 0) {
                    binding.editTextC2.requestFocus()
                } else {
                    binding.editTextC4.requestFocus()
                }
                resetIndicateCode()
            }
        })
        binding.editTextC4.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            // The last field also controls Continue: empty disables it and steps back to
            // editTextC3, non-empty enables it and drops focus, since there is no next field.
            override fun afterTextChanged(s: Editable) {
                val len = s.length
                if (len == 0) {
                    binding.editTextC3.requestFocus()
                    binding.btnContinue.isEnabled = false
                } else {
                    binding.editTextC4.clearFocus()
                    binding.btnContinue.isEnabled = true
                }
                resetIndicateCode()
            }
        })

        // The keyboard's Done action on the last field submits directly, the same as pressing
        // Continue; returning true marks the action as handled.
        binding.editTextC4.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                binding.editTextC4.clearFocus()
                verifyCode()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    //endregion
    //#region Process

    private fun verifyCode() {
        // Checked again because this runs from the button and the keyboard action, not only after
        // initView's guard.
        if (cellphoneCode.isNullOrBlank() || cellphone.isNullOrBlank()) {
            DialogUtils.showSimpleMessage(this, R.string.err_invalid_number) {
                finish()
            }
            return
        }

        // Appending Editable text keeps whatever each field holds, so the length check below
        // catches empty or extra characters.
        code = StringBuilder()
            .append(binding.editTextC1.text)
            .append(binding.editTextC2.text)
            .append(binding.editTextC3.text)
            .append(binding.editTextC4.text)
            .toString()

        // Exactly four characters are needed. For example, fields "1","2","","" give "12", length
        // 2, so the error is shown and logged and nothing is sent.
        if (code!!.isBlank() || code!!.length != 4) {
            indicateErrorCode(getString(R.string.lbl_please_enter_verification_code))
            EventsImpl.getInstance().generalErrorLogin(
                Utils.clearString(getString(R.string.lbl_please_enter_verification_code), false),
                code,
                cellphone
            )
            return
        }

        requestVerifyCode()
    }

    private fun requestVerifyCode() {
        // The progress shown here is dismissed by every failure callback; on success it is
        // dismissed in continueLoginProcess or, on the new-phone branch, right before finishing.
        Utils.showProgress(this)

        // The first matching branch wins: new user not logged in, then auth flow, then new-phone
        // validation. resendCode keeps the same order so a resent code matches the verify call.
        if (isNewUser && !AppInfo.getInstance().isLogined) {
            UserManager.getInstance().signUpWithOPT(
                code,
                cellphoneCode,
                cellphone,
                object : UserManager.AuthListener {
                    override fun onSuccess() {
                        // Set before continuing, so later screens can see that registration is
                        // still incomplete.
                        AppInfo.getInstance().isRegisterIncomplete = true
                        continueLoginProcess()
                    }

                    override fun onFailed(msg: String?) {
                        Utils.dismissProgress()
                        indicateErrorCode(msg!!)
                        EventsImpl.getInstance().generalErrorLogin(
                            Utils.clearString(msg, false),
                            code,
                            cellphone
                        )
                    }
                })
        } else if (isFromAuth) {
            // Phone login with the code; on success the shared continueLoginProcess decides where
            // to go next.
            UserManager.getInstance().phoneAuth(
                cellphoneCode,
                cellphone,
                code,
                object : UserManager.AuthListener {
                    override fun onSuccess() {
                        continueLoginProcess()
                    }

                    override fun onFailed(msg: String?) {
                        Utils.dismissProgress()
                        indicateErrorCode(msg!!)
                        EventsImpl.getInstance().generalErrorLogin(
                            Utils.clearString(msg, false),
                            code,
                            cellphone
                        )
                    }
                })
        } else {

            // The new-phone route does not log in; it just reports RESULT_OK to the activity that
            // started this one and closes.
            UserManager.getInstance().validateOTPForNewPhone(
                code,
                cellphoneCode,
                cellphone,
                isSMS,
                object : UserManager.VerifyOTPCodeListener {
                    override fun onSuccess() {
                        Utils.dismissProgress()
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onFailed(msg: String?) {
                        Utils.dismissProgress()
                        indicateErrorCode(msg!!)
                        EventsImpl.getInstance().generalErrorLogin(
                            Utils.clearString(msg, false),
                            code,
                            cellphone
                        )
                    }
                }
            )
        }
    }

    /**
     * A new user goes straight to registration. Otherwise SigninManager decides and calls back
     * with home, register or failure, and each callback dismisses the progress first.
     */
    private fun continueLoginProcess() {
        if (isNewUser) {
            Utils.dismissProgress()
            goRegister(isNewUser)
        } else {
            // The instance is not stored; the listener holds the only reference back to this
            // activity.
            SigninManager(
                this,
                object : SigninManager.ProcessListener {
                    override fun onGoHome() {
                        Utils.dismissProgress()
                        goHome()
                    }

                    override fun onGoRegister(isNewUser: Boolean) {
                        Utils.dismissProgress()
                        goRegister(isNewUser)
                    }

                    override fun onFailed(msg: String) {
                        Utils.dismissProgress()
                        SnackbarUtils.error(
                            context = this@CodeVerificationActivity,
                            container = binding.containerSnackbar,
                            msg = msg
                        )
                        EventsImpl.getInstance().generalErrorLogin(
                            Utils.clearString(msg, false),
                            code,
                            cellphone
                        )
                    }
                })
            .continueProcess(false)
        }
    }

    private fun goHome() {
        Session.getInstance().setPrevPage(Consts.Page.HOME)

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops every activity in the task, so MainActivity becomes the
        // only one and Back cannot return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun goRegister(isNewUser: Boolean) {
        // Both navigation methods record the previous page in the session before starting the next
        // activity, then finish this one.
        Session.getInstance().setPrevPage(Consts.Page.REGISTER)
        val intent = Intent(this, RegisterProfileActivity::class.java)
        // Passes on the flag received from the caller, or from SigninManager, under this class's
        // key.
        intent.putExtra(PARAM_IS_NEW_USER, isNewUser)
        startActivity(intent)
        finish()
    }

    private fun resendCode() {
        // Mirrors the branch order of requestVerifyCode; the auth route also picks SMS or WhatsApp
        // from isSMS.
        if (isNewUser && !AppInfo.getInstance().isLogined) {
            requestCodeForSignUp()
        } else if (isFromAuth) {
            if (isSMS) {
                requestSmsCode()
            } else {
                requestWhatsappCode()
            }
        } else {
            createOTP()
        }
    }

    private fun createOTP() {
        // Each resend method follows the same pattern: progress on, request, then on success a
        // message and a restarted countdown, on failure an error snackbar and a log entry.
        Utils.showProgress(this)
        UserManager.getInstance().requestCodeOTP(
            isSMS, cellphoneCode, cellphone,
            object : UserManager.RequestOTPCodeListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    SnackbarUtils.success(
                        msg = getString(R.string.code_resent_successfully), context = this@CodeVerificationActivity,
                        container = binding.containerSnackbar
                    )
                    // Restarting sets the tag back to 59, so another resend is blocked for a new
                    // minute.
                    startTimer()
                }

                // A failed request does not restart the countdown, so the tag stays at 0 and the
                // button can be tapped again.
                override fun onFailed(msg: String?) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        msg = msg!!,
                        container = binding.containerSnackbar,
                        context = this@CodeVerificationActivity
                    )
                    EventsImpl.getInstance().generalErrorLogin(
                        Utils.clearString(msg, false),
                        code,
                        cellphone
                    )
                }
            })
    }

    /**
     * Used only on the auth route when the code was sent by SMS.
     */
    private fun requestSmsCode() {

        Utils.showProgress(this)
        UserManager.getInstance().requestCodeForPhoneLogin(
            cellphoneCode,
            cellphone, object : UserManager.RequestOTPCodeListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    SnackbarUtils.success(
                        context = this@CodeVerificationActivity,
                        msg = getString(R.string.code_resent_successfully),
                        container = binding.containerSnackbar
                    )
                    startTimer()
                }

                override fun onFailed(msg: String?) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        context = this@CodeVerificationActivity,
                        msg = msg!!, container = binding.containerSnackbar
                    )
                    EventsImpl.getInstance().generalErrorLogin(
                        Utils.clearString(msg, false),
                        code,
                        cellphone
                    )
                }
            }
        )
    }

    /**
     * Used only on the auth route when isSMS is false.
     */
    private fun requestWhatsappCode() {
        Utils.showProgress(this)
        UserManager.getInstance().requestCodeForWhatsappLogin(
            cellphoneCode,
            cellphone, object : UserManager.RequestOTPCodeListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    SnackbarUtils.success(
                        context = this@CodeVerificationActivity,
                        msg = getString(R.string.code_resent_successfully),
                        container = binding.containerSnackbar
                    )
                    startTimer()
                }

                override fun onFailed(msg: String?) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        context = this@CodeVerificationActivity,
                        msg = msg!!, container = binding.containerSnackbar
                    )
                    EventsImpl.getInstance().generalErrorLogin(
                        Utils.clearString(msg, false),
                        code,
                        cellphone
                    )
                }
            }
        )
    }

    /**
     * Sign-up resend; isSMS tells the server which channel to use.
     */
    private fun requestCodeForSignUp() {
        Utils.showProgress(this)
        UserManager.getInstance().createOTPForSignUp(
            cellphoneCode,
            cellphone, isSMS, object : UserManager.RequestOTPCodeListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    SnackbarUtils.success(
                        context = this@CodeVerificationActivity,
                        msg = getString(R.string.code_resent_successfully),
                        container = binding.containerSnackbar
                    )
                    startTimer()
                }

                override fun onFailed(msg: String?) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        context = this@CodeVerificationActivity,
                        msg = msg!!, container = binding.containerSnackbar
                    )
                    EventsImpl.getInstance().generalErrorLogin(
                        Utils.clearString(msg, false),
                        code,
                        cellphone
                    )
                }
            }
        )
    }

    private fun registerBroadcastReceiver() {
        // The listener hands any intent received with the retrieved SMS to smsRetrieveLaunch;
        // failures are ignored, so the user types the code instead.
        smsBroadcastReceiver = SmsBroadcastReceiver()

        smsBroadcastReceiver?.smsBroadcastReceiverListener =
            object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSuccess(intent: Intent) {
                    smsRetrieveLaunch.launch(intent)
                }

                override fun onFailure() {
                }
            }

        // Only SMS_RETRIEVED_ACTION broadcasts are accepted, and only from senders holding
        // SmsRetriever.SEND_PERMISSION.
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        this.registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val smsRetrieveLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val message =
                    result.data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

                getOtpFromMessage(message!!)
            }
        }

    /**
     * Expects at least four characters; for a message ending in "...4821" the code is "4821".
     */
    private fun getOtpFromMessage(message: String) {
        // The code is taken from the last four characters of the SMS
        val code = message.substring(message.length - 4, message.length)
        // Each setText fires the field watchers, so focus moves along and the fourth field's
        // watcher enables Continue; the code is not submitted automatically.
        binding.editTextC1.setText(code.substring(0))
        binding.editTextC2.setText(code.substring(1))
        binding.editTextC3.setText(code.substring(2))
        binding.editTextC4.setText(code.substring(3))
    }
    //#endregion
    //#region UI

    private fun startTimer() {
        // Shows 59 seconds and stores 59 in the tag; the tag, not the text, is the counter each
        // tick reads.
        binding.textResend.text = getString(R.string.request_new_code_at)
        binding.btnResend.text = getString(R.string.x_seconds, 59)
        binding.btnResend.tag = 59

        // Fires once per second after a one-second delay. Ticks run on a background thread, so
        // every view update is posted to the button's UI thread.
        val timer = Timer()
        resendTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask is only used as the Runnable given to post; it is never scheduled
                // on a Timer.
                binding.btnResend.post(object : TimerTask() {
                    override fun run() {
                        var time = binding.btnResend.tag as Int
                        time -= 1

                        binding.btnResend.text = getString(R.string.x_seconds, time)
                        binding.btnResend.tag = time
                        // From 59, fifty-nine ticks reach 0. The timer then cancels itself and the
                        // tag stays at 0, the value the resend click handler checks for.
                        if (time <= 0) {
                            timer.cancel()
                            binding.textResend.text = getString(R.string.you_dont_get_the_code)
                            // Replaces the "0 seconds" text set just above with the resend label.
                            if (isCall) {
                                binding.btnResend.text = getString(R.string.resend_code_call)
                            } else {
                                binding.btnResend.text = getString(R.string.lbl_regvrfd_click)
                            }
                        }
                    }
                })

            }
        }, 1000, 1000)
    }

    /**
     * Marks all four fields and Continue as errors and shows the message.
     */
    private fun indicateErrorCode(msg: String) {
        binding.editTextC1.setBackgroundResource(R.drawable.background_code_error)
        binding.editTextC2.setBackgroundResource(R.drawable.background_code_error)
        binding.editTextC3.setBackgroundResource(R.drawable.background_code_error)
        binding.editTextC4.setBackgroundResource(R.drawable.background_code_error)
        binding.btnContinue.forceRed()
        var message = msg
        // When the server message contains this fixed text, the localized "invalid code" string is
        // shown in its place; any other message is shown as received.
        if (msg.contains("Usuario o contraseña incorrecta")) {
            message = getString(R.string.code_invalid)
        }
        SnackbarUtils.error(
            context = this@CodeVerificationActivity,
            msg = message,
            container = binding.containerSnackbar
        )
    }

    /**
     * Called from every field watcher, so any edit after a failed attempt clears the red styling
     * on the fields and the Continue button.
     */
    internal fun resetIndicateCode() {
        binding.editTextC1.setBackgroundResource(R.drawable.background_code)
        binding.editTextC2.setBackgroundResource(R.drawable.background_code)
        binding.editTextC3.setBackgroundResource(R.drawable.background_code)
        binding.editTextC4.setBackgroundResource(R.drawable.background_code)
        binding.btnContinue.forceStandard()
    }

    //#endregion
}
