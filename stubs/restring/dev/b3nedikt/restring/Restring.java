// Stand-in for Restring (dev.b3nedikt.restring.Restring), not served: strings loaded at run time
// replace the app's string resources. putStrings stores them per locale in stringRepository;
// wrapContext gives a Context whose Resources answer a string resource with the stored string of
// the same name for the current locale (Locale.getDefault()), else with the resource itself.
package dev.b3nedikt.restring;

import android.content.Context;

import java.util.Locale;
import java.util.Map;

public final class Restring {

    /** The strings put so far: locale -> (string resource name -> text). */
    public static final StringRepository stringRepository = new StringRepository();

    private Restring() {
    }

    public static Context wrapContext(Context base) {
        return new RestringContextWrapper(base);
    }

    public static void putStrings(Locale locale, Map<String, ? extends CharSequence> strings) {
        stringRepository.putStrings(locale, strings);
    }
}
