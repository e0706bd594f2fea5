/*
 * Turns user actions into server requests and listener callbacks: OTP requests and checks by SMS,
 * WhatsApp or email, logins, sign-up, profile updates, account merge, config loading, automatic
 * address saving and profile checks. Most methods read the current user from AppInfo, build a
 * JSONObject or RequestParams, and hand it to UserHelper or AddressHelper. Each method then maps
 * the helper's reply string or error code onto the small listener interfaces declared at the end.
 * Failed logins are also reported through serviceLoginErrors, and getConfig spreads server
 * settings into static Config fields and other manager singletons. The only state shared across
 * calls is the pair of flags that throttle checkUserProfile, held on the single instance from
 * getInstance.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.AddressHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.CodeVerifyListener;
import com.velromex.wowrewards.listener.CreateOTPListener;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.models.User;
import com.velromex.wowrewards.models.UserConfigs;
import com.velromex.wowrewards.models.WowUser;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.HeaderUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User business logic manager
 */
public class UserManager {
    /**
     * Keys for the phone fields, used in both the JSON payloads and the form payloads below.
     */
    public static final String PARAM_CELLPHONE = "cellphone";
    public static final String PARAM_COUNTRY_CODE = "country_code";
    public static final String PARAM_CELLPHONE_CODE = "country_phone_code";

    private static final String PARAM_MODE = "mode";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_USER = "user";
    private static final String PARAM_USER_ID = "user_id";
    private static final String PARAM_VERIFICATION_CODE = "verification_code";
    private static final String PARAM_CODE = "code";
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_CHANNEL = "channel";
    private static final String PARAM_TO = "to";
    private static final String PARAM_MAIL = "mail";
    private static final String PARAM_PASSWORD = "password";
    private static final String PARAM_ONE_TIME_PASSWORD = "one_time_password";
    private static final String PARAM_PASS = "pass";
    private static final String PARAM_NAME = "name";
    private static final String PARAM_LASTNAME = "lastname";
    private static final String PARAM_BIRTHDATE = "birthdate";
    private static final String PARAM_SIZE = "size";

    private static final int CHANNEL_EMAIL = 1;
    private static final int CHANNEL_CELLPHONE = 2;

    private static final String VERIFICATION_BY_EMAIL = "email";
    private static final String VERIFICATION_BY_SMS = "sms";
    private static final String VERIFICATION_BY_WHATSAPP = "whatsapp";

    private static final String MODE_CREATE = "create";
    private static final String MODE_VERIFY = "verify";

    /**
     * Sent as the pass value by checkEmail and checkPhone, so the search-recover request carries
     * this fixed constant instead of a user-entered password.
     */
    private static final String CHECK_PASS = "<CHECK_PASS>";

    /**
     * Exact reply strings the code helpers return on success. Any other reply is turned into the
     * generic no-response error text.
     */
    private static final String RESPONSE_SENT = "VERIFICATION_CODE_WAS_SENT_TO";
    private static final String RESPONSE_VERIFIED = "VERIFICATION_CODE_VERIFIED";

    public static final int EMAIL_VERIFICATION_CODE_SIZE = 4;
    public static final int PHONE_VERIFICATION_CODE_SIZE = 4;

    private static final int TYPE_CODE_ONE_TIME = 4;
    private static final String PARAM_OTP_CODE = "OTP_code";
    private static final String PARAM_API_ERROR = "API_Error";

    private static UserManager instance;


    /**
     * True while a checkProfile request started by checkUserProfile is in flight. Both of its
     * callbacks clear it, and it is only used to drop listener-less calls that arrive in the
     * meantime.
     */
    private boolean isCheckingProfile = Boolean.FALSE;

