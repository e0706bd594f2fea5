// Stand-in backend, orders area: the user's orders (active, past, in-restaurant),
// one order with its ticket, status changes that the backend moves along, the driver and his
// position, the chat of an order, reviews of orders and products, reorder, and the points an
// order earns.
//
// Orders are placed by the checkout area, which adds them to store().list("orders"); this area
// reads and moves them. An order record there holds at least id, uuid, user_id, business_id,
// delivery_type (1 delivery, 2 pickup, 3 in-restaurant), status (0 on placing), created_at
// ("yyyy-MM-dd HH:mm:ss", local), products, summary{total, …}, paymethod{gateway, name},
// customer{…, location{lat,lng}} — the Order the app reads (models/Order). What the app reads that
// the record lacks is filled in when it is answered: business (from the seed), brand_id,
// delivery_datetime, history, driver, review, metafields and the ETA times.
//
// Status flows (codes of models/OrderStatus), one step per advance():
//   delivery      0 PENDING → 7 ACCEPTED_BY_BUSINESS → 8 ACCEPTED_BY_DRIVER (a driver is assigned)
//                 → 23 DRIVER_ON_WAY → 11 DELIVERY_COMPLETED_BY_DRIVER → 1 COMPLETED
//   pickup        0 → 7 → 4 READY_FOR_PICKUP → 15 PICKUP_COMPLETED_BY_CUSTOMER → 1 COMPLETED
//   in-restaurant 0 → 7 → 4 → 1 COMPLETED
// and a pre-order (13) goes on to 7 (from half an hour before its moment when the clock moves it).
// The backend moves each order one step every seed order_flow.status_seconds (0 = never), and the
// driver of an order in status 8 or 23 a step towards the business or the customer every
// order_flow.driver_seconds. Tests move them on a call: advance(backend, id), setStatus(backend, id,
// status), moveDriver(backend, id, lat, lng), say(backend, id, Level, text) (the driver or the
// restaurant writes in the chat).
// Every change is kept in the order's history, adds an ORDER_STATUS_CHANGE message to its chat and
// is pushed to the user's live updates (EventsApi): "order" {order_id, status}, "message" (a
// Message by the driver or the restaurant), and to the driver's room "driver" {driver_id, order_id,
// location{lat,lng}}.
//
// Lists: in progress (OrderStatus.isInProgress: statuses 0, 13, 7, 4, 6, 8, 10, 14, 18, 22,
// 3, 9, 19, 20, 21, 23, 24) → active_orders; the other delivery and pickup orders → past_orders;
// finished in-restaurant orders → movements (a purchase at the branch), with the entries other
// areas add to store().list("movements") (user_account_id, …).
// Points: an order paid with money earns floor(products × seed loyalty.points_per_peso) points (the
// total less delivery, tip, service fee and donation, as the app's WowPointManager converts it),
// put on the user's loyalty account when it is COMPLETED, none once cancelled; one paid with the
// WOW balance shows the points it spent (negative). points_pesos is the money value of the points
// (loyalty.peso_per_point, 1).
//
// Endpoints: orders (?where), orders/{id|uuid}, wow_movimientos_amount.php,
// orders/{id}/messages (GET, POST; a comment must have text, a picture is a data: URI, kept and
// served at /chat_images/{id}), business/{id}/reviews, orders/{id}/product_reviews,
// reorder.php (the order's lines priced again by CartApi.line into the user's open cart).
// Kept in store lists "messages", "reviews" and "product_reviews"; the clock thread ends with
// the backend (Backend.onStop).
package standin.backend;

import standin.backend.Backend.HttpError;
import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;
import static standin.backend.Backend.text;

public class OrdersApi implements Backend.Area {

