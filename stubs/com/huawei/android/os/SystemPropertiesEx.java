// Stand-in for the EMUI framework's SystemPropertiesEx: reads system properties through android.os.SystemProperties.
package com.huawei.android.os;

import android.os.SystemProperties;

public final class SystemPropertiesEx {
    private SystemPropertiesEx() {
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }
}
