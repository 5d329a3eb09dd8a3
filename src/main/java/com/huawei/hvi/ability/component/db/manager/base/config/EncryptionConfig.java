/*
 * Process-wide holder for a database encryption flag and key; the key is held in memory only in
 * AES-encrypted form. setEncryptKey encrypts the given key under the bytes from
 * EncrptKey.getKey(), and getEncryptKey decrypts it back. When no key is stored, getEncryptKey
 * returns those bytes as a hex string instead. The flag is set separately and does not depend on
 * the key.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

public final class EncryptionConfig {
    private static final String TAG = "EncryptionConfig";

    private static final EncryptionConfig INSTANCE = new EncryptionConfig();

    private boolean isEncrypted = false;

    private String encryptKey;

    private EncryptionConfig() {
    }

    public static EncryptionConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 判断数据库数据是否加密.
     */
    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * 设置是否加密
     *
     * @param isEncrypted : whether the database is encrypted
     */
    public void setEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    /**
     * 获取加密key, 未设置时返回默认key的十六进制形式
     */
    public String getEncryptKey() {
        // Also reached after clearEncryptKey, because the stored value is then null.
        if (StringUtils.isEmpty(encryptKey)) {
            Logger.w(TAG, "getEncryptKey,encryptKey is null.");
            return StringUtils.bytesToHexString(EncrptKey.getKey());
        }
        Logger.i(TAG, "getEncryptKey");
        return AES128Encrypter.decrypt(encryptKey, EncrptKey.getKey());
    }

    /**
     * 设置加密key
     *
     * @param encryptKey : encript Key
     */
    public void setEncryptKey(String encryptKey) {
        // Empty input is ignored, so an existing key cannot be cleared this way; clearEncryptKey
        // does that.
        if (StringUtils.isEmpty(encryptKey)) {
            Logger.w(TAG, "setEncryptKey,key is null");
            return;
        }
        Logger.i(TAG, "setEncryptKey");
        this.encryptKey = AES128Encrypter.encrypt(encryptKey, EncrptKey.getKey());
    }

    /**
     * 清除Key
     */
    public void clearEncryptKey() {
        encryptKey = null;
    }
}
