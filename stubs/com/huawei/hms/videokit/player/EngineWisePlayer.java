// Stand-in for the video kit's player: the project's own engine (com.huawei.wisevideo.WisePlayer) plays, and its
// callbacks are handed on as the kit's listener calls.
package com.huawei.hms.videokit.player;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.io.IOException;
import java.util.Collections;

final class EngineWisePlayer implements WisePlayer {
    private final com.huawei.wisevideo.WisePlayer engine = new com.huawei.wisevideo.WisePlayer();

    private final Handler main = new Handler(Looper.getMainLooper());

    private ReadyListener readyListener;

    private ErrorListener errorListener;

    private EventListener eventListener;

    private ResolutionUpdatedListener resolutionUpdatedListener;

    private LoadingListener loadingListener;

    private PlayEndListener playEndListener;

    private SeekEndListener seekEndListener;

    EngineWisePlayer() {
        engine.setOnPreparedListener(mp -> {
            if (readyListener != null) {
                readyListener.onReady(this);
            }
        });
        engine.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(this, what, extra));
        engine.setOnInfoListener((mp, what, extra, data) -> eventListener != null
            && eventListener.onEvent(this, what, extra, data));
        engine.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (resolutionUpdatedListener != null) {
                resolutionUpdatedListener.onResolutionUpdated(this, width, height);
            }
        });
        engine.setOnBufferingUpdateListener((mp, percent) -> {
            if (loadingListener != null) {
                loadingListener.onLoadingUpdate(this, percent);
            }
        });
        engine.setOnCompletionListener(mp -> {
            if (playEndListener != null) {
                playEndListener.onPlayEnd(this);
            }
        });
        engine.setOnSeekCompleteListener(mp -> {
            if (seekEndListener != null) {
                seekEndListener.onSeekEnd(this);
            }
        });
    }

    @Override
    public void setView(TextureView view) {
        engine.setPlayView(view);
    }

    @Override
    public void setPlayUrl(String url) {
        try {
            engine.setDataSource(url);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void setPlayUrl(String id, String category, int style) {
        engine.setDataSource(id, category, style);
    }

    @Override
    public void setCycleMode(int mode) {
        engine.setLooping(mode == 1);
    }

    @Override
    public void ready() {
        try {
            engine.prepareAsync();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The engine starts at once; the kit tells its loading listener that playing started, as a later callback. */
    @Override
    public void start() {
        engine.start();
        main.post(() -> {
            if (loadingListener != null && engine.isPlaying()) {
                loadingListener.onStartPlaying(this);
            }
        });
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public void stop() {
        engine.stop();
    }

    @Override
    public void release() {
        main.removeCallbacksAndMessages(null);
        engine.release();
    }

    @Override
    public void seek(int time) {
        engine.seekTo(time);
    }

    @Override
    public void closeLogo() {
        engine.closeLogo();
    }

    @Override
    public void setSurfaceChange() {
        engine.setSurfaceChange();
    }

    @Override
    public int getCurrentTime() {
        return engine.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return engine.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return engine.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return engine.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return engine.isPlaying();
    }

    @Override
    public VideoInfo getVideoInfo() {
        return new VideoInfo(engine.getDuration(),
            Collections.singletonList(new StreamInfo(engine.getVideoWidth(), engine.getVideoHeight())));
    }

    @Override
    public void setReadyListener(ReadyListener listener) {
        readyListener = listener;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    @Override
    public void setResolutionUpdatedListener(ResolutionUpdatedListener listener) {
        resolutionUpdatedListener = listener;
    }

    @Override
    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setPlayEndListener(PlayEndListener listener) {
        playEndListener = listener;
    }

    @Override
    public void setSeekEndListener(SeekEndListener listener) {
        seekEndListener = listener;
    }
}
