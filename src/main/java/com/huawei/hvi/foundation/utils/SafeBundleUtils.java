/*
 * Wraps android.os.Bundle getters in static methods that return a fallback instead of throwing.
 * Each method first short-circuits to the fallback on a null bundle, and on a null key everywhere
 * except containsKey. It then runs the real Bundle call inside a try that turns any Exception into
 * that same fallback. Scalar and String getters fall back to the caller's defaultValue, array
 * getters to a new zero-length array, and the other object getters to null. The methods share no
 * state and need no call order.
 */
package com.huawei.hvi.foundation.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bundle accessors that catch any exception and return the default or an empty value instead.
 */
@Deprecated
public final class SafeBundleUtils {
    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private SafeBundleUtils() {
    }

    /**
     * Only the bundle is null-checked here, so a null key is passed on to Bundle.containsKey.
     * False therefore means the key is absent, the bundle is null, or the lookup threw, and the
     * caller cannot tell which.
     */
    public static boolean containsKey(Bundle bundle, String key) {
        if (bundle == null) {
            return false;
        }
        try {
            return bundle.containsKey(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null is returned for a null bundle, a null key, a failed read or a missing key, so null
     * alone does not say which one happened.
     */
    public static Object get(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The default is applied at two levels: here for null inputs or exceptions, and inside Bundle
     * when the key has no mapping. For example, getBoolean(null, "k", true) returns true without
     * touching any bundle.
     */
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The empty array covers only null inputs and exceptions. When the key has no mapping,
     * Bundle.getBooleanArray returns null and that null is passed through, so callers still need a
     * null check. This holds for every array getter in the class.
     */
    public static boolean[] getBooleanArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new boolean[0];
        }
        try {
            return bundle.getBooleanArray(key);
        } catch (Exception e) {
            return new boolean[0];
        }
    }

    /**
     * There is no caller-supplied default, so a null result covers an absent key, a failed read
     * and null inputs alike.
     */
    public static Bundle getBundle(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.getBundle(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte getByte(Bundle bundle, String key, byte defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getByte(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Each fallback is a newly created array, so callers holding one fallback share it with no
     * other caller.
     */
    public static byte[] getByteArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new byte[0];
        }
        try {
            return bundle.getByteArray(key);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static char getChar(Bundle bundle, String key, char defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getChar(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static char[] getCharArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new char[0];
        }
        try {
            return bundle.getCharArray(key);
        } catch (Exception e) {
            return new char[0];
        }
    }

    public static CharSequence getCharSequence(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.getCharSequence(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static CharSequence[] getCharSequenceArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new CharSequence[0];
        }
        try {
            return bundle.getCharSequenceArray(key);
        } catch (Exception e) {
            return new CharSequence[0];
        }
    }

    public static double getDouble(Bundle bundle, String key, double defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getDouble(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double[] getDoubleArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new double[0];
        }
        try {
            return bundle.getDoubleArray(key);
        } catch (Exception e) {
            return new double[0];
        }
    }

    public static float getFloat(Bundle bundle, String key, float defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getFloat(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float[] getFloatArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new float[0];
        }
        try {
            return bundle.getFloatArray(key);
        } catch (Exception e) {
            return new float[0];
        }
    }

    /**
     * Example: getInt(bundle, "n", -1) returns -1 when bundle or "n" is null, when "n" is absent
     * or when the read throws, and returns 42 when "n" holds 42.
     */
    public static int getInt(Bundle bundle, String key, int defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int[] getIntArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new int[0];
        }
        try {
            return bundle.getIntArray(key);
        } catch (Exception e) {
            return new int[0];
        }
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long[] getLongArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new long[0];
        }
        try {
            return bundle.getLongArray(key);
        } catch (Exception e) {
            return new long[0];
        }
    }

    /**
     * T is inferred from the caller's assignment target and erased at runtime. A stored Parcelable
     * of another class therefore is not caught by this try: the ClassCastException is raised at
     * the caller's assignment instead.
     */
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.getParcelable(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The result is typed Parcelable[], so reading its elements as a specific class needs a cast
     * for each element by the caller.
     */
    public static Parcelable[] getParcelableArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new Parcelable[0];
        }
        try {
            return bundle.getParcelableArray(key);
        } catch (Exception e) {
            return new Parcelable[0];
        }
    }

    /**
     * Any exception thrown while the stored object is read back becomes null, the same result as a
     * missing key.
     */
    public static Serializable getSerializable(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.getSerializable(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static short getShort(Bundle bundle, String key, short defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getShort(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static short[] getShortArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new short[0];
        }
        try {
            return bundle.getShortArray(key);
        } catch (Exception e) {
            return new short[0];
        }
    }

    /**
     * Bundle.getString with a default also returns defaultValue when the key is mapped to an
     * explicit null. For example, getString(bundle, "name", "") yields "" for an absent key, a
     * null mapping, null inputs or a failed read.
     */
    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        try {
            return bundle.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Example: getStringArray(null, "k") returns an array of length 0, while a non-null bundle
     * without "k" returns null.
     */
    public static String[] getStringArray(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return new String[0];
        }
        try {
            return bundle.getStringArray(key);
        } catch (Exception e) {
            return new String[0];
        }
    }
}
