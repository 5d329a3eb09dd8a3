/*
 * Drives a vertically paged feed of short videos in which one shared player, chosen once by the
 * fromTips argument, is moved from page to page. A page selection or a tap goes through
 * switchVideoToPlay and setPlayingState to createPlayer. createPlayer queues a PlayTask on a
 * thread pool, and that task rebuilds the player in startPlayTask and binds its texture on the
 * main thread through setupTexture. setupTexture records createPlayPosition, and player callbacks
 * compare it with the adapter's current position so that events for a page that has already
 * scrolled away are dropped. A main-looper Handler serialises the play timeout, the
 * player-creation retries, tap handling and the 200 ms progress ticks. The presenter delivers
 * lists to showLoadedVideos and showLoadedFailed, and the pause, resume and stop lifecycle saves
 * and restores whether the player was playing.
 */
package com.huawei.mirror.discover.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.event.DiscoverSwitchEvent;
import com.huawei.commonlib.ad.SmallVideoAdUtil;
import com.huawei.commonlib.model.NewsModel;
import com.huawei.commonlib.model.ShareInfo;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.commonlib.view.refresh.RefreshLayout;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hms.videokit.player.WisePlayer;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.util.DiscoverViewModel;
import com.huawei.mirror.discover.util.TargetManager;
import com.huawei.mirror.discover.video.smallvideo.audio.AudioFocusManager;
import com.huawei.mirror.discover.video.smallvideo.more.MoreInfo;
import com.huawei.mirror.discover.video.smallvideo.player.VideoBasePlayer;
import com.huawei.mirror.discover.video.smallvideo.player.VideoPlayerCache;
import com.huawei.mirror.discover.video.smallvideo.player.VideoPlayerListener;
import com.huawei.mirror.discover.video.smallvideo.recycleview.OnSmallVideoPlayerPagerListener;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerContract;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallViewPlayerLayoutManager;
import com.huawei.mirror.discover.video.smallvideo.recycleview.VideoRecyclerView;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoPlayerView;
import com.huawei.mirror.discover.video.smallvideo.viewholder.FootViewHolder;
import com.huawei.mirror.discover.video.smallvideo.viewholder.SmallVideoPlayerBaseViewHolder;
import com.huawei.mirror.discover.video.smallvideo.viewholder.SmallVideoPlayerViewHolder;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import unnamed.ActivityUtils;
import unnamed.BundleReader;
import unnamed.ComponentFactory;
import unnamed.CloudConfigParameters;
import unnamed.DeviceIdUtil;
import unnamed.SmallVideoPlayerPreloader;
import unnamed.ErrorReporter;
import unnamed.FeatureSwitch;
import unnamed.HashUtil;
import unnamed.MirrorUtils;
import unnamed.MobileNetworkState;
import unnamed.NetworkUtils;
import unnamed.NewsItemBean;
import unnamed.PlaybackStats;
import unnamed.PreloadVideoPlayer;
import unnamed.PrivacyManager;
import unnamed.RefreshListener;
import unnamed.ShareData;
import unnamed.ShortVideoPlayer;
import unnamed.SystemUiUtil;
import unnamed.ThreadPoolManager;
import unnamed.SmallVideoPlayerPreloader2;
import unnamed.ToastUtil;
import unnamed.VideoEventReporter;
import unnamed.VideoPreloaderBase;
import unnamed.SmallVideoPresenter;
import unnamed.VisibilityEvent;
import unnamed.VideoStateChangedEvent;
import unnamed.ViewUtils2;

