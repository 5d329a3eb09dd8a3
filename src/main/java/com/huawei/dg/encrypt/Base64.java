/*
 * Decodes Base64 text with the platform decoder's DEFAULT flags; a null input returns null.
 */
package com.huawei.dg.encrypt;

/**
 * Base64 decoding of text, with line breaks and spaces ignored.
 */
public final class Base64 {
    private Base64() {
    }

    public static byte[] decodeBase64(String src) {
        return src == null ? null : android.util.Base64.decode(src, android.util.Base64.DEFAULT);
    }
}
