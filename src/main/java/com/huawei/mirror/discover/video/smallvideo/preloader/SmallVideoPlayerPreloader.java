/*
 * Queues background preloading for the items that follow the current one in the small-video list,
 * using the cache that the base class sets up. addPreloaderCache reads the current position and
 * the item count from the adapter. It sets up the cache on first use, then hands each following
 * item to preVideoOrAd, which requests a cache only for items of the listed types. One instance is
 * created lazily through a holder class.
 */
package com.huawei.mirror.discover.video.smallvideo.preloader;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.model.NewsModel;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;

/**
 * 短视频播放列表预加载类
 */
public class SmallVideoPlayerPreloader extends VideoPerloaderBase {
    /**
     * TAG
     */
    private static final String TAG = "SmallVideoPlayerPreloader";

    /**
     * 加入列表进行预加载的视频个数
     */
    private static final int CACHE_COUNT = 5;

    private SmallVideoPlayerPreloader() {
    }

    /**
     * 获取实例
     *
     * @return SmallVideoPlayerPreloader
     */
    public static SmallVideoPlayerPreloader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 添加预加载任务到任务队列
     *
     * @param adapter SmallVideoPlayerAdapter
     */
    public void addPreloaderCache(SmallVideoPlayerAdapter adapter) {
        LogUtil.i(TAG, "addPreloaderCache enter");
        // && binds tighter than ||, so initPreLoaderCache runs only when no preloader exists or
        // the last init failed. If that retry fails too, the else branch only logs and nothing is
        // queued.
        if (mPreLoader != null && mInitResult >= 0 || initPreLoaderCache()) {
            int curPosition = adapter.getCurrentPosition();
            int rest = adapter.getVideoCount() - curPosition;
            // At most CACHE_COUNT items after the current one are tried. For example, with 10
            // videos and current position 2, rest is 8 and size is 5, so positions 3 to 7 are
            // passed on.
            int size = rest > CACHE_COUNT ? CACHE_COUNT : rest;
            int cacheResult;
            int cacheCount = 0;
            int position;
            NewsModel newsModel;
            for (int i = 0; i < size; i++) {
                position = curPosition + i + 1;
                newsModel = adapter.getVideo(position);
                cacheResult = preVideoOrAd(newsModel, cacheCount, position);
                cacheCount = cacheResult;
            }
        } else {
            LogUtil.w(TAG, "addPreloaderCache Init PreLoaderCache fail !");
        }
    }

    /**
     * Returns cacheCount plus one when a cache was requested for a matching type, otherwise
     * cacheCount unchanged. The add result code is only logged.
     */
    private int preVideoOrAd(NewsModel newsModel, int cacheCount, int position) {
        int cacheCountValue = cacheCount;
        if (newsModel == null) {
            LogUtil.w(TAG, "addPreloaderCache NewsModel is not present! Position is " + position);
        } else {
            LogUtil.i(TAG, "preVideoOrAd newsModel type is: " + newsModel.getType());
            // 仅对视频类型（含视频广告）进行预加载
            if (newsModel.getType() == 18
                    || newsModel.getType() == 121
                    || newsModel.getType() == 221) {
                int cacheResult = getAddCacheResult(newsModel.getCpId(), newsModel.getVideoUrl());
                cacheCountValue = cacheCount + 1;
                LogUtil.i(TAG, "preVideoOrAd Cache position is: " + position + ", add cache result code : " + cacheResult);
            }
        }
        return cacheCountValue;
    }

    /**
     * 静态内部类实现单例
     */
    private static class InstanceHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is built once,
         * lazily, under the JVM's class-initialization locking.
         */
        private static final SmallVideoPlayerPreloader INSTANCE = new SmallVideoPlayerPreloader();
    }
}
