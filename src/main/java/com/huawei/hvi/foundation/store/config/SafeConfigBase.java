/*
 * Adds helpers that encrypt strings before storing them and decrypt them after reading, on top of
 * ConfigBase. Each instance uses its own cryptor under lock. If none has been set, it lazily falls
 * back to a DefaultCryptor, which forwards to the static cryptor set by initDefaultCryptor. Until
 * one of the two is supplied, encrypt and decrypt return null, so the safe put methods store null
 * and the safe get methods return null.
 */
package com.huawei.hvi.foundation.store.config;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 加密配置管理基类
 *
 */
public abstract class SafeConfigBase extends ConfigBase {
    private static final String TAG = "SafeConfigBase";
    /**
     * Shared by every instance through DefaultCryptor. It is read on each call, so setting it
     * later also affects instances whose DefaultCryptor already exists.
     */
    private static ICryptor mDefaultCryptor;
    private final Object lock = new Object();
    private ICryptor mCryptor;

    /**
     * 构造函数
     * @param key 缓存名
     */
    public SafeConfigBase(String key) {
        super(key);
    }

    /**
     * 默认加密器（内置）
     *
     */
    public static class DefaultCryptor implements ICryptor {
        private DefaultCryptor() {
        }

        /**
         * 使用全局默认加密器解密，未初始化时打印警告并返回null
         */
        @Override
        public String decrypt(String content) {
            if (mDefaultCryptor == null) {
                Log.w(TAG, "use default cryptor to decrypt, but it's null");
                return null;
            }
            return mDefaultCryptor.decrypt(content);
        }

        /**
         * 使用全局默认加密器加密，未初始化时打印警告并返回null
         */
        @Override
        public String encrypt(String content) {
            if (mDefaultCryptor == null) {
                Log.w(TAG, "use default cryptor to encrypt, but it's null");
                return null;
            }
            return mDefaultCryptor.encrypt(content);
        }
    }

    /**
     * 获取加密器
     * @return 加密器
     */
    private ICryptor getCryptor() {
        // Holding the lock makes the lazy creation here and the replacement in initCryptor atomic
        // with respect to each other.
        synchronized (lock) {
            if (mCryptor == null) {
                mCryptor = new DefaultCryptor();
            }
            return mCryptor;
        }
    }

    /**
     * 初始化默认加密器
     * @param cryptor 加密器
     */
    public static void initDefaultCryptor(ICryptor cryptor) {
        mDefaultCryptor = cryptor;
    }

    /**
     * 初始化加密器
     * @param cryptor 加密器
     */
    public void initCryptor(ICryptor cryptor) {
        synchronized (lock) {
            mCryptor = cryptor;
        }
    }

    /**
     * 安全的设置String值
     * @param key 键
     * @param value 值
     */
    public void safeCommitWithSP(String key, String value) {
        // Listeners notified by commitWithSP receive the encrypted text, not the plain value.
        commitWithSP(key, getCryptor().encrypt(value));
    }

    /**
     * 通过键获取字符串，并用加密器对数据进行解密
     * @param key 键
     * @return 解密后的数据
     */
    public String safeGetString(String key) {
        // Reads only the memory cache, so a value that exists only in the SP store is not seen
        // here.
        return getCryptor().decrypt(getString(key));
    }

    /**
     * 通过键获取字符串，并用加密器对数据进行解密
     * @param key 键
     * @return 解密后的数据
     */
    public String safeGetStringWithSP(String key) {
        // When the key is in neither store, getStringWithSP returns null, and that null is passed
        // to decrypt.
        return getCryptor().decrypt(getStringWithSP(key));
    }

    /**
     * 向内存中添加字符串，并调用加密器进行加密存储
     * @param key 键
     * @param value 值
     */
    public void safePut(String key, String value) {
        // Stores the value only in memory; it is not persisted.
        put(key, getCryptor().encrypt(value));
    }

    /**
     * 安全的设置String值
     * @param key 键
     * @param value 值
     */
    public void safePutWithSP(String key, String value) {
        putWithSP(key, getCryptor().encrypt(value));
    }
}
