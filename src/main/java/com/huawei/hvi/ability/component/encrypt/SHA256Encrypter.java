/*
 * Turns a string into the hex SHA-256 digest of its bytes through one shared instance that keeps
 * no state; each call gets its own MessageDigest, so concurrent callers share nothing.
 */
package com.huawei.hvi.ability.component.encrypt;

import com.huawei.hvi.foundation.utils.CharsetUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests written as lower-case hex.
 */
public final class SHA256Encrypter {
    private static final SHA256Encrypter INSTANCE = new SHA256Encrypter();

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private SHA256Encrypter() {
    }

    public static SHA256Encrypter getInstance() {
        return INSTANCE;
    }

    /**
     * SHA-256 of the UTF-8 bytes of the content; null for null content.
     */
    public String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(CharsetUtils.stringAsBytes(content));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first, then low nibble; masking with 0x0F drops the sign extension
                // of negative bytes, so byte -1 shifted right by 4 stays -1, masks to 15 and gives
                // "ff". The 32 digest bytes give 64 characters.
                builder.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
