/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and converts them to hex through HexUtil; hash
 * and digest are aliases that return the same result.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a string, as lower case hex.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static String sha256(String content) {
        // Null input and a missing algorithm both give an empty string instead of a 64-character
        // hash, so an empty result always means no hash.
        if (content == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexUtil.bytesToHex(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String hash(String content) {
        return sha256(content);
    }

    public static String digest(String content) {
        return sha256(content);
    }
}
