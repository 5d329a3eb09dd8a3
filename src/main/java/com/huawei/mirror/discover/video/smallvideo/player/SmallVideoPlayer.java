/*
 * A single shared player, built on VideoBasePlayer, that forwards playback events to whichever
 * SmallVideoPlayerView is currently attached and keeps the list texture size and the position of
 * the last seek. initPlayerListener hooks the four listener fields into the base player, and
 * setVideoAdView picks the view that receives refreshUi and resize calls. The callbacks that use
 * the view first check that one is attached, and only log when none is. release detaches the view
 * and resets the start time, so a new view must be attached before the next playback can update
 * any UI.
 */
package com.huawei.mirror.discover.video.smallvideo.player;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.video.smallvideo.view.SmallVideoPlayerView;

/**
 * 小视频播放类，扩展了VideoBasePlayer
 *
 */
public class SmallVideoPlayer extends VideoBasePlayer {
    private static final String TAG = "ShortVideoAdPlayer";

    /**
     * Width stored by setTextureSizeParam and only read back through getTextureListWidth; nothing
     * else in this class uses it.
     */
    private int mTextureListWidth = 0;

    private int mTextureListHeight = 0;

    // 小视频全屏的VideoTextureView宽度
    private int mTextureFullScreenWidth = 0;

    // 小视频全屏的VideoTextureView高度
    private int mTextureFullScreenHeight = 0;

    /**
     * Receives every UI update from the callbacks below; while it is null those callbacks only log
     * and return.
     */
    private SmallVideoPlayerView mVideoAdView;

    // 是否首次seek
    private boolean mFirstSeekFlag = false;

    // 首次seek的值
    private int mStartPlayTime = 0;

    // 播放信息回调
    private IPlayerInfoListener mPlayerInfoListener = (player, infoCode, extra) -> {
        // The lambda returns false on every path, whether or not the info code was acted on.
        if (mVideoAdView == null) {
            LogUtil.i(TAG, "mPlayerInfoListener return");
            return false;
        }
        // Only the buffering-start (204) and rendering-start (207) codes change the view, with
        // refresh codes 1 and 2; 205 and 218 are only logged, and any other code is ignored.
        switch (infoCode) {
            case 204:
                LogUtil.i(TAG, "setOnPlayerInfoListener MEDIA_INFO_BUFFERING_START 204");
                mVideoAdView.refreshUi(1);
                break;
            case 205:
                LogUtil.i(TAG, "setOnPlayerInfoListener MEDIA_INFO_BUFFERING_END 205");
                break;
            case 207:
                LogUtil.i(TAG, "setOnPlayerInfoListener MEDIA_INFO_VIDEO_RENDERING_START 207");
                mVideoAdView.refreshUi(2);
                break;
            case 218:
                LogUtil.i(TAG, "setOnPlayerInfoListener MEDIA_INFO_MATCH_PRELOAD 218");
                break;
            default:
        }
        return false;
    };

    // 播放错误信息回调
    private IPlayerErrorListener mPlayerErrorListener = (player, what, errorCode) -> {
        if (mVideoAdView == null) {
            LogUtil.i(TAG, "mPlayerErrorListener return");
            return false;
        }
        // Only errorCode decides the UI state: a code that isNetErrorCode accepts gives
        // refreshUi(5), any other gives refreshUi(4); the what argument is not examined.
        if (SmallVideoPlayer.getInstance().isNetErrorCode(errorCode)) {
            mVideoAdView.refreshUi(5);
        } else {
            mVideoAdView.refreshUi(4);
        }
        return false;
    };

    // 视频大小改变回调
    private IPlayerVideoSizeChangedListener mPlayerVideoSizeChangedListener = (width, height) -> {
        if (mVideoAdView == null) {
            LogUtil.i(TAG, "mPlayerVideoSizeChangedListener return");
            return;
        }
        LogUtil.i(TAG, "mPlayerVideoSizeChangedListener start,width:" + width + ",height:" + height);
        // The reported video width and height go straight to the view, which resizes its texture
        // view to match.
        mVideoAdView.resizeVideoTextureView(width, height);
    };

