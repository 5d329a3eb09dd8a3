/*
 * Encrypts and decrypts byte arrays with a per-alias AES-256 GCM key that the Android key store
 * generates on first use and keeps. encrypt and decrypt each fetch the key through getKey, so both
 * must be given the same alias.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Seals bytes with an AES-GCM key kept in the Android key store under an alias; the sealed form is
 * the 12-byte IV followed by the cipher text. Failures give an empty array.
 */
public final class KeystoreCipher {
    static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private static final String TAG = "KeystoreCipher";

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private KeystoreCipher() {
    }

    private static SecretKey getKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // load(null) must run before the Android key store can be queried.
        keyStore.load(null);
        // An existing alias is reused, so a key is generated only once per alias.
        if (keyStore.containsAlias(alias)) {
            return ((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey();
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        return generator.generateKey();
    }

    public static byte[] encrypt(String alias, byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is passed, so the cipher makes a random one, which the key store requires for
            // encryption by default; getIV then returns it for storing.
            cipher.init(Cipher.ENCRYPT_MODE, getKey(alias));
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(plain);
            // Example: 5 plain bytes give 12 IV bytes, 5 cipher bytes and a 16-byte tag, 33 bytes
            // out.
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return out;
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            Log.e(TAG, "keystore encrypt failed: " + e.getMessage());
            return new byte[0];
        }
    }

    public static byte[] decrypt(String alias, byte[] sealed) {
        // Input no longer than the IV holds no cipher text. Because an empty result also means
        // failure, an empty plain text cannot be told apart from an error after a round trip.
        if (sealed == null || sealed.length <= IV_LENGTH) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(alias),
                    new GCMParameterSpec(TAG_BITS, Arrays.copyOf(sealed, IV_LENGTH)));
            // A wrong alias or altered bytes fail the GCM tag check and end in the empty array
            // below.
            return cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            Log.e(TAG, "keystore decrypt failed: " + e.getMessage());
            return new byte[0];
        }
    }
}