    /**
     * Creates the instance on the first call and returns the same object afterwards. The
     * profile-check flags live on this instance, so callers share them only by going through this
     * method.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Request a code to verify by SMS or WhatsApp
     *
     * @param bySMS   Boolean which determine if the verification should be by SMS or WhatsApp
     * @param code    User Cellphone Country Code
     * @param phone   User Cellphone Number
     * @param listner <p>
     *                success: when operation process ok
     */
    public void requestCodeToVerify(boolean bySMS, String code, String phone, final PhoneCodeVerifyListener listner) {
        // Payload for the create step: mode create, the sms or whatsapp channel, the logged-in
        // user's id from AppInfo, and the phone split into country code and number.
        JSONObject params = new JSONObject();
        // The keys are non-null constants, so put does not throw here. If it did, the later keys
        // would be skipped and the partial object would still be sent.
        try {
            params.put(PARAM_MODE, MODE_CREATE);
            params.put(PARAM_TYPE, bySMS ? VERIFICATION_BY_SMS : VERIFICATION_BY_WHATSAPP);
            params.put(PARAM_USER, AppInfo.getInstance().user().getId());
            params.put(PARAM_COUNTRY_CODE, code);
            params.put(PARAM_CELLPHONE, phone);
        } catch (JSONException ignored) {
        }

        UserHelper.getInstance().authCodeVerify(params, new CodeVerifyListener() {
            @Override
            public void onSuccess(String response) {
                // Only the exact sent reply counts as success. An unexpected body becomes the
                // localized no-response error, so the caller handles a single failure path.
                if (response.equals(RESPONSE_SENT)) {
                    listner.onSuccess();
                } else {
                    listner.onFailed(App.context().getString(R.string.err_no_response_string));
                }
            }

            @Override
            public void onFailed(String error) {
                listner.onFailed(error);
            }
        });

    }

    /**
     * Verify the code sent
     *
     * @param code    Verification Code received by SMS or WhatsApp
     * @param bySMS   Boolean which determine if the verification comes by SMS or WhatsApp
     * @param listner <p>
     *                success: when operation process ok
     *                failed: String with error string
     */
    public void verifyCode(String code, boolean bySMS, final PhoneCodeVerifyListener listner) {
        // Same shape as requestCodeToVerify, but with mode verify and the code in place of the
        // phone. No phone is sent, only the current user's id and the code.
        JSONObject params = new JSONObject();
        try {
            params.put(PARAM_MODE, MODE_VERIFY);
            params.put(PARAM_TYPE, bySMS ? VERIFICATION_BY_SMS : VERIFICATION_BY_WHATSAPP);
            params.put(PARAM_USER, AppInfo.getInstance().user().getId());
            params.put(PARAM_CODE, code);
        } catch (JSONException ignored) {
        }

        UserHelper.getInstance().authCodeVerify(params, new CodeVerifyListener() {
            @Override
            public void onSuccess(String response) {
                // Success needs the verified reply here; the sent reply of the create step is
                // treated as a failure.
                if (response.equals(RESPONSE_VERIFIED)) {
                    listner.onSuccess();
                } else {
                    listner.onFailed(App.context().getString(R.string.err_no_response_string));
                }
            }

            @Override
            public void onFailed(String error) {
                listner.onFailed(error);
            }
        });
    }

    /**
     * Check if a email has already register
     *
     * @param email    User Email
     * @param listener <p>
     *                 success: when operation process ok
     *                 failed: Integer code error, String error String
     */
    public void checkEmail(String email, final UserHelper.SearchRecoverListener listener) {
        // Checks whether an email is registered by calling the search-recover endpoint with the
        // email under the mail key and the fixed check password. Both callbacks are forwarded
        // unchanged, including the numeric code the caller can use to tell outcomes apart.
        RequestParams params = new RequestParams();
        params.put(PARAM_MAIL, email);
        params.put(PARAM_PASS, CHECK_PASS);
        UserHelper.getInstance().searchRecover(params, new UserHelper.SearchRecoverListener() {
            @Override
            public void onSuccess(String msg) {
                listener.onSuccess(msg);
            }

            @Override
            public void onFailed(int code, String error) {
                listener.onFailed(code, error);
            }
        });

    }

