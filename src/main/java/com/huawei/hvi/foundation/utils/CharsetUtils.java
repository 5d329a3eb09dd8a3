/*
 * Converts between strings and UTF-8 bytes, and checks and normalizes charset names. Null inputs
 * map to empty results, and unknown charset names fall back to UTF-8.
 */
package com.huawei.hvi.foundation.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Conversions between strings and UTF-8 bytes, and charset names.
 */
public final class CharsetUtils {
    private CharsetUtils() {
    }

    /**
     * The UTF-8 bytes of the string; empty for null.
     */
    public static byte[] stringAsBytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The bytes read as UTF-8; "" for null.
     */
    public static String bytesAsString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean isSupportedCharset(String charsetName) {
        // Null or blank names are rejected before Charset is asked, and the name is trimmed before
        // every lookup.
        if (charsetName == null || charsetName.trim().isEmpty()) {
            return false;
        }
        try {
            return Charset.isSupported(charsetName.trim());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The canonical name of the charset, or "UTF-8" when it is not supported.
     */
    public static String getFormatedCharsetName(String charsetName) {
        if (!isSupportedCharset(charsetName)) {
            return StandardCharsets.UTF_8.name();
        }
        // Returns the canonical name, so " utf-8 " comes back as "UTF-8".
        return Charset.forName(charsetName.trim()).name();
    }
}
