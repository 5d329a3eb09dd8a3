/*
 * An eagerly created singleton whose reload only writes a log line, so it can be called at any
 * time without changing what is shown.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;

/**
 * The ads beside the goods cards. No ad service is present, so a reload finds no ad.
 */
public final class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void reload() {
        Logger.i(TAG, "reload: no ad service, no ad shown");
    }
}