    // models/OrderStatus codes
    public static final long PENDING = 0, COMPLETED = 1, READY_FOR_PICKUP = 4, ACCEPTED_BY_BUSINESS = 7,
            ACCEPTED_BY_DRIVER = 8, DELIVERY_COMPLETED_BY_DRIVER = 11, PICKUP_COMPLETED_BY_CUSTOMER = 15,
            DRIVER_ON_WAY = 23, PREORDER = 13;
    static final long[] DELIVERY_FLOW = {PENDING, ACCEPTED_BY_BUSINESS, ACCEPTED_BY_DRIVER, DRIVER_ON_WAY,
            DELIVERY_COMPLETED_BY_DRIVER, COMPLETED};
    static final long[] PICKUP_FLOW = {PENDING, ACCEPTED_BY_BUSINESS, READY_FOR_PICKUP, PICKUP_COMPLETED_BY_CUSTOMER, COMPLETED};
    static final long[] RESTAURANT_FLOW = {PENDING, ACCEPTED_BY_BUSINESS, READY_FOR_PICKUP, COMPLETED};
    /** Statuses with OrderStatus.isInProgress() true (steps -1 to 3). */
    static final List<Long> IN_PROGRESS = List.of(0L, 13L, 7L, 4L, 6L, 8L, 10L, 14L, 18L, 22L, 3L, 9L, 19L, 20L, 21L, 23L, 24L);
    /** Minutes the restaurant and driver are expected to take in each status (eta_current_status_time). */
    static final Map<Long, Long> STATUS_MINUTES = Map.of(0L, 5L, 7L, 15L, 8L, 10L, 4L, 10L, 23L, 20L);

