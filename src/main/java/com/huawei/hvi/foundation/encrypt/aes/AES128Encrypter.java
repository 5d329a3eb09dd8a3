package com.huawei.hvi.foundation.encrypt.aes;

import com.huawei.hvi.ability.component.exception.COMException;

import unnamed.KeyVersionManager;

public final class AES128Encrypter {

    public interface IBadPaddingExceptionReport {
        void onReportBadPaddingException(boolean z);
    }

    private AES128Encrypter() {
    }

    public static String decrypt(String str) {
        return AES128EncrypterImpl.decryptWithWorkKey(str);
    }

    public static String decrypt(String str, byte[] key) {
        return AES128EncrypterImpl.decryptWithKey(str, key);
    }

    public static byte[] encodeAnddecode(byte[] data, byte[] key, int keyLength, int mode) throws COMException {
        return AES128EncrypterImpl.processBytes(data, key, keyLength, mode);
    }

    public static String encrypt(String str) {
        return AES128EncrypterImpl.encryptWithWorkKey(str);
    }

    public static String encrypt(String str, byte[] key) {
        return AES128EncrypterImpl.encryptWithKey(str, key);
    }

    public static void init(byte[] workKey) {
        init(workKey, true);
    }

    public static void onReportBadPaddingException() {
        AES128EncrypterImpl.reportBadPadding();
    }

    public static void setBadPaddingExceptionReport(IBadPaddingExceptionReport iBadPaddingExceptionReport) {
        AES128EncrypterImpl.setBadPaddingExceptionReport(iBadPaddingExceptionReport);
    }

    public static void init(byte[] workKey, boolean z) {
        AES128EncrypterImpl.setWorkKey(workKey);
        KeyVersionManager.setEnabled(z);
    }
}
