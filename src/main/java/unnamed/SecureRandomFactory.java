package unnamed;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * A factory class to generate random and return RandomGenerator.
 *
 */
public final class SecureRandomFactory {
    /**
     * getSecureRandom.
     *
     * @return RandomGenerator.
     */
    public static SecureRandom getSecureRandom() {
        // Logs each time before returning the shared generator.
        ErrorLogger.info("SecureRandomFactory", "getSecureRandom", true);
        return RandomStringUtil.getSecureRandom();
    }

    /**
     * Generates a random token string, falling back to a UUID on failure.
     *
     * @return random token.
     */
    public static String generateRandomToken() {
        String result;
        try {
            SecureRandom random = RandomStringUtil.getSecureRandom();
            // Eighteen random bytes are encoded by ByteEncoder.
            byte[] bytes = new byte[18];
            random.nextBytes(bytes);
            result = CodecUtil.encode(bytes);
        } catch (Exception e) {
            ErrorLogger.error("SecureRandomFactory", "Exception:" + e.getClass().getSimpleName(), true);
            // Any failure falls back to a random UUID string, so the result is never null but its
            // format differs from the normal path.
            result = UUID.randomUUID().toString();
        }
        return result;
    }
}