public class DiscoverRecommendFragment extends BaseFragment
        implements SmallVideoPlayerContract.View, Handler.Callback {
    private static final String TAG = "DiscoverRecommendFragment";
    /**
     * Message codes handled by handleMessage on the main-looper handler: UPDATE_PROGRESS comes
     * from the progress poller, POSITION_PLAY carries createPlayer retries, PLAY_TIMEOUT fires
     * 15000 ms after a play attempt, PLAY_TIMEOUT_PENDING re-arms that timeout, and TOUCH_COMBO,
     * ONE_CLICK and TOUCH_UP come from touchListener.
     */
    private static final int UPDATE_PROGRESS = 103;
    private static final int POSITION_PLAY = 106;
    private static final int PLAY_TIMEOUT = 107;
    private static final int PLAY_TIMEOUT_PENDING = 111;
    private static final int TOUCH_COMBO = 112;
    private static final int ONE_CLICK = 113;
    private static final int TOUCH_UP = 114;
    /**
     * Compared with each item's cpId, and a match turns on the second argument of setDataSource.
     * Items decoded from the discover_video_param JSON extra are stamped with this id, so they
     * always take that path.
     */
    private static final String LOCAL_VIDEO_VOD_ID = "901";
    /**
     * Exclusive upper bound of one hour in milliseconds. updatePlayerProgress ignores any position
     * or duration outside 0 to this value, so a reading of exactly 3600000 or a negative one
     * leaves the progress UI untouched.
     */
    private static final int ARG_3600_MS = 3600000;
    private TargetManager.Target target;
    private VideoRecyclerView recyclerView;
    private SmallViewPlayerLayoutManager layoutManager;
    private SmallVideoPlayerAdapter videoAdapter;
    private Rect videoRect;

    /**
     * Adapter position the shared player was last bound to, set in setupTexture and
     * pushInsertVideo and reset to -1 when that page stops or renders stale. Many callbacks act
     * only while it equals videoAdapter.getCurrentPosition(), which filters out events from a
     * player created for a page that is no longer on screen.
     */
    private int createPlayPosition = -1;
    /**
     * The two most recently selected pages, shifted in onPageSelected. onStartPlaying compares
     * them to find the scroll direction: last >= previous counts as forward and caches the next
     * item, otherwise the item before is cached.
     */
    private int lastPlayPosition = -1;
    private int previousPlayPosition = -1;

    private SmallVideoPresenter videoPresenter;

    private RefreshLayout refreshLayout;

    private boolean isFirstEntering = true;
    private boolean networkTipShown = false;
    /**
     * Holds saved state, not live player state. doPause and the switch-off event store whether the
     * player was playing, and togglePlayState uses the value on resume to restart or stay paused.
     * showPlayerView clears it, so a pause forced by a network change is not undone on resume.
     */
    private boolean isPlaying = false;
    /**
     * Makes doPause idempotent: onPause and onHiddenChanged(true) can both call it, and only the
     * first one stores isPlaying and pauses until doResumeContinue clears the flag.
     */
    private boolean isPaused = false;
    private AudioFocusManager audioFocusManager;
    private ScheduledExecutorService progressService;
    private int pendingPlayPosition = 0;

    /**
     * Number of taps counted by touchListener; reset to 0 by ONE_CLICK handling, by TOUCH_UP and
     * by onPageRelease.
     */
    private int touchCount = 0;

    private boolean isSliding = false;
    /**
     * Set once content is shown from a launch extra or a full refresh. While it is true, wifi
     * changes and firstLoadData do not start another refresh, a failed pull-to-refresh shows the
     * disconnected toast, and onGuideDismiss picks the other mask. Switching Discover off clears
     * it.
     */
    private boolean hasPendingRefresh = false;
    /**
     * Read from the key_from_tips argument in onCreate. It selects which singleton player and
     * preloader every call uses, mutes the adapter, and lets playback bypass the guide checks.
     */
    private boolean fromTips = false;
    /**
     * True from a vodid launch until the next showLoadedVideos, which then keeps the inserted item
     * and counts new items after it instead of treating the list as replaced.
     */
    private boolean isVodIdLaunch = false;
    private Handler handler;

    private View mainRootView;
    private boolean isFragmentHidden;
    private boolean skipNextPlay = false;
    /**
     * Lets the very first resumeIfVisible call through whatever the visibility; later calls need
     * the fragment visible and the component enabled.
     */
    private boolean isResumedBefore = false;
    /**
     * firstLoadData runs only while this is true. It is cleared once a launch extra or a wifi
     * refresh has been handled, so a resume without wifi and without extras leaves it set and the
     * next resume tries again.
     */
    private boolean needFirstLoad = true;
    /**
     * Defaults that initCustomConfig replaces in the constructor. preloadVideoNum is how close to
     * the end of the list the last visible item must get before load-more runs; prebufferVideoNum
     * is passed on to the preloader.
     */
    private int preloadVideoNum = 5;
    private int prebufferVideoNum = 2;
    private String sessionId;
    /**
     * Wall-clock bounds of the open playback segment. A start of 0 means no segment is open, and
     * the duration helpers then record 0.
     */
    private long playStartTime = 0L;
    private long playEndTime = 0L;
    /**
     * Segment durations closed by action 2 (pauses) build up here until action 4 adds the final
     * segment, sums them all and clears the list.
     */
    private List<Long> playDurations = new ArrayList<>();
    /**
     * Set when a connected pause closes a segment, so the next player onStart opens a new one with
     * action 3; the end and release paths clear it.
     */
    private boolean isPendingResume;
    /**
     * Set when playback ends, so the next onStartPlaying (a replay of the same item) opens a new
     * segment and reports action 1.
     */
    private boolean isWaitingFirstFrame;
    /**
     * True from launching the share chooser until the next onResume. While it is set, onDestroy
     * does not give up audio focus.
     */
    private boolean isSharing;
    /**
     * One-shot flag set through setSwitchPending. It suppresses the refresh of the next
     * switched-on DiscoverSwitchEvent and is cleared by that event.
     */
    private boolean discoverSwitching;
    /**
     * Only the first refresh result starts the initial preloadVideos call.
     */
    private boolean isFirstShow = true;

    /**
     * Reads the cloud-config preload counts here so they are in place before any lifecycle
     * callback or page event uses them.
     */
    public DiscoverRecommendFragment() {
        initCustomConfig();
    }

    /**
     * Posted from setupTexture 10 ms after the texture view is re-added, so the new view gets
     * another layout pass once it is attached.
     */
    private static void requestLayoutForHolder(@NonNull SmallVideoPlayerBaseViewHolder holder) {
        Logger.w(TAG, "startPlayTask requestLayout");
        holder.getPlayerView().getTextureView().requestLayout();
    }

    public static DiscoverRecommendFragment newInstance(Bundle bundle) {
        DiscoverRecommendFragment fragment = new DiscoverRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first call always reaches doResumeContinue and sets isResumedBefore. Later calls,
     * including the one onHiddenChanged posts, return early unless the fragment is visible and the
     * component is enabled.
     */
    private void resumeIfVisible() {
        Logger.i(TAG, "doResume: first in: " + isResumedBefore);
        if (isResumedBefore) {
            if (!isVisible() || !ComponentFactory.isEnabled()) {
                Logger.d(TAG, "doResume not support or invisible");
                return;
            }
        } else {
            isResumedBefore = true;
        }
        doResumeContinue();
    }

    private void releaseCurrentPlayer() {
        getVideoPlayer(fromTips).release();
        handler.sendEmptyMessage(UPDATE_PROGRESS);
    }

    private void markLoadingSuccess(@NonNull SmallVideoPlayerBaseViewHolder holder) {
        dismissLoadingView(holder, true);
    }

    /**
     * Two adapter hooks. A recycled video row drops its cover image; playNext lets the adapter
     * promote a holder to the current page and start it.
     */
    private void setViewRecycledListener() {
        videoAdapter.setOnViewRecycledListener(
                new SmallVideoPlayerAdapter.OnViewRecycledListener() {
                    @Override
                    public void onViewRecycledListener(@NonNull RecyclerView.ViewHolder holder) {
                        // Footer rows have no player view, so only video rows clear their cover.
                        if (holder instanceof FootViewHolder) {
                            return;
                        }
                        SmallVideoPlayerViewHolder viewHolder = (SmallVideoPlayerViewHolder) holder;
                        if (viewHolder == null
                                || viewHolder.getPlayerView() == null
                                || viewHolder.getPlayerView().getVideoCover() == null) {
                            Logger.w(TAG,
                                    "setOnViewRecycledListener holder "
                                            + "or shortVideoView or videoCover is null");
                            return;
                        }
                        viewHolder.clearCover();
                    }

                    @Override
                    public void playNext(@NonNull SmallVideoPlayerViewHolder viewHolder) {
                        viewHolder.setViewMarginWithBavBar(0);
                        pendingPlayPosition = viewHolder.getAdapterPosition();
                        viewHolder.setViewMarginWithBavBar(0);
                        videoAdapter.setCurrentPosition(pendingPlayPosition);
                        videoAdapter.setCurrentViewHolder(viewHolder);
                        setPlayingState(viewHolder, pendingPlayPosition, true, false);
                    }
                });
    }

    /**
     * Click handler of a page's error text. Without network it only records the click. Otherwise
     * retryPlay hides the error and restarts with innerPlay set, so playback resumes from the
     * saved position. onTimeoutShowError also reaches this method through performClick.
     */
    @HAInstrumented
    private void onNetErrorClick(SmallVideoPlayerBaseViewHolder holder,
                                 int position, View view) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Logger.i(TAG, "loadCovers network is unavailable");
            ViewClickInstrumentation.clickOnView(view);
            return;
        }

        retryPlay(holder, position);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Called on resume when the player is already set up. If isPlaying says the player was running
     * before doPause, it starts it again. Otherwise it keeps it paused, unless the error view is
     * showing, in which case nothing changes.
     */
    private void togglePlayState() {
        SmallVideoPlayerBaseViewHolder holder = videoAdapter.getCurrentViewHolder();
        if (holder == null) {
            Logger.i(TAG, "setPlayState null");
            return;
        }
        Logger.i(TAG, "mIsPlaying: " + isPlaying);
        if (isPlaying) {
            getVideoPlayer(fromTips).start();
            holder.onPlayStateChanged(2);
        } else {
            if (isNetErrorShowing()) {
                Logger.i(TAG, "setPlayState error showed");
                return;
            }
            getVideoPlayer(fromTips).pause(true);
            holder.onPlayStateChanged(3);
        }
    }

    /**
     * Bind callback from the adapter. The footer shows loading on wifi and a network error
     * otherwise, and it also ends the first-entry phase. Video rows get their data and the retry
     * click, and row 0 decides whether playback starts on its own.
     */
    private void bindVideoItem(RecyclerView.ViewHolder preViewHolder,
                               int position) {
        if (preViewHolder instanceof FootViewHolder) {
            isFirstEntering = false;
            if (NetworkUtils.isWifiConnected(getContext())) {
                videoAdapter.getFootViewHolder().showLoading();
            } else {
                videoAdapter.getFootViewHolder().showNetworkError();
            }
            return;
        }
        if (!(preViewHolder instanceof SmallVideoPlayerBaseViewHolder)) {
            Logger.w(TAG, "setVideosText preViewHolder is not SmallVideoPlayerBaseViewHolder");
            return;
        }
        NewsModel video = videoAdapter.getVideo(position);
        if (video == null) {
            Logger.w(TAG, "setVideosText isPresent false");
            return;
        }
        SmallVideoPlayerBaseViewHolder viewHolder = (SmallVideoPlayerBaseViewHolder) preViewHolder;
        viewHolder.bindData(video, position, createPlayPosition, videoRect);
        bindErrorClick(viewHolder, position);
        Logger.i(TAG,
                "setOnItemBindViewListener mCurPlayPos " + createPlayPosition
                        + " position " + position);
        if (!isFirstEntering) {
            Logger.i(TAG, "setOnItemBindViewListener is not FirstEntering " + position);
        }

        // Only row 0 can start on its own when bound: it autoplays when coming from tips, or when
        // the fragment is visible and the guide is not pending. Otherwise it gets a tap-to-play
        // cover. Both branches pass the same condition as isReady.
        if (position == 0) {
            boolean visibleAndNoGuid =
                    isVisible() && !(DiscoverGuide.getInstance().shouldShow());
            if (fromTips || visibleAndNoGuid) {
                setPlayingState(viewHolder, position, fromTips || visibleAndNoGuid, false);
            } else {
                setPlayingState(viewHolder, position, false, false);
            }
        }
    }

    /**
     * Called before a Discover switch that should not trigger its own refresh; read and cleared by
     * onDiscoverSwitchEvent.
     */
    public void setSwitchPending(boolean discoverSwitching) {
        this.discoverSwitching = discoverSwitching;
    }

    /**
     * Error callback of the shared player; it always returns true, so the error counts as handled.
     * A player that was preloaded but never prepared is recreated instead. Any other error pauses
     * the player, reports it, and shows the network or the generic message depending on
     * isKnownEventCode.
     */
    private boolean handlePlayerError(WisePlayer player, int extra, int
            errorCode) {
        SmallVideoPlayerBaseViewHolder curViewHolder = videoAdapter.getCurrentViewHolder();
        if (curViewHolder == null) {
            Logger.w(TAG, "setOnPlayerErrorListener curViewHolder is null");
            return true;
        }

        // A preloaded player that never got prepared is rebuilt at lastPlayPosition, the last
        // selected page, with no error shown.
        if (getVideoPlayer(fromTips).isPreloaded()
                && !getVideoPlayer(fromTips).isPrepared()) {
            Logger.w(TAG, "is preload, try reCreate with error");
            retryPlay(curViewHolder, lastPlayPosition);
            return true;
        }
        getVideoPlayer(fromTips).pause(false);

        getVideoPlayer(fromTips).reportError();
        if (getVideoPlayer(fromTips).isKnownEventCode(errorCode)) {
            Logger.i(TAG, "network extra " + errorCode);
            showPlayError(curViewHolder, R.string.short_video_err_network);
        } else {
            Logger.i(TAG, "setOnPlayerErrorListener unknown " + extra + ", " + errorCode);
            showPlayError(curViewHolder, R.string.short_video_play_error);
        }
        // Saves the position reached only when the player belongs to the page on screen. A retry
        // through the error view then resumes there, because retryPlay passes innerPlay and
        // startPlayTask seeks to that saved value.
        if (createPlayPosition == videoAdapter.getCurrentPosition()) {
            int currentDuration = getVideoPlayer(fromTips).getCurrentPosition();
            NewsModel currentVideo = videoAdapter.getVideo(createPlayPosition);
            if (currentVideo != null) {
                currentVideo.setCurrentDuration(currentDuration);
            }
        }
        // Action 7 makes getStatisticsTime clear the segment bounds and report "0".
        reportVideoEvent("7");
        return true;
    }

    private void bindShareClick() {
        videoAdapter.setOnShareViewClickListener(
                () -> shareVideo());
    }

    /**
     * Runs on a pool thread when the first frame arrives for a page that is no longer current.
     * Clearing createPlayPosition makes the position-checked callbacks ignore this player until
     * setupTexture binds it again.
     */
    private void onRenderingStart() {
        Thread.currentThread().setName("RENDERING_START_2");
        createPlayPosition = -1;
        getVideoPlayer(fromTips).stop();
    }

    /**
     * Central step for starting a page. It makes the holder current in the adapter, then either
     * starts playback now (isReady) or wires the cover so that a tap starts it. innerPlay is
     * passed on as seekToSavedPosition, so only retries resume from the stored position. Rows with
     * no video data are left as they are.
     */
    private void setPlayingState(SmallVideoPlayerBaseViewHolder viewHolder,
                                 int playPosition, boolean isReady,
                                 boolean innerPlay) {
        Logger.w(TAG,
                "setSmallVideoPlayingState in playPosition : " + playPosition + "," + isReady);
        NewsModel currentInfo = videoAdapter.getVideo(playPosition);
        if (currentInfo == null) {
            Logger.w(TAG, "setVideoPlayingState isPresent false");
            return;
        }
        videoAdapter.setCurrentPosition(playPosition);
        videoAdapter.setCurrentViewHolder(viewHolder);
        // Ready path: the overlay is hidden, taps and the seek bar are wired, the cover click
        // toggles pause and resume, and the 15 s timeout is armed right after the play task is
        // queued.
        if (isReady) {
            viewHolder.getPlayerView().getSmallVideoPlayer().setVisibility(View.GONE);
            setTouchListener(viewHolder);

            createPlayer(viewHolder, currentInfo, 0, innerPlay);

            viewHolder.getPlayerView().getVideoCover().setClickable(true);
            viewHolder.getPlayerView().getVideoCover().setOnClickListener(this::onVideoCoverClick);
            setSeekBarListener(viewHolder);
            viewHolder.onShow();
            startPlayTimeout(viewHolder);
            viewHolder.getPlayerView().getVideoCover().setClickable(false);
            if (viewHolder instanceof SmallVideoPlayerViewHolder) {
                ((SmallVideoPlayerViewHolder) viewHolder)
                        .getBottomToolbar()
                        .setVisibility(
                                fromTips
                                        || !DiscoverGuide.getInstance().shouldShow() ? View.VISIBLE
                                        : View.GONE);
            }
        } else {
            // Not-ready path: the overlay shows unless the guide is pending, and a cover tap calls
            // onCoverClickPlay, which re-enters this method with isReady set.
            viewHolder.getPlayerView()
                    .getSmallVideoPlayer()
                    .setVisibility(
                            fromTips || !DiscoverGuide.getInstance().shouldShow() ? View.VISIBLE
                                    : View.GONE);
            viewHolder.getPlayerView()
                    .getVideoCover()
                    .setOnClickListener(view -> onCoverClickPlay(viewHolder, playPosition, view));
            viewHolder.getPlayerView().getVideoCover().setClickable(true);
            if (viewHolder instanceof SmallVideoPlayerViewHolder) {
                ((SmallVideoPlayerViewHolder) viewHolder)
                        .getBottomToolbar()
                        .setVisibility(
                                fromTips
                                        || !DiscoverGuide.getInstance().shouldShow() ? View.VISIBLE
                                        : View.GONE);
            }
        }
    }

    /**
     * Sizes the texture view to the player's reported video dimensions; posted to the main thread
     * after the first frame.
     */
    private void updateFullscreenSize(@NonNull SmallVideoPlayerView playerView) {
        if (playerView != null) {
            playerView.resizeVideoTextureView(
                    getVideoPlayer(fromTips).getVideoWidth(),
                    getVideoPlayer(fromTips).getVideoHeight(),
                    false,
                    fromTips);
        }
    }

    /**
     * Called when the playing page is released. It clears the loading state and, if the player
     * belonged to that page, sends the not-played feedback and saves its progress in the
     * background. Finally it puts the holder into its paused state.
     */
    private void setVideoNotPlaying() {
        SmallVideoPlayerBaseViewHolder curViewHolder = videoAdapter.getCurrentViewHolder();
        if (curViewHolder == null) {
            Logger.w(TAG, "setVideoNotPlayState curViewHolder is null");
            return;
        }
        dismissLoadingView(curViewHolder, true);
        if (createPlayPosition == videoAdapter.getCurrentPosition()) {
            // The position is copied before createPlayPosition is cleared, so the background task
            // saves progress for the page that was playing and not for -1.
            int playPosition = createPlayPosition;
            createPlayPosition = -1;
            if (videoPresenter != null) {
                videoPresenter.sendVideoNotPlayFeedback(videoAdapter, false, false);
            }
            ThreadPoolManager.getInstance().submitTask(() -> setVideoNotPlayState(playPosition));
        }
        releaseHolder(curViewHolder);
    }

    /**
     * Info callback of the shared player; it always returns true. Only extras 207 and 215 cause
     * work, and everything else is logged.
     */
    private boolean handlePlayerInfo(WisePlayer wisePlayer, int extra, int errorCode) {
        SmallVideoPlayerBaseViewHolder curViewHolder = videoAdapter.getCurrentViewHolder();
        if (curViewHolder == null) {
            Logger.w(TAG, "setOnPlayerInfoListener curViewHolder is null");
            return true;
        }
        switch (extra) {
            // On 207 the player is marked not stopped, a new session id is made, and a segment is
            // opened with action 1 before the texture is resized to the video.
            case 207:
                getVideoPlayer(fromTips).setStopped(false);
                generateSessionId();
                PlaybackStats.onFirstFrame();
                Logger.i(TAG, "setOnPlayerInfoListener VIDEO_FIRST_FRAME 207");

                playStartTime = System.currentTimeMillis();
                reportVideoEvent("1");
                // The first frame belongs to a page that has already been scrolled away, so that
                // player is stopped off the main thread.
                if (createPlayPosition != videoAdapter.getCurrentPosition()) {
                    ThreadPoolManager.getInstance().submitTask(this::onRenderingStart);
                }
                if (hasActiveHolder()) {
                    SmallVideoPlayerView playerView = videoAdapter.getCurrentViewHolder().getPlayerView();
                    runOnMain(() -> updateFullscreenSize(playerView));
                }
                break;
            // On 215 the player records its first play and the match is counted in PlaybackStats.
            case 215:
                getVideoPlayer(fromTips).markFirstPlay();
                PlaybackStats.onMatchPreload();
                Logger.i(TAG, "setOnPlayerInfoListener VIDEO_MATCH_PRELOAD 215");
                break;
            default:
                Logger.i(TAG, "setOnPlayerInfoListener what " + extra);
                break;
        }
        return true;
    }

    /**
     * Builds share data for the adapter's current page and opens the system chooser. It does
     * nothing before initView has created the adapter.
     */
    private void shareVideo() {
        if (videoAdapter == null) {
            return;
        }
        int playPosition = videoAdapter.getCurrentPosition();

        NewsModel newsInfo = videoAdapter.getVideoList().get(playPosition);

        MoreInfo moreInfo = new MoreInfo();
        moreInfo.setNewsModel(newsInfo);
        moreInfo.setVisible(false);
        ShareInfo shareInfo;

        // Items whose source type is exactly "tips" share their tips title; all others share the
        // news title.
        boolean isFromTips = !TextUtils.isEmpty(newsInfo.getSourceType())
                && newsInfo.getSourceType().equals("tips");
        moreInfo.setDisplayType(MoreInfo.DisplayType.SHARE);

        shareInfo =
                new ShareInfo(
                        isFromTips ? newsInfo.getTipsTitle() : newsInfo.getNewsTitle(),
                        newsInfo.getPic1(),
                        newsInfo.getNewsDigest(),
                        "",
                        newsInfo.getNewsUrl(),
                        0);
        moreInfo.setShareInfo(shareInfo);

        shareToSystem(moreInfo);
    }

    private void updateVideoSize(@NonNull SmallVideoPlayerView playerView,
                                 final int widthRet, final int heightRet) {
        if (playerView == null) {
            return;
        }
        playerView.resizeVideoTextureView(widthRet, heightRet, false,
                fromTips);
    }

    /**
     * Re-arms a single PLAY_TIMEOUT 15000 ms ahead; any earlier one is removed first, so repeated
     * buffering only pushes the deadline back. holder.onResume still runs when handler is null.
     */
    private void startPlayTimeout(SmallVideoPlayerBaseViewHolder holder) {
        holder.onResume();
        if (handler != null) {
            cancelMessages(PLAY_TIMEOUT);
            handler.sendEmptyMessageDelayed(PLAY_TIMEOUT, 15000);
        }
    }

    /**
     * Size-change callback of the player. It reads the current page's view on the calling thread
     * and resizes it on the main thread.
     */
    private void onVideoSizeChanged(final int widthRet, final int heightRet) {
        if (!hasActiveHolder()) {
            return;
        }
        SmallVideoPlayerView playerView = videoAdapter.getCurrentViewHolder().getPlayerView();
        Logger.i(
                TAG,
                String.format(Locale.ENGLISH, "onVideoSizeChanged fullscreen %d %d",
                                widthRet,
                                heightRet));
        runOnMain(() -> updateVideoSize(playerView, widthRet, heightRet));
    }

    /**
     * On the first mobile-network event since the last doPause, playback is paused on a pool
     * thread and the overlay is shown. doPause clears the flag, so each pause re-arms this.
     */
    private void handleMobileNetwork() {
        if (!MobileNetworkState.isMobileFirstIn() && NetworkUtils.isMobileNetwork(getContext())) {
            Logger.i(TAG, "wlanStateChanged IsMobileNetworkFirstIn");
            MobileNetworkState.setMobileFirstIn(true);
            ThreadPoolManager.getInstance().submitTask(this::handleWlanChanged);
        }
    }

    /**
     * Cover tap while a page is playing: ignored while the guide is pending outside tips mode,
     * otherwise it toggles pause and resume. The analytics click is recorded on both paths.
     */
    @HAInstrumented
    private void onVideoCoverClick(View view) {
        Logger.i(TAG, "getVideoCover setOnClickListener");
        if (DiscoverGuide.getInstance().shouldShow() && !fromTips) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        getVideoPlayer(fromTips).pauseOrResume();
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Posts the error display to the main thread; showErrorWithCode checks the page again there,
     * because the user may have scrolled meanwhile.
     */
    private void showPlayError(@NonNull SmallVideoPlayerBaseViewHolder curViewHolder,
                               final int msgId) {
        runOnMain(() -> showErrorWithCode(curViewHolder, msgId));
    }

    /**
     * Tap-to-play on a cover set up by the not-ready path. It is blocked by the pending guide
     * outside tips mode, otherwise it starts the page fully.
     */
    @HAInstrumented
    private void onCoverClickPlay(SmallVideoPlayerBaseViewHolder holder,
                                  int playPosition, View view) {
        if (DiscoverGuide.getInstance().shouldShow() && !fromTips) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        setPlayingState(holder, playPosition, true, false);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Visibility is checked here on the calling thread and again in showToastNow on the main
     * thread, since the fragment may be hidden in between.
     */
    private void showToast(String message) {
        if (isHidden()) {
            Logger.w(TAG, "not visible, not show: " + message);
            return;
        }
        runOnMain(() -> showToastNow(message));
    }

    /**
     * Background step of setVideoNotPlaying. It stores the player's position in the released item
     * so that returning to it can resume there, then pauses if still playing.
     */
    private void setVideoNotPlayState(int curPlayPosition) {
        Thread.currentThread().setName("setVideoNotPlay_1");
        int currentVideoDuration = getVideoPlayer(fromTips).getCurrentPosition();
        int totalVideoDuration = getVideoPlayer(fromTips).getDuration();
        Logger.i(
                TAG,
                "setVideoNotPlayState currentVideoDuration: "
                        + currentVideoDuration
                        + " totalVideoDuration: "
                        + totalVideoDuration);

        // Positions within 1500 ms of either end are stored as 0. Example: duration 60000 and
        // position 59000 gives a gap of 1000, so 0 is stored; position 1000 is also reset;
        // position 30000 is kept.
        int bufferedPosition = 1500;
        if (currentVideoDuration < bufferedPosition
                || Math.abs(totalVideoDuration - currentVideoDuration) < bufferedPosition) {
            currentVideoDuration = 0;
        }
        NewsModel newsModel = videoAdapter.getVideo(curPlayPosition);
        // Progress is stored only when the player's data source is this item's URL, so a player
        // already moved to another video does not overwrite it.
        if (newsModel != null
                && getVideoPlayer(fromTips).getDataSourceUrl().equals(newsModel.getVideoUrl())) {
            newsModel.setCurrentDuration(currentVideoDuration);
        }
        if (getVideoPlayer(fromTips).isPlaying()) {
            getVideoPlayer(fromTips).pause(false);
        }
    }

    /**
     * Also removes queued UPDATE_PROGRESS messages, so no tick sent before the shutdown updates
     * the bar. Nulling the field lets startProgressService build a new executor later.
     */
    private void shutdownProgressService() {
        Logger.i(TAG, "shutdownProgressService");
        cancelMessages(UPDATE_PROGRESS);
        if (progressService != null && !progressService.isShutdown()) {
            progressService.shutdown();
            progressService = null;
        }
    }

    /**
     * Footer retry action after a failed or empty first load: shows loading and asks for a fresh
     * list.
     */
    private void clearAndRefresh() {
        videoAdapter.getFootViewHolder().showLoading();
        videoPresenter.refreshVideos();
    }

    /**
     * Runs on the main thread when the player reports stop. It ends progress polling and puts the
     * cover back over the current page.
     */
    private void handleVideoComplete() {
        shutdownProgressService();
        if (hasActiveHolder()) {
            SmallVideoPlayerBaseViewHolder viewHolder = videoAdapter.getCurrentViewHolder();
            viewHolder.getPlayerView().getVideoCover().setVisibility(View.VISIBLE);

            Logger.i(
                    TAG,
                    "shortVideoPlayerComplete curPlayPosition "
                            + videoAdapter.getCurrentPosition()
                            + " videoItemCount "
                            + videoAdapter.getItemCount());
            viewHolder.onStop();
        }
    }

    /**
     * Deferred through recyclerView.post by showLoadedFailed when the list is empty, turning the
     * footer into a click-to-load button.
     */
    private void postClearAndRefresh() {
        videoAdapter.getFootViewHolder().showClickToLoad(this::clearAndRefresh);
    }

    /**
     * Runs on a pool thread from PlayTask. The shared player is released, given the holder's bound
     * position (or -1) and the model, created, and optionally told to seek to the saved position,
     * in that order. synchronized keeps two queued tasks from interleaving these steps on the same
     * player.
     */
    private synchronized void startPlayTask(
            SmallVideoPlayerBaseViewHolder holder, NewsModel newsModel,
            boolean seekToSavedPosition) {
        Logger.i(TAG, "startPlayTask release");
        getVideoPlayer(fromTips).release();
        Logger.i(TAG, "startPlayTask createPlayer");
        getVideoPlayer(fromTips).setSource(holder != null ? holder.getBoundPosition() : -1, newsModel);
        getVideoPlayer(fromTips).createPlayer();
        if (seekToSavedPosition && newsModel != null) {
            getVideoPlayer(fromTips).setSeekPosition(newsModel.getCurrentDuration());
        }
        // The player is created before these checks, so a task with a missing holder, model or
        // texture container still leaves a fresh player with no data source.
        if (newsModel == null
                || holder == null
                || holder.getPlayerView() == null
                || holder.getPlayerView().getTextureViewContainer() == null) {
            Logger.w(TAG, "createPlayer object is null");
            return;
        }
        int videoType = SmallVideoAdUtil.getVideoType(newsModel);
        Logger.i(TAG, "startPlayTask type: " + videoType);
        // Only video type 0 gets a data source. Without the dynamically loaded component,
        // setDataSource is posted to the main thread instead of being called on this worker.
        if (videoType == 0) {
            if (ComponentFactory.isDynamicLoadSuccess()) {
                getVideoPlayer(fromTips)
                        .setDataSource(
                                newsModel.getVideoUrl(),
                                LOCAL_VIDEO_VOD_ID.equals(newsModel.getCpId()));
            } else {
                runOnMain(() -> playVideoUrl(newsModel));
            }
            Logger.i(TAG, "createPlayer video url ");
        } else {
            Logger.i(TAG, "createPlayer is unknown type return ");
        }
        getVideoPlayer(fromTips).setEndOfPlayback(true);
        Logger.i(
                TAG,
                "createPlayer video getCurrentDuration() " + newsModel.getCurrentDuration());
        // Texture binding happens on the main thread. setupTexture also records
        // createPlayPosition, which from then on marks the player as belonging to the current
        // page.
        runOnMain(() -> setupTexture(holder));
    }

    /**
     * Runs through recyclerView.post. Appends are announced as an inserted range. A full
     * replacement jumps back to row 0, rebinds everything, and sets hasPendingRefresh, which the
     * later wifi and guide checks read.
     */
    private void notifyItemsChanged(final boolean changed, final int position,
                                    final int length) {
        if (changed) {
            videoAdapter.notifyItemRangeInserted(position, length);
        } else {
            hasPendingRefresh = true;
            recyclerView.scrollToPosition(0);
            videoAdapter.notifyDataSetChanged();
            DiscoverGuide.getInstance().applyMaskMask();
        }
    }

    /**
     * Idempotent while an executor exists: one scheduler thread posts UPDATE_PROGRESS immediately
     * and then every 200 ms until shutdownProgressService.
     */
    private void startProgressService() {
        if (progressService != null) {
            return;
        }
        Logger.i(TAG, "startProgressService");
        progressService = Executors.newScheduledThreadPool(1);
        progressService.scheduleAtFixedRate(progressRunnable, 0, 200, TimeUnit.MILLISECONDS);
    }

    /**
     * Footer retry action after a refresh returned nothing; same steps as clearAndRefresh.
     */
    private void clearAndRefreshAgain() {
        videoAdapter.getFootViewHolder().showLoading();
        videoPresenter.refreshVideos();
    }

    /**
     * Looks up the view laid out at playPosition. If it exists and holds a video row, that row
     * becomes current and goes through setPlayingState; byScroll decides whether playback starts
     * at once. Nothing happens while the row has no view yet.
     */
    private void switchVideoToPlay(int playPosition, boolean byScroll) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            Logger.w(TAG, "switchVideoToPlay layoutManager is not LinearLayoutManager");
        }
        View child = layoutManager.findViewByPosition(playPosition);
        Logger.i(
                TAG,
                "switchVideoToPlay targetViewPosition "
                        + playPosition
                        + " isNeedPlay "
                        + byScroll);
        if (child == null) {
            Logger.w(TAG, "switchVideoToPlay child is null");
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
        if (!(viewHolder instanceof SmallVideoPlayerBaseViewHolder)) {
            return;
        }
        SmallVideoPlayerBaseViewHolder holder = (SmallVideoPlayerBaseViewHolder) viewHolder;
        holder.setViewMarginWithBavBar(0);
        videoAdapter.setCurrentPosition(playPosition);
        videoAdapter.setCurrentViewHolder(holder);
        if (holder instanceof SmallVideoPlayerViewHolder) {
            Logger.i(TAG, "switchVideoToPlay SmallVideo type");
            SmallVideoPlayerViewHolder smallVideoViewHolder = (SmallVideoPlayerViewHolder) holder;
            setPlayingState(smallVideoViewHolder, playPosition, byScroll, false);
            pendingPlayPosition = holder.getAdapterPosition();
        } else {
            Logger.i(TAG, "switchVideoToPlay unknow type");
        }
    }

    private void postClearAndRefreshAgain() {
        videoAdapter.getFootViewHolder().showClickToLoad(this::clearAndRefreshAgain);
    }

    /**
     * Seek-complete handling. While the singleton player still has a seek pending it returns at
     * once. Otherwise it sends the not-played feedback and zeroes the stored last position.
     * updatePlayerProgress clears the pending flag once playback has moved 1500 ms from that
     * position.
     */
    private void resetFirstSeek() {
        if (fromTips) {
            if (ShortVideoPlayer.getInstance().isSeekPending()) {
                Logger.i(TAG, "setPlayerListener First Seek Flag.");
                return;
            }
        } else {
            if (PreloadVideoPlayer.getInstance().isSeekPending()) {
                Logger.i(TAG, "setPlayerListener First Seek Flag.");
                return;
            }
        }
        if (videoPresenter != null) {
            videoPresenter.sendVideoNotPlayFeedback(videoAdapter, false, true);
        }

        if (fromTips) {
            ShortVideoPlayer.getInstance().setLastPosition(0);
        } else {
            PreloadVideoPlayer.getInstance().setLastPosition(0);
        }
    }

    /**
     * Main-thread half of handleWlanChanged. It shows the player overlay and clears isPlaying, so
     * a later resume keeps the video paused.
     */
    private void showPlayerView() {
        videoAdapter.getCurrentViewHolder().getPlayerView().getSmallVideoPlayer().setVisibility(View.VISIBLE);
        isPlaying = false;
    }

    /**
     * Timeout path, acting only when the player belongs to the page on screen. A preloaded player
     * is retried by clicking its error view, which goes through onNetErrorClick. Otherwise the
     * network error is shown, the error is reported, and the position reached is saved so a manual
     * retry resumes there. A holder without a player view just pauses.
     */
    private void onTimeoutShowError(@NonNull SmallVideoPlayerBaseViewHolder holder) {
        if (holder.getPlayerView() == null) {
            getVideoPlayer(fromTips).pause(false);
            return;
        }

        if (createPlayPosition == videoAdapter.getCurrentPosition()) {
            Logger.i(TAG, "show error, timeout");
            if (getVideoPlayer(fromTips).isPreloaded()) {
                View errorView = holder.getPlayerView().getNetErrorView();
                if (errorView != null) {
                    Logger.w(TAG, "is preload, try reCreate with timout");
                    errorView.performClick();
                    return;
                }
            }
            dismissLoadingView(holder, false);
            hideLoadingView(holder);
            TextView netView = holder.getPlayerView().getNetErrorView();
            if (netView != null) {
                netView.setText(R.string.short_video_err_network);
            }
            getVideoPlayer(fromTips).reportError();
            int currentDuration = getVideoPlayer(fromTips).getCurrentPosition();
            NewsModel currentVideo = videoAdapter.getVideo(createPlayPosition);
            if (currentVideo != null) {
                currentVideo.setCurrentDuration(currentDuration);
            }
        }
    }

    /**
     * Runs on a pool thread once mobile data is first seen; pauses only if the player is actually
     * playing.
     */
    private void handleWlanChanged() {
        Thread.currentThread().setName("wlanStateChanged");
        if (getVideoPlayer(fromTips).isPlaying()) {
            getVideoPlayer(fromTips).pause(false);
            runOnMain(this::showPlayerView);
        }
    }

    /**
     * Main-thread error display. It is skipped when the player no longer belongs to the current
     * page, so an error from a stale player does not cover the new one.
     */
    private void showErrorWithCode(@NonNull SmallVideoPlayerBaseViewHolder curViewHolder,
                                   final int msgId) {
        if (createPlayPosition != videoAdapter.getCurrentPosition()) {
            Logger.i(TAG, "setOnPlayerErrorListener position is error");
            return;
        }
        Logger.i(TAG, "show error, with code");
        dismissLoadingView(curViewHolder, false);
        hideLoadingView(curViewHolder);
        TextView netView = curViewHolder.getPlayerView().getNetErrorView();
        if (netView != null) {
            netView.setText(msgId);
        }
    }

    /**
     * Centered toast raised by half the status bar height, shown for 2000 ms.
     */
    private void showToastNow(String message) {
        if (!isHidden()) {
            ToastUtil.showText(
                    Gravity.CENTER,
                    0,
                    -SystemUiUtil.getStatusBarHeight(getContext()) / 2,
                    message,
                    2000);
        }
    }

    /**
     * Main-thread fallback of startPlayTask for when the dynamic component did not load; same
     * source and flag as the worker path.
     */
    private void playVideoUrl(@NonNull NewsModel item) {
        getVideoPlayer(fromTips)
                .setDataSource(
                        item.getVideoUrl(), DiscoverRecommendFragment.LOCAL_VIDEO_VOD_ID.equals(item.getCpId()));
    }

    /**
     * Rebinding: createPlayPosition is set to the adapter's current position, the holder's texture
     * view is replaced by a new one and made visible, and the new view is handed to the shared
     * player. The delayed requestLayout makes sure it is laid out again after attachment.
     */
    private void setupTexture(@NonNull SmallVideoPlayerBaseViewHolder holder) {
        createPlayPosition = videoAdapter.getCurrentPosition();

        holder.getPlayerView().removeTextureView();
        holder.getPlayerView().addTextureView();
        holder.getPlayerView().getTextureViewContainer().setVisibility(View.VISIBLE);
        holder.getPlayerView().getTextureView().setVisibility(View.VISIBLE);
        holder.getPlayerView().getTextureView().postDelayed(() -> requestLayoutForHolder(holder), 10);
        getVideoPlayer(fromTips).setTextureView(holder.getPlayerView().getTextureView());
    }

    /**
     * Guide callback for moving on: the current row, if it is a video row, starts playing and
     * loads its covers, and a VideoStateChangedEvent is posted in every case.
     */
    private void onRequestNextVideo() {
        SmallVideoPlayerBaseViewHolder holder = videoAdapter.getCurrentViewHolder();
        if (holder instanceof SmallVideoPlayerViewHolder) {
            setPlayingState(holder, holder.getAdapterPosition(), true, false);
            if (holder instanceof SmallVideoPlayerViewHolder) {
                ((SmallVideoPlayerViewHolder) holder).loadCovers();
            }
        }
        EventBus.getDefault().post(new VideoStateChangedEvent());
    }

    /**
     * Guide dismissal applies the black mask while no content has been shown yet, otherwise the
     * other mask.
     */
    private void onGuideDismiss() {
        if (!hasPendingRefresh) {
            DiscoverGuide.getInstance().applyBlackMask();
        } else {
            DiscoverGuide.getInstance().applyMaskMask();
        }
    }

    /**
     * Shows the combo animation at the tap's x and y (arg1 and arg2), but only while the player
     * belongs to the page on screen.
     */
    private void handleTouchMessage(@NonNull Message msg, final SmallVideoPlayerViewHolder holder,
                                    final ViewGroup root) {
        int touchPoint = msg.arg1;
        int downPoint = msg.arg2;
        if (createPlayPosition == videoAdapter.getCurrentPosition()) {
            holder.showComboAnimation(touchPoint, downPoint, root);
        }
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser. isSharing is set first so that onDestroy
     * keeps audio focus while the chooser is open, and onResume clears it. Only
     * ActivityNotFoundException is caught.
     */
    private void shareToSystem(@NonNull MoreInfo moreInfo) {
        try {
            final Intent sharingIntent = new Intent();
            sharingIntent.setAction("android.intent.action.SEND");
            ShareData shareData = null;
            shareData = buildShareData(moreInfo);

            String fromLogo =
                    String.format(
                            Locale.ENGLISH,
                            AppContext.getContext().getString(R.string.share_vod_logo),
                            AppContext.getContext().getString(R.string.app_name));
            String defaultContent =
                    String.format(
                            Locale.ENGLISH,
                            "%s%s",
                            AppContext.getContext()
                                    .getString(R.string.hw_mirror_share_default_description),
                            fromLogo);

            // Text layout: share text, line break, default description followed by the app logo
            // line, line break, share URL.
            String shareText = String.format(Locale.ENGLISH, "%s%s%s%s%s", shareData.getText(),
                    System.lineSeparator(), defaultContent, System.lineSeparator(),
                    shareData.getUrl());
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            sharingIntent.setType("text/plain");

            VideoEventReporter.reportShare("2", moreInfo.getNewsModel().getNewsId());
            isSharing = true;
            ActivityUtils.safeStartActivity(getActivity(),
                    Intent.createChooser(
                            sharingIntent, getActivity().getString(R.string.action_share)));
        } catch (ActivityNotFoundException e) {
            Logger.d(TAG, "No Activity found to handle intent, action  hwCHOOSE ");
        }
    }

    /**
     * Creates the player only once ComponentFactory reports ready, installing any missing
     * listeners and queuing a PlayTask. Otherwise it starts async initialisation (once) and
     * schedules a POSITION_PLAY retry.
     */
    private void createPlayer(
            SmallVideoPlayerBaseViewHolder holder, NewsModel model, int count,
            boolean seekToSavedPosition) {
        if (ComponentFactory.isReady()) {
            Logger.i(TAG, "createPlayer waitCount: " + count);
            ensurePlayerListeners();
            Logger.i(TAG, "createPlayer submitRunnable SmallVideoPlayerPlayTask");
            ThreadPoolUtil.submit(new PlayTask(holder, model, this,
                    seekToSavedPosition));
        } else {
            Logger.i(TAG, "createPlayer Process is not ready.");
            if (!ComponentFactory.isInitializing()) {
                ComponentFactory.initAsync();
            }
            // Retry every 200 ms until the player process is ready, at most 25 times.
            if (count < 25) {
                // Count 0 marks a new request, so a retry chain left from an earlier page is
                // dropped. handleMessage re-enters with arg1 + 1 for whichever holder is current
                // then. Example: attempts 0 through 24 each wait 200 ms, so the failure report
                // comes after about 5000 ms.
                if (count == 0) {
                    cancelMessages(POSITION_PLAY);
                }
                Message msg = Message.obtain();
                msg.arg1 = count;
                msg.obj = model;
                msg.what = POSITION_PLAY;
                handler.sendMessageDelayed(msg, 200L);
            } else {
                Logger.i(TAG, "more than multiple times!");
                ErrorReporter.reportOM101(
                        "2",
                        "",
                        "more than multiple times!",
                        "");
            }
        }
    }

    /**
     * ONE_CLICK handler: resets the tap count and, when the texture view is visible, updates the
     * holder's play-state UI from the player's current state before toggling pause and resume.
     */
    private void onSmallVideoViewClick(SmallVideoPlayerBaseViewHolder curViewHolder) {
        touchCount = 0;
        if (curViewHolder == null) {
            Logger.w(TAG, "setOnSmallVideoViewClickListener curViewHolder is null");
            return;
        }
        if (curViewHolder.getPlayerView().getTextureView().getVisibility() == View.VISIBLE) {
            curViewHolder.onPlayStateChanged(
                    getVideoPlayer(fromTips)
                            .isPlaying()
                            ? 3
                            : 2);
            getVideoPlayer(fromTips).pauseOrResume();
        } else {
            Logger.w(TAG, "setOnSmallVideoViewClickListener getTextureView().getVisibility() "
                    + "is not Visible");
        }
    }

    /**
     * Ends the loading phase. On success it passes state 2; on failure it pauses a running player
     * and passes state 5. Both the play timeout and any player-creation retry are cancelled, so
     * neither fires after the outcome is known.
     */
    private void dismissLoadingView(
            @NonNull SmallVideoPlayerBaseViewHolder curViewHolder, boolean isLoadSuccess) {
        Logger.i(TAG, "dismissLoadingView isLoadSuccess:" + isLoadSuccess);

        curViewHolder.onDestroy();
        curViewHolder.getPlayerView().getVideoCover().setClickable(true);

        if (!isLoadSuccess) {
            if (getVideoPlayer(fromTips).isPlaying()) {
                getVideoPlayer(fromTips).pause(false);
            }
            curViewHolder.onPlayStateChanged(5);
        } else {
            curViewHolder.onPlayStateChanged(2);
        }
        cancelMessages(PLAY_TIMEOUT);
        cancelMessages(POSITION_PLAY);
    }

    private void onPlayStartRequest() {
        runOnMain(this::onStartVideo);
    }

    /**
     * Called from onPause and when the fragment is hidden. It re-arms the mobile-network prompt,
     * and when the player is ready it pauses it once, remembering in isPlaying whether it was
     * running so that doResumeContinue can restore that.
     */
    private void doPause() {
        Logger.i(TAG, "doPause");
        MobileNetworkState.setMobileFirstIn(false);
        if (!ComponentFactory.isEnabled()) {
            Logger.d(TAG, "doPause not support");
            return;
        }
        if (audioFocusManager != null && isSharing == false) {
            Logger.d(TAG, "AudioFocusManager abandonAudioFocus");
        }
        if (!getVideoPlayer(fromTips).isPlayerReady()) {
            Logger.d(TAG, "doPause not active");
            return;
        }
        if (!isPaused) {
            isPaused = true;
            getVideoPlayer(fromTips).setHidden(true);
            isPlaying = getVideoPlayer(fromTips).isPlaying();
            if (isPlaying) {
                getVideoPlayer(fromTips).pause(true);
            }
            Logger.i(TAG, "onPause isPlaying: " + isPlaying);
        } else {
            Logger.d(TAG, "doPause already paused");
        }
    }

    /**
     * Shared by the start-playing callback. A player that starts while the fragment is hidden is
     * paused at once; otherwise progress polling begins. The timeout is cancelled and the loading
     * UI finishes on the main thread.
     */
    private void onPlayerStartPlaying() {
        Logger.i(TAG, "playerStartPlaying mIsHidden : " + isFragmentHidden);
        if (isFragmentHidden) {
            getVideoPlayer(fromTips).pause(false);
        } else {
            startProgressService();
        }
        cancelMessages(PLAY_TIMEOUT);
        SmallVideoPlayerBaseViewHolder curViewHolder = videoAdapter.getCurrentViewHolder();
        if (curViewHolder == null) {
            Logger.w(TAG, "playerStartPlaying curViewHolder is null");
            return;
        }
        runOnMain(() -> markLoadingSuccess(curViewHolder));
    }

    /**
     * Registers the item at position as ready to play in VideoPlayerCache; positions where
     * getVideo yields null, such as -1 or past the end, are skipped.
     */
    private void cacheVideo(int position) {
        NewsModel model = videoAdapter.getVideo(position);
        if (model == null) {
            return;
        }
        VideoPlayerCache.addPreReadyPlayer(position, model);
    }

    /**
     * Undoes doPause: it un-hides the player and preloader, restores the previous play state if a
     * player exists, runs the first load when one is still due, and shows the guide outside tips
     * mode.
     */
    private void doResumeContinue() {
        Logger.i(TAG, "doResumeContinue.");
        isFragmentHidden = false;
        if (videoPresenter != null) {
            videoPresenter.registerWlanListener();
        }
        isPaused = false;
        getVideoPlayer(fromTips).setHidden(false);
        getPreloader(fromTips).resumePreloaderCache();

        if (getVideoPlayer(fromTips).isPlayerReady()) {
            togglePlayState();
        }
        firstLoadData();
        if (!fromTips) {
            DiscoverGuide.getInstance().show();
        }
    }

    /**
     * Handles a vodid extra that arrives after the first load. An empty list falls back to
     * firstLoadData, with needFirstLoad forced on just for that call. Otherwise the item is
     * inserted and, if it is not already current, the list scrolls to it and the current page is
     * released.
     */
    public void pushInsertVideo() {
        if (!needFirstLoad && videoAdapter != null && recyclerView != null && layoutManager != null) {
            if (ArrayUtils.getListSize(videoAdapter.getVideoList()) == 0) {
                needFirstLoad = true;
                firstLoadData();
                needFirstLoad = false;
                Logger.i(TAG, "pushInsertVideo to firstLoadData");
                return;
            }
            if (getActivity() != null && getActivity().getIntent() != null) {
                SafeIntent intent = new SafeIntent(getActivity().getIntent());
                String vodidExtraParam = "discover_vodid_param";
                Serializable object = null;
                if (intent.hasExtra(vodidExtraParam)) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        object = new BundleReader(extras).getSerializable(vodidExtraParam);
                    }
                }
                Logger.i(TAG, "pushInsertVideo object:" + object);
                if (object instanceof NewsModel) {
                    NewsModel newsResult = (NewsModel) object;
                    Logger.i(TAG, "pushInsertVideo extraParam id:" + newsResult.getNewsId());
                    final int newPlayPosition = videoAdapter.insertVideo(newsResult);
                    Logger.i(TAG, "pushInsertVideo newPlayPosition=" + newPlayPosition);
                    if (newPlayPosition != videoAdapter.getCurrentPosition()) {
                        recyclerView.scrollToPosition(newPlayPosition);
                        layoutManager.notifyPageRelease(videoAdapter.getCurrentPosition());
                        Logger.i(TAG, "pushInsertVideo mCurPlayPosition=" + videoAdapter.getCurrentPosition());
                        Logger.i(TAG, "pushInsertVideo mCurPlayPos=" + createPlayPosition);
                        // Scrolling does not lay out the row right away, so a layout listener
                        // waits until the row at newPlayPosition exists, selects it and then
                        // removes itself.
                        recyclerView
                                .getViewTreeObserver()
                                .addOnGlobalLayoutListener(
                                        new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                Logger.i(
                                                        TAG,
                                                        "pushInsertVideo getViewTreeObserver addOnGlobalLayoutListener");
                                                View view = recyclerView
                                                        .getLayoutManager()
                                                        .findViewByPosition(newPlayPosition);
                                                if (view != null) {
                                                    createPlayPosition = newPlayPosition;
                                                    layoutManager.notifyPageSelected(
                                                            newPlayPosition);
                                                    recyclerView
                                                            .getViewTreeObserver()
                                                            .removeOnGlobalLayoutListener(this);
                                                }
                                            }
                                        });
                    }
                }
                // The extra is blanked after handling so a later firstLoadData or pushInsertVideo
                // does not insert the same item again.
                intent.putExtra(vodidExtraParam, "");
            }
        } else {
            Logger.i(TAG, "pushInsertVideo true=" + this);
        }
    }

    /**
     * First content load. It checks three sources in turn: a JSON card in discover_video_param, a
     * NewsModel in discover_vodid_param, and otherwise a plain refresh on wifi. A category from
     * discover_related_info is applied first when present.
     */
    private void firstLoadData() {
        if (!needFirstLoad) {
            Logger.w(TAG, "firstLoadData false " + this);
            return;
        }
        Logger.i(TAG, "firstLoadData true " + this);
        NewsModel extraParamResult = new NewsModel();
        if (getActivity() == null || getActivity().getIntent() == null) {
            Logger.e(TAG, "noExtra");
        } else {
            SafeIntent intent = new SafeIntent(getActivity().getIntent());
            String relatedInfo = intent.getStringExtra("discover_related_info");
            if (StringUtils.isNotEmpty(relatedInfo)) {
                Logger.i(TAG, "relatedInfo: " + relatedInfo);
                videoPresenter.setCategory(relatedInfo);
            }
            String extraParam = intent.hasExtra("discover_video_param")
                    ? intent.getStringExtra("discover_video_param") : "";
            String vodidExtraParam = "discover_vodid_param";

            Serializable object = null;
            if (intent.hasExtra(vodidExtraParam)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    object = new BundleReader(extras).getSerializable(vodidExtraParam);
                }
            }
            Logger.i(TAG, "extraParam:" + extraParam + " |object:" + object);
            // JSON launch: the decoded card is stamped with the local vod id and cp name. A valid
            // card goes first in the list, followed by load-more. A parse failure is logged and
            // leaves a card that is not valid.
            if (!TextUtils.isEmpty(extraParam)) {
                try {
                    Logger.i(TAG, "json " + extraParam);
                    JSONObject jsonObject = new JSONObject(extraParam);
                    extraParamResult = new NewsModel();
                    NewsModel.jsonToNewsCardInfo(jsonObject, extraParamResult);
                    Logger.i(TAG, "NewsModel" + extraParamResult);
                    extraParamResult.setCpId(LOCAL_VIDEO_VOD_ID);
                    extraParamResult.setCpName("华为视频");
                } catch (Exception exp) {
                    Logger.e(TAG, "doResumeContinue exp", exp);
                }
                intent.putExtra("discover_video_param", "");
                if (extraParamResult.isValidVideo()) {
                    hasPendingRefresh = true;
                    needFirstLoad = false;
                    videoAdapter.addVideo(extraParamResult, true);
                    videoPresenter.loadMoreVideos();
                    Logger.i(TAG, "isValidVideo addVideo loadMoreVideos");
                }
            } else if (object != null && object != "") {
                Logger.i(TAG, "extraParam vodId param");
                if (object instanceof NewsModel) {
                    NewsModel newsResult = (NewsModel) object;
                    Logger.i(TAG, "extraParam id:" + newsResult.getNewsId());
                    isVodIdLaunch = true;
                    hasPendingRefresh = true;
                    needFirstLoad = false;
                    videoAdapter.addVideo(newsResult, false);
                    videoPresenter.refreshVideos();
                } else {
                    Logger.i(TAG, "extraParam vodIdParam is null");
                    extraParamResult =
                            new NewsModel();
                }
                intent.putExtra(vodidExtraParam, "");
            }
        }

        // Default load, only on wifi and only when no launch extra already produced content. A
        // valid card is listed followed by load-more; otherwise the footer shows loading and a
        // refresh is requested if the list is empty.
        if ((videoPresenter != null && !hasPendingRefresh
                && NetworkUtils.isWifiConnected(AppContext.getContext()))) {
            needFirstLoad = false;
            if (extraParamResult.isValidVideo()) {
                videoAdapter.addVideo(extraParamResult, true);
                videoPresenter.loadMoreVideos();
                Logger.i(TAG, "extraParam reportVideoExposure");
            } else {
                if (videoAdapter.getFootViewHolder() != null) {
                    videoAdapter.getFootViewHolder().showLoading();
                }
                if (videoAdapter != null && videoAdapter.getVideoCount() == 0) {
                    Logger.i(TAG, "extraParam refreshVideos");
                    videoPresenter.refreshVideos();
                }
            }
        }
    }

    /**
     * Installs only the listeners missing on the shared singleton player before each play task, so
     * its callbacks reach this fragment without replacing listeners already set.
     */
    private void ensurePlayerListeners() {
        if (getVideoPlayer(fromTips).getVideoPlayerListener() == null) {
            setPlayerListener();
        }
        if (getVideoPlayer(fromTips).getPlayerInfoListener() == null) {
            setInfoListener();
        }
        if (getVideoPlayer(fromTips).getPlayerErrorListener() == null) {
            setErrorListener();
        }
        if (getVideoPlayer(fromTips).getVideoSizeChangedListener() == null) {
            setSizeListener();
        }
    }

    /**
     * Runs on the main looper. Every message is dropped, with false returned, while no current
     * holder exists; this includes pending POSITION_PLAY retries, so they stop too.
     * UPDATE_PROGRESS also returns false when the player's readings are out of range.
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {
        SmallVideoPlayerBaseViewHolder curViewHolder = videoAdapter.getCurrentViewHolder();
        if (curViewHolder == null) {
            Logger.w(TAG, "handleMessage curViewHolder is null");
            return false;
        }
        switch (message.what) {
            case UPDATE_PROGRESS:
                if (updatePlayerProgress(curViewHolder)) {
                    return false;
                }
                break;
            case POSITION_PLAY:
                Logger.i(TAG, "handleMessage 106 " + "isDmpPlayerPrepared "
                        + ComponentFactory.isReady());
                if (message.obj instanceof NewsModel) {
                    NewsModel model = (NewsModel) message.obj;
                    createPlayer(videoAdapter.getCurrentViewHolder(), model, message.arg1 + 1,
                            false);
                }
                break;
            case PLAY_TIMEOUT:
                Logger.i(TAG, "handleMessage 107 mCreatePlayPos : " + createPlayPosition);
                onTimeoutShowError(curViewHolder);
                break;
            case PLAY_TIMEOUT_PENDING:
                Logger.i(TAG, "handleMessage 111");
                startPlayTimeout(curViewHolder);
                break;
            case TOUCH_COMBO:
                Logger.i(TAG, "handleMessage 112 mCreatePlayPos : " + createPlayPosition);
                // TOUCH_COMBO casts the current holder to the video-row type, so it assumes the
                // tap came from a video row's texture container, the only place touchListener is
                // set.
                if (mainRootView instanceof ViewGroup) {
                    handleTouchMessage(
                            message,
                            (SmallVideoPlayerViewHolder) curViewHolder,
                            (ViewGroup) mainRootView);
                }
                break;
            case ONE_CLICK:
                Logger.i(TAG, "handleMessage 113 mCreatePlayPos : " + createPlayPosition);
                onSmallVideoViewClick(curViewHolder);
                break;
            case TOUCH_UP:
                Logger.i(TAG, "handleMessage 114 mCreatePlayPos : " + createPlayPosition);
                touchCount = 0;
                break;
            default:
                Logger.w(TAG, "handleMessage invalid message");
                return false;
        }
        return true;
    }

    /**
     * The unsupported layout is chosen when ComponentFactory reports the feature disabled;
     * onViewCreated then skips all handler and listener setup.
     */
    @Override
    public int getLayoutId() {
        if (!ComponentFactory.isEnabled()) {
            return R.layout.fragment_discover_unsupport;
        }
        return R.layout.fragment_discover_recommend;
    }

    /**
     * Action 4: closes the open segment, adds it to the earlier ones and resets everything.
     * Example: a pause after 3000 ms stored 3000, then playback ends 4500 ms after resuming; the
     * list [3000, 4500] sums to 7500 and "7.5" seconds is returned.
     */
    private String sumPlayDurations() {
        long playDuration = (playStartTime == 0) ? 0 : playEndTime - playStartTime;
        playDurations.add(playDuration);

        long duration = 0;
        Iterator<Long> list = playDurations.iterator();
        while (list.hasNext()) {
            duration = duration + list.next();
        }
        playStartTime = 0;
        playEndTime = 0;
        playDurations.clear();
        return String.valueOf(duration * 1.0f / 1000);
    }

    /**
     * Pull-to-refresh started from code. It is skipped while a load is running, before initView
     * has made the presenter, or while the guide is pending outside tips mode. Load-more is turned
     * off before autoRefresh.
     */
    public void refreshContent() {
        Logger.i(TAG, "refresh");
        if (videoPresenter == null
                || videoPresenter.isLoading()
                || (DiscoverGuide.getInstance().shouldShow() && !fromTips)) {
            return;
        }
        refreshLayout.setLoadMore(false);
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the pager: the recycler view with its paging layout manager and an adapter muted in
     * tips mode, plus refresh and load-more handling. The guide is inflated only when it should
     * show and not in tips mode.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void initView() {
        target = TargetManager.Target.TARGET_SMALL_VIDEO_PLAYER;
        mainRootView = rootView.findViewById(R.id.main_root_layer);
        refreshLayout = rootView.findViewById(R.id.small_video_refresh_layout);
        videoPresenter = new SmallVideoPresenter(this);
        recyclerView = rootView.findViewById(R.id.small_video_player_recycler_view);
        layoutManager = new SmallViewPlayerLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        videoAdapter = new SmallVideoPlayerAdapter(getActivity(), null);
        videoAdapter.setMute(fromTips);
        recyclerView.setAdapter(videoAdapter);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setRemoveDuration(300);
        }

        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more needs both network and wifi and no load in flight; otherwise the
                // spinner is closed at once.
                if (!NetworkUtils.isNetworkAvailable(getContext())
                        || !NetworkUtils.isWifiConnected(getContext())
                        || videoPresenter.isLoading()) {
                    DiscoverRecommendFragment.this.refreshLayout.finishLoadMore(false);
                } else {
                    videoPresenter.loadMoreVideos();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (videoPresenter.isLoading()) {
                    Logger.i(TAG, "begin finishRefresh return");
                    DiscoverRecommendFragment.this.refreshLayout.finishRefresh(null, 0);
                    return;
                }
                // Refresh also needs wifi. Without it the spinner closes, and the toast appears
                // only when content is already on screen (hasPendingRefresh).
                if (NetworkUtils.isNetworkAvailable(getContext())
                        && NetworkUtils.isWifiConnected(getContext())) {
                    Logger.i(TAG, "begin refresh");
                    videoPresenter.refreshVideos();
                } else {
                    DiscoverRecommendFragment.this.refreshLayout.finishRefresh(null, 0);
                    if (hasPendingRefresh) {
                        ToastUtil.showResText(Gravity.CENTER, 0,
                                -SystemUiUtil.getStatusBarHeight(getContext()) / 2,
                                R.string.discover_network_disconnected,
                                1000);
                    }
                }
            }
        });
        refreshLayout.setLoadMore(false);
        // The guide's dismiss callback picks the mask, and its next callback starts the current
        // video through onRequestNextVideo.
        if (DiscoverGuide.getInstance().shouldShow() && !fromTips) {
            View guideView = ((ViewStub) rootView.findViewById(R.id.discover_guide)).inflate();
            ((TextView) guideView.findViewById(R.id.discover_guide_tip_text))
                    .setText(buildGuideTip());
            String guideSkip = getResources().getString(R.string.video_guide_summary_1);
            String guideSkinText =
                    String.format(Locale.ENGLISH, guideSkip, getString(R.string.tab_ai));
            ((TextView) guideView.findViewById(R.id.discover_guide_skin_text))
                    .setText(guideSkinText);
            DiscoverGuide.getInstance()
                    .bind(
                            getContext(),
                            guideView,
                            () -> onGuideDismiss(),
                            () -> onRequestNextVideo());
        }
    }

    /**
     * Action 2: closes the open segment, keeps it in playDurations for the later action-4 sum, and
     * returns only this segment in seconds, for example 3000 ms as "3.0".
     */
    private String getPlayDuration() {
        long playDuration = (playStartTime == 0) ? 0 : playEndTime - playStartTime;
        playDurations.add(playDuration);
        playStartTime = 0;
        playEndTime = 0;
        return String.valueOf(playDuration * 1.0f / 1000);
    }

    /**
     * Returns true, which skips the update, when the position or duration is negative or at least
     * one hour. Otherwise it refreshes the holder's progress and clears the player's pending-seek
     * flag once the position is 1500 ms or more from the stored last position.
     */
    private boolean updatePlayerProgress(@NonNull SmallVideoPlayerBaseViewHolder curViewHolder) {
        int currentPosition = getVideoPlayer(fromTips).getCurrentPosition();
        int totalDuration = getVideoPlayer(fromTips).getDuration();
        if (currentPosition < 0
                || currentPosition >= ARG_3600_MS
                || totalDuration < 0
                || totalDuration >= ARG_3600_MS) {
            return true;
        }
        curViewHolder.onProgressChanged(currentPosition, totalDuration);
        if (fromTips) {
            if (Math.abs(currentPosition - ShortVideoPlayer.getInstance().getLastPosition())
                    >= 1500) {
                ShortVideoPlayer.getInstance().setSeekPending(false);
            }
        } else {
            if (Math.abs(currentPosition - PreloadVideoPlayer.getInstance().getLastPosition())
                    >= 1500) {
                PreloadVideoPlayer.getInstance().setSeekPending(false);
            }
        }
        return false;
    }

    /**
     * Maps the report action to a duration string in seconds. "7" resets the segment and gives
     * "0", "2" returns the closed segment, "4" returns the summed total, and any other action
     * gives "0" without touching the timers.
     */
    private String getStatisticsTime(String action) {
        if (StringUtils.isEqual(action, "7")) {
            playStartTime = 0;
            playEndTime = 0;
            return "0";
        } else if (StringUtils.isEqual(action, "2")) {
            return getPlayDuration();
        } else if (StringUtils.isEqual(action, "4")) {
            return sumPlayDurations();
        } else {
            return "0";
        }
    }

    /**
     * Copies the field first, so onDestroy nulling it between the check and the call cannot cause
     * a null dereference.
     */
    private void cancelMessages(int what) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    private String getSessionId() {
        return sessionId;
    }

    /**
     * Reports for the adapter's current page, not createPlayPosition. Building the arguments runs
     * getStatisticsTime, which resets the segment fields as a side effect even though reporting
     * happens afterwards.
     */
    private void reportVideoEvent(String action) {
        NewsModel model = videoAdapter.getVideo(videoAdapter.getCurrentPosition());
        if (model != null) {
            VideoEventReporter.reportPlayEvent(model, getActivity(), action, getStatisticsTime(action),
                    getSessionId());
        }
    }

    private ShareData buildShareData(MoreInfo moreInfo) {
        ShareInfo shareInfo = moreInfo.getShareInfo();
        ShareData shareData = new ShareData(0);
        shareData.setShareType(2);
        shareData.setTitle(shareInfo.getShareTitle());
        shareData.setIcon(shareInfo.getShareIcon());
        shareData.setDescription(shareInfo.getShareDesc());
        shareData.setUrl(shareInfo.getShareUrl());
        return shareData;
    }

    private void reportExposure(int position) {
        NewsModel model = videoAdapter.getVideo(position);
        if (model != null) {
            VideoEventReporter.reportExposure(model, getActivity());
        }
    }

    /**
     * Builds the guide text with the quoted tab name colored by a span. An empty string is
     * returned when the fragment is not added, because getString needs a host.
     */
    private SpannableString buildGuideTip() {
        if (!isAdded()) {
            return new SpannableString("");
        }
        String mineTab = "\"" + getString(R.string.tab_mine) + "\"";
        String guideTip = getString(R.string.video_guide_tip, mineTab);
        SpannableString spannable = new SpannableString(guideTip);
        int start = guideTip.indexOf(mineTab);
        int color = ContextCompat.getColor(getContext(), R.color.color_919cfc);
        spannable.setSpan(new ForegroundColorSpan(color), start, mineTab.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * A new id for each first frame, hashed from the device id and the current time, then attached
     * to every play report until the next first frame.
     */
    private void generateSessionId() {
        sessionId = HashUtil.digest(new StringBuilder(DeviceIdUtil.getDeviceId().getDeviceId())
                .append(System.currentTimeMillis()).toString());
    }

    /**
     * Every player call goes through here, so tips mode and feed mode drive two separate singleton
     * players.
     */
    private VideoBasePlayer getVideoPlayer(boolean fromTips) {
        return fromTips ? ShortVideoPlayer.getInstance() : PreloadVideoPlayer.getInstance();
    }

    /**
     * Hides the error text and restarts the page with innerPlay set, which makes startPlayTask
     * seek to the item's saved position.
     */
    private void retryPlay(SmallVideoPlayerBaseViewHolder holder, int position) {
        Logger.i(TAG, "loadCovers retry play video");
        holder.getPlayerView().getNetErrorView().setVisibility(View.GONE);
        setPlayingState(holder, position, true, true);
    }

    /**
     * Takes audio focus back when the app returns to the foreground, but only while this fragment
     * is shown and resumed.
     */
    @Subscribe
    public void onAppForegroundEvent(VisibilityEvent event) {
        Logger.i(TAG,
                "onAppForegroundEvent. isAppForeground: " + event.getFlag() + " , isResumed(): "
                        + isResumed());
        if (event.getFlag() && audioFocusManager != null && !isHidden() && isResumed()) {
            audioFocusManager.requstAudioFocus();
        }
    }

    /**
     * Lets the current holder react to the configuration change through onRecycle.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (videoAdapter.getCurrentViewHolder() != null) {
            videoAdapter.getCurrentViewHolder().onRecycle();
        }
    }

    /**
     * Registers with EventBus to receive the switch and visibility events, and reads the tips flag
     * before any view or player setup uses it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Logger.i(TAG, "video fragment onCreate.");
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        fromTips = new BundleReader(getArguments()).getBoolean("key_from_tips", false);
    }

    /**
     * Tears down in dependency order: EventBus, list data, audio focus (kept while sharing),
     * presenter, the shared player, preloader tasks and progress polling. The handler is cleared
     * and nulled last, which turns later cancelMessages calls into no-ops.
     */
    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoAdapter != null) {
            videoAdapter.clearVideos();
        }
        if (audioFocusManager != null && !isSharing) {
            Logger.d(TAG, "AudioFocusManager abandonAudioFocus");
            audioFocusManager.abandonAudioFocus();
            audioFocusManager.release();
        }
        if (videoPresenter != null) {
            videoPresenter.onDestroy();
            videoPresenter.unregisterWlanListener();
        }
        getVideoPlayer(fromTips).destroy();
        getPreloader(fromTips).clearPreloaderTask();
        shutdownProgressService();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (!fromTips) {
            DiscoverGuide.getInstance().release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Switch off stops a playing player, empties the list, clears preloader tasks and allows a
     * later automatic refresh. Switch on refreshes unless setSwitchPending asked to skip this
     * once.
     */
    @Subscribe
    public void onDiscoverSwitchEvent(DiscoverSwitchEvent event) {
        if (!event.isChecked()) {
            isPlaying = getVideoPlayer(fromTips).isPlaying();
            if (isPlaying) {
                getVideoPlayer(fromTips).stop();
            }
            if (videoAdapter.getVideoList().size() > 0) {
                videoAdapter.clearVideos();
                videoAdapter.notifyDataSetChanged();
            }
            hasPendingRefresh = false;
            getPreloader(fromTips).clearPreloaderTask();
        } else {
            if (!discoverSwitching) {
                Logger.i(TAG, "onDiscoverSwitchEvent. refreshVideos");
                videoPresenter.refreshVideos();
            }
            discoverSwitching = false;
        }
    }

    /**
     * Hiding pauses at once. Showing posts the resume, so it runs after this callback returns and
     * resumeIfVisible sees the new visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i(TAG, "onHiddenChanged mIsHidden :" + hidden);
        isFragmentHidden = hidden;
        if (hidden) {
            doPause();
        } else if (handler != null) {
            handler.post(() -> resumeIfVisible());
        }
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause");
        super.onPause();
        doPause();
    }

    /**
     * Returning from the share chooser ends the sharing state, then resuming waits for terms or
     * privacy consent.
     */
    @Override
    public void onResume() {
        Logger.i(TAG, "onResume");
        super.onResume();
        isSharing = false;
        resumeIfAgreed();
    }

    /**
     * Marks the fragment and the player hidden, sends the not-played feedback, pauses unless the
     * error view is up, pauses the preloader, and stores the current position in the singleton as
     * the last position for the pending-seek check.
     */
    @Override
    public void onStop() {
        super.onStop();
        getVideoPlayer(fromTips).setHidden(true);
        Logger.d(TAG, "onStop mIsHidden : true");
        isFragmentHidden = true;
        if (audioFocusManager != null && !isSharing) {
            Logger.d(TAG, "AudioFocusManager abandonAudioFocus");
        }
        if (videoPresenter != null) {
            videoPresenter.sendVideoNotPlayFeedback(videoAdapter, true, false);
        }
        if (!isNetErrorShowing()) {
            getVideoPlayer(fromTips).pause(false);
        }
        getPreloader(fromTips).pausePreloaderCache();
        if (fromTips) {
            ShortVideoPlayer.getInstance().setLastPosition(getVideoPlayer(fromTips).getCurrentPosition());
        } else {
            PreloadVideoPlayer.getInstance().setLastPosition(getVideoPlayer(fromTips).getCurrentPosition());
        }
    }

    /**
     * Mobile-network notice, shown only while visible; the player's onStart and onResume call it
     * once, guarded by networkTipShown.
     */
    @Override
    public void onTips() {
        if (isVisible()) {
            ToastUtil.showResToast(R.string.short_video_no_wifi_toast);
        }
    }

    /**
     * Without the component, no handler, listeners or audio focus are created, so the player
     * callbacks and tap messages never start.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (!ComponentFactory.isEnabled()) {
            return;
        }
        initHandler();
        initListeners();
        initAudioFocus();
        new ViewModelProvider(this).get(DiscoverVm.class);
    }

    private VideoPreloaderBase getPreloader(boolean fromTips) {
        return fromTips ? SmallVideoPlayerPreloader2.getInstance() : SmallVideoPlayerPreloader.getInstance();
    }

    /**
     * Resuming, including the first load, happens only after the terms are signed or privacy
     * consent is given.
     */
    public void resumeIfAgreed() {
        if (TermsManager.isHasSign() || PrivacyManager.getInstance().isAgreeSync()) {
            resumeIfVisible();
        }
    }

    private void hideLoadingView(SmallVideoPlayerBaseViewHolder holder) {
        Logger.i(TAG, "hideLoadingView");
        holder.onDestroy();
    }

    /**
     * Binds the retry click with the row's position at bind time.
     */
    private void bindErrorClick(SmallVideoPlayerBaseViewHolder holder, int position) {
        holder.getPlayerView().getNetErrorView().setOnClickListener(view -> onNetErrorClick(holder, position, view));
    }

    private void initAudioFocus() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(getContext(), null);
            Logger.d(TAG, "AudioFocusManager new AudioFocusManager");
        }
    }

    /**
     * Connects paging events to playback: a released page stops the player if it owned it, and a
     * selected page updates the scroll direction, load-more and the current video.
     */
    private void setPagerListener() {
        layoutManager.setOnViewPagerListener(new OnSmallVideoPlayerPagerListener() {
            // Ignores re-selecting the current page and positions outside the adapter's item
            // count. A valid new page is switched to with immediate playback and reported as
            // exposed.
            private void playTargetPosition(int position) {
                if (position == videoAdapter.getCurrentPosition()) {
                    Logger.i(TAG, "onScrolled targetViewPosition is the same");
                    return;
                }
                if (position >= 0 && position < videoAdapter.getItemCount()) {
                    switchVideoToPlay(position, true);
                    reportExposure(position);
                    return;
                }
                Logger.w(TAG, "onScrolled targetViewPosition is invalid " + position);
            }

            @Override
            public void onInitComplete() {
                Logger.i(TAG, "onInitComplete");
            }

            @Override
            public void onPagePreSelected(int position) {
                Logger.i(TAG, "onPagePreSelected " + position);
            }

            // Acts only for the page the player was created for. Pending tap messages are dropped,
            // progress is saved, the segment closes with action 4, and the player is released so
            // the next page starts from a fresh one.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.i(TAG,
                        "onPageRelease isNext: " + isNext + ", position: " + position + ", mCurPlayPos: "
                                + createPlayPosition);
                if (position != createPlayPosition) {
                    return;
                }
                cancelMessages(ONE_CLICK);
                cancelMessages(TOUCH_UP);
                touchCount = 0;
                setVideoNotPlaying();
                getVideoPlayer(fromTips).pause(false);
                playEndTime = System.currentTimeMillis();
                reportVideoEvent("4");
                isPendingResume = false;
                getVideoPlayer(fromTips).release();
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                previousPlayPosition = lastPlayPosition;
                lastPlayPosition = position;
                PlaybackStats.onPageSelected();
                Logger.i(TAG, "onPageSelected " + position);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // Example: with 20 items and preloadVideoNum 5, load-more runs once the last
                    // visible position reaches 15; with 0 it runs only at position 20 or later.
                    int lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    int childCount = manager.getChildCount();
                    int itemCount = manager.getItemCount();
                    // Load more once the last visible item is within the preload window.
                    if (childCount > 0 && lastVisiblePosition >= itemCount - preloadVideoNum) {
                        if (MobileNetworkState.isFirstLoadMore()) {
                            MobileNetworkState.setFirstLoadMore(false);
                        }
                        videoPresenter.loadMoreVideos();
                    }
                }
                Logger.i(TAG,
                        "onScrolled targetViewPosition : " + position + " getCurPlayPosition: "
                                + videoAdapter.getCurrentPosition());
                Logger.d("RefreshLayout", "setLoadMore -> isBottom :" + isBottom);
                // Load-more at the bottom is enabled only when the list holds videos and the pager
                // reports the last page.
                refreshLayout.setLoadMore(videoAdapter.getVideoCount() > 0 && isBottom);
                playTargetPosition(position);
            }
        });
    }

    /**
     * A config value that does not parse becomes 0. preloadVideoNum is clamped to 0 or more;
     * prebufferVideoNum is used as parsed.
     */
    private void initCustomConfig() {
        preloadVideoNum = MathUtils.parseInt(CloudConfigParameters.getInstance().getConfig("preload_video_num", "5"), 0);
        if (preloadVideoNum < 0) {
            preloadVideoNum = 0;
        }
        prebufferVideoNum = MathUtils.parseInt(CloudConfigParameters.getInstance().getConfig("prebuffer_video_num", "2"), 0);
        Logger.i(TAG, String.format("initCustomConfig %s %s", preloadVideoNum, prebufferVideoNum));
    }

    private void setItemBindListener() {
        videoAdapter.setOnItemBindViewListener((holder, position) -> bindVideoItem(holder, position));
    }

    /**
     * Runs on the single-thread scheduler every 200 ms; it posts UPDATE_PROGRESS so the progress
     * UI is updated on the main-thread handler, not on the scheduler thread.
     */
    private final Runnable progressRunnable = () -> handler.sendEmptyMessage(UPDATE_PROGRESS);

    // A second tap within 300 ms shows the combo animation; a single tap toggles playback.
    private final View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                // Only ACTION_UP counts, and only when canAutoPlay allows it. The first tap
                // schedules ONE_CLICK. Each later tap, while touchCount is still above 0, cancels
                // the pending single-click and reset, sends TOUCH_COMBO with the tap coordinates,
                // and schedules TOUCH_UP to reset the count 300 ms later. Returning true consumes
                // every event.
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (canAutoPlay()) {
                            touchCount++;
                            if (touchCount > 1) {
                                cancelMessages(ONE_CLICK);
                                cancelMessages(TOUCH_UP);
                                Message msg = Message.obtain();
                                msg.what = TOUCH_COMBO;
                                msg.arg1 = (int) event.getX();
                                msg.arg2 = (int) event.getY();
                                handler.sendMessage(msg);
                                Message out = Message.obtain();
                                out.what = TOUCH_UP;
                                handler.sendMessageDelayed(out, 300L);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = ONE_CLICK;
                                handler.sendMessageDelayed(msg, 300L);
                            }
                        }
                    }
                    return true;
                }
            };

    /**
     * An empty list gets a click-to-load footer (posted) or a no-more toast. A non-empty list
     * keeps its content and gets a network-error toast on load-more, otherwise a no-more toast.
     * The matching spinner is closed in both cases.
     */
    @Override
    public void showLoadedFailed(int errorCode, boolean isLoadMore) {
        Logger.i(TAG, "showLoadedFailed error code: " + errorCode);
        if (videoAdapter.getVideoCount() == 0) {
            if (videoAdapter.getFootViewHolder() != null) {
                recyclerView.post(() -> postClearAndRefresh());
            } else {
                showToast(getString(R.string.pull_down_refresh_no_more));
            }
        } else {
            if (isLoadMore) {
                showToast(getString(R.string.discover_network_error));
            } else {
                showToast(getString(R.string.pull_down_refresh_no_more));
            }
        }
        if (isLoadMore) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(null, 0);
        }
    }

    /**
     * Adds a presenter result. A refresh resets the report and direction state and clears the feed
     * preloader's tasks, and only the first refresh starts the initial preload. Example: 10 items
     * and a load-more bringing 8 gives oldPosition 10 and itemCount 8, announced as an insert at
     * 10; a refresh counts from 0 and rebinds the whole list.
     */
    @Override
    public void showLoadedVideos(List<NewsModel> tempData, boolean isLoadMore) {
        if (!isLoadMore) {
            videoAdapter.setReportPending(true);
            previousPlayPosition = -1;

            SmallVideoPlayerPreloader.getInstance().clearPreloaderTask();
            if (isFirstShow) {
                isFirstShow = false;
                getPreloader(fromTips)
                        .preloadVideos(videoAdapter, true, true, prebufferVideoNum);
            }
        }
        boolean keepExisting = false;
        if (isLoadMore || isVodIdLaunch) {
            keepExisting = true;
        }
        int oldPosition = 0;
        if (keepExisting) {
            oldPosition = videoAdapter.getVideoCount();
        }
        videoAdapter.appendVideos(tempData, isLoadMore, isVodIdLaunch);
        isVodIdLaunch = false;
        int itemCount = videoAdapter.getVideoCount() - oldPosition;
        Logger.i(TAG, "showLoadedVideos " + "oldPosition : " + oldPosition + " itemCount: "
                + itemCount);
        if (itemCount > 0) {
            final int finalItemCount = itemCount;
            final boolean finalKeepExisting = keepExisting;
            final int finalOldPosition = oldPosition;
            recyclerView.post(
                    () -> notifyItemsChanged(finalKeepExisting, finalOldPosition, finalItemCount));
        } else {
            // Nothing new: load-more shows a toast with count 0, and a refresh offers
            // click-to-load or says there is nothing more. finishLoadMore gets true exactly when
            // no item was added.
            if (isLoadMore) {
                ToastUtil.showText(Gravity.CENTER, 0,
                        -SystemUiUtil.getStatusBarHeight(getContext()) / 2,
                        getString(R.string.pull_down_refresh_new_content, itemCount),
                        2000);
            } else {
                if (videoAdapter.getFootViewHolder() != null) {
                    recyclerView.post(() -> postClearAndRefreshAgain());
                } else {
                    if (!isHidden()) {
                        ToastUtil.showText(Gravity.CENTER, 0,
                                -SystemUiUtil.getStatusBarHeight(getContext()) / 2,
                                getString(R.string.pull_down_refresh_no_more), 2000);
                    }
                }
            }
        }
        if (isLoadMore) {
            refreshLayout.finishLoadMore(itemCount == 0);
        } else {
            refreshLayout.finishRefresh(getString(R.string.content_updated), 500);
        }
    }

    private void releaseHolder(SmallVideoPlayerBaseViewHolder holder) {
        holder.onPause();
    }

    /**
     * Wires player listeners on the shared singleton and adapter and pager callbacks; it needs
     * initView to have created the adapter and layout manager first.
     */
    private void initListeners() {
        setSizeListener();
        setPlayerListener();
        setInfoListener();
        setErrorListener();
        setItemBindListener();
        setPagerListener();
        setViewRecycledListener();
        bindShareClick();
    }

    /**
     * Bound to the main looper, so every delayed message and handleMessage run on the UI thread
     * even when sent from the progress scheduler or player callback threads.
     */
    private void initHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), this);
        }
    }

    private void setErrorListener() {
        getVideoPlayer(fromTips)
                .setPlayerErrorListener(
                        (wisePlayer, extra, errorCode) ->
                                handlePlayerError(wisePlayer, extra, errorCode));
    }

    /**
     * True only when the current row's error view is visible; it decides whether resume and onStop
     * leave the player alone.
     */
    private boolean isNetErrorShowing() {
        return videoAdapter != null
                && videoAdapter.getCurrentViewHolder() != null
                && videoAdapter.getCurrentViewHolder().getPlayerView() != null
                && ViewUtils2.isVisible(
                        videoAdapter.getCurrentViewHolder().getPlayerView().getNetErrorView());
    }

    private void setInfoListener() {
        getVideoPlayer(fromTips)
                .setPlayerInfoListener(
                        (wisePlayer, extra, errorCode) ->
                                handlePlayerInfo(wisePlayer, extra, errorCode));
    }

    /**
     * Taps act in tips mode, or once the guide no longer needs to show.
     */
    private boolean canAutoPlay() {
        return fromTips
                || (!DiscoverGuide.getInstance().shouldShow());
    }

    /**
     * Lifecycle callbacks of the shared player, which can arrive off the main thread. UI work is
     * posted with runOnMain or postToMain, while the timing fields and reports are updated where
     * the callback arrives.
     */
    private void setPlayerListener() {
        getVideoPlayer(fromTips).setVideoPlayerListener(new VideoPlayerListener() {

            // The cover is hidden only after the player reports its first frame, so the switch
            // never shows an empty texture.
            private void hideCoverIfNeeded() {
                if (getVideoPlayer(fromTips).isFirstFrameShown()) {
                    Logger.i(TAG, "hide cover");
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        hideCover();
                    } else {
                        ThreadPoolUtil.postToMain(() -> hideCover());
                    }
                }
            }

            private void hideCover() {
                SmallVideoPlayerBaseViewHolder holder = videoAdapter.getCurrentViewHolder();
                if (holder != null && holder.getPlayerView() != null
                        && holder.getPlayerView().getVideoCover() != null) {
                    holder.getPlayerView().getVideoCover().setVisibility(View.GONE);
                }
            }

            private void clearKeepScreenOn() {
                if (getWindow() != null) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }

            private void onPlayerStopped() {
                if (getWindow() != null) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                handleVideoComplete();
            }

            @Override
            public void onReady(int videoWidth, int videoHeight,
                                int duration) {
                Logger.i(TAG, "setOnPlayerListener onReady"
                        + videoWidth + " * " + videoHeight + " : " + duration);
                if (hasActiveHolder() && videoWidth != 0 && videoHeight != 0) {
                    Logger.i(TAG,
                            String.format(Locale.ENGLISH, "onVideoSizeChanged fullscreen %d %d", videoWidth,
                                    videoHeight));
                    runOnMain(() -> videoAdapter.getCurrentViewHolder());
                }
            }

            // Buffering re-arms the 15 s timeout on the main thread, marks the start as pending
            // and stops progress polling until buffering ends.
            @Override
            public void onBufferStart() {
                Logger.i(TAG, "setOnPlayerListener onBufferStart");
                SmallVideoPlayerBaseViewHolder curViewHolder = videoAdapter.getCurrentViewHolder();
                if (curViewHolder == null) {
                    Logger.w(TAG, "onBufferStart curViewHolder is null");
                    return;
                }
                runOnMain(() -> startPlayTimeout(curViewHolder));
                getVideoPlayer(fromTips).setPendingStart(true);
                shutdownProgressService();
            }

            // Buffering done: the timeout is cancelled. A playing player finishes the loading UI;
            // a paused one also drops any re-arm request and calls holder.onDestroy, as
            // hideLoadingView does. Progress polling then resumes.
            @Override
            public void onBufferComplete() {
                Logger.i(TAG, "setPlayerListener onBufferComplete");

                SmallVideoPlayerBaseViewHolder curViewHolder = videoAdapter.getCurrentViewHolder();
                if (curViewHolder == null) {
                    Logger.w(TAG, "onBufferComplete curViewHolder is null");
                    return;
                }
                cancelMessages(PLAY_TIMEOUT);
                if (getVideoPlayer(fromTips).isPlaying()) {
                    runOnMain(() -> markLoadingSuccess(curViewHolder));
                } else {
                    cancelMessages(PLAY_TIMEOUT_PENDING);
                    curViewHolder.onDestroy();
                }
                getVideoPlayer(fromTips).setPendingStart(false);
                startProgressService();
            }

            // A pause while connected with a segment open closes it with action 2 and marks that
            // the next start should open a new segment. The keep-screen-on flag is cleared on the
            // main thread.
            @Override
            public void onPause(boolean isConnected) {
                Logger.i(TAG, "setPlayerListener onPause");
                if (isConnected && playStartTime != 0) {
                    isPendingResume = true;
                    playEndTime = System.currentTimeMillis();
                    reportVideoEvent("2");
                }
                runOnMain(this::clearKeepScreenOn);

                shutdownProgressService();
            }

            // Resume always opens a new segment with action 3; keep-screen-on is set through
            // onStartVideo.
            @Override
            public void onResume() {
                if (NetworkUtils.isMobileNetwork(getActivity()) && !networkTipShown) {
                    onTips();
                    networkTipShown = true;
                }

                onPlayStartRequest();
                playStartTime = System.currentTimeMillis();
                reportVideoEvent("3");
                isPendingResume = false;
                Logger.i(TAG, "setPlayerListener onResume");
            }

            // Start reopens a segment only when a connected pause closed the last one, then sets
            // keep-screen-on if the player belongs to the current page.
            @Override
            public void onStart() {
                getVideoPlayer(fromTips).onPlayerCreated();
                if (NetworkUtils.isMobileNetwork(getActivity()) && !networkTipShown) {
                    onTips();
                    networkTipShown = true;
                }
                if (isPendingResume) {
                    playStartTime = System.currentTimeMillis();
                    reportVideoEvent("3");
                    isPendingResume = false;
                }
                Logger.i(TAG, "setPlayerListener onStart");
                onPlayStartRequest();
            }

            // Stop discards any pending seek by setting Integer.MIN_VALUE, closes the segment with
            // action 4, and on the main thread clears keep-screen-on and restores the cover.
            @Override
            public void onStop() {
                getVideoPlayer(fromTips).setSeekPosition(Integer.MIN_VALUE);
                playEndTime = System.currentTimeMillis();
                reportVideoEvent("4");
                isPendingResume = false;
                runOnMain(this::onPlayerStopped);
            }

            // End of playback closes the segment and sets isWaitingFirstFrame, so a replay is
            // counted as a new first start in onStartPlaying.
            @Override
            public void onEnd() {
                Logger.i(TAG, "setPlayerListener onComplete");

                playEndTime = System.currentTimeMillis();
                reportVideoEvent("4");
                isPendingResume = false;
                isWaitingFirstFrame = true;

                if (hasActiveHolder()) {
                    videoAdapter.getCurrentViewHolder().onStop();
                }
            }

            @Override
            public void onStartFrame() {
                Logger.i(TAG, "setPlayerListener onStartFrame");
                hideCoverIfNeeded();
            }

            // Playback running: audio focus is requested, a replay opens a new segment, loading
            // ends, the cover hides, and the neighbouring item in the scroll direction is cached
            // and preloaded.
            @Override
            public void onStartPlaying() {
                Logger.i(
                        TAG,
                        "setPlayerListener onStartPlaying " + "mIsHidden"
                                + isFragmentHidden
                                + isWaitingFirstFrame);
                if (audioFocusManager != null) {
                    Logger.d(TAG, "AudioFocusManager requestAudioFocus");
                    audioFocusManager.requstAudioFocus();
                }
                if (isWaitingFirstFrame) {
                    playStartTime = System.currentTimeMillis();
                    reportVideoEvent("1");
                    isWaitingFirstFrame = false;
                }
                onPlayerStartPlaying();
                hideCoverIfNeeded();
                // Example: previous 3 and last 4 counts as forward, so createPlayPosition + 1 is
                // cached and preloading goes forward; previous 4 and last 3 caches the item
                // before.
                if (lastPlayPosition >= previousPlayPosition) {
                    cacheVideo(createPlayPosition + 1);
                } else {
                    cacheVideo(createPlayPosition - 1);
                }

                if (fromTips) {
                    getPreloader(true)
                            .preloadVideos(videoAdapter, false,
                                    !(lastPlayPosition < previousPlayPosition),
                                    prebufferVideoNum);
                } else {
                    getPreloader(false)
                            .preloadVideos(videoAdapter, false,
                                    !(lastPlayPosition < previousPlayPosition),
                                    prebufferVideoNum);
                }
            }

            // Seek completion clears the first-seek state through resetFirstSeek.
            @Override
            public void onSeekComplete() {
                Logger.i(TAG, "setPlayerListener onSeekComplete");
                resetFirstSeek();
            }
        });
    }

    /**
     * Network-change callback. It is ignored unless the fragment is visible and not sliding. It
     * first applies the mobile-data pause, then refreshes on wifi if nothing has been loaded yet.
     */
    @Override
    public void wlanStateChanged() {
        Logger.i(TAG, "wlanStateChanged");
        if (!(isVisible() && !isSliding)) {
            return;
        }
        handleMobileNetwork();
        if ((NetworkUtils.isWifiConnected(AppContext.getContext())
                && !hasPendingRefresh && isVisible() && !isSliding)) {
            if (videoAdapter.getFootViewHolder() != null) {
                videoAdapter.getFootViewHolder().showLoading();
            }
            videoPresenter.refreshVideos();
        }
    }

    private boolean hasActiveHolder() {
        return videoAdapter != null && videoAdapter.getCurrentViewHolder() != null;
    }

    /**
     * Dragging the bar shows the target time in the title text and hides the overlay while the
     * touch lasts. An activity-scoped DiscoverViewModel flag is set during the drag so other parts
     * of the activity can see it. The player seeks only when the touch ends.
     */
    private void setSeekBarListener(SmallVideoPlayerBaseViewHolder curViewHolder) {
        curViewHolder
                .getSeekBar()
                .setOnSeekBarChangeListener(
                        new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress,
                                                          boolean fromUser) {
                                if (hasActiveHolder() && videoAdapter
                                        .getCurrentViewHolder().getTitleText() != null) {
                                    videoAdapter
                                            .getCurrentViewHolder().getTitleText().setText(
                                                    FeatureSwitch.formatTime(progress));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                Logger.i(TAG, "onStartTrackingTouch");
                                curViewHolder.onHide();
                                new ViewModelProvider(getActivity())
                                        .get(DiscoverViewModel.class)
                                        .setFlag(true);
                            }

                            @Override
                            @HAInstrumented
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                Logger.i(TAG, "onStopTrackingTouch");
                                curViewHolder.onShow();
                                new ViewModelProvider(getActivity())
                                        .get(DiscoverViewModel.class)
                                        .setFlag(false);
                                getVideoPlayer(fromTips)
                                        .seekTo(seekBar.getProgress());
                                ViewClickInstrumentation.clickOnView(seekBar);
                            }
                        });
    }

    /**
     * Taps are taken on the texture container, so they reach touchListener only while a player
     * view exists.
     */
    private void setTouchListener(SmallVideoPlayerBaseViewHolder curViewHolder) {
        if (curViewHolder == null) {
            return;
        }
        curViewHolder
                .getPlayerView()
                .getTextureViewContainer()
                .setOnTouchListener(touchListener);
    }

    /**
     * Keep-screen-on is set only when the player belongs to the page on screen, so a start from a
     * stale player leaves the window flags alone.
     */
    private void onStartVideo() {
        int curPlayPosition = videoAdapter.getCurrentPosition();
        if (createPlayPosition != curPlayPosition) {
            Logger.i(TAG, "onStart position is error");
            return;
        }
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        NewsItemBean newsModel = videoAdapter.getVideo(createPlayPosition);
        if (newsModel != null && MirrorUtils.isSupported()) {
            Logger.i(TAG, "setPlayerListener newsModel " + newsModel.getNewsId());
        }
    }

    private void setSizeListener() {
        getVideoPlayer(fromTips)
                .setVideoSizeChangedListener(
                        (widthRet, heightRet) -> onVideoSizeChanged(widthRet, heightRet));
    }

    /**
     * Pool task that rebuilds the player for one holder and model. It holds the fragment weakly,
     * so a queued task does not keep a destroyed fragment alive.
     */
    private static class PlayTask implements Runnable {

        private WeakReference<DiscoverRecommendFragment> fragmentRef;

        private NewsModel model;

        private SmallVideoPlayerBaseViewHolder holder;

        private boolean seekToSavedPosition;

        PlayTask(
                SmallVideoPlayerBaseViewHolder holder,
                NewsModel model,
                DiscoverRecommendFragment ref,
                boolean seekToSavedPosition) {
            this.seekToSavedPosition = seekToSavedPosition;
            this.holder = holder;
            this.model = model;
            this.fragmentRef = new WeakReference<>(ref);
            Thread.currentThread().setName("SmallVideoPlayerPlayTask");
        }

        /**
         * Skips when the fragment has been collected, or when it is detached, removing and not
         * visible all at once; a task run while sliding is flagged and still played.
         */
        @Override
        public void run() {
            Logger.i(TAG, "SmallVideoPlayerPlayTask run");
            DiscoverRecommendFragment fragment = fragmentRef.get();
            if (fragment == null) {
                Logger.w(TAG, "fragment is null!");
                return;
            }
            if ((fragment.isDetached() && fragment.isRemoving() && !fragment.isVisible())) {
                Logger.i(TAG, "SmallVideoPlayerPlayTask detached or removing " + "or invisible skip");
                return;
            }
            if (fragment.isSliding) {
                Logger.i(TAG, "SmallVideoPlayerPlayTask sliding skip");
                fragment.skipNextPlay = true;
            }
            PlaybackStats.onPlayTaskRun();
            fragment.startPlayTask(holder, model, seekToSavedPosition);
        }
    }

}
