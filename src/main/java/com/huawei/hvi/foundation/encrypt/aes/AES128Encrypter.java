/*
 * Offers static AES-128 encryption and decryption of strings and byte arrays, and each call passes
 * straight to AES128EncrypterImpl. Calls without a key use the work key that EncrptKey.getKey
 * supplies. init stores a work key and sets the KeyVersionManager switch, and a settable callback
 * receives padding failures seen while decrypting.
 */
package com.huawei.hvi.foundation.encrypt.aes;

import com.huawei.hvi.ability.component.exception.COMException;

import unnamed.KeyVersionManager;

public final class AES128Encrypter {

    public interface IBadPaddingExceptionReport {
        /**
         * alreadyReported carries the value of DefaultKeyProvider.isBadPaddingReported() at the
         * moment of the failure.
         */
        void onReportBadPaddingException(boolean alreadyReported);
    }

    private AES128Encrypter() {
    }

    public static String decrypt(String content) {
        return AES128EncrypterImpl.decryptWithWorkKey(content);
    }

    public static String decrypt(String content, byte[] key) {
        return AES128EncrypterImpl.decryptWithKey(content, key);
    }

    /**
     * Mode 0 encrypts and any other value decrypts. A keyLength of zero uses the whole key, which
     * is cut or zero-filled to 16 bytes before use.
     */
    public static byte[] encodeAnddecode(byte[] data, byte[] key, int keyLength, int mode) throws COMException {
        return AES128EncrypterImpl.processBytes(data, key, keyLength, mode);
    }

    public static String encrypt(String content) {
        return AES128EncrypterImpl.encryptWithWorkKey(content);
    }

    public static String encrypt(String content, byte[] key) {
        return AES128EncrypterImpl.encryptWithKey(content, key);
    }

    public static void init(byte[] workKey) {
        init(workKey, true);
    }

    public static void onReportBadPaddingException() {
        AES128EncrypterImpl.reportBadPadding();
    }

    public static void setBadPaddingExceptionReport(IBadPaddingExceptionReport report) {
        AES128EncrypterImpl.setBadPaddingExceptionReport(report);
    }

    public static void init(byte[] workKey, boolean isEnabled) {
        AES128EncrypterImpl.setWorkKey(workKey);
        KeyVersionManager.setEnabled(isEnabled);
    }
}
