package com.huawei.hvi.foundation.utils;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * a util for class operation, contain new instance method, <br> judge is sub class method and so on
 */
public final class ClassUtils {
    /**
     * tag name
     */
    private static final String TAG = "ClassUtils";

    private ClassUtils() {
    }

    /**
     * determine whether the clz is the subclass of the superClass
     *
     * @param clz class to check
     * @param superClass expected super class or interface
     * @return true if both are non-null and clz is assignable to superClass
     */
    public static boolean isSubClassOf(Class clz, Class superClass) {
        // The null checks come first so that isAssignableFrom is never called on a null class. Any
        // interface or class is also assignable to itself.
        return clz != null && superClass != null && superClass.isAssignableFrom(clz);
    }

    /**
     * create a new instance of given Class
     *
     * @param tClz if tClz is null, return null
     * @return a new instance of given Class
     */
    public static Object newInstance(Class<?> tClz) {
        if (tClz == null) {
            return null;
        }
        try {
            // This needs an accessible no-arg constructor. A missing or inaccessible constructor,
            // an abstract class or an interface ends up logged and returned as null.
            return tClz.newInstance();
        } catch (InstantiationException e) {
            Log.e(TAG, "newInstance InstantiationException ", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "newInstance IllegalAccessException ", e);
        }
        return null;
    }

    /**
     * create a new instance of given Class according to className and return instance as T
     *
     * @param className fully qualified name of the class to instantiate
     * @param clz expected type of the instance
     * @return instance of T, or null if it cannot be created or is not of type T
     */
    public static <T> T newInstance(String className, Class<T> clz) {
        if (StringUtils.isEmpty(className) || clz == null) {
            return null;
        }
        try {
            // Class.forName also initializes the class, so its static initializers run even when
            // the type check below fails.
            Class<?> tClz = Class.forName(className);
            // The class is checked before it is instantiated, so the unchecked cast cannot fail. A
            // class of the wrong type is never constructed and yields null.
            if (isSubClassOf(tClz, clz)) {
                return (T)tClz.newInstance();
            }

        } catch (ClassNotFoundException e) {
            Log.w(TAG, "newInstance ClassNotFoundException");
        } catch (InstantiationException e) {
            Log.w(TAG, "newInstance InstantiationException");
        } catch (IllegalAccessException e) {
            Log.w(TAG, "newInstance IllegalAccessException");
        }

        return null;
    }
}
