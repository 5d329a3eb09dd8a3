/*
 * Looks up SystemProperties.get(String) through ReflectionUtils on every call and treats any
 * non-string or empty result as unset. The two-key and boolean readers both build on the
 * single-key read with a null default.
 */
package com.huawei.hvi.foundation.utils;

import java.lang.reflect.Method;

/**
 * Reads system properties through android.os.SystemProperties.
 */
public final class SystemPropertiesInvoke {
    private static final String CLASS_NAME = "android.os.SystemProperties";

    private SystemPropertiesInvoke() {
    }

    /**
     * The property, or def when it is unset, empty or cannot be read.
     */
    public static String getString(String key, String def) {
        Method method = ReflectionUtils.getMethod(ReflectionUtils.getClass(CLASS_NAME), "get", String.class);
        Object value = ReflectionUtils.invoke(method, null, key);
        // The instanceof test also rejects null, so a null result falls through to def.
        if (value instanceof String && !((String) value).isEmpty()) {
            return (String) value;
        }
        return def;
    }

    /**
     * The first of the two properties that is set, else def.
     */
    public static String getString(String key, String otherKey, String def) {
        // With a null default, an unset key comes back as null, which is the signal to try
        // otherKey.
        String value = getString(key, null);
        if (value != null) {
            return value;
        }
        return getString(otherKey, def);
    }

    /**
     * The property read as a boolean ("true"/"1", "false"/"0"), else def.
     */
    public static boolean getBoolean(String key, boolean def) {
        String value = getString(key, null);
        // Words are matched without regard to case, so "TRUE" counts. Anything else, such as
        // "yes", yields def.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return def;
    }
}
