/*
 * Builds endpoint URLs as plain strings, rebuilt on each call from bases in Config. Most paths go
 * through base_url, which inserts the current app language and the project name; the others join a
 * fixed Config base such as WOW_URL, PLATFORM_URL or OPENPAY_API with a script name. Resource
 * paths nest by delegation: getProductGaller calls getProduct, which leads through getProducts,
 * getCategory, getCategories and getBusinessById down to base_url, so changing one segment changes
 * every URL built on it. Ids and strings are joined by concatenation only, with no URL encoding.
 */
package com.velromex.wowrewards.constants;

import com.velromex.wowrewards.utils.AppInfo;

public class Url {

    /**
     * These are path segments shared by the builders below; the methods add the "/" around them,
     * not the constants.
     */
    private static final String AUTH               = "auth";
    private static final String RESET              = "reset";
    private static final String FORGOT             = "forgot";
    private static final String SEARCH             = "search";
    private static final String USERS              = "users";
    private static final String MENUS              = "menus";
    private static final String CATEGORIES         = "categories";
    private static final String PRODUCTS           = "products";
    private static final String BUSINESS           = "business";
    private static final String GALLERY            = "gallery";
    private static final String LANGUAGES          = "languages";
    private static final String PAYMETHODS         = "paymethods";
    private static final String ORDERS             = "orders";
    private static final String CARTS              = "carts";
    private static final String TRANSLATIONS       = "translations";
    private static final String CHECK_PASSWORD     = "check_password";
    private static final String REVIEWS            = "reviews";
    private static final String MASTERCARD         = "mastercard_banner.php";
    private static final String VALIDATE_MC        = "mastercard_coupon_available.php";

    /**
     * Reads AppInfo's language on every call, so URLs built after a language change carry the new
     * language while strings built earlier keep the old one. Example: base_url("orders") gives
     * BASE_URL + lang + "/" + PROJECT_NAME + "/orders", with no slash added between BASE_URL and
     * the language.
     */
    public static String base_url(String component) {
        return Config.BASE_URL + AppInfo.getInstance().lang() + "/" + Config.PROJECT_NAME + "/" + component;
    }

    public static String getConfigs() {
        return base_url("configs");
    }

    public static String auth() {
        return base_url(AUTH);
    }

    public static String authWithFacebook() {
        return base_url(AUTH) + "/facebook";
    }

    public static String authWithGoogle() {
        return base_url(AUTH) + "/google";
    }

    public static String smsVerifyAuth() {
        // Uses the fixed Config.LANGUAGE instead of AppInfo's current language, so this path stays
        // the same whatever language the user picked; codesGenerate and terminos do the same.
        return Config.BASE_URL + Config.LANGUAGE + "/" + Config.PROJECT_NAME + "/" + AUTH + "/sms/twilio/verify";
    }

    public static String codesGenerate() {
        return Config.BASE_URL + Config.LANGUAGE + "/" + Config.PROJECT_NAME + "/codes/generate";
    }

    public static String whatsAppVerifyAuth() {
        // Ends in "?", so any text appended to this string is read as its query string; the other
        // builders that end in "?" work the same way.
        return Config.PLATFORM_URL + "yalo_whatsapp_verify.php?";
    }

    public static String smsCodeVerifyAuth() {
        return Config.PLATFORM_URL + "sms_verify.php";
    }

    public static String codeVerify() {
        return Config.PLATFORM_URL + "code_verify.php";
    }

    public static String register() {
        return base_url(USERS);
    }

    public static String users(int userId) {
        // Serves as the base for getMetafields, updateToken, deleteToken and addresses, so all of
        // them sit under base_url("users") + "/" + userId.
        return base_url(USERS) + "/" + userId;
    }

    public static String userUpdate(int userId) {
        // Puts the user id in a query parameter instead of a path segment; for example, 7 gives
        // WOW_URL + "api_update_user.php?user=7".
        return Config.WOW_URL + "api_update_user.php?user=" + userId;
    }

    public static String getMetafields(int userId) {
        return users(userId) + "/metafields";
    }

    public static String updateToken(int idUser) {
        return users(idUser) + "/notification_tokens";
    }

    public static String deleteToken(int idUser, String token) {
        // The token is appended exactly as given, so the caller must pass a value that is valid
        // inside a path.
        return users(idUser) + "/notification_tokens/" + token;
    }

    public static String forgot() {
        return base_url(USERS) + "/" + FORGOT;
    }

    public static String reset() {
        return base_url(USERS) + "/" + RESET;
    }

    public static String checkPassword() {
        return base_url(USERS) + "/" + CHECK_PASSWORD;
    }

