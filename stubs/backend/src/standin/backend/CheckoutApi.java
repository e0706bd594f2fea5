// Stand-in backend, checkout and payment: coupons, offers and the discounts
// offered at checkout, the driver tip, the donation, the pay method, the points an amount earns,
// the cash limits, who receives the order, and placing it. Cards and their tokens are in OpenpayApi.
//
// Carts are CartApi's (store().list("carts"), answered through CartApi.json, which adds the
// totals). This area keeps on a stored cart:
//   coupon, front_code (the code as typed; "" for an offer), discount_type, discount_rate,
//   offers [{id, name, label, type, rate, rate_type, target, condition_type, summary{discount}}],
//   discount (the amount off, worked out from the coupon by rediscount(st, cart));
//   driver_tip_rate (percent of the products) or driver_tip (amount);
//   paymethod_id, paymethod_data {data:{card_id, device_session_id, …}}, card_id;
//   va_por_mi_cuenta ("{\"option\":i,\"amount\":n}"), extra_value_va_por_mi_cuenta;
//   and, once placed, status 1 and order {id, uuid}.
// A coupon holds while its dates, brand, order type (free delivery only for delivery), minimum and
// per-user limit hold; rediscount drops it otherwise. CartApi.json calls rediscount first, so a
// changed cart gets its discount worked out again.
//
// Orders (store().list("orders")), made here on carts/{uuid}/place and then listed and moved by
// OrdersApi:
//   id (long), uuid, user_id, cart_uuid, status (0 pending, 13 pre-order), delivery_type
//   (1 delivery, 2 pickup, 3 restaurant), moment (epoch s, 0 = as soon as possible),
//   delivery_datetime and created_at ("yyyy-MM-dd HH:mm:ss", the seed's time zone), business_id,
//   brand_id, integration_id, phone (the business's), customer {id, name, lastname, email,
//   cellphone, country_phone_code, address, address_notes, location{lat,lng}, zipcode} (from
//   users/{id}), products [the cart lines], summary {subtotal, discount, tax, tax_rate,
//   delivery_price, service_fee, service_fee_rate, driver_tip, driver_tip_rate, total,
//   extra_value_va_por_mi_cuenta}, and at top level discount, tax, tax_type, service_fee,
//   delivery_zone_price, driver_tip; paymethod {id, name, gateway}, paymethod_id, gateway,
//   card_id (Openpay), coupon, couponCode, offers[], offer_type, offer_rate, history [],
//   debug_ticket_data {branchId}, comment. Each product line also has product_id (its menu id).
// Paying with wow_rewards takes the total off the user's loyalty points (Store.loyalty) on
// placing; an Openpay card is only checked (the sandbox never charges anything real).
package standin.backend;

import standin.backend.Backend.HttpError;
import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;
import static standin.backend.Backend.text;

public class CheckoutApi implements Backend.Area {

    static final long DELIVERY = 1;
    /** Coupon rate_type: a percentage, or a fixed amount in pesos (as Offer.PERCENT / PRICE). */
    static final long PERCENT = 1, PRICE = 2;
    /** Offer ids of the seed coupons are OFFER_BASE + their position (1-based). */
    static final long OFFER_BASE = 1000;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // carts/apply_coupon, carts/add_offer {business_id, user_id, coupon | offer_id, force?}.
        // A null coupon takes the discount off. Replacing another discount asks first ({type:"question"}).
        for (String path : new String[]{"carts/apply_coupon", "carts/add_offer"}) {
            b.route("POST", ord(path), r -> {
                Map<String, Object> cart = cartOfBusiness(st, r);
                Map<String, Object> coupon;
                if (r.has("offer_id")) {
                    coupon = couponByOffer(st, r.lng("offer_id", -1));
                    if (coupon == null) return Resp.fail(404, "La promoción ya no existe.");
                } else if (r.has("coupon")) {
                    coupon = couponByCode(st, r.str("coupon"));
                    if (coupon == null) return Resp.fail(404, "El cupón " + r.str("coupon").trim().toUpperCase() + " no existe.");
                } else {
                    clearDiscount(cart);
                    return Resp.ok(CartApi.json(st, cart));
                }
                String refusal = refusal(st, cart, coupon);
                if (refusal != null) return Resp.fail(400, refusal);
                String current = text(cart.get("coupon"));
                if (!current.isEmpty() && !current.equalsIgnoreCase(text(coupon.get("code"))) && !r.bool("force")) {
                    return Resp.json(409, map("error", true, "type", "question",
                            "result", List.of("Ya tienes el descuento " + current + ". ¿Quieres cambiarlo por " + coupon.get("code") + "?")));
                }
                applyDiscount(st, cart, coupon, !r.has("offer_id"));
                return Resp.ok(CartApi.json(st, cart));
            });
        }

