/*
 * Sends app analytics events to Segment. Each Events callback builds a Properties map, adds shared
 * context and passes it to Analytics.track, and the login and screen callbacks also call identify
 * with Traits. setUp configures the Analytics singleton and stores it in SegmentAnalytic, which
 * every tracking method dereferences, so setUp must run first. Almost every event carries the
 * WowSessionId session id, and many also carry the Session aggregator id under both orderId and
 * order_id. Product lists become item maps through productListObj and productObj, purchase may
 * append a donation item, and coupon events derive a coupon name from the business name.
 */
package com.velromex.wowrewards.events;

import android.content.Context;
import android.os.Bundle;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Segment-backed implementation of Events, used as a process-wide singleton through getInstance.
 */
public class SegmentEvents implements Events {

    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static SegmentEvents instance;

    private boolean inited = false;
    /**
     * Assigned only in setUp and only when Config.IS_SEGMENT is true, so it is null before that
     * and in builds where the flag is off.
     */
    private Analytics SegmentAnalytic;


    /**
     * Creates the instance on the first call; later calls return that same object, so state set in
     * setUp persists across callers.
     */
    public static SegmentEvents getInstance() {
        if (instance == null) {
            instance = new SegmentEvents();
        }
        return instance;
    }

    @Override
    public void setUp(Context context) {
        // When Config.IS_SEGMENT is false nothing is built and SegmentAnalytic is left unassigned.
        if (Config.IS_SEGMENT) {
            // flushQueueSize(1) makes the client upload after each queued event rather than
            // batching, and trackApplicationLifecycleEvents lets the library record app
            // open/background events without calls from this class.
            Analytics analytics = new Analytics.Builder(context, Config.SEGMENT_KEY)
                    .trackApplicationLifecycleEvents()
                    .flushQueueSize(1)
                    .build();

            // The built client is registered as the library-wide singleton before Analytics.with
            // is called, so with(context) returns this configured client.
            Analytics.setSingletonInstance(analytics);

            SegmentAnalytic = Analytics.with(context);
        }
    }

    @Override
    public void useCurrentLocation() {
        // Sends a bare event with no properties, unlike the other callbacks, which all attach at
        // least one property.
        this.SegmentAnalytic.track("use_actual_ubication");
    }


    @Override
    public void screenView(String screenName, String screenClass) {
        // Tracks a screen_view event and then re-identifies the user, so every screen change also
        // refreshes the user traits.
        AppInfo appInfo = AppInfo.getInstance();

        Properties properties = new Properties();
        // Null or empty screen names and classes are both reported as "NA", so the property is
        // never missing or blank.
        properties.put("screen_name", (screenName != null && !screenName.isEmpty() ? screenName : "NA"));
        properties.put("screen_class", (screenClass != null && !screenClass.isEmpty() ? screenClass : "NA"));
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("screen_view", properties);

        Traits traits = new Traits();
        traits.put("user_platform", "app");
        // login_status is derived from AppInfo.isLogined: true gives "logged" and false gives
        // "not_logged".
        traits.put("login_status", appInfo.isLogined() ? "logged" : "not_logged");
        traits.put("segment_id", appInfo.wowUser().userReferenceId());
        traits.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());

