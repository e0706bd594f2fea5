package com.velromex.wowrewards.constants;

/**
 * Build settings of the app. The fields marked "from remote config" are overwritten by
 * UserManager.setupAppConfigs once the configs endpoint answers; the values here are used until
 * then.
 */
public class Config {

    // Servers: every host is the local stand-in backend. Each URL ends in '/' because the
    // endpoint builders append paths to it.
    public static String BASE_URL = "http://127.0.0.1:8765/api/";
    public static String WOW_URL = "http://127.0.0.1:8765/wow/";
    public static String PLATFORM_URL = "http://127.0.0.1:8765/platform/";
    public static String SHORT_WOW_URL = "http://127.0.0.1:8765/short/";
    public static String OPENPAY_API = "http://127.0.0.1:8765/openpay/";
    // Openpay's own token API (Url.cardCreateTokenDirectOpenPay), production and sandbox.
    public static String OPENPAY_DIRECT_API = "http://127.0.0.1:8765/openpay-direct/v1/";
    public static String OPENPAY_DIRECT_SANDBOX_API = "http://127.0.0.1:8765/openpay-direct/sandbox/v1/";
    // Google's map web APIs (Places autocomplete and details, Geocoding).
    public static String GOOGLE_MAPS_API = "http://127.0.0.1:8765/maps/api/";
    // Shared product links; it already holds a query string, so callers append "&key=value".
    public static String DEEPLINK_BASE = "http://127.0.0.1:8765/link?app=wowrewards";

    // Project path segment, language and app identity sent to the servers.
    public static String PROJECT_NAME = "wow";
    public static String LANGUAGE = "es";
    public static String APP_ID = "wowrewards";
    public static String APP_NAME = "wowrewards";

    /**
     * Project whose public pages (privacy notice, FAQ) are linked.
     */
    public static class PROD {
        public static String PROJECT_NAME = "wow";
    }

    // Environment: a development build uses the payment sandbox and skips Firebase Analytics in
    // MainBaseActivity.
    public static boolean IS_DEVELOPMENT = true;
    public static boolean SHOW_TOAST_TIME_IN_DEVELOPMENT_MODE = false;

    // Analytics (Segment). EventsImpl forwards every event to Segment, so it must be set up.
    public static boolean IS_SEGMENT = true;
    public static boolean IS_SEGMENT_TAG = false;
    public static String SEGMENT_KEY = "standin-segment-key";

    // Openpay card tokenisation (placeholders, not secrets).
    public static String OPENPAY_MERCHANT_ID = "standin-merchant";
    public static String OPENPAY_API_KEY = "standin-public-key";
    public static boolean OPENPAY_PRODUCTION = false;

    // Money and time formats: Mexican pesos, symbol on the left, two decimals.
    public static String CURRENCY = "MXN";
    public static String CURRENCY_POSITION = "left";
    public static int NUMBER_FORMAT_DECIMAL_PLACE = 2;
    public static String NUMBER_FORMAT_SEPARATOR = ".";
    public static boolean IS_TIME_FORMAT_24 = true;

    // Payment gateways the app offers when a business lists them.
    public static String[] PAYMENT_METHODS = {"cash", "card_delivery", "openpay", "openpay_mastercard", "wow_rewards"};

    // Fixed location used for guests and for the guest business lookup (Mexico City centre).
    public static double ADDRESS_LAT = 19.4326;
    public static double ADDRESS_LNG = -99.1332;
    public static double GUEST_ADDRESS_LAT = 19.4326;
    public static double GUEST_ADDRESS_LNG = -99.1332;
    public static String GUEST_ADDRESS_STREET = "Centro, Ciudad de México";

    // Address autocomplete, limited to Mexico ("*" would mean any country).
    public static boolean IS_AUTO_COMPLETE = true;
    public static String IS_AUTOCOMPLETE_COUNTRIES = "country:mx";

    // Brand ids, the same as the brand_* resource arrays.
    public static int VIPS_BRAND_ID = 1;
    public static int BK_BRAND_ID = 2;
    public static int DOMINOS_BRAND_ID = 3;
    public static int STARBUCKS_BRAND_ID = 4;

    // Brand-specific behaviour, matched on the business name: the Domino's flow uses fixed tip
    // amounts and no map; the other two would hide the points container.
    public static boolean IS_DOMINOS_DISABLE = true;
    public static boolean IS_STARBUCKS_DISABLE = false;
    public static boolean IS_CASADELCOMAL_DISABLE = false;

    // Driver tip rates in percent (buttons 0 to 4).
    public static int DRIVER_TIP_0 = 0;
    public static int DRIVER_TIP_1 = 5;
    public static int DRIVER_TIP_2 = 10;
    public static int DRIVER_TIP_3 = 15;
    public static int DRIVER_TIP_4 = 20;
    // Driver tip amounts for the Domino's flow (buttons 0 to 4).
    public static int DRIVER_TIP_DOMINOS_0 = 0;
    public static int DRIVER_TIP_DOMINOS_1 = 15;
    public static int DRIVER_TIP_DOMINOS_2 = 20;
    public static int DRIVER_TIP_DOMINOS_3 = 25;
    public static int DRIVER_TIP_DOMINOS_4 = 30;

    // Features switched on in this build.
    public static boolean IS_ENABLE_DRIVER_TIP_OPTION = true;
    public static boolean IS_ENABLE_ADVANCED_PRODUCTS = true;
    public static boolean IS_ENABLE_CATEGORY_WOW = true;
    public static boolean IS_ENABLE_COUPON = true;
    public static boolean IS_ENABLE_HOMECOUPON = true;
    public static boolean IS_ENABLE_MOBILE_PHONE = true;
    public static boolean IS_ENABLE_OPEN_PAY = true;
    public static boolean IS_LOGO_FILTER = true;
    public static boolean IS_PICKUP = true;
    public static boolean IS_PREVIOUS_ORDERS = true;
    public static boolean IS_PROMOTION_OPTION = true;
    public static boolean IS_UPSELLING_POPUP = true;

    // A scheduled order must be at least this many minutes ahead.
    public static int PRE_ORDER_MINUTES_DELAY = 30;

    // From remote config (UserManager.setupAppConfigs).
    public static boolean IS_ONLINECART = true;
    public static long DELIVERY_DELTA_VALUE = 0;
    public static boolean IS_ENABLE_RECAPTCHA_LOGIN = false;
    public static boolean IS_ENABLE_RECAPTCHA_REGISTER = false;
    public static boolean IS_ENABLE_GOOGLE_LOGIN = true;
    public static boolean IS_ENABLE_FACEBOOK_LOGIN = true;
    public static String ANDROID_MIN_APP_VERSION = null;
    public static boolean SHOW_UPDATE_VERSION_OPTIONAL = false;
    public static boolean SHOW_ADVANCED_OFFERS_MODULE = false;
    public static String VALUE_VA_POR_MI_CUENTA = null;
    public static String CVV_TITLE_CONF = null;
    public static String PAST_ORDER_CHAT_TEXT = null;
    public static boolean PRE_ORDER_STATUS_ENABLED = true;
    public static int PRE_ORDER_MAX_DAYS = 1;
    public static boolean RE_ORDER_ENABLED = true;
    public static boolean PAYMENT_GROUP_TOKENIZATION = false;
    public static boolean SHOW_MERGE_ACCOUNT = true;
    public static boolean OTP_SMS_ENABLED = true;
    public static boolean OTP_WHATSAPP_ENABLED = true;
}
