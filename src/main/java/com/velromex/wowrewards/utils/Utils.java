/*
 * Static helpers shared across the app's screens: toasts that also report an event, one app-wide
 * progress dialog, money, point and distance strings, input checks, JSON error text, slug-like
 * string cleaning, screen and keyboard measurement, and loading remote string XML into Restring.
 * The number formatters all read Config for decimal places, separator and currency side. The only
 * shared state is the progress dialog and the activity that owns it: showProgress sets both, and
 * dismissProgress and progressIsVisible read them.
 */
package com.velromex.wowrewards.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.common.hash.Hashing;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.MessageType;
import com.velromex.wowrewards.databinding.ProgressDialogBinding;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.PayMethods;

import dev.b3nedikt.restring.Restring;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import stream.customalert.CustomAlertDialogue;

/**
 * Contains general utils functions.
 */
@SuppressLint("ObsoleteSdkInt")
public class Utils {
    /**
     * The one progress dialog for the whole app; each showProgress call replaces it with a new
     * instance.
     */
    private static Dialog progressDialog;
    /**
     * Activity the current progressDialog was built for; it is checked for destruction before that
     * dialog is dismissed.
     */
    private static Activity act;


    /**
     * Shows a long toast on the application context, then reports the text through
     * EventsImpl.generalError after clearString cuts it to 36 characters and reduces it to
     * lowercase ASCII with underscores.
     */
    public static void showToast(String txt) {
        Toast t = Toast.makeText(App.context(), txt, Toast.LENGTH_LONG);
        t.show();
        EventsImpl.getInstance().generalError(Utils.clearString(txt, false));
    }

