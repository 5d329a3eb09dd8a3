/*
 * Supplies four persisted 32-character random secrets and two objects built once each from them.
 * Each secret is read from its own shared-preferences store and, when missing or empty, generated
 * and written back, so later calls and restarts return the same value. getKeyConfig and
 * getKeyParams use double-checked locking on one shared lock, with volatile fields so other
 * threads see the built object fully.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

public class KeyProvider {
    public static volatile CryptoKey keyConfig;
    public static volatile EncryptedPayload keyParams;
    public static final Object lock = new Object();

    public static String getRunSecret() {
        String string = SPStoreUtil.getString("mirror_skin_run", "ironMan", "");
        // An empty stored value counts as absent, so it is replaced rather than used.
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String e = RandomStringUtil.generate(32);
        SPStoreUtil.put("mirror_skin_run", "ironMan", e);
        return e;
    }

    public static CryptoKey getKeyConfig() {
        if (keyConfig == null) {
            synchronized (lock) {
                if (keyConfig == null) {
                    // The argument order run, data, cache, error is the same in both builders.
                    keyConfig = CryptoKey.create(getRunSecret(), getDataSecret(), getCacheSecret(), getErrorSecret());
                }
            }
        }
        return keyConfig;
    }

    public static EncryptedPayload getKeyParams() {
        if (keyParams == null) {
            synchronized (lock) {
                if (keyParams == null) {
                    keyParams = new EncryptedPayload(getRunSecret(), getDataSecret(), getCacheSecret(), getErrorSecret());
                }
            }
        }
        return keyParams;
    }

    public static String getErrorSecret() {
        String string = SPStoreUtil.getString("mirror_skin_error", "noise", "");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String e = RandomStringUtil.generate(32);
        SPStoreUtil.put("mirror_skin_error", "noise", e);
        return e;
    }

    public static String getDataSecret() {
        String string = SPStoreUtil.getString("mirror_skin_data", "ironSub", "");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String e = RandomStringUtil.generate(32);
        SPStoreUtil.put("mirror_skin_data", "ironSub", e);
        return e;
    }

    public static String getCacheSecret() {
        String string = SPStoreUtil.getString("mirror_skin_cache", "ironEnd", "");
        // Same read-or-generate rule as the other secrets, written with the value reassigned.
        if (TextUtils.isEmpty(string)) {
            string = RandomStringUtil.generate(32);
            SPStoreUtil.put("mirror_skin_cache", "ironEnd", string);
        }
        return string;
    }
}
