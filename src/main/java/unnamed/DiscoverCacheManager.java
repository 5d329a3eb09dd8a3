/*
 * A singleton whose clear first cancels the tasks of both preloaders, then deletes the files
 * directly inside the videocache folder of the app cache.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.io.File;

/**
 * The discover feed's disk cache: the videos the preloaders fetched ahead into "videocache".
 */
public final class DiscoverCacheManager {
    private static final String TAG = "DiscoverCacheManager";
    private static final DiscoverCacheManager INSTANCE = new DiscoverCacheManager();

    private DiscoverCacheManager() {
    }

    public static DiscoverCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        SmallVideoPlayerPreloader.getInstance().clearPreloaderTask();
        SmallVideoPlayerPreloader2.getInstance().clearPreloaderTask();
        File[] files = new File(AppContext.getContext().getCacheDir(), "videocache").listFiles();
        // listFiles returns null when the folder is missing or unreadable, leaving nothing to
        // delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only direct children are removed. A non-empty subfolder fails to delete, and that
            // failure is only logged.
            if (!file.delete()) {
                Logger.w(TAG, "clear: cannot delete " + file.getName());
            }
        }
    }
}
