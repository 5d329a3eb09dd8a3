/*
 * Holds the shared wisevideo Preloader and the steps to set up its on-disk cache and to queue,
 * pause, resume or clear preload tasks. initPreLoaderCache has to succeed before getAddCacheResult
 * queues anything. Until mPreLoader is set, an add returns 0 and the pause, resume and clear calls
 * do nothing. Subclasses decide which items to preload and call these helpers.
 */
package com.huawei.mirror.discover.video.smallvideo.preloader;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.wisevideo.Preloader;
import com.huawei.wisevideo.entity.CacheInfo;

import java.io.File;
import java.io.IOException;

/**
 * 视频预加载基类
 */
public abstract class VideoPerloaderBase {
    /**
     * TAG
     */
    private static final String TAG = "VideoPerloaderBase";

    /**
     * 最后优先级
     */
    private static final int PRIORITY_LAST = 0;

    /**
     * 初始化失败结果码
     */
    private static final int INIT_RESULT_FAILED = -1;

    /**
     * wisevideo Preloader
     */
    protected Preloader mPreLoader;

    /**
     * Preloader 初始化结果
     */
    protected int mInitResult = INIT_RESULT_FAILED;

    /**
     * 预设的单个视频片段大小
     */
    private static final int SINGLE_CACHE_SIZE = 1024 * 1024;

    /**
     * 预设的总缓存文件的大小
     */
    private static final int TOTAL_CACHE_SIZE = 40 * 1024 * 1024;

    /**
     * 初始化预加载缓存
     *
     * @return boolean
     */
    protected boolean initPreLoaderCache() {
        try {
            // getCanonicalPath can throw IOException, which is caught below. The cache sits in a
            // videocache folder under the app's private cache directory.
            String cacheDir = ApplicationUtil.getInstance()
                    .getApplication()
                    .getCacheDir()
                    .getCanonicalPath() + File.separator + "videocache";
            File file = new File(cacheDir);
            if (!file.exists()) {
                LogUtil.i(TAG, "initPreLoaderCache Video cache file mkdir.");
                // mkdir creates only this last folder. On failure mPreLoader is left as it was and
                // false is returned.
                if (!file.mkdir()) {
                    LogUtil.w(TAG, "initPreLoaderCache Create file fail !");
                    return false;
                }
            }
            mPreLoader = Preloader.getInstance(ApplicationUtil.getInstance().getApplication());
            if (mPreLoader != null) {
                // If getInstance gives null, mInitResult keeps its earlier value.
                mInitResult = mPreLoader.initCache(cacheDir, TOTAL_CACHE_SIZE);
            }
            // Any negative code from initCache, or the initial -1 when no preloader was ever
            // obtained, gives false.
            return mInitResult >= 0;
        } catch (IOException exception) {
            LogUtil.w(TAG, "initPreLoaderCache fail, IOException :" + exception.getMessage());
        }
        return false;
    }

    /**
     * 根据视频信息添加视频预加载
     *
     * @param cpId     视频Id
     * @param videoUrl 视频URL
     * @return int
     */
    protected int getAddCacheResult(String cpId, String videoUrl) {
        if (mPreLoader == null) {
            return 0;
        }

        LogUtil.i(TAG, "getAddCacheResult enter，" + "cpId = " + cpId + " videoUrl = " + videoUrl);
        CacheInfo cacheInfo = new CacheInfo();
        // Each entry asks for SINGLE_CACHE_SIZE, 1,048,576 bytes, against the 41,943,040-byte
        // total passed to initCache.
        cacheInfo.setCacheSize(SINGLE_CACHE_SIZE);
        // cpId为901的视频通过appId和播放参数预加载，其他视频直接使用URL
        if ("901".equals(cpId)) {
            cacheInfo.setAppId("914");
            cacheInfo.setPlayParam(videoUrl);
        } else {
            cacheInfo.setUrl(videoUrl);
        }
        // Returns the library's result code unchanged, and queues the entry with priority constant
        // 0.
        return mPreLoader.addCache(cacheInfo, PRIORITY_LAST);
    }

    /**
     * 清空预加载队列
     */
    public void clearPreloaderTask() {
        if (mPreLoader != null) {
            LogUtil.i(TAG, "clearPreloaderTask");
            mPreLoader.removeAllTasks();
        }
    }

    /**
     * 暂停预缓存任务
     */
    public void pausePreloaderCacheTask() {
        if (mPreLoader != null) {
            LogUtil.i(TAG, "pausePreloaderCacheTask");
            mPreLoader.pauseAllTasks();
        }
    }

    /**
     * 恢复预加载任务
     */
    public void resumePreloaderCacheTask() {
        if (mPreLoader != null) {
            LogUtil.i(TAG, "resumePreloaderCacheTask");
            mPreLoader.resumeAllTasks();
        }
    }
}
