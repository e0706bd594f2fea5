// Stand-in backend, carts: one open cart per user and business,
// whose lines are checked and priced from the business's menu in the seed (product price, the
// chosen sub-options at their whole or half price times their quantity, times the line quantity);
// the client's own prices are not trusted.
//
// Stored form, store().list("carts") (read and extended by the checkout and orders areas):
//   cart = {uuid, user_id, business_id, status (0 open, 1 placed), created_at, products: [line],
//           and what the checkout sets: coupon, offers[], discount (amount off the products),
//           discount_type, discount_rate, driver_tip (amount) or driver_tip_rate (percent of the
//           products), paymethod_id, paymethod_data, extra_value_va_por_mi_cuenta, order{uuid}, …}
//   line = {code, id (menu product id), name, description, images, price (menu unit price),
//           category_id, business_id, integration_id, in_offer, offer_rate, offer_rate_type,
//           badges, quantity, comment,
//           ingredients {"id:<id>": {id, name, selected}},
//           options {"id:<option id>": {id, name, min, max, balance, allow_suboption_quantity,
//                    with_half_option, suboptions {"id:<sub id>": {id, name, price, half_price,
//                    selected, quantity, position ("center" | "left" | "right"), total}}}},
//           unitTotal (one unit with its options), total (unitTotal × quantity)}
// Every answer goes through CartApi.json(store, cart): the stored fields plus business{…} (as
// HomeApi answers it for the user's order type and address), quantity, the validity flags and the
// totals (see totals()). Other areas: CartApi.find(store, user, uuid), openCarts(store, userId),
// json(store, cart). Placing a cart sets status 1 (and order), after which it is no longer listed.
package standin.backend;

import standin.backend.Backend.HttpError;
import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;
import static standin.backend.Backend.text;

public class CartApi implements Backend.Area {

