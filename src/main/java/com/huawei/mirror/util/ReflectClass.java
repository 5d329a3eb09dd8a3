/*
 * Wraps Java reflection for one class looked up by name. The constructor loads the class and
 * caches its public methods; invokeS and invoke call a method picked by name alone; getStaticField
 * reads a declared static field; and the nested ReflectMethod resolves one exact declared method
 * once and then calls it statically. Lookup and call failures are logged and turned into a null
 * result, so a caller can't tell a failed call from a method that returned null.
 */
package com.huawei.mirror.util;

import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Reflect class
 *
 */
public class ReflectClass {
    private static final String TAG = "ReflectClass";
    /**
     * Public methods of clazz, inherited ones included, or null when the class wasn't found;
     * findMethod searches this array.
     */
    private Method[] methods;
    private Class clazz;

    /**
     * reflect init
     *
     * @param className className
     */
    public ReflectClass(String className) {
        // If the class can't be loaded, clazz and methods stay null and every later lookup returns
        // null.
        clazz = getClass(className);
        if (clazz == null) {
            return;
        }
        methods = clazz.getMethods();
    }

    /**
     * Get static method
     *
     * @param methodName methodName
     * @param args       args
     * @return Object
     */
    public Object invokeS(String methodName, Object... args) {
        Method method = findMethod(methodName);
        Object result = null;
        if (method == null) {
            return result;
        }
        try {
            // For a static method, Method.invoke ignores the receiver, so passing the Class object
            // works. An instance method rejects it as a wrong receiver, which is caught below as
            // IllegalArgumentException.
            result = method.invoke(clazz, args);
        } catch (IllegalAccessException e) {
            Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalAccessException", methodName));
        } catch (InvocationTargetException e) {
            Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) InvocationTargetException", methodName));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalArgumentException: ", methodName));
        }
        return result;
    }

    /**
     * invoke public method
     *
     * @param object     object
     * @param methodName methodName
     * @param args       args
     * @return Object
     */
    public Object invoke(Object object, @NonNull String methodName, Object... args) {
        Object result = null;
        if (object == null) {
            Log.e(TAG, "invoke called with null object");
            return result;
        }
        Method method = findMethod(methodName);
        if (method == null) {
            return result;
        }
        try {
            // Unlike in invokeS, an IllegalArgumentException from a mismatched receiver or
            // arguments isn't caught here and reaches the caller.
            result = method.invoke(object, args);
        } catch (IllegalAccessException e) {
            Log.e(TAG, String.format(Locale.ENGLISH, "invoke(%s) IllegalAccessException", methodName));
        } catch (InvocationTargetException e) {
            Log.e(TAG, String.format(Locale.ENGLISH, "invoke(%s) InvocationTargetException", methodName));
        }
        return result;
    }

    /**
     * getValue from this clazz
     *
     * @param fieldName fieldName
     * @return Object
     */
    public Object getStaticField(@NonNull String fieldName) {
        if (clazz == null) {
            Log.e(TAG, "invoke getStaticField with null clazz");
            return null;
        }
        Object target = null;
        try {
            // getDeclaredField only sees fields declared on this class itself, not inherited ones.
            // The field isn't made accessible, so a private field ends in the
            // IllegalAccessException branch and returns null.
            Field field = clazz.getDeclaredField(fieldName);
            target = field.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.d(TAG, "Field not found: " + clazz.getSimpleName() + " fieldName, "
                    + Util.getExceptionMessage(e));
        } catch (Exception e) {
            // Anything else, such as a NullPointerException from reading an instance field with a
            // null receiver, is also logged and gives null.
            Log.d(TAG, "Exception: " + clazz.getSimpleName() + " fieldName, "
                    + Util.getExceptionMessage(e));
        }
        return target;
    }

    /**
     * getValue clazz
     *
     * @param className className
     * @return Class
     */
    private Class getClass(String className) {
        Class result = null;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "ClassNotFoundException: " + className);
        }
        return result;
    }

    /**
     * findMethod
     *
     * @param methodName methodName
     * @return Method
     */
    private Method findMethod(String methodName) {
        Method result = null;
        if (methods == null) {
            return result;
        }
        for (Method method : methods) {
            // Matches on name alone and takes the first hit in getMethods order, which is
            // unspecified, so for an overloaded name the chosen overload isn't fixed.
            // ReflectMethod picks by parameter types instead.
            if (method.getName().equals(methodName)) {
                result = method;
                break;
            }
        }
        if (result == null) {
            Log.e(TAG, "Can't findMethod method: " + methodName);
        }
        return result;
    }

    /**
     * Get named method
     *
     * @param name           methodName
     * @param parameterTypes send parameters
     * @return the declared method, or null if not found
     */
    Method getMethod(String name, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            // Needs the exact parameter types and finds methods declared on this class at any
            // visibility, but not inherited ones.
            return clazz.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getDeclaredMethod Exception:" + e.getMessage());
            return null;
        }
    }

    public Class getClazz() {
        return clazz;
    }

    /**
     * Resolves the method once at construction, so repeated invokeS calls skip the lookup; a null
     * class or method makes every call return null.
     */
    static class ReflectMethod {
        private static final String TAG = "ReflectMethod";
        private Method method;
        private Class clazz;

        /**
         * init by class
         *
         * @param reflection     reflection
         * @param methodName     methodName
         * @param parameterTypes parameterTypes
         */
        public ReflectMethod(@NonNull ReflectClass reflection, @NonNull String methodName, Class<?>... parameterTypes) {
            clazz = reflection.getClazz();
            method = reflection.getMethod(methodName, parameterTypes);
        }

        /**
         * invoke as same as ReflectClass invoke call
         *
         * @param args parameterTypes
         * @return Object
         */
        public Object invokeS(Object... args) {
            Object result = null;
            if ((clazz == null) || (method == null)) {
                return result;
            }
            try {
                result = method.invoke(clazz, args);
            } catch (IllegalAccessException e) {
                Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalAccessException", method.getName()));
            } catch (InvocationTargetException e) {
                Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) InvocationTargetException", method.getName()));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalArgumentException", method.getName()));
            }
            return result;
        }
    }

}
