/*
 * Holds a lazily created singleton that sends analytics track and identify calls through the
 * Segment Analytics client. setup must run first: it builds the client only when Config.IS_SEGMENT
 * is true and sets inited, and the tracking methods return early until then. Most tracking methods
 * also skip guest sessions, while paymetInfoEntered, TDLAdded, orderCompleted and Event check only
 * inited. Each event builds a Properties map from the passed models and the current user in
 * AppInfo, using helpers that turn business, product, customer and address into nested Properties.
 * showTag logs a short trace when Config.IS_SEGMENT_TAG is set.
 */
package com.velromex.wowrewards.segment;

import android.content.Context;
import android.util.Log;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Cart;
import com.velromex.wowrewards.models.Customer;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.WowRewards;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.ArrayList;
import java.util.List;

public class SegmentEvents {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SegmentEvents instance;
    private String tag = "SegmentEvents";
    /**
     * Stays null until setup runs with Config.IS_SEGMENT true.
     */
    private Analytics SegmentAnalytic;
    /**
     * Set to true only by setup and never cleared; tracking methods test it before touching the
     * client.
     */
    private boolean inited = false;

    /**
     * Creates the instance on first use, with no locking.
     */
    public static SegmentEvents getInstance() {
        if (instance == null)
            instance = new SegmentEvents();

        return instance;
    }

    public boolean isInited() {
        return inited;
    }


    /**
     * With Config.IS_SEGMENT false this returns before setting inited, so every guarded call
     * becomes a no-op. flushQueueSize(1) sends each event once it is queued instead of batching.
     * setSingletonInstance registers the built client globally, and Analytics.with then returns
     * that same client.
     */
    public void setup(Context ctxt) {

        if (!Config.IS_SEGMENT)
            return;

        inited = true;

        Analytics.Builder builder = new Analytics.Builder(ctxt, Config.SEGMENT_KEY)
                .trackApplicationLifecycleEvents()
                .flushQueueSize(1);

        Analytics.setSingletonInstance(builder.build());
        SegmentAnalytic = Analytics.with(ctxt);
        showTag("setup");
    }

    /**
     * @key store_id
     * @key store_name
     * @key store_address
     */
    public void BusinessSearched(Business event) {
        // Guest sessions send no event.
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        properties.put("store_id", event.getIntegrationId());
        properties.put("store_name", event.getName());
        properties.put("store_address", event.address());

        SegmentAnalytic.track("Business Searched", properties);
        showTag("BusinessSearched");


    }


    /**
     * @key store_id
     * @key store_name
     * @key store_address
     * @key products []
     */
    public void ProductListViewed(Business business, List<Product> event) {
        // Products go out as a list of nested Properties built by productListObj, one per product,
        // in list order.
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        properties.put("store_id", business.getIntegrationId());
        properties.put("store_name", business.getName());
        properties.put("store_address", business.address());
        properties.putValue("products", productListObj(event));
        SegmentAnalytic.track("Product List Viewed", properties);
        showTag("ProductListViewed");
    }

