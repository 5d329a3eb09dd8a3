/*
 * Base for video preloading: subclasses decide which videos to preload, while this class owns the
 * Preloader and its disk cache. initPreloaderCache must succeed first: it creates the "videocache"
 * folder in the app cache directory, builds the preloader through the component factory and sets
 * up a 50 MB cache. Until a preloader exists, the clear, pause and resume methods do nothing and
 * addVideoCache returns 0 without adding anything. After that, addVideoCache queues 1 MB of each
 * given video.
 */
package unnamed;

import com.huawei.hms.videokit.player.CacheInfo;
import com.huawei.hms.videokit.player.CreateComponentException;
import com.huawei.hms.videokit.player.Preloader;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * The class of VideoPreLoaderBase.
 *
 */

public abstract class VideoPreloaderBase {
    private static final String TAG = "VideoPerloaderBase";

    /**
     * Null until initPreloaderCache creates it, and stays null if creation fails; every method
     * checks for it before use.
     */
    public Preloader preloader;

    /**
     * Preloads the videos near the adapter's current one: the first ones when isInit, else preloadNum
     * of them ahead (isNext) or behind.
     */
    public abstract void preloadVideos(SmallVideoPlayerAdapter adapter, boolean isInit, boolean isNext, int preloadNum);

    /**
     * Starts at -1 and holds the code returned by initCache; a negative value means no usable
     * cache.
     */
    public int cacheResult = -1;

    /**
     * function to init the preLoaderCache.
     *
     * @return Flag to show if the initialization works
     */
    public boolean initPreloaderCache() {
        String cachePath;
        File fileCache;
        try {
            // The canonical path of the cache directory is used, and resolving it can throw
            // IOException, which makes the method return false.
            cachePath = AppContext.getContext().getCacheDir().getCanonicalPath() + File.separator
                    + "videocache";
            fileCache = new File(cachePath);
            if (!fileCache.exists()) {
                Logger.i(TAG, "initPreLoaderCache Video cache file mkdir.");
                // mkdir creates only the last folder, which is enough because the app cache
                // directory already exists.
                boolean result = fileCache.mkdir();
                if (!result) {
                    Logger.w(TAG, "initPreLoaderCache Create file fail !");
                    return false;
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "initPreLoaderCache fail, IOException :", e);
            return false;
        }

        // Without a factory, no preloader can be built, so the method returns false early.
        if (ComponentFactory.getFactory() == null) {
            return false;
        }
        try {
            preloader = ComponentFactory.getFactory().createPreloader();
        } catch (CreateComponentException e) {
            // A creation error is only logged; preloader stays null and the else branch below
            // reports the failure.
            Logger.e(TAG, "create preLoader error", e);
        }
        if (preloader != null) {
            // 50 MB
            int maxCacheSize = 52428800;
            cacheResult = preloader.initCache(cachePath, maxCacheSize);
            Logger.i(TAG, "initPreLoaderCache SUCCESS :" + cacheResult);
        } else {
            Logger.w(TAG, "initPreLoaderCache FAILURE");
        }
        // True only if initCache returned 0 or more; if no preloader was made, cacheResult keeps
        // its earlier value, which is -1 on a first call.
        return cacheResult >= 0 ? true : false;
    }

    /**
     * The function of ClearPreloaderTask.
     */
    public void clearPreloaderTask() {
        if (preloader != null) {
            Logger.i(TAG, "clearPreloaderTask");
            preloader.removeAllTasks();
        }
    }

    /**
     * Stop the video cache.
     */
    public void pausePreloaderCache() {
        if (preloader != null) {
            Logger.i(TAG, "pausePreloaderCacheTask");
            preloader.pauseAllTasks();
        }
    }

    /**
     * Continue the video cache.
     */
    public void resumePreloaderCache() {
        if (preloader != null) {
            Logger.i(TAG, "resumePreloaderCacheTask");
            preloader.resumeAllTasks();
        }
    }

    /**
     * Add the video cache.
     *
     * @param contentProviderCode the content provider code.
     * @param videoUrl The cached videoUrl.
     * @return Return the result of cached.
     */
    public int addVideoCache(String contentProviderCode, String videoUrl) {
        if (preloader == null) {
            Logger.w(TAG, "getAddCacheResult mPreLoader is null !");
            return 0;
        }
        Logger.d(TAG,
                "getAddCacheResult enter，cpId = " + contentProviderCode + " videoUrl = "
                        + videoUrl);
        CacheInfo cacheInfo = new CacheInfo();
        // 1 MB
        cacheInfo.setCacheSize(1048576);
        // For content provider code "901" the URL is sent as a play parameter together with a
        // fixed app id; any other code uses it as a plain URL.
        if ("901".equals(contentProviderCode)) {
            String appId = "116";
            cacheInfo.setAppId(appId);
            cacheInfo.setPlayParam(videoUrl);
        } else {
            cacheInfo.setUrl(videoUrl);
        }
        // Returns the preloader's result code for the task, which was added with the argument 0.
        return preloader.addCache(cacheInfo, 0);
    }
}