    /**
     * Resolves the text through LangUtils, so runtime-loaded strings apply. Any exception from
     * showing the toast or reporting the event is swallowed.
     */
    @SuppressLint("WrongConstant")
    public static void showToast(Integer strResourceID) {
        String txt = LangUtils.getInstance().getString(strResourceID);
        Toast t = Toast.makeText(App.context(), txt, Toast.LENGTH_LONG);
        try {
            t.show();
            EventsImpl.getInstance().generalError(Utils.clearString(txt, false));
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing for a destroyed activity. Otherwise it builds the GIF content, closes any
     * earlier dialog, creates a fresh full-screen dialog with a transparent background and records
     * the activity in act.
     */
    public static void showProgress(Activity activity) {
        if (!activity.isDestroyed()) {
            ProgressDialogBinding progressDialogBinding = ProgressDialogBinding.inflate(LayoutInflater.from(activity), null, false);
            // Glide is given the application context rather than the activity, so the GIF load is
            // not tied to this activity's lifecycle.
            Glide.with(activity.getApplicationContext())
                    .asGif()
                    .load(R.raw.wow_loading)
                    .centerCrop()
                    .into(progressDialogBinding.progressDialogGif);

            // The earlier dialog is dismissed only while its own activity is alive. Without this
            // it could stay on screen with no field left to reach it.
            if (progressDialog != null && progressDialog.isShowing() && act != null && !act.isDestroyed()) {
                progressDialog.dismiss();
            }
            progressDialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_TranslucentDecor);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(progressDialogBinding.getRoot());
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            act = activity;
            // Showing is skipped for a finishing activity, but the new dialog and act are still
            // stored.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }
    }

    /**
     * Only dismisses while the owning activity in act is not destroyed; otherwise the dialog is
     * left as is.
     */
    public static void dismissProgress() {
        if (progressDialog != null && !act.isDestroyed()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public static boolean progressIsVisible() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Prefixes a minus sign to formatPrice's output for the same amount.
     */
    public static String formatDiscountPrice(double price) {
        return "-"
                + Utils.formatPrice(price);
    }

    /**
     * Negates the amount before formatting, so a stored -3 is printed as "-" followed by the
     * formatted 3.
     */
    public static String negativeFormatPrice(double price) {
        return "-"
                + Utils.formatPrice(-price);
    }

    /**
     * BigDecimal.intValue truncates toward zero, so 12.9 gives "12%" and -0.5 gives "0%".
     */
    public static String formatPercentage(double percentage) {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append(new BigDecimal(percentage).intValue());
        builder.append("%");
        return builder.toString();
    }

    /**
     * Splits the amount into a whole part and a fraction, scales the fraction to Config's decimal
     * places and rounds it half up. For example, with two places, 2.996 gives a fraction of about
     * 99.6, which rounds to 100; that carries, giving 3 and 0.
     */
    public static String formatPrice(double price) {
        int integer = (int) price;
        // The fraction is narrowed to float before scaling, so digits beyond float precision are
        // lost before rounding.
        double decimal = (float) (price - integer);
        double ipow = Math.pow(10, Config.NUMBER_FORMAT_DECIMAL_PLACE);
        decimal *= ipow;
        int x = new BigDecimal(decimal).setScale(0, RoundingMode.HALF_UP).intValue();
        // A rounded fraction equal to 10^places carries into the whole part, so the output never
        // shows something like "2.100".
        if (x >= ipow) {
            integer++;
            x -= (int) ipow;
        }
        StringBuilder builder = new StringBuilder(x + "");
        // Left-pads the fraction digits with zeros; with two places, 5 becomes "05" rather than
        // "5".
        for (int i = 0; i < Config.NUMBER_FORMAT_DECIMAL_PLACE - builder.length(); i++) {
            builder.insert(0, "0");
        }
        // The currency symbol goes before the number only when CURRENCY_POSITION is exactly
        // "left"; any other value puts it after.
        return Config.CURRENCY_POSITION.equals("left")
                ? Currency.currency(Config.CURRENCY) + integer + Config.NUMBER_FORMAT_SEPARATOR + builder
                : integer + Config.NUMBER_FORMAT_SEPARATOR + builder  + Currency.currency(Config.CURRENCY);
    }

    /**
     * Drops the first character, the "$" that calculateWowBalance always adds, and reattaches
     * Config's currency symbol on the configured side.
     */
    public static String formatAndCalculateWowBalance(double price) {
        String balance = calculateWowBalance(price).substring(1);
        return Config.CURRENCY_POSITION.equals("left")
                ? Currency.currency(Config.CURRENCY) + balance
                : balance + Currency.currency(Config.CURRENCY);
    }

    /**
     * Takes 10% of the price, truncates it to a whole number and halves it, so balances move in
     * steps of 0.50. With two decimal places, 95.0 gives 9.5, then 9, then 4.5; the fraction
     * scales to 50, giving "$4" + separator + "50".
     */
    public static String calculateWowBalance(double price) {
        double balance = (int) (price * 0.1) / 2d;
        int integer = (int) balance;
        double decimal = (float) (balance - integer);
        double ipow = Math.pow(10, Config.NUMBER_FORMAT_DECIMAL_PLACE);
        decimal *= ipow;
        int x = (int) decimal;
        String result = x >= 50
                ? integer + Config.NUMBER_FORMAT_SEPARATOR + "50"
                : integer + Config.NUMBER_FORMAT_SEPARATOR + "00";
        return "$" + result;
    }

    /**
     * Whole points are 10% of the price, truncated: 95.0 gives 9, printed as "9" + separator +
     * "00".
     */
    public static String calculateWowPoint(double price) {
        double point = (int) (price * 0.1);
        return (int)point + Config.NUMBER_FORMAT_SEPARATOR + "00";
    }

    /**
     * The printed fraction comes from BigDecimal.valueOf, which uses the double's shortest decimal
     * form, and is truncated, not rounded. With two places, 1.15 gives exactly 15, so the output
     * is "1" + separator + "15"; 1.159 also gives 15.
     */
    public static String wowPoints(double price){
        int integer = (int) price;
        double decimal = (float) (price - integer);
        double ipow = Math.pow(10, Config.NUMBER_FORMAT_DECIMAL_PLACE);
        decimal *= ipow;
        int x = BigDecimal.valueOf(price).subtract(BigDecimal.valueOf(integer)).multiply(BigDecimal.valueOf(ipow)).intValue();
        StringBuilder str = new StringBuilder(x+"");
        // Same left-padding as formatPrice, so with two places 7 is printed as "07".
        for (int i = 0; i < Config.NUMBER_FORMAT_DECIMAL_PLACE - str.length(); i++) {
            str.insert(0,"0");
        }
        if (Config.CURRENCY_POSITION.equals("left")) {
            return Currency.currency(Config.CURRENCY) + integer + Config.NUMBER_FORMAT_SEPARATOR + str;
        } else {
            return integer + Config.NUMBER_FORMAT_SEPARATOR + str  + Currency.currency(Config.CURRENCY);
        }
    }

    /**
     * Widens to double so a rating of 4 prints as "4.0".
     */
    public static String formatRating(int rating) {
        return (double) rating + "";
    }

    /* Used for server some null values from API */
    public static String checkNullString(String value) {
        // The match is case-sensitive, so only the exact text "null" becomes empty; the value
        // itself must not be null.
        return value.equals("null") ? "" : value;
    }

    public static String checkNullOrInvalidString(String value) {
        // Null, "null" and "invalid" in any letter case all map to an empty string; anything else
        // is returned unchanged.
        return (value != null && !value.equalsIgnoreCase("null") && !value.equalsIgnoreCase("INVALID")) ? value : "";
    }

    /**
     * True only for a non-null, non-empty string other than the exact text "null"; "NULL" passes.
     */
    public static Boolean checkString(String value) {
        return value != null
                && !value.equals("null")
                && !value.equalsIgnoreCase("")
                && !value.isEmpty();
    }

    /**
     * Applies the same test as checkString.
     */
    public static Boolean hasUserData(String value) {
        return value != null
                && !value.equals("null")
                && !value.equalsIgnoreCase("")
                && !value.isEmpty();
    }

    /* Returns the value for the key, or an empty String if it's missing or can't be read */
    public static String objHas(JSONObject obj, String string) {
        // getString converts non-string values such as numbers to their text form. A read error is
        // logged and falls through to the empty result.
        if (obj.has(string)) {
            try {
                return obj.getString(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static boolean isAvailablePaymethod(String gateway) {
        // Exact, case-sensitive match against Config.PAYMENT_METHODS; an empty array gives false.
        for (int i = 0; i < Config.PAYMENT_METHODS.length; i++) {
            if (gateway.equals(Config.PAYMENT_METHODS[i])) return true;
        }
        return false;
    }

    public static boolean isAvailableCheckoutPaymethod(List<PayMethods> methods, String gateway) {
        // Linear search by gateway name; the first match returns true.
        for (int i = 0; i < methods.size(); i++) {
            if (methods.get(i).gateway().equals(gateway)) return true;
        }
        return false;
    }

    public static boolean isPaymethodSelected(List<PayMethods> payMethods, int paymethod, String gateway) {
        // A match needs the id and the gateway on the same entry. A null list counts as no match.
        if (payMethods != null) {
            for (PayMethods pay : payMethods) {
                if (pay.paymethodId() == paymethod && pay.gateway().equals(gateway)) return true;
            }
        }
        return false;
    }

    public static void tapEffect() {
        // Vibrates for 100 ms through the application context's vibrator service.
        Vibrator v = (Vibrator) App.context().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100L);
    }

    public static void preventDoubleClick(final View view) {
        // Disables the view and re-enables it 500 ms later through its own message queue, so a
        // second tap in that window has no effect.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    public static int getScreenWidth() {
        // Uses the system resources' display metrics, so this is the whole display size rather
        // than this app's window; the Activity overload below measures the window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen height minus the top of the window's visible frame. For example, a height of 2400 px
     * and a frame top of 80 px give 2320.
     */
    public static int visibleHeight(Activity act) {
        int scrHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Rect rector = new Rect();
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rector);
        return scrHeight - rector.top;
    }

    public static void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) App.context().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
        // already shown hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View that is not attached to any window is used instead, so
        // there is still a view to ask for a token.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Compares the view's bottom with the bottom of the visible frame. The 100 threshold is in dp,
     * converted with the screen density: at density 3.0 the gap must exceed 300 px.
     */
    public static boolean keyboardListener(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int heightDiff = view.getBottom() - r.bottom;
        // If more than 100 pixels, its probably a keyboard...
        return heightDiff > 100 * metrics.density;
    }

    public static boolean isAvailableMessageType(int type) {
        // Accepts only these five MessageType values; every other type is rejected.
        return type == MessageType.ORDER_STATUS_CHANGE
                || type == MessageType.COMMENTS
                || type == MessageType.IMAGES
                || type == MessageType.SIGNATURE_1
                || type == MessageType.SIGNATURE_2;
    }

    /**
     * Joins every entry of the "result" array with a newline after each, so ["a","b"] gives
     * "a\nb\n". Throws JSONException if "result" is missing or is not an array.
     */
    public static String errorMessage(JSONObject obj) throws JSONException {
        JSONArray result = obj.getJSONArray("result");
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < result.length(); i++) {
            msg.append(result.getString(i)).append("\n");
        }
        return msg.toString();
    }

    public static String errorMessage(String obj) throws JSONException {
        // Same as the JSONObject overload, but parses the raw text first, so text that is not a
        // JSON object also throws.
        JSONArray result = new JSONObject(obj).getJSONArray("result");
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < result.length(); i++) {
            msg.append(result.getString(i)).append("\n");
        }
        return msg.toString();
    }

    public static boolean passHasNumber(String pass) {
        // String.matches must cover the whole input, hence the ".*" on both sides; a single digit
        // anywhere is enough.
        return pass.matches(".*\\d.*");
    }

    public static boolean passHasLETTER(String pass) {
        // True if any ASCII letter appears; accented letters alone do not count.
        return pass.matches(".*[a-zA-Z].*");
    }

    public static boolean passLONG(String pass) {
        // Requires at least 8 characters from start to end.
        Pattern p = Pattern.compile("^.{8,}$");
        Matcher m = p.matcher(pass);
        return m.matches();
    }

    public static boolean nameLONG(String name) {
        // Needs an ASCII letter followed later by at least two more characters: "Al" fails, while
        // "Ana" and "1ab2" pass.
        Pattern p = Pattern.compile("^.*[a-zA-Z].*.{2,}$");
        Matcher m = p.matcher(name);
        return m.matches();
    }

    @NonNull
    public static String generateBenefitBody(String visits, int amount) {
        // Builds a fixed Spanish sentence with the visit count inserted.
        return "¡Estás a " + visits + " visitas para tu de descuento en tu próximo platillo!";
    }

    public static String intToString(int num) {
        return num + "";
    }

    /**
     * True when the user's tdlType equals "TDLVIPS" in any letter case, or when the tdl object's
     * percentage_amount is above zero. A missing or non-integer percentage_amount is logged and
     * counts as not TDL.
     */
    public static boolean isTDL() {
        Boolean TDL = false;
        Boolean TDLVIPS = false;
        if (AppInfo.getInstance().wowUser().tdlType() != null) {
            TDLVIPS = AppInfo.getInstance().wowUser().tdlType().equalsIgnoreCase("TDLVIPS");
        }
        try {
            int percentageAmount = AppInfo.getInstance().wowUser().tdl().getInt("percentage_amount");
            TDL = percentageAmount > 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TDLVIPS || TDL;
    }

    /**
     * Applies only the tdlType test from isTDL, so a user with just a positive percentage_amount
     * is TDL but not TDLVIPS.
     */
    public static boolean isTDLVIPS() {
        // Like isTDL, a null tdlType() is treated as not TDLVIPS.
        String tdlType = AppInfo.getInstance().wowUser().tdlType();
        return tdlType != null && tdlType.equalsIgnoreCase("TDLVIPS");
    }

    /**
     * Returns the given logo, else the logo by brand name, else the logo by the business's brand id.
     */
    public static String logoImg(String logo, String brandName, int restId) {
        // Both strings must be non-null; an empty string means "not given". The brand lookup
        // lowercases the name first.
        if (!logo.equalsIgnoreCase("")) return logo;
        if (!brandName.equalsIgnoreCase("") && !Business.businessLogoByBrandName(brandName.toLowerCase()).equalsIgnoreCase(""))
            return Business.businessLogoByBrandName(brandName.toLowerCase());
        // An unknown restId falls back to the logo URL for brand id 0.
        Business business = BusinessManager.getInstance().businessById(restId);
        if (business != null) return Business.businessLogoUrlByBrandId(business.brandId());
        else
            return Business.businessLogoUrlByBrandId(0);
    }

    /**
     * Builds a dialog the user cannot cancel, with the localized closed-business message and an OK
     * button, attached to the activity's decor view. The caller is left to show it.
     */
    public static CustomAlertDialogue.Builder alertBusinessClosed(Activity activity) {
        String restaurantClosedMsg = LangUtils.getInstance().getString(R.string.msg_err_resturantclosed);
        String okButtonText = LangUtils.getInstance().getString(R.string.lbl_ok);
        return new CustomAlertDialogue.Builder(activity)
                .setStyle(CustomAlertDialogue.Style.DIALOGUE)
                .setCancelable(false)
                .setMessage(restaurantClosedMsg)
                .setPositiveText(okButtonText)
                .setPositiveColor(R.color.colorPrimary)
                .setPositiveTypeface(Typeface.DEFAULT_BOLD)
                .setDecorView(activity.getWindow().getDecorView())
                .build();
    }

    public static float pixelToDP(Context context, float pixels) {
        // Divides by density: 300 px at density 3.0 is 100 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return pixels / scale;
    }

    public static float dpToPixel(Context context, int dp) {
        // Multiplies by density: 100 dp at density 3.0 is 300 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    public static int intToDp(Context mContext, int val) {
        // Converts dp to pixels through TypedValue and truncates: 10 at density 2.75 gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, mContext.getResources().getDisplayMetrics());
    }

    public static String getSha256String(String text) {
        // Hashes the UTF-8 bytes with Guava's SHA-256; the result is 64 lowercase hex characters.
        return Hashing.sha256().hashString(text, StandardCharsets.UTF_8).toString();
    }

    public static String clearName(String name) {
        // NFKD splits accented letters into a base letter plus combining marks, and the next step
        // drops every non-ASCII character, so "José" becomes "Jose".
        String fixName = Normalizer.normalize(name.trim(), Normalizer.Form.NFKD);
        fixName = fixName.replaceAll("[^\\p{ASCII}]", "");
        // Keeps only ASCII letters, digits and spaces; hyphens are removed here too.
        fixName = fixName.replaceAll("[^a-z A-Z 0-9]", "");
        fixName = fixName.replace(" ", "_");
        fixName = fixName.replace("-", "_");
        // A single pass, so "a__b" becomes "a_b".
        fixName = fixName.replace("__", "_");
        fixName = fixName.toLowerCase();
        // Brand shortening runs after lowercasing and before the 26-character cut, so "Burger King
        // Centro" becomes "bk_centro".
        fixName = clearAnyBusiness(fixName);
        if (fixName.length() >= 26) fixName = fixName.substring(0, 26);
        return fixName;
    }

    private static String clearAnyBusiness(String text) {
        String clear;
        // Each replacement works on the previous one's output, in this order.
        clear = clearBusinessName(text, "burger_king", "bk");
        clear = clearBusinessName(clear, "the_cheescake_factory", "tccf");
        clear = clearBusinessName(clear, "italiannis", "ita");
        clear = clearBusinessName(clear, "starbucks", "sbx");
        return clear;
    }

    private static String clearBusinessName(String text, String from, String replace) {
        // Replaces every occurrence of the full brand slug with its short code, for example
        // "starbucks_polanco" becomes "sbx_polanco".
        if (text.contains(from)) {
            return text.replace(from, replace);
        } else if (text.contains(from + "_" + replace)) {
            return text.replace(from + "_", "");
        }
        return text;
    }

    /**
     * Cuts to 36 characters before normalizing, so the limit counts the original characters. Then
     * it cleans the text like clearName without the brand step; canDot keeps periods. For example,
     * "Error: no pudo" becomes "error_no_pudo".
     */
    public static String clearString(String name, boolean canDot) {
        String fixString = name.trim();
        if (fixString.length() >= 36) fixString = fixString.substring(0, 36);
        fixString = Normalizer.normalize(fixString, Normalizer.Form.NFKD);
        fixString = fixString.replaceAll("[^\\p{ASCII}]", "");
        fixString = fixString.replaceAll(canDot ? "[^a-z A-Z 0-9.]" : "[^a-z A-Z 0-9]", "");
        fixString = fixString.replace(" ", "_");
        fixString = fixString.replace("-", "_");
        fixString = fixString.replace("__", "_");
        fixString = fixString.toLowerCase();
        return fixString;
    }

    /**
     * Same cleaning as clearString with canDot false, but with a 40-character cut.
     */
    public static String clearString40(String name) {
        String fixString = name.trim();
        if (fixString.length() >= 40) fixString = fixString.substring(0, 40);
        fixString = Normalizer.normalize(fixString, Normalizer.Form.NFKD);
        fixString = fixString.replaceAll("[^\\p{ASCII}]", "");
        fixString = fixString.replaceAll("[^a-z A-Z 0-9]", "");
        fixString = fixString.replace(" ", "_");
        fixString = fixString.replace("-", "_");
        fixString = fixString.replace("__", "_");
        fixString = fixString.toLowerCase();
        return fixString;
    }

    /**
     * Returns the ANDROID_ID from secure settings; any exception yields "unknown".
     */
    public static String getDeviceSerialNumber(Context mContext) {
        try {
            return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            return "unknown";
        }
    }

    /**
     * Splits on single spaces, uppercases each word's first character and lowercases the rest.
     * "hOLA  mundo" gives "Hola  Mundo", keeping the double space. An empty first word, from a
     * leading space or empty input, returns "".
     */
    public static String textCapWords(String str) {
        String[] words = str.split(" ");
        StringBuilder result = new StringBuilder();
        if (words[0].length() > 0) {
            result.append(Character.toUpperCase(words[0].charAt(0))).append(words[0].subSequence(1, words[0].length()).toString().toLowerCase());
            for (int i = 1; i < words.length; i++) {
                result.append(" ");
                if (words[i].length() > 0) {
                    result.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].subSequence(1, words[i].length()).toString().toLowerCase());
                }
            }
        }
        return result.toString();
    }

    public static void setTextViewDrawableColor(TextView textView, int color) {
        // Tints each non-null start, top, end and bottom drawable. SRC_IN keeps each drawable's
        // shape and replaces its colour. The color argument is a resource id, resolved against the
        // view's context.
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Shows at most one decimal digit, truncated, taken from the fraction scaled to Config's
     * places. With two places: 3.0 gives "3"; 3.75 gives 75, so "3" + separator + "7"; 3.0625
     * gives 6, which is under 10, so "3" + separator + "0".
     */
    public static String calculateDistance(double distance) {
        int integer = (int) distance;
        double decimal = (float) (distance - integer);
        double ipow = Math.pow(10, Config.NUMBER_FORMAT_DECIMAL_PLACE);
        decimal *= ipow;
        int x = (int) decimal;
        if (x == 0)
            return String.valueOf(integer);
        else if (x >= 10) {
            return integer + Config.NUMBER_FORMAT_SEPARATOR + String.valueOf(x).charAt(0);
        }
        return integer + Config.NUMBER_FORMAT_SEPARATOR + "0";
    }

    public static void redirectToPlayStore(Activity activity) {
        final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
        try {
            // Tries the Play Store app's market URI first; if no activity handles it, the web
            // store URL is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Strips square brackets and double quotes, then trims, so ["Invalid code"] becomes Invalid
     * code. A null message triggers an exception that is swallowed, and null is returned.
     */
    public static String parseMessage(String message) {
        try {
            message =
                    message.replace("[", "")
                            .replace("]", "")
                            .replaceAll("\"", "")
                            .trim();
        } catch (Exception e) {
        }
        return message;

    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before Android's EMAIL_ADDRESS pattern must match the
        // whole text.
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * The text must be exactly two digits, two digits and four digits separated by hyphens, in
     * day-month-year order, and must be a real calendar date: "31-12-2020" passes, "2020-12-31"
     * fails.
     */
    public static Boolean isValidDate(String date) {
        Matcher m;
        String REGEX = "([0-9]{2})-([0-9]{2})-([0-9]{4})";
        m = Pattern.compile(REGEX).matcher(date);
        if (!m.matches()) return false;
        if (Pattern.matches(".*[a-zA-Z]+.*[a-zA-Z]", date)) return false;
        try {
            // Leniency is turned off, so out-of-range parts such as 31-02-2020 throw instead of
            // rolling over.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            format.setLenient(false);
            format.parse(date);
            return true;
        } catch (ParseException ignore) {
            return false;
        }
    }

    public static boolean isValidPhone(String phone) {
        // Only the length is tested: exactly 10 characters.
        return phone.length() == 10;
    }

    public static String capitalizeFirstLetter(String text) {
        // An empty string comes back unchanged; otherwise the first character is uppercased and
        // the rest lowercased, so "mARIA" becomes "Maria".
        if (text.length() != 0) {
            if (text.length() == 1) {
                text = text.toUpperCase();
            } else {
                text = text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
            }

        }
        return text;
    }

    public static boolean convertIntBoolean(String text) {
        // If the text contains a '1' or '0' anywhere, only the exact "1" is true, so "10" is
        // false. Otherwise only the exact, case-sensitive "true" is true.
        return (text.contains("1") || text.contains("0")) ? "1".equals(text) :
                text.equals("true");
    }

    /**
     * Difference between the content view's top and the visible frame's top. For example, a frame
     * top of 80 and a content top of 248 give 168.
     */
    public static int getHeightStatusBar(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

        return contentViewTop - statusBarHeight;
    }

    public static int getScreenWidth(Activity activity) {
        // From API 30 the window bounds are used, minus the left and right system-bar insets,
        // whether or not the bars are visible. Older versions use the default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return windowMetrics.getBounds().width() - insets.left - insets.right;

        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }
    }

    /**
     * Converts the window width from getScreenWidth(activity) to dp and buckets it at 600 and 840
     * dp. For example, 1080 px at density 2.625 is about 411 dp, giving COMPACT; 1800 px at
     * density 2.0 is 900 dp, giving EXPANDED.
     */
    public static WindowSizeClass computeWindowSizeClasses(Activity activity) {

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowSizeClass windowSizeClass;
        Float density = activity.getResources().getDisplayMetrics().density;
        int width = getScreenWidth(activity);
        float widthDp = width / density;

        if (widthDp < 600f) {
            windowSizeClass = WindowSizeClass.COMPACT;
        } else if (widthDp < 840f) {
            windowSizeClass = WindowSizeClass.MEDIUM;
        } else {
            windowSizeClass = WindowSizeClass.EXPANDED;
        }
        Log.e("compute", density + "==" + width + "==" + widthDp +"=="+windowSizeClass);
        return windowSizeClass;
    }

    /**
     * Width buckets from computeWindowSizeClasses, ordered from narrowest to widest.
     */
    public enum WindowSizeClass {
        COMPACT, MEDIUM, EXPANDED
    }
    /**
     * Together with editColor and editIcon, this maps a field's valid (true) or invalid (false)
     * state to a matching drawable, colour and icon resource.
     */
    public static int editBG(boolean createEdit){
        if(createEdit)
            return R.drawable.border_sucess;
        else
            return R.drawable.border_error;
    }
    public static int editColor(boolean createEdit){
        if(createEdit)
            return R.color.sucess;
        else
            return R.color.delete;
    }
    public static int editIcon(boolean createEdit){
        if(createEdit)
            return R.drawable.ic_success;
        else
            return R.drawable.ic_round_error;
    }


    /**
     * Reads Android-style string XML: the "name" attribute of each start tag becomes the current
     * key, text under it becomes the value, and an end tag clears the key. Only text before any
     * child tag is kept, and a repeated name keeps its last value.
     */
    public static void setStringXML(String remote) {
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(remote));
            int eventType = parser.getEventType();
            String currentTag = null;
            HashMap<String, String> locale_strings = new HashMap<>();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Tags without a "name" attribute, such as the root, give a null key, so
                    // whitespace between entries is skipped.
                    currentTag = parser.getAttributeValue(null, "name");
                } else if (eventType == XmlPullParser.END_TAG) {
                    currentTag = null;
                } else if (eventType == XmlPullParser.TEXT) {
                    if (currentTag != null) {
                        locale_strings.put(currentTag, parser.getText());
                    }
                }
                eventType = parser.next();
            }
            // The clear runs only after a complete parse, so a parse error leaves the current
            // strings in place. It empties every locale, then stores the new map under the default
            // locale only.
            Restring.stringRepository.getStrings().clear();
            Restring.putStrings(Locale.getDefault(), locale_strings);
        } catch (XmlPullParserException | IOException e) {
            Log.e("Utils.java", "can't parse remote string xml");
            e.printStackTrace();
        }
    }


    /**
     * Returns the host address of the first non-loopback address, in the order interfaces are
     * listed; it may be IPv4 or IPv6. Returns null when there is none or when listing fails.
     */
    public static String getLocalIpAddress() {
        String actualConnectedToNetwork = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> nwInterfaces = networkInterface.getInetAddresses(); nwInterfaces.hasMoreElements(); ) {
                    InetAddress inetAddress = nwInterfaces.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        actualConnectedToNetwork = inetAddress.getHostAddress();
                        return actualConnectedToNetwork;
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }
    public static String formatWowPoints(Double wowPoints) {

        // Always two decimals with digit grouping; DecimalFormat rounds half-even and uses the
        // default locale's symbols. In a locale with comma grouping and a point decimal, 1234.5
        // gives "$1,234.50".
        DecimalFormat df = new DecimalFormat("#,###,##0.00");

        return  "$"+df.format(wowPoints);
    }
}
