package com.huawei.hianalytics.visual;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Manages persistent storage of visual configuration strings using SharedPreferences.
 *
 * <p>This class extends {@link PreferenceStore} to provide convenient storage and retrieval
 * of visual configuration settings as strings.
 *
 */
public class ConfigStore extends PreferenceStore<String> {
    private static final String PREFS_KEY = "visual_config";

    public ConfigStore(Future<SharedPreferences> sharedPrefs) {
        // Values are stored as raw strings under the "visual_config" key, and the default is null
        // when nothing has been saved.
        super(sharedPrefs, PREFS_KEY, new Codec() {
            @Override
            public Object parse(String raw) {
                return raw;
            }

            @Override
            public String serialize(Object value) {
                // The cast throws ClassCastException for any value that is not a String.
                return (String) value;
            }

            @Override
            public Object defaultValue() {
                return null;
            }
        });
    }
}
