/*
 * Adapts the authorize callbacks so that one task runs after silent sign-in, whatever the outcome.
 */
package unnamed;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hvi.foundation.log.Logger;

/**
 * Runs a push's task once the silent sign-in has answered. The task runs either way: the push
 * handling itself checks the account and falls back to the main page when no one is signed in.
 */
public class SilentAuthorizeListener implements AuthorizeManager.AuthorizeListener {
    private static final String TAG = "SilentAuthorizeListener";

    /**
     * The task runs once for each callback call it receives.
     */
    private final Runnable task;

    public SilentAuthorizeListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void onAuthorize() {
        Logger.i(TAG, "silent authorize success.");
        task.run();
    }

    @Override
    public void onError() {
        Logger.i(TAG, "silent authorize failed.");
        // The failure path differs from the success path only in its log text.
        task.run();
    }
}
