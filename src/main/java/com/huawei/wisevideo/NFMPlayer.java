/*
 * Wraps an IMediaPlayer engine and adds external subtitles, screenshots and an engine fallback on
 * top of it. Most calls go straight to mIMediaPlayer. Subtitle property ids are answered here by
 * merging the ExternalSubtitleDecodeUtil track with embedded tracks that the engine reports as
 * "id|desc" strings. A screenshot request is served by ScreenClipLogic at the current position.
 * Each setDataSource variant asks MediaPlayerFactory for an engine, whose callback records the
 * engine type under lock and swaps mIMediaPlayer; it then wires listeners, sets the source and
 * sets the surface. When engine 0 reports error 1004, sqmCountCallback rebuilds the player on
 * engine 2 and reopens the source with lastPosition.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wiseplayerimp.OnStartupListener;
import com.huawei.wisevideo.entity.InitParam;
import com.huawei.wisevideo.entity.TrackInfo;
import com.huawei.wisevideo.entity.TrackType;
import com.huawei.wisevideo.util.common.DynamicLoadTool;
import com.huawei.wisevideo.util.common.ScreenshotParam;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.common.WisePlayerCreateException;
import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public class NFMPlayer extends BasePlayer implements ISqm {

    private static final String TAG = "NFMPlayer";

    /**
     * Static context shared by every instance and set only by init; the String and String[]
     * setDataSource paths and the fallback throw WisePlayerCreateException while it is null.
     */
    private static Context sContext;

    /**
     * Last source set, kept so the fallback in sqmCountCallback can reopen the same URL; for an
     * array source only the first element is stored.
     */
    private String playUrl;

    /**
     * Created lazily under lock by addSubtitleSource or by the subtitle or info listener setters;
     * while it is null, subtitle lookups use embedded tracks only.
     */
    private ExternalSubtitleDecodeUtil externalSubtitleDecode = null;

    /**
     * Filled by exteranalAndEmbedSubtitleCom for property 6002; when neither external nor embedded
     * subtitles exist, it keeps whatever the previous call built, or null.
     */
    TrackInfo[] subtitleTrackInfo = null;

    private NFMPlayer mNextNFMPlayer;

    /**
     * Engine type reported by the factory callback, -1 until the first callback; it is read and
     * written only under lock.
     */
    private int mEngine = -1;

    /**
     * Guards mEngine and the lazy creation of externalSubtitleDecode.
     */
    private final Object lock = new Object();

    /**
     * Created by setScreenShotListener; while it is null, screenshot requests are only logged and
     * setDataSource skips building the video info util.
     */
    private ScreenClipLogic tempScreenClipLogic = null;


    /**
     * Receives the engine the factory created: stores its type, replaces mIMediaPlayer with it,
     * and reports the engine to iSqm under id 9 when iSqm is set.
     */
    private MediaPlayerFactory.Callback callback = new MediaPlayerFactory.Callback() {
        @Override
        public void postCreatePlayerCallBack(int engine, IMediaPlayer mIMediaPlayer) {
            Logger.i(TAG, "setEngineType : " + engine);
            synchronized (lock) {
                mEngine = engine;
            }
            NFMPlayer.this.mIMediaPlayer = mIMediaPlayer;
            if (iSqm != null) {
                iSqm.sqmCountCallback(9, engine);
            }
        }
    };

    public NFMPlayer(int coreType) {
        super(coreType);
        Logger.i(TAG, "constructor contain ENGINE");
        // Starts with a default engine for the core type, so calls made before setDataSource have
        // a player to reach; the factory callback may replace it later.
        mIMediaPlayer = MediaPlayerFactory.getDefaultMediaPlayer(coreType);
    }

    @Override
    public void addSubtitleSource(String path) {
        Logger.i(TAG, "addSubtitleSource");

        
        // Creation is locked so two setters running at once do not build two decoders; the call
        // after the block runs outside the lock.
        synchronized (lock){
            if (externalSubtitleDecode == null){
                externalSubtitleDecode = new ExternalSubtitleDecodeUtil();
            }
        }
        externalSubtitleDecode.addSubtitleSource(path);
    }

    /**
     * Builds subtitleTrackInfo from the external track, if any, plus the engine's embedded list
     * for property what. The external track goes first, at index 0, and embedded tracks follow in
     * engine order; e.g. an external track plus {"3|English","4|French"} gives length 3, with ids
     * 3 and 4 at indexes 1 and 2. An entry that does not split into exactly two parts keeps the
     * TrackInfo defaults, and a non-numeric id part makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void exteranalAndEmbedSubtitleCom(int what) {
        //外挂字幕信息
        TrackInfo externalTrackInfos = (externalSubtitleDecode != null)
                ? externalSubtitleDecode.getExternalTrackInfo() : null;
        //封装字幕信息
        String[] embedSubtitleInfos = null;
        // The engine is queried twice, and the cast assumes any non-null answer is a String array.
        if (mIMediaPlayer.getProperties(what) != null)
            embedSubtitleInfos = (String[]) mIMediaPlayer.getProperties(what);
        int arrIndex;
        //只有封装字幕
        if (externalTrackInfos == null && embedSubtitleInfos != null) {
            arrIndex = 0;
            subtitleTrackInfo = new TrackInfo[embedSubtitleInfos.length];
            for (String embedSubtitleInfo : embedSubtitleInfos) {
                // The pipe is escaped because split takes a regular expression; an unescaped "|"
                // would split between every character.
                String[] embedSubtitle = embedSubtitleInfo.split("\\|");
                TrackInfo subtitleinfo = new TrackInfo();
                if (embedSubtitle.length == 2) {
                    subtitleinfo.setId(Integer.parseInt(embedSubtitle[0]));
                    subtitleinfo.setDesc(embedSubtitle[1]);
                }
                subtitleinfo.setType(TrackType.SUBTITLE_TYPE);
                subtitleinfo.setSubtype(0);
                subtitleTrackInfo[arrIndex++] = subtitleinfo;
            }
        }
        //外挂字幕和封装字幕都存在
        if (externalTrackInfos != null && embedSubtitleInfos != null) {
            // Starts at 1 because slot 0 holds the external track.
            int arrIndex1 = 1;
            subtitleTrackInfo = new TrackInfo[embedSubtitleInfos.length + 1];
            subtitleTrackInfo[0] = externalTrackInfos;
            for (String embedSubtitleInfo : embedSubtitleInfos) {
                String[] embedSubtitle = embedSubtitleInfo.split("\\|");
                TrackInfo subtitleinfo = new TrackInfo();
                if (embedSubtitle.length == 2) {
                    subtitleinfo.setId(Integer.parseInt(embedSubtitle[0]));
                    subtitleinfo.setDesc(embedSubtitle[1]);
                }
                subtitleinfo.setSubtype(0);
                subtitleinfo.setType(TrackType.SUBTITLE_TYPE);
                subtitleTrackInfo[arrIndex1++] = subtitleinfo;
            }
        }
        //只有外挂字幕，没有封装字幕
        if (externalTrackInfos != null && embedSubtitleInfos == null) {
            subtitleTrackInfo = new TrackInfo[1];
            subtitleTrackInfo[0] = externalTrackInfos;
        }
    }

    @Override
    public Object getProperties(int what) {
        Logger.w(TAG, "getProperties:"+what);
        switch (what) {
            case 6001:
                //获取当前选中的字幕信息，外挂字幕优先
                String embedSubtitleInfo;
                // An active external subtitle wins over whatever the engine has selected.
                if (externalSubtitleDecode != null && externalSubtitleDecode.getExternalSubtitleStatus()) {
                    return externalSubtitleDecode.getExternalTrackInfo();
                }
                // Any non-String answer from the engine counts as no selection, so the method ends
                // by returning null.
                if (mIMediaPlayer.getProperties(what) instanceof String)
                    embedSubtitleInfo = (String) mIMediaPlayer.getProperties(what);
                else
                    embedSubtitleInfo = null;
                if (!StringTool.isEmpty(embedSubtitleInfo)) {
                    String[] embedSubtitle = embedSubtitleInfo.split("\\|");
                    TrackInfo subtitleinfo = new TrackInfo();
                    // Uses the same "id|desc" parsing as the track list; e.g. "2|English" yields
                    // id 2 and desc "English".
                    if (embedSubtitle.length == 2) {
                        subtitleinfo.setId(Integer.parseInt(embedSubtitle[0]));
                        subtitleinfo.setDesc(embedSubtitle[1]);
                    }
                    subtitleinfo.setType(TrackType.SUBTITLE_TYPE);
                    subtitleinfo.setSubtype(0);
                    return subtitleinfo;
                }
                return null;
            case 6002:
                // Rebuilds the merged list on every request, so newly added external sources
                // appear without a separate refresh.
                exteranalAndEmbedSubtitleCom(what);
                return subtitleTrackInfo;
            default:
                // Any other id is answered by the engine unchanged.
                return mIMediaPlayer.getProperties(what);
        }
    }

    /**
     * Called only from setProperties after externalSubtitleDecode has been null-checked. Acts only
     * when a saved path exists, is marked for decoding and external subtitles are active. It stops
     * the decoder only when its decode status is false, and clears the active flag in either case.
     */
    private void stopExternalSubtitleDecode() {
        if (!StringTool.isEmpty(externalSubtitleDecode.saveExternalSubtitlePath.getPath())
                && externalSubtitleDecode.saveExternalSubtitlePath.getDecode()) {
            if (externalSubtitleDecode.getExternalSubtitleStatus()) {
                if (!externalSubtitleDecode.getDecodeStatus()) {
                    externalSubtitleDecode.stop();
                }
                externalSubtitleDecode.setExternalSubtitleStatus(false);
            }
        }
    }

    @Override
    public void release() {
        Logger.i(TAG, "NFMPlayer release");
        // Subtitle decoding is released before the engine, and the screenshot helper is stopped
        // last.
        if (externalSubtitleDecode != null) {
            Logger.i(TAG, "externalSubtitleDecode release");
            externalSubtitleDecode.release();
        }
        mIMediaPlayer.release();
        if (tempScreenClipLogic != null) {
            tempScreenClipLogic.stopVideoInfoUtil();
        }
    }

    @Override
    public int setProperties(int what, Object... args) {
        switch (what) {
            case 6000:
                //切换字幕：选中外挂字幕或停止外挂字幕解码
                if (args[0] instanceof Integer && externalSubtitleDecode != null) {
                    int externalValue;
                    externalValue = ((Integer) args[0]).intValue();
                    if (externalValue == 100000
                            && args.length == 1) {
                        externalSubtitleDecode.switchSubtitle();
                    } else {
                        stopExternalSubtitleDecode();
                    }
                }
                break;
            case 6003:
                //取消外挂字幕选中
                if (args[0] instanceof Integer) {
                    int externalSubtitleValue = ((Integer) args[0]).intValue();
                    // Deselecting the external subtitle returns 1 at once without calling the
                    // engine; every other value falls through to the engine.
                    if (externalSubtitleValue == 100000
                            && args.length == 1 && externalSubtitleDecode != null) {
                        Logger.i(TAG, "deselect is external subtitle");
                        externalSubtitleDecode.setExternalSubtitleStatus(false);
                        return 1;
                    }
                }
                break;
            // Takes the screenshot here and still forwards the id to the engine.
            case 5016:
                doScreenClip(args[0]);
                break;
            default:
                break;
        }

        return mIMediaPlayer.setProperties(what, args);
    }

    private void doScreenClip(Object obj) {
        if (obj instanceof ScreenshotParam) {
            Logger.i(TAG, "start ScreenShot");
            if (tempScreenClipLogic != null) {
                ScreenshotParam param = (ScreenshotParam)obj;
                // The clip is taken at the engine's current position, together with the requested
                // rotation and mode.
                long position = mIMediaPlayer.getCurrentPosition();
                tempScreenClipLogic.doScreenClip(position, param.getRotate(), param.getMode());
            } else {
                Logger.d(TAG, "tempScreenClipLogic is null");
            }
        }
    }

    /**
     * Must run before setDataSource(String) or setDataSource(String[]); it stores the context
     * statically and hands the setup to DynamicLoadTool.
     */
    public static void init(Context context, InitParam initParam, OnSDKUpdateListener listener,
                            OnStartupListener startupListener) throws IllegalArgumentException {
        Logger.d(TAG, "NFMPlayer init");
        sContext = context;
        DynamicLoadTool.init(context, initParam, listener, startupListener);
    }

    @Override
    public void setDataSource(String path) throws IllegalStateException, IllegalArgumentException, IOException,
            SecurityException, WisePlayerCreateException {
        Logger.i(TAG, "setDataSource path");
        // The video info util is built from the raw path, and only when both a screenshot listener
        // and ScreenClipLogic exist.
        if (onScreenShotListener != null && tempScreenClipLogic != null) {
            Logger.d(TAG, "createVideoInfoUtil " + path);
            tempScreenClipLogic.createVideoInfoUtil(path, sContext);
        }

        if (sContext == null) {
            throw new WisePlayerCreateException("context is null, please invoke init");
        }
        playUrl = path;
        // The factory callback sets mIMediaPlayer and mEngine; the check below rejects the case
        // where no player is present afterwards.
        MediaPlayerFactory.newInstance(sContext, Uri.parse(playUrl), 0, this, callback);
        if (mIMediaPlayer == null) {
            throw new WisePlayerCreateException("mIMediaPlayer is null");
        }
        // Listeners are attached to the current engine before its source is set, and the surface
        // is set last, once the engine holds a source.
        setListeners(this);
        mIMediaPlayer.setDataSource(playUrl);

        setSurface();

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException, WisePlayerCreateException {
        Logger.i(TAG, "setDataSource uri");

        // Unlike the String variant, this path gives the factory the caller's context and makes no
        // context check, though the screenshot util still receives the static context.
        playUrl = uri.toString();

        if (onScreenShotListener != null && tempScreenClipLogic != null) {
            Logger.d(TAG, "createVideoInfoUtil " + playUrl);
            tempScreenClipLogic.createVideoInfoUtil(playUrl, sContext);
        }

        MediaPlayerFactory.newInstance(context, uri, 0, this, callback);
        if (mIMediaPlayer == null) {
            throw new WisePlayerCreateException("mIMediaPlayer is null");
        }
        setListeners(this);
        mIMediaPlayer.setDataSource(context, uri, headers, cookies);

        setSurface();

    }

    @Override
    public void setDataSource(String[] sources) throws IllegalStateException, IllegalArgumentException, IOException,
            SecurityException {
        Logger.i(TAG, "setDataSource urlArray");
        if (sContext == null) {
            throw new WisePlayerCreateException("context is null, please invoke init");
        }
        // Only the first URL is played and kept for the fallback; the other entries are not read.
        playUrl = sources[0];
        if (onScreenShotListener != null && tempScreenClipLogic != null) {
            Logger.d(TAG, "createVideoInfoUtil " + playUrl);
            tempScreenClipLogic.createVideoInfoUtil(playUrl, sContext);
        }
        MediaPlayerFactory.newInstance(sContext, Uri.parse(playUrl), 0, this, callback);
        if (mIMediaPlayer == null) {
            throw new WisePlayerCreateException("mIMediaPlayer is null");
        }
        setListeners(this);
        mIMediaPlayer.setDataSource(playUrl);

        setSurface();

    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer next) throws IllegalArgumentException{
        Logger.i(TAG, "setNextMediaPlayer");
        // The next player must be an NFMPlayer, or the cast throws ClassCastException; chaining
        // happens between the inner engines, not between the wrappers.
        mNextNFMPlayer = (NFMPlayer)next;
        mNextMediaPlayer = mNextNFMPlayer.mIMediaPlayer;
        mIMediaPlayer.setNextMediaPlayer(mNextNFMPlayer.mIMediaPlayer);
    }

    @Override
    public void setOnSubtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener subtitleUpdateListener) {
        Logger.i(TAG, "setOnSubtitleUpdateListener");
        super.setOnSubtitleUpdateListener(subtitleUpdateListener);
        synchronized (lock){
            if (externalSubtitleDecode == null){
                externalSubtitleDecode = new ExternalSubtitleDecodeUtil();
            }
        }
        // The external decoder gets the same listener, so external and embedded subtitle updates
        // reach one callback.
        externalSubtitleDecode.setSubtitleListener(this, subtitleUpdateListener);
        mIMediaPlayer.setOnSubtitleUpdateListener(subtitleUpdateListener);
    }


    @Override
    public void setScreenShotListener(IMediaPlayer.ScreenShotListener screenShotListener) {
        Logger.i(TAG, "setScreenShotListener");
        super.setScreenShotListener(screenShotListener);
        // ScreenClipLogic is created once and reused; a later call only replaces its listener.
        if (tempScreenClipLogic == null) {
            Logger.d(TAG, "new  ScreenClipLogic");
            tempScreenClipLogic = new ScreenClipLogic();
        }
        tempScreenClipLogic.setScreenShotListener(screenShotListener);
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        Logger.i(TAG, "setOnSubtitleUpdateListener");
        super.setOnInfoListener(onInfoListener);
        synchronized (lock){
            if (externalSubtitleDecode == null){
                externalSubtitleDecode = new ExternalSubtitleDecodeUtil();
            }
        }
        // The external decoder shares the info listener with the engine, in the same way as the
        // subtitle listener above.
        externalSubtitleDecode.setInfoListener(this,onInfoListener);
        mIMediaPlayer.setOnInfoListener(onInfoListener);
    }

    @Override
    public void sqmCountCallback(int type, Object value) {
        // Type 7 carries an error code that is cast to Integer. Type 6 carries a Boolean, and true
        // calls start() again.
        if (type == 7) {
            Logger.d(TAG, "sqmCountCallback media error errorcode: " + value);
            int engine = -1;
            synchronized (lock){
                engine = mEngine;
            }

            // engine 0 failing with 1004: fall back to engine 2 and replay from the last position
            if (engine == 0 && ((Integer) value).intValue() == 1004) {
                // The failed engine is released before the replacement from
                // getDefaultMediaPlayer(2) is wired with listeners and surface.
                mIMediaPlayer.release();

                mIMediaPlayer = MediaPlayerFactory.getDefaultMediaPlayer(2);
                setListeners(this);
                setSurface();
                try {
                    // Reopens playUrl through the factory with lastPosition, then prepares
                    // asynchronously.
                    setDataSource();
                    prepareAsync();
                } catch (Exception e) {
                    Logger.e(TAG, "Exception:" + e.getMessage());
                    if (mIMediaPlayer != null) {
                        mIMediaPlayer.stop();
                    }
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(mIMediaPlayer, 102, 1006);
                    }
                }
            }

        } else if (type == 6) {
            Logger.d(TAG, "sqmCountCallback media play complete");
            if ((boolean) value) {
                start();
            }
        }
    }

    /**
     * Used only by the fallback: reuses the stored playUrl and passes lastPosition to the factory;
     * otherwise it follows the same order as the public String variant.
     */
    private void setDataSource()
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException,
            WisePlayerCreateException {
        Logger.i(TAG, "setDataSource");

        if (sContext == null) {
            throw new WisePlayerCreateException("context is null, please invoke init");
        }
        MediaPlayerFactory
                .newInstance(sContext, Uri.parse(playUrl), 0, this, callback, lastPosition);
        if (mIMediaPlayer == null) {
            throw new WisePlayerCreateException("mIMediaPlayer is null");
        }
        setListeners(this);
        mIMediaPlayer.setDataSource(playUrl);
        setSurface();

    }

    @Override
    public void setPlayView(View playView) {
        Logger.i(TAG, "setPlayView");
        // A SurfaceView goes through its holder, a TextureView is wrapped in a new Surface built
        // from its SurfaceTexture, and any other view is only logged.
        if (playView instanceof SurfaceView) {
            setDisplay(((SurfaceView) playView).getHolder());
        } else if (playView instanceof TextureView) {
            setSurface(new Surface(((TextureView) playView).getSurfaceTexture()));
        } else {
            Logger.w(TAG, "setPlayView: please set available view");
        }
    }

    public static void switchLogLevel(int level) {
        Logger.i(TAG, "level:" + level);
        // The log level is forwarded to FFVPlayer.
        FFVPlayer.switchLogLevel(level);
    }

}
