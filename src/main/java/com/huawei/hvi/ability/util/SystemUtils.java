package com.huawei.hvi.ability.util;

import android.content.Context;

/**
 * System services.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * The system service of that name as the given type, or null.
     */
    public static <T> T getSysService(String name, Class<T> clazz) {
        Context context = AppContext.getContext();
        if (context == null || name == null || clazz == null) {
            return null;
        }
        Object service = context.getSystemService(name);
        return clazz.isInstance(service) ? clazz.cast(service) : null;
    }
}
