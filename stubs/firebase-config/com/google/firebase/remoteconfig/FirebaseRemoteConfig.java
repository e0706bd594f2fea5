// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), not
// served. The values come from this machine instead of Firebase: fetch() reads every system
// property named "standin.remoteconfig.<key>" (e.g. -Dstandin.remoteconfig.showPoints=true),
// activate makes the fetched values the active ones, and getBoolean reads the active value
// (false when the key has none or it is not a boolean).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /** Prefix of the system properties that hold the remote values. */
    public static final String PROPERTY_PREFIX = "standin.remoteconfig.";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches the current values; they take effect on activation. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched = readValues();
        return Tasks.forResult(null);
    }

    /** Fetches and activates; the result is true when the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        fetched = readValues();
        boolean changed = !fetched.equals(active);
        active = fetched;
        fetched = null;
        return Tasks.forResult(changed);
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "true":
            case "1":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    private static Map<String, String> readValues() {
        Map<String, String> values = new HashMap<>();
        Properties properties = System.getProperties();
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith(PROPERTY_PREFIX) && name.length() > PROPERTY_PREFIX.length()) {
                values.put(name.substring(PROPERTY_PREFIX.length()), properties.getProperty(name));
            }
        }
        return values;
    }
}
