/*
 * Converts between bytes and hex text by delegating to HexUtil. The String overload hex-encodes
 * the UTF-8 bytes of the text. The other names are aliases that return exactly what encode or
 * decode return.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Hex text for key material and cipher bytes, the form RandomStringUtil produces.
 */
public final class CodecUtil {
    private CodecUtil() {
    }

    public static String encode(byte[] bytes) {
        return HexUtil.bytesToHex(bytes);
    }

    public static String encode(String text) {
        // A null text returns "" without calling HexUtil. Each non-ASCII character adds several
        // UTF-8 bytes, so "é" yields the hex of two bytes.
        return text == null ? "" : HexUtil.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeToString(byte[] bytes) {
        return encode(bytes);
    }

    public static byte[] decode(String hex) {
        return HexUtil.hexToBytes(hex);
    }

    public static byte[] decodeToBytes(String hex) {
        return decode(hex);
    }

    public static byte[] toBytes(String hex) {
        return decode(hex);
    }
}