        // identify is keyed by the user reference id, the same value stored as segment_id in the
        // traits above.
        this.SegmentAnalytic.identify(AppInfo.getInstance().wowUser().userReferenceId(), traits, null);
    }

    @Override
    public void userLogin(Events.LoginEventNames loginEventNames, String error, boolean gpsEnabled) {
        AppInfo appInfo = AppInfo.getInstance();

        Properties properties = new Properties();
        // The caller's error text is reported only for LOGIN_ERROR; any other event name reports
        // "NA", and either value is passed through Utils.clearString.
        properties.put("error", Utils.clearString(loginEventNames.equals(Events.LoginEventNames.LOGIN_ERROR) ? error : "NA", false));
        properties.put("login_method", appInfo.getLoginEventMethod().event);
        // The email is never sent directly; guid holds its hash from Utils.getSha256String, so the
        // same user always maps to the same guid.
        properties.put("guid", Utils.getSha256String(appInfo.email()));
        properties.put("login_type", (appInfo.getLoginEventMethod().event));
        properties.put("active_geolocation", gpsEnabled ? "yes" : "no");
        properties.put("preferred_language", appInfo.getEventLanguage());
        // state and zip_code fall back to "NA" when there is no selected address or the field is
        // null or empty; only state is cleaned with Utils.clearString here.
        properties.put("state", Utils.clearString(AddressManager.getInstance().selectedAddress() != null && AddressManager.getInstance().selectedAddress().state() != null && !AddressManager.getInstance().selectedAddress().state().isEmpty() ? AddressManager.getInstance().selectedAddress().state() : "NA", false));
        properties.put("zip_code", (AddressManager.getInstance().selectedAddress() != null && AddressManager.getInstance().selectedAddress().zipcode() != null && !AddressManager.getInstance().selectedAddress().zipcode().isEmpty() ? AddressManager.getInstance().selectedAddress().zipcode() : "NA"));
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(loginEventNames.event, properties);


        Traits traits = new Traits();
        // Unlike the tracked properties, the trait error is the raw caller text without
        // Utils.clearString.
        traits.put("error", loginEventNames.equals(Events.LoginEventNames.LOGIN_ERROR) ? error : "NA");
        traits.put("guid", Utils.getSha256String(appInfo.email()));
        traits.put("login_type", (appInfo.getLoginEventMethod().event));
        traits.put("active_geolocation", gpsEnabled ? "yes" : "no");
        traits.put("preferred_language", appInfo.getEventLanguage());
        traits.put("state", (AddressManager.getInstance().selectedAddress() != null && AddressManager.getInstance().selectedAddress().state() != null && !AddressManager.getInstance().selectedAddress().state().isEmpty() ? AddressManager.getInstance().selectedAddress().state() : "NA"));
        traits.put("zip_code", (AddressManager.getInstance().selectedAddress() != null && AddressManager.getInstance().selectedAddress().zipcode() != null && !AddressManager.getInstance().selectedAddress().zipcode().isEmpty() ? AddressManager.getInstance().selectedAddress().zipcode() : "NA"));
        // The trait type records which login event name produced this identify call.
        traits.put("type", loginEventNames.event);
        traits.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.identify(AppInfo.getInstance().wowUser().userReferenceId(), traits, null);
    }

    @Override
    public void usertRegister(Events.SiginUpEvent event, String error) {
        Properties properties = new Properties();
        properties.put("error", !event.equals(Events.SiginUpEvent.SIGINUP_ERROR) ? "NA" : error);
        properties.put("login_type", AppInfo.getInstance().getLoginEventMethod().event);
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(event.event, properties);
    }

    @Override
    public void restaurantClicked(String idBusiness) {
        Properties properties = new Properties();
        properties.put("restaurant",idBusiness);
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("click_to_restaurant", properties);
    }

    @Override
    public void addressEvent(Events.AddressEvent event, String tag, String error) {
        Properties properties = new Properties();
        properties.put("tag", tag);
        properties.put("error", !event.equals(Events.AddressEvent.ADDRESS_ERROR) ? "NA" : error);
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(event.event, properties);
    }

    @Override
    public void viewItemList(List<Product> productList, String value) {
        Properties properties = new Properties();
        properties.put("item_list_name", value);
        properties.put("items", productListObj(productList));
        // The same aggregator id is written under both orderId and order_id, and every event below
        // that includes one includes both.
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("view_item_list", properties);
    }

    @Override
    public void selectITem(List<Product> productList, String value) {
        Properties properties = new Properties();
        properties.put("item_list_name", value);
        properties.put("items", productListObj(productList));
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("select_item", properties);
    }

    @Override
    public void viewItem(String value, List<Product> productList) {
        Properties properties = new Properties();
        properties.put("value", value);
        properties.put("items", productListObj(productList));
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("view_item", properties);
    }

    @Override
    public void addToCart(String value, List<Product> productList) {
        Properties properties = new Properties();
        properties.put("value", value);
        properties.put("items", productListObj(productList));
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("add_to_cart", properties);
    }

    @Override
    public void removeFromCart(String value, List<Product> productList) {
        Properties properties = new Properties();
        properties.put("value", value);
        properties.put("items", productListObj(productList));
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("remove_from_cart", properties);
    }

    @Override
    public void beginCheckout(String value, List<Product> productList) {
        Properties properties = new Properties();
        properties.put("value", value);
        // Double.parseDouble turns "120.50" into 120.5; a null or non-numeric value throws before
        // anything is tracked.
        properties.putRevenue(Double.parseDouble(value));
        properties.put("items", productListObj(productList));
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("begin_checkout", properties);
    }

    @Override
    public void purchase(String value, Order order) {
        // An empty coupon is reported as "NA"; the order must already carry a non-null coupon
        // string.
        String coupon = order.coupon().equals("") ? "NA" : order.coupon();

        Properties properties = new Properties();
        // Here value is sent as a parsed double, not as the string, so "99.9" becomes 99.9 and
        // non-numeric text throws.
        properties.put("value", Double.parseDouble(value));
        properties.put("currency", Config.CURRENCY);
        properties.put("transaction_id", order.getId());
        properties.put("affiliation", Utils.clearString(order.business().getName(), true));
        properties.put("coupon", coupon);
        properties.put("shipping", order.summary().delivery_price());
        //items
        if (order.summary().extraValue() != 0) {
            List<Properties> productList = productListObj(order.productList());
            Properties extra = propertiesDonations(order);
            productList.add(extra);
            properties.put("items", productList);
        } else {
            properties.put("items", productListObj(order.productList()));
        }
        // Reads the tag of the currently selected address, so a selected address must exist when
        // purchase is called.
        properties.put("tag", AddressManager.getInstance().selectedAddress().tag());
        properties.put("payment_method", order.payMethod());
        // Points and discount are turned into strings by concatenation with "" and then passed
        // through Utils.clearString.
        properties.put("reward_points", Utils.clearString("" + AppInfo.getInstance().wowUser().points(), true));
        properties.put("cupon_money", Utils.clearString("" + order.discount(), true));
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("purchase", properties);
    }

    @Override
    public void userChekin(String brand, String restaurant, String ceco) {
        Properties properties = new Properties();
        // balance is the current point total read from the user at call time, not a value supplied
        // by the caller.
        properties.put("balance", AppInfo.getInstance().wowUser().points());
        // The argument order does not match the key order: brand goes to brand, restaurant to
        // locationName, ceco to location.
        properties.put("brand", brand);
        properties.put("location", ceco);
        properties.put("locationName", restaurant);
        // idCoupon is always sent as an empty string.
        properties.put("idCoupon", "");
        properties.put("email", AppInfo.getInstance().user().email());
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("check_in", properties);
    }

    @Override
    public void orderType(int type) {
        Properties properties = new Properties();
        // Only OrderType.DELIVERY maps to "entrega"; any other type value, known or not, is
        // reported as "recoger".
        properties.put("order_type", type == OrderType.DELIVERY ? "entrega" : "recoger");
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("click_order_type", properties);
    }

    @Override
    public void passwordRecover() {
        Properties properties = new Properties();
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.LoginEventNames.PASSWORD_RECOVER.event, properties);
    }

    @Override
    public void clickToCall() {
        Properties properties = new Properties();
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.OrderEvent.CLICK_TO_CALL.event, properties);
    }

    @Override
    public void clickMyAccountMenu(String selectedOption) {
        Properties properties = new Properties();
        properties.put("option_menu", selectedOption);
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.MenuEvent.CLICK_MY_ACCOUNT_MENU.event, properties);
    }

    @Override
    public void clickMainMenu(String selectedOption) {
        Properties properties = new Properties();
        properties.put("option_menu", selectedOption);
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.MenuEvent.CLICK_MAIN_MENU.event, properties);
    }

    @Override
    public void clickRestaurant(String nameRestaurant) {
        Properties properties = new Properties();
        properties.put("restaurant",nameRestaurant);
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.RestaurantEvent.CLICK_RESTAURANT.event, properties);
    }

    @Override
    public void restaurantSearch(String term, String restaurant) {
        Properties properties = new Properties();
        properties.put("searchTerm",term);
        properties.put("restaurant",restaurant);
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.RestaurantEvent.RESTAURANT_SEARCH.event, properties);
    }

    @Override
    public void restaurantClickMenu(String menuOption, String restaurant) {
        Properties properties = new Properties();
        properties.put("menuRestaurantOption",menuOption);
        properties.put("restaurant",restaurant);
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.RestaurantEvent.RESTAURANT_CLICK_MENU.event, properties);
    }

    @Override
    public void generalError(String error) {
        Properties properties = new Properties();
        properties.put("error",error);
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.GeneralEvent.ERROR.event, properties);
    }


    @Override
    public void generalErrorLogin(String error, String code, String phone) {
        Properties properties = new Properties();
        properties.put("error",error);
        properties.put("code",code);
        properties.put("phone",phone);
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.LoginEventNames.LOGIN_ERROR.event, properties);
    }

    @Override
    public void deleteAccount(String reason, String detail) {

        Properties properties = new Properties();
        properties.put("email", AppInfo.getInstance().user().email());
        properties.put("phone", AppInfo.getInstance().user().phoneNumber());
        properties.put("external_id", AppInfo.getInstance().wowUser().externalId());
        // date_event is the device's current time from DateUtils.curDateTime at the moment of the
        // call.
        properties.put("date_event", DateUtils.curDateTime());
        properties.put("name", AppInfo.getInstance().user().fName());
        properties.put("last_name", AppInfo.getInstance().user().lName());
        // Every colon is removed from the reason, so "Other: too slow" is sent as "Other too
        // slow".
        properties.put("reason", reason.replace(":",""));

        // An empty detail is reported as "NA"; any other text, including only whitespace, is sent
        // unchanged.
        if(detail.isEmpty()){
            properties.put("detail","NA");
        }else{
            properties.put("detail",detail);
        }

        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track(Events.DeleteAccount.DELETE_ACCOUNT.event, properties);
    }

    @Override
    public void rateOrder(int quality, int delivery, int service, int packageQuality, double average,String comment) {
        Properties properties = new Properties();
        // Every order field here is read from Session.getInstance().order(), so a current order
        // must be set before rating.
        properties.put("ordering_id", Session.getInstance().order().getId());
        properties.put("core_id", Session.getInstance().order().integrationId() != null ? Session.getInstance().order().integrationId() : "NA");
        // brand_id is a numeric code from getBusinessName; a name that matches none of its
        // substrings yields an empty string, not "NA".
        properties.put("brand_id", (Session.getInstance().order().business() != null && Session.getInstance().order().business().getName() != null) ? getBusinessName(Session.getInstance().order().business().getName()) : "NA");
        // branch_id falls back to "NA" when the order has no ticket data or that data has no
        // branch id.
        properties.put("branch_id", (Session.getInstance().order().debugTicketData() != null && Session.getInstance().order().debugTicketData().branchId() != null) ? Session.getInstance().order().debugTicketData().branchId() : "NA");
        // branch_name is the business name passed through Utils.clearString40, or "NA" when the
        // business or its name is missing.
        properties.put("branch_name", (Session.getInstance().order().business() != null && Session.getInstance().order().business().getName() != null) ? Utils.clearString40(Session.getInstance().order().business().getName()) : "NA");
        properties.put("email", AppInfo.getInstance().user().email());
        properties.put("name",AppInfo.getInstance().user().getName());
        properties.put("date_order", Session.getInstance().order().createTime());
        properties.put("date_evaluation",  DateUtils.curDateTime());
        properties.put("quality", quality);
        properties.put("delivery", delivery);
        properties.put("service", service);
        properties.put("package", packageQuality);
        // The average is reported as the caller supplies it; it is not computed here from the four
        // scores.
        properties.put("average", average);

        // An empty comment becomes "NA", matching the detail rule in deleteAccount.
        if(comment.isEmpty()){
            properties.put("comment", "NA");
        }else{
            properties.put("comment", comment );
        }
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("feedback", properties);
    }

    /**
     * Maps a business name to a numeric code by checking lowercased substrings in order; the first
     * match wins and no match returns "".
     */
    private String getBusinessName(String businessName){
        String nameRestaurant = "";

        // Order matters when a name contains more than one key; a name holding both "vip" and
        // "wings" gets "8" because the earlier check matches first.
        if(businessName.toLowerCase().contains("burger")){
            nameRestaurant = "1";
        }else if(businessName.toLowerCase().contains("chili")){
            nameRestaurant = "2";
        }else if(businessName.toLowerCase().contains("porton")){
            nameRestaurant = "3";
        }else if(businessName.toLowerCase().contains("italianni")){
            nameRestaurant = "4";
        }else if(businessName.toLowerCase().contains("p.f")){
            nameRestaurant = "5";
        }else if(businessName.toLowerCase().contains("starbuck")){
            nameRestaurant = "6";
        }else if(businessName.toLowerCase().contains("cheesecake")){
            nameRestaurant = "7";
        }else if(businessName.toLowerCase().contains("vip")){
            nameRestaurant = "8";
        }else if(businessName.toLowerCase().contains("domino")){
            nameRestaurant = "9";
        }else if(businessName.toLowerCase().contains("comal")){
            nameRestaurant = "10";
        }else if(businessName.toLowerCase().contains("barro")){
            nameRestaurant = "11";
        }else if(businessName.toLowerCase().contains("wings")){
            // No branch returns "12"; "wings" maps straight to "13".
            nameRestaurant = "13";
        }
        return nameRestaurant;
    }

    @Override
    public void pushNotificationReceived(Map<String, String> data) {
        Properties properties = new Properties();
        for (Map.Entry<String, String> element : data.entrySet()) {
            System.out.println(element);
            properties.put(element.getKey(),element.getValue());
        }
        // These puts come after the copy loop, so orderId, order_id and sessionID replace any
        // same-named keys sent in the payload.
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("Push Notification Received",properties);
    }

    @Override
    public void pushNotificationTapped(Map<String, String> data) {
        Properties properties = new Properties();
        for (Map.Entry<String, String> element : data.entrySet()) {
            System.out.println(element);
            properties.put(element.getKey(),element.getValue());
        }
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("Push Notification Tapped",properties);
    }

    @Override
    public void pushNotificationBounced(Map<String, String> data) {
        Properties properties = new Properties();
        for (Map.Entry<String, String> element : data.entrySet()) {
            System.out.println(element);
            properties.put(element.getKey(),element.getValue());
        }
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("Push Notification Bounced",properties);
    }

    @Override
    public void deepLinkOpen(Bundle data) {
        Properties properties = new Properties();
        properties.put("utm_campaign", data.get("utm_campaign"));
        properties.put("utm_medium", data.get("utm_medium"));
        properties.put("utm_source", data.get("utm_source"));
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("deeplink_open",properties);
    }

    @Override
    public void clickBanner(String name) {
        Properties properties = new Properties();
        properties.put("banner_name", name);
        properties.put( "banner_id", "");
        properties.put( "promo_id", "");
        properties.put("orderId", Session.getInstance().showUserAgregatorId());
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("Clic banner",properties);
    }

    @Override
    public void couponEntered(String cartId, String couponCode, Business business, Product product) {
        Properties properties = new Properties();
        if(cartId != null){
            properties.put("cart_id", cartId);
        }else{
            properties.put("cart_id", "");
        }
        properties.put("coupon_id", couponCode);
        // coupon_name is built from the product's integration id and the business name through
        // getCouponName, so both product and business must be non-null.
        properties.put("coupon_name", getCouponName(product.getIntegrationId(), business.getName()));
        // discount is always sent as 0 for every coupon event.
        properties.put("discount", 0); //No applies
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("coupon_entered",properties);
    }

    /**
     * Builds a coupon name by checking lowercased substrings of the business name in order and
     * appending the integration id to the first matching prefix; with no match it returns "".
     */
    public String getCouponName(String integrationId, String businessName){
        String couponCode = "";

        // For example, integration id "123" with a name containing "comal" gives "PEN-123"; the
        // keys differ from getBusinessName, for instance "chilis" here against "chili" there.
        if(businessName.toLowerCase().contains("burger")){
            couponCode = "BK-100-"+integrationId;
        }else if(businessName.toLowerCase().contains("chilis")){
            couponCode = "CHI-300-"+integrationId;
        }else if(businessName.toLowerCase().contains("porton")){
            couponCode = "POR-500-"+integrationId;
        }else if(businessName.toLowerCase().contains("italiannis")){
            couponCode = "ITA-600-"+integrationId;
        }else if(businessName.toLowerCase().contains("p.f.")){
            couponCode = "PFC-700-"+integrationId;
        }else if(businessName.toLowerCase().contains("starbucks")){
            couponCode = "SBX-1000-"+integrationId;
        }else if(businessName.toLowerCase().contains("cheesecake")){
            couponCode = "TCCF-800-"+integrationId;
        }else if(businessName.toLowerCase().contains("vips")){
            couponCode = "VIPS-900-"+integrationId;
        }else if(businessName.toLowerCase().contains("dominos")){
            couponCode = "DPM-400-"+integrationId;
        }else if(businessName.toLowerCase().contains("comal")){
            // Three different names share the same "PEN-" prefix, so their coupon names differ
            // only by integration id.
            couponCode = "PEN-"+integrationId;
        }else if(businessName.toLowerCase().contains("barro")){
            couponCode = "PEN-"+integrationId;
        }else if(businessName.toLowerCase().contains("ijw")){
            couponCode = "PEN-"+integrationId;
        }else if(businessName.toLowerCase().contains("california")){
            // A name matching none of the keys leaves couponCode empty, so coupon_name is sent as
            // "".
            couponCode = "CPK-200-"+integrationId;
        }

        return couponCode;
    }
    @Override
    public void couponApplied(String cartId, String couponCode, Business business, Product product) {
        Properties properties = new Properties();

        if(cartId != null){
            properties.put("cart_id", cartId);
        }else{
            properties.put("cart_id", "");
        }
        properties.put("coupon_id", couponCode);
        properties.put("coupon_name", getCouponName(product.getIntegrationId(), business.getName()));
        properties.put("discount", 0); //No applies
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("coupon_applied",properties);
    }

    @Override
    public void couponDenied(String cartId, String couponCode, String couponError, Business business, Product product) {
        Properties properties = new Properties();
        if(cartId != null){
            properties.put("cart_id", cartId);
        }else{
            properties.put("cart_id", "");
        }
        properties.put("coupon_id", couponCode);
        properties.put("coupon_name", getCouponName(product.getIntegrationId(), business.getName()));
        properties.put("reason", Utils.clearString(couponError, false));
        properties.put("discount", 0);//No applies
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("coupon_denied",properties);
    }

    @Override
    public void couponRemoved(String cartId, String couponCode, Business business, Product product) {
        Properties properties = new Properties();
        if(cartId != null){
            properties.put("cart_id", cartId);
        }else{
            properties.put("cart_id", "");
        }
        properties.put("coupon_id", couponCode);
        properties.put("coupon_name", getCouponName(product.getIntegrationId(), business.getName()));
        properties.put("discount", 0); //No applies
        properties.put("order_id", Session.getInstance().showUserAgregatorId());
        properties.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        this.SegmentAnalytic.track("coupon_removed",properties);
    }

    @Override
    public void clickDynamicLink(String link) {
        Properties properties = new Properties();
        properties.put("Id_session",
                Session.getInstance().showUserAgregatorId() != null
                ? Session.getInstance().showUserAgregatorId()
                : "0");
        properties.put("Dynamic_links", link);
        this.SegmentAnalytic.track("ClicDynamicLink", properties);
    }

