/*
 * Tells whether the Android key store can be used on this device.
 */
package unnamed;

import android.os.Build;

import java.security.KeyStore;
import java.security.KeyStoreException;

/**
 * Whether the device offers the Android key store for wrapping keys.
 */
public final class SecurityConfig {
    private SecurityConfig() {
    }

    public static boolean isKeystoreSupported() {
        // Below API 23 the answer is false, without trying the key store.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            // Only the key store instance is requested; it is not loaded.
            KeyStore.getInstance(KeystoreCipher.ANDROID_KEY_STORE);
            return true;
        } catch (KeyStoreException e) {
            return false;
        }
    }
}
