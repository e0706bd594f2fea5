// Stand-in backend, rewards area: the user's movements and points,
// campaigns with their behaviours (challenges) and progress, the offers a reached behaviour gives
// and their redemption (at the table, or as a reward product in a cart), check-in at a table by
// its QR, the check-in benefits, the rewards QR card switch, loyalty cards and employee codes.
//
// Campaigns, behaviours, benefits, employee codes and the loyalty rules come from the seed. The
// rest is kept in the Store, for other areas to read:
// - The user's purchases are the orders placed in the app and COMPLETED (store list "orders",
//   CheckoutApi/OrdersApi, which credit their points) and the purchases paid at a restaurant's
//   till, list "movements" (in the movement shape OrdersApi lists, keyed by user_account_id).
//   recordPurchase(...) adds such a movement and credits its points (floor(amount x seed
//   loyalty.points_per_peso), as OrdersApi does for orders). Campaign progress is the number of
//   the user's purchases at the campaign's brand.
// - list "redemptions": a behaviour's offer used {user_id, campaign_id, behavior_id, total_count,
//   lap, item_id, user_offer_id, how ("restaurant" | "cart"), cart_uuid?, at}. Redeeming the
//   campaign's last behaviour closes the lap: the next lap counts the purchases after it. A reward
//   put in a cart (cart_reward.php, or carts/add_product + badges_product_offer) counts as used while
//   its line is in that open cart (CartApi, list "carts") or once the cart is an order (list
//   "orders", cart_uuid); emptied or dropped, the reward is available again.
// - On a cart (CartApi's map): "metafields" [{key, value, type}] set by add_cart_metadata.php,
//   e.g. badges_product_offer = "{product_id, user_offer_id}" for the order to carry.
// - list "checkins": {id, external_id, ceco, brandId, brandName, countryId, tableId, status
//   ("active" | "closed"), sucursal, date, email, user_id, wowCardNumber, wowNumber, promoId,
//   promotionId, description, fullName, business_id, benefits_applied[]}; ProfileApi's
//   wowcheckin_status.php answers from it. A new check-in closes the user's previous one.
// - map "employee_codes": code -> {user_id, code, name, discount, at}, the colleague codes accepted;
//   HomeApi's banners and CheckoutApi's discount_list.php answer from it (employeeCodeOf).
// - map "loyalty_cards": card number -> user id, the physical cards linked.
package standin.backend;

import standin.backend.Backend.HttpError;
import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.text;

