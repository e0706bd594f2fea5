// Stand-in backend, Google's map web APIs (Config.GOOGLE_MAPS_API points here): Places
// autocomplete and the Geocoding API (forward and reverse), answered in Google's
// JSON shape from the seed's streets ("places": a street with its neighbourhood, postal code and a
// straight segment from its first to its last house number). A house number is placed on its
// street by interpolation along the segment; a point is read back as the nearest street and the
// house number at that spot. The device geocoding service stand-in of the tests asks here too.
package standin.backend;

import standin.backend.Backend.Req;
import standin.backend.Backend.Resp;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.map;
import static standin.backend.Backend.text;

public class GoogleMapsApi implements Backend.Area {

    /** Words of a street name that don't tell streets apart. */
    private static final List<String> GENERIC = List.of("calle", "avenida", "av", "paseo", "de", "la", "el", "los", "las", "del");
    private static final int MAX_PREDICTIONS = 5;
    /** A point farther than this from every street has no address. */
    private static final double MAX_REVERSE_METERS = 250;

    @Override
    public void register(Backend b) {
        Store st = b.store();

        // Places autocomplete: ?key&input&components=country:xx -> {status, predictions[]}.
        b.route("GET", "/maps/api/place/autocomplete/json", r -> {
            Resp denied = checkKey(r);
            if (denied != null) return denied;
            List<String> words = words(r.str("input"));
            Integer number = null;
            List<String> names = new ArrayList<>();
            for (String w : words) {
                if (w.matches("\\d+")) {
                    if (number == null) number = Integer.parseInt(w);
                } else {
                    names.add(w);
                }
            }
            List<Object> predictions = new ArrayList<>();
            if (!names.isEmpty()) {
                String country = r.str("components").startsWith("country:") ? r.str("components").substring(8) : "";
                for (Map<String, Object> s : st.seedList("places")) {
                    if (predictions.size() >= MAX_PREDICTIONS) break;
                    if (!country.isEmpty() && !country.equalsIgnoreCase(text(s.get("country_code")))) continue;
                    if (!allPrefixes(names, words(s.get("route") + " " + s.get("neighborhood") + " " + s.get("city")))) continue;
                    if (number != null && !inRange(s, number)) continue;
                    String main = number == null ? text(s.get("route")) : s.get("route") + " " + number;
                    String secondary = s.get("neighborhood") + ", " + s.get("city") + ", " + s.get("state_short") + ", " + s.get("country");
                    predictions.add(map("description", main + ", " + secondary, "place_id", placeId(s, number),
                            "structured_formatting", map("main_text", main, "secondary_text", secondary),
                            "types", List.of(number == null ? "route" : "street_address", "geocode")));
                }
            }
            return Resp.json(map("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions));
        });

        // Geocoding: ?address=… (forward) or ?latlng=lat,lng (reverse) -> {status, results[]}.
        b.route("GET", "/maps/api/geocode/json", r -> {
            Resp denied = checkKey(r);
            if (denied != null) return denied;
            List<Object> results = new ArrayList<>();
            if (r.has("latlng")) {
                String[] ll = r.str("latlng").split(",");
                if (ll.length != 2) return Resp.json(map("status", "INVALID_REQUEST", "error_message", "Invalid latlng."));
                Map<String, Object> found = reverse(st, Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
                if (found != null) results.add(found);
            } else if (r.has("address")) {
                Map<String, Object> found = forward(st, r.str("address"));
                if (found != null) results.add(found);
            } else {
                return Resp.json(map("status", "INVALID_REQUEST", "error_message", "Missing the address or latlng parameter."));
            }
            return Resp.json(map("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results));
        });
    }

    private static Resp checkKey(Req r) {
        if (r.has("key")) return null;
        return Resp.json(map("status", "REQUEST_DENIED", "error_message", "You must use an API key to authenticate each request."));
    }

    /** The street (and house number) this text names: the street whose distinctive words all appear in it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> forward(Store st, String address) {
        List<String> q = words(address);
        Map<String, Object> best = null;
        int bestScore = -1, bestAt = -1;
        for (Map<String, Object> s : st.seedList("places")) {
            List<String> core = core(text(s.get("route")));
            int at = indexOfAll(q, core);
            if (core.isEmpty() || at < 0) continue;
            // a street named together with its neighbourhood or postal code wins over a namesake
            int score = (containsAll(q, words(text(s.get("neighborhood")))) ? 2 : 0) + (q.contains(text(s.get("postal_code"))) ? 1 : 0);
            if (score > bestScore) {
                best = s;
                bestScore = score;
                bestAt = at;
            }
        }
        if (best == null) return null;
        // the house number is the first number after the street's name
        Integer number = null;
        for (int i = bestAt; i < q.size(); i++) {
            if (q.get(i).matches("\\d{1,4}")) {
                number = Integer.parseInt(q.get(i));
                break;
            }
        }
        if (number != null && !inRange(best, number)) number = null;
        Map<String, Object> result = place(best, number);
        ((Map<String, Object>) result.get("geometry")).put("location_type", number == null ? "GEOMETRIC_CENTER" : "RANGE_INTERPOLATED");
        return result;
    }

    /** The address at a point: the nearest street within reach and the house number at that spot. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> reverse(Store st, double lat, double lng) {
        Map<String, Object> best = null;
        double bestMeters = Double.MAX_VALUE, bestT = 0;
        for (Map<String, Object> s : st.seedList("places")) {
            double[] a = point(s, "from"), b = point(s, "to");
            // flat projection in metres around the point (good enough across a few kilometres)
            double kx = 111_320 * Math.cos(Math.toRadians(lat)), ky = 110_574;
            double ax = (a[1] - lng) * kx, ay = (a[0] - lat) * ky, bx = (b[1] - lng) * kx, by = (b[0] - lat) * ky;
            double dx = bx - ax, dy = by - ay;
            double t = Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
            double meters = Math.hypot(ax + t * dx, ay + t * dy);
            if (meters < bestMeters) {
                best = s;
                bestMeters = meters;
                bestT = t;
            }
        }
        if (best == null || bestMeters > MAX_REVERSE_METERS) return null;
        int[] n = numbers(best);
        int number = (int) Math.round(n[0] + bestT * (n[1] - n[0]));
        Map<String, Object> result = place(best, number);
        // a reverse answer is the point asked about, on the street found there
        ((Map<String, Object>) result.get("geometry")).put("location", map("lat", lat, "lng", lng));
        ((Map<String, Object>) result.get("geometry")).put("location_type", "RANGE_INTERPOLATED");
        return result;
    }

    /** A geocoding result for a street, at a house number or (null) its middle. */
    private static Map<String, Object> place(Map<String, Object> s, Integer number) {
        int[] n = numbers(s);
        double t = number == null ? 0.5 : n[1] == n[0] ? 0 : (number - n[0]) / (double) (n[1] - n[0]);
        double[] a = point(s, "from"), b = point(s, "to");
        double lat = round6(a[0] + t * (b[0] - a[0])), lng = round6(a[1] + t * (b[1] - a[1]));
        List<Object> components = new ArrayList<>();
        if (number != null) components.add(component(String.valueOf(number), String.valueOf(number), "street_number"));
        components.add(component(text(s.get("route")), text(s.get("route")), "route"));
        components.add(component(text(s.get("neighborhood")), text(s.get("neighborhood")), "sublocality_level_1", "sublocality", "political"));
        components.add(component(text(s.get("city")), text(s.get("city")), "locality", "political"));
        components.add(component(text(s.get("state")), text(s.get("state_short")), "administrative_area_level_1", "political"));
        components.add(component(text(s.get("country")), text(s.get("country_code")), "country", "political"));
        components.add(component(text(s.get("postal_code")), text(s.get("postal_code")), "postal_code"));
        String formatted = (number == null ? s.get("route") : s.get("route") + " " + number) + ", " + s.get("neighborhood") + ", "
                + s.get("postal_code") + " " + s.get("city") + ", " + s.get("state_short") + ", " + s.get("country");
        return map("address_components", components, "formatted_address", formatted,
                "geometry", map("location", map("lat", lat, "lng", lng)),
                "place_id", placeId(s, number), "types", List.of(number == null ? "route" : "street_address"));
    }

    private static Map<String, Object> component(String longName, String shortName, String... types) {
        return map("long_name", longName, "short_name", shortName, "types", List.of(types));
    }

    private static String placeId(Map<String, Object> s, Integer number) {
        return "standin:" + s.get("id") + (number == null ? "" : ":" + number);
    }

    private static boolean inRange(Map<String, Object> s, int number) {
        int[] n = numbers(s);
        return number >= Math.min(n[0], n[1]) && number <= Math.max(n[0], n[1]);
    }

    @SuppressWarnings("unchecked")
    private static int[] numbers(Map<String, Object> s) {
        List<Object> n = (List<Object>) s.get("numbers");
        return new int[]{((Number) n.get(0)).intValue(), ((Number) n.get(1)).intValue()};
    }

    @SuppressWarnings("unchecked")
    private static double[] point(Map<String, Object> s, String key) {
        Map<String, Object> p = (Map<String, Object>) s.get(key);
        return new double[]{((Number) p.get("lat")).doubleValue(), ((Number) p.get("lng")).doubleValue()};
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /** Lower-case words without accents or punctuation: "Calle Londres 150, Juárez" -> [calle, londres, 150, juarez]. */
    static List<String> words(String s) {
        String plain = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
        List<String> out = new ArrayList<>();
        for (String w : plain.split("[^a-z0-9]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    /** The words of a street name that tell it apart ("Paseo de la Reforma" -> [reforma]). */
    private static List<String> core(String route) {
        List<String> out = new ArrayList<>();
        for (String w : words(route)) if (!GENERIC.contains(w)) out.add(w);
        return out;
    }

    /** True when each typed word starts some word of the place (typing "lond" finds "londres"). */
    private static boolean allPrefixes(List<String> typed, List<String> placeWords) {
        for (String t : typed) {
            boolean found = false;
            for (String w : placeWords) found |= w.startsWith(t);
            if (!found) return false;
        }
        return true;
    }

    private static boolean containsAll(List<String> q, List<String> ws) {
        return !ws.isEmpty() && q.containsAll(ws);
    }

    /** The index just after the last of the words in q when all appear in it, else -1. */
    private static int indexOfAll(List<String> q, List<String> ws) {
        int after = -1;
        for (String w : ws) {
            int i = q.indexOf(w);
            if (i < 0) return -1;
            after = Math.max(after, i + 1);
        }
        return after;
    }
}
