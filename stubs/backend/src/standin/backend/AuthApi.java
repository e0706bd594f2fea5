// Stand-in backend, sign-in area: account look-up, one-time codes sent by
// SMS, WhatsApp or e-mail (to the outbox), sign-in with a code or a password, sign-up with a
// phone, Facebook and Google sign-in with tokens this backend issued to the sign-in stand-ins,
// password reset from an e-mail link, cancelling an unfinished sign-up and merging two accounts.
package standin.backend;

import standin.backend.Backend.HttpError;
import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.ord;
import static standin.backend.Backend.text;

public class AuthApi implements Backend.Area {

    /** What UserManager compares the first result entry with. */
    static final String SENT = "VERIFICATION_CODE_WAS_SENT_TO";
    static final String VERIFIED = "VERIFICATION_CODE_VERIFIED";
    static final int CODE_DIGITS = 4;
    static final String BAD_CODE = "El código es incorrecto o ya expiró.";

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // wow_search_recover.php: raw text new_user | existing_user | reset_password_email_sent.
        b.route("POST", "/wow/wow_search_recover.php", r -> {
            Map<String, Object> u;
            if (r.has("mail")) u = st.userByEmail(r.str("mail"));
            else if (r.has("cellphone")) u = st.userByPhone(r.str("country_phone_code"), r.str("cellphone"));
            else return Resp.fail(400, "Falta el correo o el teléfono.");
            if (u == null) return Resp.text(200, "new_user");
            if (Boolean.TRUE.equals(u.get("password_reset_required"))) {
                sendResetLink(st, u);
                return Resp.text(200, "reset_password_email_sent");
            }
            return Resp.text(200, "existing_user");
        });

        // otp_create.php {type: sms|whatsapp|email, user, country_code?}.
        b.route("POST", "/wow/otp_create.php", r -> {
            String type = r.str("type");
            String target = target(type, r.str("user"), r.str("country_code"));
            sendCode(st, "otp", type, target, "Tu código para entrar a WOW Rewards es ");
            return Resp.ok(List.of(SENT));
        });

        // cellphone_new_user_code.php {cellphone, country_code, type}.
        b.route("POST", "/wow/cellphone_new_user_code.php", r -> {
            String type = r.str("type");
            String target = target(type, r.str("cellphone"), r.str("country_code"));
            if (st.userByPhone(r.str("country_code"), r.str("cellphone")) != null) {
                return Resp.fail(409, "Este número ya está registrado; inicia sesión con él.");
            }
            sendCode(st, "signup", type, target, "Tu código para crear tu cuenta WOW Rewards es ");
            return Resp.ok(List.of(SENT));
        });

        // cellphone_new_user_signup.php {cellphone, country_code, code} -> User with session.
        b.route("POST", "/wow/cellphone_new_user_signup.php", r -> {
            String target = target("sms", r.str("cellphone"), r.str("country_code"));
            if (st.userByPhone(r.str("country_code"), r.str("cellphone")) != null) {
                return Resp.fail(409, "Este número ya está registrado; inicia sesión con él.");
            }
            if (!st.useCode("signup", target, r.str("code"))) return Resp.fail(401, BAD_CODE);
            Map<String, Object> u = st.newUser();
            u.put("cellphone", digits(r.str("cellphone")));
            u.put("country_phone_code", Long.parseLong(digits(r.str("country_code"))));
            u.put("phone_verified", true);
            return Resp.ok(userJson(st, u, st.newSession(u)));
        });

