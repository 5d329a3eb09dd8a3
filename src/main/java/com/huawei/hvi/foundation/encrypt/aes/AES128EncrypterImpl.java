/*
 * Implements AES-128 in CBC mode with PKCS5 padding and turns strings into upper-case hex of a
 * random 16-byte IV followed by the cipher text, then back again. String calls go through hex or
 * charset conversion to processBytes, which fits the key to 16 bytes and picks encryptBytes or
 * decryptBytes by mode. The work-key variants take their key from EncrptKey.getKey and return the
 * input unchanged when that key is empty. A padding failure during decryption goes to one shared,
 * settable report callback before the error is rethrown.
 */
package com.huawei.hvi.foundation.encrypt.aes;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.exception.COMException;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CharsetUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.DefaultKeyProvider;
import unnamed.RandomStringUtil;
import unnamed.WorkKeyStore;

public final class AES128EncrypterImpl {
    /**
     * Shared by all callers and read by reportBadPadding; while it is null, padding failures are
     * not reported.
     */
    public static AES128Encrypter.IBadPaddingExceptionReport badPaddingExceptionReport;

    /**
     * Returns an empty array, never null, for null, odd-length or non-hex input, so callers test
     * the result with ArrayUtils.isEmpty.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            Log.w("Encrypt_AES128EncrypterImpl", "decode error,stData is null.");
            return new byte[0];
        }
        int length = hex.length();
        if (length % 2 != 0) {
            Log.w("Encrypt_AES128EncrypterImpl", "decode error,stData.length % 2 != 0.");
            return new byte[0];
        }
        String upper = StringUtils.str2UpperCase(hex);
        // The string returned by StringUtils.str2UpperCase is checked in full before any byte is
        // built, so one bad character rejects the whole input.
        for (int i = 0; i < length; i++) {
            char ch = upper.charAt(i);
            if (('0' > ch || ch > '9') && ('A' > ch || ch > 'F')) {
                Log.w("Encrypt_AES128EncrypterImpl", "decode error,stData is not HEX number.");
                return new byte[0];
            }
        }
        int byteCount = length / 2;
        byte[] result = new byte[byteCount];
        byte[] pair = new byte[2];
        for (int i = 0; i < byteCount; i++) {
            int highIndex = i * 2;
            pair[0] = (byte) upper.charAt(highIndex);
            int lowIndex = highIndex + 1;
            pair[1] = (byte) upper.charAt(lowIndex);
            for (int j = 0; j < 2; j++) {
                byte b = pair[j];
                bArr2Sub: {
                }
                // Maps a character to its nibble: 'A' to 'F' (65 to 70) minus 55 gives 10 to 15,
                // and digits minus 48 give 0 to 9.
                pair[j] = (byte) (b - ((b < 65 || b > 70) ? (byte) 48 : (byte) 55));
            }
            // The high nibble comes first: for "1F", '1' gives 1 and 'F' gives 15, so the byte is
            // (1 << 4) | 15 = 31.
            result[i] = (byte) ((pair[0] << 4) | pair[1]);
        }
        return result;
    }

    /**
     * Expects the hex form that encryptWithKey produces. Empty content or a null key returns
     * content unchanged, while bad hex or any decryption failure returns null.
     */
    public static String decryptWithKey(String content, byte[] key) {
        if (StringUtils.isEmpty(content) || key == null) {
            Log.d("Encrypt_AES128EncrypterImpl", "Decrypt content or key is empty.");
            return content;
        }
        byte[] data = hexToBytes(content);
        if (ArrayUtils.isEmpty(data)) {
            return null;
        }
        try {
            // Mode 1 selects decryption, and key length 0 means the whole key, which processBytes
            // then cuts to 16 bytes.
            return CharsetUtils.bytesAsString(processBytes(data, key, 0, 1));
        } catch (Exception e) {
            Log.e("Encrypt_AES128EncrypterImpl", "Failed to decrypt [{0}].", e);
            return null;
        }
    }

