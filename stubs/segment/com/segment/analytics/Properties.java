// Stand-in for Segment's Properties (com.segment.analytics): an event's properties as a map, with
// the typed setters the app calls.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {

    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }

    public Properties putRevenue(double revenue) {
        return putValue("revenue", revenue);
    }

    public Properties putTotal(double total) {
        return putValue("total", total);
    }

    public Properties putSubtotal(double subtotal) {
        return putValue("subtotal", subtotal);
    }

    public Properties putTax(double tax) {
        return putValue("tax", tax);
    }

    public Properties putDiscount(double discount) {
        return putValue("discount", discount);
    }

    public Properties putCurrency(String currency) {
        return putValue("currency", currency);
    }

    public Properties putOrderId(String id) {
        return putValue("order_id", id);
    }

    public Properties putProductId(String id) {
        return putValue("product_id", id);
    }
}
