/*
 * Ties a player to a TextureView so playback starts only once both the view's surface and the
 * prepared media exist, whichever arrives last. Surface callbacks create the player lazily and
 * point it at the view. The player's ready, loading, end, seek, resolution, error, event and start
 * callbacks are forwarded to optional listeners. Shared flags (mediaPrepared, hidden, isOnStop,
 * wasPlaying, pendingStart, seekDestPos) decide in both paths whether start runs and whether a
 * saved position is restored on a pool thread. release resets most of this state, and a
 * PlaybackStats record collects timings and network details that are reported once per record.
 */
package com.huawei.mirror.discover.video.smallvideo.player;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.TextureView;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hms.videokit.player.VideoInfo;
import com.huawei.hms.videokit.player.WisePlayer;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.Locale;

import unnamed.AnalyticsReporter;
import unnamed.ErrorReporter;
import unnamed.MirrorPlayer;
import unnamed.NetworkUtils;
import unnamed.PlaybackStats;

public abstract class VideoBasePlayer implements WisePlayer.LoadingListener, WisePlayer.PlayEndListener,
        WisePlayer.ErrorListener, WisePlayer.EventListener, WisePlayer.ReadyListener,
        WisePlayer.SeekEndListener, WisePlayer.ResolutionUpdatedListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "VideoBasePlayer";
    /**
     * Number of frame updates after which the picture counts as rendered; onSurfaceTextureUpdated
     * fires onStartFrame when frameCount reaches it.
     */
    private static final int ONSURFACETEX_SIZE = 2;

    // please refer VideoPlayerListener
    public VideoPlayerListener mPlayerListener;

    // please refer PlayerVideoSizeChangedListener
    public PlayerVideoSizeChangedListener sizeChangedListener;

    // please refer PlayerErrorListener
    public PlayerErrorListener mErrorListener;

    // please refer PlayerInfoListener
    public PlayerInfoListener mInfoListener;

    // please refer PlayerTextureResetListener
    public PlayerTextureResetListener textureResetListener;

    // wisePlayer的的状态是异步的，这边用标志位表示是否调用了setDataSource()和异步prepareAsync()
    public boolean mediaPrepared = false;

    // 播放器类型
    public int playerType;

    // 是否隐藏
    public boolean hidden = true;

    // 记录surfaceTexture绑定的次数：onSurfaceTextureAvailable调用一次就++，onSurfaceTextureDestroyed调用一次就--
    public int surfaceCount = 0;
    // surface绘制两个以上的frame才认为画面渲染出来了！
    public int frameCount = 0;

    /**
     * View the player renders into. setTextureView registers this object as the view's surface
     * listener, and release detaches and drops the view.
     */
    public TextureView textureView;

    /**
     * The first surface texture received is kept and set back on the view in later availability
     * callbacks; only release frees it.
     */
    public SurfaceTexture surfaceTexture;

    // 视频数据源
    public NewsModel newsModel;

    // 播放地址
    public String dataSourceUrl;

    /**
     * Set by pauseOrResume when it paused a playing video. While it is true, neither the surface
     * callback nor onReady starts playback on its own.
     */
    public boolean wasPlaying = false;

    /**
     * Set from outside; while it is true, it also suppresses the automatic start in both
     * callbacks.
     */
    public boolean pendingStart = false;

    /**
     * Blocks the automatic start while true; pauseOrResume clears it.
     */
    public boolean isOnStop = false;

    /**
     * Saved position that is restored once media and surface are both ready. 0 means nothing to
     * restore, and Integer.MIN_VALUE also blocks the automatic start.
     */
    public int seekDestPos = 0;

    /**
     * True only while release tears the player down; onSurfaceTextureAvailable and createPlayer
     * spin until it turns false.
     */
    public boolean releasing = false;

    // 上报
    public PlaybackStats playInfo;

    /**
     * Decides whether a play end callback is forwarded as onEnd or as onStop.
     */
    public boolean isPlayEnd = false;

    /**
     * Null until createPlayer runs and again after release; most methods return early, or return
     * 0, when it is null.
     */
    public MirrorPlayer wisePlayer;

    // for please refer SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Logger.i(TAG, String.format(Locale.ENGLISH,
                "onSurfaceTextureAvailable mIsMediaPrepared %b mIsOnStop %b width %d height %d", mediaPrepared,
                isOnStop, width, height));

        // Loops without sleeping until release finishes, so a new player is not created while the
        // old one is still being torn down.
        while (releasing) {
            Logger.i(TAG, " release in progress wait finish ...");
        }

        surfaceCount++;

        // On the first surface, the texture is stored, and a player is created and pointed at the
        // view. Later calls set the stored texture back on the view, create a player only if none
        // exists, and notify the player that its surface changed.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            if (this.surfaceTexture != null) {
                createPlayer();
                try {
                    wisePlayer.setVideoView(textureView);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    Logger.e(TAG, "onSurfaceTextureAvailable setPlayView error");
                }
            }
        } else if (textureView != null) {
            try {
                textureView.setSurfaceTexture(this.surfaceTexture);
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "onSurfaceTextureAvailable invalid surfaceTexture");
            }
            if (wisePlayer == null) {
                createPlayer();
                wisePlayer.setVideoView(textureView);
            }
            wisePlayer.setSurfaceChange();
        }

        // Covers the case where onReady ran before the surface existed. Playback starts here only
        // if the media is prepared and nothing is playing, user-paused or waiting on a pending
        // start.
        if (mediaPrepared && !isPlaying() && !wasPlaying && !pendingStart) {
            if (seekDestPos != 0) {
                Logger.i(TAG, "restore seek " + seekDestPos);
                // The saved position is restored on a pool thread, while start below runs on the
                // calling thread.
                ThreadPoolUtil.submit(this::seekToSavedPosition);
            }
            // Integer.MIN_VALUE suppresses start, but the seek above still runs with it; seekTo
            // clamps that negative value to 0.
            if (!isOnStop && seekDestPos != Integer.MIN_VALUE) {
                start();
            }
        }

        // surfaceTexture的长宽为0时通知重置
        if (width == 0 || height == 0) {
            if (textureResetListener != null) {
                Logger.e(TAG, "onSurfaceTextureAvailable onTextureReset");
                textureResetListener.onTextureReset();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.i(TAG, "onSurfaceTextureDestroyed " + surfaceCount);
        surfaceCount--;
        // Returning false while a texture is stored tells the view not to release it, so it can be
        // reattached later; release frees it instead.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (wisePlayer == null) {
            Logger.w(TAG, "onSurfaceTextureSizeChanged, mWisePlayer is null");
            return;
        }
        Logger.i(TAG, "onSurfaceTextureSizeChanged");
        wisePlayer.setSurfaceChange();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // 只统计前几帧，第二帧时通知onStartFrame
        if (frameCount <= ONSURFACETEX_SIZE) {
            frameCount++;
            Logger.i(TAG, "onSurfaceTextureUpdated " + frameCount);
            // frameCount climbs to 3 and then stops counting, so onStartFrame fires once, on the
            // second update, until release resets the count to 0.
            if (frameCount == ONSURFACETEX_SIZE) {
                if (null != mPlayerListener) {
                    mPlayerListener.onStartFrame();
                }
            }
        }
    }

    /**
     * Only records the type and the item. createPlayer reads both when it asks the cache for a
     * player, and reportPlayStats reads the item.
     */
    public VideoBasePlayer setSource(int playerType, NewsModel newsModel) {
        this.newsModel = newsModel;
        this.playerType = playerType;
        return this;
    }

    public void setPlayerErrorListener(PlayerErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void setPlayerInfoListener(PlayerInfoListener infolistener) {
        mInfoListener = infolistener;
    }

    public void setVideoPlayerListener(VideoPlayerListener playerListener) {
        mPlayerListener = playerListener;
    }

    public void setTextureResetListener(PlayerTextureResetListener listener) {
        textureResetListener = listener;
    }

    public void setVideoSizeChangedListener(PlayerVideoSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    /**
     * Registers this object for the view's surface callbacks, which create the player in
     * onSurfaceTextureAvailable.
     */
    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
        if (textureView != null) {
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        if (wisePlayer == null) {
            Logger.w(TAG, "start mWisePlayer is null");
            return;
        }

        try {
            // A hidden player gets no playback call and no onStart, and nothing is recorded, so
            // start or resume must be called again after unhiding.
            if (hidden) {
                Logger.i(TAG, "player is Hidden");
            } else {
                Logger.i(TAG, "START");
                wisePlayer.startPlayback();
                if (mPlayerListener != null) {
                    mPlayerListener.onStart();
                }
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "start IllegalStateException");
        }
    }

    /**
     * Behaves like start, except that it notifies onResume instead of onStart.
     */
    public void resume() {
        if (wisePlayer == null) {
            Logger.w(TAG, "resume mWisePlayer is null");
            return;
        }
        try {
            if (!hidden) {
                Logger.i(TAG, "RESUME");
                wisePlayer.startPlayback();
                if (mPlayerListener != null) {
                    mPlayerListener.onResume();
                }
            } else {
                Logger.i(TAG, "player is Hidden");
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "start IllegalStateException");
        }
    }

    /**
     * 暂停当前播放器
     */
    public void pause(boolean hasPauseIcon) {
        if (wisePlayer == null) {
            Logger.w(TAG, "pause mWisePlayer is null");
            return;
        }
        try {
            Logger.i(TAG, "pause");
            wisePlayer.pausePlayback();
            if (mPlayerListener != null) {
                mPlayerListener.onPause(hasPauseIcon);
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "onPause, IllegalStateException");
        }
    }

    /**
     * stop当前播放器
     */
    public void stop() {
        if (wisePlayer == null) {
            return;
        }
        try {
            Logger.i(TAG, "stop");
            wisePlayer.stopPlayback();
        } catch (IllegalStateException e) {
            Logger.e(TAG, "stop IllegalStateException");
        }
    }

    /**
     * 释放当前的播放器
     */
    public void release() {
        if (wisePlayer != null) {
            // Raised for the whole teardown so the spinning loops in the surface callback and in
            // createPlayer wait for it.
            releasing = true;
            Logger.i(TAG, "release start");

            // Player callbacks are detached before the release call, so none of them reaches this
            // object during teardown.
            unbindListeners();

            wisePlayer.release();

            Logger.i(TAG, "release end");
            wisePlayer = null;
        }

        frameCount = 0;

        if (textureView != null) {
            // The view is detached and dropped, so setTextureView must be called again before
            // surface callbacks reach this object.
            textureView.setSurfaceTextureListener(null);
            textureView = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        // Playback flags are reset for reuse. hidden, isOnStop, isPlayEnd, the listeners, the
        // source and the stats record are kept.
        mediaPrepared = false;
        surfaceCount = 0;
        wasPlaying = false;
        pendingStart = false;
        seekDestPos = 0;
        releasing = false;
    }

    /**
     * 设置播放地址并异步准备播放器
     *
     * @param url 视频地址
     * @param isHwVideo 是否以带参数的方式设置地址
     */
    public void setDataSource(String url, boolean isHwVideo) {
        try {
            if (wisePlayer == null) {
                Logger.w(TAG, "setDataSource mWisePlayer is null");
                return;
            }
            Logger.i(TAG, "setDataSource entering isHwVideo " + isHwVideo);
            // Cleared before the new url is set, so an automatic start waits for the onReady of
            // this source.
            mediaPrepared = false;
            if (isHwVideo) {
                // When isHwVideo is set, the three-argument form is used with fixed extra values.
                wisePlayer.setPlayUrl(url, "116", 0);
            } else {
                wisePlayer.setPlayUrl(url);
            }
            dataSourceUrl = url;
        } catch (IllegalStateException | IllegalArgumentException | SecurityException e) {
            Logger.e(TAG, "setDataSource Exception ", e);
        }

        // Preparation is requested even if setting the url threw. This point is reached only with
        // a non-null player, and the result arrives through onReady.
        try {
            Logger.i(TAG, "ready before");
            wisePlayer.readyPlayer();
            Logger.i(TAG, "ready after");
        } catch (IllegalStateException e) {
            Logger.e(TAG, "setDataSource prepareAsync Exception ", e);
        }
    }

    public String getDataSourceUrl() {
        return dataSourceUrl;
    }

    /**
     * seek当前播放器到指定的时间
     */
    public void seekTo(int destPos) {
        if (wisePlayer == null) {
            Logger.w(TAG, "seekTo mWisePlayer is null");
            return;
        }

        Logger.i(TAG, "seekTo destPos " + destPos + " duration " + getDuration());
        try {
            // The target is clamped to the range 0 to duration. With a duration of 60000, -5 seeks
            // to 0 and 90000 seeks to 60000.
            if (destPos < 0) {
                wisePlayer.seekTo(0);
            } else if (destPos > getDuration()) {
                wisePlayer.seekTo(getDuration());
            } else {
                wisePlayer.seekTo(destPos);
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "seekTo IllegalStateException");
        }
    }

    /**
     * This method and restoreSeekPosition both seek to seekDestPos; they are submitted to the
     * thread pool by the surface callback and by onReady respectively.
     */
    public final void seekToSavedPosition() {
        seekTo(seekDestPos);
    }

    public final void restoreSeekPosition() {
        seekTo(seekDestPos);
    }

    /**
     * Sets the first-play marker to 1 only if it is unset, so this wins over the 0 that
     * reportPlayStats writes. It requires playInfo, which createPlayer creates.
     */
    public void markFirstPlay() {
        if (playInfo.isFirst == null) {
            playInfo.setIsFirst(1);
        }
    }

    /**
     * True once the player reports playing and at least two frame updates have arrived since the
     * last release.
     */
    public boolean isFirstFrameShown() {
        return wisePlayer != null && wisePlayer.isPlaying() && frameCount >= ONSURFACETEX_SIZE;
    }

    public void refreshPlayer() {
        if (wisePlayer == null) {
            return;
        }
        wisePlayer.setSurfaceChange();
    }

    /**
     * 判断是否正在播放,wisePlayer接口调用可能会引起异常
     *
     * @return 是否正在播放
     */
    public boolean isPlaying() {
        // An IllegalStateException from the player is logged and read as not playing.
        try {
            if (wisePlayer != null && wisePlayer.isPlaying()) {
                Logger.w(TAG, "isPlaying mWisePlayer is playing");
                return true;
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "isPlaying IllegalStateException");
        }
        return false;
    }

    /**
     * 判断播放器是否准备好状态,wisePlayer接口调用可能会引起异常
     *
     * @return 播放器是否准备好
     */
    public boolean isPrepared() {
        // Answers from the player's started state, not from mediaPrepared.
        try {
            if (wisePlayer != null && wisePlayer.isStarted()) {
                Logger.w(TAG, "isOnReady mWisePlayer is isOnReady");
                return true;
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "isOnReady IllegalStateException");
        }
        return false;
    }

    public boolean isSurfaceCreated() {
        // Positive while more availability callbacks than destroy callbacks have been counted
        // since release.
        return surfaceCount > 0;
    }

    public boolean isPreloaded() {
        try {
            if (wisePlayer != null && wisePlayer.isPreReadied()) {
                Logger.w(TAG, "isPreload mWisePlayer is isPreReady");
                return true;
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, "isPreload IllegalStateException");
        }
        return false;
    }

    public boolean isPlayerReady() {
        // Checks only local state: a player, a view, a stored texture, and a completed onReady for
        // the current source.
        return wisePlayer != null && textureView != null && surfaceTexture != null && mediaPrepared;
    }

    public void onPlayerCreated() {
        return; // be override
    }

    public void onPlayerUpdated() {
        return; // be override
    }

    public void createPlayer() {
        while (releasing) {
            Logger.i(TAG, " release in progress wait finish ...");
        }
        // A new player comes from VideoPlayerCache, keyed by the player type as a string and by
        // the news item. Each new player gets a fresh stats record whose start times are stamped
        // first.
        if (wisePlayer == null) {
            Logger.i(TAG, "createPlayer start");
            playInfo = new PlaybackStats();
            recordStartTime();
            wisePlayer = VideoPlayerCache.createPlayer(String.valueOf(playerType), newsModel);
            wisePlayer.hideLogo();
        }
        wisePlayer.hideLogo();
        // Runs on every call, including when a player already exists, so each surface callback
        // rebinds the player callbacks.
        bindListeners();
    }

    /**
     * Registers this object for the seven player callbacks; it needs a non-null player.
     */
    public final void bindListeners() {
        wisePlayer.setLoadingListener(this);
        wisePlayer.setErrorListener(this);
        wisePlayer.setPlayEndListener(this);
        wisePlayer.setEventListener(this);
        wisePlayer.setResolutionUpdatedListener(this);
        wisePlayer.setSeekEndListener(this);
        wisePlayer.setReadyListener(this);
    }

    /**
     * Counterpart of bindListeners; release calls it before releasing the player, and it also
     * needs a non-null player.
     */
    public final void unbindListeners() {
        wisePlayer.setLoadingListener(null);
        wisePlayer.setErrorListener(null);
        wisePlayer.setPlayEndListener(null);
        wisePlayer.setEventListener(null);
        wisePlayer.setResolutionUpdatedListener(null);
        wisePlayer.setSeekEndListener(null);
        wisePlayer.setReadyListener(null);
    }

    /**
     * Drops only the outward listeners set by callers; the player's own callbacks are untouched.
     */
    public void clearListeners() {
        setPlayerErrorListener(null);
        setPlayerInfoListener(null);
        setVideoPlayerListener(null);
        setTextureResetListener(null);
        setVideoSizeChangedListener(null);
    }

    public void setEndOfPlayback(boolean endOfPlayback) {
        isPlayEnd = endOfPlayback;
    }

    public void setHidden(boolean isHidden) {
        hidden = isHidden;
    }

    public void setStopped(boolean isOnStop) {
        this.isOnStop = isOnStop;
    }

    public void setPendingStart(boolean isPendingStart) {
        pendingStart = isPendingStart;
    }

    public void setSeekPosition(int seekPos) {
        seekDestPos = seekPos;
    }

    /**
     * A playing video is paused with the pause icon and wasPlaying is set, which also stops both
     * callbacks from auto-starting. Otherwise wasPlaying is cleared and resume is called. isOnStop
     * is cleared first in both cases.
     */
    public void pauseOrResume() {
        setStopped(false);
        if (isPlaying()) {
            wasPlaying = true;
            pause(true);
        } else {
            wasPlaying = false;
            resume();
        }
    }

    /** 释放player及listener */
    public void destroy() {
        // Unlike release alone, this also drops the caller's listeners.
        release();
        clearListeners();
    }

    public PlayerErrorListener getPlayerErrorListener() {
        return mErrorListener;
    }

    public PlayerInfoListener getPlayerInfoListener() {
        return mInfoListener;
    }

    public PlayerVideoSizeChangedListener getVideoSizeChangedListener() {
        return sizeChangedListener;
    }

    public VideoPlayerListener getVideoPlayerListener() {
        return mPlayerListener;
    }

    public int getCurrentPosition() {
        if (wisePlayer == null) {
            Logger.w(TAG, "getVideoCurPosition mWisePlayer is null");
            return 0;
        }
        return wisePlayer.getCurrentTime();
    }

    public int getDuration() {
        if (wisePlayer == null) {
            Logger.w(TAG, "getVideoDuration mWisePlayer is null");
            return 0;
        }
        return wisePlayer.getDuration();
    }

    public int getVideoWidth() {
        return (wisePlayer != null) ? wisePlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return (wisePlayer != null) ? wisePlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean onError(WisePlayer wisePlayer, int what, int extra) {
        Logger.e(TAG, "onError what " + what + " extra " + extra);
        // Returns true only when an error listener exists and itself returns true; otherwise it
        // returns false.
        return mErrorListener != null && mErrorListener.onError(wisePlayer, what, extra);
    }

    public boolean isKnownEventCode(int what) {
        // Returns true only for the ten codes listed, and false for any other code.
        switch (what) {
            case 1000:
            case 1028:
            case 1100:
            case 1131:
            case 1300:
            case 1119:
            case 1120:
            case 1201:
            case 1202:
            case 1203:
                return true;
        default:
        }
        return false;
    }

    @Override
    public boolean onEvent(WisePlayer wisePlayer, int event, int extra, Object obj) {
        Logger.i(TAG, "onInfo what " + event + " extra " + extra + " mInfoListener is null " + (mInfoListener == null));
        // The extra object is not passed on, and the result is false when no info listener is set.
        return mInfoListener != null && mInfoListener.onInfo(wisePlayer, event, extra);
    }

    @Override
    public void onLoadingUpdate(WisePlayer wisePlayer, int progress) {
        Logger.i(TAG, "onLoadingUpdate: " + progress + "%");
        // Only progress 0 and progress 100 produce callbacks (onBufferStart and onBufferComplete);
        // values in between are only logged.
        if (mPlayerListener == null) {
            return;
        }
        // 缓冲事件监听
        if (progress == 0) {
            Logger.i(TAG, "onBufferStart");
            mPlayerListener.onBufferStart();
        } else if (progress == 100) {
            Logger.i(TAG, "onBufferComplete");
            mPlayerListener.onBufferComplete();
        }
    }

    @Override
    public void onPlayEnd(WisePlayer wisePlayer) {
        Logger.i(TAG, "onPlayEnd");
        if (mPlayerListener != null) {
            // isPlayEnd, set through setEndOfPlayback, decides whether the end is reported as a
            // natural end or as a stop.
            if (isPlayEnd) {
                mPlayerListener.onEnd();
            } else {
                mPlayerListener.onStop();
            }
        }
    }

    @Override
    public void onReady(WisePlayer player) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "onReady isSurfaceCreated %b mIsOnStop %b mIsHidden %b",
                isSurfaceCreated(), isOnStop, hidden));
        // Measures the time since the player was created; only the first ready event of a stats
        // record is recorded.
        recordPrepareDuration();
        mediaPrepared = true;

        // Mirrors the automatic start in onSurfaceTextureAvailable for the case where the surface
        // came first, but additionally requires the player not to be hidden.
        if (isSurfaceCreated() && !isPlaying() && !wasPlaying && !pendingStart && !hidden) {
            if (seekDestPos != 0) {
                Logger.i(TAG, "restore seek " + seekDestPos);
                ThreadPoolUtil.submit(this::restoreSeekPosition);
            }
            if (!isOnStop && seekDestPos != Integer.MIN_VALUE) {
                start();
            }
        }

        if (mPlayerListener != null) {
            if (wisePlayer != null) {
                VideoInfo videoInfo = wisePlayer.getVideoInfo();
                Logger.d(TAG, "onReady 1  -> " + player.getVideoWidth() + " * " + player.getVideoHeight() + " : "
                        + player.getDuration() + " videoInfo : " + videoInfo);

                // The listener always receives the held player's duration. Width and height come
                // from the held player in the first two cases and are 0 by 0 in the last.
                if (player.getVideoWidth() != 0 && player.getVideoHeight() != 0) {
                    mPlayerListener.onReady(wisePlayer.getVideoWidth(), wisePlayer.getVideoHeight(),
                            wisePlayer.getDuration());
                } else if (videoInfo != null && videoInfo.getStreamInfos() != null && !videoInfo.getStreamInfos()
                        .isEmpty()) {
                    Logger.d(TAG, "onReady 2  -> " + videoInfo.getStreamInfos().size());
                    Logger.d(TAG, "onReady 3  -> " + videoInfo.getStreamInfos().get(0).getVideoWidth() + " * "
                            + videoInfo.getStreamInfos().get(0).getVideoHeight() + " : " + videoInfo.getDuration());

                    mPlayerListener.onReady(wisePlayer.getVideoWidth(), wisePlayer.getVideoHeight(),
                            wisePlayer.getDuration());

                } else {
                    Logger.d(TAG, "onReady 4  -> unknown video info");
                    mPlayerListener.onReady(0, 0, wisePlayer.getDuration());
                }
                // Returning here skips the warning below, which logs only when the listener or the
                // player is missing.
                return;
            }
        }

        Logger.w(TAG, "onReady, mWisePlayer is null or mPlayerListener is null! ");
    }

    @Override
    public void onResolutionUpdated(WisePlayer wisePlayer, int width, int height) {
        Logger.i(TAG, "onResolutionUpdated" + new Size(width, height));
        // 过滤掉异常数据
        if (width == 0 || height == 0) {
            return;
        }

        if (sizeChangedListener != null) {
            sizeChangedListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onSeekEnd(WisePlayer wisePlayer) {
        Logger.i(TAG, "onSeekEnd");
        if (mPlayerListener != null) {
            mPlayerListener.onSeekComplete();
        }
    }

    @Override
    public void onStartPlaying(WisePlayer wisePlayer) {
        Logger.i(TAG, "onStartPlaying ");
        // Stats are reported before the listener hears that playback started.
        reportPlayback();
        if (mPlayerListener != null) {
            mPlayerListener.onStartPlaying();
        }
    }

    public void recordPrepareDuration() {
        // For example, a player created at 1000 ms and ready at 1800 ms gives a delay of 800. The
        // creation time must already be stamped by recordStartTime.
        if (playInfo.getPlayReadyDelay() == null) {
            playInfo.setPlayReadyDelay(System.currentTimeMillis() - playInfo.getPlayNewPlayer());
        }
    }

    public void recordStartTime() {
        // Each timestamp is set once per stats record. createPlayer replaces the record only when
        // it creates a new player, so a reused player keeps the first values.
        if (playInfo.getStartTime() == null) {
            playInfo.setStartTime(System.currentTimeMillis());
        }
        if (playInfo.getPlayNewPlayer() == null) {
            playInfo.setPlayNewPlayer(System.currentTimeMillis());
        }
    }

    public void reportPlayback() {
        reportPlayStats();
    }

    public void reportError() {
        // Fills in error 1 only if no error is set yet. The error report is sent on every call,
        // while the stats go out only if they have not been sent already.
        if (playInfo.getErr() == null) {
            playInfo.setErr(1);
        }
        ErrorReporter.reportOM101("2", String.valueOf(playInfo.getErr()), "video error",
                playInfo.toMap().toString());
        reportPlayStats();
    }

    public final void reportPlayStats() {
        // The ready field doubles as a sent marker. Once it is set, later calls do nothing until
        // createPlayer makes a new record.
        if (playInfo.getReady() == null) {
            playInfo.setReady(Boolean.TRUE);
            if (playInfo.isFirst == null) {
                playInfo.setIsFirst(0);
            }
            if (playInfo.getErr() == null) {
                playInfo.setErr(0);
            }
            // Preset is 1 only for player type 0. Preload is 1 when the player reports it was
            // readied in advance, and 0 without a player.
            playInfo.setIsPreSet(playerType == 0 ? 1 : 0);
            if (wisePlayer == null) {
                playInfo.setIsPreBuff(0);
            } else {
                playInfo.setIsPreBuff(wisePlayer.isPreReadied() ? 1 : 0);
            }
            // Counts from the start time stamped in recordStartTime; a start at 1000 ms and a
            // report at 2500 ms give 1500.
            if (playInfo.getPlayingDelay() == null) {
                playInfo.setPlayingDelay(System.currentTimeMillis() - playInfo.getStartTime());
            }
            // Requires newsModel from setSource; missing vod info gives an empty id.
            playInfo.setVodId(newsModel.getVodInfo() != null ? newsModel.getVodInfo().getVodId() : "");
            playInfo.setUrl(newsModel.getVideoUrl());

            // 数据上报使用
            int nt = NetworkUtils.getNetworkType(AppContext.getContext());
            // Network category is -1 when disconnected, 1 for type 2, 2 for types 4 to 6, and 3
            // for any other type.
            if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                playInfo.setNet(-1);
            } else if (nt == 2) {
                playInfo.setNet(1);
            } else if (nt == 4 || nt == 5 || nt == 6) {
                playInfo.setNet(2);
            } else {
                playInfo.setNet(3);
            }

            AnalyticsReporter.recordMapEvent("OM300", playInfo.toMap());
            Logger.d(TAG, "OM300 -> " + playInfo.toString());
        }
    }

    public interface PlayerErrorListener{
        /**
         * ERROR事件通知
         *
         * @param wisePlayer 播放器
         * @param what int
         * @param extra int
         * @return 是否已处理
         */
        boolean onError(WisePlayer wisePlayer, int what, int extra);
    }

    public interface PlayerInfoListener{
        /**
         * INFO事件通知
         *
         * @param wisePlayer 播放器
         * @param what int
         * @param extra int
         * @return boolean
         */
        boolean onInfo(WisePlayer wisePlayer, int what, int extra);
    }

    public interface PlayerTextureResetListener{
        /**
         * onSurfaceTextureAvailable surfaceTexture的长宽会被置0
         */
        public void onTextureReset();
    }

    public interface PlayerVideoSizeChangedListener{
        /**
         * 视频大小发生变化时回调
         *
         * @param width 视频宽度
         * @param height 视频高度
         */
        void onVideoSizeChanged(int width, int height);
    }
}
