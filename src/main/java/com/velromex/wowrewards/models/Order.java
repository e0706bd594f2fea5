/*
 * Wraps an order's JSON payload and exposes each field through an accessor that reads one key and,
 * on a JSONException, prints or ignores it and returns a default such as 0, -1, an empty string or
 * null. Nested parts (customer, business, driver, products, offers, summary) are rebuilt as their
 * own models from JSON text on every call, so repeated calls reparse. price() combines
 * productList, each product's option suboptions, serviceFee, taxType, tax and deliveryFee into one
 * total. Metafield lookups scan the metafields array by key to derive badge, pin and refund
 * values, and a few setters write keys back into the same payload.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.TaxType;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order extends BaseModel {

    /**
     * Keys matched against each metafield's key field; PRODUCT_ID is read from inside a badge
     * metafield's parsed value.
     */
    private static final String BADGES_PRODUCT_OFFER = "badges_product_offer";
    private static final String PRODUCT_ID = "product_id";
    private static final String ORDER_REFUND = "reembolso";
    private static final String ORDER_PIN = "pin";

    public Order(){ }

    public Order(String orderJson) throws JSONException {
        super(orderJson);
    }

    /*
     * metodos que me devolveran datos serializados
     */

    public int orderType() {

        // Defaults to 0 when delivery_type is missing; orderTypeString compares this result with
        // the OrderType values.
        int orderType = 0;

        try {
            orderType = this.getInt("delivery_type");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return orderType;
    }

    public OrderModel getOrderModel(){
       // Converts by serializing this payload with toString and handing the text to OrderModel's
       // companion parser.
       OrderModel orderModel = OrderModel.Companion.fromJson(toString());
       return orderModel;
    }

    public Customer customer()
    {
        // Starts from an empty Customer built from "{}", so a missing or unparsable customer
        // yields an empty model; null comes back only if that first construction throws.
        Customer customer = null;
        try {
            customer = new Customer("{}");
            String customerJson = this.getString("customer");
            customer = new Customer(customerJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return customer;

    }

    public int businessId()
    {
        int businessId = -1;
        try {
            // -1 marks a missing business_id.
            businessId = this.getInt("business_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return businessId;
    }

    public Business business()
    {
        // Unlike customer, a missing business yields null, which notAvailableBusiness and the
        // brand checks below test for.
        Business business = null;
        try {
            String businessJson = this.getString("business");
            business = new Business(businessJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return business;
    }

    public DebugTicketData debugTicketData()
    {
        DebugTicketData debugTicketData = null;
        try {
            String debugTicketDataJson = this.getString("debug_ticket_data");
            debugTicketData = new DebugTicketData(debugTicketDataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return debugTicketData;
    }

    public String createDatetime() {

        String datetime = "";

        try {
            // Reads delivery_datetime, the same key scheduleTime reformats into a time.
            datetime = this.getString("delivery_datetime");
            datetime = Utils.checkNullString(datetime);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datetime;
    }

    public String createdAt() {

        String createdAt = "";

        try {
            createdAt = this.getString("created_at");
            createdAt = Utils.checkNullString(createdAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return createdAt;
    }

    public String drivingTime() {
        // Defaults to the string "0" rather than an empty string when driving_time is missing.
        String drivingTime = "0";

        try {
            drivingTime = this.getString("driving_time");
            drivingTime = Utils.checkNullString(drivingTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return drivingTime;
    }

    public String scheduleTime() {

        String schedule = "";

        try {
            schedule = this.getString("delivery_datetime");
            schedule = Utils.checkNullString(schedule);
            // The cleaned datetime is turned into a time by DateUtils; a missing key leaves the
            // empty default.
            schedule = DateUtils.formattedDatetimeToTime(schedule);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return schedule;
    }

    public double deliveryFee()
    {
        double deliveryFee = 0;
        try {
            deliveryFee = this.getDouble("delivery_zone_price");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deliveryFee;
    }

    public int status()
    {
        int status = -1;
        try {
            // -1 marks a missing status.
            status = this.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return status;
    }

    public String payMethod()
    {
        String payMethod = "";
        try {
            // Both name and gateway live under the paymethod object; a missing object or field
            // leaves an empty string.
            payMethod =  this.getJSONObject("paymethod").getString("name");
            payMethod = Utils.checkNullString(payMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payMethod;
    }

    public String paymentGateway()
    {
        String payMethod = "";
        try {
            payMethod =  this.getJSONObject("paymethod").getString("gateway");
            payMethod = Utils.checkNullString(payMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payMethod;
    }

    public List<Product> productList()
    {
        List<Product> productList = new ArrayList<>();

        try {
            // A product that fails to parse ends the loop, so the list holds only the products
            // before it; a missing products key gives an empty list.
            JSONArray products = this.getJSONArray("products");

            for(int i = 0; i < products.length(); i++) {
                JSONObject productJson = products.getJSONObject(i);
                Product product = new Product(productJson.toString());
                productList.add(product);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return productList;
    }

    public List<Offers> offers()
    {
        List<Offers> offerList = new ArrayList<>();

        try {
            JSONArray offers = this.getJSONArray("offers");

            for(int i = 0; i < offers.length(); i++) {
                JSONObject offerJson = offers.getJSONObject(i);
                Offers offer = new Offers(offerJson.toString());
                offerList.add(offer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return offerList;
    }

    public int taxType()
    {
        // A missing tax_type counts as INCLUDED, which makes price() add no tax.
        int taxType = TaxType.INCLUDED;
        try {
            taxType = this.getInt("tax_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return taxType;
    }

    public int tax()
    {
        int tax = 0;

        try {
            // Read as an int percentage; price() divides it by 100.
            tax = this.getInt("tax");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tax;
    }

    public double driverTips()
    {
        double driverTip = 0;
        // Checking presence and JSON null first keeps an absent tip from reaching getDouble and
        // printing a stack trace.
        if(this.has("driver_tip")&&!this.isNull("driver_tip"))
            try {
                driverTip = this.getDouble("driver_tip");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        return driverTip;
    }

    public double serviceFee()
    {
        double serviceFee = 0;

        try {
            serviceFee = this.getDouble("service_fee");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return serviceFee;
    }

    public int offerType()
    {
        int offerType = 0;

        try {
            offerType = this.getInt("offer_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return offerType;
    }

    public String integrationId()
    {

        // "NA" is returned when integration_id is missing; unlike the other string getters, the
        // value is not passed through checkNullString.
        String integrationId = "NA";
        try {
            integrationId = this.getString("integration_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return integrationId;
    }

    public double offerRate()
    {
        double offerRate = 0;

        try {
            offerRate = this.getDouble("offer_rate");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return offerRate;
    }

    public double discount()
    {
        double discount = 0;

        try {
            discount = this.getDouble("discount");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return discount;
    }


    public int etaNextStatusSumTimes()
    {
        int etaNextStatusTime = 0;

        try {
            // Adds every value of the eta_next_status_times object, e.g. values 5 and 10 give 15;
            // an empty object skips the loop, and a non-integer value stops the sum at the entries
            // added so far.
            JSONObject etaNextStatusTimesJson =  this.getJSONObject("eta_next_status_times");
            for(int i=0; i< etaNextStatusTimesJson.length(); i++){
                etaNextStatusTime += etaNextStatusTimesJson.getInt(Objects.requireNonNull(etaNextStatusTimesJson.names()).get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return etaNextStatusTime;
    }

    public int etaCurrentStatusTime()
    {
        int etaCurrentStatusTime = 0;

        try {
            etaCurrentStatusTime = this.getInt("eta_current_status_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return etaCurrentStatusTime;
    }


    public int etaDriverTime()
    {
        int etaDriverTime = 0;

        try {
            etaDriverTime =  this.getInt("eta_driver_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return etaDriverTime;
    }

    public int review(){

        int review = 0;

        try{
            // Defaults to 0 when review is missing or not numeric.
            review = this.getInt("review");

        }catch (JSONException e){
            e.printStackTrace();
        }

        return review;
    }

    public void setReview(String review){

        try {
            // Stores the value as a string, while review() reads the key back as an int.
            this.put("review",review);
        } catch (JSONException e) { }

    }

    public boolean isReview(){

        // Returns false only when review holds the text "null"; a missing key is caught and still
        // yields true.
        boolean isReview = true;

        try{
            String reviewString = this.getString("review");
            if(reviewString.equals("null")){
                isReview = false;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return isReview;
    }

    public void setBusinessId(int businessId){

        try {
            this.put("business_id", businessId);
        } catch (JSONException e) { }
    }
    public void setBrandId(int brandId){
        try {
            this.put("brand_id", brandId);
        } catch (JSONException e) { }
    }

   public Driver driver(){
        Driver driver = null;
        try{
            // Returns null when driver is absent or reads as the text "null"; otherwise the value
            // must be an object, or the exception leaves null.
            if(this.has("driver")&&!this.getString("driver").equalsIgnoreCase("null")) {
                JSONObject driverJson = this.getJSONObject("driver");
                driver = new Driver(driverJson.toString());
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return driver;
    }

    public ExternalDriver externalDriver(){
        ExternalDriver driver = null;
        try{
            if(this.has("external_driver")&&!this.getString("external_driver").equalsIgnoreCase("null")) {
                JSONObject driverJson = this.getJSONObject("external_driver");
                driver = new ExternalDriver(driverJson.toString());
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return driver;
    }
    public boolean hasDriver(){
        // Either an internal or an external driver counts; each call parses both.
        return driver() != null || externalDriver() != null;
    }

    public double price() {
        double price = 0.0;
        List<Product> prducts = this.productList();


        // Per product, the suboption prices of all its options are added to the unit price before
        // multiplying by quantity: price 10 with suboptions 1 and 2 and quantity 2 gives (10 + 3)
        // * 2 = 26.
        for (int i = 0; i < prducts.size(); i++) {
            double pricelocal = 0.0;
            Product getProduct = prducts.get(i);
            List<Option> getOptions = getProduct.optionList();


            for (int j = 0; j < getOptions.size(); j++) {
                // Uses the array form of suboptions, so options whose suboptions are stored as a
                // keyed object add nothing here.
                List<SubOption> getSubOptions = getOptions.get(j).subOptions();

                for (int h = 0; h < getSubOptions.size(); h++) {
                    SubOption getSubOption = getSubOptions.get(h);
                    pricelocal += getSubOption.price();
                }
            }

            pricelocal += getProduct.price();
            pricelocal *= getProduct.quantity();
            price += pricelocal;

        }

        // the service fee is computed on the subtotal before taxes
        double servicefee = price * serviceFee() / 100;

        // With service_fee 10 and a non-included tax of 16, a subtotal of 26 gives a fee of 2.6
        // and tax of 4.16; with delivery fee 5 the total is 26 + 4.16 + 5 + 2.6 = 37.76. Driver
        // tips, discount and offers are not part of this total.
        if(taxType() != TaxType.INCLUDED) {
            double iva = tax();
            double taxesForPay = price * iva / 100;
            price += taxesForPay;
        }

        price = price + deliveryFee() + servicefee;

        return price;
    }


    public String orderTypeString()
    {
        // Any value other than PICKUP or DELIVERY maps to an empty string.
        if(this.orderType() == OrderType.PICKUP)
        {
            return "PICKUP";
        }else if(this.orderType() == OrderType.DELIVERY){
            return "DELIVERY";
        }

        return "";
    }

    public boolean notAvailableBusiness(Business business){
        // A null business counts as unavailable, so callers need no separate null check.
        return business == null || !business.isOpen();
    }


    @Override public boolean equals(Object obj) {
        // Equality is decided by getId alone.
        return obj != null && (this.getId() == (((Order)obj)).getId());
    }

    public Summary summary()
    {
        // Falls back to an empty Summary when the summary key is missing.
        Summary summary = new Summary();
        try {
            JSONObject summaryJson = this.getJSONObject("summary");
            summary = new Summary(summaryJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return summary;
    }


    public String timeOfLastStatusUpdate(){

        String status = null;

        try {

            // Takes created_at of the first history entry; null when history is missing or empty,
            // or when that entry lacks the field.
            JSONArray history = this.getJSONArray("history");

            if (history.length()>0){
                JSONObject statusJson = history.getJSONObject(0);
                status = statusJson.getString("created_at");
            }

        } catch (JSONException e) {}

        return status;
    }



    public String createTime(){

        String timeCreation = null;

        try {
            // Same key as createdAt, but a missing value gives null instead of an empty string,
            // and no Utils cleanup is applied.
            timeCreation = this.getString("created_at");
        } catch (JSONException ignored) {}


        return timeCreation;
    }

    public boolean isBadges(int productId) {
        try {

            // A metafield matches when its key is the badge key and its value, a JSON string,
            // parses to an object whose product_id equals the argument; the first match returns
            // true, and any parse failure ends the scan with false.
            JSONArray metafields = this.getJSONArray("metafields");

            for (int i = 0; i < metafields.length(); i++) {

                JSONObject metafield = metafields.getJSONObject(i);

                if (metafield.has("key") && metafield.getString("key").equals(BADGES_PRODUCT_OFFER)) {
                    JSONObject valueObject = new JSONObject(metafield.getString("value"));
                    if (valueObject.has(PRODUCT_ID) && valueObject.getInt(PRODUCT_ID) == productId) {
                        return true;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean hasBadgesProducts() {
        // Applies the same metafield test as isBadges to each product's productId, rescanning
        // metafields for every product; an empty product list gives false.
        for (Product product : productList()) {
            try {

                JSONArray metafields = this.getJSONArray("metafields");

                for (int i = 0; i < metafields.length(); i++) {

                    JSONObject metafield = metafields.getJSONObject(i);

                    if (metafield.has("key") && metafield.getString("key").equals(BADGES_PRODUCT_OFFER)) {
                        JSONObject valueObject = new JSONObject(metafield.getString("value"));
                        if (valueObject.has(PRODUCT_ID) && valueObject.getInt(PRODUCT_ID) == product.productId()) {
                            return true;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public String coupon() {
        String coupon = "";
        try {
            coupon = this.getString("coupon");
            coupon = Utils.checkNullString(coupon);
        } catch (JSONException e) {
        }

        return coupon;
    }


    public String couponCode() {
        String coupon = "";
        try {
            // Reads the camel-case couponCode key, separate from coupon; both fall back silently
            // to an empty string.
            coupon = this.getString("couponCode");
            coupon = Utils.checkNullString(coupon);
        } catch (JSONException e) {
        }

        return coupon;
    }

    public boolean isFromDominos() {
        // Returns false unless this Config flag is true; only then is the brand compared.
        if (!Config.IS_DOMINOS_DISABLE) { return false; }

        int brandId = -1;

        // business() is parsed twice when present; without a business, the order's own brand_id is
        // used, and -1 remains if both are missing.
        if (business() != null) {
            brandId = business().brandId();
        }else{
            try {
                brandId = this.getInt("brand_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (brandId == Config.DOMINOS_BRAND_ID) { return true; }

        return false;
    }

    public boolean earnWowPoint() {

        int brandId = -1;
        try {
            if (business() != null) {
                brandId = business().brandId();
                // A business without a positive brand id is matched by name instead, and a name
                // containing the lowercase substring shown yields false.
                if (brandId<=0){
                    if (business().getName().toLowerCase(Locale.ROOT).contains("starbuck")){
                        return false;
                    }
                }

            } else {
                brandId = this.getInt("brand_id");
            }
        } catch (JSONException ignored) {}

        // Otherwise points are earned unless the brand id equals the configured excluded id; a
        // missing brand_id leaves -1.
        return brandId != Config.STARBUCKS_BRAND_ID;
    }

    public JSONObject dataDriver(){
        JSONObject dataDriver = null;
        try{
            // Returns null when data_driver is missing, which the three data_driver getters below
            // turn into empty strings.
            dataDriver =  this.getJSONObject("data_driver");

        }catch (JSONException ignored){}

        return dataDriver;
    }

    public String linkLocation() {
        String linkLocation = "";

        try {
            JSONObject dataDriver = dataDriver();
            if (dataDriver != null) { linkLocation = dataDriver.getString("link_location"); }
        } catch (JSONException e) { e.printStackTrace(); }

        return linkLocation;
    }

    public String dataDriverName() {
        String name = "";
        try {
            JSONObject dataDriver = dataDriver();
            if (dataDriver != null) { name = dataDriver.getString("name"); }
        } catch (JSONException e) { e.printStackTrace(); }

        return name;
    }

    public String dataDriverPhone() {
        String phone = "";
        try {
            JSONObject dataDriver = dataDriver();
            if (dataDriver != null) { phone = dataDriver.getString("phone"); }
        } catch (JSONException e) { e.printStackTrace(); }

        return phone;
    }

    public String pin() {
        String value = null;

        try {

            JSONArray metafields = this.getJSONArray("metafields");

            for (int i = 0; i < metafields.length(); i++) {

                JSONObject metafield = metafields.getJSONObject(i);

                // The loop does not stop on a match, so the last pin metafield wins; null when
                // none exists.
                if (metafield.has("key") && metafield.getString("key").equals(ORDER_PIN)) {
                    value = metafield.getString("value");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }

    public boolean reembolso() {
        try {

            JSONArray metafields = this.getJSONArray("metafields");

            for (int i = 0; i < metafields.length(); i++) {

                JSONObject metafield = metafields.getJSONObject(i);

                // True only for a refund metafield whose value reads as the integer 1; a
                // non-integer value throws and ends the scan with false.
                if (metafield.has("key") && metafield.getString("key").equals(ORDER_REFUND)
                        && metafield.getInt("value") == 1) {
                    return true;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }
}
