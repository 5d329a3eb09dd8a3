/*
 * Chooses the key version from a single flag: setEnabled switches getKeyVersion between 3 and 2,
 * and the volatile field makes a change on one thread visible to readers on others.
 */
package unnamed;

/**
 * Which work key version the AES encrypter uses: 3, derived by the key manager, once enabled,
 * else 2, the key from DefaultKeyProvider.
 */
public final class KeyVersionManager {
    private static final int DEFAULT_KEY_VERSION = 2;

    private static final int WORK_KEY_VERSION = 3;

    private static volatile boolean enabled = false;

    private KeyVersionManager() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static int getKeyVersion() {
        return enabled ? WORK_KEY_VERSION : DEFAULT_KEY_VERSION;
    }
}
