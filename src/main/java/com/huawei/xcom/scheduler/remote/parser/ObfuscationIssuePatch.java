/*
 * Rewrites entries of a parameter-type array whose class name is exactly a Java primitive keyword
 * into the matching primitive Class, so that a later getMethod lookup matches signatures that take
 * primitives. The table is filled once in a static block and only read afterwards.
 * adjustClassObject edits the caller's array in place and returns nothing.
 */
package com.huawei.xcom.scheduler.remote.parser;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;

/**
 * Class used to adjust the transfered classpath<br>
 * Sometimes when an interface is obfuscated by Proguard and the obfuscated interface has some
 * primitive POJOs as parameter (such as Integer, Boolean as parameters), the obfuscated package path
 * will be replaced by confusing names (such as int, boolean), then the loadClass will fail and then cause
 * every remote call to fail.
 *
 */
class ObfuscationIssuePatch {
    private static final String TAG = "XC:OBIP";

    /**
     * Maps each of the eight primitive keywords (void excluded) to its primitive Class.
     */
    private static HashMap<String, Class<?>> obfuscationPojos = new HashMap<>();

    static {
        obfuscationPojos.put("int", int.class);
        obfuscationPojos.put("char", char.class);
        obfuscationPojos.put("byte", byte.class);
        obfuscationPojos.put("long", long.class);
        obfuscationPojos.put("short", short.class);
        obfuscationPojos.put("float", float.class);
        obfuscationPojos.put("double", double.class);
        obfuscationPojos.put("boolean", boolean.class);
    }

    public ObfuscationIssuePatch() {
    }

    /**
     * adjust the transfered class list according to the known confusion names
     *
     * @param classArray
     *            the classes to be preacessed
     */
    public static void adjustClassObject(Class<?>[] classArray) {
        for (int i = 0; i < classArray.length; i++) {
            // Check whether the class is obfuscated
            Class<?> clazz = obfuscationPojos.get(classArray[i].getName());
            if (clazz != null) {
                Log.w(TAG, "found confusing POJO:" + classArray[i].getName());
                classArray[i] = clazz;
            }
        }
    }
}
