/*
 * Turns app events such as screen views, login, sign-up, cart, checkout, purchase, coupons,
 * ratings, push notifications and links into Firebase Analytics events and user properties.
 * Callers reach the one shared instance through getInstance and must call setUp with a Context
 * before any logging method; until then the analytics handle is null and every logging call throws
 * NullPointerException. Each method builds a fresh Bundle, usually from its arguments plus values
 * read at call time from AppInfo, Session, AddressManager and WowSessionId, then passes it to
 * logEvent. The product helpers at the end turn Product and Order data into the nested item
 * bundles that the cart and purchase events send.
 */
package com.velromex.wowrewards.events;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseAnaliticsEvents implements Events {

  /**
   * Analytics handle assigned only by setUp; each logging method calls it directly, so setUp must
   * run first.
   */
  private FirebaseAnalytics fAnalitics;

  /**
   * Shared instance, created on the first getInstance call and returned unchanged after that.
   */
  private static FirebaseAnaliticsEvents instance;

  /**
   * Creates the instance lazily with a plain null check, so every caller gets the same object and
   * the same analytics handle.
   */
  public static FirebaseAnaliticsEvents getInstance() {
    if (instance == null) {
      instance = new FirebaseAnaliticsEvents();
    }
    return instance;
  }

  @Override
  public void setUp(Context context) {
    // Must run before any event is logged; calling it again replaces the handle with the one for
    // the new Context.
    fAnalitics = FirebaseAnalytics.getInstance(context);
  }

  @Override public void useCurrentLocation() {
    // The only event sent with no parameters at all, so it carries no sessionID, unlike the
    // others.
    fAnalitics.logEvent("use_actual_ubication", null);
  }

  @Override
  public void screenView(String screenName, String screenClass) {
    AppInfo appInfo = AppInfo.getInstance();
    Bundle bundle = new Bundle();
    // A null or empty name or class is sent as "NA", so the parameter always has a value.
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName == null || screenName.isEmpty() ? "NA" : screenName);
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass == null || screenClass.isEmpty() ? "NA" : screenClass);
    // Almost every event carries the current WowSessionId so that events from one app session can
    // be grouped.
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    // User properties stay on the analytics user and apply to later events too, so each screen
    // view refreshes the platform, the login state and the segment id.
    fAnalitics.setUserProperty("user_platform", "app");
    fAnalitics.setUserProperty("login_status", appInfo.isLogined() ? "logged" : "not_logged");
    fAnalitics.setUserProperty("segment_id", appInfo.wowUser().userReferenceId());
    fAnalitics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
  }

  @Override
  public void userLogin(LoginEventNames loginResult, String errorReason, boolean gpsEnabled) {
    AppInfo appInfo = AppInfo.getInstance();
    Bundle bundle = new Bundle();
    // The reason is sent only for LOGIN_ERROR; any other result sends "NA" and ignores
    // errorReason.
    bundle.putString("error", loginResult.equals(LoginEventNames.LOGIN_ERROR) ? errorReason : "NA");
    bundle.putString("login_method", appInfo.getLoginEventMethod().event);
    // The event's guid is the SHA-256 of the email when one exists and "NA" otherwise, so the raw
    // address never goes into the bundle.
    bundle.putString("guid", appInfo.email() != null && !appInfo.email().equals("") ? Utils.getSha256String(appInfo.email()) : "NA");
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.setUserProperty("guid", Utils.getSha256String(appInfo.email()));
    fAnalitics.setUserProperty("login_type", appInfo.getLoginEventMethod().event);
    fAnalitics.setUserProperty("active_geolocation", gpsEnabled ? "yes" : "no");
    fAnalitics.setUserProperty("preferred_language", appInfo.getEventLanguage());
    // State and zip code fall back to "NA" when there is no selected address or the field is null
    // or empty; the state is also passed through Utils.clearString.
    fAnalitics.setUserProperty("state", Utils.clearString(AddressManager.getInstance().selectedAddress() != null && AddressManager.getInstance().selectedAddress().state() != null && !AddressManager.getInstance().selectedAddress().state().isEmpty() ? AddressManager.getInstance().selectedAddress().state() : "NA", false));
    fAnalitics.setUserProperty("zip_code", AddressManager.getInstance().selectedAddress() != null && AddressManager.getInstance().selectedAddress().zipcode() != null && !AddressManager.getInstance().selectedAddress().zipcode().isEmpty() ? AddressManager.getInstance().selectedAddress().zipcode() : "NA");
    // The segment id is updated only after a successful login, so an error leaves the earlier
    // value in place.
    if (loginResult.equals(LoginEventNames.LOGIN_SUCCESS)) {
      fAnalitics.setUserProperty("segment_id", appInfo.wowUser().userReferenceId());
    }
    // The user id is set whatever the login result, from the current wowUser reference id.
    fAnalitics.setUserId(AppInfo.getInstance().wowUser().userReferenceId());
    // The event name comes from the enum constant, so one method covers success, error and the
    // other login outcomes.
    fAnalitics.logEvent(loginResult.event, bundle);
  }

  @Override
  public void usertRegister(SiginUpEvent siginUpResult, String errorReason) {
    Bundle bundle = new Bundle();
    // As in userLogin, the error text is kept only for the error constant and every other result
    // sends "NA".
    bundle.putString("error", siginUpResult.equals(SiginUpEvent.SIGINUP_ERROR) ? errorReason : "NA");
    bundle.putString("login_type", AppInfo.getInstance().getLoginEventMethod().event);
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(siginUpResult.event, bundle);
  }

  @Override
  public void restaurantClicked(String restaurantNamed) {
    Bundle bundle = new Bundle();
    bundle.putString("restaurant", restaurantNamed);
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("click_to_restaurant", bundle);
  }

  @Override
  public void addressEvent(AddressEvent addressEventResult, String nickname, String errorReason) {
    Bundle bundle = new Bundle();
    // A null or empty address nickname is sent as "NA".
    bundle.putString("tag", nickname == null || nickname.isEmpty() ? "NA" : nickname);
    bundle.putString("error", addressEventResult.equals(AddressEvent.ADDRESS_ERROR) ? errorReason : "NA");
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(addressEventResult.event, bundle);
  }

  @Override
  public void viewItemList(List<Product> products, String screen) {
    Bundle bundle = new Bundle();
    bundle.putString("item_list_name", screen);
    // Each product becomes its own nested Bundle through productListObj, which may look up a
    // missing category first.
    bundle.putParcelableArrayList("items", productListObj(products));
    // The same aggregator id goes under both orderId and order_id, so whichever key is read gets
    // the value.
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("view_item_list", bundle);
  }

  @Override
  public void selectITem(List<Product> products, String screen) {
    Bundle bundle = new Bundle();
    bundle.putString("item_list_name", screen);
    bundle.putParcelableArrayList("items", productListObj(products));
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("select_item", bundle);
  }

  @Override
  public void viewItem(String screen, List<Product> products) {
    Bundle bundle = new Bundle();
    // Here the screen argument is stored under "value" rather than under a list-name key.
    bundle.putString("value", screen);
    bundle.putParcelableArrayList("items", productListObj(products));
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("view_item", bundle);
  }


  @Override
  public void addToCart(String screen, List<Product> products) {
    Bundle bundle = new Bundle();
    bundle.putString("value", screen);
    bundle.putParcelableArrayList("items", productListObj(products));
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("add_to_cart", bundle);
  }

  @Override
  public void removeFromCart(String screen, List<Product> products) {
    Bundle bundle = new Bundle();
    bundle.putString("value", screen);
    bundle.putParcelableArrayList("items", productListObj(products));
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("remove_from_cart", bundle);
  }

  @Override
  public void beginCheckout(String screen, List<Product> products) {
    Bundle bundle = new Bundle();
    bundle.putString("value", screen);
    // The same string goes into both value and revenue.
    bundle.putString("revenue", screen);
    bundle.putParcelableArrayList("items", productListObj(products));
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("begin_checkout", bundle);
  }

  @Override
  public void purchase(String screen, Order order) {
    // Unlike userLogin, there is no null check on selectedAddress here, so a purchase needs a
    // selected address or this line throws NullPointerException.
    String tag = AddressManager.getInstance().selectedAddress().tag();
    // An empty coupon is sent as "NA"; any other coupon is cleaned first. A null coupon would
    // throw on equals.
    String coupon = order.coupon().equals("") ? "NA" : Utils.clearString(order.coupon(), false);
    Bundle bundle = new Bundle();
    // The screen argument must hold a number, for example "250.5" becomes 250.5; any other text
    // makes parseDouble throw NumberFormatException and nothing is logged.
    bundle.putDouble("value", Double.parseDouble(screen));
    // A non-zero extra value adds a donation line after the products. For example, 2 products with
    // extraValue 20.0 give 3 item bundles, the last with quantity 1 and price 20.0.
    if (order.summary().extraValue() != 0) {
      ArrayList<Bundle> prodBundle = productListObj(order.productList());
      prodBundle.add(propertiesDonations(order));
      bundle.putParcelableArrayList("items", prodBundle);
    } else {
      bundle.putParcelableArrayList("items", productListObj(order.productList()));
    }
    bundle.putString("currency", Config.CURRENCY);
    // The transaction id is stored as an int, not a String like the other ids.
    bundle.putInt("transaction_id", order.getId());
    bundle.putString("affiliation", Utils.clearString(order.business().getName(), true));
    bundle.putString("coupon", coupon);
    bundle.putDouble("shipping", order.summary().delivery_price());
    bundle.putString("tag", tag == null || tag.isEmpty() ? "NA" : tag);
    bundle.putString("payment_method", order.payMethod());
    // Points and discount are turned into strings with + "" and then cleaned with
    // Utils.clearString.
    bundle.putString("reward_points", Utils.clearString(AppInfo.getInstance().wowUser().points() + "", true));
    bundle.putString("cupon_money", Utils.clearString(order.discount() + "", true));
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("purchase", bundle);
  }


  @Override
  public void userChekin(String business, String restName, String detail) {
    Bundle bundle = new Bundle();
    // Balance is the user's current points as a string, read when the event is sent.
    bundle.putString("balance", AppInfo.getInstance().wowUser().points() + "");
    bundle.putString("brand", business);
    bundle.putString("location", detail);
    bundle.putString("locationName", restName);
    // The coupon id is always sent empty for check-ins.
    bundle.putString("idCoupon", "");
    bundle.putString("email", AppInfo.getInstance().user().email());
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("check_in", bundle);
  }


  @Override
  public void orderType(int id) {
    Bundle bundle = new Bundle();
    // Only OrderType.DELIVERY maps to "entrega"; any other id, known or not, is sent as "recoger".
    bundle.putString("order_type", id == OrderType.DELIVERY ? "entrega" : "recoger");
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("click_order_type", bundle);
  }

  @Override public void passwordRecover() {
    Bundle bundle = new Bundle();
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    // Reuses the PASSWORD_RECOVER name from the login enum, so it is grouped with the login
    // events.
    fAnalitics.logEvent(LoginEventNames.PASSWORD_RECOVER.event, bundle);
  }

  @Override public void clickToCall() {
    Bundle bundle = new Bundle();
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(OrderEvent.CLICK_TO_CALL.event, bundle);
  }

  @Override
  public void clickMyAccountMenu(String optionMenu) {
    Bundle bundle = new Bundle();
    bundle.putString("option_menu", optionMenu);
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    // Both menu methods send the option under "option_menu" and differ only in the event name from
    // MenuEvent.
    fAnalitics.logEvent(MenuEvent.CLICK_MY_ACCOUNT_MENU.event, bundle);
  }

  @Override
  public void clickMainMenu(String optionMenu) {
    Bundle bundle = new Bundle();
    bundle.putString("option_menu", optionMenu);
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(MenuEvent.CLICK_MAIN_MENU.event, bundle);
  }


  @Override
  public void clickRestaurant(String restaurantName) {
    Bundle bundle = new Bundle();
    bundle.putString("restaurant", restaurantName);
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(RestaurantEvent.CLICK_RESTAURANT.event, bundle);
  }

  @Override
  public void restaurantSearch(String keyword, String restaurant) {
    Bundle bundle = new Bundle();
    bundle.putString("searchTerm", keyword);
    bundle.putString("restaurant", restaurant);
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(RestaurantEvent.RESTAURANT_SEARCH.event, bundle);
  }


  @Override
  public void restaurantClickMenu(String menuRestaurantOption, String restaurant) {
    Bundle bundle = new Bundle();
    bundle.putString("menuRestaurantOption", menuRestaurantOption);
    bundle.putString("restaurant", restaurant);
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(RestaurantEvent.RESTAURANT_CLICK_MENU.event, bundle);
  }

  @Override
  public void generalError(String value) {
    Bundle bundle = new Bundle();
    bundle.putString("error", value);
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(GeneralEvent.ERROR.event, bundle);
  }

  /**
   * Logged under the LOGIN_ERROR name, so these entries mix with the error results sent by
   * userLogin but add code and phone.
   */
  @Override
  public void generalErrorLogin(String value, String code, String phone) {
    Bundle bundle = new Bundle();
    bundle.putString("error", value);
    bundle.putString("code", code);
    bundle.putString("phone", phone);
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(LoginEventNames.LOGIN_ERROR.event, bundle);
  }

  @Override public void deleteAccount(String reason, String detail) {
    Bundle bundle = new Bundle();
    bundle.putString("email", AppInfo.getInstance().user().email());
    bundle.putString("phone", AppInfo.getInstance().user().phoneNumber());
    bundle.putString("external_id", AppInfo.getInstance().wowUser().externalId());
    // The event time comes from DateUtils.curDateTime when the event is built.
    bundle.putString("date_event", DateUtils.curDateTime());
    bundle.putString("name", AppInfo.getInstance().user().fName());
    bundle.putString("last_name", AppInfo.getInstance().user().lName());
    // The reason and a non-empty detail go through Utils.clearString40; an empty detail is sent as
    // "NA" instead. A null detail would throw on isEmpty.
    bundle.putString("reason", Utils.clearString40(reason));
    if (detail.isEmpty()) {
      bundle.putString("detail", "NA");
    } else {
      bundle.putString("detail", Utils.clearString40(detail));
    }
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent(DeleteAccount.DELETE_ACCOUNT.event, bundle);
  }

  @Override
  public void rateOrder(
      int quality, int delivery, int service, int packageQuality, double average, String comment) {
    Bundle bundle = new Bundle();
    // Needs Session.getInstance().order() to be set; each field below reads it again rather than
    // keeping it in a local.
    bundle.putInt("ordering_id", Session.getInstance().order().getId());
    bundle.putString("core_id", Session.getInstance().order().integrationId() != null ? Session.getInstance().order().integrationId() : "NA");
    // The brand id is the code from getBusinessName, which is an empty string when no keyword
    // matches, while a missing business or name gives "NA".
    bundle.putString("brand_id", Session.getInstance().order().business() != null && Session.getInstance().order().business().getName() != null ? getBusinessName(Session.getInstance().order().business().getName()) : "NA");
    bundle.putString("branch_id", Session.getInstance().order().debugTicketData() != null && Session.getInstance().order().debugTicketData().branchId() != null ? Session.getInstance().order().debugTicketData().branchId() : "NA");
    bundle.putString("branch_name", Session.getInstance().order().business() != null && Session.getInstance().order().business().getName() != null ? Utils.clearString40(Session.getInstance().order().business().getName()) : "NA");
    bundle.putString("email", AppInfo.getInstance().user().email());
    // The full name is the first and last name joined by one space, so a missing part shows up as
    // "null" in the text.
    bundle.putString("name", AppInfo.getInstance().user().getName() + " " + AppInfo.getInstance().user().getLastName());
    bundle.putString("date_order", Session.getInstance().order().createTime());
    bundle.putString("date_evaluation", DateUtils.curDateTime());

    bundle.putInt("quality", quality);
    bundle.putInt("delivery", delivery);
    bundle.putInt("service", service);
    bundle.putInt("package", packageQuality);
    bundle.putDouble("average", average);
    // An empty comment is sent as "NA"; otherwise it is cleaned with clearString40.
    if (comment.isEmpty()) {
      bundle.putString("comment", "NA");
    } else {
      bundle.putString("comment", Utils.clearString40(comment));
    }
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("feedback", bundle);
  }

  /**
   * Lowercases the name and returns the code of the first keyword it contains, testing keywords in
   * the order written, so a name holding two keywords gets the earlier one's code.
   */
  private String getBusinessName(String businessName) {
    String toReturn = "";
    if (businessName.toLowerCase().contains(("burger"))) {
      toReturn = "1";
    } else if (businessName.toLowerCase().contains(("chili"))) {
      toReturn = "2";
    } else if (businessName.toLowerCase().contains(("porton"))) {
      toReturn = "3";
    } else if (businessName.toLowerCase().contains(("italianni"))) {
      toReturn = "4";
    } else if (businessName.toLowerCase().contains(("p.f"))) {
      toReturn = "5";
    } else if (businessName.toLowerCase().contains(("starbuck"))) {
      toReturn = "6";
    } else if (businessName.toLowerCase().contains(("cheesecake"))) {
      toReturn = "7";
    } else if (businessName.toLowerCase().contains(("vip"))) {
      toReturn = "8";
    } else if (businessName.toLowerCase().contains(("domino"))) {
      toReturn = "9";
    } else if (businessName.toLowerCase().contains(("comal"))) {
      toReturn = "10";
    } else if (businessName.toLowerCase().contains(("barro"))) {
      toReturn = "11";
    } else if (businessName.toLowerCase().contains(("wings"))) {
      toReturn = "13";
    }
    // Returns an empty string when no keyword matches.
    return toReturn;
  }

  //Notifications
  @Override
  public void pushNotificationReceived(Map<String, String> data) {
    Bundle bundle = new Bundle();
    // Copies every data entry as a string parameter and prints it to standard output. Because the
    // fixed keys are put afterwards, orderId, order_id or sessionID coming in the payload are
    // replaced.
    for (Map.Entry<String, String> entry : data.entrySet()) {
      System.out.println(entry);
      bundle.putString(entry.getKey(), entry.getValue());
    }
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("Push_Notification_Received", bundle);
  }

  @Override
  public void pushNotificationTapped(Map<String, String> data) {
    Bundle bundle = new Bundle();
    // Same copying as pushNotificationReceived, under the tapped event name.
    for (Map.Entry<String, String> entry : data.entrySet()) {
      System.out.println(entry);
      bundle.putString(entry.getKey(), entry.getValue());
    }
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("Push_Notification_Tapped", bundle);
  }

  @Override
  public void pushNotificationBounced(Map<String, String> data) {
    Bundle bundle = new Bundle();
    // Same copying again, under the bounced event name.
    for (Map.Entry<String, String> entry : data.entrySet()) {
      System.out.println(entry);
      bundle.putString(entry.getKey(), entry.getValue());
    }
    bundle.putString("orderId", Session.getInstance().showUserAgregatorId());
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("Push_Notification_Bounced", bundle);
  }

  //Deep Links
  @Override public void deepLinkOpen(Bundle bundle) {
    // Writes into the caller's Bundle rather than a copy, so the caller sees the added keys; only
    // order_id is added, not orderId.
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("deeplink_open", bundle);
  }

  //Banners
  @Override public void clickBanner(String banner) {
    Bundle bundle = new Bundle();
    bundle.putString("banner_name", banner);
    // Banner and promo ids are always sent empty; only the name comes from the caller.
    bundle.putString("banner_id", "");
    bundle.putString("promo_id", "");
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("clic_banner", bundle);
  }

  //Coupons
  @Override public void couponEntered(String id_back, String coupon, Business business, Product product) {
    Bundle bundle = new Bundle();
    bundle.putString("cart_id", id_back);
    bundle.putString("coupon_id", coupon);
    // The coupon name is worked out from the product's integration id and the business name
    // through getCouponName; the discount is always the int 0 here.
    bundle.putString("coupon_name", getCouponName(product.getIntegrationId(), business.getName()));
    bundle.putInt("discount", 0);
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("coupon_entered", bundle);
  }

  /**
   * Lowercases typeCoupon and returns the prefix of the first keyword it contains, in the order
   * written, followed by bName; it returns an empty string when nothing matches.
   */
  public String getCouponName(String typeCoupon, String bName) {
    String couponCode = "";
    if (typeCoupon.toLowerCase().contains(("burger"))) {
      couponCode = "BK-100-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("chilis"))) {
      couponCode = "CHI-300-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("porton"))) {
      couponCode = "POR-500-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("italiannis"))) {
      couponCode = "ITA-600-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("p.f."))) {
      couponCode = "PFC-700-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("starbucks"))) {
      couponCode = "SBX-1000-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("cheesecake"))) {
      couponCode = "TCCF-800-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("vips"))) {
      couponCode = "VIPS-900-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("dominos"))) {
      couponCode = "DPM-400-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("comal"))) {
      // These three branches give the same prefix, so the three keywords all produce the same kind
      // of code.
      couponCode = "PEN-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("barro"))) {
      couponCode = "PEN-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("ijw"))) {
      couponCode = "PEN-"+bName;
    } else if (typeCoupon.toLowerCase().contains(("california"))) {
      couponCode = "CPK-200-"+bName;
    }
    return couponCode;
  }

  @Override public void couponApplied(String id_back, String coupon, Business business, Product product) {
    Bundle bundle = new Bundle();
    bundle.putString("cart_id", id_back);
    bundle.putString("coupon_id", coupon);
    // The coupon string is reused as the name and as the discount, and discount is a String here
    // but an int in couponEntered.
    bundle.putString("coupon_name", coupon);
    bundle.putString("discount", coupon);
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("coupon_applied", bundle);
  }

  @Override
  public void couponDenied(String id_back, String coupon, String reason, Business business, Product product) {
    Bundle bundle = new Bundle();
    bundle.putString("cart_id", id_back);
    bundle.putString("coupon_id", coupon);
    bundle.putString("coupon_name", coupon);
    // Only couponDenied sends a reason, cleaned with clearString.
    bundle.putString("reason", Utils.clearString(reason, false));
    bundle.putString("discount", coupon);
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("coupon_denied", bundle);
  }

  @Override public void couponRemoved(String id_back, String coupon, Business business, Product product) {
    Bundle bundle = new Bundle();
    bundle.putString("cart_id", id_back);
    bundle.putString("coupon_id", coupon);
    bundle.putString("coupon_name", coupon);
    bundle.putString("discount", coupon);
    bundle.putString("order_id", Session.getInstance().showUserAgregatorId());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    fAnalitics.logEvent("coupon_removed", bundle);
  }

  //Dynamic Links
  @Override public void clickDynamicLink(String link) {
    Bundle bundle = new Bundle();
    // Uses its own key names and sends "0" when there is no aggregator id; no sessionID is added
    // to this event.
    bundle.putString("Id_session", Session.getInstance().showUserAgregatorId() != null ? Session.getInstance().showUserAgregatorId() : "0");
    bundle.putString("Dynamic_links", link);
    fAnalitics.logEvent("ClicDynamicLink", bundle);
  }

  /****************************************************
   *                FUNCIONES AUXILIARES				*
   ****************************************************/

  public ArrayList<Bundle> productListObj(List<Product> listOfProducts) {
    // Builds one Bundle per product, in list order, for the items parameter of the product and
    // purchase events.
    ArrayList<Bundle> prodBundle = new ArrayList<>();
    for (Product product : listOfProducts) {
      // An empty category makes the code call the session business with the product before
      // productObj reads getCategoryDesc, so anything that lookup sets on the product is what goes
      // into item_category.
      if (product.getCategoryDesc().isEmpty()) {
        Session.getInstance().business().getCategoryAndBussinessNameByID(product);
      }
      prodBundle.add(productObj(product));
    }
    return prodBundle;
  }

  private Bundle productObj(Product product) {
    Bundle bundle = new Bundle();
    // The id is built by string concatenation, so a null integration id becomes the text "null"
    // before clearString40.
    bundle.putString("item_id", Utils.clearString40("" + product.getIntegrationId()));
    bundle.putString("item_name", Utils.clearString(product.getName(), false));
    bundle.putString("item_category", Utils.clearString(product.getCategoryDesc(), false));
    bundle.putString("item_variant", Utils.clearString(product.getVariant(), false));
    bundle.putString("item_brand", Utils.clearString(product.getBrand(), false));
    // Quantity and price keep their number types; the text fields go through the clearing helpers.
    bundle.putInt("quantity", product.quantity());
    bundle.putDouble("price", product.price());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    return bundle;
  }

  private Bundle propertiesDonations(Order order) {
    Bundle bundle = new Bundle();
    // The donation line has a fixed id, name and category, empty variant and brand, quantity 1,
    // and the order's extra value as its price.
    bundle.putString("item_id", Utils.clearString40("vaxmicuenta"));
    bundle.putString("item_name", Utils.clearString("va por mi cuenta", false));
    bundle.putString("item_category", Utils.clearString("Donacion", false));
    bundle.putString("item_variant", "");
    bundle.putString("item_brand", "");
    bundle.putInt("quantity", 1);
    bundle.putDouble("price", order.summary().extraValue());
    bundle.putString("sessionID", WowSessionId.INSTANCE.getWowSessionId());
    return bundle;
  }
}