public class RewardsApi implements Backend.Area {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long RESTAURANT = 3;
    /** Order status COMPLETED (models/OrderStatus). */
    static final long COMPLETED = 1;

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // wow_movimientos.php {userId (loyalty account), startDate} -> top-level array of
        // Transaction {branch_id, brandId, brand_name, check_amount, create_date, subtotal}, newest first.
        b.route("POST", "/wow/wow_movimientos.php", r -> {
            Map<String, Object> u = userByAccount(st, r.str("userId"));
            if (u == null) return Resp.fail(404, "No encontramos tu cuenta WOW.");
            String from = r.has("startDate") ? r.str("startDate") : "";
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : purchasesOf(st, u)) {
                if (text(m.get("create_date")).compareTo(from) < 0) continue;
                Map<String, Object> t = map();
                for (String k : new String[]{"branch_id", "brandId", "brand_name", "check_amount", "create_date", "subtotal"}) {
                    t.put(k, m.get(k));
                }
                out.add(t);
            }
            java.util.Collections.reverse(out);   // newest first
            return Resp.json(out);
        });

        // platform/attributes.php {attributeId:1, userCrmId, value "1"|"0", user_id}: turns the
        // rewards QR card on or off -> {type, message}.
        b.route("POST", "/platform/attributes.php", r -> {
            Map<String, Object> u = st.userById(r.lng("user_id", -1));
            if (u == null) return Resp.json(map("type", "error", "message", "No encontramos tu cuenta."));
            Map<String, Object> w = ProfileApi.loyaltyOf(st, u);
            if (!text(w.get("user_account_id")).equals(r.str("userCrmId"))) {
                return Resp.json(map("type", "error", "message", "La cuenta WOW no corresponde a tu usuario."));
            }
            if (r.lng("attributeId", -1) != 1 || !(r.str("value").equals("1") || r.str("value").equals("0"))) {
                return Resp.json(map("type", "error", "message", "Atributo no válido."));
            }
            boolean on = r.str("value").equals("1");
            w.put("card_status", on);
            return Resp.json(map("type", "success", "message", on ? "Tu tarjeta QR está activa." : "Tu tarjeta QR está apagada."));
        });

        // campaigns.php ?brandId&minimized&userId&externalId&mixed_rewards -> result{campaigns_list}
        // with the user's progress in each.
        b.route("GET", "/wow/campaigns.php", r -> {
            Map<String, Object> u = loyaltyUser(st, r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : st.seedList("campaigns")) {
                if (r.has("brandId") && r.lng("brandId", -1) != num(c.get("brandId"))) continue;
                list.add(campaign(st, c, Store.id(u), r.bool("minimized")));
            }
            return Resp.ok(map("campaigns_list", list));
        });

        // campaigns_offers.php ?behavior_name&userId&externalId -> result[] OfferDetails: the offer
        // of that behaviour while the user has reached it and not used it; empty otherwise.
        b.route("GET", "/wow/campaigns_offers.php", r -> {
            Map<String, Object> u = loyaltyUser(st, r);
            Object[] found = behaviorByName(st, r.str("behavior_name"));
            if (found == null) return Resp.json(map("error", true, "result", map("error", "La recompensa no existe.")));
            Map<String, Object> c = cast(found[0]), beh = cast(found[1]);
            Progress p = new Progress(st, c, Store.id(u));
            List<Object> out = new ArrayList<>();
            if (p.active(beh)) out.add(offer(c, beh, p, Store.id(u)));
            return Resp.ok(out);
        });

        // update_checkin.php {userId, coupon, itemId, userOfferId?, offerId?}: applies, in the
        // user's active check-in, either a check-in benefit (coupon = its folio) or a behaviour's offer
        // (coupon "", userOfferId, offerId, itemId) -> {type, content{couponCode}, message}.
        b.route("POST", "/wow/update_checkin.php", r -> {
            Map<String, Object> u = r.user(r.lng("userId", -1));
            Map<String, Object> checkin = activeCheckin(st, u);
            if (checkin == null) return Resp.json(map("type", "error", "message", "Haz check-in en tu mesa para usar tus beneficios."));
            String coupon = r.str("coupon");
            if (!coupon.isEmpty()) return applyBenefit(st, checkin, coupon);
            return redeemAtTable(st, u, checkin, r);
        });

        // multiple_benefits.php {user (e-mail), type, businessId} -> top-level array of Benefit:
        // the benefits of the business's brand for the user checked in there; {error, result} otherwise.
        b.route("POST", "/wow/multiple_benefits.php", r -> {
            Map<String, Object> u = st.userByEmail(r.str("user"));
            Map<String, Object> biz = HomeApi.find(st, r.str("businessId"));
            if (u == null || biz == null) return Resp.json(map("error", true, "result", "No encontramos tu visita."));
            Map<String, Object> checkin = activeCheckin(st, u);
            if (checkin == null || num(checkin.get("business_id")) != Store.id(biz)) {
                return Resp.json(map("error", true, "result", "Haz check-in en este restaurante para ver tus beneficios."));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ben : st.seedList("benefits")) {
                if (num(ben.get("brand_id")) != num(biz.get("brand_id"))) continue;
                Map<String, Object> o = map();
                o.putAll(ben);
                o.put("cupon_activo", benefitOpen(st, ben) ? 1L : 0L);
                o.put("cupon_seleccionado", applied(checkin).contains(text(ben.get("folio_cupon"))) ? "1" : "0");
                out.add(o);
            }
            return Resp.json(out);
        });

        // wowcheckin.php (form, from the table's QR) {countryId, brandId, ceco, tableId, email,
        // user_id (loyalty account), wowCardNumber, usuario_digital_vips, fullName}
        // -> {type:"success", content{branchId, branchName, brandId, brandName, isTDL, status}} | {type, message}.
        b.route("POST", "/wow/wowcheckin.php", r -> {
            Map<String, Object> u = userByAccount(st, r.str("user_id"));
            Map<String, Object> w = u == null ? null : ProfileApi.loyaltyOf(st, u);
            if (w == null || !text(w.get("external_id")).equals(r.str("wowCardNumber"))
                    || !r.str("email").equalsIgnoreCase(text(u.get("email")))) {
                return Resp.json(map("type", "error", "message", "No encontramos tu cuenta WOW."));
            }
            Map<String, Object> biz = businessByCeco(st, r.str("ceco"));
            if (biz == null || !r.str("countryId").equals("1")) {
                return Resp.json(map("type", "error", "message", "Este código QR no corresponde a ningún restaurante."));
            }
            if (r.lng("brandId", -1) != num(biz.get("brand_id"))) {
                return Resp.json(map("type", "error", "message", "Este código QR no corresponde a este restaurante."));
            }
            if (!((List<?>) biz.getOrDefault("order_types", List.of())).contains(RESTAURANT)) {
                return Resp.json(map("type", "error", "message", "Este restaurante no tiene servicio en mesa."));
            }
            if (!r.str("tableId").matches("[1-9][0-9]{0,3}")) {
                return Resp.json(map("type", "error", "message", "La mesa del código QR no es válida."));
            }
            LocalDateTime now = LocalDateTime.now(HomeApi.zone(st));
            if (!HomeApi.isOpen(HomeApi.schedule(biz), now)) {
                return Resp.json(map("type", "error", "message", "El restaurante está cerrado en este momento."));
            }
            for (Map<String, Object> c : st.list("checkins")) {
                if (num(c.get("user_id")) == num(w.get("user_account_id"))) c.put("status", "closed");
            }
            Map<String, Object> brand = brand(st, num(biz.get("brand_id")));
            Map<String, Object> checkin = map("id", st.nextId("checkin"), "external_id", w.get("external_id"),
                    "ceco", Long.parseLong(text(biz.get("ceco"))), "brandId", biz.get("brand_id"),
                    "brandName", brand.get("name"), "countryId", 1L, "tableId", r.str("tableId"), "status", "active",
                    "sucursal", biz.get("name"), "date", now.format(DATE_TIME), "email", u.get("email"),
                    "user_id", w.get("user_account_id"), "wowCardNumber", w.get("external_id"),
                    "wowNumber", w.get("external_id"), "promoId", 0L, "promotionId", "",
                    "description", "Mesa " + r.str("tableId") + " en " + biz.get("name"), "fullName", r.str("fullName"),
                    "business_id", biz.get("id"), "benefits_applied", new ArrayList<Object>());
            st.list("checkins").add(checkin);
            return Resp.json(map("type", "success", "content", map("branchId", text(biz.get("ceco")),
                    "branchName", biz.get("name"), "brandId", biz.get("brand_id"), "brandName", brand.get("name"),
                    "isTDL", isTdl(w), "status", 1L)));
        });

        // business_by_ceco.php (form) {ceco, type} -> result Business with its menu.
        b.route("POST", "/wow/business_by_ceco.php", r -> {
            Map<String, Object> biz = businessByCeco(st, r.str("ceco"));
            if (biz == null) return Resp.fail(404, "No encontramos el restaurante de este código.");
            return Resp.ok(HomeApi.business(st, biz, null, r.lng("type", RESTAURANT), System.currentTimeMillis(), true));
        });

        // employee_coupon.php {userAccount (the scanned code), externalId, userId, deviceId,
        // countryId, email, phone} -> {type, message}.
        b.route("POST", "/wow/employee_coupon.php", r -> {
            Map<String, Object> u = userByAccount(st, r.str("userId"));
            if (u == null || !r.str("email").equalsIgnoreCase(text(u.get("email")))) {
                return Resp.json(map("type", "error", "message", "No encontramos tu cuenta WOW."));
            }
            String code = r.str("userAccount").trim();
            Map<String, Object> seedCode = null;
            for (Map<String, Object> c : st.seedList("employee_codes")) {
                if (text(c.get("code")).equalsIgnoreCase(code)) seedCode = c;
            }
            if (seedCode == null) return Resp.json(map("type", "error", "message", "El código de colaborador no es válido."));
            Map<String, Object> taken = cast(st.map("employee_codes").get(text(seedCode.get("code"))));
            if (taken != null && num(taken.get("user_id")) != Store.id(u)) {
                return Resp.json(map("type", "error", "message", "Este código ya está asociado a otra cuenta."));
            }
            for (Object v : st.map("employee_codes").values()) {
                Map<String, Object> other = cast(v);
                if (num(other.get("user_id")) == Store.id(u) && !other.get("code").equals(seedCode.get("code"))) {
                    return Resp.json(map("type", "error", "message", "Tu cuenta ya tiene un código de colaborador."));
                }
            }
            st.map("employee_codes").put(text(seedCode.get("code")), map("user_id", Store.id(u), "code", seedCode.get("code"),
                    "name", seedCode.get("name"), "discount", seedCode.get("discount"), "at", LocalDateTime.now(HomeApi.zone(st)).format(DATE_TIME)));
            return Resp.json(map("type", "success", "message", seedCode.get("message")));
        });

        // add_tdl.php {user_id, card}: links a physical loyalty card (16 digits, a card BIN of the
        // seed, Luhn check digit), which becomes the account's number -> {user: WowRewards} | {type, message}.
        b.route("POST", "/wow/add_tdl.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            String card = r.str("card").replaceAll("[\\s-]", "");
            List<?> bins = (List<?>) st.seedMap("loyalty").getOrDefault("card_bins", List.of());
            if (!card.matches("\\d{16}") || !bins.contains(card.substring(0, 6)) || !luhn(card)) {
                return Resp.json(map("type", "error", "message", "El número de tarjeta no es válido."));
            }
            Object owner = st.map("loyalty_cards").get(card);
            if (owner != null && num(owner) != Store.id(u)) {
                return Resp.json(map("type", "error", "message", "Esta tarjeta ya está registrada en otra cuenta."));
            }
            Map<String, Object> w = ProfileApi.loyaltyOf(st, u);
            String previous = text(w.get("external_id"));
            st.map("loyalty_cards").values().removeIf(v -> num(v) == Store.id(u));
            st.map("loyalty_cards").put(card, Store.id(u));
            w.put("external_id", card);
            for (Map<String, Object> c : st.list("checkins")) {
                if (previous.equals(text(c.get("external_id")))) c.put("external_id", card);
            }
            return Resp.json(map("user", map("id", w.get("user_account_id"), "external_id", card,
                    "available_points", w.get("available_points_wow"), "tier", "", "tier_points", 0L,
                    "activated", true, "opted_in", true, "suspended", false, "unclaimed_achievement_count", 0L,
                    "referrer_code", w.get("user_reference_id"), "updated_at", LocalDateTime.now(HomeApi.zone(st)).format(DATE_TIME))));
        });

        // cart_reward.php {user_id, business_id, address_id, reward_id (the reward's product id),
        // force?, delete?}: puts the reward product of a behaviour the user has reached in the user's
        // cart at the business (force: in place of the reward of the same behaviour already there;
        // delete: takes it out) -> result CartActive.
        b.route("POST", "/wow/cart_reward.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            Map<String, Object> biz = HomeApi.find(st, r.str("business_id"));
            if (biz == null) return Resp.fail(404, "El restaurante no existe.");
            Map<String, Object> product = HomeApi.product(st, biz, r.str("reward_id"));
            if (product == null || !isBadge(product)) {
                return Resp.fail(400, "Este producto no es una recompensa.");
            }
            String itemId = itemId(product);
            Map<String, Object> cart = openCart(st, Store.id(u), Store.id(biz));
            if (r.bool("delete")) {
                if (cart != null) CartApi.lines(cart).removeIf(l -> itemId.equalsIgnoreCase(itemId(l)));
                return Resp.ok(cart == null ? map("uuid", "", "products", new ArrayList<>()) : answer(st, cart));
            }
            Object[] found = behaviorForCart(st, Store.id(u), num(biz.get("brand_id")), itemId, cart);
            if (found == null) return Resp.fail(400, "Esta recompensa ya no está disponible.");
            Map<String, Object> c = cast(found[0]), beh = cast(found[1]);
            Progress p = (Progress) found[2];
            Map<String, Object> line = CartApi.line(st, u, biz, map("id", product.get("id"), "quantity", 1L));
            if (cart == null) {
                cart = map("uuid", java.util.UUID.randomUUID().toString(), "user_id", Store.id(u), "business_id", Store.id(biz),
                        "status", 0L, "created_at", System.currentTimeMillis(), "products", new ArrayList<>());
                st.list("carts").add(cart);
            }
            Map<String, Object> inCart = cartRedemption(st, Store.id(u), beh, p.lap, text(cart.get("uuid")));
            if (inCart != null) {
                if (!r.bool("force")) return Resp.fail(409, "Ya tienes una recompensa de este reto en tu carrito.");
                String old = text(inCart.get("item_id"));
                CartApi.lines(cart).removeIf(l -> old.equalsIgnoreCase(itemId(l)));
                st.list("redemptions").remove(inCart);
            }
            line.put("code", Store.randomToken(4));
            CartApi.lines(cart).add(line);
            redeem(st, Store.id(u), c, beh, p, itemId, "cart", text(cart.get("uuid")));
            return Resp.ok(answer(st, cart));
        });

        // add_cart_metadata.php {user_id, cart_uuid, metafield_key, metafield_value, metafield_type}:
        // a metafield on the cart; badges_product_offer {product_id, user_offer_id} ties a reward product
        // added to the cart to the user's offer, which it uses -> {error, result}.
        b.route("POST", "/wow/add_cart_metadata.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            Map<String, Object> cart = CartApi.find(st, u, r.str("cart_uuid"));
            String key = r.str("metafield_key");
            if (key.isEmpty()) return Resp.fail(400, "Falta el nombre del dato.");
            if (key.equals("badges_product_offer")) {
                Map<String, Object> v = r.obj("metafield_value");
                Map<String, Object> line = null;
                for (Map<String, Object> l : CartApi.lines(cart)) {
                    if (v != null && text(l.get("id")).equals(text(v.get("product_id"))) && isBadge(l)) line = l;
                }
                if (line == null) return Resp.fail(400, "La recompensa no está en tu carrito.");
                Map<String, Object> biz = HomeApi.find(st, text(cart.get("business_id")));
                Object[] found = behaviorForCart(st, Store.id(u), num(biz.get("brand_id")), itemId(line), cart);
                if (found == null || !text(v.get("user_offer_id")).equals(userOfferId(Store.id(u), cast(found[1]), ((Progress) found[2]).lap))) {
                    CartApi.lines(cart).remove(line);
                    return Resp.fail(400, "Esta recompensa ya no está disponible.");
                }
                Progress p = (Progress) found[2];
                if (cartRedemption(st, Store.id(u), cast(found[1]), p.lap, text(cart.get("uuid"))) == null) {
                    redeem(st, Store.id(u), cast(found[0]), cast(found[1]), p, itemId(line), "cart", text(cart.get("uuid")));
                }
            }
            @SuppressWarnings("unchecked")
            List<Object> fields = (List<Object>) cart.computeIfAbsent("metafields", k -> new ArrayList<>());
            fields.removeIf(f -> key.equals(text(cast(f).get("key"))));
            fields.add(map("key", key, "value", r.str("metafield_value"), "type", r.has("metafield_type") ? r.str("metafield_type") : "text"));
            return Resp.json(map("error", false, "result", fields));
        });
    }

    // ---- rewards in carts ----------------------------------------------------------------------

    /** The behaviour item a reward product stands for: its integration id, less the "_r" of check-in badges. */
    static String itemId(Map<String, Object> product) {
        return text(product.get("integration_id")).replace("_r", "");
    }

    /** A reward product of the menu (models/Product.badges(): "badges" is 1). */
    static boolean isBadge(Map<String, Object> product) {
        return text(product.get("badges")).equals("1");
    }

    static Map<String, Object> openCart(Store st, long userId, long businessId) {
        for (Map<String, Object> c : st.list("carts")) {
            if (num(c.get("user_id")) == userId && num(c.get("business_id")) == businessId
                    && (!(c.get("status") instanceof Number) || num(c.get("status")) == 0)) return c;
        }
        return null;
    }

    static Map<String, Object> answer(Store st, Map<String, Object> cart) {
        return CartApi.json(st, cart);
    }

    /**
     * The behaviour of the brand's campaigns that gives this item and that the user may put in this
     * cart: reached and unused, or used by this same cart (to change the item) -> {campaign, behaviour, Progress}.
     */
    static Object[] behaviorForCart(Store st, long userId, long brandId, String itemId, Map<String, Object> cart) {
        for (Map<String, Object> c : st.seedList("campaigns")) {
            if (num(c.get("brandId")) != brandId) continue;
            Progress p = new Progress(st, c, userId);
            for (Map<String, Object> beh : behaviors(c)) {
                boolean gives = false;
                for (Map<String, Object> it : listOf(beh.get("items"))) gives |= text(it.get("item_id")).equalsIgnoreCase(itemId);
                if (!gives) continue;
                if (p.active(beh) || (cart != null && cartRedemption(st, userId, beh, p.lap, text(cart.get("uuid"))) != null)) {
                    return new Object[]{c, beh, p};
                }
            }
        }
        return null;
    }

    /** The use of this behaviour, in this lap, by this cart; null when there is none. */
    static Map<String, Object> cartRedemption(Store st, long userId, Map<String, Object> beh, long lap, String cartUuid) {
        for (Map<String, Object> red : st.list("redemptions")) {
            if (num(red.get("user_id")) == userId && num(red.get("lap")) == lap && cartUuid.equals(text(red.get("cart_uuid")))
                    && text(red.get("behavior_id")).equals(text(beh.get("external_behavior_id"))) && effective(st, red)) return red;
        }
        return null;
    }

    /** A use at the table always counts; one in a cart while its line is in that open cart, or the cart became an order. */
    static boolean effective(Store st, Map<String, Object> red) {
        if (!"cart".equals(red.get("how"))) return true;
        String uuid = text(red.get("cart_uuid"));
        for (Map<String, Object> o : st.list("orders")) if (uuid.equals(text(o.get("cart_uuid")))) return true;
        for (Map<String, Object> c : st.list("carts")) {
            if (!uuid.equals(text(c.get("uuid"))) || (c.get("status") instanceof Number && num(c.get("status")) != 0)) continue;
            for (Map<String, Object> l : CartApi.lines(c)) if (itemId(l).equalsIgnoreCase(text(red.get("item_id")))) return true;
        }
        return false;
    }

    // ---- purchases and points ----------------------------------------------------------------

    /**
     * Records a purchase paid at a business's till (a ticket at the table, with the WOW card
     * shown): a movement, and the points it earns on the user's loyalty account.
     */
    public static Map<String, Object> recordPurchase(Store st, long userId, long businessId, double amount) {
        synchronized (st) {
            Map<String, Object> u = st.userById(userId);
            Map<String, Object> biz = HomeApi.find(st, String.valueOf(businessId));
            if (u == null || biz == null) throw new IllegalArgumentException("unknown user or business");
            Object rate = st.seedMap("loyalty").get("points_per_peso");
            long points = (long) Math.floor(amount * (rate instanceof Number ? ((Number) rate).doubleValue() : 0));
            Map<String, Object> w = ProfileApi.loyaltyOf(st, u);
            w.put("points", num2(w.get("points")) + points);
            w.put("available_points_wow", num2(w.get("available_points_wow")) + points);
            double subtotal = Math.round(amount / 1.16 * 100) / 100.0;
            long id = st.nextId("movement");
            Map<String, Object> m = map("user_account_id", w.get("user_account_id"), "country_id", 1L, "country_name", "México",
                    "brandId", biz.get("brand_id"), "brand_name", brand(st, num(biz.get("brand_id"))).get("name"),
                    "branch_id", biz.get("id"), "branch_name", biz.get("name"), "reference_id", "T" + id,
                    "subtotal", subtotal, "taxtotal", Math.round((amount - subtotal) * 100) / 100.0, "check_amount", amount,
                    "create_date", LocalDateTime.now(HomeApi.zone(st)).format(DATE_TIME), "event_type_id", 1L,
                    "event_type_name", "Consumo en restaurante", "points", points, "ordering", false, "transaction_id", id);
            st.list("movements").add(m);
            return m;
        }
    }

    /**
     * The user's purchases, oldest first, as {branch_id, brandId, brand_name, check_amount,
     * subtotal, create_date}: orders COMPLETED and the movements paid at a till.
     */
    static List<Map<String, Object>> purchasesOf(Store st, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st.list("orders")) {
            if (num(o.get("user_id")) != Store.id(u) || num(o.get("status")) != COMPLETED) continue;
            Map<String, Object> summary = cast(o.get("summary"));
            long brandId = num(o.get("brand_id"));
            out.add(map("branch_id", o.get("business_id"), "brandId", brandId, "brand_name", brand(st, brandId).get("name"),
                    "check_amount", summary == null ? 0L : summary.getOrDefault("total", 0L),
                    "subtotal", summary == null ? 0L : summary.getOrDefault("subtotal", 0L), "create_date", o.get("created_at")));
        }
        String account = text(ProfileApi.loyaltyOf(st, u).get("user_account_id"));
        for (Map<String, Object> m : st.list("movements")) {
            if (!account.equals(text(m.get("user_account_id")))) continue;
            out.add(map("branch_id", m.get("branch_id"), "brandId", m.get("brandId"), "brand_name", m.get("brand_name"),
                    "check_amount", m.get("check_amount"), "subtotal", m.get("subtotal"), "create_date", m.get("create_date")));
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> text(m.get("create_date"))));
        return out;
    }

    // ---- campaigns and progress ----------------------------------------------------------------

    /** A user's progress in one campaign: purchases at its brand, the lap and what was redeemed. */
    static final class Progress {
        final Map<String, Object> campaign;
        final long userId;
        final long total;
        final long lap;
        final long visitsInLap;
        final List<Map<String, Object>> lapRedemptions = new ArrayList<>();
        final List<Map<String, Object>> brandMovements = new ArrayList<>();
        final long lapStart;

        Progress(Store st, Map<String, Object> campaign, long userId) {
            this.campaign = campaign;
            this.userId = userId;
            long max = 0;
            for (Map<String, Object> beh : behaviors(campaign)) max = Math.max(max, num(beh.get("total_count")));
            this.total = max;
            for (Map<String, Object> m : purchasesOf(st, st.userById(userId))) {
                if (num(m.get("brandId")) == num(campaign.get("brandId"))) brandMovements.add(m);
            }
            // a lap closes when its last behaviour (the highest count) is redeemed
            long closed = 0;
            for (Map<String, Object> red : redemptions(st, userId, campaign)) {
                if (num(red.get("total_count")) == max) closed++;
            }
            this.lap = closed + 1;
            this.lapStart = closed * max;
            this.visitsInLap = Math.max(0, brandMovements.size() - lapStart);
            for (Map<String, Object> red : redemptions(st, userId, campaign)) {
                if (num(red.get("lap")) == lap) lapRedemptions.add(red);
            }
        }

        boolean reached(Map<String, Object> beh) {
            return visitsInLap >= num(beh.get("total_count"));
        }

        boolean redeemed(Map<String, Object> beh) {
            for (Map<String, Object> red : lapRedemptions) {
                if (text(red.get("behavior_id")).equals(text(beh.get("external_behavior_id")))) return true;
            }
            return false;
        }

        /** Reached in this lap, not used yet, and within the offer's days since it was reached. */
        boolean active(Map<String, Object> beh) {
            return reached(beh) && !redeemed(beh) && !LocalDate.now().isAfter(expires(beh));
        }

        /** The day the offer ends: offer_days after the purchase that reached the behaviour. */
        LocalDate expires(Map<String, Object> beh) {
            int index = (int) (lapStart + num(beh.get("total_count")) - 1);
            LocalDate reachedOn = index < brandMovements.size()
                    ? LocalDateTime.parse(text(brandMovements.get(index).get("create_date")), DATE_TIME).toLocalDate()
                    : LocalDate.now();
            return reachedOn.plusDays(num(campaign.getOrDefault("offer_days", 30L)));
        }
    }

    /** The Campaign the app reads, with the user's counts; minimized leaves out the item details. */
    static Map<String, Object> campaign(Store st, Map<String, Object> c, long userId, boolean minimized) {
        Progress p = new Progress(st, c, userId);
        Map<String, Object> o = map("campaign_id", c.get("campaign_id"), "name", c.get("name"), "brandId", c.get("brandId"),
                "type", c.get("type"), "campaign_type", c.get("campaign_type"), "card_tittle", c.get("card_tittle"),
                "card_description", c.get("card_description"));
        List<Map<String, Object>> behs = behaviors(c);
        List<Object> list = new ArrayList<>();
        String current = null, next = null;
        for (Map<String, Object> beh : behs) {
            boolean active = p.active(beh);
            Map<String, Object> bo = map("external_behavior_id", beh.get("external_behavior_id"),
                    "external_behavior_name", beh.get("external_behavior_name"), "name", beh.get("external_behavior_name"), "desc", beh.get("desc"),
                    "image_url", beh.get("image_url"), "achieved", p.reached(beh) ? 1L : 0L, "active", active,
                    "current_count", Math.min(p.visitsInLap, num(beh.get("total_count"))),
                    "total_count", beh.get("total_count"), "count_offer", active ? 1L : 0L);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> it : listOf(beh.get("items"))) {
                Map<String, Object> io = map();
                io.putAll(it);
                if (minimized) {
                    io.remove("description");
                    io.remove("instruction");
                }
                items.add(io);
            }
            bo.put("items", items);
            if (!minimized) bo.put("redeem_at", beh.getOrDefault("redeem_at", List.of()));
            list.add(bo);
            if (current == null && !p.reached(beh)) current = text(beh.get("external_behavior_name"));
            else if (current != null && next == null && !p.reached(beh)) next = text(beh.get("external_behavior_name"));
        }
        if (current == null && !behs.isEmpty()) current = text(behs.get(behs.size() - 1).get("external_behavior_name"));
        o.put("total_behaviors", (long) behs.size());
        o.put("count_lap", p.lap);
        o.put("current_count_campaign", Math.min(p.visitsInLap, p.total));
        o.put("total_count_campaign", p.total);
        o.put("current_behavior_name", current == null ? "" : current);
        o.put("next_behavior_name", next == null ? "" : next);
        o.put("behaviors_list", list);
        return o;
    }

    static Map<String, Object> offer(Map<String, Object> c, Map<String, Object> beh, Progress p, long userId) {
        List<Map<String, Object>> items = listOf(beh.get("items"));
        String coupon = items.isEmpty() ? "" : text(items.get(0).get("item_coupon"));
        return map("offer_id", "OF-" + beh.get("external_behavior_id"),
                "user_offer_id", userOfferId(userId, beh, p.lap), "couponCode", coupon,
                "name", beh.get("external_behavior_name"), "description", beh.get("desc"), "terms", c.get("terms"),
                "offer_media", beh.get("image_url"), "expiration_date", p.expires(beh).toString(), "active", true,
                "current_count", Math.min(p.visitsInLap, num(beh.get("total_count"))), "total_count", beh.get("total_count"),
                "items", items);
    }

    static String userOfferId(long userId, Map<String, Object> beh, long lap) {
        return "UO-" + userId + "-" + beh.get("external_behavior_id") + "-" + lap;
    }

    /** The campaign and behaviour with this external_behavior_name, or null. */
    static Object[] behaviorByName(Store st, String name) {
        for (Map<String, Object> c : st.seedList("campaigns")) {
            for (Map<String, Object> beh : behaviors(c)) {
                if (text(beh.get("external_behavior_name")).equals(name)) return new Object[]{c, beh};
            }
        }
        return null;
    }

    /** Records the use of a behaviour's offer in the user's current lap. */
    static void redeem(Store st, long userId, Map<String, Object> c, Map<String, Object> beh, Progress p,
                       String itemId, String how, String cartUuid) {
        Map<String, Object> red = map("user_id", userId, "campaign_id", c.get("campaign_id"),
                "behavior_id", beh.get("external_behavior_id"), "total_count", beh.get("total_count"), "lap", p.lap,
                "item_id", itemId, "user_offer_id", userOfferId(userId, beh, p.lap), "how", how,
                "at", LocalDateTime.now(HomeApi.zone(st)).format(DATE_TIME));
        if (cartUuid != null) red.put("cart_uuid", cartUuid);
        st.list("redemptions").add(red);
    }

    static List<Map<String, Object>> redemptions(Store st, long userId, Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> red : st.list("redemptions")) {
            if (num(red.get("user_id")) == userId && num(red.get("campaign_id")) == num(c.get("campaign_id")) && effective(st, red)) out.add(red);
        }
        return out;
    }

    /** A behaviour's offer used at the table of the user's check-in (update_checkin.php with userOfferId). */
    private static Resp redeemAtTable(Store st, Map<String, Object> u, Map<String, Object> checkin, Req r) {
        for (Map<String, Object> c : st.seedList("campaigns")) {
            for (Map<String, Object> beh : behaviors(c)) {
                Progress p = new Progress(st, c, Store.id(u));
                if (!r.str("offerId").equals("OF-" + beh.get("external_behavior_id"))) continue;
                if (!r.str("userOfferId").equals(userOfferId(Store.id(u), beh, p.lap)) || !p.active(beh)) {
                    return Resp.json(map("type", "error", "message", "Esta recompensa ya no está disponible."));
                }
                if (num(c.get("brandId")) != num(checkin.get("brandId"))) {
                    return Resp.json(map("type", "error", "message", "Esta recompensa es de otra marca."));
                }
                boolean atTable = false;
                for (Map<String, Object> it : listOf(beh.get("items"))) {
                    if (text(it.get("item_id")).equals(r.str("itemId")) && "restaurant".equals(it.get("item_type"))) atTable = true;
                }
                if (!atTable) return Resp.json(map("type", "error", "message", "Esta recompensa no se puede usar en el restaurante."));
                redeem(st, Store.id(u), c, beh, p, r.str("itemId"), "restaurant", null);
                return Resp.json(map("type", "success", "content", map("couponCode", r.str("coupon")),
                        "message", "Listo, tu recompensa quedó aplicada en tu mesa."));
            }
        }
        return Resp.json(map("type", "error", "message", "La recompensa no existe."));
    }

    // ---- check-in and benefits -----------------------------------------------------------------

    static Map<String, Object> activeCheckin(Store st, Map<String, Object> u) {
        String account = text(ProfileApi.loyaltyOf(st, u).get("user_account_id"));
        for (Map<String, Object> c : st.list("checkins")) {
            if (account.equals(text(c.get("user_id"))) && "active".equals(c.get("status"))) return c;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> applied(Map<String, Object> checkin) {
        return (List<Object>) checkin.get("benefits_applied");
    }

    /** A check-in benefit (by its folio) applied in the check-in: one per visit, of the visit's brand, while open. */
    private static Resp applyBenefit(Store st, Map<String, Object> checkin, String folio) {
        Map<String, Object> ben = null;
        for (Map<String, Object> b : st.seedList("benefits")) if (text(b.get("folio_cupon")).equals(folio)) ben = b;
        if (ben == null || num(ben.get("brand_id")) != num(checkin.get("brandId"))) {
            return Resp.json(map("type", "error", "message", "Este beneficio no es válido en este restaurante."));
        }
        if (!benefitOpen(st, ben)) return Resp.json(map("type", "error", "message", "Este beneficio no está vigente."));
        if (applied(checkin).contains(folio)) return Resp.json(map("type", "error", "message", "Ya aplicaste este beneficio."));
        if (!applied(checkin).isEmpty()) return Resp.json(map("type", "error", "message", "Ya aplicaste un beneficio en esta visita."));
        applied(checkin).add(folio);
        return Resp.json(map("type", "success", "content", map("couponCode", folio),
                "message", "Tu beneficio " + ben.get("nombre_cupon") + " quedó aplicado."));
    }

    /** Enabled in the seed, today within fecha_inicio..fecha_fin and now within hora_inicio..hora_fin. */
    static boolean benefitOpen(Store st, Map<String, Object> ben) {
        if (!Boolean.TRUE.equals(ben.get("cupon_activo"))) return false;
        LocalDateTime now = LocalDateTime.now(HomeApi.zone(st));
        LocalDate today = now.toLocalDate();
        LocalTime time = now.toLocalTime();
        return !today.isBefore(LocalDate.parse(text(ben.get("fecha_inicio")))) && !today.isAfter(LocalDate.parse(text(ben.get("fecha_fin"))))
                && !time.isBefore(LocalTime.parse(text(ben.get("hora_inicio"))))
                && !time.isAfter(LocalTime.parse(text(ben.get("hora_fin"))).withSecond(59));
    }

    static Map<String, Object> businessByCeco(Store st, String ceco) {
        for (Map<String, Object> biz : st.seedList("businesses")) {
            if (!ceco.isEmpty() && ceco.equals(text(biz.get("ceco")))) return biz;
        }
        return null;
    }

    static boolean isTdl(Map<String, Object> w) {
        Map<String, Object> tdl = cast(w.get("tdl"));
        return tdl != null && num(tdl.get("percentage_amount")) > 0;
    }

    // ---- users and helpers ---------------------------------------------------------------------

    /** The user whose loyalty account id (user_account_id) this is, or null. */
    static Map<String, Object> userByAccount(Store st, String accountId) {
        for (Map<String, Object> u : st.users) {
            if (text(ProfileApi.loyaltyOf(st, u).get("user_account_id")).equals(accountId)) return u;
        }
        return null;
    }

    /** The employee code the user associated, as kept in map "employee_codes", or null. */
    static Map<String, Object> employeeCodeOf(Store st, long userId) {
        for (Object v : st.map("employee_codes").values()) if (num(cast(v).get("user_id")) == userId) return cast(v);
        return null;
    }

    /** The signed-in user, whose loyalty account must be the one the request names (userId, externalId). */
    static Map<String, Object> loyaltyUser(Store st, Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> w = ProfileApi.loyaltyOf(st, u);
        if (!text(w.get("user_account_id")).equals(r.str("userId")) || !text(w.get("external_id")).equals(r.str("externalId"))) {
            throw new HttpError(403, "La cuenta WOW no corresponde a tu usuario.");
        }
        return u;
    }

    static Map<String, Object> brand(Store st, long id) {
        for (Map<String, Object> b : st.seedList("brands")) if (Store.id(b) == id) return b;
        return map("id", id, "name", "");
    }

    static List<Map<String, Object>> behaviors(Map<String, Object> campaign) {
        return listOf(campaign.get("behaviors_list"));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> listOf(Object v) {
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(text(v).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static double num2(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
