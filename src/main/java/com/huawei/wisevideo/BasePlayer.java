/*
 * Wraps one playback engine obtained from MediaPlayerFactory and forwards every IMediaPlayer call
 * to it. It also keeps its own copies of the listeners, the surface, the surface holder and the
 * next player in public fields. setListeners and setSurface() can then push that cached state onto
 * the engine again in one call. Calls the engine might not implement (subtitles, screenshots, the
 * parameterised data source, properties) are wrapped so that a missing method is logged instead of
 * thrown. getDuration and getCurrentPosition remember the last value the engine returned, so a
 * state error yields that value instead of an exception.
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
 * 底层播放器播放控制类的父类
 */
public class BasePlayer implements IMediaPlayer {

    /**
     * 日志打印Tag
     */
    private static final String TAG = "BasePlayer";

    /**
     * 上次获取到的播放位置
     */
    public int lastPosition = 0;

    /**
     * 播放持续时间
     */
    private int duration = 0;

    /**
     * 视频类型
     */
    public int videoType = 0;

    /**
     * 通过SurfaceHolder设置SurfaceView界面
     */
    public SurfaceHolder mSurfaceHolder;

    /**
     * 通过Surface设置SurfaceView界面
     */
    public Surface mSurface;

    /**
     * 播放器
     */
    public IMediaPlayer mIMediaPlayer;

    /**
     * 准备播放器播放下一首
     */
    public IMediaPlayer mNextMediaPlayer;

    /**
     * 监听播放错误接口
     */
    public OnErrorListener mOnErrorListener;

    /**
     * 监听播放准备就绪接口
     */
    public OnPreparedListener mOnPreparedListener;

    /**
     * 监听播放中加载状态接口
     */
    public OnBufferingUpdateListener mOnBufferingUpdateListener;

    /**
     * 监听播放中视频大小改变接口
     */
    public OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * 监听播放中信息接口
     */
    public OnInfoListener mOnInfoListener;

    /**
     * 监听播放中跳转完成接口
     */
    public OnSeekCompleteListener mOnSeekCompleteListener;

    /**
     * 监听播放完成
     */
    public OnCompletionListener mOnCompletionListener;

    /**
     * 监听播放中加载状态接口(应用侧加载该接口)
     */
    public OnBufferingUpdateListener mOnPlayBufferListenerList;

    /**
     * 监听字幕更新接口
     */
    public OnSubtitleUpdateListener mOnSubtitleUpdateListener;

    /**
     * 监听截图完成
     */
    public ScreenShotListener onScreenShotListener;

    /**
     * Statistics callback recorded by setSqm; setListeners does not read this field and passes its
     * own argument to the engine instead.
     */
    public ISqm iSqm;

    /**
     * 构造器
     */
    public BasePlayer(int engineType) {
        Logger.i(TAG, "constructor contain ENGINE");
        // Every method below dereferences mIMediaPlayer without a null check, so a null from the
        // factory would surface as a NullPointerException on the first delegated call.
        mIMediaPlayer = MediaPlayerFactory.getDefaultMediaPlayer(engineType);
    }

    /**
     * 设置监听器
     * @param iSqm SQM监听
     */
    public void setListeners(ISqm iSqm) {
        // Re-registers all cached listeners on the engine in one pass, including nulls for any
        // listener never set. The buffering slot receives mOnBufferingUpdateListener, which is the
        // first listener ever set, not the latest.
        mIMediaPlayer.setSqm(iSqm);
        mIMediaPlayer.setOnErrorListener(mOnErrorListener);
        mIMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mIMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mIMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mIMediaPlayer.setOnInfoListener(mOnInfoListener);
        mIMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mIMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        // Subtitle and screenshot registration go through the guarded helpers, so an engine
        // lacking those methods does not abort the rest of this method.
        subtitleUpdateListener(mOnSubtitleUpdateListener);
        screenShotListener(onScreenShotListener);
    }

    /**
     * 设置Surface
     */
    public void setSurface() {
        // Each cached item is applied only if non-null. When both a holder and a surface are
        // cached, both reach the engine, and the surface call comes last.
        if (null != mSurfaceHolder) {
            mIMediaPlayer.setDisplay(mSurfaceHolder);
        }
        if (null != mSurface) {
            mIMediaPlayer.setSurface(mSurface);
        }
        if (null != mNextMediaPlayer) {
            mIMediaPlayer.setNextMediaPlayer(mNextMediaPlayer);
        }
    }