    /**
     * Decrypts data whose first 16 bytes are the random IV.
     */
    public static byte[] decryptBytes(byte[] data, byte[] key) throws COMException {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        // Exactly 16 bytes would hold only the IV and no cipher text, so it is rejected here.
        if (data.length <= 16) {
            throw new COMException("Encrypt bytes must contains random IV!");
        }
        byte[] iv = new byte[16];
        byte[] cipherText = new byte[data.length - 16];
        System.arraycopy(data, 0, iv, 0, 16);
        System.arraycopy(data, 16, cipherText, 0, data.length - 16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            try {
                // Only the first 16 bytes of key are used, so the key must be at least that long;
                // processBytes always passes exactly 16.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
                try {
                    return cipher.doFinal(cipherText);
                } catch (BadPaddingException e) {
                    // The callback runs before the exception is wrapped, so it sees every padding
                    // failure, even ones that callers such as decryptWithKey turn into null.
                    reportBadPadding();
                    throw new COMException(e);
                } catch (IllegalBlockSizeException e) {
                    throw new COMException(e);
                }
            } catch (InvalidAlgorithmParameterException e) {
                throw new COMException(e);
            } catch (InvalidKeyException e) {
                throw new COMException(e);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new COMException(e);
        } catch (NoSuchPaddingException e) {
            throw new COMException(e);
        }
    }

    /**
     * Pads or truncates the key to 16 bytes, then encrypts when mode is 0 and decrypts otherwise.
     */
    public static byte[] processBytes(byte[] data, byte[] key, int keyLength, int mode) throws COMException {
        // A keyLength of zero or less, or one past the key's end, means the whole key, and key
        // must be non-null. Longer keys are cut to 16 bytes and shorter ones are zero-filled: a
        // 10-byte key fills bytes 0 to 9 and leaves 10 to 15 at zero.
        if (keyLength <= 0 || keyLength > key.length) {
            keyLength = key.length;
        }
        if (keyLength > 16) {
            keyLength = 16;
        }
        byte[] paddedKey = new byte[16];
        for (int i = 0; i < 16; i++) {
            paddedKey[i] = 0;
        }
        for (int i = 0; i < keyLength; i++) {
            paddedKey[i] = key[i];
        }
        // Mode 0 encrypts and any other value decrypts.
        return mode == 0 ? encryptBytes(data, paddedKey) : decryptBytes(data, paddedKey);
    }

    /**
     * Returns null for a null array. A length of zero or less, or one past the end, converts the
     * whole array.
     */
    public static String bytesToHex(byte[] bytes, int length) {
        StringBuffer stringBuffer = new StringBuffer("");
        if (bytes == null) {
            Log.w("Encrypt_AES128EncrypterImpl", "encrypt error,btData is null.");
            return null;
        }
        if (length <= 0 || length > bytes.length) {
            length = bytes.length;
        }
        for (int i = 0; i < length; i++) {
            // Masking with 255 turns a signed byte into 0 to 255, and single digits get a leading
            // zero: -1 becomes "FF" and 5 becomes "05".
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            stringBuffer.append(StringUtils.str2UpperCase(hexString));
        }
        return stringBuffer.toString();
    }

    /**
     * Null or blank content and a null key return content unchanged and not encrypted. Failures
     * after that point return null.
     */
    public static String encryptWithKey(String content, byte[] key) {
        if (content == null || key == null || TextUtils.isEmpty(content.trim())) {
            Log.d("Encrypt_AES128EncrypterImpl", "Encrypt data or key param invalid.");
            return content;
        }
        byte[] data = CharsetUtils.stringAsBytes(content);
        if (ArrayUtils.isEmpty(data)) {
            Log.w("Encrypt_AES128EncrypterImpl", "Encrypt data is empty.");
            return null;
        }
        try {
            // The output is the hex of the IV plus the cipher text. For example, 5 bytes of text
            // pad to one 16-byte block, which gives 32 bytes and 64 hex characters. The random IV
            // makes each call give a different result for the same input.
            return bytesToHex(processBytes(data, key, 0, 0), 0);
        } catch (Exception e) {
            Log.e("Encrypt_AES128EncrypterImpl", "Failed to encode content [{0}].", e);
            return null;
        }
    }

    /**
     * Encrypts with a random IV and returns the IV followed by the cipher text.
     */
    public static byte[] encryptBytes(byte[] data, byte[] key) throws COMException {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            throw new COMException("Illegal Argument Exception");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, 16, "AES");
            // A fresh IV for each call is placed in front of the cipher text, so decryptBytes can
            // read it back from the first 16 bytes.
            byte[] iv = RandomStringUtil.generateRandomBytes(16);
            try {
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
                try {
                    byte[] encrypted = cipher.doFinal(data);
                    byte[] result = new byte[iv.length + encrypted.length];
                    System.arraycopy(iv, 0, result, 0, iv.length);
                    System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
                    return result;
                } catch (BadPaddingException e) {
                    throw new COMException(e);
                } catch (IllegalBlockSizeException e) {
                    throw new COMException(e);
                }
            } catch (InvalidAlgorithmParameterException e) {
                throw new COMException(e);
            } catch (InvalidKeyException e) {
                throw new COMException(e);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new COMException(e);
        } catch (NoSuchPaddingException e) {
            throw new COMException(e);
        }
    }

    /**
     * Blank content or an empty work key returns content unchanged, so the caller gets the plain
     * text back rather than null.
     */
    public static String encryptWithWorkKey(String content) {
        if (content == null || TextUtils.isEmpty(content.trim())) {
            Log.d("Encrypt_AES128EncrypterImpl", "Encrypt data is empty.");
            return content;
        }
        byte[] key = EncrptKey.getKey();
        if (ArrayUtils.isEmpty(key)) {
            Log.e("Encrypt_AES128EncrypterImpl", "Encrypt work key is empty.");
            return content;
        }
        return encryptWithKey(content, key);
    }

    public static String decryptWithWorkKey(String content) {
        if (StringUtils.isEmpty(content)) {
            Log.d("Encrypt_AES128EncrypterImpl", "Decrypt content is empty.");
            return content;
        }
        // An empty work key returns content unchanged; otherwise the result is whatever
        // decryptWithKey gives.
        byte[] key = EncrptKey.getKey();
        if (ArrayUtils.isEmpty(key)) {
            Log.e("Encrypt_AES128EncrypterImpl", "Decrypt work key is empty.");
            return content;
        }
        return decryptWithKey(content, key);
    }

    public static void setWorkKey(byte[] workKey) {
        WorkKeyStore.store(workKey);
    }

    public static void reportBadPadding() {
        // Copies the field once, so the null check and the call use the same callback.
        AES128Encrypter.IBadPaddingExceptionReport report = badPaddingExceptionReport;
        if (report != null) {
            report.onReportBadPaddingException(DefaultKeyProvider.isBadPaddingReported());
        }
    }

    /**
     * Replaces any earlier callback, and passing null turns reporting off.
     */
    public static void setBadPaddingExceptionReport(AES128Encrypter.IBadPaddingExceptionReport report) {
        badPaddingExceptionReport = report;
    }
}
