// Stand-in for the WisePlayer engine's player contract that the player implementations fulfil.
package com.huawei.wiseplayerimp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public interface IMediaPlayer {
    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener);

    void setScreenShotListener(ScreenShotListener listener);

    void setSqm(ISqm sqm);

    void setDataSource(String path) throws IOException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IOException;

    void setDataSource(String[] paths) throws IOException;

    void setDataSource(String path, String params, int mode);

    void setPlayView(View view);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void prepare() throws IOException;

    void prepareAsync() throws IOException;

    void start();

    void pause();

    void stop();

    void seekTo(int msec);

    void reset();

    void release();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    void setVideoScalingMode(int mode);

    void setWakeMode(Context context, int mode);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setVolume(float leftVolume, float rightVolume);

    PersistableBundle getMetrics();

    void setPlaySpeed(float speed);

    float getPlaySpeed();

    Object getProperties(int key);

    int setProperties(int key, Object... values);

    void setNextMediaPlayer(IMediaPlayer next);

    void setLooping(boolean looping);

    boolean isLooping();

    void addSubtitleSource(String path);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra, Object data);
    }

    interface OnSubtitleUpdateListener {
        void onSubtitleUpdate(IMediaPlayer mp, Parcelable[] subtitles);

        void onExternalSubtitlesUpdate(IMediaPlayer mp, Parcelable[] subtitles);
    }

    interface ScreenShotListener {
        void onScreenShotFinished(int result, Bitmap bitmap);
    }
}
