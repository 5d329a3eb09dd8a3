package com.huawei.dg.encrypt;

import java.nio.charset.Charset;

/**
 * StringUtils - Operations on java.lang.String that are null safe.
 */
public class StringUtils {

    /**
     * Used by the getBytes* methods for when a charset parameter is not specified.
     *
     * @param string string
     * @param charset charset
     * @return the encoded bytes, or an empty array if the string is null
     */
    private static byte[] getBytes(final String string, final Charset charset) {
        // Null maps to an empty array rather than throwing.
        if (string == null) {
            return new byte[0];
        }
        return string.getBytes(charset);
    }


    /**
     * Encodes the given string into a sequence of bytes using the UTF-8 charset.
     *
     * @param string
     *            the string to encode, may be null.
     *
     * @return the encoded bytes in a newly-allocated byte array, an empty array if the input string was null.
     */
    public static byte[] getBytesUtf8(final String string) {
        // UTF-8 gives the same bytes on every device, unlike the platform default charset.
        return getBytes(string, Charsets.UTF_8);
    }

    /**
     * Used by the newString* methods for when a charset parameter is not specified.
     *
     * @param bytes bytes
     * @param charset charset
     * @return new string(bytes, charset)
     */
    private static String newString(final byte[] bytes, final Charset charset) {
        // Null stays null, unlike getBytes, which turns null into an empty array.
        return bytes == null ? null : new String(bytes, charset);
    }

    /**
     * Constructs a new <code>String</code> by decoding the specified array of bytes using the UTF-8 charset.
     *
     * @param bytes
     *            The bytes to be decoded into characters
     * @return A new <code>String</code> decoded from the specified array of bytes using the UTF-8 charset, or null if
     *         the input byte array was null.
     */
    public static String newStringUtf8(final byte[] bytes) {
        // Invalid UTF-8 sequences are replaced during decoding rather than raising an error.
        return newString(bytes, Charsets.UTF_8);
    }


}
