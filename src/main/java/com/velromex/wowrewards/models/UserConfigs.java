/*
 * Reads remote app settings from a JSON payload in which each setting is an object holding a value
 * and, for some settings, an enabled flag. Each getter parses its own entry on every call, so
 * nothing is cached and the settings can be read in any order. Flags use one of three tests: the
 * value read as an int equal to 1, the value as the string "1" together with enabled true, or the
 * value read directly as a boolean. List and map settings store JSON text inside the value and
 * parse it a second time. A failure yields a default, and most getters also print the trace.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserConfigs extends BaseModel {


    public UserConfigs(String content) throws JSONException {
        super(content);
    }

    /**
     * True only when the value reads as the int 1; any other number, or a failed read, gives
     * false.
     */
    public boolean reCaptchaAuth() {
        boolean isReCaptcha = false;
        try {
            JSONObject jsonObject = getJSONObject("security_recaptcha_auth");
            isReCaptcha = jsonObject.getInt("value") == 1;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isReCaptcha;
    }

    public boolean reCaptchaSignUp() {
        boolean isReCaptcha = false;
        try {
            JSONObject jsonObject = getJSONObject("security_recaptcha_signup");
            isReCaptcha = jsonObject.getInt("value") == 1;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isReCaptcha;
    }

    public boolean onlineCart() {
        boolean isOnlineCart = false;
        try {
            JSONObject jsonObject = getJSONObject("online_cart");
            isOnlineCart = jsonObject.getInt("value") == 1;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isOnlineCart;
    }

    /**
     * Returned as stored, or 0 when the entry is missing or unreadable; no unit conversion is
     * applied.
     */
    public long deliveryDeltaTime() {
        long delivery_delta_time = 0;
        try {
            JSONObject jsonObject = getJSONObject("delivery_delta_time");
            delivery_delta_time = jsonObject.getLong("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return delivery_delta_time;
    }

    /**
     * Reads the value as a string first and converts it through Utils.convertIntBoolean, unlike
     * the int-based reCaptcha flags.
     */
    public boolean facebookLoginEnabled() {
        boolean facebookLoginEnabled = false;
        try {
            JSONObject jsonObject = getJSONObject("facebook_login");
            facebookLoginEnabled = Utils.convertIntBoolean(jsonObject.getString("value"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return facebookLoginEnabled;
    }

    /**
     * Defaults to null, not an empty string, so callers must check for null before comparing
     * versions.
     */
    public String androidMinAppVersion() {
        String androidMinAppVersion = null;
        try {
            JSONObject jsonObject = getJSONObject("android_min_app_version");
            androidMinAppVersion = jsonObject.getString("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return androidMinAppVersion;
    }

    public boolean googleLoginEnabled() {
        boolean isGoogleLoginEnabled = false;
        try {
            JSONObject jsonObject = getJSONObject("google_login_enabled");
            isGoogleLoginEnabled = jsonObject.getInt("value") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isGoogleLoginEnabled;
    }

    public boolean showUpdateVersionOptional() {
        boolean androidShowUpdateVersionOptional = false;
        try {
            JSONObject jsonObject = getJSONObject("android_show_update_version_optional");
            androidShowUpdateVersionOptional = jsonObject.getInt("value") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return androidShowUpdateVersionOptional;
    }

    /**
     * Unlike the neighbouring text settings, this one defaults to the empty string instead of
     * null.
     */
    public String specialNotesPerBrand() {
        String sSpecialNotesPerBrand = "";
        try {
            JSONObject jsonObject = getJSONObject("special_notes_per_brand");
            sSpecialNotesPerBrand = jsonObject.getString("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sSpecialNotesPerBrand;
    }

    /**
     * Reads the value directly as a boolean and swallows failures without logging.
     */
    public boolean advancedOffersModule() {
        boolean advancedOffersModule = false;
        try {
            JSONObject jsonObject = getJSONObject("advanced_offers_module");
            advancedOffersModule = jsonObject.getBoolean("value");
        } catch (JSONException e) {

        }
        return advancedOffersModule;
    }

    /**
     * Null when the entry or its value cannot be read; cvvModalTitle and pastOrderChatText share
     * this null default.
     */
    public String vaPorMiCuenta() {
        String vaPorMiCuenta = null;
        try {
            JSONObject jsonObject = getJSONObject("va_por_mi_cuenta");
            vaPorMiCuenta = jsonObject.getString("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vaPorMiCuenta;
    }

    public String cvvModalTitle() {
        String cvvModalTitle = null;
        try {
            JSONObject jsonObject = getJSONObject("cvv_pop_up_tittle");
            cvvModalTitle = jsonObject.getString("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cvvModalTitle;
    }

    public String pastOrderChatText(){
        String past_order_chat_text = null;
        try {
            JSONObject jsonObject = getJSONObject("past_order_chat_text");
            past_order_chat_text = jsonObject.getString("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return past_order_chat_text;
    }

    /**
     * Requires both a value equal to the string "1" and enabled set to true. The &&
     * short-circuits, so enabled is read only when the value is "1". If the enabled key is then
     * missing, the read throws and the method returns false.
     */
    public boolean preOrderStatusEnabled(){
        boolean enabled = false;
        try{
            JSONObject jsonObject = getJSONObject("preorder_status_enabled");
            enabled = jsonObject.getString("value").equals("1") && jsonObject.getBoolean("enabled");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return enabled;
    }

    public boolean reOrderEnabled(){
        boolean enabled = false;
        try{
            JSONObject jsonObject = getJSONObject("show_reorder");
            enabled = jsonObject.getString("value").equals("1") && jsonObject.getBoolean("enabled");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * Defaults to 1 day. The value is a string parsed as an int, so "7" gives 7. Non-numeric text
     * raises NumberFormatException, which is caught here as well and leaves 1.
     */
    public int maxDaysPreOrder(){
        int maxDays = 1;
        try{
            JSONObject jsonObject = getJSONObject("max_days_preorder");
            maxDays = Integer.parseInt(jsonObject.getString("value"));
        }catch (JSONException | NumberFormatException e){
            e.printStackTrace();
        }
        return maxDays;
    }

    /**
     * The value holds a JSON array encoded as a string, so it is parsed again into a JSONArray,
     * and each element's text goes to an EtaMessagesConfig constructor. If an element fails, the
     * loop stops and the items parsed so far are returned. An unreadable entry gives an empty
     * list, and failures are not logged.
     */
    public ArrayList<EtaMessagesConfig> etaMessagesConfig(){
        ArrayList<EtaMessagesConfig> etaMessagesConfigArrayList = new ArrayList<>();
        try{
            JSONObject jsonObject = getJSONObject("eta_messages_config");
            String etaMessagesConfigString = jsonObject.getString("value");
            JSONArray etaMessaagesConfigJson = new JSONArray(etaMessagesConfigString);
            for(int i = 0; i < etaMessaagesConfigJson.length(); i++) {
                EtaMessagesConfig etaMessagesConfig = new EtaMessagesConfig(etaMessaagesConfigJson.getString(i));
                etaMessagesConfigArrayList.add(etaMessagesConfig);
            }
        }catch (JSONException e){

        }
        return etaMessagesConfigArrayList;
    }

    /**
     * Parsed like etaMessagesConfig, except that entries whose enable() is false are dropped, so
     * the list holds only enabled colour rules.
     */
    public ArrayList<ColorManagerConfig> colorManagerConfig(){
        ArrayList<ColorManagerConfig> colorManagerConfigArrayList = new ArrayList<>();
        try{
            JSONObject jsonObject = getJSONObject("color_manager");
            String colorManagerConfigString = jsonObject.getString("value");
            JSONArray colorManagerConfigJson = new JSONArray(colorManagerConfigString);
            for(int i = 0; i < colorManagerConfigJson.length(); i++) {
                ColorManagerConfig colorManagerConfig = new ColorManagerConfig(colorManagerConfigJson.getString(i));
                if(colorManagerConfig.enable()) {
                    colorManagerConfigArrayList.add(colorManagerConfig);
                }
            }
        }catch (JSONException e){

        }
        return colorManagerConfigArrayList;
    }

    /**
     * Parses a bracketed, comma-separated list as text, not as JSON. For example, "[#FFF, #000]"
     * loses its brackets, is split on commas and is trimmed to {"#FFF", "#000"}. An empty value
     * yields one empty element, and a failed read returns null rather than an empty array.
     */
    public String[] androidHomeGradient(){
        String[] androidHomeGradient = null;
        try{
            JSONObject jsonObject = getJSONObject("android_home_gradient");
            String androidHomeGradientString = jsonObject.getString("value").replace("[", "").replace("]", "");
            androidHomeGradient = androidHomeGradientString.split(",");
            int i = 0;
            // Writes each trimmed element back into the same array by index; the separate counter
            // i supplies the position that the for-each loop does not expose.
            for(String androidHomeGradientElement : androidHomeGradient){
                androidHomeGradient[i] = androidHomeGradientElement.trim();
                i++;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return androidHomeGradient;
    }

    /**
     * Uses the same test as preOrderStatusEnabled (value "1" and enabled true), but failures are
     * swallowed without a trace.
     */
    public boolean paymentGroupTokenization(){
        boolean enable = false;
        try {
            JSONObject jsonObject = getJSONObject("payment_group_tokenization");
            enable = jsonObject.getString("value").equals("1") && jsonObject.getBoolean("enabled");
        }catch (JSONException e){

        }
        return enable;
    }

    /**
     * Returns the raw value text; no splitting into individual postal codes happens here.
     */
    public String vipsAvailablePostalCode(){
        String vipsAvailablePostalCode = "";
        try {
              JSONObject jsonObject = getJSONObject("club_vips_zipcodes");
              vipsAvailablePostalCode = jsonObject.getString("value");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return vipsAvailablePostalCode;
    }

    public boolean newBusinessSearch(){
        boolean isNewBusinessSearch = false;
        try{
            JSONObject jsonObject = getJSONObject("new_business_search_android");
            isNewBusinessSearch = jsonObject.getString("value").equals("1") && jsonObject.getBoolean("enabled");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return isNewBusinessSearch;
    }

    public boolean mergeAccountEnabled() {
        boolean merge_account_enabled = false;
        try {
            JSONObject jsonObject = getJSONObject("merge_account_enabled");
            merge_account_enabled = jsonObject.getString("value").equals("1") && jsonObject.getBoolean("enabled");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return merge_account_enabled;
    }

    /**
     * The value is a string holding a JSON array, and only its first element is used, as an object
     * of key-to-boolean pairs. For example, "[{\"12\":true,\"15\":false}]" yields {12=true,
     * 15=false}. An empty array makes get(0) throw, which gives an empty map. A non-boolean entry
     * stops the loop and keeps only the pairs read before it.
     */
    public Map<String, Boolean> brandsWowLoyaltyProgram() {
        Map<String, Boolean> brandsWowLoyaltyProgram = new HashMap<>();
        try {
            JSONObject jsonObjectMap = getJSONObject("brands_wow_loyalty_program");
            JSONArray brandsWowLoyaltyProgramContent = new JSONArray(jsonObjectMap.getString("value"));
            JSONObject jsonObject = new JSONObject(brandsWowLoyaltyProgramContent.get(0).toString());
            Iterator<String> stringsIterator = jsonObject.keys();
            while (stringsIterator.hasNext()) {
                String key = stringsIterator.next();
                brandsWowLoyaltyProgram.put(key, jsonObject.getBoolean(key) );
            }
        }catch (JSONException e){

        }
        return brandsWowLoyaltyProgram;
    }

    /**
     * The OTP flags follow the value-"1"-and-enabled rule; SMS and WhatsApp are read from separate
     * entries, so both can be true at once.
     */
    public boolean otpSmsEnabled(){
        boolean enabled = false;
        try{
            JSONObject jsonObject = getJSONObject("otp_sms_enabled");
            enabled = jsonObject.getString("value").equals("1") && jsonObject.getBoolean("enabled");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return enabled;
    }

    public boolean otpWhatsappEnabled(){
        boolean enabled = false;
        try{
            JSONObject jsonObject = getJSONObject("otp_whatsapp_enabled");
            enabled = jsonObject.getString("value").equals("1") && jsonObject.getBoolean("enabled");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return enabled;
    }
}
