/*
 * Wraps a JNI media engine, loaded once per process, with an optional NativePlayer delegate.
 * pePlayerInit loads the libraries, creates a native instance whose handle later calls pass back,
 * and stores the listeners; the second overload can also route playback to a NativePlayer. Most
 * public operations first send the call to the NativePlayer when that mode is on, then check that
 * the library is loaded and no release is under way, answering -2 or null otherwise, and only then
 * call the matching native method. The protected ...Func methods, the extract notify method and
 * getVideoDetectInfo pass results on to the registered listeners.
 */
package com.huawei.PEPlayerInterface;

import android.graphics.Canvas;
import android.os.Build;
import android.view.SurfaceHolder;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.DmpLibLoader;
import com.huawei.util.MathUtils;

public class PEPlayer {
    private static final String TAG = "PEPlayer";

    /**
     * Loaded after LIB_OTT_CA_INTERFACE; if that first load fails, this one is never tried.
     */
    private static final String LIB_PE_PLAYER = "PEPlayer";

    private static final String LIB_OTT_CA_INTERFACE = "OttCaInterface";

    /**
     * Shared by all instances: 0 means not tried yet, 1 means both libraries loaded, -2 means a
     * load failed; -2 is retried by loadPELibrary on the next init.
     */
    private static int isLoad = 0;

    /**
     * Handle returned by initNative and passed as nID to every native call; -2 signals a failed
     * init, and it is set to 0 once released.
     */
    private long playerJni = 0;

    private NativePlayer nativePlayer = null;

    /**
     * 1 routes calls to nativePlayer; set only by the playerType overload of pePlayerInit and
     * cleared when NativePlayer rejects a URL.
     */
    private int isNativePlayer = 0;

    private String httpTraceId = "";

    /**
     * Set just before releaseNative so calls racing with a release see it and return -2 or null;
     * only a new pePlayerInit clears it.
     */
    private volatile boolean isNativeReleasing = false;

    private OnPEPlayerEventListener onEventListener = null;

    private OnPEPlayerSubtitleListener onSubtitleListener = null;

    private OnPEPlayerHttpMonitorListener onHttpMonitorListener = null;

    private OnPEPlayerSegMonitorListener onSegMonitorListener = null;

    private OnPEPlayerBWSwitchMonitorListener onBWSwitchMonitorListener = null;

    private OnPEPlayerExtractListener onExtractListener = null;

    private OnPEPlayerSubtitleImageListener onSubtitleImageListener = null;

    /**
     * Assigned only by the first pePlayerInit overload; getVideoDetectInfo needs it.
     */
    private OnVideoDetectListener listener;

    public void setHttpTraceId(String httpTraceIdTmp) {
        this.httpTraceId = httpTraceIdTmp;
    }

    public String getHttpTraceId() {
        return this.httpTraceId;
    }

    /**
     * Every step goes through pePlayerSetParam, which returns -2 until the library is loaded, so
     * this only takes effect after a successful pePlayerInit. Audio output is picked by SDK level,
     * then the decode mode picks the renderer: 1 and 2 both use "STAGEFRIGHT" and differ only in
     * sending 1 or 2 for the third key, 0 uses "OPENGLES", and any other value uses "SKIA".
     */
    public void setPEPara(int videoDecodeMode) {
        PlayerLog.d(TAG, "setPEPara decodeType:" + videoDecodeMode);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            PlayerLog.d(TAG, "setPEPara() Android sdk:" + Build.VERSION.SDK + " use AUDIOTRACK");
            pePlayerSetParam(188318423, "AUDIOTRACK");
        } else {
            PlayerLog.d(TAG, "setPEPara() Android sdk:" + Build.VERSION.SDK + " use OPENSLES");
            pePlayerSetParam(188318423, "OPENSLES");
        }

