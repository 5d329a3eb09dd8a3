/*
 * Produces a work key for callers and keeps its inputs in the private "AesKeyPref" preferences.
 * getKeyImpl takes the caller's random string, or a stored one that is created on first use, and
 * hashes it into a salt. It passes the salt and cycle to AesHmacCrypto.deriveHmac for a
 * key-encryption key. That key unwraps either the caller's encrypted work key or the stored one,
 * and when none is stored a new one is generated and stored. An empty result clears the stored
 * work key and runs the derivation once more.
 */
package com.huawei.hvi.ability.component.encrypt.aes;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CharsetUtils;

import unnamed.AesHmacCrypto;
import unnamed.RandomStringUtil;

/**
 * 密钥创建
 */
public final class EncrptKey {

    // 通用
    private static final int TYPE_COMMON = 1;

    private static final int MAX_TRY_COUNT = 1; // 重试次数

    private static final String AES_KEY_PREF_NAME = "AesKeyPref";

    private static final String AES_RANDOM_COMMON = "AES_RANDOM_COMMON";

    private static final String AES_EN_WORKKEY_COMMON = "AES_EN_WORKKEY_COMMON";

    /**
     * These map a key type to preference names; only TYPE_COMMON has entries, so any other type
     * looks up null names.
     */
    private static final SparseArray<String> RANDOMS = new SparseArray<String>(MAX_TRY_COUNT);

    private static final SparseArray<String> WORKKEYS = new SparseArray<String>(MAX_TRY_COUNT);

    static {
        RANDOMS.put(TYPE_COMMON, AES_RANDOM_COMMON);
        WORKKEYS.put(TYPE_COMMON, AES_EN_WORKKEY_COMMON);
    }

    /**
     * Static retry counter shared by all calls: getKey resets it, and getKeyImpl raises it before
     * its single retry.
     */
    private static int mTryCount = 0;

    private EncrptKey() {
    }

    /**
     * 获取加解密key, 该接口适用于默认配置和盐生成
     */
    public static byte[] getKey() {
        // Uses cycle 3 with the stored random and the stored work key.
        return getKey(TYPE_COMMON, null, 3, null);
    }

    /**
     * 获取加解密key接口, 由业务方传入随机数和加密的工作密钥
     */
    public static byte[] getCustomKey(String random, String encWorkKey) {
        // Uses cycle 101 with the caller's random and encrypted work key; if either is empty, the
        // stored one is used instead.
        return getKey(TYPE_COMMON, random, 101, encWorkKey);
    }

    /**
     * @param type 类型
     * @param random 随机数
     * @param cycle 盐生成系数
     * @param encWorkKey 加密的密钥
     * @return 密钥
     */
    public static byte[] getKey(final int type, final String random, final int cycle,
        final String encWorkKey) {
        mTryCount = 0;

        return getKeyImpl(type, random, cycle, encWorkKey);
    }

    // 获取失败时清除已存的工作密钥并重试
    private static byte[] getKeyImpl(final int type, final String random, final int cycle,
        final String encWorkKey) {
        byte[] key = null;

        // The retry passes the original argument, so an empty random makes it re-read the same
        // stored random, which is never cleared here.
        String mRandom = TextUtils.isEmpty(random) ? getRandom(type) : random;
        byte[] mSalt = getSalt(mRandom); // 盐
        byte[] mKey = AesHmacCrypto.deriveHmac(mSalt, cycle, null);
        key = getWorkKey(type, mKey, encWorkKey);

        // With MAX_TRY_COUNT at 1 there are at most two attempts: an empty first result clears the
        // work key, sets mTryCount to 1 and retries, and the second result is returned whatever it
        // is.
        if (!ArrayUtils.isEmpty(key) || mTryCount >= MAX_TRY_COUNT) {
            // 已达到最大重试次数，退出
            return key;
        }

        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(AES_KEY_PREF_NAME,
            Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Blanking the stored work key makes getWorkKey generate and store a new one on the retry;
        // this has no effect when the caller supplied encWorkKey, since that is used instead.
        editor.putString(WORKKEYS.get(type), ""); // 重新生产rootkey
        editor.apply();
        mTryCount++;
        key = getKeyImpl(type, random, cycle, encWorkKey);

        return key;
    }

    /**
     * 随机数
     *
     * @param type 类型
     */
    private static String getRandom(final int type) {
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(AES_KEY_PREF_NAME,
            Context.MODE_PRIVATE);
        String oldRandom = preferences.getString(RANDOMS.get(type), "");
        String newRandom;

        if (TextUtils.isEmpty(oldRandom)) {
            // On first use, 16 bytes from RandomStringUtil are Base64-encoded and stored, so later
            // calls reuse the same random.
            newRandom = Base64.encodeToString(RandomStringUtil.generateRandomBytes(16), Base64.DEFAULT);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(RANDOMS.get(type), newRandom);
            editor.apply();
        } else {
            // A stored value is decoded and re-encoded, so the returned string comes out in
            // Base64.DEFAULT form.
            newRandom = Base64.encodeToString(Base64.decode(oldRandom, Base64.DEFAULT), Base64.DEFAULT);
        }

        return newRandom;
    }

    /**
     * 生成盐
     *
     * @param random 随机数
     * @return 盐
     */
    private static byte[] getSalt(final String random) {
        return AesHmacCrypto.sha256Of(random, null);
    }

    /**
     * 获取最终密钥
     *
     * @param type 类型
     * @param mKey 密钥
     * @param encWorkKey 加密的工作密钥
     * @return 最终密钥
     */
    private static byte[] getWorkKey(final int type, final byte[] mKey, final String encWorkKey) {
        byte[] key;
        // A work key supplied by the caller takes priority and is never stored.
        if (!TextUtils.isEmpty(encWorkKey)) {
            key = AesHmacCrypto.decryptAes(Base64.decode(CharsetUtils.stringAsBytes(encWorkKey), Base64.DEFAULT), mKey);

            return key;
        }
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(AES_KEY_PREF_NAME,
            Context.MODE_PRIVATE);
        String encKey = preferences.getString(WORKKEYS.get(type), "");
        if (TextUtils.isEmpty(encKey)) {
            // When no work key is stored, one is generated and returned in plain form, while only
            // its encrypted Base64 form is stored.
            key = AesHmacCrypto.generateAesKey(128);
            byte[] encKeyTemp = AesHmacCrypto.encryptAes(key, mKey);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(WORKKEYS.get(type), Base64.encodeToString(encKeyTemp, Base64.DEFAULT));
            editor.apply();

        } else {
            key = AesHmacCrypto.decryptAes(Base64.decode(CharsetUtils.stringAsBytes(encKey), Base64.DEFAULT), mKey);
        }
        return key;
    }
}
