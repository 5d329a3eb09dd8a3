// Stand-in for the ads SDK's preferences: keeps the detected country code in shared preferences.
package com.huawei.openalliance.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private static final String FILE_NAME = "HiAdSharedPreferences";
    private static volatile PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    public void setCountryCode(String countryCode) {
        preferences.edit().putString("country_code", countryCode).apply();
    }
}
