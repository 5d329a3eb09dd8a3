/*
 * Loads pages of recommended short videos for a view and relays network changes to it.
 * loadMoreVideos and refreshVideos set the loading flag and start a CloudServer request; the
 * shared dataHandler clears the flag and reports results or failures to the view, telling it
 * whether the page was beyond the first. onDestroy detaches the view, after which callbacks only
 * log. sendVideoNotPlayFeedback reads the play position from the shared PreloadVideoPlayer and
 * releases it.
 */
package unnamed;

import com.huawei.commonlib.cloud.CloudServer;
import com.huawei.commonlib.cloud.handler.ReturnDataHandle;
import com.huawei.commonlib.listener.WlanListener;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerContract;

import java.util.List;

public class SmallVideoPresenter implements SmallVideoPlayerContract.SmallVideoPresenter, WlanListener.WlanStateListener {
    private static final String TAG = "SmallVideoPlayerPresenter";
    public String category;
    /**
     * Serves both load paths and the offline shortcut; loading is cleared at the end of each
     * callback even with no view, so the next load is not blocked.
     */
    public ReturnDataHandle dataHandler = new ReturnDataHandle() {
        @Override // com.huawei.commonlib.cloud.handler.ReturnDataHandle
        public void onDone(Object data) {
            if (SmallVideoPresenter.this.view != null) {
                boolean isMore = true;
                // Anything other than a List counts as a failure and is reported with code -1.
                if (data instanceof List) {
                    Logger.i("SmallVideoPlayerPresenter", "onDone success loaded video!");
                    // true means the page came from loadMoreVideos and should be appended; page 0
                    // comes from a refresh.
                    SmallVideoPresenter.this.view.showLoadedVideos((List) data, SmallVideoPresenter.this.pageIndex > 0);
                } else {
                    Logger.i("SmallVideoPlayerPresenter", "onDone failed loaded video!");
                    SmallVideoPlayerContract.View currentView = SmallVideoPresenter.this.view;
                    // A failed first page reports isMore false, a failed later page true.
                    if (SmallVideoPresenter.this.pageIndex <= 0) {
                        isMore = false;
                    }
                    currentView.showLoadedFailed(-1, isMore);
                }
            } else {
                Logger.w("SmallVideoPlayerPresenter", "onDone view is null!");
            }
            SmallVideoPresenter.this.loading = false;
        }

        @Override // com.huawei.commonlib.cloud.handler.ReturnDataHandle
        public void onFailure(int errorCode) {
            if (SmallVideoPresenter.this.view != null) {
                Logger.i("SmallVideoPlayerPresenter", "onFailure errorCode:" + errorCode);
                SmallVideoPlayerContract.View currentView = SmallVideoPresenter.this.view;
                boolean isMore = true;
                if (SmallVideoPresenter.this.pageIndex <= 0) {
                    isMore = false;
                }
                currentView.showLoadedFailed(errorCode, isMore);
            } else {
                Logger.w("SmallVideoPlayerPresenter", "onFailure view is null!");
            }
            SmallVideoPresenter.this.loading = false;
        }
    };
    /**
     * Lets only one request run at a time; set before the network check, and the offline path
     * clears it synchronously through onFailure.
     */
    public boolean loading = false;
    /**
     * 0 for a refresh; loadMoreVideos increments first, so the first load-more asks for page 1.
     */
    public int pageIndex = 0;
    public SmallVideoPlayerContract.View view;
    public WlanListener wlanListener;