//    MODELS

    public List<Properties> productListObj(List<Product> productList) {
        List<Properties> propertiesList = new ArrayList<Properties>();
        for (Product product : productList) {

            // When a product has an empty category description, the product is first handed to the
            // current session business's lookup, before productObj reads getCategoryDesc.
            if (product.getCategoryDesc().isEmpty()) {
                Session.getInstance().business().getCategoryAndBussinessNameByID(product);
            }

            Properties item = productObj(product);
            propertiesList.add(item);
        }
        return propertiesList;
    }

    /**
     * Builds one item map for a product; the text fields go through Utils.clearString and the id
     * through Utils.clearString40.
     */
    private Properties productObj(Product product) {
        Properties item = new Properties();
        // The integration id is concatenated with "" before cleaning, so it is handled as a string
        // whatever its type.
        item.put("item_id", Utils.clearString40("" + product.getIntegrationId()));
        item.put("item_name", Utils.clearString(product.getName(), false));
        item.put("item_category", Utils.clearString(product.getCategoryDesc(), false));
        item.put("item_variant", Utils.clearString(product.getVariant(), false));
        item.put("item_brand", Utils.clearString(product.getBrand(), false));
        // quantity and price are sent as the product returns them, without cleaning.
        item.put("quantity", product.quantity());
        item.put("price", product.price());
        item.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());
        return item;
    }

    /**
     * Builds the fixed extra line item for purchase; only its price varies, taken from the order's
     * extra value.
     */
    private Properties propertiesDonations(Order order){
        Properties item = new Properties();
        item.put("item_id", Utils.clearString40("vaxmicuenta") );
        item.put("item_name", Utils.clearString( "va por mi cuenta", false));
        item.put("item_category", Utils.clearString("Donacion", false));
        item.put("item_variant", "");
        item.put("item_brand", "");
        // The extra item always has quantity 1, so its price equals the full extra value.
        item.put("quantity", 1);
        item.put("price", order.summary().extraValue() );
        item.put("sessionID", WowSessionId.INSTANCE.getWowSessionId());

        return item;
    }


}
