package com.huawei.hvi.ability.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers that answer null where the class, member or call is not there.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /**
     * The named class, or null when it does not load.
     */
    public static Class<?> getClass(String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static void setAccessible(AccessibleObject object, boolean flag) {
        if (object == null) {
            return;
        }
        try {
            object.setAccessible(flag);
        } catch (RuntimeException e) {
            return;
        }
    }

    /**
     * A public method, also an inherited one, or null.
     */
    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        if (clazz == null || methodName == null) {
            return null;
        }
        try {
            return clazz.getMethod(methodName, paramTypes);
        } catch (NoSuchMethodException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    public static Method getMethod(String className, String methodName, Class<?>... paramTypes) {
        return getMethod(getClass(className), methodName, paramTypes);
    }

    /**
     * A method declared by the class itself, of any access, or null.
     */
    public static Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        if (clazz == null || methodName == null) {
            return null;
        }
        try {
            return clazz.getDeclaredMethod(methodName, paramTypes);
        } catch (NoSuchMethodException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    public static Method getDeclaredMethod(String className, String methodName, Class<?>... paramTypes) {
        return getDeclaredMethod(getClass(className), methodName, paramTypes);
    }

    /**
     * The value of the named field of clazz read from target (ignored for a static field), when
     * it is of the given type; else null.
     */
    public static <T> T getFieldValue(Class<?> clazz, String fieldName, Object target, Class<T> type) {
        if (clazz == null || fieldName == null || type == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : target);
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Calls the method on target (null for a static method); null when the call fails.
     */
    public static Object invoke(Method method, Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Calls the named method of the named class: on the class for a static method, else on a new
     * instance made through the no-argument constructor.
     */
    public static Object invoke(String className, String methodName, Class<?>[] paramTypes, Object... args) {
        Class<?> clazz = getClass(className);
        Method method = getMethod(clazz, methodName, paramTypes);
        if (method == null) {
            return null;
        }
        Object target = null;
        if (!Modifier.isStatic(method.getModifiers())) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                target = constructor.newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return invoke(method, target, args);
    }

    /**
     * Calls a static method of clazz; null when the call fails.
     */
    public static Object invokeStatic(Class<?> clazz, String methodName, Class<?>[] paramTypes, Object... args) {
        Method method = getDeclaredMethod(clazz, methodName, paramTypes);
        if (method == null) {
            method = getMethod(clazz, methodName, paramTypes);
        }
        setAccessible(method, true);
        return invoke(method, null, args);
    }
}
