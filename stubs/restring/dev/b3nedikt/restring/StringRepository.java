// Stand-in for Restring's string store (not served): the strings put through Restring.putStrings,
// kept per locale and keyed by string resource name.
package dev.b3nedikt.restring;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StringRepository {

    private final Map<Locale, Map<String, CharSequence>> strings = new ConcurrentHashMap<>();

    StringRepository() {
    }

    /** The live map, locale -> (name -> text); changes to it (e.g. clear()) take effect at once. */
    public Map<Locale, Map<String, CharSequence>> getStrings() {
        return strings;
    }

    void putStrings(Locale locale, Map<String, ? extends CharSequence> newStrings) {
        strings.computeIfAbsent(locale, l -> new ConcurrentHashMap<>()).putAll(newStrings);
    }

    /**
     * The text stored under {@code name} for {@code locale}: an exact locale match first, then
     * any stored locale of the same language; null when none has it.
     */
    CharSequence getString(Locale locale, String name) {
        Map<String, CharSequence> exact = strings.get(locale);
        if (exact != null && exact.containsKey(name)) {
            return exact.get(name);
        }
        for (Map.Entry<Locale, Map<String, CharSequence>> entry : strings.entrySet()) {
            if (entry.getKey().getLanguage().equals(locale.getLanguage())
                    && entry.getValue().containsKey(name)) {
                return entry.getValue().get(name);
            }
        }
        return null;
    }
}