    public static String emailValidation() {
        return Config.WOW_URL + "email_validation.php";
    }

    public static String getLanguages() {
        return base_url(LANGUAGES);
    }

    public static String getBusiness() {
        return base_url(BUSINESS);
    }

    public static String getSearch() {
        return base_url(SEARCH);
    }

    public static String getBusinessById(int businessId) {
        // Converts with String.valueOf, so 42 becomes "42" and the String overload builds the
        // rest.
        return getBusinessById(String.valueOf(businessId));
    }

    public static String getBusinessById(String business) {
        return base_url(BUSINESS) + "/" + business;
    }

    public static String getBusinessMetafieldById(int businessId) {
        // Builds the same string as getBusinessById(businessId) + "/metafields", but without
        // delegating to it.
        return base_url(BUSINESS) + "/" + businessId + "/metafields";
    }

    public static String addBusinessReviewById(int businessId) {
        return getBusinessById(businessId) + "/" + REVIEWS;
    }

    public static String getCategories(int businessId) {
        return getBusinessById(businessId) + "/" + CATEGORIES;
    }

    public static String getCategory(int businessId, int categoryId) {
        return getCategories(businessId) + "/" + categoryId;
    }

    public static String getMenuList(int businessId) {
        return getBusinessById(businessId) + "/" + MENUS;
    }

    /**
     * Example: getProducts(5, 7) gives base_url("business") + "/5/categories/7/products".
     */
    public static String getProducts(int busnessId, int categoryId) {
        return getCategory(busnessId, categoryId) + "/" + PRODUCTS;
    }

    public static String getProduct(int businessId, int categoryId, int productId) {
        return getProducts(businessId, categoryId)+ "/" + productId;
    }

    /**
     * Adds "/gallery" to getProduct; for example, (5, 7, 9) ends in
     * "/business/5/categories/7/products/9/gallery".
     */
    public static String getProductGaller(int businessId, int categoryId, int productId) {
        return getProduct(businessId, categoryId, productId) + "/" + GALLERY;
    }

    public static String getPayMethods() {
        return base_url(PAYMETHODS);
    }

    public static String getTranslations() {
        return base_url(TRANSLATIONS);
    }

    public static String getMasterCardBanner() {
        return Config.WOW_URL + MASTERCARD;
    }

    public static String validateMasterCardBanner() {
        return Config.WOW_URL + VALIDATE_MC;
    }

    public static String placeOrder() {
        return base_url(ORDERS);
    }

    /**
     * Returns the same string as placeOrder.
     */
    public static String getOrders() {
        return base_url(ORDERS);
    }

    public static String getOrder(String orderId) {
        return base_url(ORDERS) + "/" + orderId;
    }

    /**
     * The query is part of the component passed to base_url, so the result already contains
     * "?gateway=stripe", and any further parameters need "&".
     */
    public static String getCredentials() {
        return base_url("payments/stripe/credentials?gateway=stripe");
    }

    public static String paymentsCard() {
        return base_url("payments/stripe/cards");
    }

    /**
     * Returns the same URL as paymentsCard.
     */
    public static String paymentsAddCard() {
        return base_url("payments/stripe/cards");
    }

    public static String setDefaultCard() {
        return base_url("payments/stripe/cards/default");
    }

    public static String paymentsDeleteCard() {
        return base_url("payments/stripe/cards/delete");
    }

    public static String confirmStripe() {
        return base_url("payments/stripe");
    }

    public static String checkCoupone(int businessId, String code) {
        // Example: checkCoupone(12, "ABC") gives base_url("business") +
        // "/12/offers/ABC?business_id=12"; the code goes in unencoded, and the business id appears
        // twice, once in the path and once in the query.
        String coupon = getBusinessById(businessId) + "/offers/" + code;
        return coupon + "?business_id=" + businessId;
    }

    public static String fetchCoupones() {
        // Unlike checkCoupone, this and the next two coupon builders point at WOW_URL scripts and
        // put no business id or code into the string.
        return Config.WOW_URL + "coupon_first_use.php?";
    }

    public static String checkCoupones() {
        return Config.WOW_URL + "vcoupon.php?";
    }

    public static String autovalidateCoupon() {
        return Config.WOW_URL + "autovalidate_coupon.php?";
    }

    public static String messages(int orderId) {
        // Goes through getOrder, so an order id of 15 gives base_url("orders") + "/15/messages".
        return getOrder(String.valueOf(orderId)) + "/messages";
    }

    public static String addresses(int userId) {
        return users(userId) + "/addresses";
    }

