/*
 * Encrypts strings and decrypts byte arrays through AesCipher, using an IV that is kept encrypted
 * in a config property and decrypted on every call. Null or empty input returns null. Any cipher
 * exception is logged and yields an empty array, so callers must check for both null and zero
 * length.
 */
package com.huawei.fairy.history.utils;

import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import unnamed.AesCipher;
import unnamed.ConfigManager;

/**
 * 白盒加解密
 */
@Deprecated
public class WhiteBoxUtil {
    private static final String TAG = "WhiteBoxUtil";

    /**
     * Config property key whose value is the encrypted IV.
     */
    private static final String WHITE_BOX_IV = "DW";

    private byte[] getIVBytes() {
        // Read and decrypted again on every encrypt and decrypt call; nothing is cached.
        String ivEncrypt = ConfigManager.getInstance().getProperty(WHITE_BOX_IV);
        String ivStr = AesCipher.getInstance().decrypt(ivEncrypt);
        // An empty result gives an empty array instead of null, so ivBytes.length below does not
        // hit null.
        if (TextUtils.isEmpty(ivStr)) {
            return new byte[0];
        }
        return ivStr.getBytes(Charset.defaultCharset());
    }

    /**
     * 解密
     *
     * @param info 待解密数据
     * @return 解密结果，输入为空时返回null
     */
    public byte[] decrypt(byte[] info) {
        if (info == null || info.length == 0) {
            Logger.e(TAG, "decrypt() info is null");
            return null;
        }
        // Left empty if decryption throws, which makes the failure result an empty array rather
        // than null.
        byte[] decryptIdBytes = new byte[] {};
        try {
            byte[] ivBytes = getIVBytes();
            decryptIdBytes = AesCipher.decrypt(info, info.length, ivBytes, ivBytes.length);
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException
                | NoSuchAlgorithmException e) {
            Logger.e(TAG, "decrypt failed", e);
        }
        return decryptIdBytes;
    }

    public byte[] encrypt(String value) {
        // Covers both null and the empty string.
        if (TextUtils.isEmpty(value)) {
            Logger.e(TAG, "encrypt() value is null");
            return null;
        }
        byte[] encryptIdBytes = new byte[] {};
        try {
            byte[] ivBytes = getIVBytes();
            // Both getBytes calls use the same charset, so the length passed matches the array.
            encryptIdBytes = AesCipher.encrypt(value.getBytes(Charset.defaultCharset()),
                    value.getBytes(Charset.defaultCharset()).length, ivBytes, ivBytes.length);
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException
                | NoSuchAlgorithmException e) {
            Logger.e(TAG, "encrypt failed", e);
        }
        return encryptIdBytes;
    }

}
