// Stand-in for the HiAnalytics SDK's install marker: whether the app-install event was already recorded.
package com.huawei.hianalytics.visual;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class InstallStore extends PreferenceStore<Boolean> {
    public InstallStore(Future<SharedPreferences> sharedPrefs) {
        super(sharedPrefs, "app_install", new Codec() {
            @Override
            public Object parse(String raw) {
                return Boolean.valueOf(raw);
            }

            @Override
            public String serialize(Object value) {
                return String.valueOf(value);
            }

            @Override
            public Object defaultValue() {
                return Boolean.FALSE;
            }
        });
    }
}
