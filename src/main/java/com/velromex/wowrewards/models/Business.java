/*
 * Reads a business record held as JSON through BaseModel and turns its fields into typed values,
 * lists and display strings. Nearly every accessor catches the JSONException for a missing or
 * mistyped field and returns a default such as "", 0, false, null or an empty list, so callers
 * never see that exception. Schedule, category, product and payment-method lookups walk nested
 * arrays inside the same JSON state and wrap each match in a new model built from its JSON text.
 * Static helpers map a brand id to a logo, a name and a master id through parallel resource arrays
 * that share one index.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.TaxType;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Business extends BaseModel {

    /**
     * Comma-separated field names for the lighter business view. Compared with params_products, it
     * carries featured products, metadata and ribbon data but has no reviews, categories or
     * products.
     */
    public static String params = "name,slug,logo,header,location,description,zones," +
            "delivery_price,minimum,schedule,featured,products_featured," +
            "phone,delivery_time,service_fee,paymethods,address,metadata,ribbon,ribbons";

    /**
     * Comma-separated field names for the full view, which includes reviews, categories and the
     * products nested in them. categoryList, productList and the product lookups read those
     * fields.
     */
    public static String params_products = "name,slug,logo,header,location,description,zones," +
            "delivery_price,minimum,schedule,featured,reviews," +
            "phone,delivery_time,service_fee,categories,products,paymethods,address";

    /**
     * Category names are matched ignoring case: categoryList hides both from normal listings,
     * while productForBadges searches only these two. The two names differ only by the trailing
     * period.
     */
    private static final String BADGES_DELIVERY = "Badges";
    private static final String BADGES_CHECK_IN = "Badges.";

    public Business() {
    }

    /**
     * Parses the JSON text in BaseModel, so malformed text raises JSONException to the caller.
     */
    public Business(String json) throws JSONException {
        super(json);
    }

    // Brand attributes
    public String logo() {
        // Starts as "", so a missing or mistyped field yields an empty string; the same pattern
        // repeats in the other string accessors.
        String logo = "";
        try {
            logo = getString("logo");
            logo = Utils.checkNullString(logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logo;
    }

    public String hearder() {
        String header = "";
        try {
            header = getString("header");
            header = Utils.checkNullString(header);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    public String cellPhone() {
        String cellphone = "";
        try {
            cellphone = getString("cellphone");
            cellphone = Utils.checkNullString(cellphone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cellphone;
    }

    public RibbonDataModel ribbonBusinessData() {

        // Parses the "ribbon" field with the RibbonDataModel companion parser. When the field is
        // absent, the exception leaves this null, so callers must check for null.
        RibbonDataModel result = null;

        try {
            getString("ribbon");

            result =  RibbonDataModel.Companion.fromJson(getString("ribbon"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String phone() {
        String phone = "";
        try {
            phone = getString("phone");
            phone = Utils.checkNullString(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phone;
    }

    public String address() {
        String phone = "";
        try {
            phone = getString("address");
            phone = Utils.checkNullString(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phone;
    }

    public boolean isOpen() {
        // Reads the server's "open" flag directly; unlike isOpenAt, it does not consult the
        // schedule.
        boolean open = false;
        try {
            open = getBoolean("open");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return open;
    }

    public boolean isValidService() {
        boolean valid = false;
        try {
            valid = getBoolean("valid_service");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valid;
    }

    public String openTime() {
        // Subtracts one so the value from DateUtils.curDayOfWeek() lines up with the zero-based
        // schedule array.
        return openTimeDay(DateUtils.curDayOfWeek() - 1);
    }

    public String openTimeDay(int day) {
        // Builds one display line from every lapse in schedule[day], e.g. lapses 9:05–14:00 and
        // 18:00–22:30 become two formatted ranges joined by ", ". A day index outside the array or
        // a malformed lapse stops the loop, and the text built so far is returned, or "" if none
        // was built.
        StringBuilder openTime = new StringBuilder();
        try {
            JSONArray schedule = getJSONArray("schedule");
            JSONObject object = schedule.getJSONObject(day);
            JSONArray lapses = object.getJSONArray("lapses");
            for (int n = 0; n < lapses.length(); n++) {
                JSONObject lapse = lapses.getJSONObject(n);
                JSONObject open = lapse.getJSONObject("open");
                JSONObject close = lapse.getJSONObject("close");
                int openHour = open.getInt("hour");
                int openMinute = open.getInt("minute");
                int closeHour = close.getInt("hour");
                int closeMinute = close.getInt("minute");
                // Pads single digits, so hour 9 becomes "09", giving hh:mm text before
                // DateUtils.formattedTime is applied.
                String hour1 = openHour < 10 ? "0" + openHour : openHour + "";
                String hour2 = openMinute < 10 ? "0" + openMinute : openMinute + "";
                String hour3 = closeHour < 10 ? "0" + closeHour : closeHour + "";
                String hour4 = closeMinute < 10 ? "0" + closeMinute : closeMinute + "";
                String timeOpen = hour1 + ":" + hour2;
                String timeClose = hour3 + ":" + hour4;
                timeOpen = DateUtils.formattedTime(timeOpen);
                timeClose = DateUtils.formattedTime(timeClose);
                // The first lapse starts the text, and each later lapse is appended after a ", "
                // separator.
                if (n == 0) openTime = new StringBuilder(timeOpen + " - " + timeClose);
                else openTime.append(", ").append(timeOpen).append(" - ").append(timeClose);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return openTime.toString();
    }

    public OpenTime openTime(int day) {
        // Wraps the raw schedule entry for the zero-based day as OpenTime, or returns null when
        // the schedule or that index is missing; isOpenAt depends on this.
        OpenTime openTime = null;
        try {
            JSONArray schedule = getJSONArray("schedule");
            JSONObject object = schedule.getJSONObject(day);
            openTime = new OpenTime(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return openTime;
    }

    public double score() {
        double score = 0;
        try {
            // The overall rating comes from reviews.total, while reviews() counts the entries of
            // reviews.reviews.
            JSONObject reviews = getJSONObject("reviews");
            score = reviews.getDouble("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return score;
    }

    public int reviews() {
        int reviews = 0;
        try {
            JSONObject ratings = getJSONObject("reviews");
            JSONArray array = ratings.getJSONArray("reviews");
            reviews = array.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reviews;
    }

    /**
     * Averages the numeric entries of reviews.reviews and truncates toward zero, e.g. [5, 4, 4]
     * gives 13 / 3 = 4.33 and returns 4. An empty array computes 0 / 0, which is NaN, and the int
     * cast turns it into 0.
     */
    public int reviewValue() {
        int reviews = 0;
        try {
            JSONObject ratings = getJSONObject("reviews");
            JSONArray array = ratings.getJSONArray("reviews");

            double totalRating = 0;
            for (int i = 0; i < array.length(); i++) {
                double reviewValue = array.getDouble(i);
                totalRating += reviewValue;
            }
            reviews = (int) (totalRating / array.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reviews;
    }

    public double deliveryPrice() {
        double delivery = 0;
        try {
            delivery = getDouble("delivery_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return delivery;
    }

    public int taxType() {
        // Falls back to TaxType.INCLUDED, not 0, when "tax_type" is missing or not an integer.
        int taxType = TaxType.INCLUDED;
        try {
            taxType = getInt("tax_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return taxType;
    }

    public double tax() {
        double tax = 0;
        try {
            tax = getDouble("tax");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tax;
    }

    public double serviceFee() {
        double serviceFee = 0;
        try {
            serviceFee = getDouble("service_fee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceFee;
    }

    public String deliveryZone() {
        String delivery_zone = "";
        try {
            delivery_zone = getString("delivery_zone");
            delivery_zone = Utils.checkNullString(delivery_zone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return delivery_zone;
    }

    public boolean featured() {
        boolean featured = false;
        try {
            featured = getBoolean("featured");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return featured;
    }

    /**
     * Returns "" when the field is missing and removes every "_r" occurrence, so "123_r" becomes
     * "123"; productForBadges strips ids the same way. integrationId() reads the same key as an
     * int instead.
     */
    public String getIntegrationId() {
        String integrationId = "";
        try {
            integrationId = getString("integration_id");
        } catch (JSONException e) {
            integrationId = "";
        }
        return integrationId.replace("_r", "");
    }

    /**
     * Formats the hh:mm delivery wait with DateUtils.formattedTime. Unlike pickupTime, it does not
     * check has() first, so a missing field takes the exception path and returns "".
     */
    public String deliveryTime() {
        String deliveryTime = "";
        try {
            deliveryTime = getString("delivery_time");
            deliveryTime = Utils.checkNullString(deliveryTime);

            //-- Tiempo de espera estimada de ‘order’ a ‘delivery’, formato 24 horas, ‘hh:mm’
            deliveryTime = DateUtils.formattedTime(deliveryTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deliveryTime;
    }

    /**
     * Adds the hh:mm wait to the current time, e.g. "01:15" read at 12:00 gives a calendar set to
     * 13:15. A blank value returns the current time unchanged. The split expects a colon and
     * numeric parts; any other form throws an unchecked exception that the JSONException handler
     * does not catch.
     */
    public Calendar deliveryTimeCalendar() {
        try {
            String deliveryTime = getString("delivery_time");
            deliveryTime = Utils.checkNullString(deliveryTime);

            //-- Tiempo de espera estimada de ‘order’ a ‘delivery’, formato 24 horas, ‘hh:mm’
            if (StringUtils.isNotBlank(deliveryTime)) {
                String[] splitTime = deliveryTime.split(":");
                int hours = Integer.parseInt(splitTime[0]);
                int minutes = Integer.parseInt(splitTime[1]);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR_OF_DAY, hours);
                calendar.add(Calendar.MINUTE, minutes);
                return calendar;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance();
    }

    /**
     * Uses the singular resource for 0 or 1 minute and the plural one above that. A missing field
     * shows as 0 with the singular text.
     */
    public String deliveryTimeRemains() {
        String string;
        Integer minutes;
        try {
            minutes = getInt("delivery_time_minutes");
        } catch (JSONException e) {
            minutes = 0;
        }
        if (minutes <= 1)
            string = App.context().getString(R.string.business_min, minutes.toString());
        else
            string = App.context().getString(R.string.business_mins, minutes.toString());
        return string;
    }

    /**
     * Formats the same way as deliveryTime, but checks has() first, so a missing field returns ""
     * without going through the exception path.
     */
    public String pickupTime() {
        String pickupTime = "";
        if (has("pickup_time")) {
            try {
                pickupTime = getString("pickup_time");
                pickupTime = Utils.checkNullString(pickupTime);

                //-- Tiempo de espera estimada de ‘order’ a ‘pickup’, formato 24 horas, ‘hh:mm’
                pickupTime = DateUtils.formattedTime(pickupTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pickupTime;
    }

    /**
     * Uses the same arithmetic and input rules as deliveryTimeCalendar, applied to "pickup_time".
     */
    public Calendar pickupTimeCalendar() {
        try {
            String deliveryTime = getString("pickup_time");
            deliveryTime = Utils.checkNullString(deliveryTime);

            //-- Tiempo de espera estimada de ‘order’ a ‘pickup’, formato 24 horas, ‘hh:mm’
            if (StringUtils.isNotBlank(deliveryTime)) {
                String[] splitTime = deliveryTime.split(":");
                int hours = Integer.parseInt(splitTime[0]);
                int minutes = Integer.parseInt(splitTime[1]);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR_OF_DAY, hours);
                calendar.add(Calendar.MINUTE, minutes);
                return calendar;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance();
    }

    public double minPrice() {
        double minPrice = 0;
        try {
            minPrice = getDouble("minimum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return minPrice;
    }

    public String currency() {
        String currency = "";
        try {
            currency = getString("currency");
            currency = Utils.checkNullString(currency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return currency;
    }

    // Category attributes

    public List<Category> categoryList() {
        // Wraps each category except those named "favorites" or either badge name, ignoring case.
        // A malformed entry stops the loop and returns the categories kept before it.
        List<Category> list = new ArrayList<>();
        if (has("categories")) {
            try {
                JSONArray categories = getJSONArray("categories");
                for (int n = 0; n < categories.length(); n++) {
                    JSONObject object = categories.getJSONObject(n);
                    Category category = new Category(object.toString());
                    if (!category.getName().equalsIgnoreCase("favorites")
                            && !category.getName().equalsIgnoreCase(BADGES_DELIVERY)
                            && !category.getName().equalsIgnoreCase(BADGES_CHECK_IN))
                        list.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public void clearCategories() {
        try {
            // Stores the text "[]" under "categories", not a JSON array.
            put("categories", "[]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each filtered category whose id equals the product's categoryId, sets the product's
     * brand to this business's name and its category description to the category name. Hidden
     * categories never match, and if several categories match, the last one wins.
     */
    public void getCategoryAndBussinessNameByID(Product item) {
        List<Category> categoryList = categoryList();
        for (Category category : categoryList) {
            if (category.getId() == item.categoryId()) {
                item.setBrand(getName());
                item.setCategoryDesc(category.getName());
            }
        }
    }

    public String categoryNames() {
        // Joins the names of all raw categories, hidden ones included, with " · ", e.g. "Tacos"
        // and "Drinks" give "Tacos · Drinks". Any read failure returns "" rather than the partial
        // text.
        StringBuilder categories = new StringBuilder();
        try {
            JSONArray array = getJSONArray("categories");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                if (n == 0) categories = new StringBuilder(object.getString("name"));
                else categories.append(" · ").append(object.getString("name"));
            }
            return categories.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Product attributes
    public List<Product> productList() {
        // Flattens the products of every raw category, hidden ones included. A category without a
        // "products" array ends the walk and returns only the products collected before it.
        List<Product> list = new ArrayList<>();
        try {
            JSONArray array = getJSONArray("categories");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                JSONArray products = object.getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    list.add(new Product(product.toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public Product productById(int id) {
        // Returns the first product, across all raw categories, whose id matches. Returns null
        // when none matches or a read fails partway.
        try {
            JSONArray array = getJSONArray("categories");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                JSONArray products = object.getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject json = products.getJSONObject(i);
                    if (json.getInt("id") == id) {
                        return new Product(json.toString());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Product productByIntegrationId(String integrationId) {
        // Blank ids return null without scanning. Matching ignores case but, unlike
        // productForBadges, keeps any "_r" suffix. A product without "integration_id" ends the
        // search with null.
        if (StringUtils.isBlank(integrationId)) {
            return null;
        }
        try {
            JSONArray array = getJSONArray("categories");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                JSONArray products = object.getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject json = products.getJSONObject(i);
                    String integration_id = json.getString("integration_id");
                    if (integration_id.equalsIgnoreCase(integrationId)) {
                        return new Product(json.toString());
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Gets the product (badge) from the badge categories by integrationId,
     * ignoring the "_r" suffix of the stored integration id.
     */
    public Product productForBadges(String integrationId) {
        // Any read failure, including a category without a "name", ends the search with null and
        // is not logged.
        try {

            JSONArray array = getJSONArray("categories");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                if (object.getString("name").equalsIgnoreCase(BADGES_DELIVERY) ||
                        object.getString("name").equalsIgnoreCase(BADGES_CHECK_IN)) {
                    JSONArray products = object.getJSONArray("products");
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject json = products.getJSONObject(i);
                        // After stripping, a stored "77_r" matches a caller passing "77", the same
                        // form that getIntegrationId returns.
                        String integration_id = json.getString("integration_id").replace("_r", "");
                        if (integration_id.equalsIgnoreCase(integrationId)) {
                            return new Product(json.toString());
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        return null;
    }

    public List<PayMethods> payMethods() {
        // Keeps only entries whose gateway passes Utils.isAvailablePaymethod. The id and gateway
        // lookups below skip that filter and can return methods this list leaves out. A read
        // failure returns the methods gathered so far.
        List<PayMethods> list = new ArrayList<>();
        try {
            JSONArray array = getJSONArray("paymethods");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                JSONObject paymethod = object.getJSONObject("paymethod");
                String gateway = paymethod.getString("gateway");
                if (Utils.isAvailablePaymethod(gateway)) list.add(new PayMethods(object.toString()));
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    public PayMethods payMethod(int id) {
        // Returns the first entry whose nested paymethod.id equals id, or null when none does.
        PayMethods payMethod = null;
        try {
            JSONArray array = getJSONArray("paymethods");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                JSONObject paymethod = object.getJSONObject("paymethod");
                int paymethodId = paymethod.getInt("id");
                if (paymethodId == id) {
                    payMethod = new PayMethods(object.toString());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payMethod;
    }

    public PayMethods payMethod(String gateway) {
        // Returns the first entry whose gateway is exactly equal, case included, or null when none
        // is.
        PayMethods payMethod = null;
        try {
            JSONArray array = getJSONArray("paymethods");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                JSONObject paymethod = object.getJSONObject("paymethod");
                String id = paymethod.getString("gateway");
                if (id.equals(gateway)) {
                    payMethod = new PayMethods(object.toString());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payMethod;
    }

    public String payPaypalClientId() {
        // The loop has no break, so when several "paypal_express" entries exist, the last one's
        // client_id wins. Returns "" when there are none.
        String client_id = "";
        if (has("paymethods")) {
            try {
                JSONArray array = getJSONArray("paymethods");
                for (int n = 0; n < array.length(); n++) {
                    JSONObject object = array.getJSONObject(n);
                    JSONObject paymethod = object.getJSONObject("paymethod");
                    String gateway = paymethod.getString("gateway");
                    if (gateway.equals("paypal_express")) {
                        JSONObject data = object.getJSONObject("data");
                        client_id = data.getString("client_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return client_id;
    }

    public boolean isSandbox() {
        // Defaults to true, so a business without a readable "paypal_express" entry reports
        // sandbox. The last such entry decides, through its own "sandbox" field rather than its
        // data object.
        boolean sandbox = true;
        try {
            JSONArray array = getJSONArray("paymethods");
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                JSONObject paymethod = object.getJSONObject("paymethod");
                String id = paymethod.getString("gateway");
                if (id.equals("paypal_express")) {
                    sandbox = object.getBoolean("sandbox");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sandbox;
    }

    public List<Offer> offerList() {
        // Each element of "offers" becomes an Offer. A malformed element stops the loop and
        // returns the offers read before it.
        List<Offer> list = new ArrayList<>();
        try {
            JSONArray array = getJSONArray("offers");
            for (int n = 0; n < array.length(); n++) {
                JSONObject offer = array.getJSONObject(n);
                list.add(new Offer(offer.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<Menu> menuList() {
        // Each element of "menus" becomes a Menu, with the same early-stop rule as offerList.
        List<Menu> list = new ArrayList<>();
        try {
            JSONArray array = getJSONArray("menus");
            for (int n = 0; n < array.length(); n++) {
                JSONObject menu = array.getJSONObject(n);
                list.add(new Menu(menu.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<Product> promotionList() {
        // Collects each filtered category's promotions in category order, so hidden categories
        // contribute none.
        List<Product> list = new ArrayList<>();
        List<Category> categories = categoryList();
        for (Category category : categories) {
            list.addAll(category.promotionList());
        }
        return list;
    }

    public List<Product> upsellingList() {
        // Returns the products flagged as upselling from the filtered categories, in category
        // order and then product order.
        List<Product> list = new ArrayList<>();
        List<Category> categories = categoryList();
        for (int i = 0; i < categories.size(); i++) {
            List<Product> products = categories.get(i).productList();
            for (int j = 0; j < products.size(); j++) {
                Product product = products.get(j);
                if (product.isUpselling()) {
                    list.add(product);
                }
            }
        }
        return list;
    }

    public boolean isLocation() {
        // True only when "location" reads as a JSON object; lat() and lng() return 0.0 otherwise.
        boolean location = false;
        try {
            getJSONObject("location");
            location = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location;
    }

    public double lat() {
        double lat = 0.0;
        try {
            JSONObject object = getJSONObject("location");
            lat = object.getDouble("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lat;
    }

    public double lng() {
        double lng = 0.0;
        try {
            JSONObject object = getJSONObject("location");
            lng = object.getDouble("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lng;
    }

    public double distance() {
        // A missing distance returns 0.0 without logging, as do the id and slug reads below.
        double distance = 0.0;
        try {
            distance = getDouble("distance");
        } catch (JSONException ignored) {
        }
        return distance;
    }

    public int integrationId() {
        int integration = 0;
        try {
            integration = getInt("integration_id");
        } catch (JSONException ignored) {
        }
        return integration;
    }

    public int brandId() {
        int brandId = 0;
        try {
            brandId = getInt("brand_id");
        } catch (JSONException ignored) {
        }
        return brandId;
    }

    public String slug() {
        String slug = "";
        try {
            slug = getString("slug");
            slug = Utils.checkNullString(slug);
        } catch (JSONException ignored) {
        }
        return slug;
    }

    private static int getBrandIndex(int brandId) {
        // Counts positions in R.array.brand_id up to the matching id, e.g. ids {5, 9, 3} with
        // brandId 9 stop at index 1. That index is reused for brand_logo, brand_name and
        // brand_master_id, so all four arrays must keep the same order and length. Index 12 is
        // used only when brand_id is empty, so it must be valid in the other arrays.
        int brandIndex = -1;
        for (int brand : App.context().getResources().getIntArray(R.array.brand_id)) {
            brandIndex++;
            if (brand == brandId) break;
        }
        if (brandIndex == -1) {
            brandIndex = 12;
        }
        return brandIndex;
    }

    public static String businessLogoUrlByBrandId(int brandId) {
        // Uses the shared index from getBrandIndex; an index past the end of the logo array throws
        // ArrayIndexOutOfBoundsException.
        int brandIndex = getBrandIndex(brandId);
        String[] logoUrls = App.context().getResources().getStringArray(R.array.brand_logo);
        String logoUrl = logoUrls[brandIndex];
        return logoUrl;
    }

    public static String businessNameByBrandId(int brandId) {
        // Same shared index as the logo lookup, applied to R.array.brand_name.
        int brandIndex = getBrandIndex(brandId);
        String[] businessNames = App.context().getResources().getStringArray(R.array.brand_name);
        String businessName = businessNames[brandIndex];
        return businessName;
    }

    public static String businessMasterIdByBrandId(int brandId) {
        // Same shared index as the logo lookup, applied to R.array.brand_master_id.
        int brandIndex = getBrandIndex(brandId);
        String[] masterIds = App.context().getResources().getStringArray(R.array.brand_master_id);
        String masterId = masterIds[brandIndex];
        return masterId;
    }

    public static String businessLogoByBrandName(String brandName) {
        // Tests case-sensitive substrings in a fixed order and returns the first match's logo
        // address, or "" when none match. Callers must pass lower-case names, and a name that
        // matches several tests gets the earliest one.
        if (brandName.contains("burger king")) {
            return "https://logos-cdn.example/logos/BK.png";
        } else if (brandName.contains("chili")) {
            return "https://logos-cdn.example/logos/CHILIS.png";
        } else if (brandName.contains("el porton")) {
            return "https://logos-cdn.example/logos/EP.png";
        } else if (brandName.contains("italianni")) {
            return "https://logos-cdn.example/logos/ITALIANNIS.png";
        } else if (brandName.contains("p.f")) {
            return "https://logos-cdn.example/logos/PFC.png";
        } else if (brandName.contains("starbucks")) {
            return "https://logos-cdn.example/logos/SBX.png";
        } else if (brandName.contains("cheescake")) {
            return "https://logos-cdn.example/logos/TCF.png";
        } else if (brandName.contains("vips")) {
            return "https://logos-cdn.example/logos/VIPS.png";
        } else if (brandName.contains("wing") || brandName.contains("ijw")) {
            return "https://logos-cdn.example/logos/IJW.png";
        } else if (brandName.contains("corazon")) {
            return "https://logos-cdn.example/logos/CDB.png";
        } else if (brandName.contains("domino")) {
            return "https://logos-cdn.example/logos/DOMINOS.png";
        } else {
            return "";
        }
    }

    public boolean hasOpenPayMethod() {
        // Uses the filtered payMethods(), so an OpenPay method whose gateway is unavailable never
        // counts, even when it is enabled.
        List<PayMethods> methods = payMethods();
        for (PayMethods payMethods : methods) {
            if (payMethods.isOpenPay() && payMethods.isEnable()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasOpenPayMasterCardMethod() {
        // Same filtering as hasOpenPayMethod, applied to the Mastercard variant.
        List<PayMethods> methods = payMethods();
        for (PayMethods payMethods : methods) {
            if (payMethods.isOpenPayMastercard() && payMethods.isEnable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether hour:minute falls between the single open and close pair that OpenTime
     * exposes for the zero-based dayOfWeek. A disabled day returns false at once.
     */
    public boolean isOpenAt(int dayOfWeek, int hour, int minute){
        boolean result = false,
                isOpenHour = false,
                isOpenMinute = false,
                dayEquals = false,
                isCloseHour = false,
                isCloseMinute = false;


        OpenTime day = openTime(dayOfWeek);

        result = day.isEnable();

        if (result) {
            // dayOfWeek is the zero-based index into the schedule array (0 for Sunday)
            dayEquals = dayOfWeek == Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

            // On the current day the opening time is not checked
            if(!dayEquals) {
                // Opening is inclusive: with open at 9:30, 9:30 passes, 9:29 fails, and hour 10
                // passes whatever the minute.
                isOpenHour = hour >= day.openHour();
                isOpenMinute = hour > day.openHour() || (hour == day.openHour() && minute >= day.openMinutes());
            }else{
                isOpenHour = true;
                isOpenMinute = true;
            }

            result = isOpenHour && isOpenMinute;

            if(result){

                // Closing is also inclusive: with close at 22:30, 22:30 counts as open and 22:31
                // does not. isCloseMinute already covers hour < closeHour, so the branch below
                // yields isCloseMinute either way.
                isCloseHour = hour < day.closeHour();
                isCloseMinute = hour < day.closeHour() || (hour == day.closeHour() && minute <= day.closeMinute());

                if(isCloseHour){
                    result = true;
                }else{
                    result = isCloseMinute;
                }

            }


        }

        return result;
    }

}
