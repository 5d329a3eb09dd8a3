/*
 * Static pass-throughs to EncrptKey for the default, custom and legacy key forms, plus a
 * process-wide flag so that a bad padding is reported only once.
 */
package unnamed;

import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;

/**
 * The work keys of the key versions before 3, derived from a random and a work key kept in
 * preferences.
 */
public final class DefaultKeyProvider {
    /**
     * Starts false; once isBadPaddingReported sets it, it stays true for the life of the process.
     */
    private static volatile boolean badPaddingReported = false;

    private DefaultKeyProvider() {
    }

    public static byte[] buildDefaultKey() {
        return EncrptKey.getKey();
    }

    public static byte[] buildCustomKey(String random, String encWorkKey) {
        return EncrptKey.getCustomKey(random, encWorkKey);
    }

    public static byte[] buildLegacyKey(int type, String random, int cycle, String encWorkKey) {
        return EncrptKey.getKey(type, random, cycle, encWorkKey);
    }

    /**
     * Whether a bad padding was already reported in this process; the first call answers false
     * and marks it reported.
     */
    public static boolean isBadPaddingReported() {
        // The flag is read before it is written, so the return value is the state before this
        // call.
        boolean reported = badPaddingReported;
        badPaddingReported = true;
        return reported;
    }
}
