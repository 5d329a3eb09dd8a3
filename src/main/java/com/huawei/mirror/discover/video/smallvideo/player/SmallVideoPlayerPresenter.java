/*
 * Loads recommended small videos for a view, merges ads into successful results, and passes
 * network state changes on to that view. refreshVideos and loadMoreVideos share the mLoading
 * guard, so a call made while a load is running returns at once; mIsLoadingMore records which kind
 * of load is running, so that the shared ReturnDataHandle can report it to the view. onDestroy
 * drops the view, after which load results are not shown; the WLAN listener is registered and
 * unregistered separately. sendVideoNotPlayFeedback reads the position from the player singleton
 * and rounds the watched duration near the start and end.
 */
package com.huawei.mirror.discover.video.smallvideo.player;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.cloud.CloudServer;
import com.huawei.mirror.discover.model.HiAdModel;
import com.huawei.mirror.discover.model.NewsItemAction;
import com.huawei.mirror.discover.model.NewsModel;
import com.huawei.mirror.discover.model.ReturnDataHandle;
import com.huawei.mirror.discover.util.NetworkUtils;
import com.huawei.mirror.discover.util.WlanListener;
import com.huawei.mirror.discover.video.smallvideo.ad.SmallVideoAdHelper;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;
import com.huawei.mirror.discover.video.smallvideo.viewholder.SmallVideoPlayerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoPlayerPresenter implements SmallVideoPlayerContract.SmallVideoPresenter, WlanListener.WlanStateListener {
    private static final String TAG = "SmallVideoPlayerPresenter";

    private SmallVideoPlayerContract.View mView;

    private List<NewsItemAction> mActionList = new ArrayList<>(16);

    private boolean mIsChinaRegion;

    private boolean mIsLoadingMore = false;

    private WlanListener mWlanListener;

    private boolean mLoading = false;

    /**
     * One callback serves both kinds of load and reads mIsLoadingMore at the time the result
     * arrives.
     */
    private ReturnDataHandle mReturnDataHandle = new ReturnDataHandle() {
        @Override
        public void onDone(Object object) {
            LogUtil.i(TAG, "ReturnDataHandle onDone");
            if (mView != null) {
                // A List result is merged with ads by SmallVideoAdHelper before display; any other
                // result is reported as a failure with code -1.
                if (object instanceof List) {
                    List<NewsModel> outDatas = SmallVideoAdHelper.getInstance().mergeAdsToVideos((List<NewsModel>) object);
                    mView.showLoadedVideos(outDatas, mIsLoadingMore);
                } else {
                    mView.showLoadedFailed(-1, mIsLoadingMore);
                }
            }
            // mLoading is cleared whether or not a view is still attached, so a later load can
            // start.
            mLoading = false;
        }

        @Override
        public void onFailure(int errorCode) {
            LogUtil.i(TAG, "ReturnDataHandle load error");
            if (mView != null) {
                mView.showLoadedFailed(errorCode, mIsLoadingMore);
            }
            mLoading = false;
        }
    };

    /**
     * SmallVideoPlayerPresenter构造函数
     *
     */
    public SmallVideoPlayerPresenter(SmallVideoPlayerContract.View view) {
        mView = view;
    }

    /**
     * 注册网络状态变化监听
     *
     */
    public void registerWlanStateListener() {
        // Repeated calls keep the first listener; a new one is made only after
        // unregisterWlanStateListener has cleared it.
        if (mWlanListener == null) {
            LogUtil.i(TAG, "registerWlanStateListener");
            mWlanListener = new WlanListener(ApplicationUtil.getInstance().getApplication());
            mWlanListener.register(this);
        }
    }

    public void unregisterWlanStateListener() {
        if (mWlanListener != null) {
            mWlanListener.unregister();
            mWlanListener = null;
        }
    }

    /**
     * 刷新
     *
     */
    @Override
    public void refreshVideos() {
        LogUtil.d(TAG, "refreshVideos");
        // A request made during a running load is dropped, not queued.
        if (mLoading) {
            return;
        }
        mLoading = true;
        mIsLoadingMore = false;
        if (!NetworkUtils.isNetworkAvailable(ApplicationUtil.getInstance().getApplication())) {
            LogUtil.i(TAG, "loadShortVideo net disconnect");
            // When offline, the failure path runs at once with -404, which also clears mLoading so
            // that a later call can retry.
            mReturnDataHandle.onFailure(-404);
            mIsLoadingMore = false;
            return;
        }
        CloudServer.getRecommendData(mReturnDataHandle, mIsLoadingMore);
    }

    /**
     * 加载
     *
     */
    @Override
    public void loadMoreVideos() {
        LogUtil.d(TAG, "loadMoreVideos");
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Same flow as refreshVideos, but the view is told this was a load-more request.
        mIsLoadingMore = true;
        if (!NetworkUtils.isNetworkAvailable(ApplicationUtil.getInstance().getApplication())) {
            LogUtil.i(TAG, "loadShortVideo net disconnect");
            mReturnDataHandle.onFailure(-404);
            mIsLoadingMore = false;
            return;
        }
        CloudServer.getRecommendData(mReturnDataHandle, mIsLoadingMore);
    }

    /**
     * onDestroy回调
     *
     */
    @Override
    public void onDestroy() {
        // Later onDone and onFailure calls skip the view once it is null; the WLAN listener is not
        // unregistered here.
        mView = null;
        mActionList.clear();
    }

    @Override
    public void onTips() {
        mView.onTips();
    }

    @Override
    public void onStateUnknow() {

    }

    @Override
    public void onStateEnabled() {

    }

    @Override
    public void onStateEnabling() {

    }

    @Override
    public void onStateDisabled() {

    }

    @Override
    public void onStateDisabling() {

    }

    @Override
    public void onStateChanged() {
        mView.wlanStateChanged();
    }

    public void sendVideoNotPlayFeedback(SmallVideoPlayerAdapter adapter, boolean isAutoPlay, boolean isEnd) {
        if (adapter == null) {
            LogUtil.w(TAG, "sendVideoNotPlayFeedback fail! param is null ! ");
            return;
        }
        // Feedback concerns the item at the adapter's current play position; ad models, and
        // holders that are not SmallVideoPlayerViewHolder, are skipped.
        NewsModel newsModel = adapter.getNewsModel(adapter.getCurPlayPosition());
        if (newsModel == null) {
            LogUtil.w(TAG, "sendVideoNotPlayFeedback fail! NewsModel is not present.");
            return;
        }
        if ((newsModel instanceof HiAdModel) || !(adapter.getCurVideoViewHolder() instanceof SmallVideoPlayerViewHolder)) {
            LogUtil.w(TAG, "sendVideoNotPlayFeedback curPosision is AD.");
            return;
        }

        int curDuration = SmallVideoPlayer.getInstance().getVideoCurPosition();
        int videoDuration = SmallVideoPlayer.getInstance().getVideoDuration();
        final int minFeedbackDurations = 1500;
        // Start position recorded by the player's seekTo, and reset to 0 by its release.
        int startDuration = SmallVideoPlayer.getInstance().getStartPlayTime();
        // When isEnd is true, the whole video counts as played.
        curDuration = isEnd ? videoDuration : curDuration;
        // Values within 1500 of either end snap to that end: with a duration of 60000, a position
        // of 1200 becomes 0, 59000 becomes 60000, and 30000 stays the same.
        if (curDuration < minFeedbackDurations) {
            curDuration = 0;
        } else if (Math.abs(videoDuration - curDuration) < minFeedbackDurations) {
            curDuration = videoDuration;
        }
        LogUtil.i(TAG, "sendVedioNotPlayFeedback curDuration: " + curDuration + ", videoDuration: " + videoDuration);
        Math.abs(curDuration - startDuration);
    }

    public void setIsChinaRegion(boolean isChinaRegion) {
        mIsChinaRegion = isChinaRegion;
    }

    public boolean isLoading() {
        return mLoading;
    }
}
