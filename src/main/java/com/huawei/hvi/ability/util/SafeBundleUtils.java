/*
 * Reads typed values out of an Android Bundle so that callers get a fallback value rather than an
 * exception. Every accessor follows the same two steps. A null bundle or null key returns the
 * fallback at once. Otherwise the matching Bundle getter runs inside a try block whose catch also
 * returns the fallback. Scalar getters take the fallback from the caller, object getters fall back
 * to null, and array getters fall back to a new empty array of the element type; the class holds
 * no state, so the methods can be called in any order.
 */
package com.huawei.hvi.ability.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bundle accessors that return the default value instead of throwing.
 */
public final class SafeBundleUtils {
    /**
     * Private so that the class is used only through its static methods.
     */
    private SafeBundleUtils() {
    }

    /**
     * The default is also passed to Bundle.getString, so a missing key, a null bundle, a null key
     * and a thrown exception all give defaultValue. For example, getString(null, "k", "x") returns
     * "x" without touching any bundle.
     */
    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null || key == null) {
            return defaultValue;
        }
        // Only Exception subclasses are caught, so an Error raised during the read still reaches
        // the caller.
        try {
            return bundle.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Same pattern for int. A caller cannot tell whether the default came from a missing key, null
     * input or a failed read, because all three return the same value.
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

    /**
     * Unlike the scalar getters, this one takes no default. Null stands for a null input, an
     * absent key and a failed read alike.
     */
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

    /**
     * T is erased, so the cast to T happens at the caller's assignment, outside this try block. A
     * stored Parcelable of another class can therefore still throw ClassCastException in the
     * calling code.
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
     * The empty array is returned only for a null bundle, a null key or an exception. An absent
     * key returns whatever Bundle.getParcelableArray gives, which is null, so callers still need a
     * null check.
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
     * Every array getter from here on keeps the same contract: a fresh empty array for null input
     * or failure, and the Bundle's own result, possibly null, otherwise.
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

    /**
     * The fallback is a zero-length CharSequence array, so iterating it is a no-op. A missing key
     * still yields the Bundle's own null.
     */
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

    /**
     * Returns null, not an empty Bundle, on null input or failure. This matches the other object
     * getters rather than the array getters above.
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
}
