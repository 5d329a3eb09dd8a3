package com.huawei.hvi.ability.util;

import java.lang.reflect.Method;

/**
 * Reads system properties through android.os.SystemProperties.
 */
public final class SystemPropertiesInvoke {
    private SystemPropertiesInvoke() {
    }

    /**
     * The property, or def when it is unset, empty or cannot be read.
     */
    public static String getString(String key, String def) {
        Method method = ReflectionUtils.getMethod(ReflectionUtils.getClass("android.os.SystemProperties"), "get",
            String.class);
        Object value = ReflectionUtils.invoke(method, null, key);
        if (value instanceof String && !((String) value).isEmpty()) {
            return (String) value;
        }
        return def;
    }
}
