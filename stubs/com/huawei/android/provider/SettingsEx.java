// Stand-in for the EMUI framework's SettingsEx: reads the standard system settings.
package com.huawei.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsEx {
    private SettingsEx() {
    }

    public static final class Systemex {
        private Systemex() {
        }

        public static float getFloat(ContentResolver resolver, String name, float def) {
            return Settings.System.getFloat(resolver, name, def);
        }
    }
}
