/*
 * Implements IMediaPlayer with one shared object that does nothing and keeps no state. Each call
 * logs that the operation is not supported. Where a value is due, it returns a fixed neutral one.
 * Nothing passed in (listeners, data sources, surfaces, speed, looping) is kept, so it cannot be
 * read back and no callback ever fires. Callers can invoke its methods in any order and any number
 * of times with the same result.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.net.Uri;
import android.os.PersistableBundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

/**
 * None of the declared checked or state exceptions is ever thrown here; each method returns
 * normally after at most one log call.
 */
final class DummyMediaPlayer implements IMediaPlayer {
    private static final String TAG = "DummyMediaPlayer";

    /**
     * Built eagerly when the class initializes, so every caller of getInstance gets this same
     * object without locking; sharing it is harmless because it has no instance fields.
     */
    private static final IMediaPlayer INSTANCE = new DummyMediaPlayer();

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private DummyMediaPlayer() {

    }

    static IMediaPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs, so the shared object stays usable afterwards; every other call behaves the same
     * before and after release.
     */
    @Override
    public void release() {
        Logger.w(TAG, "unSupport release");
    }

    /**
     * The listener is not stored; this and the other listener setters drop their argument, so no
     * error or other event ever reaches it.
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        Logger.w(TAG, "unSupport setOnErrorListener");
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        Logger.w(TAG, "unSupport setOnPreparedListener");
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        Logger.w(TAG, "unSupport setOnBufferingUpdateListener");
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        Logger.w(TAG, "unSupport setOnVideoSizeChangedListener");
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        Logger.w(TAG, "unSupport setOnInfoListener");
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        Logger.w(TAG, "unSupport setOnSeekCompleteListener");
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        Logger.w(TAG, "unSupport setOnCompletionListener");
    }

    @Override
    public void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener) {
        Logger.w(TAG, "unSupport setOnSubtitleUpdateListener");
    }

    /**
     * Logged at info level rather than warning, as are getProperties and setProperties.
     */
    @Override
    public void setScreenShotListener(ScreenShotListener listener) {
        Logger.i(TAG, "unSupport setScreenShotListener");
    }

    @Override
    public void setSqm(ISqm sqm) {
        Logger.w(TAG, "unSupport setSqm");
    }

    /**
     * None of the setDataSource overloads reads its arguments or opens anything, so a bad path or
     * URI raises no error here.
     */
    @Override
    public void setDataSource(String path)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.w(TAG, "unSupport setDataSource");
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.w(TAG, "unSupport setDataSource");

    }

    @Override
    public void setDataSource(String[] paths)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.w(TAG, "unSupport setDataSource");
    }

    @Override
    public void setDataSource(String manifestInfo, String cookieAndToken, int segmentIndex)
            throws IllegalStateException, IllegalArgumentException, SecurityException {
        Logger.w(TAG, "unSupport setDataSource");
    }

    @Override
    public void setPlayView(View playView) throws IllegalStateException {
        Logger.w(TAG, "unSupport setPlayView");
    }

    @Override
    public void setDisplay(SurfaceHolder sh) throws IllegalStateException {
        Logger.w(TAG, "unSupport setDisplay");
    }

    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        Logger.w(TAG, "unSupport setSurface");
    }

    /**
     * The prepared listener was dropped, so no prepared callback follows this call; prepare
     * likewise returns at once.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        Logger.w(TAG, "unSupport prepareAsync");
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        Logger.w(TAG, "unSupport prepare");
    }

    @Override
    public void start() throws IllegalStateException {
        Logger.w(TAG, "unSupport start");

    }

    @Override
    public void pause() throws IllegalStateException {
        Logger.w(TAG, "unSupport pause");
    }

    /**
     * The only method here that returns without logging; it always reports not playing.
     */
    @Override
    public boolean isPlaying() throws IllegalStateException {
        return false;
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        Logger.w(TAG, "unSupport seekTo");
    }

    @Override
    public void stop() throws IllegalStateException {
        Logger.w(TAG, "unSupport stop");
    }

    @Override
    public void reset() {
        Logger.w(TAG, "unSupport reset");
    }

    /**
     * Duration, position, video width and video height all read as 0, as if no media were loaded.
     */
    @Override
    public int getDuration() {
        Logger.w(TAG, "unSupport getDuration");
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        Logger.w(TAG, "unSupport getCurrentPosition");
        return 0;
    }

    @Override
    public int getVideoHeight() {
        Logger.w(TAG, "unSupport getVideoHeight");
        return 0;
    }

    @Override
    public int getVideoWidth() {
        Logger.w(TAG, "unSupport getVideoWidth");
        return 0;
    }

    @Override
    public void setVideoScalingMode(int mode) {
        Logger.w(TAG, "unSupport setVideoScalingMode");

    }

    @Override
    public void setWakeMode(Context context, int mode) {
        Logger.w(TAG, "unSupport setWakeMode");
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        Logger.w(TAG, "unSupport setScreenOnWhilePlaying");
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        Logger.w(TAG, "unSupport setVolume");
    }

    /**
     * Returns null rather than an empty bundle, so callers must null-check before reading metrics.
     */
    @Override
    public PersistableBundle getMetrics() {
        Logger.w(TAG, "unSupport getMetrics");
        return null;
    }

    @Override
    public void setPlaySpeed(float speed) throws IllegalStateException, IllegalArgumentException {
        Logger.w(TAG, "unSupport setPlaybackParams");

    }

    /**
     * Always reports normal speed 1.0, whatever setPlaySpeed was given, because that call stores
     * nothing.
     */
    @Override
    public float getPlaySpeed() throws IllegalStateException {
        Logger.w(TAG, "unSupport getPlaybackParams");
        return 1.0f;
    }

    /**
     * No property id is recognized; every id yields null and is written to the info log.
     */
    @Override
    public Object getProperties(int id) {
        Logger.i(TAG, "unSupport getProperties " + id);
        return null;
    }

    /**
     * Returns 1 for every id without reading the arguments.
     */
    @Override
    public int setProperties(int id, Object... args) {
        Logger.i(TAG, "unSupport setProperties " + id);
        return 1;
    }

    /**
     * The next player is neither stored nor started, so no hand-off happens here.
     */
    @Override
    public void setNextMediaPlayer(IMediaPlayer next) throws IllegalArgumentException {
        Logger.w(TAG, "unSupport setNextMediaPlayer");

    }

    @Override
    public void setLooping(boolean looping) {
        Logger.w(TAG, "unSupport setLooping");
    }

    @Override
    public boolean isLooping() {
        Logger.w(TAG, "unSupport isLooping");
        return false;
    }

    @Override
    public void addSubtitleSource(String externalSubtitlePath) {
        Logger.w(TAG, "unSupport addSubtitleSource");
    }

}
