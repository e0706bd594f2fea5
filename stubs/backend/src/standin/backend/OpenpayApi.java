// Stand-in backend, cards: the app's Openpay proxy (Config.OPENPAY_API)
// and Openpay's own token API (Config.OPENPAY_DIRECT_API / OPENPAY_DIRECT_SANDBOX_API),
// a sandbox that never charges anything real. A token holds what the card form sent, checked the
// way a card gateway checks it (number with its Luhn digit and network, expiry, CVV, holder); the
// full number and the CVV are not kept. Registering a token (add.php) makes a saved card of the
// user.
//   store().list("openpay_tokens"): {id, last4, brandCardName, holder_name, expiration_month,
//     expiration_year, used, created_at}
//   store().list("openpay_cards"):  {id (long), user_id, token_id, last4, brandCardName,
//     holder_name, expiration_month, expiration_year, enabled, device_session_id}
// The merchant id and public key the direct API accepts are the seed's "openpay" entry.
package standin.backend;

import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.text;

public class OpenpayApi implements Backend.Area {

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // cards/cards.php ?language&user_id -> result[] Card {id, last4, brandCardName, enabled}.
        b.route("GET", "/openpay/cards/cards.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.list("openpay_cards")) if (CheckoutApi.longOf(c.get("user_id")) == Store.id(u)) out.add(view(c));
            return Resp.ok(out);
        });

        // cards/token.php (the proxy) -> {id} | {error:true, description}.
        b.route("POST", "/openpay/cards/token.php", r -> {
            r.user();
            String problem = check(r);
            if (problem != null) return Resp.json(map("error", true, "description", problem));
            return Resp.json(token(st, r));
        });

        // Openpay's token API, production and sandbox: Basic auth with the public key as the
        // user name. Failures as Openpay answers them ({category, description, http_code, error_code}),
        // with the description also as result[] for the app's failure reader.
        b.route("POST", "/openpay-direct/**", r -> {
            String[] seg = r.path.split("/");
            // /openpay-direct/[sandbox/]v1/groups/{merchant}/tokens
            int g = java.util.Arrays.asList(seg).indexOf("groups");
            if (g < 0 || g + 2 >= seg.length || !seg[g + 2].equals("tokens")) return directError(404, 1005, "The requested resource doesn't exist");
            Map<String, Object> cfg = st.seedMap("openpay");
            if (!seg[g + 1].equals(text(cfg.get("merchant_id")))) return directError(404, 1005, "The merchant doesn't exist");
            if (!r.header("Authorization").equals(basic(text(cfg.get("public_key"))))) {
                return directError(401, 1002, "The api key or merchant id are invalid");
            }
            String problem = check(r);
            if (problem != null) return directError(400, 3001, problem);
            return Resp.json(token(st, r));
        });

        // cards/add.php {language, user_id, device_session_id, token_id}: saves the token's card.
        b.route("POST", "/openpay/cards/add.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            Map<String, Object> tok = null;
            for (Map<String, Object> t : st.list("openpay_tokens")) if (text(t.get("id")).equals(r.str("token_id"))) tok = t;
            if (tok == null || Boolean.TRUE.equals(tok.get("used"))) return Resp.fail(400, "La tarjeta no pudo registrarse, inténtalo de nuevo.");
            if (r.str("device_session_id").isEmpty()) return Resp.fail(400, "Falta el identificador del dispositivo.");
            for (Map<String, Object> c : st.list("openpay_cards")) {
                if (CheckoutApi.longOf(c.get("user_id")) == Store.id(u) && text(c.get("last4")).equals(text(tok.get("last4")))
                        && text(c.get("brandCardName")).equals(text(tok.get("brandCardName")))
                        && text(c.get("expiration_month")).equals(text(tok.get("expiration_month")))
                        && text(c.get("expiration_year")).equals(text(tok.get("expiration_year")))) {
                    return Resp.fail(409, "Esta tarjeta ya está registrada en tu cuenta.");
                }
            }
            tok.put("used", true);
            Map<String, Object> card = map("id", st.nextId("openpay_card"), "user_id", Store.id(u), "token_id", tok.get("id"),
                    "last4", tok.get("last4"), "brandCardName", tok.get("brandCardName"), "holder_name", tok.get("holder_name"),
                    "expiration_month", tok.get("expiration_month"), "expiration_year", tok.get("expiration_year"),
                    "enabled", true, "device_session_id", r.str("device_session_id"));
            st.list("openpay_cards").add(card);
            return Resp.ok(view(card));
        });

        // cards/delete.php {card_id, user_id, language}.
        b.route("POST", "/openpay/cards/delete.php", r -> {
            Map<String, Object> u = r.user(r.lng("user_id", -1));
            Map<String, Object> card = card(st, Store.id(u), r.str("card_id"));
            if (card == null) return Resp.fail(404, "La tarjeta no existe.");
            st.list("openpay_cards").remove(card);
            return Resp.ok(new ArrayList<>());
        });
    }

    /** The user's saved card with this id, or null. */
    static Map<String, Object> card(Store st, long userId, String cardId) {
        for (Map<String, Object> c : st.list("openpay_cards")) {
            if (CheckoutApi.longOf(c.get("user_id")) == userId && text(c.get("id")).equals(cardId.trim())) return c;
        }
        return null;
    }

    private static Map<String, Object> view(Map<String, Object> c) {
        return map("id", c.get("id"), "last4", c.get("last4"), "brandCardName", c.get("brandCardName"),
                "holder_name", c.get("holder_name"), "enabled", c.get("enabled"));
    }

    /** Why the card form can't be tokenised, or null when it can. */
    private static String check(Req r) {
        String number = r.str("card_number").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) return "El número de tarjeta no es válido.";
        String brand = brand(number);
        if (brand == null) return "Esta tarjeta no es aceptada.";
        if (r.str("holder_name").isBlank()) return "Falta el nombre del titular.";
        int month = (int) r.lng("expiration_month", 0), year = (int) r.lng("expiration_year", 0);
        if (month < 1 || month > 12 || year <= 0) return "La fecha de vencimiento no es válida.";
        if (YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now())) return "La tarjeta está vencida.";
        String cvv = r.str("cvv2");
        if (!cvv.matches(brand.equals("american_express") ? "\\d{4}" : "\\d{3}")) return "El código de seguridad no es válido.";
        return null;
    }

    private static Map<String, Object> token(Store st, Req r) {
        String number = r.str("card_number").replaceAll("[\\s-]", "");
        Map<String, Object> t = map("id", "tok" + Store.randomToken(10), "last4", number.substring(number.length() - 4),
                "brandCardName", brand(number), "holder_name", r.str("holder_name").trim(),
                "expiration_month", r.lng("expiration_month", 0), "expiration_year", r.lng("expiration_year", 0),
                "used", false, "created_at", System.currentTimeMillis());
        st.list("openpay_tokens").add(t);
        return map("id", t.get("id"), "card", map("card_number", "XXXXXXXXXXXX" + t.get("last4"), "holder_name", t.get("holder_name"),
                "expiration_month", t.get("expiration_month"), "expiration_year", t.get("expiration_year"), "brand", t.get("brandCardName")));
    }

    private static Resp directError(int status, int code, String description) {
        return Resp.json(status, map("category", status == 400 ? "request" : "gateway", "description", description,
                "http_code", (long) status, "error_code", (long) code, "result", List.of(description)));
    }

    private static String basic(String key) {
        return "Basic " + Base64.getEncoder().encodeToString((key + ":").getBytes(StandardCharsets.UTF_8));
    }

    static String brand(String digits) {
        if (digits.startsWith("4")) return "visa";
        int two = Integer.parseInt(digits.substring(0, 2)), four = Integer.parseInt(digits.substring(0, 4));
        if (two == 34 || two == 37) return "american_express";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "mastercard";
        return null;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean dbl = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl && (d *= 2) > 9) d -= 9;
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }
}
