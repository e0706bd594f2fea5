// Stand-in backend: the in-memory state. The seed (catalogue, configs, texts) comes from
// stubs/backend/seed.json; users, sessions, one-time codes, addresses and the rest are created by
// the app's calls. Handlers run one at a time (Backend holds this object's lock around each one).
package standin.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** A one-time code and until when it counts; wrong tries are counted. */
    public static final class Code {
        public final String code;
        public final long expiresAt;
        int wrongTries;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public static final long CODE_TTL_MS = 10 * 60 * 1000;
    /** After this many wrong tries the code is dropped and a new one must be asked for. */
    public static final int CODE_MAX_TRIES = 5;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The seed as read: configs, translations, brands, businesses, catalogues, … */
    public final Map<String, Object> seed;
    public final List<Map<String, Object>> users = new ArrayList<>();
    public final List<Map<String, Object>> addresses = new ArrayList<>();
    /** access token -> user id */
    public final Map<String, Long> sessions = new LinkedHashMap<>();
    /** "purpose|target" -> code */
    public final Map<String, Code> codes = new LinkedHashMap<>();
    /** Tokens the stand-in sign-in providers issued: token -> social account of the seed. */
    public final Map<String, Map<String, Object>> socialTokens = new LinkedHashMap<>();
    /** user id -> {type, address_id, moment} */
    public final Map<Long, Map<String, Object>> orderOptions = new LinkedHashMap<>();
    /** user id -> loyalty account (the WowUser the app reads) */
    public final Map<Long, Map<String, Object>> loyalty = new LinkedHashMap<>();
    /** Client-side logs the app posts (login errors, error interceptor, checkout errors). */
    public final List<Map<String, Object>> logs = new ArrayList<>();
    private final List<Map<String, Object>> outbox = new ArrayList<>();
    private final Map<String, Object> areaState = new LinkedHashMap<>();
    private final Map<String, Long> ids = new LinkedHashMap<>();

    private Store(Map<String, Object> seed) {
        this.seed = seed;
    }

    public static String defaultSeedPath() {
        String p = System.getProperty("backend.seed");
        if (p != null) return p;
        for (String c : new String[]{"stubs/backend/seed.json", "../stubs/backend/seed.json", "/work/main/stubs/backend/seed.json"}) {
            if (Files.exists(Paths.get(c))) return c;
        }
        return "stubs/backend/seed.json";
    }

    @SuppressWarnings("unchecked")
    public static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Path.of(path)), StandardCharsets.UTF_8);
        return new Store((Map<String, Object>) Json.parse(text));
    }

    // ---- generic helpers -----------------------------------------------------------------

    public synchronized long nextId(String kind) {
        long n = ids.getOrDefault(kind, 0L) + 1;
        ids.put(kind, n);
        return n;
    }

    public static long id(Map<String, Object> m) {
        Object v = m == null ? null : m.get("id");
        return v instanceof Number ? ((Number) v).longValue() : -1;
    }

    public static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public static String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(RANDOM.nextInt(10));
        return s.toString();
    }

    /** A seed list (e.g. "businesses"); empty when the seed has none. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> seedList(String key) {
        Object v = seed.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> seedMap(String key) {
        Object v = seed.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /** Sets the value of a remote config entry, e.g. setConfig("android_min_app_version", "9.0.0"). */
    @SuppressWarnings("unchecked")
    public synchronized void setConfig(String key, Object value) {
        Map<String, Object> configs = seedMap("configs");
        seed.put("configs", configs);
        ((Map<String, Object>) configs.computeIfAbsent(key, k -> Backend.map("enabled", true))).put("value", value);
    }

    /** A named list for another area's state (carts, orders, check-ins, …), created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) areaState.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
    }

    /** A named map for another area's state, created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> map(String name) {
        return (Map<String, Object>) areaState.computeIfAbsent(name, k -> new LinkedHashMap<String, Object>());
    }

    // ---- outbox --------------------------------------------------------------------------

    /** Records a message that would have gone out by SMS, WhatsApp or e-mail, and logs it. */
    public synchronized void send(String channel, String to, String code, String text, String link) {
        Map<String, Object> m = Backend.map("channel", channel, "to", to, "code", code, "text", text,
                "at", System.currentTimeMillis());
        if (link != null) m.put("link", link);
        outbox.add(m);
        System.out.println("[backend] outbox " + channel + " to " + to + ": " + text);
    }

    public synchronized List<Map<String, Object>> outbox() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> m : outbox) copy.add(new LinkedHashMap<>(m));
        return copy;
    }

    /** The code of the newest outbox message to this address (phone digits or e-mail), or null. */
    public synchronized String lastCodeTo(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (to.equalsIgnoreCase((String) outbox.get(i).get("to"))) return (String) outbox.get(i).get("code");
        }
        return null;
    }

    // ---- one-time codes ------------------------------------------------------------------

    public static String phoneKey(String countryCode, String cellphone) {
        return "+" + countryCode.replaceAll("\\D", "") + cellphone.replaceAll("\\D", "");
    }

    public static String emailKey(String email) {
        return email.trim().toLowerCase();
    }

    /** Creates (or replaces) the code for this purpose and target and returns it. */
    public synchronized String newCode(String purpose, String target, int digits) {
        String code = randomDigits(digits);
        codes.put(purpose + "|" + target, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        return code;
    }

    /** True when the code matches the live code for this purpose and target; a match uses it up. */
    public synchronized boolean useCode(String purpose, String target, String code) {
        String key = purpose + "|" + target;
        Code c = codes.get(key);
        if (c == null || c.expiresAt < System.currentTimeMillis()) return false;
        if (!c.code.equals(code.trim())) {
            if (++c.wrongTries >= CODE_MAX_TRIES) codes.remove(key);
            return false;
        }
        codes.remove(key);
        return true;
    }

    // ---- users and sessions --------------------------------------------------------------

    public Map<String, Object> userById(long id) {
        for (Map<String, Object> u : users) if (id(u) == id) return u;
        return null;
    }

    public Map<String, Object> userByEmail(String email) {
        if (email == null || email.isBlank()) return null;
        for (Map<String, Object> u : users) if (email.trim().equalsIgnoreCase(Backend.text(u.get("email")))) return u;
        return null;
    }

    public Map<String, Object> userByPhone(String countryCode, String cellphone) {
        if (cellphone == null || cellphone.isBlank()) return null;
        String key = phoneKey(countryCode, cellphone);
        for (Map<String, Object> u : users) {
            if (!Backend.text(u.get("cellphone")).isEmpty()
                    && key.equals(phoneKey(Backend.text(u.get("country_phone_code")), Backend.text(u.get("cellphone"))))) return u;
        }
        return null;
    }

    public Map<String, Object> userByToken(String token) {
        Long id = token == null || token.isEmpty() ? null : sessions.get(token);
        return id == null ? null : userById(id);
    }

    /** A new user with every profile field present (empty), so the app's getters find them. */
    public Map<String, Object> newUser() {
        Map<String, Object> u = Backend.map("id", nextId("user"), "name", "", "middle_name", "", "lastname", "",
                "second_lastname", "", "email", "", "cellphone", "", "country_phone_code", 0L,
                "phone_verified", false, "birthdate", "", "photo", "", "password", null,
                "created_at", System.currentTimeMillis());
        users.add(u);
        return u;
    }

    public String newSession(Map<String, Object> user) {
        String token = randomToken(20);
        sessions.put(token, id(user));
        return token;
    }

    public void deleteUser(long id) {
        users.removeIf(u -> id(u) == id);
        sessions.values().removeIf(v -> v == id);
        addresses.removeIf(a -> ((Number) a.get("user_id")).longValue() == id);
        orderOptions.remove(id);
        loyalty.remove(id);
    }

    public List<Map<String, Object>> addressesOf(long userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : addresses) if (((Number) a.get("user_id")).longValue() == userId) l.add(a);
        return l;
    }

    /** The user's order options, created on first use: delivery, the default address, as soon as possible. */
    public Map<String, Object> orderOptionsOf(long userId) {
        return orderOptions.computeIfAbsent(userId, k -> {
            Object addressId = null;
            for (Map<String, Object> a : addressesOf(userId)) if (Boolean.TRUE.equals(a.get("default"))) addressId = a.get("id");
            return Backend.map("type", 1L, "address_id", addressId, "moment", 0L);
        });
    }
}