    /** The prefix the app looks for (CartsManager.ERROR_ADD_PRODUCT_VERY_FAR) to send the user back to the start. */
    static final String VERY_FAR = "ERROR_ADD_PRODUCT_VERY_FAR:";

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // carts: the user's open carts that hold products.
        b.route("GET", ord("carts"), r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : openCarts(st, Store.id(r.user()))) out.add(json(st, c));
            return Resp.ok(out);
        });

        // carts/add_product {business_id, user_id, product:"<JSON>"}: a new line in the user's
        // open cart for the business (the cart is created on the first line).
        b.route("POST", ord("carts/add_product"), r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> biz = business(st, r.str("business_id"));
            Map<String, Object> line = line(st, u, biz, product(r));
            Map<String, Object> cart = openCart(st, Store.id(u), Store.id(biz));
            if (cart == null) {
                cart = map("uuid", UUID.randomUUID().toString(), "user_id", Store.id(u), "business_id", Store.id(biz),
                        "status", 0L, "created_at", System.currentTimeMillis(), "products", new ArrayList<>());
                st.list("carts").add(cart);
            }
            checkStock(st, biz, cart, line, null);
            line.put("code", Store.randomToken(4));
            lines(cart).add(line);
            return Resp.ok(json(st, cart));
        });

        // carts/update_product: the same with the product's "code", which names the line to replace.
        b.route("POST", ord("carts/update_product"), r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> biz = business(st, r.str("business_id"));
            Map<String, Object> p = product(r);
            Map<String, Object> cart = openCart(st, Store.id(u), Store.id(biz));
            Map<String, Object> old = cart == null ? null : lineByCode(cart, text(p.get("code")));
            if (old == null) throw new HttpError(404, "Ese producto ya no está en tu carrito.");
            Map<String, Object> line = line(st, u, biz, p);
            checkStock(st, biz, cart, line, old);
            line.put("code", old.get("code"));
            lines(cart).set(lines(cart).indexOf(old), line);
            return Resp.ok(json(st, cart));
        });

        // carts/remove_product {product:"{id, code, business_id}"}: drops that line.
        b.route("POST", ord("carts/remove_product"), r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> p = product(r);
            Map<String, Object> cart = openCart(st, Store.id(u), Long.parseLong(num(p.get("business_id"), "business_id")));
            Map<String, Object> line = cart == null ? null : lineByCode(cart, text(p.get("code")));
            if (line == null || !text(line.get("id")).equals(text(p.get("id")))) {
                throw new HttpError(404, "Ese producto ya no está en tu carrito.");
            }
            lines(cart).remove(line);
            return Resp.ok(json(st, cart));
        });

        // carts/clear {uuid}: empties the cart and closes it; the answer is the emptied cart.
        b.route("POST", ord("carts/clear"), r -> {
            Map<String, Object> cart = find(st, r.user(), r.str("uuid"));
            lines(cart).clear();
            st.list("carts").remove(cart);
            return Resp.ok(json(st, cart));
        });
    }

    // ---- for other areas -----------------------------------------------------------------

    /** The user's open carts that hold products, oldest first. */
    public static List<Map<String, Object>> openCarts(Store st, long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.list("carts")) {
            if (userOf(c) == userId && isOpen(c) && !lines(c).isEmpty()) out.add(c);
        }
        return out;
    }

    /** The user's open cart with this uuid; 404 otherwise. */
    public static Map<String, Object> find(Store st, Map<String, Object> user, String uuid) {
        for (Map<String, Object> c : st.list("carts")) {
            if (text(c.get("uuid")).equals(uuid) && userOf(c) == Store.id(user) && isOpen(c)) return c;
        }
        throw new HttpError(404, "El carrito no existe.");
    }

    /** The cart as the app reads it (models/CartActive): the stored fields, business, quantity, validity and totals. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> json(Store st, Map<String, Object> cart) {
        // a changed cart gets its coupon's discount worked out again
        CheckoutApi.rediscount(st, cart);
        Map<String, Object> o = (Map<String, Object>) Json.copy(cart);
        Map<String, Object> biz = HomeApi.find(st, text(cart.get("business_id")));
        Map<String, Object> oo = st.orderOptionsOf(userOf(cart));
        long type = ((Number) oo.get("type")).longValue();
        Map<String, Object> address = address(st, userOf(cart), oo.get("address_id"));
        long moment = oo.get("moment") instanceof Number && ((Number) oo.get("moment")).longValue() > 0
                ? ((Number) oo.get("moment")).longValue() * 1000 : System.currentTimeMillis();
        Map<String, Object> b = HomeApi.business(st, biz, location(address), type, moment, false);
        o.put("business", b);

        long quantity = 0;
        boolean products = true;
        for (Map<String, Object> l : lines(cart)) {
            quantity += ((Number) l.get("quantity")).longValue();
            Map<String, Object> p = HomeApi.product(st, biz, text(l.get("id")));
            if (p == null || Boolean.FALSE.equals(p.get("enabled"))) products = false;
        }
        o.put("quantity", quantity);
        o.put("valid", isOpen(cart));
        o.put("valid_address", Boolean.TRUE.equals(b.get("valid_service")) && (type != 1 || address != null));
        o.put("valid_schedule", Boolean.TRUE.equals(b.get("open")));
        o.put("valid_products", products);
        o.put("delivery_zone_id", type == 1 ? ((Map<?, ?>) b.get("delivery_zone")).get("id") : 0L);
        o.putAll(totals(biz, cart, type));
        return o;
    }

    /**
     * The money of a cart. The products' sum ("gross", menu prices with their options) less the
     * stored discount; with tax_type 1 (tax included) subtotal is that sum without its tax and tax
     * the difference, with tax_type 2 the tax is added on top. service_fee is the business's rate
     * (percent) of the subtotal, delivery_price the business's price for delivery (0 otherwise),
     * driver_tip the stored amount or the stored rate (percent) of the products, and total adds
     * them up with the donation (extra_value_va_por_mi_cuenta).
     */
    public static Map<String, Object> totals(Map<String, Object> biz, Map<String, Object> cart, long type) {
        double gross = 0;
        for (Map<String, Object> l : lines(cart)) gross += dbl(l.get("total"));
        double discount = Math.min(dbl(cart.get("discount")), gross);
        double rate = dbl(biz.get("tax")) / 100.0;
        boolean included = !"2".equals(text(biz.get("tax_type")));
        double subtotal = included ? r2(gross / (1 + rate)) : r2(gross);
        double tax = included ? r2(gross - subtotal) : r2(gross * rate);
        double subtotalD = included ? r2((gross - discount) / (1 + rate)) : r2(gross - discount);
        double taxD = included ? r2(gross - discount - subtotalD) : r2((gross - discount) * rate);
        double feeRate = dbl(biz.get("service_fee"));
        double fee = r2(subtotal * feeRate / 100), feeD = r2(subtotalD * feeRate / 100);
        double delivery = type == 1 ? dbl(biz.get("delivery_price")) : 0;
        double tipRate = dbl(cart.get("driver_tip_rate"));
        double tip = tipRate > 0 ? r2(gross * tipRate / 100) : dbl(cart.get("driver_tip"));
        double extra = dbl(cart.get("extra_value_va_por_mi_cuenta"));
        double minimum = type == 1 ? dbl(biz.get("minimum")) : 0;
        return map("subtotal", subtotal, "tax", tax, "tax_rate", (long) dbl(biz.get("tax")),
                "subtotal_with_discount", subtotalD, "tax_with_discount", taxD, "discount", r2(discount),
                "service_fee", fee, "service_fee_rate", feeRate, "service_fee_with_discount", feeD,
                "delivery_price", delivery, "delivery_price_with_discount", delivery,
                "driver_tip", tip, "driver_tip_rate", tipRate,
                "minimum", minimum, "maximum", 0L, "valid_minimum", gross >= minimum, "valid_maximum", true,
                "total", r2(subtotalD + taxD + feeD + delivery + tip + extra));
    }

    // ---- lines ---------------------------------------------------------------------------

    /**
     * A cart line for the product JSON the app sends, checked against the menu: the product must
     * be on it and enabled; each option's choices must be its own sub-options, at least its min and
     * at most its max (counting quantities when limit_suboptions_by_max), a conditioned option only
     * when the sub-option it depends on is chosen, quantities above 1 only with
     * allow_suboption_quantity and up to the sub-option's max, halves only with with_half_option.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> line(Store st, Map<String, Object> user, Map<String, Object> biz, Map<String, Object> req) {
        Map<String, Object> menu = HomeApi.product(st, biz, num(req.get("id"), "id"));
        if (menu == null || Boolean.FALSE.equals(menu.get("enabled"))) {
            throw new HttpError(400, "Este producto ya no está disponible en " + biz.get("name") + ".");
        }
        farCheck(st, user, biz);
        long quantity = Long.parseLong(num(req.getOrDefault("quantity", 1L), "quantity"));
        if (quantity < 1) throw new HttpError(400, "La cantidad debe ser al menos 1.");

        Map<String, Object> line = map("id", menu.get("id"));
        for (String k : new String[]{"name", "description", "images", "price", "category_id", "business_id",
                "integration_id", "in_offer", "offer_rate", "offer_rate_type", "badges"}) {
            if (menu.containsKey(k)) line.put(k, menu.get(k));
        }
        line.put("quantity", quantity);
        line.put("comment", req.get("comment") == null ? "" : text(req.get("comment")));

        // ingredients: every ingredient of the menu, selected unless the request leaves it out.
        Map<String, Object> askedIngr = req.get("ingredients") instanceof Map ? (Map<String, Object>) req.get("ingredients") : map();
        Map<String, Object> ingredients = map();
        for (Object i : (List<Object>) menu.getOrDefault("ingredients", List.of())) {
            Map<String, Object> ing = (Map<String, Object>) i;
            Object asked = askedIngr.get("id:" + text(ing.get("id")));
            boolean selected = !(asked instanceof Map) || !Boolean.FALSE.equals(((Map<String, Object>) asked).get("selected"));
            ingredients.put("id:" + text(ing.get("id")), map("id", ing.get("id"), "name", ing.get("name"), "selected", selected));
        }
        for (String k : askedIngr.keySet()) {
            if (!ingredients.containsKey(k)) throw new HttpError(400, "Un ingrediente elegido no es de este producto.");
        }
        line.put("ingredients", ingredients);

        // options: the request's choices, keyed by option and sub-option id.
        Map<String, Map<String, Object>> chosen = chosen(req.get("options"));
        Map<String, Object> options = map();
        double unit = dbl(menu.get("price"));
        for (Object e : (List<Object>) menu.getOrDefault("extras", List.of())) {
            List<Object> extraOptions = (List<Object>) ((Map<String, Object>) e).get("options");
            for (Object op : extraOptions) {
                Map<String, Object> option = (Map<String, Object>) op;
                String oid = text(option.get("id"));
                Map<String, Object> picks = chosen.remove(oid);
                if (picks == null) picks = map();
                boolean active = !Boolean.TRUE.equals(option.get("conditioned"))
                        || (!text(option.get("respect_to")).isBlank() && picked(chosen, options, extraOptions, text(option.get("respect_to"))));
                if (!active) {
                    if (!picks.isEmpty()) throw new HttpError(400, "La opción " + option.get("name") + " no aplica a lo que elegiste.");
                    continue;
                }
                Map<String, Object> subs = map();
                long count = 0;
                for (Object so : (List<Object>) option.get("suboptions")) {
                    Map<String, Object> sub = (Map<String, Object>) so;
                    Map<String, Object> pick = (Map<String, Object>) picks.remove(text(sub.get("id")));
                    if (pick == null) continue;
                    long q = Long.parseLong(num(pick.getOrDefault("quantity", 1L), "quantity"));
                    String position = text(pick.getOrDefault("position", "center"));
                    if (q < 1 || (q > 1 && !Boolean.TRUE.equals(option.get("allow_suboption_quantity")))
                            || (dbl(sub.get("max")) > 0 && q > dbl(sub.get("max")))) {
                        throw new HttpError(400, "No puedes pedir " + q + " de " + sub.get("name") + ".");
                    }
                    if (!position.equals("center") && !(Boolean.TRUE.equals(option.get("with_half_option"))
                            && (position.equals("left") || position.equals("right")))) {
                        throw new HttpError(400, sub.get("name") + " no se puede pedir en mitad.");
                    }
                    double price = dbl(position.equals("center") ? sub.get("price") : sub.get("half_price"));
                    count += Boolean.TRUE.equals(option.get("limit_suboptions_by_max")) ? q : 1;
                    unit += price * q;
                    subs.put("id:" + text(sub.get("id")), map("id", sub.get("id"), "name", sub.get("name"),
                            "price", sub.get("price"), "half_price", sub.get("half_price"), "selected", true,
                            "quantity", q, "position", position, "total", r2(price * q)));
                }
                if (!picks.isEmpty()) throw new HttpError(400, "Una opción elegida no es de " + option.get("name") + ".");
                long min = (long) dbl(option.get("min")), max = (long) dbl(option.get("max"));
                if (count < min) throw new HttpError(400, "Elige al menos " + min + " en " + option.get("name") + ".");
                if (max > 0 && count > max) throw new HttpError(400, "Solo puedes elegir " + max + " en " + option.get("name") + ".");
                options.put("id:" + oid, map("id", option.get("id"), "name", option.get("name"), "min", option.get("min"),
                        "max", option.get("max"), "balance", option.get("min"),
                        "allow_suboption_quantity", option.get("allow_suboption_quantity"),
                        "with_half_option", option.get("with_half_option"), "suboptions", subs));
            }
        }
        for (Map<String, Object> left : chosen.values()) {
            if (!left.isEmpty()) throw new HttpError(400, "Una opción elegida no es de este producto.");
        }
        line.put("options", options);
        line.put("unitTotal", r2(unit));
        line.put("total", r2(unit * quantity));
        return line;
    }

    /** The request's options as option id -> (sub-option id -> {quantity, position}), chosen ones only. */
    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> chosen(Object options) {
        Map<String, Map<String, Object>> out = new java.util.LinkedHashMap<>();
        if (!(options instanceof Map)) return out;
        for (Object o : ((Map<String, Object>) options).values()) {
            if (!(o instanceof Map)) continue;
            Map<String, Object> option = (Map<String, Object>) o;
            Map<String, Object> picks = map();
            Object subs = option.get("suboptions");
            if (subs instanceof String && ((String) subs).trim().startsWith("{")) subs = Json.parse((String) subs);
            if (subs instanceof Map) {
                for (Object s : ((Map<String, Object>) subs).values()) {
                    Map<String, Object> sub = (Map<String, Object>) s;
                    if (!Boolean.FALSE.equals(sub.get("selected"))) picks.put(num(sub.get("id"), "id"), sub);
                }
            }
            out.put(num(option.get("id"), "id"), picks);
        }
        return out;
    }

    /** Whether the sub-option with this id is chosen in an option of the same extra. */
    @SuppressWarnings("unchecked")
    private static boolean picked(Map<String, Map<String, Object>> chosen, Map<String, Object> done,
                                  List<Object> extraOptions, String subId) {
        for (Object op : extraOptions) {
            String oid = text(((Map<String, Object>) op).get("id"));
            Map<String, Object> picks = chosen.get(oid);
            if (picks != null && picks.containsKey(subId)) return true;
            Object d = done.get("id:" + oid);
            if (d instanceof Map && ((Map<String, Object>) ((Map<String, Object>) d).get("suboptions")).containsKey("id:" + subId)) return true;
        }
        return false;
    }

    /** An inventoried product can't go past its stock (the menu's quantity) across the cart's lines. */
    private static void checkStock(Store st, Map<String, Object> biz, Map<String, Object> cart,
                                   Map<String, Object> line, Map<String, Object> replaced) {
        Map<String, Object> menu = HomeApi.product(st, biz, text(line.get("id")));
        if (!Boolean.TRUE.equals(menu.get("inventoried"))) return;
        long inCart = ((Number) line.get("quantity")).longValue();
        for (Map<String, Object> l : lines(cart)) {
            if (l != replaced && text(l.get("id")).equals(text(line.get("id")))) inCart += ((Number) l.get("quantity")).longValue();
        }
        long stock = (long) dbl(menu.get("quantity"));
        if (inCart > stock) throw new HttpError(400, "Solo quedan " + stock + " de " + menu.get("name") + ".");
    }

    /** With delivery, an address outside the business's delivery zone can't order from it. */
    private static void farCheck(Store st, Map<String, Object> user, Map<String, Object> biz) {
        Map<String, Object> oo = st.orderOptionsOf(Store.id(user));
        if (((Number) oo.get("type")).longValue() != 1) return;
        Map<String, Object> address = address(st, Store.id(user), oo.get("address_id"));
        double[] at = location(address);
        Map<String, Object> loc = StartApi.castMap(biz.get("location"));
        double radius = dbl(biz.getOrDefault("delivery_radius_km", 5L));
        if (at == null || HomeApi.km(at[0], at[1], dbl(loc.get("lat")), dbl(loc.get("lng"))) > radius) {
            throw new HttpError(400, VERY_FAR + " Tu dirección de entrega está fuera de la zona de " + biz.get("name")
                    + ". Elige otra dirección o recoge en tienda.");
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    private static Map<String, Object> user(Req r) {
        Map<String, Object> u = r.user();
        if (r.has("user_id") && r.lng("user_id", -1) != Store.id(u)) throw new HttpError(403, "No puedes cambiar el carrito de otra cuenta.");
        return u;
    }

    private static Map<String, Object> business(Store st, String id) {
        Map<String, Object> biz = HomeApi.find(st, id);
        if (biz == null) throw new HttpError(404, "El restaurante no existe.");
        return biz;
    }

    private static Map<String, Object> product(Req r) {
        Map<String, Object> p = r.obj("product");
        if (p == null) throw new HttpError(400, "Falta el producto.");
        return p;
    }

    private static Map<String, Object> openCart(Store st, long userId, long businessId) {
        for (Map<String, Object> c : st.list("carts")) {
            if (userOf(c) == userId && isOpen(c) && ((Number) c.get("business_id")).longValue() == businessId) return c;
        }
        return null;
    }

    private static Map<String, Object> lineByCode(Map<String, Object> cart, String code) {
        for (Map<String, Object> l : lines(cart)) if (text(l.get("code")).equals(code)) return l;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> lines(Map<String, Object> cart) {
        return (List<Map<String, Object>>) cart.get("products");
    }

    private static boolean isOpen(Map<String, Object> cart) {
        return !(cart.get("status") instanceof Number) || ((Number) cart.get("status")).longValue() == 0;
    }

    private static long userOf(Map<String, Object> cart) {
        return ((Number) cart.get("user_id")).longValue();
    }

    private static Map<String, Object> address(Store st, long userId, Object addressId) {
        for (Map<String, Object> a : st.addressesOf(userId)) if (addressId != null && text(a.get("id")).equals(text(addressId))) return a;
        return null;
    }

    private static double[] location(Map<String, Object> address) {
        if (address == null || !(address.get("location") instanceof Map)) return null;
        Map<String, Object> loc = StartApi.castMap(address.get("location"));
        return new double[]{dbl(loc.get("lat")), dbl(loc.get("lng"))};
    }

    /** A whole number given as a number or text, as text; 400 otherwise. */
    private static String num(Object v, String what) {
        try {
            return String.valueOf((long) Double.parseDouble(text(v)));
        } catch (RuntimeException e) {
            throw new HttpError(400, "Dato no válido: " + what + ".");
        }
    }

    static double dbl(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null || text(v).isEmpty() ? 0 : Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
