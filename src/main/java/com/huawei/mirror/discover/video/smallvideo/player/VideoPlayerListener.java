package com.huawei.mirror.discover.video.smallvideo.player;

/**
 * Video Player Listener
 *
 */
public interface VideoPlayerListener {
    /**
     * Start
     */
    void onStart();

    /**
     * Start playing
     */
    void onStartPlaying();

    /**
     * Start frame
     */
    void onStartFrame();

    /**
     * buffer start listener
     */
    void onBufferStart();

    /**
     * buffer complete listener
     */
    void onBufferComplete();

    /**
     * ready listener
     *
     * @param timePos timePos
     * @param frameWidth frameWidth
     * @param frameHeight frameHeight
     */
    void onReady(int timePos, int frameWidth, int frameHeight);

    /**
     * pause listener
     * @param fromUser fromUser
     */
    void onPause(boolean fromUser);

    /**
     * stop listener
     */
    void onStop();

    /**
     * resume listener
     */
    void onResume();

    /**
     * end listener
     */
    void onEnd();

    /**
     * seekComplete listener
     */
    void onSeekComplete();
}
