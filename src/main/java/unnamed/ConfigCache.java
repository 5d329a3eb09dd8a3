/*
 * The single method ignores its context and triggers a fetch through BeInfoClient; this class
 * keeps no state of its own.
 */
package unnamed;

import android.content.Context;

import com.huawei.commonlib.util.BeInfoClient;

/**
 * The configuration cache that LazyCacheHolder makes on first use.
 */
public class ConfigCache {
    /**
     * Fetches the skin test's cloud configuration again, as after a sign-in.
     */
    public void refreshConfig(Context context) {
        BeInfoClient.getConfigInfo();
    }
}
