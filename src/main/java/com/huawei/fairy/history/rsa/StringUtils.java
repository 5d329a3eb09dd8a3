/*
 * Converts between Java strings and UTF-8 bytes, with each public method handing its argument to a
 * private helper that takes the charset.
 */
package com.huawei.fairy.history.rsa;

import com.huawei.dg.encrypt.Charsets;

import java.nio.charset.Charset;

public class StringUtils {

    /**
     * A null string yields an empty array rather than null, so callers can always take a length.
     */
    private static byte[] getBytes(String handz, Charset charset) {
        return handz == null ? new byte[0] : handz.getBytes(charset);
    }

    public static byte[] getBytesUtf8(String handz) {
        return getBytes(handz, Charsets.UTF_8);
    }

    /**
     * Unlike getBytes, null input stays null here, so the two directions treat null differently.
     */
    private static String newString(byte[] handz, Charset charset) {
        return handz == null ? null : new String(handz, charset);
    }

    public static String newStringUtf8(byte[] handz) {
        return newString(handz, Charsets.UTF_8);
    }
}
