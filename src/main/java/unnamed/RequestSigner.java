/*
 * Joins three text parts into the password and decodes the salt with CodecUtil, then runs PBKDF2
 * with 10000 rounds; the flag picks which hash it uses.
 */
package unnamed;

import android.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Derives a 16-byte AES root key from three secret parts and a salt with PBKDF2; the current keys
 * use HMAC-SHA256, the keys of earlier versions HMAC-SHA1.
 */
public final class RequestSigner {
    private static final String TAG = "RequestSigner";

    private static final int ITERATIONS = 10000;

    /**
     * 128 bits give the 16-byte result.
     */
    private static final int KEY_BITS = 128;

    private RequestSigner() {
    }

    public static byte[] sign(String first, String second, String third, String salt, boolean sha256) {
        // The parts are joined in order, so swapping two of them gives a different key.
        char[] password = (first + second + third).toCharArray();
        String algorithm = sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1";
        try {
            PBEKeySpec spec = new PBEKeySpec(password, CodecUtil.decode(salt), ITERATIONS, KEY_BITS);
            return SecretKeyFactory.getInstance(algorithm).generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Any failure, such as an unknown algorithm or an empty salt, returns an empty array,
            // so callers must check for length 0.
            Log.e(TAG, "derive key failed: " + e.getMessage());
            return new byte[0];
        }
    }
}
