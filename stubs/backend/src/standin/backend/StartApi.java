// Stand-in backend, start-up area: remote configs, remote strings, the store
// version, public pages, and the logs the app posts about itself.
package standin.backend;

import standin.backend.Backend.Resp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;

public class StartApi implements Backend.Area {

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // configs?mode=dictionary (loopj and the Retrofit client): {key: {value, enabled, …}}.
        b.route("GET", ord("configs"), r -> {
            Map<String, Object> configs = st.seedMap("configs");
            if (r.str("mode").equals("dictionary")) return Resp.ok(configs);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Object> e : configs.entrySet()) {
                Map<String, Object> item = map("key", e.getKey());
                if (e.getValue() instanceof Map) item.putAll(castMap(e.getValue()));
                list.add(item);
            }
            return Resp.ok(list);
        });

        // SHORT_WOW_URL + resources/strings.xml: the remote texts as an Android strings file.
        b.route("GET", "/short/resources/strings.xml", r -> {
            String lang = r.has("lang") ? r.str("lang") : "es";
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (Map<String, Object> t : translations(st, lang)) {
                x.append("    <string name=\"").append(escape(Backend.text(t.get("key")))).append("\">")
                        .append(escape(Backend.text(t.get("text")))).append("</string>\n");
            }
            return Resp.xml(x.append("</resources>\n").toString());
        });

        // Store version of the package ?id= that the update check (GooglePlayVersionApi) compares with the installed one.
        b.route("GET", "/short/store_version", r -> {
            Object version = st.seedMap("store_version").get(r.str("id"));
            return version == null ? Resp.fail(404, "La aplicación no está en la tienda.") : Resp.json(map("version", version));
        });

        // pages (terms, privacy notice, FAQ): result {name, body}.
        b.route("GET", ord("pages/{slug}"), r -> {
            Object page = st.seedMap("pages").get(r.var("slug"));
            return page == null ? Resp.fail(404, "La página no existe.") : Resp.ok(page);
        });

        // Logs the app sends about itself: login errors, checkout errors, the error
        // interceptor (once its URL points here). Kept in Store.logs.
        for (String path : new String[]{"/wow/login_error_log.php", "/wow/placeorder_error_log.php", "/platform/log_generate.php"}) {
            b.route("POST", path, r -> {
                st.logs.add(map("path", r.path, "body", r.json != null ? r.json : r.params, "at", System.currentTimeMillis()));
                return Resp.ok(new ArrayList<>());
            });
        }
    }

    static List<Map<String, Object>> translations(Store st, String lang) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : st.seedList("translations")) {
            Object l = t.get("language");
            if (l == null || lang.equals(l)) out.add(t);
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }
}