    // 播放状态回调
    private IVideoPlayerListener mShortVideoPlayerListener = new IVideoPlayerListener() {
        @Override
        public void onStart() {
            if (mVideoAdView == null) {
                LogUtil.i(TAG, "mShortVideoPlayerListener start return");
                return;
            }
            LogUtil.i(TAG, "mShortVideoPlayerListener start");
            // Playback start sends the same refresh code 2 as the rendering-start info event.
            mVideoAdView.refreshUi(2);
        }

        @Override
        public void onPause() {
            LogUtil.i(TAG, "mShortVideoPlayerListener onPause");
        }

        @Override
        public void onResume() {
            LogUtil.i(TAG, "mShortVideoPlayerListener onResume");
        }

        @Override
        public void onComplete() {
            if (mVideoAdView == null) {
                LogUtil.i(TAG, "mShortVideoPlayerListener onComplete return");
                return;
            }
            LogUtil.i(TAG, "mShortVideoPlayerListener onComplete");
            mVideoAdView.refreshUi(0);
            // Releasing after completion also detaches the view and resets the start time, so the
            // next video needs setVideoAdView again.
            SmallVideoPlayer.getInstance().release();
        }

        @Override
        public void onSeekComplete() {
            LogUtil.i(TAG, "mShortVideoPlayerListener onSeekComplete");
        }
    };

    /**
     * SmallVideoPlayer构造函数
     *
     */
    private SmallVideoPlayer() {
    }

    /**
     * INSTANCE is created when InstanceHolder is first loaded by this call, and JVM class
     * initialisation runs that only once.
     */
    public static SmallVideoPlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例模式-静态内部类实现，保证线程安全
     *
     */
    private static class InstanceHolder {
        private static final SmallVideoPlayer INSTANCE = new SmallVideoPlayer();
    }

    /**
     * 设置Texture的参数
     *
     * @param write  宽度
     * @param height 高度
     */
    public void setTextureSizeParam(int write, int height) {
        // Only stores the values; the parameter named write holds the width.
        mTextureListWidth = write;
        mTextureListHeight = height;
    }

    /**
     * 设置视频播放回调
     *
     */
    public void initPlayerListener() {
        // 设置播放错误信息回调
        getInstance().setOnErrorListener(mPlayerErrorListener);

        // 设置播放信息回调
        getInstance().setOnInfoListener(mPlayerInfoListener);

        // 设置视频播放状态回调
        getInstance().setOnPlayerListener(mShortVideoPlayerListener);

        // 设置播放视频大小变化回调
        getInstance().setOnVideoSizeChangedListener(mPlayerVideoSizeChangedListener);
    }

    /**
     * 释放播放器并清除视图
     *
     */
    @Override
    public void release() {
        // The base player is released before this class's own state is cleared; resetting the
        // start time undoes the value recorded by seekTo.
        super.release();
        mVideoAdView = null;
        setStartPlayTime(0);
    }

    /**
     * 播放器跳转到seek点
     *
     * @param playTime 播放时间
     */
    @Override
    public void seekTo(int playTime) {
        super.seekTo(playTime);
        // After seekTo(3000), getStartPlayTime returns 3000 and getFirstSeekFlag returns true
        // until a caller clears the flag or release resets the time.
        mStartPlayTime = playTime;
        setFirstSeekFlag(true);
    }

    /**
     * 设置否首次点击一键回到起点
     *
     * @param bFirstSeekFlag 是否首次点击一键回到起点
     */
    public void setFirstSeekFlag(boolean bFirstSeekFlag) {
        mFirstSeekFlag = bFirstSeekFlag;
    }

    /**
     * 获取否首次点击一键回到起点
     *
     */
    public boolean getFirstSeekFlag() {
        return mFirstSeekFlag;
    }

    /**
     * 设置开始播放的时间
     *
     * @param startTime 开始时间
     */
    public void setStartPlayTime(int startTime) {
        mStartPlayTime = startTime;
    }

    /**
     * 获取开始播放的时间
     *
     */
    public int getStartPlayTime() {
        return mStartPlayTime;
    }

    /**
     * 设置SmallVideoPlayerView的视图
     *
     * @param videoAdView SmallVideoPlayerView视图
     */
    public void setVideoAdView(SmallVideoPlayerView videoAdView) {
        // Passing null detaches the view, so later callbacks only log.
        mVideoAdView = videoAdView;
    }

    /**
     * 获取Texture宽度
     *
     */
    public int getTextureListWidth() {
        return mTextureListWidth;
    }

    /**
     * 获取Texture长度
     *
     */
    public int getTextureListHeight() {
        return mTextureListHeight;
    }

    /**
     * 获取全屏播放时Texture宽度
     *
     */
    public int getTextureFullScreenWidth() {
        return mTextureFullScreenWidth;
    }

    /**
     * 获取全屏播放时Texture长度
     *
     */
    public int getTextureFullScreenHeight() {
        return mTextureFullScreenHeight;
    }
}
