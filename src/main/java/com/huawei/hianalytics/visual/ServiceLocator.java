package com.huawei.hianalytics.visual;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Provides preference stores backed by shared preferences.
 *
 * <p>The shared preferences are loaded asynchronously in a background thread using
 * a FutureTask started by {@link #init(Context)}.
 *
 */
public class ServiceLocator {
    /**
     * Shared future for the preference file; every store created by getStore reads through it.
     */
    public static Future<SharedPreferences> sharedPrefs;

    public static void init(Context context) {
        // Only the first init starts a load; later calls keep the first context. The check is not
        // synchronized.
        if (sharedPrefs != null) {
            return;
        }

        PrefsLoader loader = new PrefsLoader(context);
        FutureTask<SharedPreferences> prefsTask = new FutureTask<>(loader);
        ThreadPools.getInstance().execute(prefsTask);
        sharedPrefs = prefsTask;
    }

    /**
     * Returns a PreferenceStore for the given purpose.
     *
     * <p>If the purpose is empty or not recognized, returns null.
     *
     * @param purpose The purpose of the preference store.
     * @return The requested PreferenceStore, or null if the purpose is not recognized.
     */
    public static PreferenceStore getStore(String purpose) {
        // Stores are created only after init; before that they receive a null future.
        if (TextUtils.isEmpty(purpose)) {
            return null;
        }
        switch (purpose) {
            case "app_install":
                return new InstallStore(sharedPrefs);
            case "visual_config":
                return new ConfigStore(sharedPrefs);
            default:
                return null;
        }
    }
    public static class PrefsLoader implements Callable<SharedPreferences> {
        public final Context context;

        public PrefsLoader(Context context) {
            this.context = context;
        }

        @Override
        public SharedPreferences call() throws Exception {
            // With no context the future resolves to null instead of a preferences object.
            if (context == null) return null;
            // The file name carries the package name, so each app gets its own file.
            return context.getSharedPreferences("com.huawei.hianalytics.v1_" + context.getPackageName(), Context.MODE_PRIVATE);
        }
    }
}