        // carts/remove_offer {offer_id, business_id, user_id}.
        b.route("POST", ord("carts/remove_offer"), r -> {
            Map<String, Object> cart = cartOfBusiness(st, r);
            boolean found = false;
            for (Object o : list(cart.get("offers"))) found |= text(cast(o).get("id")).equals(r.str("offer_id"));
            if (!found) return Resp.fail(404, "La promoción no está aplicada a tu carrito.");
            clearDiscount(cart);
            return Resp.ok(CartApi.json(st, cart));
        });

        // carts/change_driver_tip {business_id, driver_tip_rate | driver_tip}.
        b.route("POST", ord("carts/change_driver_tip"), r -> {
            Map<String, Object> cart = rediscount(st, cartOfBusiness(st, r));
            boolean byRate = r.has("driver_tip_rate");
            double value = num(byRate ? r.str("driver_tip_rate") : r.str("driver_tip"));
            if (value < 0 || (byRate && value > 100)) return Resp.fail(400, "La propina no es válida.");
            if (value > 0 && orderType(st, cart) != DELIVERY) {
                return Resp.fail(400, "La propina para el repartidor solo aplica a pedidos a domicilio.");
            }
            cart.put("driver_tip_rate", byRate ? value : 0.0);
            cart.put("driver_tip", byRate ? 0.0 : round2(value));
            return Resp.ok(CartApi.json(st, cart));
        });

        // carts/change_paymethod {business_id, paymethod_id, paymethod_data: "<JSON text>"}.
        b.route("POST", ord("carts/change_paymethod"), r -> {
            Map<String, Object> cart = rediscount(st, cartOfBusiness(st, r));
            Map<String, Object> pm = paymethodOf(st, business(st, cart), r.lng("paymethod_id", -1));
            if (pm == null) return Resp.fail(400, "Este restaurante no acepta esa forma de pago.");
            Map<String, Object> data = r.obj("paymethod_data");
            if (data == null) data = map();
            Map<String, Object> inner = data.get("data") instanceof Map ? cast(data.get("data")) : map();
            String cardId = text(inner.get("card_id"));
            if (isOpenpay(pm) && !cardId.isEmpty() && OpenpayApi.card(st, Store.id(r.user()), cardId) == null) {
                return Resp.fail(400, "La tarjeta no está registrada en tu cuenta.");
            }
            cart.put("paymethod_id", Store.id(pm));
            cart.put("paymethod_data", data);
            cart.put("card_id", cardId);
            return Resp.ok(CartApi.json(st, cart));
        });

        // va_por_mi_cuenta_metafield.php {uuid, option}: the brand's donation value number option.
        b.route("POST", "/wow/va_por_mi_cuenta_metafield.php", r -> {
            Map<String, Object> cart = rediscount(st, CartApi.find(st, r.user(), r.str("uuid")));
            int option = (int) r.lng("option", -1);
            List<Double> values = donationValues(st, longOf(business(st, cart).get("brand_id")));
            if (values.isEmpty()) return Resp.fail(400, "Esta marca no recibe donativos.");
            if (option < 0 || option >= values.size()) return Resp.fail(400, "Opción de donativo no válida.");
            double amount = values.get(option);
            cart.put("va_por_mi_cuenta", Json.write(map("option", (long) option, "amount", amount)));
            cart.put("extra_value_va_por_mi_cuenta", (long) amount);
            return Resp.ok(map("uuid", cart.get("uuid"), "option", (long) option, "amount", amount));
        });

