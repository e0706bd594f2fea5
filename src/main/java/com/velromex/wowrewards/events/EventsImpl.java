/*
 * Implements Events as a single shared instance that fans every call out to two sinks,
 * FirebaseAnaliticsEvents and SegmentEvents, always calling the Firebase one first with the same
 * arguments. Before forwarding, some methods replace selected string arguments with the result of
 * Utils.clearString, so both sinks get the same cleaned value; the rest pass their arguments
 * untouched. Both sink instances are fetched once, when the singleton is built, and kept for its
 * lifetime.
 */
package com.velromex.wowrewards.events;

import android.content.Context;
import android.os.Bundle;

import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Utils;

import java.util.List;
import java.util.Map;

public class EventsImpl implements Events {

    /**
     * Assigned only in the constructor; no method reassigns either sink.
     */
    private FirebaseAnaliticsEvents fAnalitics;
    private SegmentEvents segmentEvents;
    /**
     * Built on the first getInstance call and returned by every later one.
     */
    private static EventsImpl instance = null;

    public static EventsImpl getInstance() {
        if (instance == null) {
            instance = new EventsImpl();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance. It fetches each sink through
     * that sink's own getInstance.
     */
    private EventsImpl() {
        fAnalitics = FirebaseAnaliticsEvents.getInstance();
        segmentEvents = SegmentEvents.getInstance();
    }

    @Override
    public void setUp(Context context) {
        // Firebase is set up first; an exception thrown there propagates and skips the Segment
        // setup, and the same ordering holds in every forwarding method.
        fAnalitics.setUp(context);
        segmentEvents.setUp(context);
    }

    @Override
    public void screenView(String screenName, String screenClass) {
        fAnalitics.screenView(screenName, screenClass);
        segmentEvents.screenView(screenName, screenClass);
    }

    @Override
    public void useCurrentLocation() {
        fAnalitics.useCurrentLocation();
        segmentEvents.useCurrentLocation();
    }

    @Override
    public void userLogin(LoginEventNames event, String errorReason, boolean gpsEnabled) {
        // The reassigned parameter is what both sinks see. Login, register, brand click, address,
        // list, search, menu and error fields use the false flag.
        errorReason = Utils.clearString(errorReason, false);
        fAnalitics.userLogin(event, errorReason, gpsEnabled);
        segmentEvents.userLogin(event, errorReason, gpsEnabled);
    }
    @Override
    public void usertRegister(SiginUpEvent event, String regType) {
        regType = Utils.clearString(regType, false);
        fAnalitics.usertRegister(event, regType);
        segmentEvents.usertRegister(event, regType);
    }

    @Override
    public void restaurantClicked(String brand) {
        brand = Utils.clearString(brand, false);
        fAnalitics.restaurantClicked(brand);
        segmentEvents.restaurantClicked(brand);
    }

    @Override
    public void addressEvent(AddressEvent event, String address, String gop) {
        // Only gop is cleaned; address reaches both sinks exactly as the caller gave it.
        gop = Utils.clearString(gop, false);
        fAnalitics.addressEvent(event, address, gop);
        segmentEvents.addressEvent(event, address, gop);
    }

    @Override
    public void viewItemList(List<Product> products, String context) {
        context = Utils.clearString(context, false);
        fAnalitics.viewItemList(products, context);
        segmentEvents.viewItemList(products, context);
    }

    @Override
    public void selectITem(List<Product> products, String context) {
        context = Utils.clearString(context, false);
        fAnalitics.selectITem(products, context);
        segmentEvents.selectITem(products, context);
    }

    @Override
    public void viewItem(String brand, List<Product> products) {
        // Here and in the cart, checkout and purchase methods, the flag is true.
        brand = Utils.clearString(brand, true);
        fAnalitics.viewItem(brand, products);
        segmentEvents.viewItem(brand, products);
    }

    @Override
    public void addToCart(String campaing, List<Product> products) {
        campaing = Utils.clearString(campaing, true);
        fAnalitics.addToCart(campaing, products);
        segmentEvents.addToCart(campaing, products);
    }

    @Override
    public void removeFromCart(String campaing, List<Product> products) {
        campaing = Utils.clearString(campaing, true);
        fAnalitics.removeFromCart(campaing, products);
        segmentEvents.removeFromCart(campaing, products);
    }

    @Override
    public void beginCheckout(String orderType, List<Product> products) {
        // Appending an empty string turns a null orderType into the text "null" before cleaning,
        // so clearString never receives null here. Any other value is unchanged by the
        // concatenation.
        orderType = Utils.clearString(orderType + "", true);
        fAnalitics.beginCheckout(orderType, products);
        segmentEvents.beginCheckout(orderType, products);
    }

    @Override
    public void purchase(String campaing, Order order) {
        campaing = Utils.clearString(campaing, true);
        fAnalitics.purchase(campaing, order);
        segmentEvents.purchase(campaing, order);
    }

    /**
     * No cleaning: brand, restaurant and ceco reach both sinks raw, unlike restaurantClicked,
     * which cleans its brand.
     */
    @Override
    public void userChekin(String brand, String restaurant, String ceco) {
        fAnalitics.userChekin(brand, restaurant, ceco);
        segmentEvents.userChekin(brand, restaurant, ceco);
    }

    @Override
    public void orderType(int id) {
        // The id goes to both sinks as the same int, with no lookup here.
        fAnalitics.orderType(id);
        segmentEvents.orderType(id);
    }

    @Override
    public void passwordRecover() {
        fAnalitics.passwordRecover();
        segmentEvents.passwordRecover();
    }

    @Override
    public void clickToCall() {
        fAnalitics.clickToCall();
        segmentEvents.clickToCall();
    }

    @Override
    public void clickMyAccountMenu(String option) {
        // Option strings are not cleaned for either menu event.
        fAnalitics.clickMyAccountMenu(option);
        segmentEvents.clickMyAccountMenu(option);
    }

    @Override
    public void clickMainMenu(String option) {
        fAnalitics.clickMainMenu(option);
        segmentEvents.clickMainMenu(option);
    }

    @Override
    public void clickRestaurant(String restaurant) {
        fAnalitics.clickRestaurant(restaurant);
        segmentEvents.clickRestaurant(restaurant);
    }

    @Override
    public void restaurantSearch(String search, String restaurant) {
        // Only the search text is cleaned and restaurant passes raw. restaurantClickMenu below
        // does the reverse: restaurant is cleaned and option is not.
        search = Utils.clearString(search, false);
        fAnalitics.restaurantSearch(search, restaurant);
        segmentEvents.restaurantSearch(search, restaurant);
    }

    @Override
    public void restaurantClickMenu(String restaurant, String option) {
        restaurant = Utils.clearString(restaurant, false);
        fAnalitics.restaurantClickMenu(restaurant, option);
        segmentEvents.restaurantClickMenu(restaurant, option);
    }

    @Override
    public void generalError(String error) {
        error = Utils.clearString(error, false);
        fAnalitics.generalError(error);
        segmentEvents.generalError(error);
    }

    @Override
    public void generalErrorLogin(String error, String code, String phone) {
        // Only error is cleaned; code and phone are forwarded as given.
        error = Utils.clearString(error, false);
        fAnalitics.generalErrorLogin(error, code, phone);
        segmentEvents.generalErrorLogin(error, code, phone);
    }

    @Override
    public void deleteAccount(String reason, String detail) {
        // The detail is forwarded unchanged to both sinks.
        fAnalitics.deleteAccount(reason, detail);
        segmentEvents.deleteAccount(reason, detail);
    }

    @Override
    public void rateOrder(int quality, int delivery, int service, int packageQuality, double average, String comment) {
        // Ratings and the average pass through with no range check or rounding.
        fAnalitics.rateOrder(quality, delivery, service, packageQuality, average, comment);
        segmentEvents.rateOrder(quality, delivery, service, packageQuality, average, comment);
    }

    @Override
    public void pushNotificationReceived(Map<String, String> pushInfo) {
        // Both sinks receive the same map reference, so a change one sink makes to it is visible
        // to the other.
        fAnalitics.pushNotificationReceived(pushInfo);
        segmentEvents.pushNotificationReceived(pushInfo);
    }

    @Override
    public void pushNotificationTapped(Map<String, String> pushInfo) {
        fAnalitics.pushNotificationTapped(pushInfo);
        segmentEvents.pushNotificationTapped(pushInfo);
    }

    @Override
    public void pushNotificationBounced(Map<String, String> pushInfo) {
        fAnalitics.pushNotificationBounced(pushInfo);
        segmentEvents.pushNotificationBounced(pushInfo);
    }

    @Override
    public void deepLinkOpen(Bundle bundle) {
        // The same Bundle object goes to both sinks.
        fAnalitics.deepLinkOpen(bundle);
        segmentEvents.deepLinkOpen(bundle);
    }

    @Override
    public void clickBanner(String banner) {
        fAnalitics.clickBanner(banner);
        segmentEvents.clickBanner(banner);
    }

    @Override
    public void clickDynamicLink(String linkName) {
        fAnalitics.clickDynamicLink(linkName);
        segmentEvents.clickDynamicLink(linkName);
    }

    @Override
    public void couponEntered(String couponCode, String couponUse, Business business, Product product) {
        // Coupon codes, uses, business and product pass through uncleaned in all four coupon
        // methods; couponDenied forwards its errorName the same way.
        fAnalitics.couponEntered(couponCode, couponUse,business, product);
        segmentEvents.couponEntered(couponCode, couponUse,business, product);
    }

    @Override
    public void couponApplied(String couponCode, String couponUse, Business business, Product product) {
        fAnalitics.couponApplied(couponCode, couponUse,business, product);
        segmentEvents.couponApplied(couponCode, couponUse,business, product);
    }

    @Override
    public void couponDenied(String couponCode, String couponUse, String errorName, Business business, Product product) {
        fAnalitics.couponDenied(couponCode, couponUse, errorName, business, product);
        segmentEvents.couponDenied(couponCode, couponUse, errorName, business, product);
    }

    @Override
    public void couponRemoved(String couponCode, String couponUse, Business business, Product product) {
        fAnalitics.couponRemoved(couponCode, couponUse, business, product);
        segmentEvents.couponRemoved(couponCode, couponUse, business, product);
    }
}
