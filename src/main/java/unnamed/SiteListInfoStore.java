/*
 * Lazily created, process-wide PreferenceStore under a fixed store name.
 */
package unnamed;

import android.content.Context;

public class SiteListInfoStore extends PreferenceStore {

    private static final String STORE_NAME = "com.huawei.hwid.site_list_info";

    public static SiteListInfoStore instance;

    public SiteListInfoStore(Context context, String name) {
        super(context, name);
    }

    /**
     * Synchronized so that concurrent first calls create only one store. Only the first call's
     * context is passed to the store, and later contexts are ignored.
     */
    public static synchronized SiteListInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new SiteListInfoStore(context, STORE_NAME);
        }
        return instance;
    }

}
