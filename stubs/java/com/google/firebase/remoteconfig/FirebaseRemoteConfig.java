/*
 * STAND-IN for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config).
 * The real library fetches values from Google's servers, which this build cannot reach. This
 * stand-in has only the members the app uses (getInstance, getString, getBoolean) and answers
 * with fixed built-in defaults under which no forced update is required.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {
        values.put("force_update_required", "false");
        values.put("force_update_current_version", "1.8");
        values.put("force_update_store_url",
                "https://play.google.com/store/apps/details?id=com.telrelin.surayeswipe");
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Value for the key, or "" when there is none (as the real library does). */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** True when the value is "true"; false otherwise or when there is none. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