    /** constants/Level */
    public static final int ADMINISTRATOR = 0, BUSINESS = 2, CUSTOMER = 3, DRIVER = 4;
    /** constants/MessageType */
    static final long ORDER_STATUS_CHANGE = 1, COMMENTS = 2, IMAGES = 3;

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // orders ?where=[{attribute, value: {condition, value} | [values] | value}]: the user's orders.
        b.route("GET", ord("orders"), r -> {
            Map<String, Object> u = r.user();
            Object where = r.has("where") ? Json.parse(r.str("where")) : List.of();
            if (!(where instanceof List)) throw new HttpError(400, "Filtro no válido.");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : ordersOf(st, Store.id(u))) {
                Map<String, Object> view = order(st, o);
                if (matches(view, (List<?>) where)) out.add(view);
            }
            return Resp.ok(out);
        });

        // orders/{id or uuid}.
        b.route("GET", ord("orders/{id}"), r -> Resp.ok(order(st, own(st, r, r.var("id")))));

        // wow_movimientos_amount.php {userId (loyalty account)} -> {active_orders, past_orders, movements};
        // an account nobody has (as before the app knows it) has none.
        b.route("POST", "/wow/wow_movimientos_amount.php", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> owner = RewardsApi.userByAccount(st, r.str("userId"));
            if (owner == null) return Resp.json(map("active_orders", List.of(), "past_orders", List.of(), "movements", List.of()));
            if (owner != u) throw new HttpError(403, "No tienes permiso para ver estos movimientos.");
            return Resp.json(movements(st, u));
        });

        // orders/{id}/messages: GET ?order_id&mode=dashboard; POST {author_id, order_id, type,
        // can_see, driver_id?, comment | file}.
        b.route("GET", ord("orders/{id}/messages"), r -> {
            Map<String, Object> o = own(st, r, r.var("id"));
            int with = "dashboard".equals(r.str("mode")) ? BUSINESS : DRIVER;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : messagesOf(st, Store.id(o))) {
                if (seenBy(m, CUSTOMER) && seenBy(m, with)) out.add(Json.copy(m));
            }
            return Resp.ok(out);
        });
        b.route("POST", ord("orders/{id}/messages"), r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = own(st, r, r.var("id"));
            if (r.lng("author_id", -1) != Store.id(u)) throw new HttpError(403, "No puedes escribir como otro usuario.");
            if (r.has("order_id") && r.lng("order_id", -1) != Store.id(o)) throw new HttpError(400, "El mensaje es de otro pedido.");
            long type = r.lng("type", -1);
            String canSee = r.str("can_see");
            if (!canSee.matches("\\d(,\\d)*") || !seenBy(map("can_see", canSee), CUSTOMER)) {
                throw new HttpError(400, "Falta a quién va dirigido el mensaje.");
            }
            Map<String, Object> m = message(st, o, Store.id(u), author(u, CUSTOMER), type, canSee);
            if (type == COMMENTS) {
                if (r.str("comment").isBlank()) throw new HttpError(400, "Escribe un mensaje.");
                m.put("comment", r.str("comment").trim());
            } else if (type == IMAGES) {
                String file = r.str("file");
                int comma = file.indexOf(',');
                if (!file.startsWith("data:image/") || comma < 0) throw new HttpError(400, "La imagen no es válida.");
                try {
                    m.put("image", Base64.getMimeDecoder().decode(file.substring(comma + 1)));
                } catch (IllegalArgumentException e) {
                    throw new HttpError(400, "La imagen no es válida.");
                }
                m.put("source", base(r) + "/chat_images/" + m.get("id"));
            } else {
                throw new HttpError(400, "Tipo de mensaje no válido.");
            }
            if (r.lng("driver_id", 0) > 0) m.put("driver_id", r.lng("driver_id", 0));
            st.list("messages").add(m);
            return Resp.ok(Json.copy(view(m)));
        });
        // The pictures sent in a chat.
        b.route("GET", "/chat_images/{id}", r -> {
            for (Map<String, Object> m : st.list("messages")) {
                if (text(m.get("id")).equals(r.var("id")) && m.get("image") instanceof byte[]) {
                    byte[] img = (byte[]) m.get("image");
                    boolean png = img.length > 3 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
                    return new Resp(200, png ? "image/png" : "image/jpeg", img);
                }
            }
            return Resp.fail(404, "La imagen no existe.");
        });

        // business/{id}/reviews {user_id, order_id, quality, delivery, service, package, comment}.
        b.route("POST", ord("business/{id}/reviews"), r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            Map<String, Object> o = own(st, r, r.str("order_id"));
            if (!text(o.get("business_id")).equals(r.var("id"))) throw new HttpError(400, "El pedido no es de este restaurante.");
            if (IN_PROGRESS.contains(num(o.get("status")).longValue())) throw new HttpError(409, "Podrás calificar tu pedido cuando termine.");
            if (o.get("review") != null) throw new HttpError(409, "Ya calificaste este pedido.");
            double sum = 0;
            Map<String, Object> review = map("id", st.nextId("review"), "order_id", Store.id(o), "user_id", Store.id(u),
                    "business_id", o.get("business_id"));
            for (String k : new String[]{"quality", "delivery", "service", "package"}) {
                long v = r.lng(k, 0);
                if (v < 1 || v > 5) throw new HttpError(400, "Califica cada aspecto de 1 a 5 estrellas.");
                review.put(k, v);
                sum += v;
            }
            review.put("comment", r.str("comment").trim());
            review.put("rating", sum / 4);
            review.put("created_at", now(st));
            st.list("reviews").add(review);
            o.put("review", sum / 4);
            return Resp.ok(List.of(Json.copy(review)));
        });

        // orders/{id}/product_reviews {reviews: "[{product_id, comment, qualification}]", order_id}.
        b.route("POST", ord("orders/{id}/product_reviews"), r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = own(st, r, r.var("id"));
            if (IN_PROGRESS.contains(num(o.get("status")).longValue())) throw new HttpError(409, "Podrás calificar tu pedido cuando termine.");
            Object parsed = r.params.get("reviews") instanceof String ? Json.parse(r.str("reviews")) : r.params.get("reviews");
            if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) throw new HttpError(400, "Califica al menos un producto.");
            List<Object> ordered = new ArrayList<>();
            for (Object p : (List<?>) o.getOrDefault("products", List.of())) {
                Map<String, Object> pm = StartApi.castMap(p);
                ordered.add(text(pm.getOrDefault("product_id", pm.get("id"))));
            }
            List<Map<String, Object>> add = new ArrayList<>();
            for (Object e : (List<?>) parsed) {
                Map<String, Object> pr = StartApi.castMap(e);
                if (!ordered.contains(text(pr.get("product_id")))) throw new HttpError(400, "Ese producto no está en el pedido.");
                long q = num(pr.get("qualification")).longValue();
                if (q < 1 || q > 5) throw new HttpError(400, "Califica cada producto de 1 a 5 estrellas.");
                add.add(map("id", st.nextId("product_review"), "order_id", Store.id(o), "user_id", Store.id(u),
                        "product_id", pr.get("product_id"), "qualification", q, "comment", text(pr.get("comment")),
                        "created_at", now(st)));
            }
            st.list("product_reviews").addAll(add);
            return Resp.json(map("error", false, "result", Json.copy(add)));
        });

        // reorder.php {order_id, address_id} -> result CartActive: the order's lines, checked and
        // priced again from today's menu, in the user's open cart at that business.
        b.route("POST", "/wow/reorder.php", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = own(st, r, r.str("order_id"));
            Map<String, Object> biz = HomeApi.find(st, text(o.get("business_id")));
            if (biz == null) throw new HttpError(404, "El restaurante ya no existe.");
            if (r.lng("address_id", 0) > 0) {
                boolean mine = false;
                for (Map<String, Object> a : st.addressesOf(Store.id(u))) mine |= text(a.get("id")).equals(r.str("address_id"));
                if (!mine) throw new HttpError(404, "La dirección no existe.");
                st.orderOptionsOf(Store.id(u)).put("address_id", r.lng("address_id", 0));
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Object p : (List<?>) o.getOrDefault("products", List.of())) {
                Map<String, Object> line = CartApi.line(st, u, biz, StartApi.castMap(p));
                line.put("code", Store.randomToken(4));
                lines.add(line);
            }
            if (lines.isEmpty()) throw new HttpError(400, "El pedido no tiene productos.");
            Map<String, Object> cart = null;
            for (Map<String, Object> c : st.list("carts")) {
                if (num(c.get("user_id")).longValue() == Store.id(u) && num(c.get("business_id")).longValue() == Store.id(biz)
                        && num(c.get("status")).longValue() == 0) cart = c;
            }
            if (cart == null) {
                cart = map("uuid", java.util.UUID.randomUUID().toString(), "user_id", Store.id(u), "business_id", Store.id(biz),
                        "status", 0L, "created_at", System.currentTimeMillis(), "products", new ArrayList<>());
                st.list("carts").add(cart);
            }
            CartApi.lines(cart).addAll(lines);
            return Resp.ok(CartApi.json(st, cart));
        });

        startClock(b);
    }

    // ---- orders --------------------------------------------------------------------------

    /** The orders of a user, newest first. */
    public static List<Map<String, Object>> ordersOf(Store st, long userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : st.list("orders")) if (num(o.get("user_id")).longValue() == userId) l.add(o);
        l.sort(Comparator.comparingLong((Map<String, Object> o) -> Store.id(o)).reversed());
        return l;
    }

    /** The order with this id or uuid. */
    public static Map<String, Object> find(Store st, String key) {
        for (Map<String, Object> o : st.list("orders")) {
            if (key.equals(text(o.get("id"))) || key.equals(text(o.get("uuid")))) return o;
        }
        return null;
    }

    /** The signed-in user's order with this id or uuid; 404 for anyone else's. */
    private static Map<String, Object> own(Store st, Req r, String key) {
        Map<String, Object> u = r.user();
        Map<String, Object> o = find(st, key);
        if (o == null || num(o.get("user_id")).longValue() != Store.id(u)) throw new HttpError(404, "El pedido no existe.");
        return o;
    }

    /** The Order the app reads: the record with what it lacks filled in. */
    static Map<String, Object> order(Store st, Map<String, Object> o) {
        Map<String, Object> v = map();
        v.putAll(StartApi.castMap(Json.copy(strip(o))));
        long type = num(o.get("delivery_type")).longValue();
        Map<String, Object> biz = HomeApi.find(st, text(o.get("business_id")));
        if (biz != null) {
            Map<String, Object> bv = HomeApi.business(st, biz, null, type == 0 ? 1 : type, System.currentTimeMillis(), false);
            v.putIfAbsent("business", bv);
            v.putIfAbsent("brand_id", bv.get("brand_id"));
        }
        v.putIfAbsent("delivery_datetime", o.get("created_at"));
        v.putIfAbsent("metafields", new ArrayList<>());
        v.put("history", Json.copy(o.getOrDefault("history", new ArrayList<>())));
        v.put("driver", o.get("driver") == null ? null : Json.copy(o.get("driver")));
        v.putIfAbsent("external_driver", null);
        v.put("review", o.get("review"));
        long status = num(o.get("status")).longValue();
        v.put("status", status);
        v.put("eta_current_status_time", STATUS_MINUTES.getOrDefault(status, 0L));
        v.put("eta_drive_time", type == 1 && biz != null ? num(biz.get("delivery_time_minutes")).longValue() : 0L);
        return v;
    }

    /** The record without the keys kept for this area only. */
    private static Map<String, Object> strip(Map<String, Object> o) {
        Map<String, Object> c = map();
        for (Map.Entry<String, Object> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.put(e.getKey(), e.getValue());
        return c;
    }

    /** Applies the orders list's where filter to an order. */
    private static boolean matches(Map<String, Object> order, List<?> where) {
        for (Object w : where) {
            Map<String, Object> f = StartApi.castMap(w);
            Object have = order.get(text(f.get("attribute")));
            Object want = f.get("value");
            if (want instanceof List) {
                boolean any = false;
                for (Object x : (List<?>) want) any |= text(x).equals(text(have));
                if (!any) return false;
            } else if (want instanceof Map) {
                Map<String, Object> c = StartApi.castMap(want);
                int cmp = compare(have, c.get("value"));
                boolean ok;
                switch (text(c.get("condition"))) {
                    case ">=": ok = cmp >= 0; break;
                    case ">": ok = cmp > 0; break;
                    case "<=": ok = cmp <= 0; break;
                    case "<": ok = cmp < 0; break;
                    case "!=": ok = cmp != 0; break;
                    case "=": ok = cmp == 0; break;
                    default: throw new HttpError(400, "Condición no válida: " + c.get("condition"));
                }
                if (!ok) return false;
            } else if (!text(want).equals(text(have))) {
                return false;
            }
        }
        return true;
    }

    /** Numbers compare as numbers, everything else as text ("yyyy-MM-dd HH:mm:ss" sorts as time). */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return text(a).compareTo(text(b));
    }

    // ---- lists ---------------------------------------------------------------------------

    static Map<String, Object> movements(Store st, Map<String, Object> u) {
        List<Object> active = new ArrayList<>(), past = new ArrayList<>(), moves = new ArrayList<>();
        for (Map<String, Object> o : ordersOf(st, Store.id(u))) {
            long status = num(o.get("status")).longValue();
            if (IN_PROGRESS.contains(status)) active.add(shortOrder(st, o));
            else if (num(o.get("delivery_type")).longValue() == 3) moves.add(movement(st, o));
            else past.add(shortOrder(st, o));
        }
        String account = text(ProfileApi.loyaltyOf(st, u).get("user_account_id"));
        for (Map<String, Object> m : st.list("movements")) {
            if (account.equals(text(m.get("user_account_id")))) moves.add(Json.copy(m));
        }
        moves.sort(Comparator.comparing((Object m) -> text(StartApi.castMap(m).get("create_date"))).reversed());
        return map("active_orders", active, "past_orders", past, "movements", moves);
    }

    /** The ShortOrder the lists show. */
    static Map<String, Object> shortOrder(Store st, Map<String, Object> o) {
        Map<String, Object> biz = HomeApi.find(st, text(o.get("business_id")));
        Map<String, Object> brand = brand(st, biz);
        Map<String, Object> summary = StartApi.castMap(o.getOrDefault("summary", map()));
        long type = num(o.get("delivery_type")).longValue();
        Map<String, Object> at = type == 1 ? StartApi.castMap(StartApi.castMap(o.getOrDefault("customer", map())).get("location"))
                : biz == null ? null : StartApi.castMap(biz.get("location"));
        return map("ordering_id", Store.id(o), "business_id", o.get("business_id"),
                "business_name", biz == null ? "" : biz.get("name"), "branch_name", biz == null ? "" : biz.get("name"),
                "brandId", brand.get("id"), "brand_name", brand.get("name"),
                "status", o.get("status"), "status_name", statusText(st, num(o.get("status")).longValue(), type),
                "delivery_type", type, "paymethod", gateway(o), "check_amount", summary.getOrDefault("total", 0L),
                "points", points(st, o), "points_pesos", pointsPesos(st, o), "badges", false,
                "review", o.get("review"), "reembolso", 0L, "summary", Json.copy(summary),
                "location", at == null || at.get("lat") == null ? "" : text(at.get("lat")) + "," + text(at.get("lng")),
                "create_date", o.get("created_at"), "aggregator_ticket_id", text(o.get("aggregator_ticket_id")),
                "app_id", "wowrewards");
    }

    /** A finished in-restaurant order as the purchase at the branch the rewards card records. */
    static Map<String, Object> movement(Store st, Map<String, Object> o) {
        Map<String, Object> biz = HomeApi.find(st, text(o.get("business_id")));
        Map<String, Object> brand = brand(st, biz);
        Map<String, Object> summary = StartApi.castMap(o.getOrDefault("summary", map()));
        return map("country_id", 1L, "country_name", "México", "brandId", brand.get("id"), "brand_name", brand.get("name"),
                "branch_id", o.get("business_id"), "branch_name", biz == null ? "" : biz.get("name"),
                "reference_id", text(o.get("id")), "subtotal", summary.getOrDefault("subtotal", 0L),
                "taxtotal", summary.getOrDefault("tax", 0L), "check_amount", summary.getOrDefault("total", 0L),
                "create_date", o.get("created_at"), "event_type_id", 1L, "event_type_name", "Consumo en restaurante",
                "points", points(st, o), "ordering", true, "transaction_id", Store.id(o));
    }

    private static Map<String, Object> brand(Store st, Map<String, Object> biz) {
        if (biz != null) {
            for (Map<String, Object> br : st.seedList("brands")) if (text(br.get("id")).equals(text(biz.get("brand_id")))) return br;
        }
        return map("id", 0L, "name", "");
    }

    /** The text of eta_messages_config for the status, as the app shows it. */
    static String statusText(Store st, long status, long type) {
        Object cfg = StartApi.castMap(st.seedMap("configs").get("eta_messages_config")).get("value");
        if (cfg == null) return "";
        for (Object e : (List<?>) Json.parse(text(cfg))) {
            Map<String, Object> m = StartApi.castMap(e);
            if (num(m.get("status")).longValue() == status) return text(m.get(type == 1 ? "delivery_text" : "pick_up_text"));
        }
        return "";
    }

    static String gateway(Map<String, Object> o) {
        Object pm = o.get("paymethod");
        return pm instanceof Map ? text(StartApi.castMap(pm).get("gateway")) : "";
    }

    // ---- points --------------------------------------------------------------------------

    static double pointsPerPeso(Store st) {
        Object v = st.seedMap("loyalty").get("points_per_peso");
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static double pesoPerPoint(Store st) {
        Object v = st.seedMap("loyalty").get("peso_per_point");
        return v instanceof Number ? ((Number) v).doubleValue() : 1;
    }

    /**
     * Points the order earns on what its products cost (the total less delivery, driver tip,
     * service fee and donation, as the app converts it), none once cancelled; paid with the WOW
     * balance, the points it spent, as a negative number.
     */
    public static long points(Store st, Map<String, Object> o) {
        Map<String, Object> sm = StartApi.castMap(o.getOrDefault("summary", map()));
        double total = num(sm.get("total")).doubleValue();
        if (gateway(o).contains("wow")) return -Math.round(total / pesoPerPoint(st));
        long s = num(o.get("status")).longValue();
        if (s == 2 || s == 5 || s == 12 || s == 16 || s == 17) return 0;
        double products = total - num(sm.get("delivery_price")).doubleValue() - num(sm.get("driver_tip")).doubleValue()
                - num(sm.get("service_fee")).doubleValue() - num(sm.get("extra_value_va_por_mi_cuenta")).doubleValue();
        return (long) Math.floor(Math.max(0, products) * pointsPerPeso(st));
    }

    static double pointsPesos(Store st, Map<String, Object> o) {
        return Math.round(points(st, o) * pesoPerPoint(st) * 100) / 100.0;
    }

    // ---- moving orders along ---------------------------------------------------------------

    static long[] flow(Map<String, Object> o) {
        long type = num(o.get("delivery_type")).longValue();
        return type == 2 ? PICKUP_FLOW : type == 3 ? RESTAURANT_FLOW : DELIVERY_FLOW;
    }

    /** The status after the order's current one, or null at the end (a pre-order, 13, is accepted: 7). */
    static Long next(Map<String, Object> o) {
        long[] flow = flow(o);
        long status = num(o.get("status")).longValue();
        if (status == PREORDER) return ACCEPTED_BY_BUSINESS;
        for (int i = 0; i + 1 < flow.length; i++) if (flow[i] == status) return flow[i + 1];
        return null;
    }

    /** Moves the order one step along its flow; returns it. A finished order stays as it is. */
    public static Map<String, Object> advance(Backend b, long orderId) {
        synchronized (b.store()) {
            Map<String, Object> o = require(b.store(), orderId);
            Long next = next(o);
            if (next != null) change(b.store(), o, next);
            return o;
        }
    }

    /** Puts the order in this status (e.g. a cancellation by the restaurant, 5). */
    public static Map<String, Object> setStatus(Backend b, long orderId, long status) {
        synchronized (b.store()) {
            Map<String, Object> o = require(b.store(), orderId);
            if (num(o.get("status")).longValue() != status) change(b.store(), o, status);
            return o;
        }
    }

    /** The driver of the order is now here; the user's app hears of it. */
    public static void moveDriver(Backend b, long orderId, double lat, double lng) {
        synchronized (b.store()) {
            Map<String, Object> o = require(b.store(), orderId);
            if (o.get("driver") == null) throw new IllegalStateException("order " + orderId + " has no driver");
            place(b.store(), o, lat, lng);
        }
    }

    /** The driver (Level DRIVER) or the restaurant (Level BUSINESS) writes in the order's chat. */
    public static Map<String, Object> say(Backend b, long orderId, int level, String text) {
        synchronized (b.store()) {
            Store st = b.store();
            Map<String, Object> o = require(st, orderId);
            Map<String, Object> author;
            long authorId;
            String canSee;
            if (level == DRIVER) {
                Map<String, Object> d = StartApi.castMap(o.get("driver"));
                if (d == null) throw new IllegalStateException("order " + orderId + " has no driver");
                authorId = Store.id(d);
                author = map("name", d.get("name"), "lastname", d.get("lastname"), "level", (long) DRIVER);
                canSee = "0,3,4";
            } else {
                Map<String, Object> biz = HomeApi.find(st, text(o.get("business_id")));
                authorId = 0;
                author = map("name", biz == null ? "" : biz.get("name"), "lastname", "", "level", (long) level);
                canSee = "0,2,3";
            }
            Map<String, Object> m = message(st, o, authorId, author, COMMENTS, canSee);
            m.put("comment", text);
            if (o.get("driver") != null) m.put("driver_id", Store.id(StartApi.castMap(o.get("driver"))));
            st.list("messages").add(m);
            event(st, o, "message", view(m));
            return m;
        }
    }

    private static Map<String, Object> require(Store st, long orderId) {
        Map<String, Object> o = find(st, String.valueOf(orderId));
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        return o;
    }

    /** One status change: history, a driver when one is needed, points, a chat line, an event. */
    static void change(Store st, Map<String, Object> o, long status) {
        long old = num(o.get("status")).longValue();
        o.put("status", status);
        o.put("_status_at", System.currentTimeMillis());
        @SuppressWarnings("unchecked")
        List<Object> history = (List<Object>) o.computeIfAbsent("history", k -> new ArrayList<>());
        String at = now(st);
        history.add(0, map("id", st.nextId("history"), "order_id", Store.id(o), "type", 1L,
                "data", List.of(map("attribute", "status", "old", old, "new", status)), "created_at", at, "updated_at", at));
        Map<String, Object> m = message(st, o, 0, map("name", "", "lastname", "", "level", (long) ADMINISTRATOR),
                ORDER_STATUS_CHANGE, "0,2,3,4");
        m.put("change", map("attribute", "status", "old", old, "new", status));
        st.list("messages").add(m);
        if (status == ACCEPTED_BY_DRIVER && o.get("driver") == null) assignDriver(st, o);
        if (status == COMPLETED && o.get("_points_given") == null) {
            long p = points(st, o);
            if (p > 0) {
                Map<String, Object> u = st.userById(num(o.get("user_id")).longValue());
                if (u != null) {
                    Map<String, Object> w = ProfileApi.loyaltyOf(st, u);
                    for (String k : new String[]{"points", "available_points_wow"}) {
                        w.put(k, num(w.get(k)).doubleValue() + p);
                    }
                }
            }
            o.put("_points_given", p);
        }
        event(st, o, "order", map("order_id", Store.id(o), "status", status));
    }

    /** The next driver of the seed's list takes the order, starting at the business. */
    static void assignDriver(Store st, Map<String, Object> o) {
        List<Map<String, Object>> drivers = st.seedList("drivers");
        if (drivers.isEmpty()) return;
        Map<String, Object> d = StartApi.castMap(Json.copy(drivers.get((int) (st.nextId("driver_turn") - 1) % drivers.size())));
        Map<String, Object> biz = HomeApi.find(st, text(o.get("business_id")));
        d.put("location", biz == null ? null : Json.copy(biz.get("location")));
        o.put("driver", d);
        Map<String, Object> m = message(st, o, 0, map("name", "", "lastname", "", "level", (long) ADMINISTRATOR),
                ORDER_STATUS_CHANGE, "0,2,3,4");
        m.put("change", map("attribute", "driver_id", "old", null, "new", d.get("id")));
        st.list("messages").add(m);
    }

    private static void place(Store st, Map<String, Object> o, double lat, double lng) {
        Map<String, Object> d = StartApi.castMap(o.get("driver"));
        d.put("location", map("lat", lat, "lng", lng));
        EventsApi.pushDriver(st, Store.id(d), map("driver_id", Store.id(d), "order_id", Store.id(o), "location", map("lat", lat, "lng", lng)));
    }

    /** Moves the orders and drivers whose time has come (seed order_flow). */
    static void tick(Store st) {
        Map<String, Object> cfg = st.seedMap("order_flow");
        long statusMs = (long) (num(cfg.get("status_seconds")).doubleValue() * 1000);
        long driverMs = (long) (num(cfg.get("driver_seconds")).doubleValue() * 1000);
        long nowMs = System.currentTimeMillis();
        for (Map<String, Object> o : new ArrayList<>(st.list("orders"))) {
            long status = num(o.get("status")).longValue();
            long since = o.get("_status_at") instanceof Number ? ((Number) o.get("_status_at")).longValue() : nowMs;
            o.putIfAbsent("_status_at", since);
            // a pre-order is taken up from half an hour before its moment
            boolean due = status != PREORDER || num(o.get("moment")).longValue() * 1000 - 30 * 60_000 <= nowMs;
            Long next = next(o);
            if (statusMs > 0 && nowMs - since >= statusMs && due && next != null) change(st, o, next);
            if (driverMs > 0 && o.get("driver") != null && (status == ACCEPTED_BY_DRIVER || status == DRIVER_ON_WAY)) {
                long last = o.get("_driver_at") instanceof Number ? ((Number) o.get("_driver_at")).longValue() : since;
                if (nowMs - last >= driverMs) {
                    o.put("_driver_at", nowMs);
                    Map<String, Object> to = status == DRIVER_ON_WAY
                            ? StartApi.castMap(StartApi.castMap(o.getOrDefault("customer", map())).get("location"))
                            : StartApi.castMap(StartApi.castMap(HomeApi.find(st, text(o.get("business_id")))).get("location"));
                    Map<String, Object> from = StartApi.castMap(StartApi.castMap(o.get("driver")).get("location"));
                    if (to != null && to.get("lat") != null && from != null) {
                        // a fifth of the way left each step
                        double lat = num(from.get("lat")).doubleValue(), lng = num(from.get("lng")).doubleValue();
                        lat += (num(to.get("lat")).doubleValue() - lat) / 5;
                        lng += (num(to.get("lng")).doubleValue() - lng) / 5;
                        place(st, o, Math.round(lat * 1e6) / 1e6, Math.round(lng * 1e6) / 1e6);
                    }
                }
            }
        }
    }

    private static void startClock(Backend b) {
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "orders-clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleWithFixedDelay(() -> {
            try {
                synchronized (b.store()) {
                    tick(b.store());
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 1, 1, TimeUnit.SECONDS);
        b.onStop(clock::shutdownNow);
    }

    // ---- chat ----------------------------------------------------------------------------

    static List<Map<String, Object>> messagesOf(Store st, long orderId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : st.list("messages")) if (num(m.get("order_id")).longValue() == orderId) l.add(view(m));
        return l;
    }

    /** A new message of the order (not yet kept). */
    private static Map<String, Object> message(Store st, Map<String, Object> o, long authorId, Map<String, Object> author,
                                               long type, String canSee) {
        Map<String, Object> d = o.get("driver") == null ? null : StartApi.castMap(o.get("driver"));
        return map("id", st.nextId("message"), "order_id", Store.id(o), "author_id", authorId, "author", author,
                "driver_id", d == null ? null : d.get("id"),
                "driver", d == null ? null : map("id", d.get("id"), "name", d.get("name"), "lastname", d.get("lastname")),
                "type", type, "comment", "", "source", "", "can_see", canSee, "change", null,
                // messages carry UTC times (DateUtils.stringToDateMesssages)
                "created_at", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
    }

    /** A kept message as answered (without the picture's bytes). */
    private static Map<String, Object> view(Map<String, Object> m) {
        Map<String, Object> v = map();
        v.putAll(m);
        v.remove("image");
        return v;
    }

    static boolean seenBy(Map<String, Object> m, int level) {
        for (String s : text(m.get("can_see")).split(",")) if (s.trim().equals(String.valueOf(level))) return true;
        return false;
    }

    private static Map<String, Object> author(Map<String, Object> u, int level) {
        return map("name", u.get("name"), "lastname", u.get("lastname"), "level", (long) level);
    }

    private static String base(Req r) {
        String host = r.header("Host");
        return "http://" + (host.isEmpty() ? "127.0.0.1:" + r.backend.port() : host);
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Pushes a live update to the order's user (EventsApi, polled by the app's SocketManager). */
    static void event(Store st, Map<String, Object> o, String type, Map<String, Object> data) {
        EventsApi.push(st, num(o.get("user_id")).longValue(), type, data);
    }

    static String now(Store st) {
        return LocalDateTime.now(HomeApi.zone(st)).format(TIME);
    }

    static Number num(Object v) {
        if (v instanceof Number) return (Number) v;
        try {
            return v == null ? 0L : Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
