// Stand-in for the video kit's player interface; the factory stand-in hands out EngineWisePlayer.
package com.huawei.hms.videokit.player;

import android.view.TextureView;

public interface WisePlayer {
    void setView(TextureView view);

    void setPlayUrl(String url);

    void setPlayUrl(String id, String category, int style);

    void setCycleMode(int mode);

    void ready();

    void start();

    void pause();

    void stop();

    void release();

    void seek(int time);

    void closeLogo();

    void setSurfaceChange();

    int getCurrentTime();

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    VideoInfo getVideoInfo();

    void setReadyListener(ReadyListener listener);

    void setErrorListener(ErrorListener listener);

    void setEventListener(EventListener listener);

    void setResolutionUpdatedListener(ResolutionUpdatedListener listener);

    void setLoadingListener(LoadingListener listener);

    void setPlayEndListener(PlayEndListener listener);

    void setSeekEndListener(SeekEndListener listener);

    interface ReadyListener {
        void onReady(WisePlayer player);
    }

    interface ErrorListener {
        boolean onError(WisePlayer player, int what, int extra);
    }

    interface EventListener {
        boolean onEvent(WisePlayer player, int what, int extra, Object obj);
    }

    interface ResolutionUpdatedListener {
        void onResolutionUpdated(WisePlayer player, int width, int height);
    }

    interface LoadingListener {
        void onLoadingUpdate(WisePlayer player, int percent);

        void onStartPlaying(WisePlayer player);
    }

    interface PlayEndListener {
        void onPlayEnd(WisePlayer player);
    }

    interface SeekEndListener {
        void onSeekEnd(WisePlayer player);
    }
}