        if (videoDecodeMode == 1) {
            pePlayerSetParam(494715799, 1);
            pePlayerSetParam(540639959, "STAGEFRIGHT");
            pePlayerSetParam(541725389, 1);
        } else if (videoDecodeMode == 2) {
            PlayerLog.d(TAG, "setPEPara() Android sdk:" + Build.VERSION.SDK + " use autoDecode");
            pePlayerSetParam(540639959, "STAGEFRIGHT");
            pePlayerSetParam(494715799, 1);
            pePlayerSetParam(541725389, 2);
        } else if (videoDecodeMode == 0) {
            pePlayerSetParam(540639959, "OPENGLES");
            pePlayerSetParam(494715799, 1);
        } else {
            pePlayerSetParam(540639959, "SKIA");
            pePlayerSetParam(494715799, 1);
        }

    }

    /**
     * Returns at once when already loaded; otherwise it tries again even after an earlier failure.
     */
    private static void loadPELibrary() {
        if (1 == isLoad) {
            return;
        }
        if (DmpLibLoader.load(LIB_OTT_CA_INTERFACE)) {
            if (DmpLibLoader.load(LIB_PE_PLAYER)) {
                isLoad = 1;
            } else {
                isLoad = -2;
                PlayerLog.e(TAG, "load library failed!");
            }
        } else {
            isLoad = -2;
            PlayerLog.e(TAG, "load library failed!");
        }
    }

    public int pePlayerInit(OnPEPlayerEventListener onPEPlayerEventListener,
                            OnPEPlayerSubtitleListener onPEPlayerSubtitleListener,
                            OnPEPlayerSubtitleImageListener onSubtitleImageListener,
                            OnVideoDetectListener listener) {
        // Listeners are stored only after both the library load and initNative succeed, so a
        // failed init leaves the previous listeners in place.
        loadPELibrary();
        if (-2 == isLoad) {
            return -2;
        }

        playerJni = initNative();
        if (-2L == playerJni) {
            return -2;
        }

        onEventListener = onPEPlayerEventListener;
        onSubtitleListener = onPEPlayerSubtitleListener;
        this.onSubtitleImageListener = onSubtitleImageListener;

        isNativeReleasing = false;

        this.listener = listener;
        return 0;
    }

    /**
     * With playerType 1 the NativePlayer is created and marked active before the library is
     * loaded, so it exists even when this returns -2. This overload leaves the video-detect
     * listener unchanged.
     */
    public int pePlayerInit(OnPEPlayerEventListener onPEPlayerEventListener,
                            OnPEPlayerSubtitleListener onPEPlayerSubtitleListener,
                            OnPEPlayerSubtitleImageListener onSubtitleImageListener,
                            int playerType) {

        if (1 == playerType) {
            nativePlayer = new NativePlayer();
            nativePlayer.init(onPEPlayerEventListener);
            isNativePlayer = 1;
        }

        loadPELibrary();
        if (-2 == isLoad) {
            return -2;
        }

        playerJni = initNative();
        if (-2L == playerJni) {
            return -2;
        }

        onEventListener = onPEPlayerEventListener;
        onSubtitleListener = onPEPlayerSubtitleListener;
        this.onSubtitleImageListener = onSubtitleImageListener;
        isNativeReleasing = false;

        return 0;
    }


    /**
     * The NativePlayer is released even when the library never loaded; the engine side is released
     * only when it did. The releasing flag stays set afterwards, so engine-side calls answer -2 or
     * null until the next pePlayerInit.
     */
    public void pePlayerRelease() {

        if (1 == isNativePlayer && null != nativePlayer) {
            nativePlayer.release();
        }

        if (1 != isLoad) {
            return;
        }

        isNativeReleasing = true;
        releaseNative(playerJni);
        playerJni = 0;
    }

    /**
     * Static, so it can run before any instance exists; it loads the library only when no attempt
     * has been made yet, and after a failed attempt it returns "not support" without retrying.
     */
    public static String pePlayerGetVersion() {
        if (1 == isLoad) {
            return getVersion();
        }
        if (0 == isLoad) {
            loadPELibrary();
            if (1 == isLoad) {
                return getVersion();
            }
        }
        return "not support";
    }

    public int pePlayerSetUrl(String url) {

        // When NativePlayer accepts the URL, the engine instance is released and its handle
        // zeroed, so playback stays on NativePlayer; when it refuses, the mode is switched off and
        // NativePlayer released, so this call and later ones fall through to the engine.
        if (1 == isNativePlayer && null != nativePlayer) {
            if (nativePlayer.setDataSource(url) == 0) {
                releaseNative(playerJni);
                playerJni = 0;
                return 0;
            } else {
                isNativePlayer = 0;
                nativePlayer.release();
            }
        }

        if (1 != isLoad || null == url || isNativeReleasing) {
            return -2;
        }
        return setUrlNative(playerJni, url);
    }


    /**
     * An empty array throws ArrayIndexOutOfBoundsException and a null array NullPointerException
     * here, before any check; only the first URL is offered to NativePlayer.
     */
    public int pePlayerSetUrlArray(String[] urlArray) {
        String url = urlArray[0];

        if (1 == isNativePlayer && null != nativePlayer) {
            if (nativePlayer.setDataSource(url) == 0) {
                releaseNative(playerJni);
                playerJni = 0;
                return 0;
            } else {
                isNativePlayer = 0;
                nativePlayer.release();
            }
        }

        if (1 != isLoad || null == url || isNativeReleasing) {
            return -2;
        }
        return setUrlArrayNative(playerJni, urlArray);
    }

    public int pePlayerStart() {

        if (1 == isNativePlayer && null != nativePlayer) {
            return nativePlayer.start();
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return startNative(playerJni);
    }

    public int pePlayerPlay() {

        if (1 == isNativePlayer && null != nativePlayer) {
            return nativePlayer.play();
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return playNative(playerJni);
    }

    public int pePlayerPause() {

        if (1 == isNativePlayer && null != nativePlayer) {
            return nativePlayer.pause();
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return pauseNative(playerJni);
    }

    public int pePlayerSeekTo(int nPos) {
        if (1 == isNativePlayer && null != nativePlayer) {
            return nativePlayer.seekTo(nPos);
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return seekToNative(playerJni, nPos);
    }

    /**
     * Not available in NativePlayer mode; any exception from the native side is logged and
     * reported as -2.
     */
    public int pePlayerSwitch(int key, Object value) throws IllegalArgumentException {

        if (1 == isNativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }

        try {
            return switchNative(playerJni, key, value);
        } catch (Exception e) {
            PlayerLog.e(TAG, e);
            return -2;
        }
    }

    public int pePlayerStop() {
        if (1 == isNativePlayer && null != nativePlayer) {
            return nativePlayer.stop();
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return stopNative(playerJni);
    }

    /**
     * In NativePlayer mode this is the same as pePlayerStop; on the engine side it checks only
     * that the library is loaded, not the releasing flag.
     */
    public int pePlayerStopClean() {
        if (1 == isNativePlayer && null != nativePlayer) {
            return nativePlayer.stop();
        }

        if (1 != isLoad) {
            return -2;
        }
        return stopCleanNative(playerJni);
    }

    public int pePlayerSetParam(int key, Object value) throws IllegalArgumentException {

        if (1 == isNativePlayer && null != nativePlayer) {
            // the native player only understands a start position, applied as a seek
            if (key == 208754334) {
                // The value is turned into text and parsed as an int before seeking; the method
                // does not return here but goes on to the library checks below.
                nativePlayer.seekTo(MathUtils.parseInt(String.valueOf(value), -1));
            }
        }

        // A null value is refused with -2 without reaching the native side; native exceptions are
        // logged and also give -2.
        if (1 != isLoad || null == value || isNativeReleasing) {
            return -2;
        }
        try {
            return setParamNative(playerJni, key, value);
        } catch (Exception e) {
            PlayerLog.e(TAG, e);
            return -2;
        }
    }

    public int pePlayerSelect(String profileBitRate) {

        // Bitrate selection exists only on the engine side.
        if (1 == isNativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return selectNative(playerJni, profileBitRate);
    }

    /**
     * Keys are grouped by the native getter that answers them, and primitive results are boxed,
     * for example an integer key comes back as an Integer. An unknown key, or a key the active
     * mode cannot answer, gives null.
     */
    public Object pePlayerGetInfo(int nType) throws IllegalArgumentException {

        if ((0 == isNativePlayer) && (1 != isLoad)) {
            return null;
        }

        if (isNativeReleasing) {
            return null;
        }

        Object object = null;

        switch (nType) {
            // object-valued info
            case 189629465:
            case 223183897:
            case 288675286:
            case 292942622:
            case 440796928:
            case 541951001:
            case 698527147:
                if (0 == isNativePlayer) {
                    try {
                        object = getInfoClassNative(playerJni, nType);
                    } catch (Exception e) {
                        PlayerLog.e(TAG, e);
                    }
                }
                break;

            // string-array info
            case 192505694:
            case 259388182:
            case 292910742:
            case 494716318:
                if (0 == isNativePlayer) {
                    try {
                        object = (Object) getInfoStringArrayNative(playerJni, nType);
                    } catch (Exception e) {
                        PlayerLog.e(TAG, e);
                        return null;
                    }
                }
                break;

            // integer info; duration, position and buffer time also come from the native player
            case 192514007:
            case 209520269:
            case 209520535:
            case 210077655:
            case 239982483:
            case 240698255:
            case 240698265:
            case 240698330:
            case 240698827:
            case 240698841:
            case 243122910:
            case 288674646:
            case 288675664:
            case 288745119:
            case 292398111:
            case 292910744:
            case 292910928:
            case 323012696:
            case 439687182:
            case 442118945:
            case 442119182:
            case 442120087:
            case 494716439:
            case 495264545:
            case 540608279:
            case 699055529:
            case 920903277:
            case 1004521960:

                // In NativePlayer mode only these three integer keys get a value, for example
                // 243122910 returns nativePlayer.getDuration(); any other integer key breaks out
                // with null instead of reaching the engine.
                if ((1 == isNativePlayer) && (null != nativePlayer)) {
                    if (243122910 == nType) {
                        object = (Object) nativePlayer.getDuration();
                    }
                    if (442120087 == nType) {
                        object = (Object) nativePlayer.getCurrentPosition();
                    }
                    if (209520535 == nType) {
                        object = (Object) nativePlayer.getBufferTime();
                    }
                    break;
                }

                object = (Object) getInfoIntegerNative(playerJni, nType);
                break;

            // int-array info
            case 210069342:
            case 323012694:
                if (0 == isNativePlayer) {
                    object = (Object) getInfoIntArrayNative(playerJni, nType);
                }
                break;

            // long info
            case 240768228:
            case 442119204:
            case 442119822:
                if (0 == isNativePlayer) {
                    object = (Object) getInfoLongLongNative(playerJni, nType);
                }
                break;

            // string info
            case 292910733:
            case 292942618:
            case 389591897:
            case 422945500:
            case 442102867:
            case 442118878:
            case 442120030:
            case 541910038:
                if (0 == isNativePlayer) {
                    object = getInfoStringNative(playerJni, nType);
                }
                break;

            // Unlike the other groups, this key is sent to the engine even in NativePlayer mode.
            case 443130597:
                object = (Object) getInfoDoubleNative(playerJni, nType);
                break;

            // double info
            case 539821725:
            case 540346013:
            case 541918877:
                if (0 == isNativePlayer) {
                    object = (Object) getInfoDoubleNative(playerJni, nType);
                }
                break;
            default:
                break;
        }

        return object;
    }

    /**
     * Callers must handle two different refusals: an Integer -2 in NativePlayer mode and null when
     * the library is unavailable or releasing.
     */
    public Object pePlayerGetData(PEDataType enData) throws IllegalArgumentException {

        if (1 == isNativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return null;
        }

        // The enum ordinal is what the native side receives, so reordering PEDataType constants
        // changes the request sent.
        int type = enData.ordinal();
        try {
            return getDataClassNative(playerJni, type);
        } catch (Exception e) {
            PlayerLog.e(TAG, e);
            return null;
        }
    }

    public Object pePlayerGetLastError() throws IllegalArgumentException {

        if (1 == isNativePlayer && null != nativePlayer) {
            return nativePlayer.getLastError();
        }

        if (1 != isLoad || isNativeReleasing) {
            return null;
        }
        try {
            return getLastErrorNative(playerJni);
        } catch (Exception e) {
            PlayerLog.e(TAG, e);
            return null;
        }
    }

    public int pePlayerGetState() {

        if (1 == isNativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return getStateNative(playerJni);
    }

    public int pePlayerRedrawFrame() {

        if (1 == isNativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return redrawFrameNative(playerJni);
    }

    /**
     * urlIndex is forwarded as is.
     */
    public int pePlayerReset(int urlIndex) {

        if (1 == isNativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return resetNative(playerJni, urlIndex);
    }

    /**
     * Only key 492159960 with a non-null object does anything, and that object must be a
     * SurfaceHolder or the cast throws ClassCastException. The lock on this instance serialises
     * drawing on the holder.
     */
    public void pePlayerDo(int index, Object object) throws IllegalArgumentException {

        if (1 == isNativePlayer) {
            return;
        }

        if (1 != isLoad || isNativeReleasing) {
            return;
        }

        synchronized (PEPlayer.this) {
            if (index == 492159960 && object != null) {
                SurfaceHolder holder = (SurfaceHolder) object;
                Canvas canvas = holder.lockCanvas();
                // lockCanvas gives null while the surface is not ready, in which case nothing is
                // drawn.
                if (canvas != null) {
                    try {
                        doNative(playerJni, index, canvas);
                    } catch (Exception e) {
                        PlayerLog.e(TAG, e);
                        // The canvas is posted on the failure path too, so the surface is not left
                        // locked after doNative throws.
                        holder.unlockCanvasAndPost(canvas);
                        return;
                    }

                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        return;
    }

    /**
     * Native entry points; each instance method takes the handle from initNative as nID.
     */
    private native long initNative();

    private native void releaseNative(long nID);

    private native int setUrlNative(long nID, String url);

    private native int setUrlArrayNative(long nID, Object[] object);

    private native int startNative(long nID);

    private native int playNative(long nID);

    private native int pauseNative(long nID);

    private native int seekToNative(long nID, int nPos);

    private native int switchNative(long nID, int key, Object value) throws IllegalArgumentException;

    private native int stopNative(long nID);

    private native int setParamNative(long nID, int key, Object value) throws IllegalArgumentException;

    private native int selectNative(long nID, String profileBitRate);

    private native Object getInfoClassNative(long nID, int key) throws IllegalArgumentException;

    private native Object[] getInfoStringArrayNative(long nID, int key) throws IllegalArgumentException;

    private native int getInfoIntegerNative(long nID, int nType);

    private native int[] getInfoIntArrayNative(long nID, int nType);

    private native long getInfoLongLongNative(long nID, int nType);

    private native double getInfoDoubleNative(long nID, int nType);

    private native String getInfoStringNative(long nID, int nType);

    private native Object getDataClassNative(long nID, int nType) throws IllegalArgumentException;

    private native Object getLastErrorNative(long nID) throws IllegalArgumentException;

    private native int getStateNative(long nID);

    private native int redrawFrameNative(long nID);

    private native int resetNative(long nID, int time);

    private native void doNative(long nID, int key, Object value) throws IllegalArgumentException;

    private native int stopCleanNative(long nID);

    private static native String getVersion();

    /**
     * onEventListener is not null-checked, so these two need a successful pePlayerInit that stored
     * a non-null event listener.
     */
    protected void pePlayerNotifyFunc(int notify) {
        onEventListener.onPEPlayerEvent(notify);
    }

    protected void pePlayerSendDataFunc(int type, int data, String msg) {
        onEventListener.onPEPlayerEvent(type, data, msg);
    }

    /**
     * The array's runtime type must be PESubtitle[], or the cast throws ClassCastException; with
     * no subtitle listener the call is dropped.
     */
    protected void pePlayerSubtitleFunc(Object[] subtitle, int pts) {
        if (null != onSubtitleListener) {
            onSubtitleListener.onPEPlayerSubtitle((PESubtitle[]) subtitle, pts);
        }
    }

    /**
     * Returns whatever the subtitle-image listener produces for the given surface size, or null
     * when none is registered.
     */
    protected Object pePlayerSubtitleImageFunc(Object subtitleMsg, int surfaceWidth, int surfaceHeight) {
        if (null != onSubtitleImageListener) {
            return onSubtitleImageListener.onPEPlayerSubtitleImage((PESubtitle) subtitleMsg, surfaceWidth, surfaceHeight);
        }

        return null;
    }

    protected void pePlayerHttpMonitorFunc(Object httpInfo) {
        if (null != onHttpMonitorListener) {
            onHttpMonitorListener.onPEPlayerHttpMonitor((PEHttpDownInfo) httpInfo);
        }
    }

    protected void pePlayerSegMonitorFunc(Object segInfo) {
        if (null != onSegMonitorListener) {
            onSegMonitorListener.onPEPlayerSegMonitor((PESegDownInfo) segInfo);
        }
    }

    protected void pePlayerBWSwitchMonitorFunc(Object bwSwitchInfo) {
        if (null != onBWSwitchMonitorListener) {
            onBWSwitchMonitorListener.onPEPlayerBWSwitchMonitor((PEBWSwitchInfo) bwSwitchInfo);
        }
    }

    /**
     * Passing null switches HTTP monitoring off with 0 and a listener switches it on with 1; since
     * pePlayerSetParam answers -2 before the library is loaded, the switch only reaches the engine
     * after init. The seg and bandwidth-switch setters below follow the same pattern.
     */
    public void setPEPlayerSetHttpMonitorListener(
            OnPEPlayerHttpMonitorListener onPEPlayerHttpMonitorListener) {
        onHttpMonitorListener = onPEPlayerHttpMonitorListener;
        if (null != onHttpMonitorListener) {
            pePlayerSetParam(309978775, 1);
        } else {
            pePlayerSetParam(309978775, 0);
        }
    }

    public void setPEPlayerSetSegMonitorListener(
            OnPEPlayerSegMonitorListener onPEPlayerSegMonitorListener) {
        onSegMonitorListener = onPEPlayerSegMonitorListener;
        if (null != onSegMonitorListener) {
            pePlayerSetParam(490542999, 1);
        } else {
            pePlayerSetParam(490542999, 0);
        }
    }

    public void setPEPlayerSetBWSwitchMonitorListener(
            OnPEPlayerBWSwitchMonitorListener onPEPlayerBWSwitchMonitorListener) {
        onBWSwitchMonitorListener = onPEPlayerBWSwitchMonitorListener;
        if (null != onBWSwitchMonitorListener) {
            pePlayerSetParam(210098263, 1);
        } else {
            pePlayerSetParam(210098263, 0);
        }
    }

    public void setPEPlayerExtractListener(OnPEPlayerExtractListener onPEPlayerExtractListener) {
        onExtractListener = onPEPlayerExtractListener;
    }

    /**
     * taskId picks both the callback and the cast applied to message; unknown ids and a missing
     * listener are silently ignored.
     */
    public void pePlayerExtractNotifyFunc(int taskId, Object message) {
        if (null != onExtractListener) {
            if (490067857 == taskId) {
                onExtractListener.onGenerateScreenShot((PEScreenShotRecord) message);
            } else if (473749084 == taskId) {
                onExtractListener.onUpdateProgress((PERecordedProgress) message);
            } else if (440140768 == taskId) {
                onExtractListener.onGenerateThumbnail((PERecordedThumbnail) message);
            }
        }
    }

    /**
     * Extraction exists only on the engine side, so it and the methods below refuse in
     * NativePlayer mode, the cancel variants by returning silently.
     */
    public int pePrepareExtract(Object param) {
        if (1 == isNativePlayer && null != nativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return prepareExtractNative(playerJni, param);
    }

    public void peCancelPrepareExtract(int type) {
        if (1 == isNativePlayer && null != nativePlayer) {
            return;
        }

        if (1 != isLoad || isNativeReleasing) {
            return;
        }
        cancelPrepareExtractNative(playerJni, type);
    }

    public int peStartExtract(Object param) {
        if (1 == isNativePlayer && null != nativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return startExtractNative(playerJni, param);
    }

    public void peCancelExtract(int type) {
        if (1 == isNativePlayer && null != nativePlayer) {
            return;
        }

        if (1 != isLoad || isNativeReleasing) {
            return;
        }
        cancelExtractNative(playerJni, type);

    }

    public int peScreenShotExtract(Object param, int screenShotType) {
        if (1 == isNativePlayer && null != nativePlayer) {
            return -2;
        }

        if (1 != isLoad || isNativeReleasing) {
            return -2;
        }
        return screenShotExtractNative(playerJni, param, screenShotType);
    }

    private native int prepareExtractNative(long nID, Object param) throws IllegalArgumentException;

    private native void cancelPrepareExtractNative(long nID, int type);

    private native int startExtractNative(long nID, Object param) throws IllegalArgumentException;

    private native void cancelExtractNative(long nID, int type);

    private native int screenShotExtractNative(long nID, Object param, int screenShotType) throws IllegalArgumentException;

    //wise danmu start
    public void setWiseDanmuDetect(int type, Object param) {
        setParamNative(playerJni, type, param);
    }

    //wise danmu end
    public void getVideoDetectInfo(long time, short[] data, int len) {
        HumanOutline humanOutline = new HumanOutline();
        humanOutline.setTimeStamp(time);
        humanOutline.setData(data, len);

        listener.videoDetectNotify(3, humanOutline);
    }
}
