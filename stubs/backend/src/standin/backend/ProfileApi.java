// Stand-in backend, profile area: profile update (with the
// phone check by one-time code), e-mail availability, the loyalty profile (WowUser), the user's
// metafields, the analytics aggregator id and the check-in status read at start-up.
package standin.backend;

import standin.backend.Backend.HttpError;
import standin.backend.Backend.Resp;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;
import static standin.backend.Backend.text;

public class ProfileApi implements Backend.Area {

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // api_update_user.php?user={id}: JSON with any of the profile fields; a new phone needs
        // the verification_code sent to it by otp_create.php.
        b.route("POST", "/wow/api_update_user.php", r -> {
            Map<String, Object> u = r.user(r.lng("user", -1));
            if (r.has("email") && !r.str("email").equalsIgnoreCase(text(u.get("email")))) {
                String email = r.str("email").trim();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Resp.fail(400, "El correo no es válido.");
                Map<String, Object> other = st.userByEmail(email);
                if (other != null && other != u) return Resp.fail(409, "Este correo ya está registrado con otra cuenta.");
                u.put("email", email);
            }
            if (r.has("cellphone")) {
                String cc = r.has("country_phone_code") ? r.str("country_phone_code") : text(u.get("country_phone_code"));
                String key = Store.phoneKey(cc, r.str("cellphone"));
                boolean same = !text(u.get("cellphone")).isEmpty()
                        && key.equals(Store.phoneKey(text(u.get("country_phone_code")), text(u.get("cellphone"))));
                if (r.has("verification_code")) {
                    if (!st.useCode("otp", key, r.str("verification_code"))) return Resp.fail(400, "INVALID_VERIFICATION_CODE");
                } else if (!same) {
                    return Resp.fail(400, "Verifica tu nuevo número con el código que te enviamos.");
                }
                Map<String, Object> other = st.userByPhone(cc, r.str("cellphone"));
                if (other != null && other != u) return Resp.fail(409, "Este número ya está registrado con otra cuenta.");
                u.put("cellphone", AuthApi.digits(r.str("cellphone")));
                u.put("country_phone_code", Long.parseLong(AuthApi.digits(cc)));
                if (r.has("verification_code")) u.put("phone_verified", true);
            }
            for (String k : new String[]{"name", "middle_name", "lastname", "second_lastname", "photo"}) {
                if (r.params.containsKey(k)) u.put(k, r.str(k));
            }
            if (r.params.containsKey("birthdate")) u.put("birthdate", birthdate(r.str("birthdate")));
            if (r.has("password")) {
                AuthApi.checkPassword(r.str("password"));
                u.put("password", AuthApi.hash(r.str("password")));
            }
            return Resp.ok(AuthApi.userJson(st, u, r.token()));
        });

        // users/{id}/notification_tokens {token, app}: the device's push id for this user, kept
        // in "push_tokens" (token -> {user_id, app}); a token moves to the user who registers it.
        b.route("POST", ord("users/{id}/notification_tokens"), r -> {
            Map<String, Object> u = r.user(Long.parseLong(r.var("id")));
            if (!r.has("token")) return Resp.fail(400, "Falta el token de notificaciones.");
            st.map("push_tokens").put(r.str("token"), map("user_id", Store.id(u), "app", r.str("app")));
            return Resp.ok(new ArrayList<>());
        });

        // email_validation.php {email}: result true when no other account uses it.
        b.route("POST", "/wow/email_validation.php", r -> {
            Map<String, Object> other = st.userByEmail(r.str("email"));
            Map<String, Object> me = r.userOrNull();
            return Resp.json(map("error", false, "result", other == null || other == me));
        });

        // wow_check_profile.php {id, mail, name, lastname, cellphone} -> {user: WowUser}.
        b.route("POST", "/wow/wow_check_profile.php", r -> {
            Map<String, Object> u = st.userById(r.lng("id", -1));
            if (u == null || (r.has("mail") && !r.str("mail").equalsIgnoreCase(text(u.get("email"))))) {
                return Resp.fail(404, "No encontramos tu perfil WOW Rewards.");
            }
            return Resp.json(map("error", false, "user", loyaltyOf(st, u)));
        });

        // users/{id}/metafields -> result[] {key, value}.
        b.route("GET", ord("users/{id}/metafields"), r -> {
            Map<String, Object> u = r.user(Long.parseLong(r.var("id")));
            Map<String, Object> w = loyaltyOf(st, u);
            List<Object> l = new ArrayList<>();
            l.add(map("key", "integration_id", "value", String.valueOf(Store.id(u))));
            l.add(map("key", "external_aggregator_id", "value", aggregatorId(st, u)));
            l.add(map("key", "attribute_value", "value", Boolean.TRUE.equals(w.get("card_status")) ? "1" : "0"));
            return Resp.ok(l);
        });

        // user_aggregator_id.php {userid, x_app_x} -> {user_aggregator_id, accion}.
        b.route("POST", "/wow/user_aggregator_id.php", r -> {
            Map<String, Object> u = r.user(r.lng("userid", -1));
            boolean isNew = !st.map("aggregator_ids").containsKey(String.valueOf(Store.id(u)));
            return Resp.json(map("user_aggregator_id", aggregatorId(st, u), "accion", isNew ? "alta" : "consulta"));
        });

        // wowcheckin_status.php ?externalId&ceco -> {data: [CheckIn]}: the user's active check-in
        // at that branch, from the "checkins" list the check-in area keeps.
        b.route("GET", "/wow/wowcheckin_status.php", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> c : st.list("checkins")) {
                if (r.str("externalId").equals(text(c.get("external_id"))) && r.str("ceco").equals(text(c.get("ceco")))
                        && !"closed".equals(text(c.get("status")))) data.add(c);
            }
            return Resp.json(map("data", data));
        });
    }

    /** The user's loyalty account (WowUser), opened with the seed's welcome points on first use. */
    static Map<String, Object> loyaltyOf(Store st, Map<String, Object> u) {
        long id = Store.id(u);
        return st.loyalty.computeIfAbsent(id, k -> {
            Map<String, Object> cfg = st.seedMap("loyalty");
            double welcome = cfg.get("welcome_points") instanceof Number ? ((Number) cfg.get("welcome_points")).doubleValue() : 0;
            return map("user_account_id", String.valueOf(7000000 + id), "external_id", String.format("WOW%08d", id),
                    "external_type", "wow", "user_reference_id", "REF" + id, "points", welcome,
                    "available_points_wow", welcome, "card_status", true, "tdl", map("visits_amount", 0L),
                    "profile_fields", map("rfm", "", "Brands", "", "Churn", false, "Crosssell", false,
                            "usuario_digital_vips", false, "nivel_vips", 0L, "visitas_vips", 0L,
                            "fecha_vigencia_vips", "", "vigencia_casual", map()));
        });
    }

    /**
     * A birthdate as the server keeps and answers it, yyyy-MM-dd (what the app reads back), from the
     * yyyy/MM/dd the app sends; "" clears it. Answers 400 for anything else or a future date.
     */
    static String birthdate(String s) {
        if (s.isBlank()) return "";
        try {
            LocalDate d = LocalDate.parse(s.trim().replace('/', '-'));
            if (!d.isAfter(LocalDate.now())) return d.toString();
        } catch (DateTimeParseException e) {
            // answered below
        }
        throw new HttpError(400, "La fecha de nacimiento no es válida.");
    }

    static String aggregatorId(Store st, Map<String, Object> u) {
        return text(st.map("aggregator_ids").computeIfAbsent(String.valueOf(Store.id(u)), k -> "AGG-" + Store.randomToken(6)));
    }
}
