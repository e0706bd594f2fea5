// Stand-in backend, addresses and order options: the user's
// delivery addresses (list, add, automatic address after sign-up, edit, delete) and the order
// options (order type, chosen address, pre-order moment) that the carts hang on.
package standin.backend;

import standin.backend.Backend.HttpError;
import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;
import static standin.backend.Backend.text;

public class AddressApi implements Backend.Area {

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // users/{uid}/addresses: GET the list, POST a new address.
        b.route("GET", ord("users/{uid}/addresses"), r -> {
            Map<String, Object> u = r.user(Long.parseLong(r.var("uid")));
            return Resp.ok(new ArrayList<>(st.addressesOf(Store.id(u))));
        });
        b.route("POST", ord("users/{uid}/addresses"), r -> {
            Map<String, Object> u = r.user(Long.parseLong(r.var("uid")));
            return Resp.ok(add(st, u, r, false));
        });

        // automatic_address.php: the address found from the location after sign-up.
        b.route("POST", "/wow/automatic_address.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            return Resp.ok(add(st, u, r, true));
        });

        // users/{uid}/addresses/{aid}: PUT changes the given fields, DELETE removes it.
        b.route("PUT", ord("users/{uid}/addresses/{aid}"), r -> {
            Map<String, Object> u = r.user(Long.parseLong(r.var("uid")));
            Map<String, Object> a = find(st, u, r.var("aid"));
            apply(a, r);
            if (Boolean.TRUE.equals(a.get("default"))) makeDefault(st, u, a);
            return Resp.ok(a);
        });
        b.route("DELETE", ord("users/{uid}/addresses/{aid}"), r -> {
            Map<String, Object> u = r.user(Long.parseLong(r.var("uid")));
            Map<String, Object> a = find(st, u, r.var("aid"));
            st.addresses.remove(a);
            Map<String, Object> oo = st.orderOptionsOf(Store.id(u));
            if (a.get("id").equals(oo.get("address_id"))) oo.put("address_id", null);
            return Resp.ok(new ArrayList<>());
        });

        // order_options: GET {address_id, type, moment}; PUT {user_id, moment | type | address_id}
        // answers the same plus the user's carts.
        b.route("GET", ord("order_options"), r -> {
            Map<String, Object> oo = st.orderOptionsOf(Store.id(r.user()));
            return Resp.ok(map("address_id", oo.get("address_id"), "type", oo.get("type"), "moment", oo.get("moment")));
        });
        b.route("PUT", ord("order_options"), r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> oo = st.orderOptionsOf(Store.id(u));
            if (r.has("type")) {
                long type = r.lng("type", 0);
                if (type < 1 || type > 3) return Resp.fail(400, "Tipo de pedido no válido.");
                oo.put("type", type);
            }
            if (r.has("address_id")) oo.put("address_id", find(st, u, r.str("address_id")).get("id"));
            if (r.has("moment")) {
                long moment = r.lng("moment", 0);
                if (moment != 0 && moment * 1000 < System.currentTimeMillis() - 60_000) {
                    return Resp.fail(400, "La hora programada ya pasó.");
                }
                oo.put("moment", moment);
            }
            List<Object> carts = new ArrayList<>();
            for (Map<String, Object> c : CartApi.openCarts(st, Store.id(u))) carts.add(CartApi.json(st, c));
            return Resp.ok(map("address_id", oo.get("address_id"), "type", oo.get("type"), "moment", oo.get("moment"), "carts", carts));
        });
    }

    private static Map<String, Object> add(Store st, Map<String, Object> u, Req r, boolean automatic) {
        if (!r.has("address")) throw new HttpError(400, "Falta la dirección.");
        Map<String, Object> a = map("id", st.nextId("address"), "user_id", Store.id(u), "address", "", "address_name", "",
                "address_notes", "", "internal_number", "", "location", map("lat", 0.0, "lng", 0.0), "map_data", map(),
                "place_id", "", "tag", "", "default", false, "zipcode", "", "state", "", "country", "MX",
                "sub_address", "", "delivery_note", "", "automatic_address", automatic);
        apply(a, r);
        if (automatic) a.put("automatic_address", true);
        List<Map<String, Object>> mine = st.addressesOf(Store.id(u));
        st.addresses.add(a);
        if (mine.isEmpty()) a.put("default", true);
        if (Boolean.TRUE.equals(a.get("default"))) makeDefault(st, u, a);
        return a;
    }

    /** Copies the request's address fields; location and map_data may come as JSON text. */
    private static void apply(Map<String, Object> a, Req r) {
        for (String k : new String[]{"address", "address_name", "address_notes", "internal_number", "tag", "zipcode",
                "state", "country", "sub_address", "delivery_note", "name", "lastname", "phone"}) {
            if (r.params.containsKey(k)) a.put(k, r.str(k));
        }
        Map<String, Object> loc = r.obj("location");
        if (loc != null) a.put("location", map("lat", num(loc.get("lat")), "lng", num(loc.get("lng"))));
        Map<String, Object> md = r.obj("map_data");
        if (md != null) {
            a.put("map_data", md);
            a.put("place_id", text(md.get("place_id")));
        }
        if (r.params.containsKey("default")) a.put("default", r.bool("default"));
    }

    private static double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(text(v));
    }

    private static void makeDefault(Store st, Map<String, Object> u, Map<String, Object> a) {
        for (Map<String, Object> x : st.addressesOf(Store.id(u))) x.put("default", x == a);
        Map<String, Object> oo = st.orderOptionsOf(Store.id(u));
        oo.put("address_id", a.get("id"));
    }

    private static Map<String, Object> find(Store st, Map<String, Object> u, String aid) {
        for (Map<String, Object> a : st.addressesOf(Store.id(u))) if (text(a.get("id")).equals(aid)) return a;
        throw new HttpError(404, "La dirección no existe.");
    }
}