        // auth: form {country_phone_code, cellphone, one_time_password} or
        // {email, one_time_password} or {email, password}, plus model.
        b.route("POST", ord("auth"), r -> {
            Map<String, Object> u;
            if (r.has("one_time_password") && r.has("cellphone")) {
                u = st.userByPhone(r.str("country_phone_code"), r.str("cellphone"));
                if (u == null) return Resp.fail(404, "No encontramos una cuenta con este número.");
                if (!st.useCode("otp", Store.phoneKey(r.str("country_phone_code"), r.str("cellphone")), r.str("one_time_password"))) {
                    return Resp.fail(401, BAD_CODE);
                }
                u.put("phone_verified", true);
            } else if (r.has("one_time_password") && r.has("email")) {
                u = st.userByEmail(r.str("email"));
                if (u == null) return Resp.fail(404, "No encontramos una cuenta con este correo.");
                if (!st.useCode("otp", Store.emailKey(r.str("email")), r.str("one_time_password"))) return Resp.fail(401, BAD_CODE);
            } else if (r.has("password") && r.has("email")) {
                u = st.userByEmail(r.str("email"));
                if (u == null || u.get("password") == null || !u.get("password").equals(hash(r.str("password")))) {
                    return Resp.fail(401, "El correo o la contraseña son incorrectos.");
                }
            } else {
                return Resp.fail(400, "Faltan datos para iniciar sesión.");
            }
            u.put("last_device", r.str("model"));
            return Resp.ok(userJson(st, u, st.newSession(u)));
        });

        // auth/facebook, auth/google: JSON {language, access_token}.
        b.route("POST", ord("auth/facebook"), r -> social(st, r, "facebook"));
        b.route("POST", ord("auth/google"), r -> social(st, r, "google"));

        // Stand-in providers: the Facebook Login / Google Sign-In stand-ins ask here for the local
        // account they sign in, and get a token that auth/facebook and auth/google accept.
        b.route("GET", "/standin/facebook/account", r -> {
            Map<String, Object> a = account(st, r, "facebook");
            String token = "fb." + Store.randomToken(16);
            st.socialTokens.put(token, a);
            return Resp.json(map("userId", a.get("id"), "token", token, "email", a.get("email"), "name", a.get("name"),
                    "firstName", a.get("first_name"), "lastName", a.get("last_name"), "birthday", a.get("birthday")));
        });
        b.route("GET", "/standin/google/account", r -> {
            Map<String, Object> a = account(st, r, "google");
            String token = "g." + Store.randomToken(16);
            st.socialTokens.put(token, a);
            return Resp.json(map("id", a.get("id"), "email", a.get("email"), "name", a.get("name"), "idToken", token,
                    "givenName", a.get("first_name"), "familyName", a.get("last_name")));
        });
        // The Graph "me" request of the Facebook stand-in: ?access_token=…&fields=…
        b.route("GET", "/standin/facebook/me", r -> {
            Map<String, Object> a = st.socialTokens.get(r.str("access_token"));
            if (a == null || !"facebook".equals(a.get("provider"))) return Resp.json(401, map("error", map("message", "Invalid OAuth access token")));
            Map<String, Object> me = map("id", a.get("id"), "name", a.get("name"), "first_name", a.get("first_name"),
                    "middle_name", "", "last_name", a.get("last_name"));
            if (!text(a.get("email")).isEmpty()) me.put("email", a.get("email"));
            if (!text(a.get("birthday")).isEmpty()) me.put("birthday", a.get("birthday"));
            return Resp.json(me);
        });

        // users/reset {code, password, random}.
        b.route("POST", ord("users/reset"), r -> {
            Map<String, Object> reset = StartApi.castMap(st.map("password_resets").get(r.str("code")));
            if (reset == null || !text(reset.get("random")).equals(r.str("random"))
                    || ((Number) reset.get("expires_at")).longValue() < System.currentTimeMillis()) {
                return Resp.fail(400, "El enlace para restablecer la contraseña no es válido o ya expiró.");
            }
            Map<String, Object> u = st.userById(((Number) reset.get("user_id")).longValue());
            if (u == null) return Resp.fail(404, "La cuenta ya no existe.");
            checkPassword(r.str("password"));
            u.put("password", hash(r.str("password")));
            u.remove("password_reset_required");
            st.map("password_resets").remove(r.str("code"));
            return Resp.ok(List.of("Tu contraseña se actualizó."));
        });

        // delete_new_user.php {id, token}: cancels a sign-up whose profile is not complete.
        b.route("POST", "/wow/delete_new_user.php", r -> {
            Map<String, Object> u = r.user(r.lng("id", -1));
            if (!r.str("token").equals(r.token())) return Resp.fail(403, "La sesión no corresponde a esta cuenta.");
            if (isComplete(u)) return Resp.fail(409, "La cuenta ya está completa; no se puede cancelar el registro.");
            st.deleteUser(Store.id(u));
            return Resp.ok(new ArrayList<>());
        });

