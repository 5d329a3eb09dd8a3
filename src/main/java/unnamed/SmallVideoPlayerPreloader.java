/*
 * Preloads videos and cover images for entries of a small-video list around the adapter's current
 * position. preloadVideos makes sure the preloader cache from VideoPreloaderBase is ready, clears
 * pending tasks, and then walks a window of positions. For each position it looks up the entry,
 * adds the video URL to the cache when the type qualifies, and fetches the cover. The instance is
 * a lazily loaded singleton reached through a holder class.
 */
package unnamed;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;

/**
 * 小视频播放预加载器实现
 */
public class SmallVideoPlayerPreloader extends VideoPreloaderBase {
    private static final String TAG = "SmallVideoPlayerPreloader";

    public SmallVideoPlayerPreloader() {
        super();
    }

    /**
     * The JVM initializes the holder class on first use, so INSTANCE is created once without
     * explicit locking.
     */
    public static class SingletonHolder {
        public static final SmallVideoPlayerPreloader INSTANCE = new SmallVideoPlayerPreloader();

        public static SmallVideoPlayerPreloader getInstance() {
            return INSTANCE;
        }
    }

    public static SmallVideoPlayerPreloader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 预加载封面
     *
     * @param newsModel 视频新闻model
     */
    private void preloadCover(NewsModel newsModel) {
        if (newsModel == null) {
            return;
        }

        PosterImageUtil.preloadImage(AppContext.getContext(), newsModel.getPic1());
    }

    /**
     * 预下载视频
     *
     * @param position 要下载的新闻的位置
     * @param adapter 小视频流Adapter
     */
    private void preloadVideoAt(int position, SmallVideoPlayerAdapter adapter) {
        NewsModel newsModel = adapter.getVideo(position);
        Logger.i(TAG, "preVideo " + position + "," + (newsModel != null));

        // A null entry ends the work for that position, so neither video nor cover is preloaded.
        if (newsModel == null) {
            return;
        }

        addPreloadCache(newsModel, position);

        preloadCover(newsModel);
    }

    /**
     * 缓存一个视频下载结果
     *
     * @param newsModel 新闻数据
     * @param position 新闻的位置
     */
    private void addPreloadCache(NewsModel newsModel, int position) {
        if (newsModel == null) {
            Logger.w(TAG, "addPreloaderCache NewsModel is not present! Position is " + position);

            return;
        }

        Logger.i(TAG, "preVideoOrAd newsModel type is: " + newsModel.getType());

        // 针对小视频和小视频广告做预加载
        if (newsModel.getType() == 18 ||
            newsModel.getType() == 121 ||
            newsModel.getType() == 221) {
            // Only types 18, 121 and 221 are added to the video cache, while the cover is
            // preloaded for every type; the cache call's result code is only logged.
            Logger.i(TAG,
                "preVideoOrAd Cache position is: " + position + ", add cache result code : " +
                    addVideoCache(newsModel.getCpId(), newsModel.getVideoUrl()));
        }
    }

    /**
     * 预加载视频
     *
     * @param adapter 小视频流adapter
     * @param isInit 是否是初始化
     * @param isNext 是否只下载后面的
     * @param preloadNum 下载个数
     */
    public void preloadVideos(SmallVideoPlayerAdapter adapter, boolean isInit, boolean isNext, int preloadNum) {
        Logger.i(TAG, "addPreloaderCache enter " + isInit + "," + isNext + ", " + preloadNum);

        // A missing preloader or a negative cacheResult triggers a fresh initialization, and if
        // that fails nothing is preloaded.
        if (preloader == null || cacheResult < 0) {
            if (!initPreloaderCache()) {
                Logger.w(TAG, "addPreloaderCache Init PreLoaderCache fail !");

                return;
            }
        }

        // Checked after initialization, so a zero count may still set up the cache.
        if (preloadNum <= 0) {
            Logger.w(TAG, "addPreloaderCache don't need");

            return;
        }

        // Pending tasks from the previous window are dropped before new ones are queued.
        clearPreloaderTask();
        int currentPosition = adapter.getCurrentPosition();

        if (isInit) {
            // The first load fetches at most positions 0 and 1; example: preloadNum 5 gives 0 and
            // 1, and preloadNum 1 gives only 0.
            int preLenFetch = Math.min(2, preloadNum);

            for (int i = 0; i < preLenFetch; i++) {
                preloadVideoAt(i, adapter);
            }
        } else {
            //按方向下载preloadNum 个
            for (int i = 0; i < preloadNum; i++) {
                // Positions start two away from the current one, skipping the direct neighbor;
                // example: current 10 with preloadNum 3 gives 12, 13 and 14 forward or 8, 7 and 6
                // backward. Negative positions are passed to the adapter unchanged.
                if (isNext) {
                    preloadVideoAt(currentPosition + 2 + i, adapter);
                } else {
                    preloadVideoAt(currentPosition - 2 - i, adapter);
                }
            }
        }

    }
}
