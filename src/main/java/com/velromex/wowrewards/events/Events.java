/*
 * Declares the analytics events the app can report, one method per user action or system
 * occurrence, along with enums that pair each event or screen constant with the string name sent
 * for it. Some methods take an enum constant: userLogin takes LoginEventNames, usertRegister takes
 * SiginUpEvent and addressEvent takes AddressEvent. Event details arrive as plain strings, product
 * lists, orders, maps or bundles. EventsImpl implements it by forwarding every call to two
 * separate event sinks.
 */
package com.velromex.wowrewards.events;

import android.content.Context;
import android.os.Bundle;

import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.Product;

import java.util.List;
import java.util.Map;

public interface Events {

    /**
     * Receives the Context that EventsImpl hands on to both sinks' own setUp methods.
     */
    void setUp(Context context);

    void screenView(String screenName, String screenClass);

    void useCurrentLocation();

    /**
     * event picks which LoginEventNames name applies. errorReason is run through Utils.clearString
     * in EventsImpl before it is forwarded.
     */
    void userLogin(LoginEventNames event, String errorReason, boolean gpsEnabled);

    void usertRegister(SiginUpEvent event, String regType);

    void restaurantClicked(String brand);

    void addressEvent(AddressEvent event, String address, String gop);

    /**
     * The context string is cleaned before sending, while the product list itself is forwarded as
     * given.
     */
    void viewItemList(List<Product> products, String context);

    void selectITem(List<Product> product, String context);

    /**
     * Brand and campaign values in viewItem, addToCart, removeFromCart, beginCheckout and purchase
     * are cleaned with the flag set to true, unlike the other cleaned fields.
     */
    void viewItem(String brand, List<Product> products);

    void addToCart(String campaing, List<Product> products);

    void removeFromCart(String campaing, List<Product> products);

    void beginCheckout(String orderType, List<Product> products);

    void purchase(String campaing, Order order);

    /**
     * None of the three check-in strings is cleaned in EventsImpl.
     */
    void userChekin(String brand, String restaurant, String ceco);

    /**
     * The int is forwarded unchanged; nothing here maps it to a name.
     */
    void orderType(int id);

    void passwordRecover();

    void clickToCall();

    void clickMyAccountMenu(String option);

    void clickMainMenu(String option);

    void clickRestaurant(String restaurant);

    void restaurantSearch(String search, String restaurant);

    void restaurantClickMenu(String restaurant, String option);

    void generalError(String error);

    void generalErrorLogin(String error, String code, String phone);

    void deleteAccount(String reason, String detail);

    /**
     * Ratings and their average travel as separate primitives, and this interface enforces no
     * range on them.
     */
    void rateOrder(int quality,
                   int delivery,
                   int service,
                   int packageQuality,
                   double average,
                   String comment);

    /**
     * Each of the three push methods takes the notification's key/value map, and EventsImpl sends
     * the same map object to both sinks.
     */
    void pushNotificationReceived(Map<String, String> pushInfo);

    void pushNotificationTapped(Map<String, String> pushInfo);

    void pushNotificationBounced(Map<String, String> pushInfo);

    /**
     * The Bundle is handed on as received, with no filtering in EventsImpl.
     */
    void deepLinkOpen(Bundle bundle);

    void clickBanner(String banner);

    void clickDynamicLink(String linkName);

    void couponEntered(String couponCode,
                       String couponUse,
                       Business business,
                       Product product);

    void couponApplied(String couponCode,
                       String couponUse,
                       Business business,
                       Product product);

    /**
     * Among the coupon methods, only couponDenied carries an errorName for the refusal.
     */
    void couponDenied(String couponCode,
                      String couponUse,
                      String errorName,
                      Business business,
                      Product product);

    void couponRemoved(String couponCode,
                       String couponUse,
                       Business business,
                       Product product);

    /*Enums*/

    enum ScreenView {
        /**
         * Each constant carries the string reported for that screen. RESTAURANT and PRODUCT end in
         * an underscore, unlike the rest.
         */
        ONBOARDING("onboarding"),
        LOGIN_HOME("login_home"),
        SIGNUP_MAIL("signup_mail"),
        SIGNUP_PASSWORD("signup_password"),
        FORGOT_PASS_EMAIL("forgot_password_email"),
        FORGOT_PASS_SUCCESS("forgot_password_successful"),
        LOGIN_MAIL("login_mail"),
        LOGIN_PASSWORD("login_password"),
        SIGNUP_CELLPHONE("signup_cellphone"),
        SIGNUP_CELLPHONE_CONFIRM_CODE("signup_cellphone_confirmation_code"),
        HOME("home"),
        ORDERS("orders"),
        REWARDS("rewards"),
        MY_ACCOUNT("my_account"),
        MY_PROFILE("my_perfil"),
        PAYMENT_METHODS("payment_methods"),
        PAYMENT_METHODS_ADD("payment_methods_add_card"),
        WOW_PLASTIC("wow_plastic"),
        WOW_PLASTIC_ADD_CARD("wow_plastic_add_card"),
        MY_DIRECTIONS("my_directions"),
        MY_DIRECTIONS_CHOOSE("my_directions_choose_directions"),
        MY_DIRECTIONS_DETAIL("my_directions_detail_directions"),
        HELP("help"),
        FREQUENTLY_QUESTIONS("frequently_questions"),
        TEMRS("terms_conditions"),
        PRIVACY("privacy_terms"),
        RESTAURANT("rest_det_"),
        PRODUCT("prod_det_"),
        ORDER_REVIEW("order_review"),
        PAYMENT_SUCCESS("payment_successful");