    public static String address(int userId, int addressId) {
        // Example: address(3, 8) gives base_url("users") + "/3/addresses/8".
        return addresses(userId) + "/" + addressId;
    }

    /**
     * Adds no slash between Config.OPENPAY_API and the endpoint, so the base string alone decides
     * the separator.
     */
    private static String baseOpenPayUrl(String endPoint) {
        return Config.OPENPAY_API + endPoint;
    }

    public static String openPayCards() {
        return baseOpenPayUrl("cards/cards.php");
    }

    public static String addOpenPayCard() {
        return baseOpenPayUrl("cards/add.php");
    }

    public static String deleteOpenPayCard() {
        return baseOpenPayUrl("cards/delete.php");
    }

    public static String payWithOpenPay() {
        return baseOpenPayUrl("pay.php");
    }

    public static String placeOrderWithOpenPay() {
        return baseOpenPayUrl("payments");
    }

    public static String getProductShareLink(int businessId, int productId){
        // Appends its parameters with "&", so Config.DEEPLINK_BASE is expected to carry a query
        // already; for example, (4, 9) appends "&business_id=4&product_id=9".
        return Config.DEEPLINK_BASE + "&business_id=" + businessId + "&product_id=" + productId;
    }

    public static String searchRecover() {
        return Config.WOW_URL + "wow_search_recover.php";
    }

    public static String associate() {
        return Config.WOW_URL + "wow_associate.php";
    }

    public static String checkProfile() {
        return Config.WOW_URL + "wow_check_profile.php";
    }

    public static String getWowUser() {
        return Config.WOW_URL + "wow_get_user.php";
    }

    public static String payWithWowRewards() {
        return Config.WOW_URL + "wow_redeem.php";
    }

    public static String getTransactions() {
        return Config.WOW_URL + "wow_movimientos.php";
    }

    public static String addRewardCards() {
        return Config.WOW_URL + "add_tdl.php";
    }

    public static String terminos() {
        return Config.BASE_URL + Config.LANGUAGE + "/" + Config.PROJECT_NAME + "/pages/terminos-wow-rewards?";
    }

    public static String privacidad() {
        // Uses Config.PROD.PROJECT_NAME, not the Config.PROJECT_NAME that terminos uses, so this
        // page path does not follow Config.PROJECT_NAME; FAQ below is built the same way.
        return Config.BASE_URL + Config.LANGUAGE + "/" + Config.PROD.PROJECT_NAME +"/pages/privacidad-wow-plus?";
    }

    public static String FAQ() {
        return Config.BASE_URL + Config.LANGUAGE + "/" + Config.PROD.PROJECT_NAME +"/pages/preguntas-frecuentes?";
    }

    public static String getQRVisibility() {
        return Config.WOW_URL + "wowcheckin_allowed.php";
    }

    public static String isUserCheckedIn() {
        return Config.WOW_URL + "wowcheckin_status.php";
    }

    public static String orderOptions() {
        return base_url("order_options");
    }

    public static String injectDonationAmountCart() {
        return Config.WOW_URL + "va_por_mi_cuenta_metafield.php";
    }

    public static String carts() {
        return base_url(CARTS);
    }

    public static String carts_add() {
        // Of the builders based on carts(), the add, update, remove, clear, apply_coupon and offer
        // paths end in "?", while cartsUpdateDriverTip and cartsChangePaymentMethod do not.
        return base_url(CARTS) + "/add_product?";
    }

    public static String carts_update() {
        return base_url(CARTS) + "/update_product?";
    }

    public static String carts_update_metafields() {
        // Unlike its carts_ neighbours, this one goes to Config.WOW_URL instead of through
        // base_url.
        return Config.WOW_URL + "add_cart_metadata.php?";
    }

    public static String carts_remove() {
        return base_url(CARTS) + "/remove_product?";
    }

    public static String cartsUpdateDriverTip() {
        return base_url(CARTS) + "/change_driver_tip";
    }

    public static String cartsChangePaymentMethod() {
        return base_url(CARTS) + "/change_paymethod";
    }

    public static String carts_clear() {
        return base_url(CARTS) + "/clear?";
    }

    public static String cart_applycoupon() {
        return base_url(CARTS) + "/apply_coupon?";
    }

    public static String cartAddOffer() {
        return base_url(CARTS) + "/add_offer?";
    }

    public static String cartRemoveOffer() {
        return base_url(CARTS) + "/remove_offer?";
    }

    public static String carts_place(String cardId) {
        // cardId is placed in the path as given; for example, "abc" gives base_url("carts") +
        // "/abc/place?".
        return base_url(CARTS) + "/" + cardId + "/place?";
    }

