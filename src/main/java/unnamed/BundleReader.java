/*
 * Wraps one Bundle and creates an empty one when none is given, so every method works without a
 * null check. Writes go straight to the bundle. Reads go through SafeBundleUtils with the caller's
 * default; getInt and getLong without a default use 0, and getString without one uses null.
 * getExtras returns this same bundle, so changes made through it and through the wrapper are seen
 * by both.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hvi.foundation.utils.SafeBundleUtils;

import java.io.Serializable;

/**
 * A bundle whose reads never throw: a failed or absent read gives the default.
 */
public class BundleReader {
    /**
     * Never null after construction, and shared with whoever passed it in and with callers of
     * getExtras.
     */
    private final Bundle bundle;

    public BundleReader() {
        // Chains to the other constructor, which replaces null with a new empty bundle.
        this(null);
    }

    public BundleReader(Bundle bundle) {
        // Keeps the caller's bundle rather than a copy, so writes made here also change the
        // caller's bundle.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getExtras() {
        // Returns the live bundle, not a copy; keys put on it change what the get methods return.
        return bundle;
    }

    public void putBoolean(String key, boolean value) {
        // As with Bundle, a later put of the same key replaces the earlier value, even when the
        // new value has another type.
        bundle.putBoolean(key, value);
    }

    public void putByte(String key, byte value) {
        bundle.putByte(key, value);
    }

    public void putChar(String key, char value) {
        bundle.putChar(key, value);
    }

    public void putShort(String key, short value) {
        bundle.putShort(key, value);
    }

    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    public void putFloat(String key, float value) {
        bundle.putFloat(key, value);
    }

    public void putDouble(String key, double value) {
        bundle.putDouble(key, value);
    }

    public void putString(String key, String value) {
        // A null string is stored as a null value under the key.
        bundle.putString(key, value);
    }

    public void putCharSequence(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
    }

    public void putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
    }

    public void putParcelableArray(String key, Parcelable[] value) {
        bundle.putParcelableArray(key, value);
    }

    public void putSerializable(String key, Serializable value) {
        // The object is held by reference until the bundle is parcelled.
        bundle.putSerializable(key, value);
    }

    public void putBooleanArray(String key, boolean[] value) {
        bundle.putBooleanArray(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
    }

    public void putShortArray(String key, short[] value) {
        bundle.putShortArray(key, value);
    }

    public void putCharArray(String key, char[] value) {
        bundle.putCharArray(key, value);
    }

    public void putIntArray(String key, int[] value) {
        bundle.putIntArray(key, value);
    }

    public void putLongArray(String key, long[] value) {
        bundle.putLongArray(key, value);
    }

    public void putFloatArray(String key, float[] value) {
        bundle.putFloatArray(key, value);
    }

    public void putDoubleArray(String key, double[] value) {
        bundle.putDoubleArray(key, value);
    }

    public void putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
    }

    public void putCharSequenceArray(String key, CharSequence[] value) {
        bundle.putCharSequenceArray(key, value);
    }

    public void putBundle(String key, Bundle value) {
        // Nests the given bundle by reference.
        bundle.putBundle(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // The scalar reads pass this bundle, the key and the caller's default to SafeBundleUtils.
        return SafeBundleUtils.getBoolean(bundle, key, defaultValue);
    }

    public byte getByte(String key, byte defaultValue) {
        return SafeBundleUtils.getByte(bundle, key, defaultValue);
    }

    public char getChar(String key, char defaultValue) {
        return SafeBundleUtils.getChar(bundle, key, defaultValue);
    }

    public short getShort(String key, short defaultValue) {
        return SafeBundleUtils.getShort(bundle, key, defaultValue);
    }

    public int getInt(String key) {
        // Defaults to 0, so a missing key and a stored 0 cannot be told apart.
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return SafeBundleUtils.getInt(bundle, key, defaultValue);
    }

    public long getLong(String key) {
        // Defaults to 0L, so a missing key and a stored 0 look the same.
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return SafeBundleUtils.getLong(bundle, key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return SafeBundleUtils.getFloat(bundle, key, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        return SafeBundleUtils.getDouble(bundle, key, defaultValue);
    }

    public String getString(String key) {
        // Defaults to null.
        return SafeBundleUtils.getString(bundle, key, null);
    }

    public String getString(String key, String defaultValue) {
        return SafeBundleUtils.getString(bundle, key, defaultValue);
    }

    public CharSequence getCharSequence(String key) {
        // This read and the ones below take no default; SafeBundleUtils decides what an absent key
        // gives.
        return SafeBundleUtils.getCharSequence(bundle, key);
    }

    public <T extends Parcelable> T getParcelable(String key) {
        // T is inferred from the call site and is not checked here against the stored value's
        // type.
        return SafeBundleUtils.getParcelable(bundle, key);
    }

    public Parcelable[] getParcelableArray(String key) {
        return SafeBundleUtils.getParcelableArray(bundle, key);
    }

    public Serializable getSerializable(String key) {
        // Returns the stored object typed as Serializable, and the caller casts it to the type it
        // put in.
        return SafeBundleUtils.getSerializable(bundle, key);
    }

    public boolean[] getBooleanArray(String key) {
        return SafeBundleUtils.getBooleanArray(bundle, key);
    }

    public byte[] getByteArray(String key) {
        return SafeBundleUtils.getByteArray(bundle, key);
    }

    public short[] getShortArray(String key) {
        return SafeBundleUtils.getShortArray(bundle, key);
    }

    public char[] getCharArray(String key) {
        return SafeBundleUtils.getCharArray(bundle, key);
    }

    public int[] getIntArray(String key) {
        return SafeBundleUtils.getIntArray(bundle, key);
    }

    public long[] getLongArray(String key) {
        return SafeBundleUtils.getLongArray(bundle, key);
    }

    public float[] getFloatArray(String key) {
        return SafeBundleUtils.getFloatArray(bundle, key);
    }

    public double[] getDoubleArray(String key) {
        return SafeBundleUtils.getDoubleArray(bundle, key);
    }

    public String[] getStringArray(String key) {
        return SafeBundleUtils.getStringArray(bundle, key);
    }

    public CharSequence[] getCharSequenceArray(String key) {
        return SafeBundleUtils.getCharSequenceArray(bundle, key);
    }

    public Bundle getBundle(String key) {
        // Returns the nested bundle itself, so changes to it show in this bundle's entry.
        return SafeBundleUtils.getBundle(bundle, key);
    }
}