    /**
     * Check if a phone has already register
     *
     * @param phone    User Phone
     * @param listener <p>
     *                 success: when operation process ok
     *                 failed: Integer code error, String error String
     */
    public void checkPhone(String countryCode, String phone, final UserHelper.SearchRecoverListener listener) {
        // Same as checkEmail, but identifies the account by country phone code and number.
        RequestParams params = new RequestParams();
        params.put(PARAM_CELLPHONE_CODE, countryCode);
        params.put(PARAM_CELLPHONE, phone);
        params.put(PARAM_PASS, CHECK_PASS);
        UserHelper.getInstance().searchRecover(params, new UserHelper.SearchRecoverListener() {
            @Override
            public void onSuccess(String msg) {
                listener.onSuccess(msg);
            }

            @Override
            public void onFailed(int code, String error) {
                listener.onFailed(code, error);
            }
        });

    }

    /**
     * Pass-through to UserHelper; success, and failure with its code and message, reach the caller
     * as they are.
     */
    public void deleteNewUser(final BaseListener listener) {
        UserHelper.getInstance().deleteNewUser(new BaseListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });

    }

    /**
     * Request the OTP code for sms or whatsapp
     *
     * @param code    Country code
     * @param phone   cellphone string
     * @param listner `success`: when operation process ok `failed`: String with error string
     */
    public void requestCodeOTP(final Boolean isSMS, final String code, final String phone, final RequestOTPCodeListener listner) {
        // isSMS is a boxed Boolean and is unboxed here, so a null value throws
        // NullPointerException. True selects sms and false selects whatsapp.
        requestOTPCode(isSMS ? VERIFICATION_BY_SMS : VERIFICATION_BY_WHATSAPP, code, phone, listner);
    }

    /*
     *  Request OTP for SMS Sign In
     @param code Country code
     @param phone Cellphone number
     @listner 'success' if the request it's correct
     */
    public void requestCodeForPhoneLogin(final String code, final String phone, final RequestOTPCodeListener listner) {
        requestOTPCode(VERIFICATION_BY_SMS, code, phone, listner);
    }

    /*
     *  Request OTP for WhatsApp Sign In
     @param code Country code
     @param phone Cellphone number
     @listner 'success' if the request it's correct
     */
    public void requestCodeForWhatsappLogin(final String code, final String phone, final RequestOTPCodeListener listner) {
        requestOTPCode(VERIFICATION_BY_WHATSAPP, code, phone, listner);
    }

    /*
     *  Request OTP for Email Sign In
     @param email
     @listner 'success' if the request it's correct
     */
    public void requestCodeForEmailLogin(final String email, final RequestOTPCodeListener listner) {
        // Email sign-in passes null as the country code. requestOTPCode never adds that key for
        // the email method, so the null is not sent.
        requestOTPCode(VERIFICATION_BY_EMAIL, null, email, listner);

    }

    /**
     * Shared sign-in OTP request. The method string is the channel, userName is the email or phone
     * number, and the country code is added only for sms and whatsapp. Success is the exact sent
     * reply; anything else becomes the no-response error.
     */
    private void requestOTPCode(String method, String code, String userName, final RequestOTPCodeListener listner) {
        JSONObject params = new JSONObject();
        try {
            params.put(PARAM_TYPE, method);
            params.put(PARAM_USER, userName);
            if (!Objects.equals(method, VERIFICATION_BY_EMAIL)) {
                params.put(PARAM_COUNTRY_CODE, code);
            }
        } catch (JSONException ignored) {
        }

        UserHelper.getInstance().createOTP(params, new CreateOTPListener() {
            @Override
            public void onSuccess(String response) {
                if (response.equals(RESPONSE_SENT)) {
                    listner.onSuccess();
                } else {
                    listner.onFailed(App.context().getString(R.string.err_no_response_string));
                }
            }

            @Override
            public void onFailed(String error) {
                listner.onFailed(error);
            }
        });
    }

    /**
     * Merge step one: create mode with no code, so the payload has no code key.
     */
    public void requestCodeForMerge(String email, RequestOTPCodeListener listner) {
        requestOTPCodeMerge(MODE_CREATE, email, null, listner);
    }

    /**
     * Merge step two: verify mode carrying the code the user entered.
     */
    public void validateCodeForMerge(String email, String code, RequestOTPCodeListener listner) {
        requestOTPCodeMerge(MODE_VERIFY, email, code, listner);
    }

    /**
     * One email OTP call serves both merge steps. The mode selects the step, and the code key is
     * attached only when a code is given.
     */
    private void requestOTPCodeMerge(String mode, String email, String code, final RequestOTPCodeListener listner) {
        JSONObject params = new JSONObject();
        try {
            params.put(PARAM_MODE, mode);
            params.put(PARAM_TYPE, VERIFICATION_BY_EMAIL);
            params.put(PARAM_USER, email);
            if (code != null) {
                params.put(PARAM_CODE, code);
            }
        } catch (JSONException ignored) {
        }

        UserHelper.getInstance().createOTPMerge(params, new CreateOTPListener() {
            @Override
            public void onSuccess(String response) {
                // The verified reply counts only when a code was sent, while the sent reply counts
                // in either step. For example, create with the sent reply succeeds, but create
                // with the verified reply fails.
                if ((code != null && response.equals(RESPONSE_VERIFIED)) || response.equals(RESPONSE_SENT)
                ) {
                    listner.onSuccess();
                } else {
                    listner.onFailed(App.context().getString(R.string.err_no_response_string));
                }
            }

            @Override
            public void onFailed(String error) {
                listner.onFailed(error);
            }
        });
    }

    /**
     * Builds the merge request from the entered name, last name and birthdate plus the current
     * user's phone. Origin is the current user's id, and target is AppInfo's unifyEmail value.
     * This class never sets that value, so it has to be set before this runs.
     */
    public void mergeUser(String name, String lastName, String birthdate, final AuthListener listener) {

        JSONObject params = new JSONObject();
        try {
            User user = AppInfo.getInstance().user();
            params.put(PARAM_NAME, name);
            params.put(PARAM_LASTNAME, lastName);
            params.put(PARAM_BIRTHDATE, birthdate);
            params.put(PARAM_CELLPHONE, user.phoneNumber());
            params.put("origin", user.getId());
            params.put("target", AppInfo.getInstance().unifyEmail());

        } catch (JSONException ignored) {
        }

        UserHelper.getInstance().mergeUser(params, new AuthListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed(error);
            }
        });

    }

    /**
     * Authenticate to the client signing in with the Email and one-time password provided
     *
     * @param email    Email User
     * @param pass     One-time password
     * @param listener <p>
     *                 success: when operation process ok
     *                 failed: String with error string
     */
    public void emailAuth(String email, final String pass, final AuthListener listener) {

        // Logs in with the email and one-time password as form params. On success the login type
        // is recorded as EMAIL before the caller is told, so code reacting to onSuccess already
        // sees the new type.
        RequestParams params = new RequestParams();
        params.put(PARAM_EMAIL, email);
        params.put(PARAM_ONE_TIME_PASSWORD, pass);

        UserHelper.getInstance().login(params, new BaseListener() {
            @Override
            public void onSuccess() {
                AppInfo.getInstance().setLoginType(LoginTypeEnum.EMAIL);
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                // The failure is also reported through serviceLoginErrors with the email, the
                // attempted code, type email and the server message. The numeric code is dropped
                // for the caller, because AuthListener takes only a message.
                UserManager.this.serviceLoginErrors(code, email, "", "", pass, "email", message);
                listener.onFailed(message);
            }
        });
    }

    /**
     * Authenticate to the client signing in with the Phone and one-time password provided
     *
     * @param code     Country Code
     * @param phone    Phone Number
     * @param pass     One-time password
     * @param listener <p>
     *                 success: when operation process ok
     *                 failed: String with error string
     */
    public void phoneAuth(String code, String phone, final String pass, final AuthListener listener) {
        // Phone variant of emailAuth: the country phone code and number replace the email, and
        // success records the PHONE login type.
        RequestParams params = new RequestParams();
        params.put(PARAM_CELLPHONE_CODE, code);
        params.put(PARAM_CELLPHONE, phone);
        params.put(PARAM_ONE_TIME_PASSWORD, pass);

        UserHelper.getInstance().login(params, new BaseListener() {
            @Override
            public void onSuccess() {
                AppInfo.getInstance().setLoginType(LoginTypeEnum.PHONE);
                listener.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The reported phone is country code and number joined with no separator: code 52
                // and phone 5550001111 give 525550001111, under type sms.
                UserManager.this.serviceLoginErrors(errorCode, "", "", code + phone, pass, "sms", message);
                listener.onFailed(message);
            }
        });
    }

    /**
     * Update the user data register
     *
     * @param code     Country Code
     * @param phone    Phone Number
     * @param name     User Name
     * @param lastName User LastName
     * @param email    Email User
     * @param birthday Birthday
     * @param listener <p>
     *                 success: when operation process ok
     *                 failed: Integer code error, String error string
     */
    public void updateRegister(String code, String phone, String name, String lastName, String email, String birthday, final BaseListener listener) {

        // Sends the full profile in one update. The birthdate key is included only when the value
        // is not blank, so an empty or whitespace birthday leaves that key out.
        JSONObject params = new JSONObject();

        try {
            params.put(PARAM_EMAIL, email);
            params.put(PARAM_NAME, name);
            params.put(PARAM_LASTNAME, lastName);
            params.put(PARAM_CELLPHONE_CODE, code);
            params.put(PARAM_CELLPHONE, phone);
            if (StringUtils.isNotBlank(birthday)) {
                params.put(PARAM_BIRTHDATE, birthday);
            }
        } catch (Exception e) {
            // Any exception while building the payload ends the call with code 0 and the
            // bad-request message before any request is made.
            listener.onFailed(0, App.context().getString(R.string.msg_bad_request));
            return;
        }
        // The user id in AppInfo decides which record the update targets.
        int id = AppInfo.getInstance().user().getId();
        UserHelper.getInstance().update(id, params, new BaseListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed update is tracked as a sign-up error event before the caller's callback
                // runs.
                EventsImpl.getInstance().usertRegister(Events.SiginUpEvent.SIGINUP_ERROR, message);
                listener.onFailed(code, message);
            }
        });

    }

    /**
     * Validate the OTP Code for a new phone and update the user's phone
     *
     * @param code     OTP Code
     * @param phone    Country code
     * @param country  Phone Number
     * @param isUpdate Boolean Value
     * @param listener <p>
     *                 success: when operation process ok
     *                 failed: String with error string
     */
    public void validateOTPForNewPhone(final String code, String phone, String country, boolean isUpdate, final VerifyOTPCodeListener listener) {
        // Changes the phone through the ordinary user update call, adding the verification code
        // next to the phone fields.
        JSONObject params = new JSONObject();
        try {
            params.put(PARAM_CELLPHONE, country);
            params.put(PARAM_CELLPHONE_CODE, phone);
            params.put(PARAM_VERIFICATION_CODE, code);
        } catch (Exception e) {
            listener.onFailed(App.context().getString(R.string.msg_bad_request));
            return;
        }

        UserHelper.getInstance().update(AppInfo.getInstance().user().getId(), params, new BaseListener() {
            @Override
            public void onSuccess() {
                // On success the accepted code is stored in AppInfo and persisted with save before
                // the listener runs.
                AppInfo.getInstance().setVCode(code);
                AppInfo.getInstance().save();
                listener.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The failure is reported to serviceLoginErrors with the two phone parts joined
                // and the code as the OTP. The caller is told next, and the sign-up error event is
                // logged last, which is the reverse of the order in updateRegister.
                UserManager.this.serviceLoginErrors(errorCode, "", "", phone + country, code, "sms", message);
                listener.onFailed(message);
                EventsImpl.getInstance().usertRegister(Events.SiginUpEvent.SIGINUP_ERROR, message);
            }
        });
    }

    /**
     * Requests a sign-up OTP for a phone by sms or whatsapp without sending any user id. Success
     * is the exact sent reply, and a payload build failure reports bad request without calling the
     * server.
     */
    public void createOTPForSignUp(String countryPhoneCode, String cellphone, boolean isSMSOTP, final RequestOTPCodeListener listener) {

        JSONObject params = new JSONObject();
        try {
            params.put(PARAM_CELLPHONE, cellphone);
            params.put(PARAM_COUNTRY_CODE, countryPhoneCode);
            params.put(PARAM_TYPE, isSMSOTP ? VERIFICATION_BY_SMS : VERIFICATION_BY_WHATSAPP);
        } catch (JSONException e) {
            listener.onFailed(App.context().getString(R.string.msg_bad_request));
            return;
        }

        UserHelper.getInstance().createOTPForSignUp(params, new CreateOTPListener() {
            @Override
            public void onSuccess(String response) {
                if (response.equals(RESPONSE_SENT)) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(App.context().getString(R.string.err_no_response_string));
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed(error);
            }
        });


    }

    /**
     * Completes sign-up with the phone and the OTP. Unlike emailAuth and phoneAuth, success sets
     * no login type here, and failures are reported with an empty type.
     */
    public void signUpWithOPT(String otp_code, String countryPhoneCode, String cellphone, final AuthListener listener) {

        JSONObject param = new JSONObject();
        try {
            param.put(PARAM_CELLPHONE, cellphone);
            param.put(PARAM_COUNTRY_CODE, countryPhoneCode);
            param.put(PARAM_CODE, otp_code);

        } catch (JSONException e) {
            listener.onFailed(App.context().getString(R.string.msg_bad_request));
            return;
        }

        UserHelper.getInstance().signUpWithOTP(param, new BaseListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                UserManager.this.serviceLoginErrors(code, "", "", countryPhoneCode + cellphone, otp_code, "", message);
                listener.onFailed(message);
            }
        });
    }

    /**
     * Applies cached configs from Session at once and reports success, then fetches fresh configs
     * in every case, saves them and applies them again. After the cached success the listener is
     * nulled, so the network result cannot call it a second time. With no cache, the listener
     * waits for the network result.
     */
    public void getConfig(BaseListener listener) {
        UserConfigs configs = Session.getInstance().getConfigs();
        if (configs != null) {
            setupAppConfigs(configs);
            listener.onSuccess();
            listener = null;
        }

        // The parameter is reassigned above, so it is not effectively final. The anonymous
        // listener captures this copy instead.
        final BaseListener finalListener = listener;
        UserHelper.getInstance().getConfig(new UserHelper.UserConfigsListener() {
            @Override
            public void onSuccess(UserConfigs configs) {
                Session.getInstance().saveConfig(configs);
                setupAppConfigs(configs);
                if (finalListener != null) {
                    finalListener.onSuccess();
                }
            }

            @Override
            public void onFailed(String error) {
                if (finalListener != null) {
                    // A network failure reaches the caller, with code 0, only when there was no
                    // cached config. Otherwise the cached values stay applied and the failure
                    // produces no callback.
                    finalListener.onFailed(0, error);
                }
            }
        });
    }

    /**
     * Copies each server flag into static Config fields and pushes the rest into other singletons.
     * Each call overwrites earlier values, so applying cached configs and then fresh ones leaves
     * the fresh values in place.
     */
    private void setupAppConfigs(UserConfigs configs) {
        Config.IS_ONLINECART = configs.onlineCart();
        Config.DELIVERY_DELTA_VALUE = configs.deliveryDeltaTime();
        Config.IS_ENABLE_RECAPTCHA_LOGIN = configs.reCaptchaAuth();
        Config.IS_ENABLE_RECAPTCHA_REGISTER = configs.reCaptchaSignUp();
        Config.IS_ENABLE_GOOGLE_LOGIN = configs.googleLoginEnabled();
        Config.IS_ENABLE_FACEBOOK_LOGIN = configs.facebookLoginEnabled();
        Config.ANDROID_MIN_APP_VERSION = configs.androidMinAppVersion();
        Config.SHOW_UPDATE_VERSION_OPTIONAL = configs.showUpdateVersionOptional();
        Config.SHOW_ADVANCED_OFFERS_MODULE = configs.advancedOffersModule();
        Config.VALUE_VA_POR_MI_CUENTA = configs.vaPorMiCuenta();
        Config.CVV_TITLE_CONF = configs.cvvModalTitle();
        Config.PAST_ORDER_CHAT_TEXT = configs.pastOrderChatText();
        Config.PRE_ORDER_STATUS_ENABLED = configs.preOrderStatusEnabled();
        Config.PRE_ORDER_MAX_DAYS = configs.maxDaysPreOrder();
        Config.RE_ORDER_ENABLED = configs.reOrderEnabled();
        Config.PAYMENT_GROUP_TOKENIZATION = configs.paymentGroupTokenization();
        Config.SHOW_MERGE_ACCOUNT = configs.mergeAccountEnabled();
        Config.OTP_SMS_ENABLED = configs.otpSmsEnabled();
        Config.OTP_WHATSAPP_ENABLED = configs.otpWhatsappEnabled();

        BusinessManager.getInstance().setColorManagerConfigs(configs.colorManagerConfig());
        BusinessManager.getInstance().setNewBusinessSearch(configs.newBusinessSearch());
        AppInfo.getInstance().setSpecialNotesPerBrand(configs.specialNotesPerBrand());
        AppInfo.getInstance().setVaPorMiCuenta(configs.vaPorMiCuenta());
        OrderManager.getInstance().setEtaMessagesConfigs(configs.etaMessagesConfig());
        RewardManager.getInstance().setVipsPostalCodeAvailable(configs.vipsAvailablePostalCode());
        RewardManager.getInstance().setListBrandsLoyalty(configs.brandsWowLoyaltyProgram());
        HeaderUtils.INSTANCE.setGradients(configs.androidHomeGradient());
    }

    /**
     * Saves the given address as the user's default automatic address. The map data records the
     * google library and the place id and is sent as a nested JSON string. Notes and internal
     * number are sent empty, and location is sent in its toString form.
     */
    public void addAutomaticAddress(final AddressInfo mAddress, final SaveAddressListener listener) {
        JSONObject jsonObjectAddress = new JSONObject();
        JSONObject jsonMapData = new JSONObject();
        try {
            jsonMapData.put("library", "google");
            jsonMapData.put("place_id", mAddress.placeId());
        } catch (JSONException e) {
            // JSON errors here are only printed; the request is still sent with whatever keys were
            // set.
            e.printStackTrace();
        }
        try {
            jsonObjectAddress.put("user_id", AppInfo.getInstance().user().getId());
            jsonObjectAddress.put("address", mAddress.address());
            jsonObjectAddress.put("internal_number", "");
            jsonObjectAddress.put("address_notes", "");
            jsonObjectAddress.put("location", mAddress.location().toString());
            jsonObjectAddress.put("map_data", jsonMapData.toString());
            jsonObjectAddress.put("tag", mAddress.tag());
            jsonObjectAddress.put("default", true);
            jsonObjectAddress.put("automatic_address", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AddressHelper.getInstance().setAutomaticAddress(jsonObjectAddress, new BaseListener() {
            @Override
            public void onSuccess() {
                // Success and error are both logged as address events tagged with the address tag
                // before the listener runs.
                EventsImpl.getInstance().addressEvent(Events.AddressEvent.ADDRESS_SUCCESS, mAddress.tag(), "");
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                EventsImpl.getInstance().addressEvent(Events.AddressEvent.ADDRESS_ERROR, mAddress.tag(), message);
                listener.onFailed(message);
            }
        });
    }

    /**
     * Packs one failed auth attempt into a JSON report, with the app id under the x-app-x key, and
     * hands it to UserHelper. Callers pass empty strings for fields that do not apply; for
     * example, phoneAuth sends an empty email. The method takes no callback, so the outcome of the
     * report never reaches the login flow.
     */
    public void serviceLoginErrors(int code, String email, String email_username, String cellPhone, String otp_code, String type, String errorMessage) {
        JSONObject params = new JSONObject();
        try {
            params.put("x-app-x", Config.APP_ID);
            params.put(PARAM_EMAIL, email);
            params.put(PARAM_USER_ID, email_username);
            params.put(PARAM_CELLPHONE, cellPhone);
            params.put(PARAM_OTP_CODE, otp_code);
            params.put(PARAM_TYPE, type);
            params.put(PARAM_API_ERROR, errorMessage);
        } catch (JSONException ignored) {
            // If the payload cannot be built, the report is dropped instead of being sent partly
            // filled.
            return;
        }
        UserHelper.getInstance().serviceLoginErrors(params);
    }

    /**
     * Form params that identify the current user for checkProfile, read from AppInfo's user at
     * call time.
     */
    private RequestParams getUserParams() {
        RequestParams params = new RequestParams();
        params.put("id", AppInfo.getInstance().user().getId());
        params.put("mail", AppInfo.getInstance().user().email());
        params.put("name", AppInfo.getInstance().user().fName());
        params.put("lastname", AppInfo.getInstance().user().lName());
        params.put(PARAM_CELLPHONE, AppInfo.getInstance().user().phoneNumber());
        return params;
    }

    /**
     * Set by skipNextCheckProfileOnHome. The next listener-less checkUserProfile call consumes it
     * and returns without doing anything.
     */
    private boolean skipCheckProfileOnHome = Boolean.FALSE;

    /**
     * A null listener marks the call that can be skipped once and deduplicated. Calls with a
     * listener always run and always get a callback.
     */
    public void checkUserProfile(final BaseListener listener) {
        // A pending skip is used up by exactly one null-listener call. Calls with a listener
        // neither use the flag nor clear it.
        if (listener == null && skipCheckProfileOnHome) {
            skipCheckProfileOnHome = Boolean.FALSE;
            return;
        }
        // When the stored user fails checkUser, user data is refreshed first and the method calls
        // itself again with the same listener. The profile check therefore runs only after a
        // refresh has succeeded.
        if (!AppInfo.getInstance().user().checkUser()) {
            UserHelper.getInstance().userUpdateData(new BaseListener() {
                @Override
                public void onSuccess() {
                    checkUserProfile(listener);
                }

                // On this path the caller's listener, if any, receives the refresh failure.
                @Override
                public void onFailed(int code, String message) {
                    if (listener != null) {
                        listener.onFailed(code, message);
                    }
                }
            });
            return;
        }
        // Listener-less calls are dropped while a check is running. Calls with a listener start
        // another request anyway, and whichever request finishes first clears the flag.
        if (isCheckingProfile && listener == null) return;
        isCheckingProfile = Boolean.TRUE;
        UserHelper.getInstance().checkProfile(getUserParams(), new GetWowUserListener() {
            @Override
            public void onSuccess(WowUser wowUser) {
                // The WOW user and its account id are stored and persisted before the
                // UPDATED_WOW_USER broadcast, so receivers can read them from AppInfo.
                AppInfo.getInstance().setWowUser(wowUser);
                AppInfo.getInstance().setWowRewardsUserId(wowUser.userAccountId());
                AppInfo.getInstance().save();
                App.context().sendBroadcast(new Intent(Consts.UPDATED_WOW_USER));
                if (listener != null) {
                    listener.onSuccess();
                }
                // The flag is reset only after the listener callback has returned.
                isCheckingProfile = Boolean.FALSE;
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null) {
                    listener.onFailed(code, message);
                } else {
                    // With no listener, a failure is only written to the log.
                    Log.e("UserManager", "error on checkUserProfile");
                    Log.e("UserManager", message);
                }
                isCheckingProfile = Boolean.FALSE;
            }
        });
    }

    /**
     * Arms the one-shot skip consumed by the next listener-less checkUserProfile call.
     */
    public void skipNextCheckProfileOnHome() {
        skipCheckProfileOnHome = Boolean.TRUE;
    }

    /**
     * Auth Listener
     */
    public interface AuthListener {
        /**
         * Used by login, merge and OTP sign-up; failures carry only a message, never the numeric
         * code.
         */
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * Used for OTP requests; any reply other than the expected one arrives as onFailed with a
     * message.
     */
    public interface RequestOTPCodeListener {
        void onSuccess();

        void onFailed(String error);
    }

    public interface PhoneCodeVerifyListener {
        void onSuccess();

        void onFailed(String error);
    }

    public interface VerifyOTPCodeListener {
        void onSuccess();

        void onFailed(String error);
    }

    public interface SaveAddressListener {
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * Unlike the other listeners, failure here carries the numeric code along with the message.
     */
    public interface GetWowUserListener {
        void onSuccess(WowUser wowUser);
        void onFailed(int code, String error);
    }
}
