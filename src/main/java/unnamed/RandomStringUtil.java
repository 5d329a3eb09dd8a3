/*
 * Hands out random bytes and hex strings from one shared SecureRandom; the short-named methods all
 * forward to the generate ones.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Random bytes and random hex strings from one shared SecureRandom.
 */
public final class RandomStringUtil {
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    private RandomStringUtil() {
    }

    public static SecureRandom getSecureRandom() {
        return SECURE_RANDOM;
    }

    /**
     * Length 0 gives an empty array, and a negative length throws NegativeArraySizeException.
     */
    public static byte[] generateRandomBytes(int length) {
        byte[] bytes = new byte[length];
        SECURE_RANDOM.nextBytes(bytes);
        return bytes;
    }

    public static byte[] randomBytes(int length) {
        return generateRandomBytes(length);
    }

    /**
     * @param length the number of random bytes
     * @return the bytes as lower case hex, two characters a byte
     */
    public static String generateRandomString(int length) {
        // The string is twice the given length: 16 bytes give 32 hex characters.
        return HexUtil.bytesToHex(generateRandomBytes(length));
    }

    public static String randomString(int length) {
        return generateRandomString(length);
    }

    public static String generate(int length) {
        return generateRandomString(length);
    }
}
