package com.huawei.mirror.discover.video.smallvideo.player;

/**
 * 视频播放状态
 *
 */
public interface IVideoPlayerListener {
    /**
     * 开始
     *
     */
    void onStart();

    /**
     * 暂停
     *
     */
    void onPause();

    /**
     * 恢复
     *
     */
    void onResume();

    /**
     * 完成
     *
     */
    void onComplete();

    /**
     * 跳转完成
     *
     */
    void onSeekComplete();
}