        /**
         * Public, so code outside this package can read the screen name directly; it is set once
         * in the constructor from the constant's argument.
         */
        public String screenName;

        ScreenView(String screenName) {
            this.screenName = screenName;
        }
    }

    /**
     * This event field has no modifier, as in the enums below it up to RestaurantEvent, so only
     * code in com.velromex.wowrewards.events can read it. MenuSelected, TabMenuSelected,
     * GeneralEvent, DeleteAccount and ScreenView expose theirs publicly.
     */
    enum LoginEventNames {
        LOGIN_ERROR("login_error"),
        LOGIN_SUCCESS("login_success"),
        LOGIN_INTENT("login_intent"),
        PASSWORD_RECOVER("password_recover");

        String event;

        LoginEventNames(String event) {
            this.event = event;
        }
    }

    enum LoginEventMethod {
        /**
         * These values are capitalized words rather than the snake_case names used by the event
         * enums.
         */
        FACEBOOCK("Facebook"),
        SISTEM("Sistema"),
        GOOGLE("Google");

        String event;

        LoginEventMethod(String event) {
            this.event = event;
        }
    }

    enum SiginUpEvent {
        SIGINUP_ERROR("signup_error"),
        SIGNUP_SUCCESS("signup_success"),
        SIGNUP_INTENT("signup_intent");

        String event;

        SiginUpEvent(String event) {
            this.event = event;
        }
    }

    enum AddressEvent {
        ADDRESS_SUCCESS("direction_success"),
        ADDRESS_INTENT("direction_intent"),
        ADDRESS_ERROR("direction_error");

        String event;

        AddressEvent(String event) {
            this.event = event;
        }
    }

    enum OrderEvent {
        CLICK_TO_CALL("click_to_call");

        String event;

        OrderEvent(String event) {
            this.event = event;
        }

    }

    enum MenuEvent {
        CLICK_MY_ACCOUNT_MENU("click_my_account_menu"),
        CLICK_MAIN_MENU("click_main_menu");

        String event;

        MenuEvent(String event) {
            this.event = event;
        }
    }

    enum RestaurantEvent {
        CLICK_RESTAURANT("click_to_restaurant_brand"),
        RESTAURANT_SEARCH("restaurant_search"),
        RESTAURANT_CLICK_MENU("restaurant_click_menu");

        String event;

        RestaurantEvent(String event) {
            this.event = event;
        }
    }

    enum MenuSelected {
        /**
         * The option names are Spanish words, while ScreenView gives mostly English names for the
         * same screens.
         */
        PROFILE("mi_perfil"),
        PAYMENT_METHODS("metodos_pago"),
        WOW_CARD("tarjeta_wow_plastica"),
        ADDRESS("mis_direcciones"),
        HELP("ayuda"),
        FAQ("preguntas_frecuentes"),
        TERMS("terminos_condiciones"),
        PRIVACY("aviso_privacidad"),
        EXIT("cerrar_sesion");

        public String event;

        MenuSelected(String event) {
            this.event = event;
        }
    }

    enum TabMenuSelected {
        /**
         * The tab names follow the same Spanish snake_case style, except REWARD, which shares
         * "rewards" with ScreenView.REWARDS.
         */
        HOME("inicio"),
        ORDER("pedidos"),
        REWARD("rewards"),
        ACCOUNT("mi_cuenta");

        public String event;

        TabMenuSelected(String event) {
            this.event = event;
        }
    }

    /**
     * A single constant; generalError and generalErrorLogin take plain strings rather than this
     * enum.
     */
    enum GeneralEvent {
        ERROR("general_error");

        public String event;

        GeneralEvent(String event) {
            this.event = event;
        }
    }

    enum DeleteAccount {
        DELETE_ACCOUNT("delete_account");

        public String event;

        DeleteAccount(String event) {
            this.event = event;
        }
    }
}
