/*
 * Collects a phone number and country code, then starts a one-time-code sign-in or sign-up through
 * either SMS or WhatsApp. A text watcher cleans pasted or autofilled text and shows the buttons
 * only while Utils.isValidPhone accepts the field. A button press stores the chosen channel and
 * the number, then calls UserManager.checkPhone. That reply picks the sign-up or login code
 * request. Success passes the same fields to CodeVerificationActivity. The fields are filled in
 * validatePhone and responseCheckPhone before goCodeVerificationActivity reads them, so that order
 * must hold.
 */
package com.velromex.wowrewards.ui.signin

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.velromex.wowrewards.constants.ArrsConsts
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.ActivityPhoneSigninBinding
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.manager.UserManager
import com.velromex.wowrewards.models.User
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.changeWindowBarsColor
import com.velromex.wowrewards.utils.showKeyboard
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.Utils

class PhoneSigninActivity : BaseActivity() {

    private lateinit var binding: ActivityPhoneSigninBinding

    /**
     * Both are assigned only in validatePhone, so every request method below depends on
     * validatePhone having run first.
     */
    private lateinit var cellphoneCode : String
    private lateinit var cellphone : String

    private var isNewUser = false
    /**
     * Only isSMS is written to the saved state and restored, so the chosen channel survives
     * recreation while the phone fields and isNewUser do not.
     */
    private var isSMS = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeWindowBarsColor(this)

        AppInfo.getInstance().changeLanguage(this)
        binding = ActivityPhoneSigninBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Restores isSMS before initView wires the listeners that overwrite it.
        retrieveInstance(savedInstanceState)
        Session.getInstance().setPage(Consts.Page.NONE)
        Session.getInstance().savePage()

