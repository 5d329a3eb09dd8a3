package com.huawei.mirror.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.huawei.commonlib.util.ApplicationUtil;

/**
 * Mirror preference
 */

public class MirrorPreference {
    /**
     * These strings are the stored keys. Renaming one makes values saved under the old name
     * unreadable.
     */
    public static final String SKIN_INDEX_KEY = "sSkinIndexKey";
    public static final String SKIN_INDEX_KEY_new = "sSkinIndexKeyNew";
    public static final String SHOW_HELP_KEY = "sShowHelpKey";
    public static final String ZOOM_TIME_KEY = "sZoomTimeKey";
    public static final String ZOOM_VALUE_KEY = "sZoomValueKey";
    public static final String BRIGHTNESS_KEY = "sBrightnessKey";
    public static final String SHOW_SLIDE_COUNT_KEY = "sShowSlideCountKey";
    public static final String HAD_SLIDE_KEY = "sHasSlideKey";
    private static MirrorPreference sInstance;
    private SharedPreferences usedPreference;

    /**
     * Get instance, creating it if null
     *
     * @return MirrorPreference
     */
    public static MirrorPreference getInstance() {
        // The instance is built from the application object, so it is not tied to any activity.
        if (sInstance == null) {
            synchronized (MirrorPreference.class) {
                if (sInstance == null) {
                    sInstance = new MirrorPreference(ApplicationUtil.getInstance().getApplication());
                }
            }
        }
        return sInstance;
    }

    private MirrorPreference(Context context) {
        // Uses the app's default preferences file, the same store PreferenceManager gives other
        // callers.
        usedPreference = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Put integer value
     *
     * @param key   key
     * @param value integer value
     */
    public void putValue(String key, int value) {
        SharedPreferences.Editor edit = usedPreference.edit();
        // apply() writes to disk in the background. The new value is visible to getValue at once.
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * Put long value
     *
     * @param key   key
     * @param value long value
     */
    public void putValue(String key, long value) {
        SharedPreferences.Editor edit = usedPreference.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * Put float value
     *
     * @param key   key
     * @param value float value
     */
    public void putValue(String key, float value) {
        SharedPreferences.Editor edit = usedPreference.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    /**
     * Put boolean value
     *
     * @param key   key
     * @param value boolean value
     */
    public void putValue(String key, boolean value) {
        SharedPreferences.Editor edit = usedPreference.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Put string value
     *
     * @param key   key
     * @param value string value
     */
    public void putValue(String key, String value) {
        SharedPreferences.Editor edit = usedPreference.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Get integer value by key
     *
     * @param key          key
     * @param defaultValue default integer value
     * @return value int
     */
    public int getValue(String key, int defaultValue) {
        // The stored type must match. Reading a key saved with another type throws
        // ClassCastException.
        return usedPreference.getInt(key, defaultValue);
    }

    /**
     * Get long value by key
     *
     * @param key          key
     * @param defaultValue default long value
     * @return value long
     */
    public long getValue(String key, long defaultValue) {
        return usedPreference.getLong(key, defaultValue);
    }

    /**
     * Get float value by key
     *
     * @param key          key
     * @param defaultValue default float value
     * @return value float
     */
    public float getValue(String key, float defaultValue) {
        return usedPreference.getFloat(key, defaultValue);
    }

    /**
     * Get boolean value by key
     *
     * @param key          key
     * @param defaultValue default boolean value
     * @return value boolean
     */
    public boolean getValue(String key, boolean defaultValue) {
        return usedPreference.getBoolean(key, defaultValue);
    }

    /**
     * Get string value by key
     *
     * @param key          key
     * @param defaultValue default string value
     * @return value string
     */
    public String getValue(String key, String defaultValue) {
        // Returns defaultValue only when the key is absent.
        return usedPreference.getString(key, defaultValue);
    }

    /**
     * Remove
     *
     * @param key key
     */
    public void remove(String key) {
        // When the key is absent, no edit is made.
        if (usedPreference.contains(key)) {
            SharedPreferences.Editor editor = usedPreference.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Clear
     */
    public void clear() {
        // Removes every key in the default preferences, not only the keys declared here.
        SharedPreferences.Editor editor = usedPreference.edit();
        editor.clear();
        editor.apply();
    }
}