        // code_otp_merge.php {mode: create|verify, type: email, user, code?}.
        b.route("POST", "/wow/code_otp_merge.php", r -> {
            String email = r.str("user");
            if (st.userByEmail(email) == null) return Resp.fail(404, "No encontramos una cuenta con este correo.");
            String key = Store.emailKey(email);
            if (r.str("mode").equals("create")) {
                sendCode(st, "merge", "email", key, "Tu código para unificar tus cuentas WOW Rewards es ");
                return Resp.ok(List.of(SENT));
            }
            if (!r.str("mode").equals("verify")) return Resp.fail(400, "Modo no válido.");
            if (!st.useCode("merge", key, r.str("code"))) return Resp.fail(401, BAD_CODE);
            st.map("merge_verified").put(key, System.currentTimeMillis() + Store.CODE_TTL_MS);
            return Resp.ok(List.of(VERIFIED));
        });

        // user_merge.php {name, lastname, birthdate, cellphone, origin: user id, target: e-mail}.
        // The target account (verified with code_otp_merge.php) is merged into the origin account
        // and removed.
        b.route("POST", "/wow/user_merge.php", r -> {
            Map<String, Object> origin = st.userById(r.lng("origin", -1));
            Map<String, Object> target = st.userByEmail(r.str("target"));
            if (origin == null || target == null) return Resp.fail(404, "No encontramos una de las cuentas.");
            if (origin == target) return Resp.fail(400, "No puedes unificar una cuenta consigo misma.");
            Object until = st.map("merge_verified").get(Store.emailKey(r.str("target")));
            if (!(until instanceof Long) || (Long) until < System.currentTimeMillis()) {
                return Resp.fail(403, "Primero verifica el correo de la cuenta que quieres unificar.");
            }
            for (String k : new String[]{"name", "lastname"}) if (r.has(k)) origin.put(k, r.str(k));
            if (r.has("birthdate")) origin.put("birthdate", ProfileApi.birthdate(r.str("birthdate")));
            if (text(origin.get("cellphone")).isEmpty()) {
                origin.put("cellphone", target.get("cellphone"));
                origin.put("country_phone_code", target.get("country_phone_code"));
                origin.put("phone_verified", target.get("phone_verified"));
            }
            long oid = Store.id(origin), tid = Store.id(target);
            boolean hasDefault = false;
            for (Map<String, Object> a : st.addressesOf(oid)) hasDefault |= Boolean.TRUE.equals(a.get("default"));
            for (Map<String, Object> a : st.addressesOf(tid)) {
                a.put("user_id", oid);
                a.put("default", !hasDefault && Boolean.TRUE.equals(a.get("default")));
                if (Boolean.TRUE.equals(a.get("default"))) st.orderOptionsOf(oid).put("address_id", a.get("id"));
            }
            Map<String, Object> lo = st.loyalty.get(oid), lt = st.loyalty.get(tid);
            if (lo != null && lt != null) {
                for (String k : new String[]{"points", "available_points_wow"}) {
                    lo.put(k, ((Number) lo.get(k)).doubleValue() + ((Number) lt.get(k)).doubleValue());
                }
            }
            st.map("merge_verified").remove(Store.emailKey(text(target.get("email"))));
            st.deleteUser(tid);
            return Resp.ok(List.of("ACCOUNTS_MERGED"));
        });
    }

    // ---- shared helpers ------------------------------------------------------------------

    /** The User the app reads (models/User): profile fields, the default address and the session. */
    static Map<String, Object> userJson(Store st, Map<String, Object> u, String token) {
        Map<String, Object> out = map();
        for (Map.Entry<String, Object> e : u.entrySet()) {
            String k = e.getKey();
            if (k.equals("password") || k.endsWith("_id") || k.equals("password_reset_required") || k.equals("last_device")) continue;
            out.put(k, e.getValue());
        }
        for (Map<String, Object> a : st.addressesOf(Store.id(u))) {
            if (!Boolean.TRUE.equals(a.get("default"))) continue;
            out.put("address", a.get("address"));
            out.put("address_notes", a.get("address_notes"));
            out.put("internal_number", a.get("internal_number"));
            out.put("location", a.get("location"));
        }
        out.put("session", map("access_token", token == null ? "" : token, "token_type", "Bearer"));
        return out;
    }

    /** Name, last name, e-mail and a verified phone: what sign-up asks for before the profile is done. */
    static boolean isComplete(Map<String, Object> u) {
        return !text(u.get("name")).isEmpty() && !text(u.get("lastname")).isEmpty() && !text(u.get("email")).isEmpty()
                && !text(u.get("cellphone")).isEmpty() && Boolean.TRUE.equals(u.get("phone_verified"));
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** The code target for a channel: "+<country><number>" for sms/whatsapp, the e-mail otherwise. */
    static String target(String type, String user, String countryCode) {
        if (type.equals("email")) {
            if (!user.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "El correo no es válido.");
            return Store.emailKey(user);
        }
        if (!type.equals("sms") && !type.equals("whatsapp")) throw new HttpError(400, "Tipo de envío no válido.");
        if (digits(user).length() < 8 || digits(user).length() > 12 || digits(countryCode).isEmpty()) {
            throw new HttpError(400, "Invalid parameter: cellphone");
        }
        return Store.phoneKey(countryCode, user);
    }

    static void sendCode(Store st, String purpose, String channel, String target, String textPrefix) {
        String code = st.newCode(purpose, target, CODE_DIGITS);
        // The SMS retriever on the app side reads the last four characters as the code.
        st.send(channel, target, code, textPrefix + code, null);
    }

    static void sendResetLink(Store st, Map<String, Object> u) {
        String code = Store.randomToken(12), random = Store.randomToken(6);
        st.map("password_resets").put(code, map("user_id", Store.id(u), "random", random,
                "expires_at", System.currentTimeMillis() + 24 * 3600 * 1000L));
        String base = text(st.seed.getOrDefault("reset_password_link", "http://127.0.0.1:8765/reset_password"));
        String link = base + "?code=" + code + "&random=" + random;
        st.send("email", Store.emailKey(text(u.get("email"))), code,
                "Para restablecer tu contraseña de WOW Rewards abre este enlace: " + link, link);
    }

    static void checkPassword(String p) {
        if (p.length() < 8 || !p.matches(".*\\d.*") || !p.matches(".*[a-zA-Z].*")) {
            throw new HttpError(400, "La contraseña debe tener al menos 8 caracteres, con letras y números.");
        }
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The seed's social account for this provider chosen by ?id= or ?email=, else the one signed in
     * on the device (store().map("social_device").put(provider, id), as a test sets it), else the
     * first one.
     */
    private static Map<String, Object> account(Store st, Req r, String provider) {
        String device = text(st.map("social_device").get(provider));
        for (Map<String, Object> a : st.seedList("social_accounts")) {
            if (!provider.equals(a.get("provider"))) continue;
            if (r.has("id") && !r.str("id").equals(text(a.get("id")))) continue;
            if (!r.has("id") && !device.isEmpty() && !device.equals(text(a.get("id")))) continue;
            if (r.has("email") && !r.str("email").equalsIgnoreCase(text(a.get("email")))) continue;
            return a;
        }
        throw new HttpError(404, "No hay una cuenta local de " + provider + " con esos datos.");
    }

    /** Facebook or Google sign-in: finds the user linked to the account (or by its e-mail), or creates one. */
    private static Resp social(Store st, Req r, String provider) {
        Map<String, Object> a = st.socialTokens.get(r.str("access_token"));
        if (a == null || !provider.equals(a.get("provider"))) {
            return Resp.fail(401, "No pudimos validar tu sesión de " + (provider.equals("google") ? "Google" : "Facebook") + ".");
        }
        String link = provider + "_id";
        Map<String, Object> u = null;
        for (Map<String, Object> x : st.users) if (text(a.get("id")).equals(text(x.get(link)))) u = x;
        if (u == null) u = st.userByEmail(text(a.get("email")));
        if (u == null) {
            u = st.newUser();
            u.put("name", text(a.get("first_name")));
            u.put("lastname", text(a.get("last_name")));
            u.put("email", text(a.get("email")));
        }
        u.put(link, text(a.get("id")));
        return Resp.ok(userJson(st, u, st.newSession(u)));
    }
}