        // discount_list.php {uuid, employe?, wow_rewards_user_id, mixed_rewards} -> {discount:[…]}:
        // the seed discounts whose coupon this cart's brand takes and whose dates hold today, and the
        // employee discount of the code the user associated when employe names it.
        b.route("POST", "/wow/discount_list.php", r -> {
            Map<String, Object> cart = CartApi.find(st, r.user(), r.str("uuid"));
            long brand = longOf(business(st, cart).get("brand_id"));
            String today = LocalDateTime.now(HomeApi.zone(st)).toLocalDate().toString();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : st.seedList("discounts")) {
                Map<String, Object> coupon = couponByCode(st, text(d.get("core_code")));
                if (coupon == null || !list(coupon.get("brand_ids")).contains(brand)) continue;
                if (today.compareTo(text(d.get("fecha_inicio"))) < 0 || today.compareTo(text(d.get("fecha_fin"))) > 0) continue;
                Map<String, Object> copy = map();
                copy.putAll(d);
                copy.put("code", coupon.get("code"));
                copy.put("offer_id", offerId(st, coupon));
                out.add(copy);
            }
            Map<String, Object> employee = RewardsApi.employeeCodeOf(st, Store.id(r.user()));
            if (employee != null && text(employee.get("code")).equals(r.str("employe"))) {
                out.add(map("name", employee.get("name"), "text", employee.get("discount") + "% en tus pedidos", "code", employee.get("code"),
                        "discount", employee.get("discount"), "discount_type", "percentage", "automatic", false, "enabled", true,
                        "card_type", List.of("all"), "payment_type", List.of(), "order_type", List.of(1L, 2L, 3L)));
            }
            return Resp.json(map("discount", out));
        });

        // points_convert.php {amount, type:3} -> {puntos, pesos}: the points an amount earns and
        // their value in pesos (as OrdersApi credits them).
        b.route("POST", "/wow/points_convert.php", r -> {
            r.user();
            double amount = r.has("amount") ? num(r.str("amount")) : -1;
            if (amount < 0) return Resp.fail(400, "Monto no válido.");
            double points = Math.floor(amount * OrdersApi.pointsPerPeso(st));
            return Resp.json(map("puntos", points, "pesos", round2(points * OrdersApi.pesoPerPoint(st))));
        });

        // is_cash_external_driver_group.php {uuid} -> true when cash needs no limit check: the
        // order is not a delivery, or the business delivers with its own drivers.
        b.route("POST", "/wow/is_cash_external_driver_group.php", r -> {
            Map<String, Object> cart = CartApi.find(st, r.user(), r.str("uuid"));
            boolean external = Boolean.TRUE.equals(business(st, cart).get("external_drivers"));
            return Resp.text(200, String.valueOf(orderType(st, cart) != DELIVERY || !external));
        });

        // max_cash_delivery.php {uuid} -> the most cash a driver takes for this business.
        b.route("POST", "/wow/max_cash_delivery.php", r -> {
            Map<String, Object> cart = CartApi.find(st, r.user(), r.str("uuid"));
            Object max = business(st, cart).get("max_cash_delivery");
            return Resp.text(200, text(max instanceof Number ? max : 1000L));
        });

        // users/{id} (form) {address, address_notes, name, lastname, email, country_phone_code,
        // cellphone, location, zipcode}: who receives the next order and where.
        b.route("POST", ord("users/{id}"), r -> {
            Map<String, Object> u = r.user(Long.parseLong(r.var("id")));
            if (!r.has("cellphone")) return Resp.fail(400, "Falta el teléfono de contacto.");
            Map<String, Object> c = map("id", Store.id(u));
            for (String k : new String[]{"name", "lastname", "email", "cellphone", "country_phone_code", "address", "address_notes", "zipcode"}) {
                c.put(k, r.str(k));
            }
            Map<String, Object> loc = r.obj("location");
            c.put("location", loc == null ? map("lat", 0.0, "lng", 0.0) : map("lat", num(loc.get("lat")), "lng", num(loc.get("lng"))));
            st.map("order_customers").put(String.valueOf(Store.id(u)), c);
            return Resp.ok(c);
        });

        // carts/{uuid}/place {paymethod_id, paymethod_data, amount, delivery_zone_id, user_id, data}.
        b.route("POST", ord("carts/{uuid}/place"), r -> place(st, r));
    }

    // ---- placing -------------------------------------------------------------------------

    private static Resp place(Store st, Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> cart = rediscount(st, CartApi.find(st, u, r.var("uuid")));
        Map<String, Object> view = CartApi.json(st, cart);
        Map<String, Object> biz = business(st, cart);
        if (list(cart.get("products")).isEmpty()) return Resp.fail(400, "Tu carrito está vacío.");
        if (!Boolean.TRUE.equals(view.get("valid_schedule"))) return Resp.fail(400, "El restaurante está cerrado en este momento.");
        if (!Boolean.TRUE.equals(view.get("valid_address"))) return Resp.fail(400, "Tu dirección está fuera de la zona de entrega.");
        if (!Boolean.TRUE.equals(view.get("valid_products"))) return Resp.fail(400, "Un producto de tu carrito ya no está disponible.");
        if (!Boolean.TRUE.equals(view.get("valid_minimum"))) return Resp.fail(400, "El pedido mínimo es de $" + text(view.get("minimum")) + ".");
        Map<String, Object> pm = paymethodOf(st, biz, r.lng("paymethod_id", -1));
        if (pm == null || Store.id(pm) != longOf(cart.get("paymethod_id"))) return Resp.fail(400, "Elige una forma de pago.");
        double total = num(view.get("total"));
        if (Math.abs(num(r.str("amount")) - total) > 0.005) return Resp.fail(409, "El total de tu pedido cambió, revisa tu carrito.");
        Map<String, Object> data = r.obj("paymethod_data");
        Map<String, Object> inner = data != null && data.get("data") instanceof Map ? cast(data.get("data")) : map();
        if (isOpenpay(pm)) {
            if (OpenpayApi.card(st, Store.id(u), text(inner.get("card_id"))) == null) return Resp.fail(400, "Elige una tarjeta.");
            String cvv = text(inner.get("externalcardid"));
            if (!cvv.matches("\\d{3,4}")) return Resp.fail(400, "Ingresa el código de seguridad (CVV) de tu tarjeta.");
        } else if (text(pm.get("gateway")).equals("wow_rewards")) {
            Map<String, Object> loyalty = ProfileApi.loyaltyOf(st, u);
            if (num(loyalty.get("points")) < total) return Resp.fail(400, "No tienes puntos suficientes.");
            for (String k : new String[]{"points", "available_points_wow"}) loyalty.put(k, round2(num(loyalty.get(k)) - total));
        }
        Map<String, Object> order = order(st, u, cart, view, biz, pm, inner);
        st.list("orders").add(order);
        cart.put("status", 1L);
        cart.put("order", map("id", order.get("id"), "uuid", order.get("uuid")));
        Map<String, Object> placed = CartApi.json(st, cart);
        placed.put("order", cart.get("order"));
        return Resp.ok(placed);
    }

    private static Map<String, Object> order(Store st, Map<String, Object> u, Map<String, Object> cart, Map<String, Object> view,
                                             Map<String, Object> biz, Map<String, Object> pm, Map<String, Object> payData) {
        long moment = longOf(st.orderOptionsOf(Store.id(u)).get("moment"));
        LocalDateTime now = LocalDateTime.now(HomeApi.zone(st));
        LocalDateTime when = moment > 0 ? LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(moment), HomeApi.zone(st)) : now;
        Map<String, Object> customer = cast(st.map("order_customers").get(String.valueOf(Store.id(u))));
        if (customer == null) {
            customer = map("id", Store.id(u), "name", u.get("name"), "lastname", u.get("lastname"), "email", u.get("email"),
                    "cellphone", u.get("cellphone"), "country_phone_code", u.get("country_phone_code"));
        }
        Map<String, Object> summary = map();
        for (String k : new String[]{"subtotal", "discount", "tax", "tax_rate", "delivery_price", "service_fee",
                "service_fee_rate", "driver_tip", "driver_tip_rate", "total"}) {
            summary.put(k, view.get(k));
        }
        summary.put("extra_value_va_por_mi_cuenta", cart.getOrDefault("extra_value_va_por_mi_cuenta", 0L));
        long id = 1000 + st.nextId("order");
        List<Object> products = list(Json.copy(cart.get("products")));
        for (Object l : products) cast(l).put("product_id", cast(l).get("id"));
        return map("id", id, "uuid", UUID.randomUUID().toString(), "user_id", Store.id(u), "cart_uuid", cart.get("uuid"),
                "status", moment > 0 ? 13L : 0L, "delivery_type", orderType(st, cart), "moment", moment,
                "delivery_datetime", when.format(DATE_TIME), "created_at", now.format(DATE_TIME),
                "business_id", biz.get("id"), "brand_id", biz.get("brand_id"), "integration_id", biz.get("integration_id"),
                "phone", biz.get("phone"), "customer", Json.copy(customer), "products", products,
                "summary", summary, "discount", view.get("discount"), "tax", view.get("tax"), "tax_type", biz.get("tax_type"),
                "service_fee", view.get("service_fee"), "delivery_zone_price", view.get("delivery_price"), "driver_tip", view.get("driver_tip"),
                "paymethod", map("id", Store.id(pm), "name", pm.get("name"), "gateway", pm.get("gateway")),
                "paymethod_id", Store.id(pm), "gateway", pm.get("gateway"), "card_id", text(payData.get("card_id")),
                "coupon", text(cart.get("coupon")), "couponCode", text(cart.get("front_code")),
                "offers", Json.copy(cart.getOrDefault("offers", new ArrayList<>())),
                "offer_type", cart.getOrDefault("discount_type", 0L), "offer_rate", cart.getOrDefault("discount_rate", 0L),
                "history", new ArrayList<>(), "debug_ticket_data", map("branchId", biz.get("integration_id")),
                "comment", text(cart.get("comment")));
    }

    // ---- coupons and offers --------------------------------------------------------------

    /**
     * Works out again the stored discount of a cart from its coupon, its lines and the user's order
     * type; a coupon that no longer holds is taken off. Returns the cart.
     */
    public static Map<String, Object> rediscount(Store st, Map<String, Object> cart) {
        Map<String, Object> coupon = couponByCode(st, text(cart.get("coupon")));
        if (coupon == null || refusal(st, cart, coupon) != null) {
            clearDiscount(cart);
            return cart;
        }
        double gross = gross(cart);
        double rate = num(coupon.get("rate"));
        boolean onDelivery = "delivery_price".equals(text(coupon.get("target")));
        double base = onDelivery ? num(business(st, cart).get("delivery_price")) : gross;
        double d = round2(Math.min(base, longOf(coupon.get("rate_type")) == PRICE ? rate : base * rate / 100.0));
        cart.put("discount", d);
        for (Object o : list(cart.get("offers"))) cast(o).put("summary", map("discount", d));
        return cart;
    }

    static Map<String, Object> couponByCode(Store st, String code) {
        if (code == null || code.isBlank()) return null;
        for (Map<String, Object> c : st.seedList("coupons")) if (code.trim().equalsIgnoreCase(text(c.get("code")))) return c;
        // an employee code a user associated: its percentage off at every brand
        Map<String, Object> e = cast(st.map("employee_codes").get(code.trim().toUpperCase()));
        if (e == null) return null;
        List<Object> brands = new ArrayList<>();
        for (Map<String, Object> b : st.seedList("brands")) brands.add(Store.id(b));
        return map("code", e.get("code"), "name", e.get("name"), "label", e.get("name"), "type", 1L, "rate", e.get("discount"),
                "rate_type", 1L, "enabled", true, "start", "", "end", "9999", "brand_ids", brands);
    }

    static long offerId(Store st, Map<String, Object> coupon) {
        return OFFER_BASE + st.seedList("coupons").indexOf(coupon) + 1;
    }

    static Map<String, Object> couponByOffer(Store st, long offerId) {
        List<Map<String, Object>> all = st.seedList("coupons");
        int i = (int) (offerId - OFFER_BASE - 1);
        return i >= 0 && i < all.size() ? all.get(i) : null;
    }

    /** Why this coupon can't go on this cart, or null when it can. */
    static String refusal(Store st, Map<String, Object> cart, Map<String, Object> coupon) {
        String code = text(coupon.get("code"));
        String now = LocalDateTime.now(HomeApi.zone(st)).format(DATE_TIME);
        if (!Boolean.TRUE.equals(coupon.get("enabled"))) return "El cupón " + code + " no está activo.";
        if (now.compareTo(text(coupon.get("start"))) < 0) return "El cupón " + code + " aún no está vigente.";
        if (now.compareTo(text(coupon.get("end"))) > 0) return "El cupón " + code + " ya venció.";
        if (!list(coupon.get("brand_ids")).contains(longOf(business(st, cart).get("brand_id")))) {
            return "El cupón " + code + " no es válido en este restaurante.";
        }
        if ("delivery_price".equals(text(coupon.get("target"))) && orderType(st, cart) != DELIVERY) {
            return "El cupón " + code + " solo aplica a pedidos a domicilio.";
        }
        if (gross(cart) < num(coupon.get("minimum"))) return "El cupón " + code + " aplica en pedidos desde $" + text(coupon.get("minimum")) + ".";
        long used = 0;
        for (Map<String, Object> o : st.list("orders")) {
            if (longOf(o.get("user_id")) == longOf(cart.get("user_id")) && code.equalsIgnoreCase(text(o.get("coupon")))) used++;
        }
        if (coupon.get("limit") instanceof Number && used >= longOf(coupon.get("limit"))) return "Ya usaste el cupón " + code + ".";
        return null;
    }

    private static void applyDiscount(Store st, Map<String, Object> cart, Map<String, Object> coupon, boolean typed) {
        long rateType = longOf(coupon.get("rate_type"));
        cart.put("coupon", coupon.get("code"));
        cart.put("front_code", typed ? coupon.get("code") : "");
        cart.put("discount_type", rateType);
        cart.put("discount_rate", longOf(coupon.get("rate")));
        cart.put("offers", new ArrayList<>(List.of(map("id", offerId(st, coupon), "name", coupon.get("code"),
                "label", coupon.get("label"), "type", coupon.get("type"), "rate", coupon.get("rate"), "rate_type", rateType,
                "target", "delivery_price".equals(text(coupon.get("target"))) ? 2L : 1L, "condition_type", 1L))));
        rediscount(st, cart);
    }

    private static void clearDiscount(Map<String, Object> cart) {
        cart.put("coupon", "");
        cart.put("front_code", "");
        cart.put("discount", 0.0);
        cart.put("discount_type", 0L);
        cart.put("discount_rate", 0L);
        cart.put("offers", new ArrayList<>());
    }

    // ---- lookups -------------------------------------------------------------------------

    /** The signed-in user's open cart at the request's business_id (404 when there is none). */
    private static Map<String, Object> cartOfBusiness(Store st, Req r) {
        for (Map<String, Object> c : CartApi.openCarts(st, Store.id(r.user()))) {
            if (text(c.get("business_id")).equals(r.str("business_id"))) return c;
        }
        throw new HttpError(404, "No tienes un carrito en este restaurante.");
    }

    /** The products' sum as CartApi prices it (each line's total). */
    static double gross(Map<String, Object> cart) {
        double g = 0;
        for (Object l : list(cart.get("products"))) g += num(cast(l).get("total"));
        return round2(g);
    }

    static Map<String, Object> business(Store st, Map<String, Object> cart) {
        Map<String, Object> biz = HomeApi.find(st, text(cart.get("business_id")));
        if (biz == null) throw new HttpError(404, "El restaurante no existe.");
        return biz;
    }

    /** The user's current order type, which every cart of the user follows. */
    static long orderType(Store st, Map<String, Object> cart) {
        return longOf(st.orderOptionsOf(longOf(cart.get("user_id"))).get("type"));
    }

    /** The seed pay method with this id, if the business takes it. */
    static Map<String, Object> paymethodOf(Store st, Map<String, Object> biz, long id) {
        if (!list(biz.get("paymethods")).contains(id)) return null;
        for (Map<String, Object> pm : st.seedList("paymethods")) if (Store.id(pm) == id) return pm;
        return null;
    }

    static boolean isOpenpay(Map<String, Object> pm) {
        String g = text(pm.get("gateway"));
        return g.equals("openpay") || g.equals("openpay_mastercard");
    }

    /** The donation amounts of config va_por_mi_cuenta for a brand (empty when it takes none). */
    static List<Double> donationValues(Store st, long brandId) {
        List<Double> out = new ArrayList<>();
        Object cfg = st.seedMap("configs").get("va_por_mi_cuenta");
        if (!(cfg instanceof Map)) return out;
        Object value = cast(cfg).get("value");
        for (Object o : list(value instanceof String ? Json.parse((String) value) : value)) {
            Map<String, Object> brand = cast(o);
            if (longOf(brand.get("brand_id")) != brandId || !Boolean.TRUE.equals(brand.get("enable"))) continue;
            for (Object dv : list(brand.get("donation_values"))) {
                Map<String, Object> values = cast(dv);
                for (int i = 0; values.containsKey("value_" + i); i++) out.add(num(values.get("value_" + i)));
            }
        }
        return out;
    }

    // ---- small helpers -------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return text(v).isEmpty() ? 0 : Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long longOf(Object v) {
        return (long) num(v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
