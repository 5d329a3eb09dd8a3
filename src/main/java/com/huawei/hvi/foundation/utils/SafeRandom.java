/*
 * One SecureRandom shared by all callers supplies both the bounded ints and the hex strings.
 * SecureRandom is thread-safe, so the static methods need no locking.
 */
package com.huawei.hvi.foundation.utils;

import java.security.SecureRandom;

/**
 * Random values from a SecureRandom.
 */
public final class SafeRandom {
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private SafeRandom() {
    }

    /**
     * A random int from 0 (inclusive) to bound (exclusive).
     */
    public static int nextInt(int bound) {
        // Throws IllegalArgumentException when bound is zero or negative, as SecureRandom.nextInt
        // does.
        return RANDOM.nextInt(bound);
    }

    public static int getRandom(int bound) {
        return nextInt(bound);
    }

    /**
     * byteCount random bytes written as hex, so the string has twice that many characters.
     */
    public static String getRandomString(int byteCount) {
        // A negative count is treated as zero, which gives an empty string instead of a
        // NegativeArraySizeException.
        byte[] bytes = new byte[Math.max(byteCount, 0)];
        RANDOM.nextBytes(bytes);
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift drops the sign extension: byte 0xA0 is -96, -96 >> 4 is -6,
            // and -6 & 0x0F is 10, so the pair is "a0".
            builder.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return builder.toString();
    }
}
