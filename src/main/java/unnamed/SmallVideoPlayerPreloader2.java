/*
 * Singleton that warms the video cache and poster images for entries around the current item of a
 * small-video adapter. preloadVideos initialises the base class's cache on demand, drops queued
 * tasks, then picks positions. Each position goes through preloadVideoAt, which adds the video URL
 * to the cache for a few model types and preloads the poster for every model it finds.
 */
package unnamed;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;

/**
 * Preloader of small video player.
 */
public class SmallVideoPlayerPreloader2 extends VideoPreloaderBase {
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched; class initialisation makes this
         * thread-safe without locks.
         */
        public static final SmallVideoPlayerPreloader2 INSTANCE = new SmallVideoPlayerPreloader2();

        public static SmallVideoPlayerPreloader2 getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static SmallVideoPlayerPreloader2 getInstance() {
        return SmallVideoPlayerPreloader2.SingletonHolder.getInstance();
    }

    public SmallVideoPlayerPreloader2() {

    }

    /**
     * prefetch videos.
     * @param adapter SmallVideoPlayerAdapter
     * @param immediately preload the first videos of the list
     * @param next load next video or previous video
     * @param count number of videos to preload
     */
    public void preloadVideos(SmallVideoPlayerAdapter adapter, boolean immediately,
        boolean next, int count) {
        Logger.i("SmallVideoPlayerPreloader",
            "addPreloaderCache enter " + immediately + "," + next + ", " + count);

        // Retries initialisation whenever the cache is missing or its last result was negative. If
        // initialisation fails, this call does nothing more.
        if (preloader == null || cacheResult < 0) {
            if (!initPreloaderCache()) {
                Logger.w("SmallVideoPlayerPreloader", "addPreloaderCache Init PreLoaderCache fail !");
                return;
            }
        }

        if (count <= 0) {
            Logger.w("SmallVideoPlayerPreloader", "addPreloaderCache don't need");
            return;
        }

        // Pending tasks are cleared before new ones are queued, so each call replaces the previous
        // request.
        clearPreloaderTask();

        int currentItem = adapter.getCurrentPosition();
        int preloadCount;

        // preload at most the top two videos now
        if (immediately) {
            // Immediate mode ignores the current position and uses list positions 0 and 1, or only
            // 0 when count is 1.
            preloadCount = Math.min(2, count);
            for (int i = 0; i < preloadCount; i++) {
                preloadVideoAt(i, adapter);
            }
        } else {
            // preload videos after or before the current one
            for (int i = 0; i < count; i++) {
                // Offsets start at 2, which skips the nearest neighbour. Example: current 5 and
                // count 3 give positions 7, 8, 9 when next is true, and 3, 2, 1 otherwise.
                int offset = i + 2;
                if (!next) {
                    offset = -offset;
                }
                // Positions may fall outside the list; preloadVideoAt simply returns when the
                // adapter yields no model.
                preloadVideoAt(offset + currentItem, adapter);
            }
        }
    }

    public final void preloadPicture(NewsModel newsModel) {
        if (newsModel == null) {
            return;
        }
        PosterImageUtil.preloadImage(AppContext.getContext(), newsModel.getPic1());
    }

    public final void preloadVideoAt(int position, SmallVideoPlayerAdapter adapter) {
        NewsModel newsModel = adapter.getVideo(position);
        Logger.i("SmallVideoPlayerPreloader", "preVideo "
            + position + "," + (newsModel != null));

        if (newsModel == null) {
            return;
        }
        preloadVideoOrAd(newsModel, position);
        preloadPicture(newsModel);
    }

    public final void preloadVideoOrAd(NewsModel newsModel, int position) {
        if (newsModel == null) {
            Logger.w("SmallVideoPlayerPreloader", "addPreloaderCache NewsModel is not present!"
                + " Position is " + position);
            return;
        }
        Logger.i("SmallVideoPlayerPreloader",
            "preVideoOrAd newsModel type is: " + newsModel.getType());
        // Only these type codes get a video cache entry. The poster is still preloaded for any
        // non-null model.
        if (newsModel.getType() == 18
            || newsModel.getType() == 121
            || newsModel.getType() == 221) {
            int ret = addVideoCache(newsModel.getCpId(), newsModel.getVideoUrl());
            Logger.i("SmallVideoPlayerPreloader",  "preVideoOrAd Cache position is: "
                + position + ", add cache result code : " + ret);
        }
    }
}
