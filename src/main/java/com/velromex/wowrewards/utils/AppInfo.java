/*
 * Keeps the app's session and settings state in one lazily created shared instance and mirrors
 * most of it into the default SharedPreferences. At startup, load() reads the stored keys back
 * into the fields, parses the stored JSON for the user, the rewards user and the check-in content,
 * and only then marks the app as started. Some setters call save() at once. Others change memory
 * only, so their values reach storage only when a later save() runs, whether from a persisting
 * setter, logout() or clearAccount(). A few flags, such as two-factor verification, the last
 * version check and the reward QR switch, skip the fields and read or write their own preference
 * keys directly. The brand settings held as JSON text are parsed on demand each time a brand
 * lookup runs.
 */
package com.velromex.wowrewards.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.models.CheckInContent;
import com.velromex.wowrewards.models.DonateValues;
import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.models.User;
import com.velromex.wowrewards.models.WowProfileFields;
import com.velromex.wowrewards.models.WowUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

    /**
     * Created on the first getInstance() call and reused afterwards, so every caller shares the
     * same fields.
     */
    private static AppInfo instance = null;
    /**
     * Fixed from the build configuration; save() writes it under "language" but load() never reads
     * it back, so the stored copy has no effect on this class.
     */
    private final String m_lang = Config.LANGUAGE;
    private String m_phoneCode = "";
    private String m_phone = "";
    private String m_vrfycode = "";
    private String m_email = "";
    private String m_unify_email = "";
    private String m_password = "";
    private String m_address = "";
    private String m_card = "";
    private String m_openpay_card = "";
    private String m_payment_method = "";
    private String m_token = "";
    private String m_tokenType = "";
    private boolean m_isInstalled = false;
    private boolean m_isLogined = false;
    private boolean m_app_started = false;
    private boolean m_isFBLogined = false;
    private boolean isFBLoginTry = false;
    private boolean isRegisterIncomplete = false;
    private boolean showDialogRegisterDone = false;
    private Events.LoginEventMethod loginEventMethod = Events.LoginEventMethod.SISTEM;
    private boolean m_isSetAddress = false;
    private boolean m_doneSetAddress = false;
    private User m_user = new User();
    private WowUser m_wowUser = new WowUser();
    private String m_wowRewardsUserId = "";
    private CheckInContent checkInContent = new CheckInContent();
    private boolean isDynatraceTermsAccepted = false;
    private boolean isDynatraceTermsRejected = false;
    private LoginTypeEnum loginType = LoginTypeEnum.NONE;
    private boolean isQrCardOn = false;
    private boolean isEmployeeCouponAcceptedByService = false;
    private String employeeCodeMsgToShow = "";
    private String specialNotesPerBrand;
    private String vaPorMiCuenta;

    /**
     * A null value means no order moment; it is stored as epoch milliseconds, with 0 standing for
     * null.
     */
    private Calendar orderMoment = null;

    public static AppInfo getInstance() {
        if (instance == null) { instance = new AppInfo(); }
        return instance;
    }

    public String lang() {
        return m_lang;
    }

    /**
     * Maps the configured tag to a Locale: "es" gives Spain, "es-419-1" Mexico, "es-419-2"
     * Guatemala and "zh-CN" China. Any other tag, including other Spanish variants, is passed to
     * new Locale(m_lang) unchanged. It then sets the process default, the locale and the layout
     * direction, and pushes them into the base context's resources.
     */
    public void changeLanguage(Activity act) {
        Locale locale = new Locale(m_lang);
        if (m_lang.contains("es")) {
            if (m_lang.equals("es")) {
                locale = new Locale("es", "ES");
            } else if (m_lang.equals("es-419-1")) {
                locale = new Locale("es", "MX");
            } else if (m_lang.equals("es-419-2")) {
                locale = new Locale("es", "GT");
            }
        } else if (m_lang.equals("zh-CN")) {
            locale = new Locale("zh", "CN");
        }
        // Works on a copy so the activity's live Configuration object is not changed before the
        // update is applied.
        Configuration conf = new Configuration(act.getResources().getConfiguration());
        Locale.setDefault(locale);
        conf.setLocale(locale);
        conf.setLayoutDirection(locale);
        act.getBaseContext().getResources().updateConfiguration(conf,
                act.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The checks are substring tests made in order, so "es-419-1" gives "spanish", and "zh-CN" or
     * any tag without es, en or fr gives "not identified".
     */
    public String getEventLanguage() {

        if (lang().contains("es")) {
            return "spanish";
        } else if (lang().contains("en")) {
            return "english";
        } else if (lang().contains("fr")) {
            return "french";
        }

        return "not identified";
    }

    /**
     * The phone, phone code, email, password and verification code setters change memory only;
     * these values are stored by the next save() and restored by load().
     */
    public void setPhone(String phone) {
        m_phone = phone;
    }

    public String phone() {
        return m_phone;
    }

    public void setPhoneCode(String phone_code) {
        m_phoneCode = phone_code;
    }

    public String phoneCode() {
        return m_phoneCode;
    }

    public void setEmail(String email) {
        m_email = email;
    }

    public String email() {
        return m_email;
    }

    public void setPassword(String password) {
        m_password = password;
    }

    public String password() {
        return m_password;
    }

    public void setVCode(String vrfycode) {
        m_vrfycode = vrfycode;
    }

    public String VCode() {
        return m_vrfycode;
    }

    /**
     * The address is kept only in memory: neither save() nor load() touches it, so it is lost when
     * the process ends.
     */
    public void setAddress(String address) {
        m_address = address;
    }

    public String address() {
        return m_address;
    }

    /**
     * Memory only; load() always resets it to "" and save() never stores it.
     */
    public void setUnifyEmail(String unify_email) {
        m_unify_email = unify_email;
    }

    public String unifyEmail() {
        return m_unify_email;
    }

    /**
     * Stored at once; CartUtils compares this value with OpenPay card ids to find the selected
     * card.
     */
    public void setCard(String card) {
        m_card = card;
        save();
    }

    public String card() {
        return m_card;
    }

    public void setPaymentMethod(String payment_method) {
        m_payment_method = payment_method;
        save();
    }

    public String paymentMethod() {
        return m_payment_method;
    }

    public void setOpenpayCard(String card) {
        m_openpay_card = card;
        save();
    }

    public String openPaycard() {
        return m_openpay_card;
    }

    public void setInstalled() {
        m_isInstalled = true;
        save();
    }

    public boolean isInstalled() {
        return m_isInstalled;
    }

    public LoginTypeEnum getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginTypeEnum loginType) {
        this.loginType = loginType;
    }

    /**
     * Not stored here, but load() restores "isLogined", so after a restart the value is whatever
     * the last save() wrote.
     */
    public void setLogin(boolean isLogined) {
        m_isLogined = isLogined;
    }

    public boolean isLogined() {
        return m_isLogined;
    }

    /**
     * Becomes true only at the end of load(); nothing in this class sets it back to false.
     */
    public boolean isAppStarted() {
        return m_app_started;
    }

    public void setFBLogin(boolean isFBLogined) {
        m_isFBLogined = isFBLogined;
    }

    public boolean isFBLogined() {return m_isFBLogined;}

    public boolean isFBLoginTry(){return isFBLoginTry;}

    public void setFBLoginTry(boolean FBLoginTry){this.isFBLoginTry = FBLoginTry;}

    public Events.LoginEventMethod getLoginEventMethod() {
        return loginEventMethod;
    }

    public void setLoginEventMethod(Events.LoginEventMethod loginEventMethod) {
        this.loginEventMethod = loginEventMethod;
    }

    public void setUser(User user) {
        m_user = user;
    }

    public User user() {
        return m_user;
    }

    public void setWowUser(WowUser wowUser) {
        m_wowUser = wowUser;
    }

    public WowUser wowUser() {
        return m_wowUser;
    }

    /**
     * Prefixes the raw token for an Authorization header, e.g. "abc" becomes "Bearer abc"; an
     * empty token still gives "Bearer ".
     */
    public String fullToken() {
        return "Bearer "+m_token;
    }

    /**
     * Memory only; the token is stored by the next save() and cleared by logout().
     */
    public void setToken(String token) {
        m_token = token;
    }

    public String token() {
        return m_token;
    }

    public void setTokenType(String tokenType) {
        m_tokenType = tokenType;
    }

    public void setIsSetAddress(boolean isSet) {
        m_isSetAddress = isSet;
        save();
    }

    public boolean isSetAddress() {
        return m_isSetAddress;
    }

    public boolean isRegisterIncomplete() {
        return isRegisterIncomplete;
    }

    public void setRegisterIncomplete(boolean registerIncomplete) {
        isRegisterIncomplete = registerIncomplete;
        save();
    }

    public boolean isShowDialogRegisterDone() {
        return showDialogRegisterDone;
    }

    public void setShowDialogRegisterDone(boolean showDialogRegisterDone) {
        this.showDialogRegisterDone = showDialogRegisterDone;
        save();
    }

    public void setDoneSetAddress(boolean doneSetAddress) {
        m_doneSetAddress = doneSetAddress;
        save();
    }

    public boolean isDoneSetAddress() {
        return m_doneSetAddress;
    }

    public void setWowRewardsUserId(String wowRewardsUserId) {
        m_wowRewardsUserId = wowRewardsUserId;
        save();
    }

    public String wowRewardsUserId() {
        return m_wowRewardsUserId;
    }

    /**
     * Falls back to "" when no check-in content is set.
     */
    public String getCeco() {
        return (checkInContent != null) ?  checkInContent.ceco() : "";
    }

    public void setCheckInContent(CheckInContent checkInContent) {
        this.checkInContent = checkInContent;
        save();
    }

    public boolean checkInContentIsTDL() {
        return checkInContent.isTDL();
    }


    public boolean isDynatraceTermsAccepted() {
        return isDynatraceTermsAccepted;
    }

    public void setDynatraceTermsAccepted(boolean dynatraceTermsAccepted) {
        isDynatraceTermsAccepted = dynatraceTermsAccepted;
        save();
    }

    public boolean isDynatraceTermsRejected() {
        return isDynatraceTermsRejected;
    }

    /**
     * Neither save() nor load() handles this flag, so it is false again on every launch.
     */
    public void setDynatraceTermsRejected(boolean dynatraceTermsRejected) {
        isDynatraceTermsRejected = dynatraceTermsRejected;
    }

    public void setQrCardOn(boolean isQrCardOn) {
        this.isQrCardOn = isQrCardOn;
        save();
    }

    public void setOrderMoment(Calendar orderMoment){
        this.orderMoment = orderMoment;
        save();
    }

    public Calendar getOrderMoment(){
        return orderMoment;
    }

    public boolean isQrCardOn() {
        return isQrCardOn;
    }

    public boolean isEmployeeCouponAcceptedByService() {
        return isEmployeeCouponAcceptedByService;
    }

    public void setEmployeeCouponAcceptedByService(boolean employeeCouponAcceptedByService) {
        isEmployeeCouponAcceptedByService = employeeCouponAcceptedByService;
    }

    public String getEmployeeCodeMsgToShow() {
        return employeeCodeMsgToShow;
    }

    public void setEmployeeCodeMsgToShow(String employeeCodeMsgToShow) {
        this.employeeCodeMsgToShow = employeeCodeMsgToShow;
    }

    /**
     * Must run before the getters are trusted, because until then the fields hold their initial
     * defaults. Every missing key falls back to "", false, 0, NONE or SISTEM.
     */
    public void load() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.context());
        m_email = pref.getString("email", "");
        m_password = pref.getString("password", "");
        m_phone = pref.getString("phone", "");
        m_phoneCode = pref.getString("phonecode", "");
        m_vrfycode = pref.getString("vcode", "");
        m_unify_email = "";
        m_card = pref.getString("card", "");
        m_payment_method = pref.getString("payment_method", "");
        m_openpay_card = pref.getString("openpay_card", "");
        m_isInstalled = pref.getBoolean("isInstalled", false);
        m_isLogined = pref.getBoolean("isLogined", false);

        isRegisterIncomplete = pref.getBoolean("isRegisterIncomplete", false);
        showDialogRegisterDone = pref.getBoolean("showDialogRegisterDone", false);

        m_isFBLogined = pref.getBoolean("m_isFBLogined", false);
        isFBLoginTry = pref.getBoolean("isFBLoginTry", false);
        m_isSetAddress = pref.getBoolean("isSetAddress", false);
        m_doneSetAddress = pref.getBoolean("doneSetAddress", false);
        // valueOf needs the stored text to match a constant name exactly; when nothing is stored
        // it gets "NONE".
        loginType = LoginTypeEnum.valueOf(pref.getString("login_type", LoginTypeEnum.NONE.name()));
        String jsonUser = pref.getString("user", "{}");
        String jsonWowUser = pref.getString("wow_user", "{}");
        // 0 means no order moment was saved; a positive value is rebuilt into a Calendar in the
        // device's default time zone.
        long orderMomentMillis = pref.getLong("orderMoment", 0L);
        orderMoment = null;
        if(orderMomentMillis > 0L) {
            Calendar orderMom = Calendar.getInstance();
            orderMom.setTimeInMillis(orderMomentMillis);
            orderMoment = orderMom;
        }

        String checkInContent = pref.getString("checkInContent", "{}");
        try {
            // If parsing throws, the assignment never happens and m_user keeps the object it held
            // before load().
            m_user = new User(jsonUser);

            // The default "{}" gives an empty user, which is replaced with a fresh User, as is any
            // user that fails checkUser().
            if (m_user.length() == 0 || !m_user.checkUser()) {
                m_user = new User();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            m_wowUser = new WowUser(jsonWowUser);
        }catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            this.checkInContent = new CheckInContent(checkInContent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_token = pref.getString("token", "");
        m_tokenType = pref.getString("tokenType", "");
        m_wowRewardsUserId = pref.getString("wow_rewards_user_id", "");

        isDynatraceTermsAccepted = pref.getBoolean("dynatrace_accepted", false);
        isQrCardOn = pref.getBoolean("isQrCardOn", false);
        loginEventMethod = Events.LoginEventMethod.valueOf(pref.getString("loginEventMethod", Events.LoginEventMethod.SISTEM.name()));
        // Set last, so isAppStarted() is true only once every earlier step has completed.
        m_app_started = true;
    }

    /**
     * Writes the stored fields in one editor batch; apply() commits to memory at once and writes
     * to disk in the background. The address, unify email, Dynatrace rejection, employee coupon
     * fields, special notes and donation settings are not written.
     */
    public void save() {
        SharedPreferences.Editor pref_editor = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        pref_editor.putString("language", m_lang);
        pref_editor.putString("email", m_email);
        pref_editor.putString("password", m_password);
        pref_editor.putString("phone", m_phone);
        pref_editor.putString("phonecode", m_phoneCode);
        pref_editor.putString("vcode", m_vrfycode);
        pref_editor.putString("card", m_card);
        pref_editor.putString("payment_method", m_payment_method);
        pref_editor.putString("openpay_card", m_openpay_card);
        pref_editor.putBoolean("isInstalled", m_isInstalled);
        pref_editor.putBoolean("isLogined", m_isLogined);
        pref_editor.putBoolean("isRegisterIncomplete", isRegisterIncomplete);
        pref_editor.putBoolean("showDialogRegisterDone", showDialogRegisterDone);
        pref_editor.putBoolean("m_isFBLogined", m_isFBLogined);
        pref_editor.putBoolean("isFBLoginTry", isFBLoginTry);
        pref_editor.putBoolean("isSetAddress", m_isSetAddress);
        pref_editor.putBoolean("doneSetAddress", m_doneSetAddress);
        pref_editor.putString("user", m_user.toString());
        pref_editor.putString("wow_user", m_wowUser.toString());
        pref_editor.putString("token", m_token);
        pref_editor.putString("tokenType", m_tokenType);
        pref_editor.putString("wow_rewards_user_id", m_wowRewardsUserId);
        pref_editor.putString("checkInContent", checkInContent.toString());
        pref_editor.putBoolean("dynatrace_accepted", isDynatraceTermsAccepted);
        pref_editor.putString("login_type", loginType.name());
        pref_editor.putBoolean("isQrCardOn", isQrCardOn);
        // A null login event method is stored as SISTEM so load() can always rebuild it with
        // valueOf.
        pref_editor.putString("loginEventMethod", loginEventMethod== null? Events.LoginEventMethod.SISTEM.name():loginEventMethod.name());
        // Stores milliseconds, with 0 for null, which load() reads as no order moment.
        pref_editor.putLong("orderMoment", orderMoment == null ? 0L : orderMoment.getTimeInMillis());
        pref_editor.apply();
    }

    /**
     * Uses its own key outside save() and load(), and logout() does not clear it.
     */
    public void requireTwoFactorVerify(boolean registered) {
        SharedPreferences.Editor pref_editor = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        pref_editor.putBoolean("two_factor_verify", registered);
        pref_editor.apply();
    }

    public boolean isRequireTwoFactorVerify() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.context());
        return pref.getBoolean("two_factor_verify", false);
    }

    /**
     * Records the current wall-clock time in milliseconds; getVersionLastCheck() returns 0 until
     * this has run once.
     */
    public void saveLastVersionCheck() {
        SharedPreferences.Editor pref_editor = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        pref_editor.putLong("version_last_checked", System.currentTimeMillis());
        pref_editor.apply();
    }

    public long getVersionLastCheck() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.context());
        return  pref.getLong("version_last_checked", 0);
    }

    public void saveRewardQrOff(boolean qrOffSaved){
        SharedPreferences.Editor pref_editor = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        pref_editor.putBoolean("save_check_reward_qr_off", qrOffSaved);
        pref_editor.apply();
    }

    public boolean isRewardQrOff(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.context());
        return pref.getBoolean("save_check_reward_qr_off",false);
    }

    /**
     * Removing the key, rather than writing false, makes isRewardQrOff() fall back to its default
     * of false.
     */
    private void clearRewardQr(){
        SharedPreferences.Editor pref_editor = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        pref_editor.remove("save_check_reward_qr_off");
        pref_editor.apply();
    }

    /**
     * Clears identity, tokens, rewards user, address completion, Dynatrace acceptance and check-in
     * content, then saves. It keeps the phone, card, payment method, login type and login flags
     * such as isLogined. The QR key is removed in its own apply() before save() runs.
     */
    public void logout() {
        m_user = new User();
        m_email = "";
        m_password = "";
        m_wowRewardsUserId = "";
        m_wowUser = new WowUser();
        m_tokenType = "";
        m_token = "";
        m_doneSetAddress = false;
        isDynatraceTermsAccepted = false;
        checkInContent = new CheckInContent();
        clearRewardQr();
        save();
    }

    /**
     * Reaches the same instance through getInstance(), and also clears the email held by Session.
     * The setters used here do not store anything, so the final save() is what writes the cleared
     * values.
     */
    public void clearAccount(){
        AppInfo.getInstance().setEmail("");
        AppInfo.getInstance().setPassword("");
        Session.getInstance().setEmail("");
        AppInfo.getInstance().setLogin(false);
        AppInfo.getInstance().setFBLogin(false);
        AppInfo.getInstance().setFBLoginTry(false);
        AppInfo.getInstance().isRegisterIncomplete = false;
        AppInfo.getInstance().save();
    }

    public String getSpecialNotesPerBrand() {
        return specialNotesPerBrand;
    }

    public void setSpecialNotesPerBrand(String specialNotesPerBrand) {
        this.specialNotesPerBrand = specialNotesPerBrand;
    }

    /**
     * Parses specialNotesPerBrand as an array of objects with brand_id and enabled, and the first
     * entry matching the brand decides the result. For example, [{"brand_id":3,"enabled":1}] with
     * brandId 3 gives true. No match, enabled other than 1, a missing field or unparsable text all
     * give false.
     */
    public boolean brandIsEnableSpecialNotes(int brandId) {
        try {
            JSONArray jsonArray = new JSONArray(specialNotesPerBrand);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (brandId == jsonObject.getInt("brand_id")) {
                    return (jsonObject.getInt("enabled") == 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getVaPorMiCuenta() {
        return vaPorMiCuenta;
    }

    public void setVaPorMiCuenta(String vaPorMiCuenta) {
        this.vaPorMiCuenta = vaPorMiCuenta;
    }

    /**
     * Adds the donation_values of every entry whose brand_id matches and whose enable is true, so
     * two matching entries add both lists. A JSONException part way through returns the values
     * collected so far, and no match gives an empty list.
     */
    public List<DonateValues> brandEnableVaPorMiCuenta(int brandId) {
        List<DonateValues> listDonate = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(vaPorMiCuenta);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int myBrandId = jsonObject.getInt("brand_id");
                boolean isValid = jsonObject.getBoolean("enable");
                if (brandId == myBrandId && isValid) {
                    JSONArray jsonArray2 = jsonObject.getJSONArray("donation_values");
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        listDonate.add(new DonateValues(jsonObject2.toString()));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listDonate;
    }

    /**
     * A PHONE login with no first name, last name or birthdate counts as new, as does a Facebook
     * or Google login with no phone number. A PHONE login with any of those fields filled goes to
     * the else branch and gives false.
     */
    public boolean isNewUser(){
       if (getLoginType() == LoginTypeEnum.PHONE &&
               !Utils.hasUserData(user().fName()) &&
               !Utils.hasUserData(user().lName()) &&
               !Utils.hasUserData(user().Birthdate()) ){
           return true;
       } else {
           return (getLoginType() == LoginTypeEnum.FACEBOOK || getLoginType() == LoginTypeEnum.GOOGLE) &&
                   !Utils.hasUserData(user().phoneNumber());
       }
    }

    /**
     * True only when the rewards user has profile fields and those fields mark it as a Digital
     * VIPs user.
     */
    public boolean isWowUserDigitalVips(){
        WowProfileFields profileFields = wowUser().profileFields();
        return (profileFields != null && profileFields.isDigitalVipsUser());
    }
}
