/*
 * Reflection wrappers that turn every lookup or call failure into null, or false for setField. The
 * name-based variants resolve a class through getClass and then delegate to the Class-based ones.
 * The invoke variants that take class names make a fresh instance through the no-argument
 * constructor whenever the method is not static. Because failures are swallowed, a null result
 * cannot be told apart from a method that really returned null or was void.
 */
package com.huawei.hvi.foundation.utils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers that answer null (or false) where the class, member or call is not there.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /**
     * The first of the named classes that loads, or null.
     */
    public static Class<?> getClass(String... classNames) {
        // A null varargs array gives null; null or empty entries are skipped.
        if (classNames == null) {
            return null;
        }
        for (String className : classNames) {
            if (className == null || className.isEmpty()) {
                continue;
            }
            try {
                // Names are tried in order and the first loadable one wins: ("a.Missing",
                // "b.Present") gives b.Present. Class.forName also runs the class's static
                // initializers. Their failure arrives as ExceptionInInitializerError, a
                // LinkageError, and moves on to the next name.
                return Class.forName(className);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
        }
        return null;
    }

    public static boolean isSubClassOf(Class<?> clazz, Class<?> superClass) {
        // isAssignableFrom counts the class itself and its interfaces, so isSubClassOf(X, X) is
        // true.
        return clazz != null && superClass != null && superClass.isAssignableFrom(clazz);
    }

    /**
     * A new instance made through the no-argument constructor, or null.
     */
    public static <T> T newInstance(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            // Only a constructor declared by clazz itself is found, of any access; setAccessible
            // lets private ones be called. An abstract class, or an exception thrown by the
            // constructor (wrapped in InvocationTargetException), gives null.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * A new instance of the named class made through the constructor with these parameter types,
     * or null.
     */
    public static Object newInstance(String className, Class<?>[] paramTypes, Object[] args) {
        Class<?> clazz = getClass(className);
        if (clazz == null) {
            return null;
        }
        try {
            // Parameter types must match the declaration exactly, with no widening or boxing. A
            // null paramTypes array is treated as empty, so the no-argument constructor is used.
            Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static void setAccessible(AccessibleObject object, boolean flag) {
        if (object == null) {
            return;
        }
        try {
            // Refusals such as SecurityException are swallowed, and the caller gets no sign that
            // the flag was not set.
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
            // Public methods only, including those inherited from superclasses and interfaces.
            return clazz.getMethod(methodName, paramTypes);
        } catch (NoSuchMethodException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    /**
     * A method declared by the class itself, of any access, or null.
     */
    public static Method getDeclaredMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        if (clazz == null || methodName == null) {
            return null;
        }
        try {
            // Any access, but only members of clazz itself, never inherited ones.
            return clazz.getDeclaredMethod(methodName, paramTypes);
        } catch (NoSuchMethodException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    /**
     * A field declared by the class itself, or null.
     */
    public static Field getDeclaredField(Class<?> clazz, String fieldName) {
        if (clazz == null || fieldName == null) {
            return null;
        }
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    public static Field getDeclaredField(String className, String fieldName) {
        return getDeclaredField(getClass(className), fieldName);
    }

    /**
     * The field of the first of the two classes that loads, or null.
     */
    public static Field getDeclaredField(String className, String otherClassName, String fieldName) {
        return getDeclaredField(getClass(className, otherClassName), fieldName);
    }

    /**
     * Sets the field on target (null for a static field); false when that fails.
     */
    public static boolean setField(Field field, Object target, Object value) {
        if (field == null) {
            return false;
        }
        try {
            // A wrong value type fails with IllegalArgumentException. A static final field throws
            // IllegalAccessException. Both return false.
            field.setAccessible(true);
            field.set(target, value);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    /**
     * The value of the named field of clazz read from target (the class itself or null for a static
     * field), when it is of the given type; else null.
     */
    public static <T> T getFieldValue(Class<?> clazz, String fieldName, Object target, Class<T> type) {
        Field field = getDeclaredField(clazz, fieldName);
        if (field == null || type == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            // For a static field the target is ignored. Primitive values come back boxed, so type
            // must be the wrapper: asking for an int field with Integer.class works, while
            // int.class always gives null.
            Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : target);
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (IllegalAccessException | RuntimeException e) {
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
            // Exceptions thrown inside the method arrive wrapped in InvocationTargetException and
            // become null, like a void call or a real null result.
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Calls the named method of the first of the two classes that loads: on the class for a
     * static method, else on a new instance made through the no-argument constructor.
     */
    public static Object invoke(String className, String otherClassName, String methodName, Class<?>[] paramTypes,
        Object... args) {
        // clazz may be null here, in which case getMethod returns null and the call ends below.
        // Only public methods are found.
        Class<?> clazz = getClass(className, otherClassName);
        Method method = getMethod(clazz, methodName, paramTypes);
        if (method == null) {
            return null;
        }
        Object target = null;
        if (!Modifier.isStatic(method.getModifiers())) {
            // A new instance is made on every call, so no state carries over between calls.
            target = newInstance(clazz);
            if (target == null) {
                return null;
            }
        }
        return invoke(method, target, args);
    }

    /**
     * Calls a static method of clazz; null when the call fails.
     */
    public static Object invokeStatic(Class<?> clazz, String methodName, Class<?>[] paramTypes, Object... args) {
        // The declared lookup comes first, so a private static method of clazz is found. Only if
        // it is missing is an inherited public method tried. An instance method found here is
        // called with a null target, which fails and yields null.
        Method method = getDeclaredMethod(clazz, methodName, paramTypes);
        if (method == null) {
            method = getMethod(clazz, methodName, paramTypes);
        }
        // A null method passes through setAccessible and invoke, and the result is null.
        setAccessible(method, true);
        return invoke(method, null, args);
    }

    /**
     * The value a method of this return type yields when nothing is returned: 0, false or null.
     */
    public static Object getDefaultValue(Class<?> type) {
        // Reference types, Void.class and void all give null.
        if (type == null || !type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0F;
        }
        // The only primitive type left at this point is double.
        return 0D;
    }

    public static boolean isVoidMethod(Method method) {
        // A method returning the boxed Void type also counts as void.
        return method != null && (method.getReturnType() == void.class || method.getReturnType() == Void.class);
    }

    /**
     * Both string forms resolve the class with getClass, so a missing class ends as null from the
     * Class-based lookup.
     */
    public static Method getMethod(String className, String methodName, Class<?>... paramTypes) {
        return getMethod(getClass(className), methodName, paramTypes);
    }

    public static Method getDeclaredMethod(String className, String methodName, Class<?>... paramTypes) {
        return getDeclaredMethod(getClass(className), methodName, paramTypes);
    }

    /**
     * Calls the named method of the named class: on the class for a static method, else on a new
     * instance made through the no-argument constructor.
     */
    public static Object invoke(String className, String methodName, Class<?>[] paramTypes, Object... args) {
        // When the class does not load, getMethod returns null and the call ends before clazz is
        // used. So clazz is never null at the constructor lookup.
        Class<?> clazz = getClass(className);
        Method method = getMethod(clazz, methodName, paramTypes);
        if (method == null) {
            return null;
        }
        Object target = null;
        if (!Modifier.isStatic(method.getModifiers())) {
            try {
                // Like the two-name form, but the instance is built here; any failure in the
                // constructor returns null before the method is called.
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                target = constructor.newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return invoke(method, target, args);
    }
}
