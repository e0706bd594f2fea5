/*
 * Decides, after sign-in, whether the user goes to registration, to home, or gets an error.
 * Control runs through a chain of async callbacks: local profile check, address fetch, phone
 * check, server profile check, a second local check, an optional order-option load, and finally
 * home. Any gap in the data sends the flow to callRegister instead. Each path ends in exactly one
 * ProcessListener callback, and the birthday-skip flag given at the start is kept in a field so
 * the later re-check applies the same rule.
 */
package com.velromex.wowrewards.manager

import android.app.Activity
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.events.Events
import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.gps.PermissionsManager
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.listener.BaseListener
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.Utils

class SigninManager(private val activity: Activity, private val listener: ProcessListener) {

    /**
     * Stored by continueProcess so validateUserDataLogin, which runs later from a callback, uses
     * the same birthday rule.
     */
    private var skipBirthdayCheck = false

    interface ProcessListener {
        fun onFailed(message: String)
        fun onGoRegister(isNewUser: Boolean)
        fun onGoHome()
    }

    /**
     * New users always go to registration. Returning users go to the address fetch only when name,
     * surname, phone and (unless skipped) birthdate are filled; otherwise they also go to
     * registration.
     */
    fun continueProcess(skipBirthdayCheck: Boolean) {
        UserManager.getInstance().skipNextCheckProfileOnHome()

        this.skipBirthdayCheck = skipBirthdayCheck
        if (AppInfo.getInstance().isNewUser) {
            callRegister()
        } else if (checkUserData(this.skipBirthdayCheck)) {
            fetchAddress()
        } else {
            callRegister()
        }
    }

    private fun fetchAddress() {
        AddressManager.getInstance().fetchAddressList(object : BaseListener {
            override fun onSuccess() {
                AppInfo.getInstance().setIsSetAddress(false)
                checkPhoneVerified()
            }

            // A failed address fetch does not stop login: it clears the selection with -1, flags
            // the address page to show, and continues to the phone check.
            override fun onFailed(statusCode: Int, message: String) {
                AddressManager.getInstance().selectAddress(-1)
                Session.getInstance().setShowAddressPage(true)
                checkPhoneVerified()
            }
        })
    }

    private fun checkPhoneVerified() {
        // isPhoneVerified is compared with true, so a null value counts as unverified and leads to
        // registration.
        if (AppInfo.getInstance().user().isPhoneVerified == true) {
            checkWowUser()
        } else {
            callRegister()
        }
    }

    private fun checkWowUser() {
        UserManager.getInstance().checkUserProfile(object : BaseListener {
            override fun onSuccess() {
                // The local data is checked again after the server profile check. getMetafields
                // starts after routing and is not awaited.
                validateUserDataLogin()
                UserHelper.getInstance().getMetafields()
            }

            override fun onFailed(stateCode: Int, message: String) {
                // The login flag is cleared and saved before the error is logged and reported.
                AppInfo.getInstance().setLogin(false)
                AppInfo.getInstance().save()
                EventsImpl.getInstance().userLogin(Events.LoginEventNames.LOGIN_ERROR, message, PermissionsManager.areLocationPermissionsGranted(activity))
                listener.onFailed(message)
            }
        })
    }

    private fun validateUserDataLogin() {
        if (checkUserData(skipBirthdayCheck)) {
            getOrderOption()
        } else {
            callRegister()
        }
    }

    private fun checkUserData(skipBirthdayCheck: Boolean): Boolean {
        // Example: a user with first name, last name and phone set but an empty birthdate passes
        // only when skipBirthdayCheck is true; with false the result is false and the flow goes to
        // registration.
        return Utils.hasUserData(AppInfo.getInstance().user().fName()) && Utils.hasUserData(AppInfo.getInstance().user().lName()) && Utils.hasUserData(AppInfo.getInstance().user().phoneNumber()) && (Utils.hasUserData(AppInfo.getInstance().user().Birthdate()) || skipBirthdayCheck)
    }

    private fun getOrderOption() {
        // Without the online cart, order options are not loaded and the flow goes straight to
        // home.
        if (Config.IS_ONLINECART) {
            CartsManager.getInstance().loadOrderOption(object : BaseListener {
                override fun onSuccess() {
                    goMain()
                }

                override fun onFailed(stateCode: Int, message: String) {
                    EventsImpl.getInstance().userLogin(Events.LoginEventNames.LOGIN_ERROR, message, PermissionsManager.areLocationPermissionsGranted(activity))
                    listener.onFailed(message)
                }
            })
        } else {
            goMain()
        }
    }

    private fun goMain() {
        Session.getInstance().setIsGuest(false)
        AppInfo.getInstance().setRegisterIncomplete(false)
        AppInfo.getInstance().setShowDialogRegisterDone(false)
        EventsImpl.getInstance().userLogin(Events.LoginEventNames.LOGIN_SUCCESS, "NA", PermissionsManager.areLocationPermissionsGranted(activity))
        listener.onGoHome()
    }

    private fun callRegister() {
        AppInfo.getInstance().setRegisterIncomplete(true)
        // The registration-incomplete flag is set first. A login success event is still logged
        // when name and phone are present (birthdate ignored) or at least one address is loaded.
        if (checkUserData(true) || AddressManager.getInstance().addressList().size > 0) {
            EventsImpl.getInstance().userLogin(Events.LoginEventNames.LOGIN_SUCCESS, "NA", PermissionsManager.areLocationPermissionsGranted(activity))
        }
        listener.onGoRegister(AppInfo.getInstance().isNewUser)
    }
}
