// Stand-in for the FAQ SDK's reflection helper; each failure is logged and gives null.
package com.huawei.phoneservice.faq.base.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    private ReflectionUtils() {
    }

    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            FaqLogger.e(TAG, "class not found: " + className);
            return null;
        }
    }

    public static Method getDeclaredMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            FaqLogger.e(TAG, "method not found: " + name);
            return null;
        }
    }

    public static void setAccessible(Method method, boolean accessible) {
        if (method == null) {
            return;
        }
        try {
            method.setAccessible(accessible);
        } catch (RuntimeException e) {
            FaqLogger.e(TAG, "setAccessible failed: " + e.getMessage());
        }
    }

    public static Object invoke(Method method, Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            FaqLogger.e(TAG, "invoke failed: " + e.getMessage());
            return null;
        }
    }
}