    public void ProductClick(Product event) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        // The id is turned into a String by concatenation, because putProductId takes a String.
        properties.putProductId(event.getId() + "");
        properties.putCurrency(Config.CURRENCY); // ISO 4217
        properties.put("product", productObj(event));
        // Sends the event name "Product Viewed" even though the method is named ProductClick;
        // ProductClicked below is the one that sends "Product Clicked".
        SegmentAnalytic.track("Product Viewed", properties);
        showTag("ProductClick");
    }

    /**
     * @key Nombre	Visualizacion de producto
     * @key store_id	Id de tienda
     * @key store_name	Nombre de tienda
     * @key store_address	Direccion de tienda
     * @key product	Json de Producto
     */
    public void ProductClicked(Product event, Business business) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        properties.put("store_id", business.getIntegrationId());
        properties.put("store_name", business.getName());
        properties.put("store_address", business.address());
        properties.put("product", productObj(event));
        SegmentAnalytic.track("Product Clicked", properties);
        showTag("Product Clicked");
    }

    /**
     * @key Nombre	Producto a carrito
     * @key store_id	Id de tienda
     * @key store_name	Nombre de tienda
     * @key store_address	Direccion de tienda
     * @key product	Json de Producto
     * @key total	Precio del producto por cantidad
     */
    public void ProductAdded(Business business, Product event, int count) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        properties.put("store_id", business.getIntegrationId());
        properties.put("store_name", business.getName());
        properties.put("store_address", business.address());
        properties.put("product", productObj(event));
        // The total is unit price times count: for example, price 45.5 and count 2 give 91.0.
        properties.putTotal((event.price() * count));

        SegmentAnalytic.track("Product Added", properties);
        showTag("ProductAdded");
    }

    /**
     * @key Nombre	Producto eliminado
     * @key store_id	Id de tienda
     * @key store_name	Nombre de tienda
     * @key store_address	Direccion de tienda
     * @key product	Json de Producto
     */
    public void ProductRemoved(Product event, Business business) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        properties.put("store_id", business.getIntegrationId());
        properties.put("store_name", business.getName());
        properties.put("store_address", business.address());
        properties.put("product", productObj(event));
        SegmentAnalytic.track("Product Removed", properties);
        showTag("ProductRemoved");
    }

    /**
     * @key Nombre	Calificacion de producto
     * @key store_id	Id de tienda
     * @key store_name	Nombre de tienda
     * @key store_address	Direccion de tienda
     * @key order_id	Id de orden de pedido
     * @key review_body	Comentario del producto
     */
    public void ProductReviewed(Business business, Order order, String coment) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        properties.put("store_id", business.getIntegrationId());
        properties.put("store_name", business.getName());
        properties.put("store_address", business.address());
        // Uses the aggregator ticket id when it is set and falls back to the internal order id
        // when it is null or empty; the other order events that send order_id use the same rule.
        properties.put("order_id",
                order.getAgregatorTicketId() == null || order.getAgregatorTicketId().isEmpty() ? order.getId() : order.getAgregatorTicketId());
        properties.put("review_body", coment);
        SegmentAnalytic.track("Product Reviewed", properties);
        showTag("ProductReviewed");
    }

    /**
     * @key Nombre	Checkout initiated
     * @key store_id	Id de tienda
     * @key store_name	Nombre de tienda
     * @key store_address	Direccion de tienda
     * @key total	Cantidad total de carrito
     * @key subtotal	Subtotal de carrito
     * @key products []	Json de productos
     */
    public void CheckoutStarted(Business business, List<Product> event, double total, double subtotal) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        properties.put("store_id", business.getIntegrationId());
        properties.put("store_name", business.getName());
        properties.put("store_address", business.address());
        // Total and subtotal come from the caller and are not computed from the product list.
        properties.putTotal(total);
        properties.putSubtotal(subtotal);
        properties.put("products", productListObj(event));
        SegmentAnalytic.track("Checkout Started", properties);
        showTag("CheckoutStarted");
    }


    /**
     * @key total	Order total
     * @key store	Detalles de la tienda
     * @key order_id	Order identificador.
     * @key currency	Divisa que se solicita
     * @key products []	lista de productos
     * @key customer	Detalles del cliente
     * @key payment_method	Método de pago
     * @key delivery_type	Tipo de entrega
     * @key discount	Cantidad de descuento
     */
    public void CheckoutStepCompleted(Business business, Order event) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();
        // Unlike the other order events, this one always sends the internal order id and ignores
        // the aggregator ticket id.
        properties.putOrderId(event.getId() + "");
        properties.putCurrency(Config.CURRENCY); // ISO 4217
        properties.putTotal(event.price());
        properties.putTax(event.tax());
        properties.putDiscount(event.discount());
        properties.putValue("payment_method", event.payMethod());
        properties.putValue("delivery_type", event.orderTypeString());
        // customer, store and products are nested Properties built by the helpers at the bottom of
        // the class.
        properties.putValue("customer", customerObj(event.customer()));
        properties.put("store", businessObj(business));
        properties.put("products", productListObj(event.productList()));
        SegmentAnalytic.track("Checkout Step Completed", properties);
        showTag("CheckoutStepCompleted");
    }


    public void paymetInfoEntered(Order order, String paymentSelected, Business business) {
        // Checks only inited, so this event is also sent for guest sessions; the user fields come
        // from AppInfo's current user.
        if (!inited)
            return;

        Properties properties = new Properties();
        properties.put("user_name", AppInfo.getInstance().user().getName());
        properties.put("user_phone", AppInfo.getInstance().user().phoneNumber());
        properties.put("user_address", AppInfo.getInstance().user().getAddress());
        properties.put("store_id", business.getIntegrationId());
        properties.put("store_name", business.getName());
        properties.put("store_address", business.address());
        properties.put("order_id",
                order.getAgregatorTicketId() == null || order.getAgregatorTicketId().isEmpty() ? order.getId() : order.getAgregatorTicketId());
        properties.put("payment_method", paymentSelected);

        SegmentAnalytic.track("Payment Info Entered", properties);
        showTag("paymetInfoEntered");
    }


    /**
     * @key user_name	Nombre del usuario
     * @key email	Correo del usuario
     * @key user_phone	Telefono del usuario
     * @key store_id	Id de la tienda
     * @key store_name	Nombre de la tienda
     * @key store_address	Direccion de tienda
     * @key user_address	Direccion de entrega
     * @key order_id	Id de orden
     * @key total	Total de orden
     * @key order_status	Estatus de orden
     * @key currency	Tipo de divisa
     * @key payment_method	Tipo de pago
     * @key delivery_type	Tipo de Entrega
     * @key discount	Descuento si lo hay
     * @key tax 	Impuestos
     */
    public void OrderUpdated(Order order) {
        if (!inited || Session.getInstance().isGuest())
            return;

        Properties properties = new Properties();


        properties.put("email", AppInfo.getInstance().user().email());
        properties.put("user_name", AppInfo.getInstance().user().getName());
        properties.put("user_lastName", AppInfo.getInstance().user().lName());
        // Sends the selected address as a nested object from address(), or null when no address is
        // selected.
        properties.put("user_address", address(AddressManager.getInstance().selectedAddress()));
        properties.put("user_phone", AppInfo.getInstance().user().phoneNumber());

        // store_id falls back to the business's internal id when its integration id is null or
        // empty; other events send the integration id as it is.
        properties.put("store_id",
                order.business().getIntegrationId() == null || order.business().getIntegrationId().isEmpty() ? order.business().getId() : order.business().getIntegrationId());
        properties.put("store_name", order.business().getName());
        properties.put("store_address", order.business().address());

        properties.put("order_id",
                order.getAgregatorTicketId() == null || order.getAgregatorTicketId().isEmpty() ? order.getId() : order.getAgregatorTicketId());
        properties.put("order_status", order.status());
        properties.putValue("delivery_type", order.orderTypeString());
        properties.putValue("payment_method", order.payMethod());

        properties.putCurrency(Config.CURRENCY);

        properties.putTotal(order.price());


        properties.putDiscount(order.discount());
        properties.putTax(order.tax());


        SegmentAnalytic.track("Order Updated", properties);
        showTag("OrderUpdated");


    }

    /**
     * When a user adds a TDL
     */
    public void TDLAdded(WowRewards rewards) {
        // Checks only inited, so a TDL link is reported for guest sessions too.
        if (!inited)
            return;

        Properties properties = new Properties();
        properties.put("tarjeta_tdl", rewards.externalId());
        properties.put("userId", rewards.id());
        properties.put("fecha_asociacion", rewards.updatedAt());
        // A fixed platform label, so Android events can be told apart from other clients' events.
        properties.put("app", "Android");
        SegmentAnalytic.track("TDL added", properties);
        showTag("TDL added");
    }

    public void orderCompleted(Cart cart, Order order) {
        if (!inited)
            return;

        Properties properties = new Properties();
        properties.put("email", AppInfo.getInstance().user().email());
        properties.put("user_name", AppInfo.getInstance().user().getName());
        properties.put("user_lastName", AppInfo.getInstance().user().lName());
        // Sends only the selected address text, not the nested object that OrderUpdated sends, and
        // reads selectedAddress directly, so an address must be selected.
        properties.put("user_address", AddressManager.getInstance().selectedAddress().address());
        properties.put("user_phone", AppInfo.getInstance().user().phoneNumber());

        // Store details come from the cart's business, while status, totals and payment details
        // come from the order.
        properties.put("store_id", cart.business().getIntegrationId());
        properties.put("store_name", cart.business().getName());
        properties.put("store_address", cart.business().address());

        properties.put("order_id",
                order.getAgregatorTicketId() == null || order.getAgregatorTicketId().isEmpty() ? order.getId() : order.getAgregatorTicketId());
        properties.put("order_status", order.status());
        properties.putValue("delivery_type", order.orderTypeString());
        properties.putValue("payment_method", order.payMethod());

        properties.putCurrency(Config.CURRENCY);
        properties.putTotal(order.price());

        // Revenue is reported as the same value as the total, the full order price.
        properties.putRevenue(order.price());

        properties.putDiscount(order.discount());
        properties.putTax(order.tax());


        // The product list comes from the cart, not from the order.
        properties.putValue("products", productListObj(cart.productList()));

        SegmentAnalytic.track("Order Completed", properties);
        showTag("orderCompleted");

    }


    /**
     * Sends a track call with an empty event name and no properties.
     */
    public void Event() {
        if (!inited)
            return;

        Properties properties = new Properties();
        SegmentAnalytic.track("", properties);
        showTag("Event");
    }

    /**
     * Logs at error level and only when Config.IS_SEGMENT_TAG is true.
     */
    private void showTag(String msg) {
        if (Config.IS_SEGMENT_TAG)
            Log.e(tag, msg);
    }

    //---------------------------- Objects ----------------------------------//
    private Properties businessObj(Business business) {
        Properties obj = new Properties();
        obj.put("id", business.getIntegrationId());
        obj.put("name", business.getName());
        obj.put("address", business.address());

        return obj;
    }

    /**
     * Builds one Properties per product, in list order; an empty list gives an empty list.
     */
    public List<Properties> productListObj(List<Product> products) {
        List<Properties> list = new ArrayList<>();
        for (Product product : products) {
            list.add(productObj(product));
        }

        return list;
    }

    private Properties productObj(Product product) {
        Properties obj = new Properties();
        obj.put("product_id", product.id());
        obj.put("name", product.getName());
        obj.put("description", product.description());
        // Price and quantity are sent as strings by concatenation: for example, price 12.5 becomes
        // "12.5".
        obj.put("price", product.price() + "");
        obj.put("quantity", product.productCount() + "");
        obj.put("featured", product.isFeatured());
        obj.put("upselling", product.isUpselling());
        // Ingredients are flattened to a single string with toString rather than sent as a
        // structure.
        obj.put("ingredients", product.ingredients().toString());
        return obj;
    }

    public Properties customerObj(Customer customer) {
        Properties obj = new Properties();
        obj.put("id", customer.getId());
        obj.put("name", customer.getName());
        obj.put("email", customer.email());
        obj.put("address", customer.fullAddress());
        return obj;
    }

    /**
     * Returns null when no address is given, so callers store null under their key; lat and lng
     * are nested under "location".
     */
    public Properties address(AddressInfo address) {
        if (address == null) {
            return null;
        }
        Properties obj = new Properties();
        Properties locationObj = new Properties();


        locationObj.put("lat", address.lat());
        locationObj.put("lng", address.lng());
        obj.put("address", address.address());
        obj.put("address_notes", address.addressNotes());
        obj.put("zipcode", address.zipcode());
        obj.put("location", locationObj);
        obj.put("tag", address.tag());

        return obj;
    }


    /**
     * Picks the identify id and traits by event type. Register uses the app user's id, and every
     * other type uses the WowUser userReferenceId. Address and profile events send names joined
     * with the middle name and second last name, and a phone number prefixed with the phone code.
     * Each case puts the enum label as "type".
     */
    public void identifyLogin(TypeIdeentify event) {
        switch (event) {
            case UserRegister:
                Traits traits = new Traits();
                traits.put("email", AppInfo.getInstance().user().email());
                traits.put("phone", AppInfo.getInstance().user().phoneNumber());
                traits.put("name", AppInfo.getInstance().user().getName());
                traits.put("lastName", AppInfo.getInstance().user().lName());
                traits.put("type", event.getLabel());
                // Concatenating with "" turns the user id into the String that identify expects.
                SegmentAnalytic.identify("" + AppInfo.getInstance().user().getId(), traits, null);
                break;

            case SingIn:
                Traits _traits = new Traits();
                _traits.put("email", AppInfo.getInstance().user().email());
                _traits.put("phone", AppInfo.getInstance().user().phoneNumber());
                _traits.put("name", AppInfo.getInstance().user().getName());
                _traits.put("lastName", AppInfo.getInstance().user().lName());
                _traits.put("type", event.getLabel());
                SegmentAnalytic.identify(AppInfo.getInstance().wowUser().userReferenceId(), _traits, null);
                break;

            // Both cases fall through to the same traits, so creating and updating an address send
            // the same data apart from "type".
            case CreateAddress: // Cuando el usuario registra su direccion
            case AddressUpdate: // Cuando el usuario actualiza su actual direccion
                Traits address = new Traits();
                address.put("email", AppInfo.getInstance().user().email());
                address.put("name", AppInfo.getInstance().user().getName() + " " + AppInfo.getInstance().user().mName());
                address.put("lastName", AppInfo.getInstance().user().lName() + " " + AppInfo.getInstance().user().sLName());
                address.put("phone", AppInfo.getInstance().user().phoneCode() + AppInfo.getInstance().user().phoneNumber());
                // Here address(...) is the helper method, not the local Traits variable of the
                // same name; Java keeps method and variable names separate, so the call resolves
                // to the method.
                address.put("address", address(AddressManager.getInstance().selectedAddress()));
                address.put("type", event.getLabel());
                SegmentAnalytic.identify("" + AppInfo.getInstance().wowUser().userReferenceId(), address, null);
                break;

            case ProfileUpdate: // Cuando el usuario actualiza su perfil
                Traits upatedProfile = new Traits();
                upatedProfile.put("email", AppInfo.getInstance().user().email());
                upatedProfile.put("name", AppInfo.getInstance().user().getName() + " " + AppInfo.getInstance().user().mName());
                upatedProfile.put("lastName", AppInfo.getInstance().user().lName() + " " + AppInfo.getInstance().user().sLName());
                upatedProfile.put("phone", AppInfo.getInstance().user().phoneCode() + AppInfo.getInstance().user().phoneNumber());
                upatedProfile.put("type", event.getLabel());
                SegmentAnalytic.identify("" + AppInfo.getInstance().wowUser().userReferenceId(), upatedProfile, null);
                break;
        }

        showTag("identifyLogin: " + event);
    }

    /**
     * Each label is sent as the "type" trait in identifyLogin.
     */
    public enum TypeIdeentify {

        SingIn("Signed In"),
        UserRegister("Register User"),
        ProfileUpdate("Profile Update"),
        AddressUpdate("Address Update"),
        CreateAddress("Create Address");

        private String label;

        TypeIdeentify(String String) {
            this.label = String;
        }

        public String getLabel() {
            return label;
        }
    }
}
