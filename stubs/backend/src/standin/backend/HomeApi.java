// Stand-in backend, home and businesses: businesses near a location for an
// order type (old "business" list and new "search"), one business with its menu, banners,
// and whether a business delivers to an address. Businesses,
// brands and catalogues come from the seed; distance, opening hours and delivery coverage are
// worked out per request.
package standin.backend;

import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;
import static standin.backend.Backend.text;

public class HomeApi implements Backend.Area {

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // business ?location="lat,lng"&type&params&v&timestamp, search ?location={lat,lng}&order_type_id…
        b.route("GET", ord("business"), r -> Resp.ok(nearby(st, r, r.lng("type", 1))));
        b.route("GET", ord("search"), r -> Resp.ok(nearby(st, r, r.lng("order_type_id", 1))));

        // business/{id or slug} ?type&location&timestamp&badges: the business with its menu.
        b.route("GET", ord("business/{id}"), r -> {
            Map<String, Object> biz = find(st, r.var("id"));
            if (biz == null) return Resp.fail(404, "El restaurante no existe.");
            double[] at = location(r);
            return Resp.ok(business(st, biz, at, r.lng("type", 1), moment(r), true));
        });

        // new_banners.php ?email&delivery_type&rfm&Brands&Churn&Crosssell&user_account_id:
        // the enabled banners whose START..END window holds now and that apply to the order type; for
        // a user who associated an employee code they carry it as employee_coupon.
        b.route("GET", "/wow/new_banners.php", r -> {
            Map<String, Object> employee = RewardsApi.employeeCodeOf(st, Store.id(RewardsApi.userByAccount(st, r.str("user_account_id"))));
            String now = LocalDateTime.now(zone(st)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> bn : st.seedList("banners")) {
                if (!Boolean.TRUE.equals(bn.get("enabled"))) continue;
                if (!text(bn.get("START")).isEmpty() && now.compareTo(text(bn.get("START"))) < 0) continue;
                if (!text(bn.get("END")).isEmpty() && now.compareTo(text(bn.get("END"))) > 0) continue;
                Object types = bn.get("delivery_types");
                if (types instanceof List && r.has("delivery_type") && !((List<?>) types).contains(r.lng("delivery_type", 1))) continue;
                Map<String, Object> copy = map();
                copy.putAll(bn);
                copy.remove("delivery_types");
                if (employee != null) copy.put("employee_coupon", employee.get("code"));
                out.add(copy);
            }
            return Resp.ok(out);
        });