    public SmallVideoPresenter(SmallVideoPlayerContract.View view) {
        this.view = view;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void registerWlanListener() {
        // Repeated calls reuse the existing listener instead of creating another.
        if (this.wlanListener == null) {
            Logger.i(TAG, "registerWlanStateListener");
            WlanListener listener = new WlanListener(AppContext.getContext());
            this.wlanListener = listener;
            listener.setWlanStateListener(this);
        }
    }

    public void unregisterWlanListener() {
        WlanListener listener = this.wlanListener;
        if (listener != null) {
            listener.unregisterListener();
            // Cleared so a later registerWlanListener creates a fresh listener.
            this.wlanListener = null;
        }
    }

    public void sendVideoNotPlayFeedback(SmallVideoPlayerAdapter smallVideoPlayerAdapter, boolean isAutoPlay, boolean isEnd) {
        if (smallVideoPlayerAdapter == null) {
            Logger.w(TAG, "sendVideoNotPlayFeedback fail! param is null ! ");
        } else if (smallVideoPlayerAdapter.getVideo(smallVideoPlayerAdapter.getCurrentPosition()) == null) {
            Logger.w(TAG, "sendVideoNotPlayFeedback fail! NewsModel is not present.");
        } else {
            // Both values are read before release() is called on the shared player.
            int curDuration = PreloadVideoPlayer.getInstance().getCurrentPosition();
            int videoDuration = PreloadVideoPlayer.getInstance().getDuration();
            PreloadVideoPlayer.getInstance().release();
            // isEnd marks a finished play, counted as the full duration.
            if (isEnd) {
                curDuration = videoDuration;
            }
            // Snap short plays to zero and near-complete plays to the full duration
            if (curDuration < 1500) {
                curDuration = 0;
            } else if (Math.abs(videoDuration - curDuration) < 1500) {
                curDuration = videoDuration;
            }
            // For a 60000 ms video, a position of 1000 becomes 0, 59000 becomes 60000 since the
            // gap of 1000 is under 1500, and 30000 stays.
            Logger.i(TAG, "sendVedioNotPlayFeedback curDuration: " + curDuration + ", videoDuration: " + videoDuration);
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override // com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerContract.SmallVideoPresenter
    public void onDestroy() {
        // loading is left as is, so a request still in flight clears it when its callback runs
        // against the null view.
        this.view = null;
        this.pageIndex = 0;
    }

    @Override // com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerContract.SmallVideoPresenter
    public void loadMoreVideos() {
        Logger.i(TAG, "loadMoreVideos");
        if (this.loading) {
            return;
        }
        this.loading = true;
        // Offline, the page index is not advanced, so the next attempt asks for the same page.
        if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            Logger.i(TAG, "loadShortVideo net disconnect");
            this.dataHandler.onFailure(-404);
            return;
        }
        // Advanced before the request and not rolled back on failure, so a failed page is skipped
        // by the next load-more.
        this.pageIndex++;
        CloudServer.getRecommendData(this.dataHandler, this.pageIndex, this.category);
    }

    @Override // com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerContract.SmallVideoPresenter
    public void refreshVideos() {
        Logger.i(TAG, "refreshVideos");
        if (this.loading) {
            Logger.w(TAG, "is loading return");
            return;
        }
        this.loading = true;
        // Reset before the network check, so even an offline refresh restarts paging and reports
        // its failure with isMore false.
        this.pageIndex = 0;
        if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            Logger.i(TAG, "loadShortVideo net disconnect");
            this.dataHandler.onFailure(-404);
            return;
        }
        CloudServer.getRecommendData(this.dataHandler, this.pageIndex, this.category);
    }

    @Override // com.huawei.commonlib.listener.WlanListener.WlanStateListener
    public void onStateChanged() {
        SmallVideoPlayerContract.View currentView = this.view;
        if (currentView != null) {
            currentView.wlanStateChanged();
        }
    }

    /**
     * Regaining a connection needs no action here.
     */
    @Override // com.huawei.commonlib.listener.WlanListener.WlanStateListener
    public void onConnectivity() {
    }

    /**
     * Losing the connection needs no action here.
     */
    @Override // com.huawei.commonlib.listener.WlanListener.WlanStateListener
    public void onNotConnectivity() {
    }

    @Override // com.huawei.commonlib.listener.WlanListener.WlanStateListener
    public void onMobileNetworkConnectivity() {
        // Switching to mobile data asks the attached view to show its tips.
        SmallVideoPlayerContract.View currentView = this.view;
        if (currentView != null) {
            currentView.onTips();
        }
    }
}
