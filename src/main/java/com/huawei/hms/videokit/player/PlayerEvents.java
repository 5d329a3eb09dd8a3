/*
 * Lists the callbacks through which a player reports life-cycle, buffering, timing, track, size,
 * network and error changes to one listener. Every method returns void, so unlike the binder
 * listeners' onError and onEvent, an implementer cannot hand a result back. A few members named
 * set... push state such as the play URL, buffering status and video type rather than report an
 * event.
 */
package com.huawei.hms.videokit.player;

public interface PlayerEvents {

    void onPrepared();

    void onVolumeChanged(int volume);

    void onBufferEnd(long duration);

    void setBufferingStatus(boolean status);

    void onPlayTimeUpdate(long position, long totalTime);

    void onCompletion();

    void setPlayUrl(String playUrl);

    void onDecodeError(int detailedErrorCode);

    void onStateChanged(int state);

    void onAudioLatency(long latency);

    void onSubtitleTime(long subtitleStart, long subtitleEnd);

    /**
     * An error arrives as an event type, a numeric code and a text description together.
     */
    void onError(
            int eventType, int errorCode, String errorString);

    void onRelease();

    /**
     * The result is an untyped Object, so implementers must cast it according to resultType.
     */
    void onResult(int resultType, Object result);

    void onMessage(int msgType, String paramsMsg);

    void onInfo(int infoType, String infoMsg, String extraParam);

    void onProgress(long position);

    void onRenderFirstFrame(long elapsedFrameCount, boolean isRendered);

    void onBufferUpdate(long bufferStart, long bufferEnd);

    /**
     * The size arrives twice, as long width and height and as int pixel width and height, along
     * with a text message.
     */
    void onVideoSize(
            long width, long height, int pixelWidth, int pixelHeight, String videoMsg);

    void onTrackChanged(
            long trackCount, long index, String language, int groupIndex, int trackId);

    void onSeekComplete(long start, long end, boolean success, boolean isManualSeek);

    void onUrlChanged(String playingUrl);

    void onSwitchDuration(String playingUrl, long duration);

    void onRequestDetails(
            String playingUrl, String domain, String resolvedIp);

    void onPlayingChanged(boolean playWhenReady);

    void onPause();

    void onSpeedChanged(int speed);

    void onBufferStart(long duration);

    void onRangeChanged(long position, long duration);

    void onHttpError(String playingUrl);

    void onStop();

    void onFirstPacket(long milliSeconds);

    void onSegmentTime(long localTime, long segmentIndex);

    void onBitrateChanged(long newBitrate);

    void onFrameDrop(long count, long time);

    void onLoadProgress(long loadProgress);

    void onDurationChanged(long duration);

    void onCacheSize(long bytes);

    void onNetworkSpeed(long networkSpeed);

    void onDownloadSize(long downloadBytes);

    void onZoomChanged(int zoomMode);

    void setVideoType(int videoType);
}
