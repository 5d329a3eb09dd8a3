/*
 * Acts as a local proxy for a player that runs behind the ClientBinder media server, identified by
 * the playerId that createDmpPlayer returns. Control and query calls forward to
 * client.getMediaServer() with that id, and each call catches and logs its own exceptions, so
 * failures show up as default return values rather than thrown errors. As a DmpListener it
 * receives the remote player's callbacks and handles some of them locally, such as background
 * colour, subtitle display, preload-cache cleanup, SQM quality events and screenshot files, before
 * passing them to the listeners the app registered. Shared state covers the display views, the
 * DisplayController, the VR renderer and rotation manager, the preload fields (vodInfo,
 * preloadUrl, isLoadPlayCache, isPreloadHit) and the isPlayStatus/isStartPlay flags that gate SQM
 * buffer events. Call order matters: getGLRenderer must come before setDisplay for the GL path,
 * and VOD_INFO and LOAD_PLAY_CACHE must be set before setDataSource.
 */
package com.huawei.clientplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.huawei.PEPlayerInterface.HumanOutline;
import com.huawei.PEPlayerInterface.OnVideoDetectListener;
import com.huawei.PEPlayerInterface.PEPrepareRecordingParam;
import com.huawei.PEPlayerInterface.PEScreenShotRecord;
import com.huawei.PEPlayerInterface.PEStartRecordingParam;
import com.huawei.PEPlayerInterface.PEVideoDecoderParam;
import com.huawei.PEPlayerInterface.ScreenshotParam;
import com.huawei.dmpbase.DmpLog;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.oneKey.OneKeyPopWindow;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PEVideoFormat;
import com.huawei.playerinterface.entity.DrmCertReq;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.version.PlayerVersion;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.sqm.SQMManager;
import com.huawei.sqm.SQMManagerImpl;
import com.huawei.util.MathUtils;
import com.huawei.vr.GLRenderer;
import com.huawei.vr.RotationControllerMgr;
import com.huawei.vr.VRPosition;
import com.huawei.vr.VRRotation;
import com.huawei.vr.rotation.RotationController;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * DmpClient to operate remote(Dmp)player.
 */
