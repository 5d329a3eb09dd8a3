/*
 * Lazily creates one shared preference store under a fixed name. The synchronized getter lets
 * concurrent first calls share one instance, and only the first call's context builds it.
 */
package unnamed;

import android.content.Context;

/**
 * 账号授权信息存储
 *
 */
public class HwIdAuthInfoStore extends PreferenceStore {
    private static final String PREFERENCES_NAME = "HwIDAuthInfo";

    public static HwIdAuthInfoStore instance;

    public HwIdAuthInfoStore(Context context, String name) {
        super(context, name);
    }

    public static synchronized HwIdAuthInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new HwIdAuthInfoStore(context, PREFERENCES_NAME);
        }
        return instance;
    }

}
