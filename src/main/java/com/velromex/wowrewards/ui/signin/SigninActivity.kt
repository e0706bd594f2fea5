/*
 * Shows the sign-in screen and sends the user into the app by phone, e-mail, Facebook, Google or
 * as a guest. onCreate resets the session's guest flag and page, then sets up two panels, a main
 * one and a social one, which fade in and out in place of each other. For social logins the SDK's
 * token goes to UserHelper for backend authentication. Facebook also fetches the profile and may
 * ask for an e-mail first. Every successful path ends in continueLogin, where SigninManager picks
 * the home screen or registration. Back first returns from the social panel, then needs a second
 * press within two seconds to exit.
 */
package com.velromex.wowrewards.ui.signin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.ActivitySigninBinding
import com.velromex.wowrewards.events.Events.LoginEventMethod
import com.velromex.wowrewards.events.Events.LoginEventNames
import com.velromex.wowrewards.events.Events.ScreenView
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.gps.PermissionsManager
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.listener.BaseListener
import com.velromex.wowrewards.manager.SigninManager
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.ui.main.MainActivity
import com.velromex.wowrewards.ui.main.account.unify.UnifyAccountSuccessDialog
import com.velromex.wowrewards.ui.signup.registration.RegisterFacebookEmail
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.SnackbarUtils
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.layoutNoLimits
import com.velromex.wowrewards.utils.startFadeIn
import com.velromex.wowrewards.utils.startFadeOut
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SigninActivity : BaseActivity() {

    /**
     * Created only in setupFacebookLogin, so it exists only when Facebook login is enabled;
     * onActivityResult checks isInitialized before using it.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Set in the Facebook onSuccess callback just before authWithFacebook runs, and read when that
     * authentication succeeds to request the profile.
     */
    private var mLoginResult: LoginResult? = null
    /**
     * Stays true for 2000 ms after a back press on the main panel; a second press in that window
     * exits.
     */
    private var doubleBackToExitPressedOnce = false
    private lateinit var binding: ActivitySigninBinding

    /**
     * Registered as a field initializer so it exists before the activity starts. askFacebookEmail
     * launches it, and only RESULT_OK continues the login; any other result leaves the user on
     * this screen.
     */
    private val fbRegisterForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            continueLogin()
        }
    }

    /**
     * Reads the signed-in account from the returned intent. getResult throws ApiException when
     * sign-in did not produce an account, and the ID token is passed on for backend
     * authentication.
     */
    private val googleLoginResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            try {
                val account = task.getResult(ApiException::class.java)
                val token = account.idToken
                authWithGoogle(token)
            } catch (e: ApiException) {
                // The condition equals "not complete or cancelled", so the error snackbar appears
                // only then; a task that completed uncancelled but still threw shows nothing.
                if (!(task.isComplete && !task.isCanceled)) {
                    e.printStackTrace()
                    SnackbarUtils.error(
                        this, binding.containerSnackbar,
                        getString(R.string.facebook_error_on_auth)
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window and language settings are applied before the layout is inflated.
        window.layoutNoLimits()
        AppInfo.getInstance().changeLanguage(this)

        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each creation of this screen clears guest mode and the current page, and persists the
        // page through savePage.
        Session.getInstance().setIsGuest(false)
        Session.getInstance().setPage(Consts.Page.NONE)
        Session.getInstance().savePage()

        initView()
        setVersionName()
        validateHasUnify()
    }

    /**
     * hasUnifyAccounts is tri-state: null means nothing to report, true shows a non-cancelable
     * success dialog, false shows the stored message as an error. Both values are cleared
     * afterwards, so each result is reported once.
     */
    private fun validateHasUnify() {
        Session.getInstance().hasUnifyAccounts()?.let {
            if (it) {
                UnifyAccountSuccessDialog{
                }.apply {
                    isCancelable = false
                }.show(supportFragmentManager, "UnifyAccountSuccessDialog")
            } else {
                SnackbarUtils.error(this, binding.containerSnackbar,
                    Session.getInstance().messageUnifyAccounts)
            }

            Session.getInstance().setHasUnifyAccounts(null)
            Session.getInstance().messageUnifyAccounts = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the login-home screen view on every resume, including returns from the phone or
        // e-mail screens.
        EventsImpl.getInstance().screenView(ScreenView.LOGIN_HOME.screenName,
            javaClass.simpleName)
    }

    /**
     * Hiding the Facebook button when the feature is off keeps loginWithFacebook, which depends on
     * callbackManager, out of reach when setupFacebookLogin did not run.
     */
    private fun initView() {
        if (Config.IS_ENABLE_FACEBOOK_LOGIN) {
            setupFacebookLogin()
        } else {
            binding.contentSigninSocial.btnFacebook.visibility = View.GONE
        }

        if (!Config.IS_ENABLE_GOOGLE_LOGIN) {
            binding.contentSigninSocial.btnGoogle.visibility = View.GONE
        }

        // Listeners are attached once the lifecycle is at least CREATED. The main panel starts
        // visible and the social panel gone. Both panels have a btnOtherMethods: the main one
        // switches to the social panel, the social one opens the methods dialog.
        lifecycleScope.launchWhenCreated {
            with(binding.contentSigninMain) {
                root.visibility = View.VISIBLE
                btnLogin.setOnClickListener { loginWithPhone() }
                btnOtherMethods.setOnClickListener { showSocialSign() }
                btnGuest.setOnClickListener { startAsGuest() }
                btnEmailLogin.setOnClickListener { loginWithEmail() }
            }

            with(binding.contentSigninSocial) {
                root.visibility = View.GONE
                btnFacebook.setOnClickListener { loginWithFacebook() }
                btnGoogle.setOnClickListener { loginWithGoogle() }
                btnOtherMethods.setOnClickListener { showOtherMethodsDialog() }
            }
        }
    }

    /**
     * Registers the Facebook result handler once. Success stores the LoginResult and authenticates
     * its token; cancel does nothing and leaves the screen unchanged.
     */
    private fun setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val token = loginResult.accessToken.token
                    mLoginResult = loginResult
                    authWithFacebook(token)
                }

                override fun onCancel() {}

                override fun onError(exception: FacebookException) {
                    // After an authorization error, any current Facebook token is logged out so
                    // the next attempt does not reuse it.
                    if (exception is FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                    SnackbarUtils.error(
                        this@SigninActivity, binding.containerSnackbar,
                        getString(R.string.facebook_error_on_auth)
                    )
                }
            })
    }

    /**
     * Offers the three non-social routes with the same handlers the main panel uses.
     */
    private fun showOtherMethodsDialog() {
        val dialog = OtherMethodsDialogFragment(
            onMailClick = {
                loginWithEmail()
            },
            onPhoneClick = {
                loginWithPhone()
            },
            onGuestClick = {
                startAsGuest()
            }
        )
        dialog.show(supportFragmentManager, "OtherMethodsDialogFragment")
    }

    /**
     * Reports a login intent with an empty message plus whether location permissions are granted.
     */
    private fun sendEventIntent() {
        EventsImpl.getInstance().userLogin(
            LoginEventNames.LOGIN_INTENT, "",
            PermissionsManager.areLocationPermissionsGranted(this)
        )
    }

    /**
     * Stores the method in AppInfo, then starts the SDK login. The outcome comes back through
     * onActivityResult into the callback registered in setupFacebookLogin.
     */
    private fun loginWithFacebook() {
        AppInfo.getInstance().loginEventMethod = LoginEventMethod.FACEBOOCK
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("public_profile", "email"))
        sendEventIntent()
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Results reach the Facebook SDK only when callbackManager exists and data is non-null;
        // super is called in every case.
        if (::callbackManager.isInitialized && data != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Asks for an ID token for the configured web client and for the e-mail address.
     */
    private fun loginWithGoogle() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        val googleSignInClient = GoogleSignIn.getClient(this, gso)

        // If an account is already signed in, the launch waits until signOut completes, so sign-in
        // never starts from that account. The method and intent event below are recorded right
        // away, before that launch.
        if(GoogleSignIn.getLastSignedInAccount(this) != null){
            googleSignInClient.signOut().addOnCompleteListener {
                startGoogleLogin(googleSignInClient)
            }
        }else{
            startGoogleLogin(googleSignInClient)
        }
        AppInfo.getInstance().loginEventMethod = LoginEventMethod.GOOGLE
        sendEventIntent()
    }

    private fun startGoogleLogin(mGoogleSignInClient: GoogleSignInClient) {
        googleLoginResultLauncher.launch(mGoogleSignInClient.signInIntent)
    }

    /**
     * Progress is shown during backend authentication. On success continueLogin shows its own
     * progress; on failure the server message appears as a snackbar.
     */
    private fun authWithGoogle(accessToken: String?) {
        Utils.showProgress(this)
        UserHelper.getInstance().authWithGoogle(accessToken, object : BaseListener {
            override fun onSuccess() {
                Utils.dismissProgress()
                continueLogin()
            }

             override fun onFailed(statusCode: Int, message: String) {
                 Utils.dismissProgress()
                 SnackbarUtils.error(this@SigninActivity, binding.containerSnackbar, message)
            }
        })
    }

    /**
     * On success the progress indicator is not dismissed here: it stays up until the Graph request
     * callback in getAccountInfo dismisses it. Failures log a LOGIN_ERROR event before showing the
     * message.
     */
    private fun authWithFacebook(accessToken: String?) {
        Utils.showProgress(this)
        UserHelper.getInstance().authWithFacebook(accessToken, object : BaseListener {
            override fun onSuccess() {
                getAccountInfo(mLoginResult!!)
            }

            override fun onFailed(statusCode: Int, message: String) {
                Utils.dismissProgress()
                EventsImpl.getInstance().userLogin(
                    LoginEventNames.LOGIN_ERROR, message,
                    PermissionsManager.areLocationPermissionsGranted(
                        this@SigninActivity.applicationContext
                    )
                )
                SnackbarUtils.error(this@SigninActivity, binding.containerSnackbar, message)
            }
        })
    }

    /**
     * Fades the social panel out and the main panel in; onBackPressed calls this while the social
     * panel is visible.
     */
    private fun showMainSign() {
        (binding.contentSigninSocial.root)?.let {
            it.startFadeOut()
        }

        (binding.contentSigninMain.root)?.let {
            it.startFadeIn()
        }
    }

   /**
    * Reverse of showMainSign, triggered by the main panel's other-methods button.
    */
   private fun showSocialSign() {
        (binding.contentSigninMain.root)?.let {
            it.startFadeOut()
        }

        (binding.contentSigninSocial.root)?.let {
            it.startFadeIn()
        }
    }

    private fun loginWithPhone() {
        startActivity(Intent(this, PhoneSigninActivity::class.java))
    }

    /**
     * Unlike loginWithPhone, this records SISTEM as the login method before opening the e-mail
     * screen.
     */
    private fun loginWithEmail() {
        AppInfo.getInstance().loginEventMethod = LoginEventMethod.SISTEM
        startActivity(Intent(this, EmailSigninActivity::class.java))
    }

    /**
     * The server's e-mail is read before the profile fields are copied into Session. If jsonObject
     * is null, the session fields stay as they were. The Facebook e-mail wins; otherwise the
     * server e-mail is used; with neither, the user is asked. Example: Facebook sends no email but
     * the server has one, so that address is stored and login continues.
     */
    private fun getAccountInfo(loginResult: LoginResult) {
        val request = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, _ ->
            val emailFromServer = AppInfo.getInstance().user().email()
            if (jsonObject != null) {
                Session.getInstance().setFirstName(Utils.objHas(jsonObject, "first_name"))
                Session.getInstance().setLastName(Utils.objHas(jsonObject, "last_name"))
                Session.getInstance().setEmail(Utils.objHas(jsonObject, "email"))
                Session.getInstance().setBirthday(Utils.objHas(jsonObject, "birthday"))
            }
            Utils.dismissProgress()

            // Without an e-mail from Facebook or the server, ask the user for one
            if (Session.getInstance().email().isEmpty()) {
                if (emailFromServer.isEmpty()) {
                    askFacebookEmail()
                } else {
                    Session.getInstance().setEmail(emailFromServer)
                    continueLogin()
                }
            } else {
                continueLogin()
            }
        }
        // The fields parameter limits the profile returned by the me request to these fields.
        // executeAsync returns immediately and the callback above runs later.
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "id,name,email,first_name,middle_name,last_name,birthday"
        )
        request.parameters = parameters
        request.executeAsync()
    }

    private fun askFacebookEmail() {
        fbRegisterForActivityResult.launch(Intent(this, RegisterFacebookEmail::class.java))
    }

    /**
     * Shows progress while SigninManager decides the next step; each of its three outcomes
     * dismisses the progress before acting.
     */
    private fun continueLogin() {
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
                SnackbarUtils.error(this@SigninActivity, binding.containerSnackbar, message)
            }
        }).continueProcess(false)
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the main screen
     * cannot return to sign-in. The address page is flagged to show.
     */
    private fun goHome() {
        Session.getInstance().setShowAddressPage(true)
        Session.getInstance().setPrevPage(Consts.Page.HOME)
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Passes isNewUser under the "is-new-user" extra and finishes this activity, so Back from
     * registration does not return here.
     */
    private fun goRegister(isNewUser: Boolean) {
        Session.getInstance().setPrevPage(Consts.Page.REGISTER)
        val intent = Intent(this, RegisterProfileActivity::class.java)
        intent.putExtra("is-new-user", isNewUser)
        startActivity(intent)
        finish()
    }

    /**
     * Guest mode sets the flags and opens the main screen without clearing the task. The address
     * page is switched off, and the progress is shown and dismissed in the same call.
     */
    private fun startAsGuest() {
        Utils.showProgress(this)
        Session.getInstance().setPrevPage(Consts.Page.GUEST)
        Session.getInstance().setIsGuest(true)
        Session.getInstance().setShowAddressPage(false)
        val intent = Intent(this, MainActivity::class.java)
        Utils.dismissProgress()
        startActivity(intent)
        finish()
    }

    /**
     * Example: a first press at 0 ms sets the flag and shows the hint. A second press before 2000
     * ms exits; after that, the posted runnable resets the flag and a new pair of presses is
     * needed.
     */
    override fun onBackPressed() {
        if (binding.contentSigninSocial.root.visibility == View.VISIBLE) {
            showMainSign()
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            doubleBackToExitPressedOnce = true
            DialogUtils.showSimpleMessage(this, R.string.click_again_to_close, null)
            binding.root.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    /**
     * Computes a SHA digest of each signing certificate, Base64-encodes it with flags 0, and logs
     * it; lookup or digest failures are logged instead of thrown.
     */
    fun printHashKey() {
        try {
            val info = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0))
                Log.i("MainActivity", "printHashKey() Hash Key: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e("MainActivity", "printHashKey()", e)
        } catch (e: Exception) {
            Log.e("MainActivity", "printHashKey()", e)
        }
    }

    /**
     * Writes a fixed version label into tvVersion; it is not read from the package info.
     */
    @SuppressLint("SetTextI18n")
    fun setVersionName() {
        binding.contentSigninMain.tvVersion.text = "v 23.12.01"
    }
}
