/*
 * Each call looks up the named SharedPreferences file through the application context. Strings of
 * one particular file are encrypted with AES through Util on write and decrypted on read, and
 * every other value is stored plain. Writes use apply, so they take effect in memory at once and
 * reach disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.dg.encrypt.Util;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * Reads and writes values of the app's named preference files.
 */
public final class PreferenceUtil {
    /** The skin app's file: its texts are kept encrypted, as its own readers (getValue) read them. */
    private static final String ENCRYPTED_FILE = "SkinDetectionDataPreferenceFile";

    private PreferenceUtil() {
    }

    private static SharedPreferences getPreferences(String fileName) {
        return AppContext.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String fileName, String key) {
        return getString(fileName, key, "");
    }

    public static String getString(String fileName, String key, String defValue) {
        // The stored text is read with an empty default and then decrypted. When the decrypted
        // text is empty, defValue is returned instead.
        if (ENCRYPTED_FILE.equals(fileName)) {
            String value = Util.getInstance().decryptByAes(getPreferences(fileName).getString(key, ""));
            return value.isEmpty() ? defValue : value;
        }
        return getPreferences(fileName).getString(key, defValue);
    }

    /**
     * Even for the encrypted file, booleans, ints and longs are read and written unencrypted.
     */
    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        return getPreferences(fileName).getBoolean(key, defValue);
    }

    public static int getInt(String fileName, String key, int defValue) {
        return getPreferences(fileName).getInt(key, defValue);
    }

    public static long getLong(String fileName, String key, long defValue) {
        return getPreferences(fileName).getLong(key, defValue);
    }

    public static void putString(String fileName, String key, String value) {
        // The file holds the encrypted text, so a reader that bypasses getString sees only
        // ciphertext.
        String stored = ENCRYPTED_FILE.equals(fileName) ? Util.getInstance().encryptByAes(value) : value;
        getPreferences(fileName).edit().putString(key, stored).apply();
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        getPreferences(fileName).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String fileName, String key, int value) {
        getPreferences(fileName).edit().putInt(key, value).apply();
    }

    public static void putLong(String fileName, String key, long value) {
        getPreferences(fileName).edit().putLong(key, value).apply();
    }
}