        // delivery_available.php {business_id, user_id, address_id}: whether the business
        // delivers to that address of the user (delivery among its order types, within its radius).
        b.route("POST", "/wow/delivery_available.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            Map<String, Object> biz = find(st, r.str("business_id"));
            if (biz == null) return Resp.fail(404, "El restaurante no existe.");
            Map<String, Object> address = null;
            for (Map<String, Object> a : st.addressesOf(Store.id(u))) if (text(a.get("id")).equals(r.str("address_id"))) address = a;
            if (address == null) return Resp.fail(404, "La dirección no existe.");
            Map<String, Object> loc = StartApi.castMap(address.get("location"));
            double[] at = {((Number) loc.get("lat")).doubleValue(), ((Number) loc.get("lng")).doubleValue()};
            Map<String, Object> o = business(st, biz, at, 1, System.currentTimeMillis(), false);
            if (Boolean.TRUE.equals(o.get("valid_service"))) return Resp.json(map("available", true));
            return Resp.json(map("available", false, "error_title", "Sin cobertura",
                    "error_message", biz.get("name") + " no entrega en " + address.get("address") + ". Elige otra dirección."));
        });

        // Pictures the seed names (logos, headers, products, banners): a plain one-colour PNG per name.
        b.route("GET", "/img/{name}", r -> Resp.png(placeholder(r.var("name"))));
    }

    /** A 64x64 PNG in a colour taken from the name, so different pictures tell apart. */
    static byte[] placeholder(String name) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- businesses ----------------------------------------------------------------------

    static ZoneId zone(Store st) {
        String z = text(st.seed.get("timezone"));
        return z.isEmpty() ? ZoneId.systemDefault() : ZoneId.of(z);
    }

    /** The seed business with this id, slug or integration id. */
    static Map<String, Object> find(Store st, String key) {
        for (Map<String, Object> biz : st.seedList("businesses")) {
            if (key.equals(text(biz.get("id"))) || key.equals(text(biz.get("slug")))) return biz;
        }
        return null;
    }

    /** "lat,lng" or {"lat":…,"lng":…}; null when the request has none. */
    static double[] location(Req r) {
        if (!r.has("location")) return null;
        Map<String, Object> o = r.obj("location");
        try {
            if (o != null) return new double[]{Double.parseDouble(text(o.get("lat"))), Double.parseDouble(text(o.get("lng")))};
            String[] p = r.str("location").split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            throw new Backend.HttpError(400, "Ubicación no válida.");
        }
    }

    /** The moment asked about: ?timestamp in ms (pre-order), otherwise now. */
    static long moment(Req r) {
        long t = r.lng("timestamp", 0);
        return t > 0 ? t : System.currentTimeMillis();
    }

    private static List<Object> nearby(Store st, Req r, long type) {
        double[] at = location(r);
        if (at == null) throw new Backend.HttpError(400, "Falta la ubicación.");
        double max = st.seed.get("max_distance_km") instanceof Number ? ((Number) st.seed.get("max_distance_km")).doubleValue() : 25;
        boolean withProducts = r.str("params").contains("products");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> biz : st.seedList("businesses")) {
            Map<String, Object> o = business(st, biz, at, type, moment(r), withProducts);
            if ((Double) o.get("distance") <= max && Boolean.TRUE.equals(o.get("valid_service"))) out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> (Double) o.get("distance")));
        return new ArrayList<>(out);
    }

    /**
     * The Business the app reads (models/Business) for a location, order type and moment: the seed
     * fields plus distance, open, valid_service, schedule, delivery_zone, paymethods, menus and,
     * when full, categories with their products.
     */
    static Map<String, Object> business(Store st, Map<String, Object> biz, double[] at, long type, long atMillis, boolean full) {
        Map<String, Object> o = map();
        for (Map.Entry<String, Object> e : biz.entrySet()) {
            switch (e.getKey()) {
                case "catalog": case "order_types": case "delivery_radius_km": case "hours": case "paymethods": break;
                default: o.put(e.getKey(), e.getValue());
            }
        }
        Map<String, Object> loc = StartApi.castMap(biz.get("location"));
        double lat = ((Number) loc.get("lat")).doubleValue(), lng = ((Number) loc.get("lng")).doubleValue();
        double distance = at == null ? 0 : Math.round(km(at[0], at[1], lat, lng) * 100) / 100.0;
        double radius = ((Number) biz.getOrDefault("delivery_radius_km", 5L)).doubleValue();
        List<?> types = (List<?>) biz.getOrDefault("order_types", List.of(1L, 2L, 3L));
        boolean valid = types.contains(type) && (type != 1 || distance <= radius);
        List<Object> schedule = schedule(biz);
        o.put("distance", distance);
        o.put("schedule", schedule);
        o.put("open", isOpen(schedule, LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(atMillis), zone(st))));
        o.put("valid_service", valid);
        o.put("delivery_zone", map("id", Store.id(biz) * 10, "name", "Zona " + biz.get("name"), "radius_km", radius,
                "price", biz.get("delivery_price"), "minimum", biz.get("minimum")));
        List<Object> pms = new ArrayList<>();
        for (Object pid : (List<?>) biz.getOrDefault("paymethods", List.of())) {
            for (Map<String, Object> pm : st.seedList("paymethods")) {
                if (text(pm.get("id")).equals(text(pid))) {
                    pms.add(map("id", Store.id(biz) * 100 + Store.id(pm), "paymethod", pm, "enabled", true, "sandbox", true, "data", map()));
                }
            }
        }
        o.put("paymethods", pms);
        o.putIfAbsent("offers", new ArrayList<>());
        o.putIfAbsent("reviews", map("total", 0.0, "reviews", new ArrayList<>()));
        o.put("menus", catalog(st, biz).get("menus"));
        o.put("categories", full ? categories(st, biz) : new ArrayList<>());
        return o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> catalog(Store st, Map<String, Object> biz) {
        Object c = st.seedMap("catalogs").get(text(biz.getOrDefault("catalog", biz.get("brand_id"))));
        return c instanceof Map ? (Map<String, Object>) c : map("menus", new ArrayList<>(), "categories", new ArrayList<>());
    }

    static final String NO_RIBBON = Json.write(map("text", "", "color", "#FFFFFF", "enabled", false));

    /**
     * The catalogue's categories with business_id set on them and on every product; a product is
     * enabled and has no ribbon unless the seed says otherwise.
     */
    @SuppressWarnings("unchecked")
    static List<Object> categories(Store st, Map<String, Object> biz) {
        List<Object> cats = (List<Object>) Json.copy(catalog(st, biz).get("categories"));
        for (Object c : cats) {
            Map<String, Object> cat = (Map<String, Object>) c;
            cat.put("business_id", biz.get("id"));
            for (Object p : (List<Object>) cat.get("products")) {
                Map<String, Object> prod = (Map<String, Object>) p;
                prod.put("business_id", biz.get("id"));
                prod.put("category_id", cat.get("id"));
                prod.put("brand", biz.get("brand_id"));
                prod.putIfAbsent("enabled", true);
                // every product carries its ribbon label (JSON text); a product without one has it off
                prod.putIfAbsent("ribbon", NO_RIBBON);
            }
        }
        return cats;
    }

    /** The seed product with this id in the business's catalogue (with business and category ids), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> product(Store st, Map<String, Object> biz, String productId) {
        for (Object c : categories(st, biz)) {
            for (Object p : (List<Object>) ((Map<String, Object>) c).get("products")) {
                if (text(((Map<String, Object>) p).get("id")).equals(productId)) return (Map<String, Object>) p;
            }
        }
        return null;
    }

    /**
     * Seven days, Sunday first (the app indexes it with Calendar.DAY_OF_WEEK - 1): the seed's
     * "schedule" as is, or built from "hours" ("HH:MM-HH:MM" every day, "" closed every day).
     */
    @SuppressWarnings("unchecked")
    static List<Object> schedule(Map<String, Object> biz) {
        if (biz.get("schedule") instanceof List) return (List<Object>) biz.get("schedule");
        String hours = text(biz.getOrDefault("hours", "00:00-23:59"));
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            if (hours.isEmpty()) {
                days.add(map("enabled", false, "lapses", new ArrayList<>()));
                continue;
            }
            String[] oc = hours.split("-");
            days.add(map("enabled", true, "lapses", List.of(map("open", hm(oc[0]), "close", hm(oc[1])))));
        }
        return days;
    }

    private static Map<String, Object> hm(String s) {
        String[] p = s.trim().split(":");
        return map("hour", Long.parseLong(p[0]), "minute", Long.parseLong(p[1]));
    }

    @SuppressWarnings("unchecked")
    static boolean isOpen(List<Object> schedule, LocalDateTime t) {
        Map<String, Object> day = (Map<String, Object>) schedule.get(t.getDayOfWeek().getValue() % 7);
        if (!Boolean.TRUE.equals(day.get("enabled"))) return false;
        int now = t.getHour() * 60 + t.getMinute();
        for (Object l : (List<Object>) day.get("lapses")) {
            Map<String, Object> o = (Map<String, Object>) ((Map<String, Object>) l).get("open");
            Map<String, Object> c = (Map<String, Object>) ((Map<String, Object>) l).get("close");
            int from = ((Number) o.get("hour")).intValue() * 60 + ((Number) o.get("minute")).intValue();
            int to = ((Number) c.get("hour")).intValue() * 60 + ((Number) c.get("minute")).intValue();
            if (from <= now && now <= to) return true;
        }
        return false;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
