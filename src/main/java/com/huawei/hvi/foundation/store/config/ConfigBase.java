package com.huawei.hvi.foundation.store.config;

import com.huawei.hvi.foundation.store.mem.MemStoreUtil;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 配置管理基类
 *
 */
public abstract class ConfigBase {
    /**
     * Fallback store name used when a subclass passes a null name, so a null name never reaches
     * the stores.
     */
    private static final String CONFIG_NAME = "CommonConfig";

    private String configName;

    /**
     * 监听器信息
     */
    final Set<Listener> listeners = new HashSet<>();

    /**
     * 构造函数
     * @param name 缓存名称
     */
    public ConfigBase(String name) {
        this.configName = name;
        if (name == null) {
            this.configName = CONFIG_NAME;
        }
    }

    /**
     * Listeners are copied under the lock and called outside it, so a callback may add or remove
     * listeners without a concurrent modification error or a deadlock.
     */
    private void dispatchRemove(String key) {
        List<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            if (listener != null && listener.keys.contains(key)) {
                listener.onRemove(key);
            }
        }
    }

    /**
     * 返回缓存名
     * @return 缓存名称
     */
    private String getConfigName() {
        return configName;
    }

    /**
     * 添加数据变更监听器
     * @param listener 变更监听器
     */
    public void addListener(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * 清除指定配置内容
     */
    public void clear() {
        // Clears only the memory cache and notifies no listeners, unlike clearSP and clearWithSP.
        MemStoreUtil.clear(getConfigName());
    }

    /**
     * 清除指定配置内容
     */
    public void clearSP() {
        SPStoreUtil.clear(getConfigName());
        // Whole-store removal calls the no-argument onRemove, which by default fires onRemove(key)
        // for every key the listener watches.
        dispatchRemove();
    }

    /**
     * 清除指定配置内容
     */
    public void clearWithSP() {
        MemStoreUtil.clear(getConfigName());
        SPStoreUtil.clear(getConfigName());
        dispatchRemove();
    }

    /**
     * 清除指定配置内容
     */
    public void clearWithSPByCommit() {
        // Same as clearWithSP but clears SP through commit rather than put-style apply.
        MemStoreUtil.clear(getConfigName());
        SPStoreUtil.clearByCommit(getConfigName());
        dispatchRemove();
    }

    /**
     * 设置String值
     * @param key 键
     * @param value 值
     */
    public void commitWithSP(String key, String value) {
        // Memory is written before SP, so readers in this process see the new value even before
        // the SP write finishes.
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.commit(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 判断是否包含
     * @param key 键
     * @return true:包含, false:不包含
     */
    public boolean contain(String key) {
        return MemStoreUtil.contains(getConfigName(), key);
    }

    /**
     * 判断是否包含
     * @param key 键
     * @return true:包含, false:不包含
     */
    public boolean containWithSP(String key) {
        // 先检查内存缓存是否包含
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return true;
        }
        // 然后检查sp缓存是否包含
        return SPStoreUtil.contains(getConfigName(), key);
    }

    /**
     * 通知数据发生更改
     * @param key 键
     * @param data 数据
     */
    public void dispatchChange(String key, Object data) {
        // Only listeners whose key set contains this key are called; a listener built with no keys
        // never gets onChange.
        List<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            if (listener != null && listener.keys.contains(key)) {
                listener.onChange(key, data);
            }
        }
    }

    /**
     * 返回全量key-value
     * @return 全量key-value
     */
    public Map<String, Object> getAll() {
        return MemStoreUtil.getAll(getConfigName());
    }

    /**
     * 返回全量key-value
     * @return 全量key-value
     */
    public Map<String, Object> getAllWithSp() {
        // Memory entries are added first and SP entries second, so for a key in both, the SP value
        // wins in the result.
        Map<String, Object> allMap = new HashMap<>();
        Map<String, Object> memMap = getAll();
        if (ArrayUtils.isNotEmpty(memMap)) {
            allMap.putAll(memMap);
        }

        Map<String, ?> spMap = SPStoreUtil.getAll(getConfigName());
        if (ArrayUtils.isNotEmpty(spMap)) {
            allMap.putAll(spMap);
        }
        return allMap;
    }

    /**
     * 返回boolean值
     * @param key 键
     * @return boolean
     */
    public boolean getBoolean(String key) {
        return MemStoreUtil.getBoolean(getConfigName(), key);
    }

    /**
     * 返回boolean值
     * @param key 键
     * @return boolean
     */
    public boolean getBooleanWithSP(String key) {
        return getBooleanWithSP(key, false);
    }

    /**
     * 返回double值
     * @param key 键
     * @return double值
     */
    public double getDouble(String key) {
        return MemStoreUtil.getDouble(getConfigName(), key);
    }

    /**
     * 返回double值
     * @param key 键
     * @return double值
     */
    public double getDoubleWithSP(String key) {
        // Double.MIN_VALUE is the smallest positive double, not a negative value, so a missing key
        // yields a tiny positive number rather than a sentinel below all real values.
        return getDoubleWithSP(key, Double.MIN_VALUE);
    }

    /**
     * 返回float值
     * @param key 键
     * @return float值
     */
    public float getFloat(String key) {
        return MemStoreUtil.getFloat(getConfigName(), key);
    }

    /**
     * 返回float值
     * @param key 键
     * @return float值
     */
    public float getFloatWithSP(String key) {
        // Float.MIN_VALUE is likewise the smallest positive float, not a negative value.
        return getFloatWithSP(key, Float.MIN_VALUE);
    }

    /**
     * 返回int值
     * @param key 键
     * @return int值
     */
    public int getInt(String key) {
        return MemStoreUtil.getInt(getConfigName(), key);
    }

    /**
     * 返回int值
     * @param key 键
     * @return int值
     */
    public int getIntWithSP(String key) {
        // Integer.MIN_VALUE is the "missing" marker for ints, the same value StartupUtils checks
        // for.
        return getIntWithSP(key, Integer.MIN_VALUE);
    }

    /**
     * 返回long值
     * @param key 键
     * @return long值
     */
    public long getLong(String key) {
        return MemStoreUtil.getLong(getConfigName(), key);
    }

    /**
     * 返回long值
     * @param key 键
     * @return long值
     */
    public long getLongWithSP(String key) {
        return getLongWithSP(key, Long.MIN_VALUE);
    }

    /**
     * 返回对象值
     * @param key 键.
     * @return 对象值.
     */
    public Object getObj(String key) {
        return MemStoreUtil.getObj(getConfigName(), key);
    }

    /**
     * 返回对象值
     * @param key 键
     * @param clazz 对象类型
     * @return 对象值
     */
    public <T> T getObjWithSP(String key, Class<T> clazz) {
        // A cached object of a different class gives null rather than a cast error; because
        // getClass is compared exactly, a subclass instance is rejected too.
        if (MemStoreUtil.contains(getConfigName(), key)) {
            Object cache = MemStoreUtil.getObj(getConfigName(), key);
            return cache != null && cache.getClass().equals(clazz) ? (T) cache : null;
        }
        T data = null;
        if (SPStoreUtil.contains(getConfigName(), key)) {
            // SP holds the object as JSON written by putWithSP(String, Object); it is parsed and
            // cached so later reads skip parsing.
            data = GsonUtils.fromJson(SPStoreUtil.getString(getConfigName(), key), clazz);
            MemStoreUtil.put(getConfigName(), key, data);
        }
        return data;
    }

    /**
     * 返回String值
     * @param key 键
     * @return String值
     */
    public String getString(String key) {
        return MemStoreUtil.getString(getConfigName(), key);
    }

    /**
     * 返回String值
     * @param key 键
     * @return String值
     */
    public String getStringWithSP(String key) {
        return getStringWithSP(key, null);
    }

    /**
     * 设置String值
     * @param key 键
     * @param value 值
     */
    public void put(String key, String value) {
        MemStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置String值
     * @param values 值
     */
    public void putAllWithSP(Map<String, String> values) {
        // Writes both stores but, unlike the single-key setters, notifies no listeners.
        MemStoreUtil.putAll(getConfigName(), values);
        SPStoreUtil.putAll(getConfigName(), values);
    }

    /**
     * 设置String值
     * @param key 键
     * @param value 值
     */
    public void putWithSP(String key, String value) {
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 删除指定内容
     * @param key 键
     */
    public void remove(String key) {
        MemStoreUtil.remove(getConfigName(), key);
        dispatchRemove(key);
    }

    /**
     * 删除数据变更监听器
     * @param listener 变更监听器
     */
    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * 删除指定内容
     * @param key 键
     */
    public void removeWithSP(String key) {
        MemStoreUtil.remove(getConfigName(), key);
        SPStoreUtil.remove(getConfigName(), key);
        dispatchRemove(key);
    }

    /**
     * 返回boolean值
     * @param key 键
     * @param def 默认值
     * @return boolean
     */
    public boolean getBoolean(String key, boolean def) {
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getBoolean(getConfigName(), key);
        } else {
            return def;
        }
    }

    /**
     * 返回boolean值
     * @param key 键
     * @param def 默认值
     * @return boolean
     */
    public boolean getBooleanWithSP(String key, boolean def) {
        // 如果内存缓存中有效，则返回，最快
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getBoolean(getConfigName(), key);
        }

        // 如果sp缓存有效，则返回
        if (SPStoreUtil.contains(getConfigName(), key)) {
            // The value read from SP is put into memory, so the next read is served from memory
            // without touching SP.
            def = SPStoreUtil.getBoolean(getConfigName(), key, def);
            MemStoreUtil.put(getConfigName(), key, def);
        }
        return def;
    }

    /**
     * 返回double值
     * @param key 键
     * @param def 默认值
     * @return double值
     */
    public double getDouble(String key, double def) {
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getDouble(getConfigName(), key);
        } else {
            return def;
        }
    }

    /**
     * 返回double值
     * @param key 键
     * @param def 默认值
     * @return double值
     */
    public double getDoubleWithSP(String key, double def) {
        // 如果内存缓存中有效，则返回，最快
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getDouble(getConfigName(), key);
        }

        // 如果sp缓存有效，则返回
        if (SPStoreUtil.contains(getConfigName(), key)) {
            def = SPStoreUtil.getDouble(getConfigName(), key, def);
            MemStoreUtil.put(getConfigName(), key, def);
        }
        return def;
    }

    /**
     * 返回float值
     * @param key 键
     * @param def 默认值
     * @return float值
     */
    public float getFloat(String key, float def) {
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getFloat(getConfigName(), key);
        } else {
            return def;
        }
    }

    /**
     * 返回float值
     * @param key 键
     * @param def 默认值
     * @return float值
     */
    public float getFloatWithSP(String key, float def) {
        // 如果内存缓存中有效，则返回，最快
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getFloat(getConfigName(), key);
        }

        // 如果sp缓存有效，则返回
        if (SPStoreUtil.contains(getConfigName(), key)) {
            def = SPStoreUtil.getFloat(getConfigName(), key, def);
            MemStoreUtil.put(getConfigName(), key, def);
        }
        return def;
    }

    /**
     * 返回int值
     * @param key 键
     * @param def 默认值
     * @return int值
     */
    public int getInt(String key, int def) {
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getInt(getConfigName(), key);
        } else {
            return def;
        }
    }

    /**
     * 返回int值
     * @param key 键
     * @param def 默认值
     * @return int值
     */
    public int getIntWithSP(String key, int def) {
        // 如果内存缓存中有效，则返回，最快
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getInt(getConfigName(), key);
        }

        // 如果sp缓存有效，则返回
        if (SPStoreUtil.contains(getConfigName(), key)) {
            def = SPStoreUtil.getInt(getConfigName(), key, def);
            MemStoreUtil.put(getConfigName(), key, def);
        }
        return def;
    }

    /**
     * 返回long值
     * @param key 键
     * @param def 默认值
     * @return long值
     */
    public long getLong(String key, int def) {
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getLong(getConfigName(), key);
        }
        return def;
    }

    /**
     * 返回long值
     * @param key 键
     * @param def 默认值
     * @return long值
     */
    public long getLongWithSP(String key, long def) {
        // 如果内存缓存中有效，则返回，最快
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getLong(getConfigName(), key);
        }

        // 如果sp缓存有效，则返回
        if (SPStoreUtil.contains(getConfigName(), key)) {
            def = SPStoreUtil.getLong(getConfigName(), key, def);
            MemStoreUtil.put(getConfigName(), key, def);
        }
        return def;
    }

    /**
     * 返回String值
     * @param key 键
     * @param def 默认值
     * @return String值
     */
    public String getString(String key, String def) {
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getString(getConfigName(), key);
        } else {
            return def;
        }
    }

    /**
     * 返回String值
     * @param key 键
     * @param def 默认值
     * @return String值
     */
    public String getStringWithSP(String key, String def) {
        // 如果内存缓存中有效，则返回，最快
        if (MemStoreUtil.contains(getConfigName(), key)) {
            return MemStoreUtil.getString(getConfigName(), key);
        }

        // 如果sp缓存有效，则返回
        if (SPStoreUtil.contains(getConfigName(), key)) {
            def = SPStoreUtil.getString(getConfigName(), key, def);
            // A null default read back from SP is cached too, so a later contain(key) reports
            // true.
            MemStoreUtil.put(getConfigName(), key, def);
        }
        return def;
    }

    /**
     * 设置int值
     * @param key 键
     * @param value 值
     */
    public void put(String key, int value) {
        MemStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置long值
     * @param key 键
     * @param value 值
     */
    public void commitWithSP(String key, long value) {
        // Uses commit for the SP write, like commitWithSP(String, String).
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.commit(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置int值
     * @param key 键
     * @param value 值
     */
    public void putWithSP(String key, int value) {
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置long值
     * @param key 键
     * @param value 值
     */
    public void put(String key, long value) {
        MemStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置double值
     * @param key 键
     * @param value 值
     */
    public void put(String key, double value) {
        MemStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    private void dispatchRemove() {
        List<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            if (listener != null) {
                listener.onRemove();
            }
        }
    }

    /**
     * 设置long值
     * @param key 键
     * @param value 值
     */
    public void putWithSP(String key, long value) {
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置float值
     * @param key 键
     * @param value 值
     */
    public void put(String key, float value) {
        MemStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置double值
     * @param key 键
     * @param value 值
     */
    public void putWithSP(String key, double value) {
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置boolean值
     * @param key 键
     * @param value 值
     */
    public void put(String key, boolean value) {
        MemStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置对象值
     * @param key 键
     * @param value 值
     */
    public void put(String key, Object value) {
        MemStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置float值
     * @param key 键
     * @param value 值
     */
    public void putWithSP(String key, float value) {
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置boolean值
     * @param key 键
     * @param value 值
     */
    public void putWithSP(String key, boolean value) {
        MemStoreUtil.put(getConfigName(), key, value);
        SPStoreUtil.put(getConfigName(), key, value);
        dispatchChange(key, value);
    }

    /**
     * 设置对象值
     * @param key 键
     * @param value 值
     */
    public void putWithSP(String key, Object value) {
        MemStoreUtil.put(getConfigName(), key, value);
        // Memory keeps the live object while SP keeps its JSON, so getObjWithSP returns a
        // different instance once memory is cleared.
        String json = GsonUtils.toJson(value);
        SPStoreUtil.put(getConfigName(), key, json);
        dispatchChange(key, value);
    }

    /**
     * 数据变更监听器抽象类
     *
     */
    public abstract static class Listener {
        /**
         * Immutable empty set when no keys are given; otherwise a copy, so changing the caller's
         * array later has no effect.
         */
        final Set<String> keys;

        /**
         * 构造函数
         * @param keys 监听的key列表
         */
        public Listener(String... keys) {
            if (keys == null || keys.length == 0) {
                this.keys = Collections.emptySet();
            } else {
                this.keys = new HashSet<String>(Arrays.asList(keys));
            }
        }

        /**
         * 发生变更时回调
         * @param key   键
         * @param value 值
         */
        public abstract void onChange(String key, Object value);

        /**
         * 被删除时回调
         * @param key   键
         */
        public abstract void onRemove(String key);

        /**
         * 被删除时回调
         */
        public void onRemove() {
            for (String key : this.keys) {
                this.onRemove(key);
            }
        }
    }
}
