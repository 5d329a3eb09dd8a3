package com.huawei.hvi.ability.component.eventbus;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hvi.ability.util.SafeBundleUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.Serializable;

/**
 * 事件消息
 *
 */
public class EventMessage {
    /**
     * Each message starts with its own empty Bundle; all extras live here.
     */
    private Bundle bundle = new Bundle();

    private String action;

    /**
     * 创建一个事件消息
     */
    public EventMessage() {
        // Do noting
    }

    /**
     * 创建一个事件。
     *
     * @param action 事件类型
     */
    public EventMessage(String action) {
        this.action = action;
    }

    /**
     * 判断该消息的 action 和现有的 action 是否相同，相同返回 true，不同返回 false
     *
     * @param action 事件类型
     * @return true表示相同；false表示不同
     */
    public boolean isMatch(String action) {
        // A null argument never matches, even when this message's action is also null.
        if (null == action) {
            return false;
        }

        return StringUtils.isEqual(this.action, action);
    }

    /**
     * 设置 action
     *
     * @param action 事件类型
     */
    public EventMessage setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * 获取该消息的 action
     *
     * @return action
     */
    public String getAction() {
        return action;
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public boolean getBooleanExtra(String key, boolean defaultValue) {
        return SafeBundleUtils.getBoolean(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public byte getByteExtra(String key, byte defaultValue) {
        return SafeBundleUtils.getByte(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public short getShortExtra(String key, short defaultValue) {
        return SafeBundleUtils.getShort(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public char getCharExtra(String key, char defaultValue) {
        return SafeBundleUtils.getChar(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public int getIntExtra(String key, int defaultValue) {
        return SafeBundleUtils.getInt(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public long getLongExtra(String key, long defaultValue) {
        return SafeBundleUtils.getLong(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public float getFloatExtra(String key, float defaultValue) {
        return SafeBundleUtils.getFloat(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return bundle中该key对应的值
     */
    public double getDoubleExtra(String key, double defaultValue) {
        return SafeBundleUtils.getDouble(bundle, key, defaultValue);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public String getStringExtra(String key) {
        // Returns null when the key is absent.
        return SafeBundleUtils.getString(bundle, key, null);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public CharSequence getCharSequenceExtra(String key) {
        return SafeBundleUtils.getCharSequence(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @param <T> 泛型类型，必须为Parcelable类型或其子类
     * @return bundle中该key对应的值
     */
    public <T extends Parcelable> T getParcelableExtra(String key) {
        return SafeBundleUtils.getParcelable(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public Parcelable[] getParcelableArrayExtra(String key) {
        return SafeBundleUtils.getParcelableArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public Serializable getSerializableExtra(String key) {
        return SafeBundleUtils.getSerializable(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public boolean[] getBooleanArrayExtra(String key) {
        return SafeBundleUtils.getBooleanArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public byte[] getByteArrayExtra(String key) {
        return SafeBundleUtils.getByteArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public short[] getShortArrayExtra(String key) {
        return SafeBundleUtils.getShortArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public char[] getCharArrayExtra(String key) {
        return SafeBundleUtils.getCharArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public int[] getIntArrayExtra(String key) {
        return SafeBundleUtils.getIntArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public long[] getLongArrayExtra(String key) {
        return SafeBundleUtils.getLongArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public float[] getFloatArrayExtra(String key) {
        return SafeBundleUtils.getFloatArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public double[] getDoubleArrayExtra(String key) {
        return SafeBundleUtils.getDoubleArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public String[] getStringArrayExtra(String key) {
        return SafeBundleUtils.getStringArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public CharSequence[] getCharSequenceArrayExtra(String key) {
        return SafeBundleUtils.getCharSequenceArray(bundle, key);
    }

    /**
     * 获取bundle中该key对应的值
     *
     * @param key 键
     * @return bundle中该key对应的值
     */
    public Bundle getBundleExtra(String key) {
        return SafeBundleUtils.getBundle(bundle, key);
    }

    /**
     * 获取该订阅消息的bundle
     *
     * @return bundle该订阅消息的bundle
     */
    public Bundle getExtras() {
        // Returns the live bundle, so changes to it change this message.
        return bundle;
    }

    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, char value) {
        bundle.putChar(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, short value) {
        bundle.putShort(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value 值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value Parcelable类型值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values Parcelable数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, Parcelable[] values) {
        bundle.putParcelableArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param value Serializable类型值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, boolean[] values) {
        bundle.putBooleanArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, byte[] values) {
        bundle.putByteArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, short[] values) {
        bundle.putShortArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, char[] values) {
        bundle.putCharArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, int[] values) {
        bundle.putIntArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, long[] values) {
        bundle.putLongArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, float[] values) {
        bundle.putFloatArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, double[] values) {
        bundle.putDoubleArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, String[] values) {
        bundle.putStringArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param values 数组类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, CharSequence[] values) {
        bundle.putCharSequenceArray(key, values);
        return this;
    }
    /**
     * 设置bundle的键值对
     *
     * @param key 键
     * @param bundle bundle类型的值
     * @return 订阅消息
     */
    public EventMessage putExtra(String key, Bundle bundle) {
        this.bundle.putBundle(key, bundle);
        return this;
    }
    /**
     * 用传入的bundle替换该消息的bundle
     *
     * @param bundle bundle类型的值
     * @return 订阅消息
     */
    public EventMessage putExtras(Bundle bundle) {
        // Replaces the whole bundle, discarding extras put before. The given Bundle object is held
        // as-is, so later changes by the caller are visible here.
        this.bundle = bundle;
        return this;
    }
}
