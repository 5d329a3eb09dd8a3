/*
 * Derives the database password for a given type. On first use it generates 32 random bytes,
 * encrypts them with the root key and a per-type IV, and stores the encoded result and the IV
 * through SPStoreUtil under names built from the type. Later calls read both values back and
 * decrypt them; if decryption with the current root key yields nothing, the event is reported and
 * the alternate crypto routine with the key parameters decrypts instead. The returned password is
 * the encoded form of the decrypted bytes.
 */
package com.huawei.fairy.history.db;

import android.text.TextUtils;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.StringUtils;

import unnamed.CodecUtil;
import unnamed.CryptoKey;
import unnamed.CryptoUtil;
import unnamed.AlternateCryptoUtil;
import unnamed.ErrorReporter;
import unnamed.KeyProvider;
import unnamed.RandomStringUtil;

/**
 * 工作密钥的统一管理，该类将生成的工作密钥用rk加密后保存在SP中，获取时再用rk解密。
 */
public class SafeKeyManager {
    public static final String KEY_DB = "db_";

    public static final String KEY_SP = "sharedpreferences_";

    private static final String WK_TAG = "wk";

    private static final int WK_LENGTH = 32;


    private static String getAndAddWorkKey(String file) {
        String wk = SPStoreUtil.getString(file + WK_TAG, WK_TAG, "");
        // The IV is fetched or created before any work key is generated, so encryption here and
        // decryption in getWorkKey use the same stored IV.
        byte[] iv = getIV(file);
        if (TextUtils.isEmpty(wk)) {
            byte[] encode = RandomStringUtil.generateRandomBytes(WK_LENGTH);
            byte[] bytes = CryptoUtil.encryptBytesWithKeyHolder(encode, KeyProvider.getKeyConfig(), iv);
            wk = CodecUtil.encode(bytes);
            SPStoreUtil.put(file + WK_TAG, WK_TAG, wk);
        }
        return wk;
    }

    private static final String IV_TAG = "iv";

    private static byte[] getIV(String file) {
        String ivKey = SPStoreUtil.getString(file + IV_TAG, IV_TAG, "");
        if (TextUtils.isEmpty(ivKey)) {
            ivKey = RandomStringUtil.generateRandomString(16);
            SPStoreUtil.put(file + IV_TAG, IV_TAG, ivKey);
        }
        return CodecUtil.decode(ivKey);
    }

    /**
     * Synchronized so that two first-time callers cannot each generate and store a different work
     * key for the same type.
     */
    public synchronized static String getSecurityKey(String type) {
        return getWorkKey(type);
    }

    /* able to decrypt both new and old rootkey */
    private static String getWorkKey(String type) {
        CryptoKey rk = KeyProvider.getKeyConfig();
        String wk = getAndAddWorkKey(type);
        byte[] iv = getIV(type);
        String result = CodecUtil.encode(CryptoUtil.decryptBytesWithKeyHolder(CodecUtil.decode(wk), rk, iv));
        if (StringUtils.isEmpty(result)) {//rootkey解密失败时，回退旧rootkey进行解密
            ErrorReporter.reportOM107WithData("10", "", "rom update but use old rootkey", "");
            byte[] decryptBytes = AlternateCryptoUtil.decryptBytesWithKeyHolder(CodecUtil.decode(wk), KeyProvider.getKeyParams(), iv);
            result = CodecUtil.encode(decryptBytes);
        }
        return result;
    }
}
