/*
 * Reports whether encryption applies, hands out the key, and can discard it.
 */
package com.huawei.hvi.foundation.db.greendao;

/**
 * Supplies the key of an encrypted database.
 */
public interface DatabaseEncryptCallback {
    boolean isEncrypted();

    String getEncryptKey();

    void clearEncryptKey();
}
