package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for Firebase Remote Config, which no package registry serves here. It holds
 * no remote values: only the defaults set with setDefaultsAsync. Keys never set read as false and
 * "", as the real one answers.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Replaces all values with these.
     */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.clear();
        values.putAll(defaults);
        return Tasks.forResult(null);
    }

    public synchronized boolean getBoolean(String key) {
        Object value = values.get(key);
        if (value == null) {
            return false;
        }
        String text = String.valueOf(value).trim().toLowerCase();
        // The library also reads "t" and "y" as true; this stub doesn't.
        return text.equals("true") || text.equals("1") || text.equals("yes") || text.equals("on");
    }

    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
