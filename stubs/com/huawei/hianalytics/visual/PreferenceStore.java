// Stand-in for the HiAnalytics SDK's preference-backed value: one key of a shared preferences file, read through a codec.
package com.huawei.hianalytics.visual;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PreferenceStore<T> {
    private final Future<SharedPreferences> sharedPrefs;
    private final String key;
    private final Codec codec;

    public PreferenceStore(Future<SharedPreferences> sharedPrefs, String key, Codec codec) {
        this.sharedPrefs = sharedPrefs;
        this.key = key;
        this.codec = codec;
    }

    @SuppressWarnings("unchecked")
    public T getConfig() {
        SharedPreferences prefs = null;
        if (sharedPrefs != null) {
            try {
                prefs = sharedPrefs.get();
            } catch (ExecutionException e) {
                Log.w("PreferenceStore", "preferences not loaded: " + e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        String raw = prefs == null ? null : prefs.getString(key, null);
        return (T) (raw == null ? codec.defaultValue() : codec.parse(raw));
    }
}