        initView()
    }

    private fun retrieveInstance(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            isSMS = it.getBoolean("isSMS", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isSMS", isSMS)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("isSMS", isSMS)
    }

    private fun initView(){
        // The picker starts on Mexico and offers only these eight country name codes.
        binding.ccp.setDefaultCountryUsingNameCode("mx")
        binding.ccp.setCustomMasterCountries("ar,cl,co,mx,es,uy,us,ve")
        binding.editTextPhone.apply {
            // Focus and the keyboard request are posted to run 1000 ms later on the field's
            // message queue rather than immediately.
            postDelayed({
                requestFocus()
                showKeyboard(binding.editTextPhone, this@PhoneSigninActivity)
            },1000)
        }
        binding.back.setOnClickListener { onBackPressed() }

        binding.btnRegisterSms.setOnClickListener {
            validatePhone(true)
        }
        binding.btnRegisterWhatsapp.setOnClickListener {
            validatePhone(false)
        }

        initEditTextChange()
    }

    private fun initEditTextChange() {
        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any letter, punctuation mark or space marks the text as pasted or autofilled,
                // for example "+1 (305) 555-0100", and sends it to autofillFilter; plain digits
                // are left as typed.
                if (Regex("[A-Za-z!\"#\$%&'()*+,-./:;\\\\<=>?@\\[\\]^_`{|}~]").containsMatchIn(s.toString())
                    || s.toString().contains(" ")) {
                    autofillFilter(s.toString())
                } else {
                    // count == 0 means characters were removed, so the limit goes back to 15 after
                    // a valid number had lowered it to 10.
                    if (count == 0) maxLen(15)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // A valid number caps the field at 10 characters, and an invalid one hides the
                // whole button container.
                if (Utils.isValidPhone(s.toString())) {
                    enableButtons(true)
                    maxLen(10)
                } else {
                    enableButtons(false)
                }
            }
        })

        // Returning true consumes the Next action, so the IME does not also move focus.
        binding.editTextPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Utils.hideKeyboard(this@PhoneSigninActivity)
                true
            } else {
                false
            }
        }
    }

    /**
     * Normalizes messy input by removing spaces and parentheses, then stripping a country prefix
     * or symbols. Each setText fires onTextChanged again, so the text keeps passing through here
     * until it holds no flagged character. Example: "+1 (305) 555-0100" becomes "+1305555-0100",
     * which matches "+1" and is written back as "305555-0100".
     */
    private fun autofillFilter(inputString: String) {
        // TextView.setText also runs input filters, so the limit is raised first to keep a long
        // pasted string from being cut at 10.
        maxLen(15)
        val inputText = inputString
            .replace(" ", "")
            .replace("(", "")
            .replace(")", "")
        val inputStringBuilder = StringBuilder(inputText)
        // These checks use contains, not a prefix test, so "+598" or "+1" anywhere in the text is
        // removed.
        if (inputText.contains("+598")) {
            binding.editTextPhone.setText(inputText.replace("+598", ""))
            return
        } else if (inputText.contains("+1")) {
            binding.editTextPhone.setText(inputText.replace("+1", ""))
            return
        } else if (inputStringBuilder.length > 3 && ArrsConsts.countryPhoneCode.contains(
                inputStringBuilder.substring(
                    0, 3
                )
            )
        ) {
            // Drops the first three characters when they appear in ArrsConsts.countryPhoneCode.
            inputStringBuilder.replace(0, 3, "")
        } else if (!inputText.contains("+")) {
            //REMOVE ALL NON NUMERIC CHARS
            val inputNumericText = inputText.replace("[^0-9]".toRegex(), "")
            binding.editTextPhone.setText(inputNumericText)
            //SET CURSOR TO THE END OF TEXT
            binding.editTextPhone.setSelection(binding.editTextPhone.length())
            return
        } else {
            // Text that contains "+" but matched no earlier branch keeps everything except its
            // plus signs.
            inputStringBuilder.replace(0, inputStringBuilder.length, inputText.replace("+", ""))
        }
        // Unlike the digits-only branch, this path does not move the cursor after writing the
        // text.
        binding.editTextPhone.setText(inputStringBuilder.toString())
    }

    private fun maxLen(maxLen: Int) {
        // Replaces the whole filters array, so this length filter becomes the field's only filter.
        binding.editTextPhone.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                maxLen
            )
        )
    }

    private fun enableButtons(enable: Boolean) {
        binding.containerButtons.visibility = if (enable) View.VISIBLE else View.GONE
        // The container follows validity, but each button's own visibility follows only its Config
        // flag, so a disabled channel stays hidden even when the container shows.
        binding.btnRegisterWhatsapp.visibility = if (Config.OTP_WHATSAPP_ENABLED) View.VISIBLE else View.GONE
        binding.btnRegisterSms.visibility = if (Config.OTP_SMS_ENABLED) View.VISIBLE else View.GONE
    }

    private fun validatePhone(sms: Boolean) {
        isSMS = sms
        cellphone = binding.editTextPhone.text.toString()
        cellphoneCode = binding.ccp.selectedCountryCode
        // The number is checked again here, and an invalid one does nothing, with no message.
        if (Utils.isValidPhone(cellphone)) {
            checkPhone()
        }
    }

    private fun checkPhone() {
        Utils.showProgress(this)
        // The progress indicator shown above is dismissed in both callbacks before the result is
        // handled.
        UserManager.getInstance().checkPhone(cellphoneCode, cellphone, object : UserHelper.SearchRecoverListener {
            override fun onSuccess(result: String) {
                Utils.dismissProgress()
                responseCheckPhone(result)
            }

            override fun onFailed(statusCode: Int, message: String) {
                Utils.dismissProgress()
                SnackbarUtils.error(this@PhoneSigninActivity, binding.containerSnackbar, message)
            }
        })
    }

    private fun responseCheckPhone(result: String) {
        // Any reply other than the two known markers is shown to the user as an error message.
        if (result == User.NEW_USER) {
            isNewUser = true
            // New users always go through createOTPForSignUp with the channel passed as a flag,
            // while existing users get a separate endpoint for each channel.
            requestCodeForSignUp()
        } else if (result == User.EXISTING_USER){
            isNewUser = false
            if (isSMS) {
                requestSmsCode()
            } else {
                requestWhatsappCode()
            }
        } else {
            SnackbarUtils.error(this@PhoneSigninActivity, binding.containerSnackbar, result)
        }
    }

    private fun requestCodeForSignUp(){
        Utils.showProgress(this)
        UserManager.getInstance().createOTPForSignUp(cellphoneCode, cellphone,isSMS, object : UserManager.RequestOTPCodeListener{
            override fun onSuccess() {
                Utils.dismissProgress()
                goCodeVerificationActivity()
            }

            override fun onFailed(message: String?) {
                Utils.dismissProgress()
                SnackbarUtils.error(this@PhoneSigninActivity, binding.containerSnackbar, message!!)
            }
        })
    }

    private fun requestSmsCode(){
        Utils.showProgress(this)
        UserManager.getInstance().requestCodeForPhoneLogin(cellphoneCode, cellphone, object : UserManager.RequestOTPCodeListener{
            override fun onSuccess() {
                Utils.dismissProgress()
                goCodeVerificationActivity()
            }

            override fun onFailed(message: String?) {
                Utils.dismissProgress()
                SnackbarUtils.error(this@PhoneSigninActivity, binding.containerSnackbar, message!!)
            }
        })
    }

    private fun requestWhatsappCode(){
        Utils.showProgress(this)
        UserManager.getInstance().requestCodeForWhatsappLogin(cellphoneCode, cellphone, object : UserManager.RequestOTPCodeListener{
            override fun onSuccess() {
                Utils.dismissProgress()
                goCodeVerificationActivity()
            }

            override fun onFailed(message: String?) {
                Utils.dismissProgress()
                SnackbarUtils.error(this@PhoneSigninActivity, binding.containerSnackbar, message!!)
            }
        })
    }

    private fun goCodeVerificationActivity() {
        val intent = Intent(this, CodeVerificationActivity::class.java)
        intent.putExtra("cellphone-code", cellphoneCode)
        intent.putExtra("cellphone", cellphone)
        // These four string keys carry the state gathered above to the verification screen.
        intent.putExtra("is-sms", isSMS)
        intent.putExtra("is-new-user", isNewUser)

        Utils.dismissProgress()

        startActivity(intent)
        // Finishing removes this screen from the back stack, so going back from verification does
        // not return here.
        finish()
    }
}