    /**
     * 释放SurfaceView
     */
    public void releaseSurface() {
        // Only the local references are dropped; the engine keeps whatever it was given earlier.
        // After this, setSurface() applies no display at all until new values are set.
        mSurfaceHolder = null;
        mSurface = null;
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // Only the engine is released; the cached listeners and surfaces stay in their fields.
        mIMediaPlayer.release();
    }

    /**
     * 设置播放错误监听器
     * @param listener 播放错误监听器
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        Logger.i(TAG, "setOnErrorListener");
        mOnErrorListener = listener;
        mIMediaPlayer.setOnErrorListener(mOnErrorListener);
    }

    /**
     * 设置播放准备就绪监听器
     * @param listener 播放准备就绪监听器
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        Logger.i(TAG, "setOnPreparedListener");
        mOnPreparedListener = listener;
        mIMediaPlayer.setOnPreparedListener(mOnPreparedListener);

    }

    /**
     * 设置播放中加载状态监听器
     * @param listener 播放中加载状态监听器
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        Logger.i(TAG, "setOnBufferingUpdateListener");
        // The first non-null listener stays in mOnBufferingUpdateListener for good, while
        // mOnPlayBufferListenerList always tracks the latest. Example: set A, then B; the engine
        // is registered with A both times, and mOnPlayBufferListenerList is B. A null first call
        // leaves the field null, so the next call fills it.
        if (null == mOnBufferingUpdateListener) {
            mOnBufferingUpdateListener = listener;
        }
        mOnPlayBufferListenerList = listener;
        mIMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
    }

    /**
     * 设置播放中视频大小改变监听器
     * @param listener 播放中视频大小改变监听器
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        Logger.i(TAG, "setOnVideoSizeChangedListener");
        mOnVideoSizeChangedListener = listener;
        mIMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

    }

    /**
     * 设置播放时信息状态监听器
     * @param listener 播放时信息状态监听器
     */
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        Logger.i(TAG, "setOnInfoListener");
        mOnInfoListener = listener;
        mIMediaPlayer.setOnInfoListener(mOnInfoListener);

    }

    /**
     * 设置播放跳转完成监听器
     * @param listener 播放跳转完成监听器
     */
    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        Logger.i(TAG, "setOnSeekCompleteListener");
        mOnSeekCompleteListener = listener;
        mIMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);

    }

    /**
     * 播放完成监听器
     * @param listener 播放完成监听器
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        Logger.i(TAG, "setOnCompletionListener");
        mOnCompletionListener = listener;
        mIMediaPlayer.setOnCompletionListener(mOnCompletionListener);

    }

    /**
     * 设置字幕更新监听
     * @param listener 字幕更新监听
     */
    @Override
    public void setOnSubtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener listener) {
        Logger.i(TAG, "setOnSubtitleUpdateListener");
        mOnSubtitleUpdateListener = listener;
        subtitleUpdateListener(mOnSubtitleUpdateListener);
    }

    /**
     * Shared by setOnSubtitleUpdateListener and setListeners so both tolerate an engine without
     * subtitle support.
     */
    private void subtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener listener) {
        Logger.i(TAG, "subtitleUpdateListener");
        try {
            mIMediaPlayer.setOnSubtitleUpdateListener(listener);
        } catch (AbstractMethodError abstractMethodError) {
            Logger.e(TAG, "setOnSubtitleUpdateListener:" + abstractMethodError.getMessage());
        } catch (Error error) {
            Logger.e(TAG, "setOnSubtitleUpdateListener Error error:" + error.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "setOnSubtitleUpdateListener Exception e:" + e.getMessage());
        }
    }

    /**
     * 设置截图监听
     * @param listener 截图监听
     */
    @Override
    public void setScreenShotListener(ScreenShotListener listener) {
        Logger.i(TAG, "setScreenShotListener");
        onScreenShotListener = listener;
        screenShotListener(onScreenShotListener);
    }

    /**
     * Same guarded pattern as subtitleUpdateListener, shared by setScreenShotListener and
     * setListeners.
     */
    private void screenShotListener(ScreenShotListener listener) {
        Logger.i(TAG, "screenShotListener");
        try {
            mIMediaPlayer.setScreenShotListener(listener);
        } catch (AbstractMethodError abstractMethodError) {
            Logger.e(TAG, "screenShotListener:" + abstractMethodError.getMessage());
        } catch (Error error) {
            Logger.e(TAG, "screenShotListener Error error:" + error.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "screenShotListener Exception e:" + e.getMessage());
        }
    }

    /**
     * 设置统计信息监听
     * @param sqm 统计信息监听
     */
    @Override
    public void setSqm(ISqm sqm) {
        Logger.i(TAG, "setSqm");
        // Only records the reference; the engine is not called here.
        iSqm = sqm;
    }

    /**
     * 设置视频播放的数据源。
     * @param path 本地文件路径或流媒体播放地址
     * @throws IllegalStateException 播放器状态出错时，设置数据源接口会抛出该异常
     * @throws IllegalArgumentException 设置的路径名可能不存在或者路径指向的文件格式错误
     * @throws IOException   底层失败，设置的路径名可能不存在或者路径指向的文件格式错误
     * @throws SecurityException 没有文件读取权限
     */
    @Override
    public void setDataSource(String path) throws IllegalStateException, IllegalArgumentException,
        IOException, SecurityException {
        Logger.i(TAG, "setDataSource path");
        mIMediaPlayer.setDataSource(path);
    }

    /**
     * 设置视频播放的数据源。
     * @param context Context
     * @param uri uri
     * @param headers headers
     * @param cookies Cookie
     * @throws IllegalStateException 播放器状态出错时，设置数据源接口会抛出该异常
     * @throws IllegalArgumentException 设置的路径名可能不存在或者路径指向的文件格式错误
     * @throws IOException   底层失败，设置的路径名可能不存在或者路径指向的文件格式错误
     * @throws SecurityException 没有文件读取权限
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers,
        List<HttpCookie> cookies) throws IllegalStateException, IllegalArgumentException,
        IOException, SecurityException {
        Logger.i(TAG, "setDataSource uri");
        mIMediaPlayer.setDataSource(context, uri, headers, cookies);
    }

    /**
     * 设置视频播放的数据源。
     * @param urlArray 视频url数组，仅使用第一个地址
     * @throws IllegalStateException 播放器状态出错时，设置数据源接口会抛出该异常
     * @throws IllegalArgumentException 设置的路径名可能不存在或者路径指向的文件格式错误
     * @throws IOException   底层失败，设置的路径名可能不存在或者路径指向的文件格式错误
     * @throws SecurityException 没有文件读取权限
     */
    @Override
    public void setDataSource(String[] urlArray) throws IllegalStateException,
        IllegalArgumentException, IOException, SecurityException {
        Logger.i(TAG, "setDataSource urlArray");
        // Only the first entry is used, passed to the engine's single-path overload; later entries
        // are ignored. An empty array throws ArrayIndexOutOfBoundsException before the engine is
        // reached.
        mIMediaPlayer.setDataSource(urlArray[0]);
    }

    /**
     * 设置视频播放的数据源。
     * @param url 本地文件路径或流媒体播放地址
     * @param playParam 影片param
     * @param type 影片type
     * @throws IllegalStateException 播放器状态出错时，设置数据源接口会抛出该异常
     * @throws IllegalArgumentException 设置的路径名可能不存在或者路径指向的文件格式错误
     * @throws SecurityException 没有文件读取权限
     */
    @Override
    public void setDataSource(String url, String playParam, int type) throws
        IllegalStateException, IllegalArgumentException, SecurityException {
        Logger.i(TAG, "setDataSource playParam");
        // Despite the declared exceptions, any Exception or Error raised by the engine here is
        // logged and swallowed. A failed source setup is therefore invisible to the caller.
        try {
            mIMediaPlayer.setDataSource(url, playParam, type);
        } catch (AbstractMethodError abstractMethodError) {
            Logger.e(TAG, "setDataSource AbstractMethodError:" + abstractMethodError.getMessage());
        } catch (Error error) {
            Logger.e(TAG, "setDataSource Error error:" + error.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "setDataSource Exception e:" + e.getMessage());
        }
    }

    /**
     * 设置视频播放View
     * @param view 播放View
     * @throws IllegalStateException 播放器状态出错时，可能会抛出该异常
     */
    @Override
    public void setPlayView(View view) throws IllegalStateException {
        Logger.i(TAG, "setPlayView");
        mIMediaPlayer.setPlayView(view);

    }

    /**
     * 设置视频Surface，播放器会将视频送到此surface进行渲染
     * @param surface Surface
     * @throws IllegalStateException
     *      当前状态不允许执行setSurface时，可能会抛出播放器状态异常。
     */
    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        Logger.i(TAG, "setSurface");
        // Cached so that setSurface() can re-apply it later.
        mSurface = surface;
        mIMediaPlayer.setSurface(surface);
    }

    /**
     * 设置SurfaceView界面
     * @param surfaceHolder  SurfaceHolder
     * @throws IllegalStateException
     *      当前状态不允许执行setSurface时，可能会抛出播放器状态异常。
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) throws IllegalStateException {
        Logger.i(TAG, "setDisplay");
        // Cached so that setSurface() can re-apply it later, before any cached surface.
        mSurfaceHolder = surfaceHolder;
        mIMediaPlayer.setDisplay(surfaceHolder);
    }

    /**
     * 准备播放
     * @throws IllegalStateException 播放器状态异常
     * @throws IOException  底层播放失败
     */
    @Override
    public void prepareAsync() throws IllegalStateException, IOException {
        Logger.i(TAG, "prepareAsync");
        mIMediaPlayer.prepareAsync();
    }

    /**
     * 准备播放
     * @throws IllegalStateException 播放器状态异常
     * @throws IOException  底层播放失败
     */
    @Override
    public void prepare() throws IllegalStateException,IOException {
        Logger.i(TAG, "prepare");
        mIMediaPlayer.prepare();
    }

    /**
     * 开始播放
     * @throws IllegalStateException  播放器状态异常
     */
    @Override
    public void start() throws IllegalStateException{
        Logger.i(TAG, "start");
        mIMediaPlayer.start();
    }

    /**
     * 暂停播放
     * @throws IllegalStateException  播放器状态异常
     */
    @Override
    public void pause() throws IllegalStateException{
        Logger.i(TAG, "pause");
        mIMediaPlayer.pause();
    }

    /**
     * 设置从指定时间点 msec 开始播放
     * @param resetPlayPosition 时间units in milliseconds
     * @throws IllegalStateException
     *          播放器的状态异常时，抛出此异常
     *
     */
    @Override
    public void seekTo(int resetPlayPosition) throws IllegalStateException{
        Logger.i(TAG, "seekTo");
        mIMediaPlayer.seekTo(resetPlayPosition);
    }

    /**
     * 停止播放
     * @throws IllegalStateException  播放器状态异常
     */
    @Override
    public void stop() throws IllegalStateException{
        Logger.i(TAG, "stop");
        mIMediaPlayer.stop();
    }

    /**
     * 重置播放器
     */
    @Override
    public void reset(){
        Logger.i(TAG, "reset");
        mIMediaPlayer.reset();
    }

    /**
     * 返回视频播放的总时长
     * @return 返回时间units in milliseconds
     */
    @Override
    public int getDuration() {
        try {
            // On IllegalStateException the previously fetched duration is returned, which is 0
            // before any successful call. Example: 120000 is fetched once, then the engine throws,
            // and 120000 is returned again. Other exception types propagate.
            duration = mIMediaPlayer.getDuration();
        } catch (IllegalStateException exception) {
          Logger.e(TAG, "getDuration:" + exception.getMessage());
        }
        return duration;
    }

    /**
     * 获取当前播放时间
     * @return 当前播放时间units in milliseconds
     */
    @Override
    public int getCurrentPosition() {
        try {
            // Same caching as getDuration: a state error returns the last successfully read
            // position, 0 initially. Callers may also read lastPosition directly.
            lastPosition = mIMediaPlayer.getCurrentPosition();
        }catch (IllegalStateException exception){
            Logger.e(TAG, "getCurrentPosition:" + exception.getMessage());
        }
        return lastPosition;
    }

    /**
     * 查询播放器是否正在播放
     * @return 播放器是否正在播放
     * @throws IllegalStateException  播放器状态异常
     */
    @Override
    public boolean isPlaying() throws IllegalStateException{
        // Not guarded, unlike getCurrentPosition, so an engine state error reaches the caller.
        return mIMediaPlayer.isPlaying();
    }

    /**
     * 返回播放视频的高度
     * @return 视频的高度
     */
    @Override
    public int getVideoHeight() {
        return mIMediaPlayer.getVideoHeight();
    }

    /**
     * 返回播放视频的宽度
     * @return 视频的宽度
     */
    @Override
    public int getVideoWidth() {
        return mIMediaPlayer.getVideoWidth();
    }

    /**
     * 设置视频显示模式
     * @param videoScalingMode 视频显示模式
     */
    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        mIMediaPlayer.setVideoScalingMode(videoScalingMode);

    }

    /**
     * 设置WakeLock的模式，传入需要申请模式的常量
     * @param wmode WakeLock模式
     */
    @Override
    public void setWakeMode(Context context, int wmode) {
        mIMediaPlayer.setWakeMode(context, wmode);

    }

    /**
     * 控制是否在播放的过程中保持屏幕常亮
     * @param keepScreenOn 是否常亮
     */
    @Override
    public void setScreenOnWhilePlaying(boolean keepScreenOn) {
        mIMediaPlayer.setScreenOnWhilePlaying(keepScreenOn);
    }

    /**
     * 设置播放器音量
     * @param leftVolume 左声道音量
     * @param rightVolume 右声道音量
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mIMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * 获取播放器指标
     * @return {@link PersistableBundle}包含播放器指标的实例
     */
    @Override
    public PersistableBundle getMetrics() {
        return mIMediaPlayer.getMetrics();
    }

    /**
     * 设置播放倍速
     * @param scaletorate 播放倍速速率
     */
    @Override
    public void setPlaySpeed(float scaletorate) throws IllegalStateException,
        IllegalArgumentException {
        mIMediaPlayer.setPlaySpeed(scaletorate);
    }

    /**
     * 获取当前播放倍速配置接口
     * @return 当前播放倍速率
     */
    @Override
    public float getPlaySpeed() throws IllegalStateException {
        return mIMediaPlayer.getPlaySpeed();
    }

    /**
     * 获取配置信息
     * @param key 配置key
     * @return {Object}配置信息，不支持时返回null
     */
    @Override
    public Object getProperties(int key) {
        try {
            // Only AbstractMethodError is mapped to null; other failures propagate. A null result
            // may also come from the engine itself, so null does not prove the key is unsupported.
            return mIMediaPlayer.getProperties(key);
        } catch (AbstractMethodError abstractMethodError) {
            Logger.e(TAG, " unsupport key: " + key);
            return null;
        }
    }

    /**
     * 设置配置信息
     * @param key       配置key
     * @param options   配置信息
     * @return 配置结果，不支持时返回-1
     */
    @Override
    public int setProperties(int key, Object... options) {
        Logger.i(TAG, "setProperties:" + key);
        try {
            // Only AbstractMethodError yields -1; any other failure propagates, and -1 could also
            // be a genuine engine result.
            return mIMediaPlayer.setProperties(key, options);
        } catch (AbstractMethodError abstractMethodError) {
            Logger.e(TAG, "unsupport key:" + key);
            return -1;
        }
    }

    /**
     * 设置下一个用于播放的源。
     * @param nextMediaPlayer 要准备播放的媒体播放器
     * @throws IllegalArgumentException 当前播放器的状态不允许setNextMediaPlayer
     */
    @Override
    public void setNextMediaPlayer(IMediaPlayer nextMediaPlayer) throws IllegalArgumentException {
        // Only forwards; mNextMediaPlayer is not updated, so setSurface() re-applies only a value
        // assigned to that field directly.
        mIMediaPlayer.setNextMediaPlayer(nextMediaPlayer);

    }

    /**
     * 设置循环播放标志。
     * @param isLooping 是否循环播放
     */
    @Override
    public void setLooping(boolean isLooping) {
        mIMediaPlayer.setLooping(isLooping);

    }

    /**
     * 查询是否启用循环播放
     * @return true, 循环播放; false, 不循环播放
     */
    @Override
    public boolean isLooping() {
        return mIMediaPlayer.isLooping();
    }

    /**
     * 添加外置字幕文件路径。
     * @param filePath 外置字幕文件地址
     */
    @Override
    public void addSubtitleSource(String filePath) {
        // Every failure is logged and swallowed. For AbstractMethodError the log records the path
        // rather than the error message.
        try {
            mIMediaPlayer.addSubtitleSource(filePath);
        } catch (AbstractMethodError abstractMethodError) {
            Logger.e(TAG, "addSubtitleSource:" + filePath);
        } catch (Error error) {
            Logger.e(TAG, "addSubtitleSource Error error:" + error.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "addSubtitleSource Exception e:" + e.getMessage());
        }
    }

    /**
     * Returns the build's VERSION_CODE as a decimal string, the same value
     * DmpInitImp.getVersionCode gives.
     */
    public static String getVersionCode() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }
}