public class DmpClient
    implements DmpPlayer, DmpListener, RotationController.OnRotationChangeListener {
    private static final String TAG = "DmpClient";

    /**
     * one key pop language type, -1 when disabled
     */
    private int mLangeType = -1;

    /**
     * Id returned by createDmpPlayer and passed with every media-server call; it stays 0 if player
     * creation throws in the constructor.
     */
    private int playerId = 0;

    /**
     * Shared ClientBinder singleton that gives access to the media server and to the static
     * dmpExecute and sqmExecute actions.
     */
    private ClientBinder client = null;

    /**
     * Takes priority over textureView in getDisplayView and createOneKeyPop when both are set;
     * releaseInternal clears it.
     */
    private SurfaceView surfaceView = null;

    /**
     * While this is non-null, canSupportVideoDetect rejects every VIDEO_DETECT mode except 0.
     */
    private TextureView textureView = null;

    private SurfaceHolder holder = null;

    /**
     * Created in the constructor only after the remote player and SQM instance exist, so it stays
     * null if that setup throws; this is why most uses check it for null first.
     */
    private DisplayController controller = null;

    /**
     * Used by createRotationController to look up the WindowManager and the current display
     * rotation.
     */
    private Context context = null;

    /**
     * Set by suspend and cleared by resume, reset, stop and release; while it is true,
     * onOrientionChange drops incoming rotation matrices.
     */
    private boolean isSuspend = false;

    /**
     * Assigned by getGLRenderer; the size getters and onVideoSizeChanged read it to halve the SBS
     * width or TB height, and createRotationController reads it to decide whether a rotation
     * manager is needed.
     */
    private PEVideoFormat videoFormat = PEVideoFormat.PE_VIDEO_PLANE;

    /**
     * Together with videoFormat, decides whether reported video dimensions are halved; it only
     * changes through getGLRenderer.
     */
    private boolean isFull = true;

    private GLRenderer glRenderer = null;

    /**
     * Exists only for VR formats after a GL renderer has been created; reset, stop and release
     * each release it and set it to null.
     */
    private RotationControllerMgr rotationControllerMgr = null;

    /**
     * Chosen through VR_CONTROLLER_GYROSCOPE: a negative value selects false, and zero or any
     * positive value selects true.
     */
    private boolean isGyroscopeController = false;

    /**
     * Set through LOAD_PLAY_CACHE; it is passed to setURLInternal and clearURL, and it also makes
     * onError attempt cache removal.
     */
    private boolean isLoadPlayCache = false;

    /**
     * Non-empty value set through VOD_INFO; while it is present, setDataSource registers the URL
     * with setURLInternal, and release calls clearURL.
     */
    private String vodInfo = null;

    /**
     * First URL handed to setURLInternal; removeCache and clearURL use it together with vodInfo.
     */
    private String preloadUrl = null;

    private int renderMode = 0;

    /**
     * Quality-monitoring session created in the constructor; lifecycle methods and callbacks
     * notify it as playback moves between states.
     */
    private SQMManagerImpl sqmInstance = null;

    /**
     * Set when info code 806 or 807 arrives; together with isLoadPlayCache, it makes onError try
     * to remove the cached entry.
     */
    private boolean isPreloadHit = false;

    /**
     * Multi decoder view array.
     */
    private View[] viewArray = new View[2];

    /**
     * Codec name last applied by updateView, so a repeated name does not rebuild the window; it
     * starts as null.
     */
    private String codecType = null;

    // OnVideoDetectListener instance
    OnVideoDetectListener videoDetectListener = null;

    /**
     * Listeners below are assigned by the matching setters; every forwarding callback checks for
     * null, so an unset listener simply drops its event.
     */
    OnInfoListener infoListener = null;

    OnErrorListener errorListener = null;

    OnVideoSizeChangedListener videoChangeListener = null;

    OnSeekListener seekListener = null;

    OnBufferingUpdateListener bufferListener = null;

    OnCompletionListener completionListener = null;

    OnPreparedListener prepareListener = null;

    OnRotationChangeListener rotationChangeListener = null;

    OnSubtitleUpdateListener subtitleListener = null;

    HAEventListener haEventListener = null;

    ScreenShotListener screenShotListener = null;

    /**
     * True after start or resume and false after pause or suspend; isInPlaying returns it, and
     * onSQMBufferUpdate requires it before reporting buffer start or finish.
     */
    boolean isPlayStatus = false;

    /**
     * Set to true only in onStartPlaying, and cleared by prepare, pause, seekTo and suspend, so
     * SQM buffer events are reported only once real playback has begun.
     */
    private boolean isStartPlay = false;

    /**
     * OneKeyPopWindow instance
     */
    protected OneKeyPopWindow mOneKeyPop;

    /**
     * DMPClient construct.
     * @param context context
     * @param playerId playerId
     * @param url url
     */
    public DmpClient(Context context, int playerId, String url) {
        // Gets the singleton with a real context here, whereas the static helpers call
        // getInstance(null).
        this.client = ClientBinder.getInstance(context);
        this.context = context;

        // A failure in any step skips the steps after it, so controller, and possibly sqmInstance,
        // stay null; the constructor only logs the failure.
        try {
            // The playerId argument is passed as a request, and the id returned by the server
            // replaces it in the field.
            this.playerId = client.createDmpPlayer(this, playerId, url);
            // Must run after playerId is assigned, because createSQMInstance reads the SQM
            // instance id through getProperties with that id.
            createSQMInstance();
            controller = new DisplayController(this);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "DmpClient new Instance: " + e.getMessage());
        }
        DmpLog.iLogcat(TAG, "DmpClient new Instance:" + this.playerId);
    }

    /**
     * load dmp library
     */
    public static void loadDmpLibrary() {
        // Sends action 1106 with no parameter through the singleton; the result is ignored.
        ClientBinder.getInstance(null).dmpExecute(1106, null);
    }

    /**
     * get cpu number
     *
     * @return cpu number
     */
    public static int getPlayerCPU() {
        // Returns -1000 when the action's reply cannot be parsed as an integer.
        return MathUtils.parseInt(ClientBinder.getInstance(null).dmpExecute(1105, null), -1000);
    }

    private View getDisplayView() {
        // When both views are set, the SurfaceView wins, so background colour changes go to it.
        if (surfaceView != null) {
            return surfaceView;
        }
        return textureView;
    }

    @Override
    public void setDisplay(SurfaceView display) {
        DmpLog.iLogcat(TAG, "setDisplay:" + display);
        Surface surface = null;
        this.surfaceView = display;
        // For a GLSurfaceView, PUSH_BLANK_BUFFERS_ON_STOP is set to 0 before any surface is handed
        // over.
        if ((display instanceof GLSurfaceView)) {
            setProperties(HASetParam.PUSH_BLANK_BUFFERS_ON_STOP, 0);
        }
        if (controller != null) {
            // The DisplayController is given the new view even when display is null.
            controller.createWindow(display);
        }
        // Rebuilds the one-key pop window so that, when a language type is active, it is anchored
        // to the view now in use.
        resetOnekeyPop(textureView, this.surfaceView);
        if (display != null) {
            holder = display.getHolder();
            // The GL path applies only if getGLRenderer ran earlier; the renderer's surface is
            // sent with flag 2, while a plain SurfaceView sends its holder surface with flag 0.
            if (glRenderer != null) {
                surface = glRenderer.getSurface(this, display);
                DmpLog.iLogcat(TAG, "setDisplay:GLSurfaceView Surface=" + surface);
                // If the renderer returns no surface, no size or surface is sent to the server.
                if (surface != null) {
                    setSurfaceSize(surface, holder.getSurfaceFrame(), 2);
                }
            } else {
                DmpLog.iLogcat(TAG, "setDisplay:SurfaceView Surface");
                setSurfaceSize(holder.getSurface(), holder.getSurfaceFrame(), 0);
            }
        } else {
            DmpLog.eLogcat(TAG, "setDisplay surface is null");
        }
    }

    @Override
    public void setSurfaceView(Surface surface) {
        // A bare Surface is sent with no rect and flag 0, the same flag the plain SurfaceView path
        // uses.
        if (surface != null) {
            setSurfaceSize(surface, null, 0);
        } else {
            DmpLog.eLogcat(TAG, "setSurfaceView surface is null");
        }
    }

    @Override
    public void setTextureView(TextureView view, Surface surface) {
        DmpLog.iLogcat(TAG, "setTextureView:" + view);
        textureView = view;
        if (controller != null) {
            controller.createWindow(view);
        }
        resetOnekeyPop(this.surfaceView, textureView);
        // The rect is taken from the view's current size, which is 0x0 if the view has not been
        // laid out yet.
        if (surface != null && view != null) {
            setSurfaceSize(surface, new Rect(0, 0, view.getWidth(), view.getHeight()), 1);
        } else {
            DmpLog.eLogcat(TAG, "setTextureView surface is null");
        }
    }

    @Override
    public void setSurfaceSize(Surface surface, Rect rect) {
        // This two-argument overload always uses flag 3, which sets it apart from the 0, 1 and 2
        // used by the view-specific paths.
        setSurfaceSize(surface, rect, 3);
    }

    @Override
    public void setSurfaceSize(Surface surface, Rect rect, int flags) {
        try {
            DmpLog.iLogcat(TAG, "setSurfaceSize surface:" + surface + " rect:" + rect);
            client.getMediaServer().setSurfaceSize(playerId, surface, rect, flags);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setSurfaceSize: " + e.getMessage());
        }
    }

    @Override
    public Object getProperties(HAGetParam tag) {
        // Returns null when the server returns no parameter or the call throws, so callers must
        // check both for null and for the type they expect.
        Object object = null;
        RemoteParameter param = null;

        try {
            param = client.getMediaServer().getParameter(playerId, tag.getValue());
            if (param != null) {
                DmpLog.dLogcat(TAG, "getProperties:" + tag + " value:" + param.getInnerData());
                object = param.getInnerData();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getProperties: " + e.getMessage());
        }
        return object;
    }

    private Boolean canSupportVideoDetect(Object value) {
        // Only Integer values qualify. Mode 0 is always accepted; any other mode is rejected while
        // a TextureView is set; without one, only mode 3 is accepted. For example, mode 3 with a
        // TextureView returns false, and mode 2 without one also returns false.
        if (value instanceof Integer) {
            Integer mode = (Integer)value;
            if (mode == 0) {
                return true;
            } else if (textureView != null) {
                DmpLog.iLogcat(TAG, "wise danmu don't support textureView");
                return false;
            } else if (mode == 3) {
                return true;
            } else {
                DmpLog.iLogcat(TAG, "VIDEO_DETECT param is not support: " + mode);
                return false;
            }
        }
        return false;
    }

    @Override
    public int setProperties(HASetParam tag, Object value) {
        // Branches handled entirely on this side return this 0 without contacting the server;
        // otherwise it is replaced by the server's result.
        int result = 0;
        RemoteParameter param = null;

        DmpLog.dLogcat(TAG, "setProperties:" + tag + " value:" + value);
        // The value is wrapped before the switch so that the subtitle branches can read it back
        // through getInnerData.
        param = new RemoteParameter(value);
        // When controller is null the whole local switch is skipped, and every tag goes straight
        // to the server unchanged.
        if (controller != null) {
            // The fingerprint handling sees every tag before the switch decides what to do with
            // it.
            controller.setFingerPrintsetProperties(tag, value);

            switch (tag) {
                // The VR tags, SET_SHOW_HARD_SUBTITLE and FINGER_PRINT return early, so the server
                // never receives them.
                case VR_CONTROLLER_GYROSCOPE: {
                    setVrControllerGyroscope(value);
                    return result;
                }
                case SET_SHOW_HARD_SUBTITLE:
                    DmpLog.iLogcat(TAG, "enable subtitle when hardware");
                    return result;
                case ONE_KEY_SWITCH:
                    // Values 0 and 1 store the language type and create and start the pop window
                    // if the device supports it; any other Integer disables it with -1; a
                    // non-Integer value returns 0 without reaching the server.
                    if (value instanceof Integer) {
                        int mode = ((Integer)value).intValue();
                        if (mode == 0 || mode == 1) {
                            mLangeType = mode;
                            OneKeyPopWindow mOneKeyPop = createOneKeyPop(mLangeType);
                            if (mOneKeyPop != null && mOneKeyPop.isSupport()) {
                                mOneKeyPop.start();
                            }
                        } else {
                            mLangeType = -1;
                            exitOneKeyPop();
                        }
                    } else {
                        DmpLog.eLogcat(TAG, "value not instance of Integer");
                        return result;
                    }
                    break;
                case VIDEO_DETECT:
                    // A rejected mode returns 1 and is not forwarded; an accepted mode falls
                    // through to the server call.
                    if (!canSupportVideoDetect(value)) {
                        return 1;
                    }
                    break;
                case VR_CONTROLLER_TOUCH: {
                    setVrControllerTouch(value);
                    return result;
                }
                case VR_CONTROLLER_RESET: {
                    resetVrController(value);
                    return result;
                }
                case SET_SURFACE_SIZE:
                    // Runs before the server applies the new size; the second switch after the
                    // server call then redraws the subtitles.
                    if (controller != null) {
                        controller.onParentViewChange();
                    }
                    break;
                case SET_BLACK_SWITCH:
                    if (controller != null) {
                        // equals(1) is true only for the Integer 1, so a Long or a String "1"
                        // turns black-out off.
                        controller.setBlackOut(value.equals(1));
                    }
                    break;
                case SWITCH_EXTERNAL_SUBTITLES_TRACK:
                case SWITCH_SUBTITLES_TRACK: {
                    // A null or empty path closes the subtitle window; any other path opens it.
                    // Both track tags are then still forwarded.
                    String filePath = (String)param.getInnerData();
                    if (TextUtils.isEmpty(filePath) || filePath.length() == 0) {
                        DmpLog.iLogcat(TAG, "close subtitle");
                        if (controller != null) {
                            controller.enable(WindowType.SUBTITLE, false);
                            controller.selectSubtitle(false);
                        }
                    } else {
                        DmpLog.iLogcat(TAG, "show subtitle");
                        if (controller != null) {
                            controller.enable(WindowType.SUBTITLE, true);
                            controller.selectSubtitle(true);
                        }
                    }
                    break;
                }
                case TEXT_PREFER_LANG:
                    // A non-empty language enables the subtitle window; an empty one leaves the
                    // current state unchanged.
                    if (!TextUtils.isEmpty((String)value)) {
                        controller.enable(WindowType.SUBTITLE, true);
                    }
                    break;
                case SET_PLAY_MODE:
                    setPlayMode(value);
                    break;
                // Handled only on this side: value 1 enables the fingerprint window and anything
                // else disables it.
                case FINGER_PRINT:
                    if (null != controller) {
                        controller.enable(WindowType.FINGER_PRINT, value.equals(1));
                        DmpLog.dLogcat(TAG, "set FingerPrint switch");
                    }
                    return result;
                case VOD_INFO:
                    // An empty or null value is ignored, so the previous vodInfo remains in
                    // effect.
                    if (null != value) {
                        String vodContent = (String)value;
                        if (!TextUtils.isEmpty(vodContent)) {
                            vodInfo = vodContent;
                            DmpLog.dLogcat(TAG, "vodInfo:" + vodInfo);
                        }
                    }
                    break;
                case LOAD_PLAY_CACHE:
                    if (value instanceof Integer) {
                        // Only the Integer 1 enables cache loading; any other Integer disables it,
                        // and a non-Integer value leaves the flag unchanged.
                        isLoadPlayCache = ((Integer) value == 1) ? true : false;
                        DmpLog.iLogcat(TAG, "isLoadPlayCache:" + isLoadPlayCache);
                    }
                    break;
                case RENDER_MODE:
                    if (value instanceof Integer) {
                        renderMode = (Integer) value;
                        DmpLog.iLogcat(TAG, "renderMode:" + renderMode);
                    }
                    break;
                case VIEW_MARGINS:
                    if (controller != null) {
                        controller.setViewMarginProperties(value);
                    }
                    break;
                case VIDEO_DECODER_PARAM:
                    // For split-decoder mode, the views inside the param are replaced by surfaces
                    // before it is sent to the server.
                    if (value instanceof PEVideoDecoderParam) {
                        convertDecoderParam((PEVideoDecoderParam)value);
                    }
                    break;
                default:
                    break;
            }
        }

        try {
            // If this call throws, result stays 0 and the post-call subtitle redraw does not run.
            result = client.getMediaServer().setParameter(playerId, tag.getValue(), param);
            if (controller != null) {
                switch (tag) {
                    case SET_SURFACE_SIZE:
                        controller.showSubtitleAfterParentViewChange();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setProperties: " + e.getMessage());
        }
        return result;
    }


    /**
     * set play mode
     *
     * @param value value
     */
    private void setPlayMode(Object value) {
        // The value is parsed from its string form, with -1 as the fallback. For example, "0"
        // shows subtitles, "1" closes them, and "x" becomes -1 and is only logged.
        int mode = MathUtils.parseInt(value.toString(), -1);
        if (mode == 0) {
            controller.showSubtitle();
        } else if (mode == 1) {
            controller.closeSubtitle();
        } else {
            DmpLog.eLogcat(TAG, "SET_PLAY_MODE value Invalid");
        }
    }

    private void exitOneKeyPop() {
        // Notifies release before stopping, then clears the field so the next createOneKeyPop
        // builds a fresh window instead of reusing this one.
        if (mOneKeyPop != null) {
            mOneKeyPop.notifyRelease();
            mOneKeyPop.stop();
            mOneKeyPop = null;
        }
    }

    private void setVrControllerGyroscope(Object value) {
        if (value instanceof Integer) {
            if (((Integer) value).intValue() < 0) {
                isGyroscopeController = false;
            } else {
                isGyroscopeController = true;
            }

            // The rotation manager is rebuilt only when a GL renderer exists; the old one is
            // released first so that only one controller stays active.
            if (glRenderer != null) {
                if (rotationControllerMgr != null) {
                    rotationControllerMgr.release();
                }
                createRotationController();
            }
        }
    }

    private void setVrControllerTouch(Object value) {
        if (value instanceof VRPosition) {
            if (rotationControllerMgr != null) {
                VRPosition position = (VRPosition) value;
                // Touch increments are ignored when no rotation manager exists or the value is not
                // a VRPosition.
                rotationControllerMgr.setTouchPosition(position.getxIncrease(), position.getyIncrease());
            }
        }
    }

    private void resetVrController(Object value) {
        if (value instanceof Integer && rotationControllerMgr != null) {
            int plyaer_id = ((Integer) value).intValue();
            // A negative value resets the rotation manager; zero or a positive value restarts it
            // with that value.
            if (plyaer_id < 0) {
                rotationControllerMgr.reset();
            } else {
                rotationControllerMgr.restart(plyaer_id);
            }
        }
    }

    /**
     * create OneKeyPopWindow
     *
     * @param langType language type
     * @return OneKeyPopWindow
     */
    public OneKeyPopWindow createOneKeyPop(int langType) {
        DmpLog.dLogcat(TAG, "createOneKeyPop 1");
        // An existing window is returned even when langType differs from the one it was built
        // with. Otherwise the window is anchored to the SurfaceView if present, then the
        // TextureView; with neither, the method returns null.
        if (mOneKeyPop != null) {
            return mOneKeyPop;
        }
        if (surfaceView != null) {
            mOneKeyPop = new OneKeyPopWindow(surfaceView.getContext(), surfaceView, client, playerId, langType);
        } else if (textureView != null) {
            mOneKeyPop = new OneKeyPopWindow(textureView.getContext(), textureView, client, playerId, langType);
        } else {
            DmpLog.eLogcat(TAG, "surfaceView & textureView is null");
        }
        return mOneKeyPop;
    }

    @Override
    public void prepare() {
        try {
            DmpLog.iLogcat(TAG, "prepare " + playerId);
            // Clearing isStartPlay stops SQM buffer reporting until onStartPlaying fires for this
            // new preparation.
            isStartPlay = false;
            sqmInstance.notifyPrepare();
            client.getMediaServer().prepare(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "prepare: " + e.getMessage());
        }
    }

    @Override
    public void start() {
        // The flag is set before the remote call, so it stays true even if the call throws.
        isPlayStatus = true;
        try {
            DmpLog.iLogcat(TAG, "start " + playerId);
            client.getMediaServer().start(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "start: " + e.getMessage());
        }
    }

    @Override
    public void pause() {
        isPlayStatus = false;
        isStartPlay = false;
        if (controller != null) {
            // The overlay controller pauses before the remote player does.
            controller.pause();
        }
        try {
            DmpLog.iLogcat(TAG, "pause " + playerId);
            client.getMediaServer().pause(playerId);
            // SQM is notified only after the remote pause returns normally.
            sqmInstance.notifyPause();
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "pause: " + e.getMessage());
        }
    }

    @Override
    public void seekTo(int seekMode, int seekMsec) {
        try {
            if (controller != null) {
                // The overlay controller gets the target position before the remote seek is
                // issued.
                controller.seek(seekMsec);
            }
            DmpLog.iLogcat(TAG, "seekTo:"+ seekMsec);
            isStartPlay = false;
            client.getMediaServer().seek(playerId, seekMode, seekMsec);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "seekTo: " + e.getMessage());
        }
    }

    @Override
    public void suspend() {
        if (glRenderer != null) {
            // The GL renderer is stopped first, so no frames render while the remote player
            // suspends.
            glRenderer.setStarted(false);
        }
        isPlayStatus = false;
        isSuspend = true;
        isStartPlay = false;
        if (controller != null) {
            controller.pause();
            controller.suspend();
        }
        try {
            DmpLog.iLogcat(TAG, "suspend " + playerId);
            client.getMediaServer().suspend(playerId);
            sqmInstance.notifySuspend();
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "suspend: " + e.getMessage());
        }
    }

    @Override
    public void resume(int fusion) {
        isPlayStatus = true;
        isSuspend = false;
        if (controller != null) {
            // The controller resumes before the remote player, and the GL renderer restarts
            // afterwards, even if the remote call throws.
            controller.resume();
        }

        try {
            DmpLog.iLogcat(TAG, "resume:" + fusion + ", " + playerId);
            client.getMediaServer().resume(playerId, fusion);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "resume: " + e.getMessage());
        }
        if (glRenderer != null) {
            glRenderer.setStarted(true);
        }
    }

    @Override
    public void reset() {
        isSuspend = false;

        if (controller != null) {
            // Releases the overlays and the VR sensors, then clears the preload info before the
            // remote reset, so a later release will not call clearURL for this content.
            controller.reset();
        }

        if (rotationControllerMgr != null) {
            DmpLog.iLogcat(TAG, "reset unregisterListener sensor");
            rotationControllerMgr.release();
            rotationControllerMgr = null;
        }

        resetPreloadInfo();

        try {
            DmpLog.iLogcat(TAG, "reset " + playerId);
            client.getMediaServer().reset(playerId);
            sqmInstance.notifyReset();
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "reset: " + e.getMessage());
        }
    }

    @Override
    public void stop() {
        // Unlike reset, this keeps the preload info and sends no SQM notification; it only pauses
        // overlays and drops the rotation manager.
        isSuspend = false;

        if (controller != null) {
            controller.pause();
        }

        if (rotationControllerMgr != null) {
            DmpLog.iLogcat(TAG, "stop unregisterListener sensor");
            rotationControllerMgr.release();
            rotationControllerMgr = null;
        }

        try {
            DmpLog.iLogcat(TAG, "stop " + playerId);
            client.getMediaServer().stop(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "stop: " + e.getMessage());
        }
    }

    private void resetPreloadInfo() {
        // Clearing all four fields together keeps removeCache, clearURL and onError from acting on
        // stale content.
        vodInfo = null;
        isLoadPlayCache = false;
        preloadUrl = null;
        isPreloadHit = false;
    }

    private void releaseInternal(boolean isAsync) {
        // The steps share one try block, so an exception at any step skips every step after it.
        isSuspend = false;

        try {
            DmpLog.iLogcat(TAG, "_release_ begin");

            if (holder != null) {
                holder = null;
            }

            if (controller != null) {
                controller.release();
            }

            if (null != rotationControllerMgr) {
                DmpLog.iLogcat(TAG, " unregisterListener sensor");
                rotationControllerMgr.release();
                rotationControllerMgr = null;
            }

            exitOneKeyPop();
            // Sends the SQM release action to the server while sqmInstance still holds its id.
            releaseSQMInstance();
            // isAsync selects the asynchronous release path for the remote player.
            client.releaseDmpPlayer(playerId, isAsync);

            if (surfaceView != null) {
                surfaceView = null;
            }

            if (vodInfo != null) {
                // Must run before resetPreloadInfo, which clears vodInfo and preloadUrl that this
                // call needs.
                client.getMediaServer().clearURL(vodInfo, preloadUrl, isLoadPlayCache);
            }

            resetPreloadInfo();

            if (sqmInstance != null) {
                // The local SQM session is notified last, after the remote player and cache
                // entries are gone.
                sqmInstance.notifyRelease();
            }

            DmpLog.iLogcat(TAG, "_release_ end");

        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "_release_: " + e.getMessage());
        }
    }

    @Override
    public void release() {
        releaseInternal(false);
    }

    @Override
    public void releaseAsync() {
        releaseInternal(true);
    }

    @Override
    public int getVideoHeight() {
        // Returns 0 when the server gives no value or the call throws.
        int height = 0;
        RemoteParameter param = null;
        try {
            DmpLog.dLogcat(TAG, "getVideoHeight");
            param = client.getMediaServer().getParameter(playerId, HAGetParam.MEDIA_HEIGHT.getValue());
            if (param != null) {
                // For top-bottom video shown full, each eye uses half the frame height. For
                // example, a 2160-pixel frame reports 1080; otherwise the raw height is returned.
                if (videoFormat.equals(PEVideoFormat.PE_VIDEO_PLANE_TB)) {
                    if (isFull) {
                        height = (Integer) param.getInnerData() / 2;
                    } else {
                        height = (Integer) param.getInnerData();
                    }
                } else {
                    height = (Integer) param.getInnerData();
                }
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoHeight: " + e.getMessage());
        }
        return height;
    }

    @Override
    public int getVideoWidth() {
        int result = 0;
        RemoteParameter param = null;
        try {
            DmpLog.dLogcat(TAG, "getVideoWidth");
            param = client.getMediaServer().getParameter(playerId, HAGetParam.MEDIA_WIDTH.getValue());
            if (null != param) {
                // For side-by-side video shown full, each eye uses half the frame width. For
                // example, 3840 becomes 1920; top-bottom and plane formats report the raw width.
                if (videoFormat.equals(PEVideoFormat.PE_VIDEO_PLANE_SBS) && isFull) {
                    result = (Integer)param.getInnerData() / 2;
                } else {
                    result = (Integer)param.getInnerData();
                }
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoWidth: " + e.getMessage());
        }

        return result;
    }

    @Override
    public int getDuration() {
        // Returns 0 when the server gives no value, the value is not an Integer, or the call
        // throws.
        int result = 0;
        RemoteParameter param = null;
        try {
            param = client.getMediaServer().getParameter(playerId, HAGetParam.MEDIA_DURATION.getValue());
            if (null != param){
                result = (Integer)param.getInnerData();
                DmpLog.dLogcat(TAG, "getDuration:" + result);
            }
        } catch (Exception e) {
            DmpLog.dLogcat(TAG, "getDuration: " + e.getMessage());
        }
        return result;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 on any failure, the same as getDuration.
        int result = 0;
        RemoteParameter param = null;
        try {
            param = client.getMediaServer().getParameter(playerId, HAGetParam.CURRENT_POSITION.getValue());
            if (null != param) {
                result = (Integer)param.getInnerData();
                DmpLog.dLogcat(TAG, "getCurrentPosition:" + result);
            }
        } catch (Exception e) {
            DmpLog.dLogcat(TAG, "getCurrentPosition: " + e.getMessage());
        }
        return  result;
    }

    @Override
    public boolean isPlaying() {
        // Reports the remote player's state, which can differ from the local isPlayStatus flag; it
        // returns false on any failure.
        boolean result = false;
        RemoteParameter param = null;
        try {
            DmpLog.dLogcat(TAG,  "isPlaying");
            param = client.getMediaServer().getParameter(playerId, HAGetParam.IS_PLAYING.getValue());
            if (null != param) {
                result = (Boolean)param.getInnerData();
            }
        } catch (Exception e) {
            DmpLog.dLogcat(TAG, "isPlaying: " + e.getMessage());
        }
        return result;
    }

    /**
     * Each setter replaces the previous listener; passing null stops that event from being
     * forwarded.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        prepareListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferListener = listener;
    }

    @Override
    public void setOnSeekListener(OnSeekListener listener) {
        seekListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoChangeListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnRotationChangeListener(OnRotationChangeListener listener) {
        rotationChangeListener = listener;
    }

    @Override
    public void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener) {
        subtitleListener = listener;
    }

    @Override
    public void setHAEventListener(HAEventListener listener) {
        haEventListener = listener;
    }

    @Override
    public void setScreenShotListener(ScreenShotListener listener) {
        screenShotListener = listener;
    }

    @Override
    public int getVideoHeightByBitrate(int bitRate) {
        // Returns 0 if the server call throws.
        int height = 0;
        try {
            DmpLog.dLogcat(TAG, "getVideoHeightByBitrate:" + bitRate);
            height = client.getMediaServer().getVideoHeightByBitrate(playerId, bitRate);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoHeightByBitrate: " + e.getMessage());
        }
        return height;
    }

    @Override
    public int getVideoWidthByBitrate(int bitRate) {
        int width = 0;
        try {
            DmpLog.dLogcat(TAG, "getVideoWidthByBitrate:" + bitRate);
            width = client.getMediaServer().getVideoWidthByBitrate(playerId, bitRate);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoWidthByBitrate: " + e.getMessage());
        }
        return width;
    }

    @Override
    public void setDataSource(String path) {
        try {
            DmpLog.dLogcat(TAG, "setDataSource isLoadPlayCache:" + isLoadPlayCache + " vodInfo:" + vodInfo);
            // Preload registration needs both vodInfo and a path; it records preloadUrl and
            // happens before setMediaUrl. If it throws, setMediaUrl is skipped, because both share
            // one try block.
            if (!TextUtils.isEmpty(vodInfo) && !TextUtils.isEmpty(path)) {
                preloadUrl = path;
                client.getMediaServer().setURLInternal(playerId, vodInfo, path, isLoadPlayCache);
            }
            client.getMediaServer().setMediaUrl(playerId, path);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setDataSource: " + e.getMessage());
        }
    }

    @Override
    public void setMultiDataSource(String[] path) {
        try {
            DmpLog.dLogcat(TAG, "setMultiDataSource isLoadPlayCache:" + isLoadPlayCache + " vodInfo:" + vodInfo);
            // Only the first URL is registered for preloading and remembered as preloadUrl; the
            // whole array still goes to setMediaUrlArray.
            if (!TextUtils.isEmpty(vodInfo) && !ArrayUtils.isEmpty(path)) {
                preloadUrl = path[0];
                client.getMediaServer().setURLInternal(playerId, vodInfo, path[0], isLoadPlayCache);
            }
            client.getMediaServer().setMediaUrlArray(playerId, path);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setMultiDataSource: " + e.getMessage());
        }
    }

    @Override
    public boolean onInfo(DmpPlayer player, int what, int extra, Object obj) {
        DmpLog.iLogcat(TAG, "onInfo what:" + what + " extra:" + extra + " obj:" + obj);
        // Codes that reach a return statement give the app listener's answer; codes 803, 804, 805,
        // 1102, 1304 and 1305 are handled only here, and the method returns false for them.
        switch (what) {
            case 820:
                View view = getDisplayView();
                if (view != null) {
                    // Extra 1 paints the view opaque black and extra 0 makes it transparent; any
                    // other extra leaves the colour unchanged, and the event is still forwarded.
                    if (extra == 1) {
                        DmpLog.dLogcat(TAG, "handleMessage black out ");
                        view.setBackgroundColor(0xff000000);
                    } else if (extra == 0) {
                        DmpLog.dLogcat(TAG, "handleMessage black in ");
                        view.setBackgroundColor(0x00000000);
                    }
                }
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }
                break;
            case 803:
                // 803 hides the picture behind a black background and 804 shows it again, both
                // through setMovieVisible.
                setMovieVisible(false);
                break;
            case 804:
                setMovieVisible(true);
                break;
            case 805:
                // An app subtitle listener takes priority; without one, the DisplayController
                // renders the subtitle items itself.
                if (subtitleListener != null) {
                    onSubtitleUpdate(this, (Parcelable[])obj);
                }
                else {
                    if (controller != null) {
                        controller.onSubtitleChange((Parcelable[]) obj);
                    }
                }
                break;
            case 806:
            case 807:
                // Marks that this playback uses preloaded content, so a later onError may remove
                // the cached entry.
                isPreloadHit = true;
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }
                break;
            case 1102:
                // Handled only by SQM; the app listener does not see this code.
                sqmInstance.notifyActionMayBuffer();
                break;
            case 903:
                sqmInstance.notifyReceivedHmsDataOk();
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }
                break;
            case 1303:
                // A String payload names the active codec and can switch the displayed view before
                // the event is forwarded.
                if (obj instanceof String) {
                    updateView((String) obj);
                }
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }
                break;
            case 1304:
                // Turns a finished screenshot record into a bitmap callback; the app info listener
                // is not called.
                onScreenShotGenerated(obj);
                break;
            case 1305:
                // A HumanOutline payload is passed to the video-detect listener as type 3; any
                // other payload is dropped.
                if (obj instanceof HumanOutline) {
                    videoDetectNotify(3, obj);
                }
                break;
            default:
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }
                break;
        }
        return false;
    }

    private void setMovieVisible(boolean visible) {
        View view = getDisplayView();
        if (view != null) {
            // The values are ARGB colours: fully transparent lets the video show through, and
            // opaque black covers it.
            if (visible) {
                view.setBackgroundColor(0x00000000);
            }
            else {
                view.setBackgroundColor(0xff000000);
            }
        }
    }

    private void removeCache(int what) {
        // Only error 106 triggers cache removal, and only when both vodInfo and preloadUrl are
        // non-empty; a failure is logged and does not affect the error callback.
        if (what == 106) {
            if (!TextUtils.isEmpty(vodInfo) && !TextUtils.isEmpty(preloadUrl)) {
                try {
                    client.getMediaServer().removeCache(vodInfo, preloadUrl);
                } catch (Exception e) {
                    DmpLog.eLogcat(TAG, "removeCache: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public boolean onError(DmpPlayer player, int what, int extra, Object obj) {
        DmpLog.dLogcat(TAG, "onError:"+what+ " extra:"+ extra);
        // SQM and the subtitle overlay are updated before the app listener sees the error; the
        // method returns false when no listener is set.
        sqmInstance.notifyError();
        if (controller != null) {
            controller.closeSubtitle();
        }

        if (isPreloadHit || isLoadPlayCache) {
            removeCache(what);
        }

        if (null != errorListener) {
            return errorListener.onError(player, what, extra, obj);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(DmpPlayer player, int width, int height) {
        DmpLog.dLogcat(TAG,"onVideoSizeChanged: WxH=" + width + "x" + height);
        // Applies the same halving as the size getters. For example, side-by-side 3840x1080 in
        // full mode is reported as 1920x1080, and top-bottom 1920x2160 is reported as 1920x1080.
        if (videoFormat.equals(PEVideoFormat.PE_VIDEO_PLANE_SBS) && isFull) {
            width = width / 2;
        }
        else if (videoFormat.equals(PEVideoFormat.PE_VIDEO_PLANE_TB) && isFull) {
            height = height / 2;
        }

        if (null != videoChangeListener) {
            videoChangeListener.onVideoSizeChanged(player, width, height);
        }
    }

    @Override
    public void onSeekComplete(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onSeekComplete");
        if (null != seekListener) {
            seekListener.onSeekComplete(player);
        }
    }

    @Override
    public void onSeekStart(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onSeekStart");
        // SQM records the seek before the app listener runs.
        sqmInstance.notifySeek();
        if (null != seekListener) {
            seekListener.onSeekStart(player);
        }
    }

    @Override
    public void onHAEvent(String session, String param) {
        DmpLog.dLogcat(TAG, "onHAEvent:" + session + " value:" + param);
        if (haEventListener != null) {
            haEventListener.onHAEvent(session, param);
        }
    }

    @Override
    public void onScreenShotFinished(String taskId, int result, Bitmap bitmap) {
        if (screenShotListener != null) {
            screenShotListener.onScreenShotFinished(taskId, result, bitmap);
        }
    }

    /**
     * on screen shot generated
     *
     * @param obj obj
     */
    public void onScreenShotGenerated(Object obj) {
        // Without a screenshot listener, the method returns at once and the temporary file is
        // neither read nor deleted.
        if (null == screenShotListener) {
            return;
        }

        if (!(obj instanceof PEScreenShotRecord)) {
            // An unexpected payload is reported as result 7 with an empty task id.
            DmpLog.eLogcat(TAG, "onScreenShotFinished failed, error record");
            onScreenShotFinished("", 7, null);
            return;
        }

        PEScreenShotRecord record = (PEScreenShotRecord)obj;
        String taskId = record.getTaskId();
        String filePath = record.getFilePath();
        DmpLog.dLogcat(TAG, "onScreenShotFinished taskId:" + taskId + " filePath:" + filePath);

        BufferedInputStream in = null;
        FileInputStream fin = null;
        try {
            // The file is decoded and then deleted; BitmapFactory returns null for data it cannot
            // decode, and that null reaches the listener with result 0.
            File file = new File(filePath).getCanonicalFile();
            fin = new FileInputStream(file);
            in = new BufferedInputStream(fin);
            onScreenShotFinished(taskId, 0, BitmapFactory.decodeStream(in));
            if (!file.delete()) {
                DmpLog.w(TAG, "delete temp bmp file failed, will delete it next time.");
            }
        } catch (IOException e) {
            DmpLog.e(TAG, "onScreenShotFinished IOException:" + e.getMessage());
            onScreenShotFinished("", 7, null);
        } catch (Exception e) {
            DmpLog.e(TAG, "onScreenShotFinished:" + e.getMessage());
            onScreenShotFinished("", 7, null);
        } finally {
            // Both streams are closed even after a failure; a close error is only logged.
            try {
                if (fin != null) {
                    fin.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                DmpLog.e(TAG, "onScreenShotFinished IOException:" + e.getMessage());
            }
        }
    }

    public boolean isInPlaying() {
        return isPlayStatus;
    }

    public void onSQMBufferUpdate(int percent) {
        DmpLog.dLogcat(TAG, "onSQMBufferUpdate:" + percent + "  isPlayStatus:" + isPlayStatus);
        // Below 100 percent, a buffer start is reported only during started playback. At 100
        // percent or more, buffer finish and play mode are reported only during started playback,
        // but notifyPlay fires every time. For example, percent 100 while paused sends only
        // notifyPlay.
        if ((percent < 100) && isPlayStatus && isStartPlay) {
            sqmInstance.notifyStartBuffer();
        } else if ((percent >= 100)) {
            if (isPlayStatus && isStartPlay) {
                Object objPlayMode = getProperties(HAGetParam.GET_PLAY_MODE);
                int playMode = 0;
                // Play mode defaults to 0 when the property is missing or is not an Integer.
                if (objPlayMode != null && (objPlayMode instanceof Integer)) {
                    playMode = ((Integer)objPlayMode).intValue();
                }
                sqmInstance.setPlayMode(playMode);
                sqmInstance.notifyBufferFinish();
            }
            sqmInstance.notifyPlay();
        }
    }

    @Override
    public void onBufferingUpdate(DmpPlayer player, int percent) {
        // Only forwards to the app; SQM buffer tracking goes through onSQMBufferUpdate instead.
        DmpLog.dLogcat(TAG,"_onBufferingUpdate_:" + percent + "  isPlayStatus:" + isPlayStatus);
        if (null != bufferListener) {
            bufferListener.onBufferingUpdate(player, percent);
        }
    }

    @Override
    public void onSubtitleUpdate(DmpPlayer player, Parcelable[] subInfo) {
        DmpLog.dLogcat(TAG,"onSubtitleUpdate");
        if (null != subtitleListener) {
            subtitleListener.onSubtitleUpdate(player, subInfo);
        }
    }

    @Override
    public void onStartPlaying(DmpPlayer player) {
        DmpLog.dLogcat(TAG,"onStartPlaying");
        // This is the only place that sets isStartPlay, which enables SQM buffer reporting.
        isStartPlay = true;
        if (null != bufferListener) {
            bufferListener.onStartPlaying(player);
        }

        if (controller != null) {
            // The overlay controller starts and shows subtitles; SQM is told about start of
            // playback only inside this null check.
            controller.start();
            controller.showSubtitle();
            sqmInstance.notifyStartPlaying();
        }
    }

    @Override
    public void onCompletion(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onCompletion");
        // SQM is notified and subtitles close before the app's completion listener runs.
        sqmInstance.notifyComplete();
        if (controller != null) {
            controller.closeSubtitle();
        }

        if (null != completionListener) {
            completionListener.onCompletion(player);
        }
    }

    @Override
    public void onPrepared(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onPrepared");
        if (null != prepareListener) {
            prepareListener.onPrepared(player);
        }
    }

    @Override
    public DmpPlayer getDmpPlayer() {
        DmpLog.dLogcat(TAG, "getDmpPlayer");
        // Returns this object, so callers operate through the same proxy.
        return this;
    }

    private void resetOnekeyPop(View surfaceView, View textureView) {
        DmpLog.dLogcat(TAG, "resetOnekeyPop 1");
        // reset one key pop
        if (mOneKeyPop != null) {
            exitOneKeyPop();
        }
        if (mLangeType == 1 || mLangeType == 0) {
            OneKeyPopWindow popWindow = createOneKeyPop(mLangeType);
            if (popWindow != null && popWindow.isSupport()) {
                popWindow.start();
            }
        }
    }


    @Override
    public void onOrientionChange(float[] matrix) {
        // A null matrix is ignored, and while suspended, matrices are dropped so the renderer's
        // view does not change.
        if (null == matrix) {
            return;
        }

        if (!isSuspend) {
            VRPosition vrMatrix = new VRPosition(matrix);
            if (glRenderer != null) {
                glRenderer.setMVPMatrix(vrMatrix);
            }
        }
    }

    @Override
    public void onRotationChange(VRRotation rotation) {
        // Rotation changes from the manager are only passed on to the app listener.
        if (null != rotationChangeListener) {
            rotationChangeListener.onRotationChange(rotation);
        }
    }

    /**
     * set drm cert request param.
     * @param reqParam reqParam
     */
    public static void setDrmCertReqParam(DrmCertReq reqParam) {
        // Static, so it works through the singleton without a player id; action code 1109 carries
        // the request, and failures are logged.
        ClientBinder client =  ClientBinder.getInstance(null);

        try {
            client.dmpExecute(1109,
                new RemoteParameter(reqParam));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setDrmCertReqParam: " + e.getMessage());
        }
    }

    /**
     * set alg para
     * @param algParam algParam
     */
    public static void setAlgPara(String algParam) {
        ClientBinder client =  ClientBinder.getInstance(null);

        try {
            // Same pattern as setDrmCertReqParam, using action code 1110 with the string as its
            // parameter.
            client.dmpExecute(1110,
                new RemoteParameter(algParam));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "ACTION_SET_ALG_PARA: " + e.getMessage());
        }
    }

    /**
     * get dmp player version
     *
     * @return dmp player version
     */
    public static String getDmpPlayerVersion() {
        // Read from the local PlayerVersion class rather than from the media server.
        String version = PlayerVersion.getVersion();
        DmpLog.iLogcat("DmpClient", "dmp player version is " + version);
        return version;
    }

    /**
     * get GLRenderer
     * @param videoFormat video format
     * @param isFull is full
     * @return GLRenderer
     */
    @Override
    public GLSurfaceView.Renderer getGLRenderer(PEVideoFormat videoFormat, boolean isFull) {
        DmpLog.dLogcat(TAG, "getGLRenderer: videoFormat="
            + videoFormat + ", isFull=" + isFull);

        // These two fields change how later size queries and onVideoSizeChanged report dimensions.
        // Each call creates a new renderer, while a rotation manager is created only if none
        // exists yet.
        this.videoFormat = videoFormat;
        this.isFull = isFull;
        glRenderer = new GLRenderer(videoFormat);

        if (null == rotationControllerMgr) {
            createRotationController();
        }

        return glRenderer;
    }

    private void createRotationController() {
        // Only formats whose value is above the top-bottom plane format get a rotation manager,
        // built from the current display rotation and the gyroscope choice. Callers ensure
        // glRenderer is non-null before this runs.
        if (videoFormat.value() > PEVideoFormat.PE_VIDEO_PLANE_TB.value()) {
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            rotationControllerMgr = new RotationControllerMgr(context, wm.getDefaultDisplay().getRotation(), true, this);
            rotationControllerMgr.createController(isGyroscopeController);
            glRenderer.setRotationController(rotationControllerMgr);
        }
    }

    /**
     * capture current screenshot.
     * @param param param
     * @return taskId
     */
    @Override
    public String screenshot(ScreenshotParam param) {
        // Returns an empty id on failure; the image arrives later through info code 1304 and
        // onScreenShotGenerated.
        String taskId = "";
        RemoteParameter remoteParam = new RemoteParameter(param);

        try {
            DmpLog.iLogcat(TAG, "screenshot param: " + param);

            taskId = client.getMediaServer().screenshot(playerId, remoteParam);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "screenshot: " + e.getMessage());
        }

        return taskId;
    }

    /**
     * prepare record video.
     * @param param param
     * @return taskId
     */
    @Override
    public int prepareRecording(PEPrepareRecordingParam param) {
        // Returns -1 if the server call throws; otherwise it returns the server's task id.
        int taskId = -1;
        RemoteParameter remoteParam = new RemoteParameter(param);

        try {
            DmpLog.iLogcat(TAG, "prepareRecording: param=" + param);

            taskId = client.getMediaServer().prepareRecording(playerId, remoteParam);
            DmpLog.iLogcat(TAG, "prepareRecording: taskId=" + taskId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "prepareRecording: " + e.getMessage());
        }

        return taskId;
    }

    /**
     * cancel prepare recording.
     * @param taskId taskId
     */
    @Override
    public void cancelPrepareRecording(int taskId) {
        try {
            DmpLog.iLogcat(TAG, "cancelPrepareRecording: taskId=" + taskId);

            // The task id is the value that prepareRecording returned.
            client.getMediaServer().cancelPrepareRecording(playerId, taskId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "cancelPrepareRecording: " + e.getMessage());
        }
    }

    /**
     * start record video.
     * @param param param
     * @return result
     */
    @Override
    public int startRecording(PEStartRecordingParam param) {
        // Returns -1 if the server call throws; otherwise it returns the server's result.
        int taskId = -1;
        RemoteParameter remoteParam = new RemoteParameter(param);

        try {
            DmpLog.iLogcat(TAG, "startRecording: param=" + param);

            taskId = client.getMediaServer().startRecording(playerId, remoteParam);
            DmpLog.iLogcat(TAG, "startRecording: result=" + taskId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "startRecording: " + e.getMessage());
        }

        return taskId;
    }

    /**
     * cancel record video.
     * @param taskId taskId
     */
    @Override
    public void cancelRecording(int taskId) {
        try {
            DmpLog.iLogcat(TAG, "cancelRecording: taskId=" + taskId);

            client.getMediaServer().cancelRecording(playerId, taskId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "cancelRecording: " + e.getMessage());
        }
    }

    /**
     * set videoDetectListener
     *
     * @param listener OnVideoDetectListener
     */
    @Override
    public void setOnVideoDetectListener(OnVideoDetectListener listener) {
        DmpLog.iLogcat(TAG, "setOnVideoSizeChangedListener ");
        // Receives type 3 outline events that onInfo routes through videoDetectNotify.
        videoDetectListener = listener;
    }

    /**
     * setWiseDanmuDetect
     *
     * @param mode mode
     */
    public void setWiseDanmuDetect(int mode) {
        DmpLog.iLogcat(TAG, "setWiseDanmuDetect" + mode);
        try {
            // Forwards the mode directly, without the canSupportVideoDetect checks that
            // setProperties applies to VIDEO_DETECT.
            client.getMediaServer().setWiseDanmuDetect(playerId, mode);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setWiseDanmuDetect excepion occur");
        }
    }

    /**
     * getSQMManager return sqmInstance
     *
     * @return SQMManagerImpl
     */
    public SQMManager getSQMManager() {
        // Can be null if the constructor failed before createSQMInstance ran.
        return sqmInstance;
    }

    private void createSQMInstance() {
        Object object = getProperties(HAGetParam.SQMMANAGER_INSTANCE_ID);
        // The id defaults to 0 when the server returns nothing or a value that is not a Long.
        long instanceId = 0;
        if (object instanceof Long) {
            instanceId = ((Long) object).longValue();
        }
        sqmInstance = new SQMManagerImpl(client);
        sqmInstance.setInstanceId(instanceId);
        sqmInstance.notifyCreate();
    }

    private void releaseSQMInstance() {
        DmpLog.iLogcat(TAG, "releaseSQMInstance");
        ClientBinder clientBinder = ClientBinder.getInstance(null);
        // Sends SQM action 203 with the instance id as a string; it is skipped when no SQM
        // instance exists.
        if (clientBinder != null && sqmInstance != null) {
            clientBinder.sqmExecute(203, 0, String.valueOf(sqmInstance.getInstanceId()), "");
        }
    }

    private void convertDecoderParam(PEVideoDecoderParam decoderParam) {
        // Only op type 2 is converted. The controller switches to multi-view, the two views are
        // moved out of the param into viewArray, and surfaces are put in their place.
        if (decoderParam.getOpType() != 2) {
            return;
        }
        DmpLog.dLogcat(TAG, "convertDecoderParam");
        controller.setSingleView(false);
        viewArray[0] = (View)decoderParam.getObject("avcView");
        viewArray[1] = (View)decoderParam.getObject("hevcView");
        decoderParam.removeObject("avcView");
        decoderParam.removeObject("hevcView");

        // Width and height come only from the avc view; a view of any other type, or null, adds no
        // surface entry.
        if (viewArray[0] instanceof TextureView) {
            TextureView textureView = (TextureView)viewArray[0];
            decoderParam.putObject("avcSurface", new Surface(textureView.getSurfaceTexture()));
            decoderParam.putInt("width", textureView.getWidth());
            decoderParam.putInt("height", textureView.getHeight());
        } else if (viewArray[0] instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView)viewArray[0];
            decoderParam.putObject("avcSurface", surfaceView.getHolder().getSurface());
            // The surface frame's right and bottom edges are used as the width and height.
            decoderParam.putInt("width", surfaceView.getHolder().getSurfaceFrame().right);
            decoderParam.putInt("height", surfaceView.getHolder().getSurfaceFrame().bottom);
        }

        if (viewArray[1] instanceof TextureView) {
            TextureView textureView = (TextureView)viewArray[1];
            decoderParam.putObject("hevcSurface", new Surface(textureView.getSurfaceTexture()));
        } else if (viewArray[1] instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView)viewArray[1];
            decoderParam.putObject("hevcSurface", surfaceView.getHolder().getSurface());
        }
    }

    private void updateView(String codeType) {
        DmpLog.iLogcat(TAG, "updateView codeType:" + codeType);
        // A codec name equal to the last one is skipped, so the window is not rebuilt; on the
        // first call codecType is null and never matches.
        if (codeType.equals(codecType)) {
            return;
        }

        View view = null;
        // "avc" selects the first view and "hevc" the second; any other name changes no window but
        // is still stored as the current codec.
        if (codeType.equals("avc")) {
            view = viewArray[0];
        } else if (codeType.equals("hevc")) {
            view = viewArray[1];
        }

        if (controller != null && view != null) {
            controller.createWindow(view);
        }
        codecType = codeType;
    }

    @Override
    public void videoDetectNotify(int type, Object obj) {
        DmpLog.iLogcat(TAG, "videoDetectNotify");
        // Dropped when no detect listener is registered.
        if (videoDetectListener != null) {
            videoDetectListener.videoDetectNotify(type, obj);
        }
    }
}
