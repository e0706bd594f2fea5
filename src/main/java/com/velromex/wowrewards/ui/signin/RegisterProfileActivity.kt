/*
 * Collects and checks a user's profile (name, last name, email, phone with country code and an
 * optional birth date), prefills it from the logged-in account, and enables Continue only when
 * every field passes its check. Continue either merges accounts for a UNIFY login or starts the
 * registration path. That path looks up a changed email, verifies a changed phone by one-time
 * code, updates the profile and resumes sign-in. Afterwards a new user sees the terms, and a user
 * with no saved address goes through a location flow that may save a detected home address and
 * refresh carts before the main screen opens. The booleans isNewUser, codePhoneValidated and
 * enableShareInfo carry state between these callback steps.
 */
package com.velromex.wowrewards.ui.signin

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.velromex.wowrewards.R
import com.velromex.wowrewards.api.GoogleAddressApi
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.ActivityRegisterProfileBinding
import com.velromex.wowrewards.helper.CartsHelper
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.listener.BaseListener
import com.velromex.wowrewards.manager.AddressManager
import com.velromex.wowrewards.manager.CartsManager
import com.velromex.wowrewards.manager.SigninManager
import com.velromex.wowrewards.manager.UserManager
import com.velromex.wowrewards.models.AddressInfo
import com.velromex.wowrewards.models.CartActive
import com.velromex.wowrewards.models.LoginTypeEnum
import com.velromex.wowrewards.models.User
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.ui.main.MainActivity
import com.velromex.wowrewards.ui.splash.SplashActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.StringUtils
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.setLayoutNoLimits
import org.json.JSONException
import org.json.JSONObject
import stream.customalert.CustomAlertDialogue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RegisterProfileActivity : BaseActivity() {

    /**
     * Inflated in onCreate; every handler reads the fields through it, so none of them may run
     * before onCreate assigns it.
     */
    private lateinit var binding: ActivityRegisterProfileBinding

    /**
     * Read from the "is-new-user" extra. It decides whether the consent prompt, the tutorial
     * overlay, the exit confirmation and the terms dialog appear.
     */
    private var isNewUser: Boolean = false
    /**
     * Set only when the code verification screen returns RESULT_OK, so validateRegister can skip a
     * second OTP round for a changed phone and go straight to register.
     */
    private var codePhoneValidated: Boolean = false
    /**
     * Controls whether setData copies name, last name, birth date and a stored email or phone from
     * the account. It is set by the consent dialog, or forced true for logins that skip that
     * dialog.
     */
    private var enableShareInfo: Boolean = false

    /**
     * Sets up layout, language and listeners before any field is filled. A Google or Facebook
     * login of a new user is asked for consent first, so the fields stay empty until the dialog is
     * answered. Every other case fills the fields at once with sharing enabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutNoLimits(this)
        AppInfo.getInstance().changeLanguage(this)
        binding = ActivityRegisterProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isNewUser = intent.getBooleanExtra("is-new-user", false)

        initView()

        if (AppInfo.getInstance().loginType == LoginTypeEnum.GOOGLE
            || AppInfo.getInstance().loginType == LoginTypeEnum.FACEBOOK
        ) {
            if (isNewUser) {
                enableShareInfo()
            } else {
                enableShareInfo = true
                setData()
            }
        } else {
            enableShareInfo = true
            setData()
        }
    }

    /**
     * Wires all input handling. Each field gets a focus-loss check that marks it valid or invalid,
     * and a text watcher that resets it to the neutral look while typing. Both paths end in
     * validateButtonContinue, so the button follows the latest content.
     */
    private fun initView() {
        // Stays disabled until validateButtonContinue finds every field acceptable.
        binding.btnContinue.isEnabled = false
        binding.actionHeader.hideLeftButton()
        // Mexico is preselected, and the picker offers only these eight countries.
        binding.ccp.setDefaultCountryUsingNameCode("mx")
        binding.ccp.setCustomMasterCountries("ar,cl,co,mx,es,uy,us,ve")

        // The date field becomes tap-to-pick, and its text comes from the picker in day-month-year
        // form. For example, 5 March 1990 becomes "05-03-1990".
        binding.editTextDate.transformIntoDatePicker(this, "dd-MM-yyyy")

        // The login type chooses the path. UNIFY merges name, last name and date into an existing
        // account; any other type goes through the email and phone checks in validateRegister.
        binding.btnContinue.setOnClickListener {
            if (AppInfo.getInstance().loginType == LoginTypeEnum.UNIFY) {
                mergeAccount()
            } else {
                validateRegister()
            }
        }

        // On blur, one check (nameLONG) drives three visuals: the start icon, the end tick or
        // cross, and the border. Error styling appears only here, never while typing. The last
        // name, email, phone and date listeners below repeat this pattern with their own checks;
        // the phone field has no start icon.
        binding.editTextName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val name = binding.editTextName.text.toString()

                val iconEnd =
                    if (Utils.nameLONG(name)) R.drawable.ic_correct_data else R.drawable.ic_invalid_data
                val iconStart =
                    if (Utils.nameLONG(name)) R.drawable.ic_prof_name_light else R.drawable.ic_prof_name_error
                binding.editTextName.setCompoundDrawablesWithIntrinsicBounds(
                    iconStart,
                    0,
                    iconEnd,
                    0
                )

                val bgResource =
                    if (Utils.nameLONG(name)) R.drawable.border_colored else R.drawable.border_error
                binding.editTextName.setBackgroundResource(bgResource)

                validateButtonContinue()
            }
        }

        binding.editTextLastname.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val name = binding.editTextLastname.text.toString()

                val iconEnd =
                    if (Utils.nameLONG(name)) R.drawable.ic_correct_data else R.drawable.ic_invalid_data
                val iconStart =
                    if (Utils.nameLONG(name)) R.drawable.ic_prof_name_light else R.drawable.ic_prof_name_error
                binding.editTextLastname.setCompoundDrawablesWithIntrinsicBounds(
                    iconStart,
                    0,
                    iconEnd,
                    0
                )

                val bgResource =
                    if (Utils.nameLONG(name)) R.drawable.border_colored else R.drawable.border_error
                binding.editTextLastname.setBackgroundResource(bgResource)

                validateButtonContinue()
            }
        }

        binding.editTextEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val email = binding.editTextEmail.text.toString()

                val iconEnd =
                    if (Utils.isValidEmail(email)) R.drawable.ic_correct_data else R.drawable.ic_invalid_data
                val emailIconStart =
                    if (Utils.isValidEmail(email)) R.drawable.ic_prof_email_light else R.drawable.ic_prof_email_error
                binding.editTextEmail.setCompoundDrawablesWithIntrinsicBounds(
                    emailIconStart,
                    0,
                    iconEnd,
                    0
                )

                val bgResource =
                    if (Utils.isValidEmail(email)) R.drawable.border_colored else R.drawable.border_error
                binding.editTextEmail.setBackgroundResource(bgResource)

                validateButtonContinue()
            }
        }

        binding.editTextPhone.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val phone = binding.editTextPhone.text.toString()

                val iconEnd =
                    if (Utils.isValidPhone(phone)) R.drawable.ic_correct_data else R.drawable.ic_invalid_data
                binding.editTextPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconEnd, 0)

                val bgResource =
                    if (Utils.isValidPhone(phone)) R.drawable.border_colored else R.drawable.border_error
                binding.editTextPhone.setBackgroundResource(bgResource)

                validateButtonContinue()
            }
        }

        binding.editTextDate.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val date = binding.editTextDate.text.toString()

                val iconEnd =
                    if (Utils.isValidDate(date)) R.drawable.ic_correct_data else R.drawable.ic_invalid_data
                val dateIconStart =
                    if (Utils.isValidDate(date)) R.drawable.ic_prof_calender_light else R.drawable.ic_prof_calender_error
                binding.editTextDate.setCompoundDrawablesWithIntrinsicBounds(
                    dateIconStart,
                    0,
                    iconEnd,
                    0
                )

                val bgResource =
                    if (Utils.isValidDate(date)) R.drawable.border_colored else R.drawable.border_error
                binding.editTextDate.setBackgroundResource(bgResource)

                validateButtonContinue()
            }
        }

        // While typing, the field keeps the neutral start icon and colored border, and shows the
        // tick only once the name passes. A cross is never shown here, so an invalid value is
        // flagged only on blur. The other four watchers follow the same scheme.
        binding.editTextName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val iconEnd =
                    if (Utils.nameLONG(binding.editTextName.text.toString())) {
                        R.drawable.ic_correct_data
                    } else {
                        0
                    }
                binding.editTextName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_prof_name_light,
                    0,
                    iconEnd,
                    0
                )

                binding.editTextName.setBackgroundResource(R.drawable.border_colored)

                validateButtonContinue()
            }
        })

        binding.editTextLastname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val iconEnd =
                    if (Utils.nameLONG(binding.editTextLastname.text.toString())) {
                        R.drawable.ic_correct_data
                    } else {
                        0
                    }
                binding.editTextLastname.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_prof_name_light,
                    0,
                    iconEnd,
                    0
                )

                binding.editTextLastname.setBackgroundResource(R.drawable.border_colored)

                validateButtonContinue()
            }
        })

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val iconEnd =
                    if (Utils.isValidEmail(binding.editTextEmail.text.toString())) {
                        R.drawable.ic_correct_data
                    } else {
                        0
                    }
                binding.editTextEmail.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_prof_email_light,
                    0,
                    iconEnd,
                    0
                )

                binding.editTextEmail.setBackgroundResource(R.drawable.border_colored)

                validateButtonContinue()
            }
        })

        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val iconEnd =
                    if (Utils.isValidPhone(binding.editTextPhone.text.toString())) {
                        R.drawable.ic_correct_data
                    } else {
                        0
                    }
                binding.editTextPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconEnd, 0)

                binding.editTextPhone.setBackgroundResource(R.drawable.border_colored)

                validateButtonContinue()
            }
        })

        binding.editTextDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A count of 0 means the change inserted nothing, as in a deletion. The limit is
                // then widened to 15 before afterTextChanged can tighten it again.
                if (count == 0) {
                    maxLen(15)
                }
            }

            override fun afterTextChanged(s: Editable) {
                val iconEnd =
                    if (Utils.isValidDate(binding.editTextDate.text.toString())) {
                        R.drawable.ic_correct_data
                    } else {
                        0
                    }
                binding.editTextDate.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_prof_calender_light,
                    0,
                    iconEnd,
                    0
                )

                binding.editTextDate.setBackgroundResource(R.drawable.border_colored)

                validateButtonContinue()

                // Text of 5 to 10 characters caps the field at 10, the length of a "dd-MM-yyyy"
                // value such as "05-03-1990". Any other length keeps whatever cap was set before.
                when (s.toString().length) {
                    5, 6, 7, 8, 9, 10 -> {
                        maxLen(10)
                    }
                }
            }
        })

        // The tutorial overlay appears only for new users and is hidden by tapping its continue
        // view.
        if (isNewUser) {
            binding.containerTutorial.visibility = View.VISIBLE
            binding.viewTutorialContinue.setOnClickListener {
                binding.containerTutorial.visibility = View.GONE
            }
        }
    }

    /**
     * Assigns a new filter array to the date field, dropping any filters it had before, including
     * ones set in the layout. The result is a single LengthFilter.
     */
    private fun maxLen(len: Int) {
        binding.editTextDate.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(len))
    }

    /**
     * Fills the form only when logged in. Each setText fires the watchers above, so
     * validateButtonContinue reruns and the button reflects the prefilled data. Name and last name
     * need consent; email, date and phone follow their own rules below.
     */
    private fun setData() {
        if (AppInfo.getInstance().isLogined) {
            val user = AppInfo.getInstance().user()

            if (AppInfo.getInstance().loginType == LoginTypeEnum.UNIFY) {
                binding.btnContinue.setText(getString(R.string.save_information_to_unify))
            }

            if (enableShareInfo) {
                binding.editTextName.setText(user.name)
                binding.editTextLastname.setText(user.lastName)
            }

            // Email is filled and locked for GOOGLE, EMAIL and UNIFY logins regardless of consent.
            // Other logins get it only with consent and a valid stored email, so a Facebook user
            // who declines must type it.
            if (AppInfo.getInstance().loginType == LoginTypeEnum.GOOGLE ||
                AppInfo.getInstance().loginType == LoginTypeEnum.EMAIL ||
                AppInfo.getInstance().loginType == LoginTypeEnum.UNIFY ||
                (enableShareInfo && Utils.isValidEmail(user.email()))
            ) {
                // A UNIFY login shows the email held for unification instead of the account email.
                if (AppInfo.getInstance().loginType == LoginTypeEnum.UNIFY) {
                    binding.editTextEmail.setText(AppInfo.getInstance().unifyEmail())
                } else {
                    binding.editTextEmail.setText(user.email())
                }
                binding.editTextEmail.isEnabled = false
            }

            // Birth date is filled only with consent and a non-blank stored value, converted to
            // the display format by StringUtils.
            if (enableShareInfo && StringUtils.isNotBlank(user.Birthdate())) {
                binding.editTextDate.setText(
                    StringUtils.formatStringDateToShow(
                        user.Birthdate()
                    )
                )
            }

            // A PHONE login always fills number and country; any other login needs consent and a
            // valid stored number.
            if (AppInfo.getInstance().loginType == LoginTypeEnum.PHONE ||
                (enableShareInfo && Utils.isValidPhone(user.phoneNumber()))
            ) {
                binding.ccp.setCountryForPhoneCode(user.phoneCode())
                binding.editTextPhone.setText(user.phoneNumber())
                // Number and country are locked only for UNIFY. Because this block excludes PHONE
                // logins from the UNIFY case, a UNIFY login reaches it only through the consent
                // branch.
                if (AppInfo.getInstance().loginType == LoginTypeEnum.UNIFY) {
                    binding.editTextPhone.isEnabled = false
                    binding.ccp.setCcpClickable(false)
                }
            }

            // For a PHONE login the phone section and its tutorial are hidden. The prefilled
            // number still counts in validation and in register.
            if (AppInfo.getInstance().loginType == LoginTypeEnum.PHONE) {
                binding.containerPhoneNumber.visibility = View.GONE
                binding.containerPhoneNumberTutorial.visibility = View.GONE
            }
        }
    }

    /**
     * Recomputes the Continue state from the current field text. Every check runs even after one
     * fails, and the button is enabled only if none fail. Birth date is optional: blank passes,
     * while any other text must pass isValidDate.
     */
    fun validateButtonContinue() {
        var valid = true

        val name = binding.editTextName.text.toString()
        val lastName = binding.editTextLastname.text.toString()
        val email = binding.editTextEmail.text.toString()
        val phone = binding.editTextPhone.text.toString()
        val phoneCode = binding.ccp.selectedCountryCode
        val date = binding.editTextDate.text.toString()

        if (!Utils.nameLONG(name)) {
            valid = false
        }

        if (!Utils.nameLONG(lastName)) {
            valid = false
        }

        if (!Utils.isValidEmail(email)) {
            valid = false
        }

        // The selected country code must have one to three characters; an empty selection fails.
        if (phoneCode.isEmpty() || phoneCode.length > 3) {
            valid = false
        }

        if (!Utils.isValidPhone(phone)) {
            valid = false
        }

        if (StringUtils.isNotBlank(date) && !Utils.isValidDate(date)) {
            valid = false
        }

        binding.btnContinue.isEnabled = valid
    }

    /**
     * Turns the EditText into a date picker trigger: it takes no keyboard focus, and a click opens
     * a DatePickerDialog. myCalendar is shared by the set listener and the click handler, so after
     * one pick the next dialog opens on the chosen date rather than on the default.
     */
    fun EditText.transformIntoDatePicker(
        context: Context,
        format: String,
        maxDate: Date? = null
    ) {
        // With touch focus off, a tap cannot raise the keyboard, and the click listener below
        // handles it instead.
        isFocusableInTouchMode = false
        isClickable = true
        isFocusable = false

        // Default the picker to 18 years before today
        val myCalendar = Calendar.getInstance()
        myCalendar.set(Calendar.YEAR, myCalendar.get(Calendar.YEAR) - 18)

        val datePickerOnDataSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // Locale.UK fixes the formatting locale instead of the device default.
                setText(SimpleDateFormat(format, Locale.UK).format(myCalendar.time))
            }

        setOnClickListener {
            DatePickerDialog(
                context, datePickerOnDataSetListener, myCalendar
                    .get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            ).run {
                // A null maxDate leaves the picker without an upper bound; the call in initView
                // passes none.
                maxDate?.time?.also { datePicker.maxDate = it }
                show()
            }
        }
    }

    /**
     * Merge path for UNIFY logins. Whatever the server answers, the user is signed out and sent to
     * the splash screen. The outcome survives only in Session: the unify flag, plus the message on
     * failure.
     */
    private fun mergeAccount() {
        Utils.hideKeyboard(this@RegisterProfileActivity)

        val name = binding.editTextName.text.toString()
        val lastName = binding.editTextLastname.text.toString()
        var date = binding.editTextDate.text.toString()

        // A blank date is sent unchanged; a filled one is converted from the display format first.
        if (StringUtils.isNotBlank(date)) {
            date = StringUtils.formatStringDateToSend(date)
        }

        Utils.showProgress(this)

        UserManager.getInstance().mergeUser(
            name,
            lastName,
            date,
            object : UserManager.AuthListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    Session.getInstance().setHasUnifyAccounts(true)
                    goLogin()
                }

                override fun onFailed(message: String) {
                    Utils.dismissProgress()
                    Session.getInstance().setHasUnifyAccounts(false)
                    Session.getInstance().setMessageUnifyAccounts(message)
                    goLogin()
                }
            })
    }

    /**
     * Entry point for non-UNIFY registration. Email and phone are first reset to the valid look,
     * because an earlier rejected attempt may have marked them as errors. The stored account then
     * decides the step. A changed email (compared case-insensitively) is looked up on the server.
     * Unchanged email, phone and country go straight to register. An unchanged email with a
     * changed phone needs code verification unless that was already done.
     */
    private fun validateRegister() {
        Utils.hideKeyboard(this@RegisterProfileActivity)
        binding.editTextEmail.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_prof_email_light,
            0,
            R.drawable.ic_correct_data,
            0
        )
        binding.editTextEmail.setBackgroundResource(R.drawable.border_colored)

        binding.editTextPhone.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_correct_data, 0
        )

        binding.editTextPhone.setBackgroundResource(R.drawable.border_colored)

        val email = binding.editTextEmail.text.toString()
        val phone = binding.editTextPhone.text.toString()
        val phoneCode = binding.ccp.selectedCountryCode

        val user = AppInfo.getInstance().user()
        if (!user.email().equals(email, true)) {
            checkEmail(email)
        } else {
            // The number is compared as text and the country code as a number, so a stored 52
            // matches a selected "52".
            if (user.phoneNumber().equals(phone, true) && user.phoneCode() == phoneCode.toInt()) {
                register()
            } else {
                // After a successful verification, codeVerifyLauncher sets the flag and calls this
                // method again, which then ends here and registers.
                if (!codePhoneValidated) {
                    verifyPhone()
                } else {
                    // phone already verified
                    register()
                }
            }
        }
    }

    /**
     * Asks the server whether the email already belongs to an account, and responseCheck
     * interprets the answer string. A failed request only shows the error and leaves the form
     * unchanged.
     */
    private fun checkEmail(email: String) {
        Utils.showProgress(this@RegisterProfileActivity)
        UserManager.getInstance().checkEmail(
            email,
            object : UserHelper.SearchRecoverListener {
                override fun onSuccess(response: String) {
                    Utils.dismissProgress()
                    responseCheck(response, true)
                }

                override fun onFailed(statusCode: Int, errorMessage: String) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        this@RegisterProfileActivity,
                        binding.containerSnackbar,
                        errorMessage
                    )
                }
            })
    }

    /**
     * Maps a lookup answer to the next step. isEmail tells which field was checked, which selects
     * both the follow-up and the field that gets error styling. Any answer other than the three
     * User constants is shown verbatim as an error.
     */
    private fun responseCheck(response: String, isEmail: Boolean) {
        when {
            // A free email goes to register directly, while a free phone number still goes through
            // verifyPhone.
            response.equals(User.NEW_USER) -> {
                if (!isEmail) {
                    verifyPhone()
                } else {
                    register()
                }
            }
            // An existing account and a reset-password state both count as already taken.
            response.equals(User.EXISTING_USER) ||
                    response.equals(User.RESET_PASSWORD) -> {
                if (isEmail) {
                    binding.editTextEmail.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_prof_email_error,
                        0,
                        R.drawable.ic_invalid_data,
                        0
                    )

                    binding.editTextEmail.setBackgroundResource(R.drawable.border_error)
                    alreadyEmailRegistered()
                } else {
                    binding.editTextPhone.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_invalid_data, 0
                    )

                    binding.editTextPhone.setBackgroundResource(R.drawable.border_error)
                    alreadyPhoneRegistered()
                }
            }
            else -> {
                SnackbarUtils.error(
                    this@RegisterProfileActivity,
                    binding.containerSnackbar,
                    response
                )
            }
        }
    }

    /**
     * Shows the channel choice dialog; its boolean reaches createOTP as isSMS. The second callback
     * does nothing, which leaves the form open for another attempt.
     */
    private fun verifyPhone() {
        SelectPhoneTypeDialogFragment(
            {
                createOTP(it)
            },
            {
                // NADA
            }).show(
            supportFragmentManager,
            "ConfirmCodeDialogFragment"
        )
    }

    /**
     * Requests a one-time code for the currently selected country and typed number. Only a
     * successful request opens the code screen, with the same channel flag; a failure shows the
     * server message.
     */
    private fun createOTP(isSMS: Boolean) {
        val phoneCodeOTP = binding.ccp.selectedCountryCode
        val phoneNumberOTP = binding.editTextPhone.text.toString()

        Utils.showProgress(this@RegisterProfileActivity)
        UserManager.getInstance().requestCodeOTP(
            isSMS,
            phoneCodeOTP,
            phoneNumberOTP,
            object : UserManager.RequestOTPCodeListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    startActivityVerifyCode(isSMS)
                }

                override fun onFailed(message: String?) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        this@RegisterProfileActivity,
                        binding.containerSnackbar,
                        message!!
                    )
                }
            })
    }

    /**
     * Reads the phone fields again instead of reusing createOTP's values. They match unless the
     * form changed in between.
     */
    private fun startActivityVerifyCode(isSMS: Boolean) {
        val intent = Intent(this@RegisterProfileActivity, CodeVerificationActivity::class.java)
        intent.putExtra("is-sms", isSMS)
        intent.putExtra("is-from-auth", false)

        val phoneCodeOTP = binding.ccp.selectedCountryCode
        val phoneNumberOTP = binding.editTextPhone.text.toString()

        intent.putExtra("cellphone-code", phoneCodeOTP)
        intent.putExtra("cellphone", phoneNumberOTP)

        codeVerifyLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Only RESULT_OK counts; any other result leaves
     * codePhoneValidated unchanged and the user on the form.
     */
    private var codeVerifyLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Set before re-entering validateRegister, so that call registers instead of asking
            // for another code.
            codePhoneValidated = true
            validateRegister()
        }
    }

    /**
     * Deletes the new account, then leaves for redirectTo. A failed delete leaves the same way, so
     * exitAndOpenClass runs after either answer.
     */
    private fun deleteRegister(redirectTo: Class<*>) {
        Utils.showProgress(this@RegisterProfileActivity)

        UserManager.getInstance().deleteNewUser(
            object : BaseListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    exitAndOpenClass(redirectTo)
                }

                override fun onFailed(stateCode: Int, message: String?) {
                    Utils.dismissProgress()
                    exitAndOpenClass(redirectTo)
                }
            })
    }

    /**
     * The first callback discards the new registration and opens email sign-in; the second does
     * nothing.
     */
    private fun alreadyEmailRegistered() {
        EmailAlreadyRegisteredDialog(
            {
                deleteRegister(EmailSigninActivity::class.java)
            },
            {
                // NADA
            }).show(supportFragmentManager.beginTransaction(), "EmailAlreadyRegisteredDialog")
    }

    /**
     * Non-cancelable consent prompt. Both answers call setData and differ only in the flag, so the
     * form is filled either way with whatever the login type allows without consent.
     */
    private fun enableShareInfo() {
        CustomAlertDialogue.Builder(this)
            .setStyle(CustomAlertDialogue.Style.DIALOGUE)
            .setCancelable(false)
            .setTitle("¿Permitir que Wow+ use tu información?")
            .setMessage("Esto le permite a la app y al sitio compartir información acerca de ti.")
            .setPositiveText(getString(R.string.lbl_continue))
            .setPositiveColor(R.color.dialog_share_info_button)
            .setPositiveTypeface(Typeface.DEFAULT_BOLD)
            .setOnPositiveClicked { _, dialog ->
                dialog.dismiss()
                enableShareInfo = true
                setData()
            }
            .setNegativeText(getString(R.string.lbl_cancel))
            .setNegativeColor(R.color.dialog_share_info_button)
            .setOnNegativeClicked { _, dialog ->
                dialog.dismiss()
                enableShareInfo = false
                setData()
            }
            .setDecorView(window.decorView)
            .build().show()
    }

    /**
     * Shown when a phone lookup reports the number as taken.
     */
    private fun alreadyPhoneRegistered() {
        SnackbarUtils.error(
            this@RegisterProfileActivity,
            binding.containerSnackbar,
            "Número celular registrado previamente."
        )
    }

    /**
     * Sends the form to the server. On success the progress indicator stays up and continueLogin's
     * callbacks dismiss it. On failure it is dismissed here and the server message is shown.
     */
    private fun register() {
        val name = binding.editTextName.text.toString()
        val lastName = binding.editTextLastname.text.toString()
        val email = binding.editTextEmail.text.toString()
        var date = binding.editTextDate.text.toString()
        val phoneCode = binding.ccp.selectedCountryCode
        val phone = binding.editTextPhone.text.toString()

        if (StringUtils.isNotBlank(date)) {
            date = StringUtils.formatStringDateToSend(date)
        }

        Utils.showProgress(this@RegisterProfileActivity)
        UserManager.getInstance().updateRegister(
            phoneCode,
            phone,
            name,
            lastName,
            email,
            date,
            object : BaseListener {
                override fun onSuccess() {
                    continueLogin()
                }

                override fun onFailed(stateCode: Int, message: String?) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        this@RegisterProfileActivity,
                        binding.containerSnackbar,
                        message!!
                    )
                }
            })
    }

    /**
     * Resumes the sign-in sequence through SigninManager. Reaching home shows the terms for a new
     * user or goes to the address step for others. Being routed back to registration, or a
     * failure, only shows an error and keeps the user on this screen.
     */
    private fun continueLogin() {
        SigninManager(
            this,
            object : SigninManager.ProcessListener {
                override fun onGoHome() {
                    Utils.dismissProgress()
                    Utils.hideKeyboard(this@RegisterProfileActivity)

                    if (isNewUser) {
                        AppInfo.getInstance().setShowDialogRegisterDone(true)
                        dialogTermsAndConditions()
                    } else {
                        // With no saved address, location permission is requested so a home
                        // address can be detected; otherwise the main screen opens directly.
                        if (AddressManager.getInstance().addressList().isEmpty()) {
                            askPermission()
                        } else {
                            goMain()
                        }
                    }
                }

                override fun onGoRegister(isNewUser: Boolean) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        this@RegisterProfileActivity,
                        binding.containerSnackbar,
                        getString(R.string.lbl_address_more)
                    )
                }

                override fun onFailed(message: String) {
                    Utils.dismissProgress()
                    SnackbarUtils.error(
                        this@RegisterProfileActivity,
                        binding.containerSnackbar,
                        message
                    )
                }
            }).continueProcess(true)
    }

    /**
     * The first two callbacks open the terms page or the privacy page ("is-terms" true or false),
     * recording REGISTER as the previous page. The third runs the same address check that
     * returning users get.
     */
    private fun dialogTermsAndConditions() {
        TermsAndConditionsDialogFragment(
            {
                Session.getInstance().setPrevPage(Consts.Page.REGISTER)
                val intent = Intent(this, TermsConditionPrivacyActivity::class.java)
                intent.putExtra("is-terms", true)
                startActivity(intent)
            },
            {
                Session.getInstance().setPrevPage(Consts.Page.REGISTER)
                val intent = Intent(this, TermsConditionPrivacyActivity::class.java)
                intent.putExtra("is-terms", false)
                startActivity(intent)
            },
            {
                if (AddressManager.getInstance().addressList().isEmpty()) {
                    askPermission()
                } else {
                    goMain()
                }
            }).show(
            supportFragmentManager,
            "ConfirmCodeDialogFragment"
        )
    }

    /**
     * Opens the main screen with the address page flag set to true.
     */
    fun goMain() {
        goMain(true)
    }

    /**
     * Stores in Session whether the address page should show, sets HOME as the previous page, and
     * starts the main screen in a fresh task that clears every activity behind it.
     * isShowAddressPage is false only after an address was saved and the carts refreshed.
     */
    private fun goMain(isShowAddressPage: Boolean) {
        Session.getInstance().setShowAddressPage(isShowAddressPage)
        Session.getInstance().setPrevPage(Consts.Page.HOME)
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes the main screen the only activity left in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Signs out first; the splash screen opens only from the sign-out callback.
     */
    private fun goLogin() {
        Session.getInstance().signOut(this) {
            goToSplash()
        }
    }

    private fun goToSplash() {
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    /**
     * New users must confirm, because leaving deletes the just-created registration before
     * returning to sign-in. Other users return to sign-in at once, with the stored account
     * cleared.
     */
    override fun onBackPressed() {
        if (isNewUser) {
            CustomAlertDialogue.Builder(this)
                .setStyle(CustomAlertDialogue.Style.DIALOGUE)
                .setCancelable(false)
                .setTitle("¿Seguro que desea salir?")
                .setMessage("Si continúa perderá su registro y podrá ingresar con otro usuario/correo/teléfono.")
                .setPositiveText(getString(R.string.lbl_continue))
                .setPositiveColor(R.color.dialog_share_info_button)
                .setPositiveTypeface(Typeface.DEFAULT_BOLD)
                .setOnPositiveClicked { _, dialog ->
                    dialog.dismiss()
                    deleteRegister(SigninActivity::class.java)
                }
                .setNegativeText(getString(R.string.lbl_cancel))
                .setNegativeColor(R.color.dialog_share_info_button)
                .setOnNegativeClicked { _, dialog ->
                    dialog.dismiss()
                }
                .setDecorView(window.decorView)
                .build().show()
        } else {
            exitAndOpenClass(SigninActivity::class.java)
        }
    }

    /**
     * Clears the stored account before opening the target screen and finishes this activity, so
     * the account is cleared whichever screen follows.
     */
    private fun exitAndOpenClass(redirectTo: Class<*>) {
        Utils.hideKeyboard(this@RegisterProfileActivity)
        AppInfo.getInstance().clearAccount()

        startActivity(Intent(this@RegisterProfileActivity, redirectTo))
        finish()
    }

    /**
     * Registered at construction for the same reason as codeVerifyLauncher. Only a granted fine
     * location leads to detection; coarse-only or denied both open the main screen with the
     * address page.
     */
    val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true -> getCurrentLocation()
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> goMain()
            else -> goMain()
        }
    }

    /**
     * Requests both location permissions together; the result arrives in
     * locationPermissionRequest.
     */
    private fun askPermission() {
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Shows progress for the whole detection chain. The failure paths below dismiss it, and so
     * does a successful order update. A null location, where none is available, is handled like a
     * failure.
     */
    private fun getCurrentLocation() {
        Utils.showProgress(this@RegisterProfileActivity)

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnSuccessListener { location ->
                if (location != null) {
                    getCurrentAddress(location)
                } else {
                    onAddressNotAccessible()
                }
            }
            .addOnFailureListener {
                onAddressNotAccessible()
            }
    }

    /**
     * Reverse-geocodes the coordinates. Both follow-ups, saveAddress and onAddressNotAccessible,
     * switch to the UI thread themselves, so this listener may call them from any thread.
     */
    private fun getCurrentAddress(location: Location) {
        val googleAddressAPI = GoogleAddressApi()

        googleAddressAPI.fetchAddress(this, location.latitude, location.longitude,
            object : GoogleAddressApi.GoogleAddressApiListener {
                override fun onSuccess(addressInfo: AddressInfo?) {
                    if (addressInfo != null) {

                        // Coordinates are stored as a JSON object with "lat" and "lng" keys. A
                        // JSONException from put is ignored, leaving the object with whatever was
                        // added before it.
                        val locationJson = JSONObject()

                        try {
                            locationJson.put("lat", location.latitude)
                            locationJson.put("lng", location.longitude)
                        } catch (ignored: JSONException) {
                        }

                        // A new AddressInfo copies the geocoded fields and receives the HOME tag;
                        // the geocoder's object itself is not saved.
                        val address = AddressInfo()
                        address.setAddress(addressInfo.address())
                        address.setAddressName(addressInfo.addressName())
                        address.setSubAddress(addressInfo.subAddress())
                        address.setZipcode(addressInfo.zipcode())
                        address.setState(addressInfo.state())
                        address.setLocation(locationJson)
                        address.setTag(AddressInfo.HOME)
                        saveAddress(address)
                    } else {
                        onAddressNotAccessible()
                    }
                }

                override fun onFailed() = onAddressNotAccessible()
            })
    }

    /**
     * Shared fallback for every location failure: it dismisses progress, then opens the main
     * screen once the message is acknowledged.
     */
    fun onAddressNotAccessible() {
        runOnUiThread {
            Utils.dismissProgress()
            DialogUtils.showSimpleMessage(this, R.string.location_cannot_be_accessed) {
                goMain()
            }
        }
    }

    /**
     * Saves the detected address on the server. Success continues to loadAddress; a failure shows
     * the message, then opens the main screen.
     */
    fun saveAddress(address: AddressInfo) {
        runOnUiThread {
            UserManager.getInstance().addAutomaticAddress(address,
                object : UserManager.SaveAddressListener {
                    override fun onSuccess() {
                        loadAddress()
                    }

                    override fun onFailed(message: String?) {
                        Utils.dismissProgress()
                        DialogUtils.showSimpleMessage(
                            this@RegisterProfileActivity,
                            message!!
                        ) { goMain() }
                    }
                })
        }
    }

    /**
     * Refreshes the address list held by AddressManager. On success, updateOrderOption reads the
     * selected address from it; a failure shows the message, then opens the main screen.
     */
    fun loadAddress() {
        AddressManager.getInstance().fetchAddressList(object : BaseListener {
            override fun onSuccess() {
                updateOrderOption()
            }

            override fun onFailed(statusCode: Int, message: String) {
                Utils.dismissProgress()
                DialogUtils.showSimpleMessage(
                    this@RegisterProfileActivity,
                    message
                ) { goMain() }
            }
        })
    }

    /**
     * With a selected address, updates the active carts for it, then opens the main screen without
     * the address page. Without one, the main screen opens with the address page. A failed update
     * only shows the message and keeps the user here.
     */
    fun updateOrderOption() {
        if (AddressManager.getInstance().selectedAddress() != null) {
            // Passes 0 and false unchanged, together with the selected address id. The cart list
            // returned replaces the one held by CartsManager before navigation.
            CartsHelper.getInstance().updateOrderOption(
                0,
                AddressManager.getInstance().selectedAddress().id,
                false,
                object : CartsHelper.OrderOptionListListener {
                    override fun onSuccess(
                        addressID: Int,
                        ordertype: Int,
                        cartList: List<CartActive>
                    ) {
                        CartsManager.getInstance().updateCartList(cartList)
                        Utils.dismissProgress()
                        goMain(false)
                    }

                    override fun onFailed(message: String) {
                        Utils.dismissProgress()
                        DialogUtils.showSimpleMessage(this@RegisterProfileActivity, message)
                    }
                })
        } else {
            goMain()
        }
    }
}