    public static String userCheckinByQR() {
        return Config.WOW_URL + "wowcheckin.php";
    }

    public static String userBenefits() {
        return Config.WOW_URL + "multiple_benefits.php?";
    }

    public static String userTurnOnRewardsCard() {
        return Config.PLATFORM_URL + "attributes.php";
    }

    public static String couponEmployee() {
        return Config.WOW_URL + "employee_coupon.php";
    }

    public static String applyBenefits() {
        return Config.WOW_URL + "update_checkin.php?";
    }

    public static String businessByCeco() {
        return Config.WOW_URL + "business_by_ceco.php?";
    }

    public static String cardCreateToken() {
        return baseOpenPayUrl("cards/token.php?");
    }

    public static String cardCreateTokenDirectOpenPay(String openPayMerchantId) {
        String opUrl;

        // Config.IS_DEVELOPMENT selects the sandbox base, and the direct base is used otherwise.
        // Example: merchant "m1" in development gives OPENPAY_DIRECT_SANDBOX_API +
        // "groups/m1/tokens".
        if (Config.IS_DEVELOPMENT) {
            opUrl = Config.OPENPAY_DIRECT_SANDBOX_API;
        } else {
            opUrl = Config.OPENPAY_DIRECT_API;
        }

        opUrl += "groups/" + openPayMerchantId + "/tokens";

        return opUrl;
    }

    public static String banners() {
        return Config.WOW_URL + "new_banners.php";
    }

    public static String campaigns() {
        return Config.WOW_URL + "campaigns.php";
    }

    public static String campaignsOffer() {
        return Config.WOW_URL + "campaigns_offers.php";
    }

    public static String deleteUser() {
        return Config.WOW_URL + "delete_user.php";
    }

    public static String deleteNewUser() {
        return Config.WOW_URL + "delete_new_user.php";
    }

    public static String discountList() {
        return Config.WOW_URL + "discount_list.php";
    }

    public static String newOrderList() {
        return Config.WOW_URL + "wow_movimientos_amount.php";
    }

    public static String createOTP() {
        return Config.WOW_URL + "otp_create.php";
    }

    public static String createOTPMerge() {
        return Config.WOW_URL + "code_otp_merge.php";
    }

    public static String userMerge() {
        return Config.WOW_URL + "user_merge.php";
    }

    public static String createOTPNewUser() {
        return Config.WOW_URL + "cellphone_new_user_code.php";
    }

    public static String signUpNewUser() {
        return Config.WOW_URL + "cellphone_new_user_signup.php";
    }

    public static String serviceLogicError() {
        return Config.WOW_URL + "login_error_log.php";
    }

    public static String automaticAddress() {
        return Config.WOW_URL + "automatic_address.php";
    }
    public static String getUserAggregatorId() {
        return Config.WOW_URL + "user_aggregator_id.php";
    }

    public static String driverUberCash() {
        return Config.WOW_URL + "is_cash_external_driver_group.php";
    }

    public static String maxCashDelivery() {
        return Config.WOW_URL + "max_cash_delivery.php";
    }

    public static String pointsConvert() {
        return Config.WOW_URL + "points_convert.php";
    }

    public static String reorder() {
        return Config.WOW_URL + "reorder.php";
    }

    public static String errorCheckoutLog() {
        return Config.WOW_URL + "placeorder_error_log.php";
    }

    public static String deliveryAvailable() {
        return Config.WOW_URL + "delivery_available.php";
    }

    public static String getProductReviews(String noOrder) {
        return base_url(ORDERS) + "/" + noOrder + "/product_reviews";
    }

    public static String getStrings() {
        // Built on SHORT_WOW_URL, whose host Http.validateIfErrorAndSaveLog matches, so a failed
        // or error-flagged response from this URL is passed to the log when the client has the
        // error interceptor.
        return Config.SHORT_WOW_URL + "resources/strings.xml";
    }

    public static String cardReward() {
        return Config.WOW_URL + "cart_reward.php";
    }

    public static String startQrJob() {
        return Config.WOW_URL + "exec_job.php";
    }

    /**
     * These three don't depend on the language.
     */
    public static String getLogGenerate() {
        return Config.PLATFORM_URL + "log_generate.php";
    }

    public static String getStripToken() {
        // A fixed absolute URL that takes nothing from Config.
        return "https://api.stripe.com/v1/tokens";
    }

    public static String googleapis() {
        // Appends "geocode/json" to Config.GOOGLE_MAPS_API without adding a slash of its own.
        return Config.GOOGLE_MAPS_API + "geocode/json";
    }
}
