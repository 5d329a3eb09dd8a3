/*
 * Carries one bus event: an action string that subscribers filter on, an optional tag, and typed
 * extras kept in a BundleReader. Setters and putExtra overloads return this for chaining, so a
 * message is built and then posted; receivers read values with the typed getters, and the scalar
 * getters take a default. resetExtras swaps the whole store, so extras put before it are
 * discarded.
 */
package com.huawei.hvi.foundation.message.eventbus;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.Serializable;

import unnamed.BundleReader;

/**
 * Instances are mutable and passed by reference: the bus hands the same object to every
 * subscriber, so a receiver that changes it affects the others.
 */
public class EventMessage {

    /**
     * Key that BaseSubscriber matches against its action filter; with a null action every
     * subscriber drops the message.
     */
    private String action;

    /**
     * Secondary label that plays no part in subscriber filtering; compare it through isTagMatch.
     */
    private String tag;

    /**
     * Starts as an empty reader so putExtra works without a prior resetExtras; resetExtras
     * replaces this object rather than merging into it.
     */
    private BundleReader bundle = new BundleReader();

    public EventMessage() {
    }

    public EventMessage(String action) {
        this.action = action;
    }

    public EventMessage setAction(String action) {
        this.action = action;
        return this;
    }

    public EventMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getAction() {
        return action;
    }

    public String getTag() {
        return tag;
    }

    /**
     * A null argument never matches, even when this message's action is also null; otherwise
     * equality is delegated to StringUtils.isEqual, e.g. action "play" against "play".
     */
    public boolean isMatch(String matchAction) {
        if (matchAction == null) {
            return false;
        }
        return StringUtils.isEqual(action, matchAction);
    }

    /**
     * Tag counterpart of isMatch: a null argument returns false before any comparison.
     */
    public boolean isTagMatch(String tagAction) {
        if (tagAction == null) {
            return false;
        }
        return StringUtils.isEqual(tag, tagAction);
    }

    /**
     * Replaces all extras with a reader built on the given bundle, so anything put earlier is
     * lost, e.g. putExtra("a", 1) followed by resetExtras(b) leaves only the keys in b.
     */
    public EventMessage resetExtras(Bundle extras) {
        bundle = new BundleReader(extras);
        return this;
    }

    /**
     * 已废弃，效果等同于resetExtras（重置全部extras），添加单项请用putExtra
     *
     * @param extras 新的extras
     */
    @Deprecated
    public EventMessage putExtras(Bundle extras) {
        return resetExtras(extras);
    }

    /**
     * Each putExtra overload forwards to the reader's put method for the same value type and
     * returns this, so calls chain as new EventMessage("play").putExtra("id", 5).putExtra("name",
     * "x").
     */
    public EventMessage putExtra(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public EventMessage putExtra(String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public EventMessage putExtra(String key, char value) {
        bundle.putChar(key, value);
        return this;
    }

    public EventMessage putExtra(String key, short value) {
        bundle.putShort(key, value);
        return this;
    }

    public EventMessage putExtra(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public EventMessage putExtra(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public EventMessage putExtra(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public EventMessage putExtra(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public EventMessage putExtra(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public EventMessage putExtra(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }

    public EventMessage putExtra(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public EventMessage putExtra(String key, Parcelable[] value) {
        bundle.putParcelableArray(key, value);
        return this;
    }

    /**
     * Picked by overload resolution only when no more specific overload fits, so a String argument
     * goes to the String overload even though String is Serializable.
     */
    public EventMessage putExtra(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public EventMessage putExtra(String key, boolean[] value) {
        bundle.putBooleanArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, short[] value) {
        bundle.putShortArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, char[] value) {
        bundle.putCharArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, int[] value) {
        bundle.putIntArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, long[] value) {
        bundle.putLongArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, float[] value) {
        bundle.putFloatArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, double[] value) {
        bundle.putDoubleArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, CharSequence[] value) {
        bundle.putCharSequenceArray(key, value);
        return this;
    }

    public EventMessage putExtra(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    /**
     * Scalar getters pass the caller's default to the reader along with the key, e.g.
     * getIntExtra("id", -1) asks for "id" with -1 as the fallback.
     */
    public boolean getBooleanExtra(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    public byte getByteExtra(String key, byte defaultValue) {
        return bundle.getByte(key, defaultValue);
    }

    public char getCharExtra(String key, char defaultValue) {
        return bundle.getChar(key, defaultValue);
    }

    public short getShortExtra(String key, short defaultValue) {
        return bundle.getShort(key, defaultValue);
    }

    public int getIntExtra(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    public long getLongExtra(String key, long defaultValue) {
        return bundle.getLong(key, defaultValue);
    }

    public float getFloatExtra(String key, float defaultValue) {
        return bundle.getFloat(key, defaultValue);
    }

    public double getDoubleExtra(String key, double defaultValue) {
        return bundle.getDouble(key, defaultValue);
    }

    /**
     * Unlike the other object getters, this one passes an explicit null default to the reader's
     * two-argument getString.
     */
    public String getStringExtra(String key) {
        return bundle.getString(key, null);
    }

    public CharSequence getCharSequenceExtra(String key) {
        return bundle.getCharSequence(key);
    }

    public <T extends Parcelable> T getParcelableExtra(String key) {
        return bundle.getParcelable(key);
    }

    public Parcelable[] getParcelableArrayExtra(String key) {
        return bundle.getParcelableArray(key);
    }

    public Serializable getSerializableExtra(String key) {
        return bundle.getSerializable(key);
    }

    public boolean[] getBooleanArrayExtra(String key) {
        return bundle.getBooleanArray(key);
    }

    public byte[] getByteArrayExtra(String key) {
        return bundle.getByteArray(key);
    }

    public short[] getShortArrayExtra(String key) {
        return bundle.getShortArray(key);
    }

    public char[] getCharArrayExtra(String key) {
        return bundle.getCharArray(key);
    }

    public int[] getIntArrayExtra(String key) {
        return bundle.getIntArray(key);
    }

    public long[] getLongArrayExtra(String key) {
        return bundle.getLongArray(key);
    }

    public float[] getFloatArrayExtra(String key) {
        return bundle.getFloatArray(key);
    }

    public double[] getDoubleArrayExtra(String key) {
        return bundle.getDoubleArray(key);
    }

    public String[] getStringArrayExtra(String key) {
        return bundle.getStringArray(key);
    }

    public CharSequence[] getCharSequenceArrayExtra(String key) {
        return bundle.getCharSequenceArray(key);
    }

    public Bundle getBundleExtra(String key) {
        return bundle.getBundle(key);
    }

    /**
     * Exposes the extras of the current reader, so it follows the latest resetExtras.
     */
    public Bundle getExtras() {
        return bundle.getExtras();
    }

}
