/*
 * Derives a device identifier from a serial string in three steps. It hashes the string with
 * SHA-256 through SHA256Encrypter, hashes that result with MD5, and splits the 32 hex characters
 * into dash-separated groups of 8-4-4-4-12. getEncryptedDevUid is the only public entry, and it
 * calls getMD5Value, which in turn calls bufferToHex. Blank input or a failed digest yields null
 * rather than an exception.
 */
package com.huawei.util;

import com.huawei.dmpbase.DmpLog;
import com.huawei.hvi.ability.component.encrypt.SHA256Encrypter;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类
 *
 */
public final class EncryptorUtil {
    private static final String TAG = "EncryptorUtil";

    private EncryptorUtil() {
    }


    /**
     * Returns null for blank input, and also when MD5 or UTF-8 is unavailable, because
     * resultString stays null after either caught exception.
     */
    private static String getMD5Value(final String clientId) {
        if (StringUtils.isBlank(clientId)) {
            return null;
        }

        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // hex-encode every byte so that leading zeros are kept
            byte[] bytes = clientId.getBytes("UTF-8");
            byte[] digest = md.digest(bytes);
            md.reset();
            resultString = bufferToHex(digest, 0, digest.length);
        } catch (NoSuchAlgorithmException e) {
            DmpLog.eLogcat(TAG, "Error in generate MD5 NoSuchAlgorithmException");
        } catch (UnsupportedEncodingException e) {
            DmpLog.eLogcat(TAG, "Error in generate MD5 UnsupportedEncodingException");
        }
        return resultString;
    }


    /**
     * Writes two lowercase hex characters per byte, high nibble first, so a 16-byte MD5 digest
     * becomes 32 characters.
     */
    private static String bufferToHex(final byte[] bytes, final int start, final int stringLength) {
        final char[] hexDigits =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        StringBuilder stringbuffer = new StringBuilder();
        int end = start + stringLength;
        for (int index = start; index < end; index++) {
            // The byte is sign-extended before the shift, so the 0x0f mask is what keeps the index
            // in 0..15; for example, (byte) 0xF3 gives 'f' and then '3'.
            stringbuffer.append(hexDigits[(bytes[index] >>> 4) & 0x0f]);
            stringbuffer.append(hexDigits[bytes[index] & 0x0f]);
        }
        return stringbuffer.toString();
    }


    public static String getEncryptedDevUid(String sn) {
        if (StringUtils.isBlank(sn)) {
            return null;
        }

        String encryptedDevUid;
        String snSha = SHA256Encrypter.getInstance().encrypt(sn);
        String snMd5Value = getMD5Value(snSha);
        // The length check guards the fixed substring offsets below, which would throw on a
        // shorter string.
        if (StringUtils.isBlank(snMd5Value) || 32 != snMd5Value.length()) {
            return null;
        }
        // The cuts fall at offsets 8, 12, 16 and 20, so 32 hex characters become 8-4-4-4-12 with
        // four dashes, 36 characters in all.
        encryptedDevUid = snMd5Value.substring(0, 8) + "-" + snMd5Value.substring(8, 12) + "-"
                + snMd5Value.substring(12, 16) + "-" + snMd5Value.substring(16, 20) + "-"
                + snMd5Value.substring(20);
        return encryptedDevUid;
    }
}
