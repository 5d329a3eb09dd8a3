/*
 * Abstract base that vision engines extend to load, run and release a detection engine through one
 * of two back ends. The static init first tries the plugin manager and sets sPluginServiceFlag
 * when that succeeds; otherwise it falls back to the bound legacy service manager. prepare and
 * release dispatch on that flag. On the plugin side, the configuration's process mode selects
 * either an out-of-process binder engine (mEngine) or an in-process engine created by reflection
 * through a remote class loader (mReflect). The ability bundle returned by the plugin engine
 * controls engine info and the input resizing in getTargetBitmap. Call init before prepare, and
 * call prepare before getAsyncResult.
 */
package com.huawei.hiai.vision.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hiai.common.AIRuntimeException;
import com.huawei.hiai.pdk.pluginservice.ILoadPluginCallback;
import com.huawei.hiai.pdk.pluginservice.IPluginService;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.BitmapUtil;
import com.huawei.hiai.pdk.utils.GsonUtil;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.pdk.utils.Reflect;
import com.huawei.hiai.vision.internal.HwVisionManager;
import com.huawei.hiai.vision.internal.HwVisionManagerPlugin;
import com.huawei.hiai.vision.visionkit.IHwVisionService;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.BitmapUtils;
import com.huawei.hiai.vision.visionkit.common.EngineInfo;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.ErrorResult;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vision engine base.
 */
public abstract class VisionBase {
    /**
     * 5 * 1000 = 5000 ms, the longest time initVisionService blocks while waiting for the service
     * connection signal.
     */
    protected static final int MAX_DETECT_TIME = 5 * 1000;

    /**
     * Default of 20,000,000 pixels, returned by getPicelLimit, which subclasses may override.
     */
    protected static final int PICEL_LIMIT = 20000000;

    /**
     * Scale used for an axis that has no max limit, so that axis does not constrain the shrink
     * factor in getTargetBitmap.
     */
    protected static final float INIT_SCALE = 1f;

    protected static Gson mGson = new Gson();

    /**
     * Process-wide and replaced by each init call; mCompatibleCallback forwards disconnects to
     * whichever callback was stored last.
     */
    protected static ConnectionCallback mConnectionCallback;

    /**
     * Set to true only when the plugin manager's init succeeds; nothing in this class sets it back
     * to false, and it is shared by all instances.
     */
    protected static boolean sPluginServiceFlag = false;

    /**
     * When true, prepare and release take the legacy service path even though the plugin path is
     * active.
     */
    protected boolean mPrivatePluginServiceFlag = false;

    /**
     * Legacy service proxy, refreshed from the manager by prepareService; once it is non-null,
     * initVisionService returns immediately.
     */
    protected IHwVisionService service = null;

    /**
     * Holds the last successfully fetched info, so a failed fetch in getEngineInfo returns the
     * earlier value or null.
     */
    protected EngineInfo mEngineInfo = null;

    /**
     * Makes prepare idempotent; release and releaseNew clear it.
     */
    protected boolean mIsPrepared;

    /**
     * Ability bundle from the plugin engine after preparation; engine_version, fix_* and max_* are
     * read from it.
     */
    protected Bundle mAbility;

    /**
     * Out-of-process engine proxy, set in prepareNewOutMode and used by releaseNew and
     * getAsyncResult for the out mode.
     */
    protected IHiAIVisionEngine mEngine;

    /**
     * In-process engine instance whose methods init, prepare, getAbility, run and release are
     * invoked by name.
     */
    protected Reflect mReflect;

    private static final String TAG = "VisionBase";

    /**
     * Minimum width accepted by checkFrameLP; narrower images get 200.
     */
    private static final int MIN_WIDTH = 64;

    /**
     * Minimum height accepted by checkFrameLP; shorter images get 200.
     */
    private static final int MIN_HEIGHT = 64;

    /**
     * Shared by all instances and reassigned to the singleton in init and initVisionService.
     */
    private static HwVisionManager sHwVisionManager = HwVisionManager.getInstance();

    private Context mContext;

    /**
     * Horizontal ratio of target to original width from the last getTargetBitmap call.
     */
    private float mScaleX = 1.0f;

    /**
     * Vertical ratio of target to original height from the last getTargetBitmap call.
     */
    private float mScaleY = 1.0f;

    private Lock mLock = new ReentrantLock();

    /**
     * Used with mLock only for the connection handshake between initVisionService and
     * onServiceConnect.
     */
    private Condition mCondition = mLock.newCondition();

    // Wakes up initVisionService once the service is connected.
    private ConnectionCallback mCompatibleCallback = new ConnectionCallback() {
        @Override
        public void onServiceConnect() {
            HiAILog.d(TAG, "vision service connected");
            // The signal is sent from a separate thread, so the callback thread never waits for
            // mLock. A signal sent before initVisionService reaches await is not kept; the wait
            // then runs to its timeout, and the service check afterwards still decides the result.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mLock.lock();
                    try {
                        mCondition.signalAll();
                    } finally {
                        mLock.unlock();
                    }
                }
            }).start();
        }

        @Override
        public void onServiceDisconnect() {
            HiAILog.d(TAG, "vision service disconnected");
            // Relies on init having stored a callback in the static field.
            mConnectionCallback.onServiceDisconnect();
        }
    };

    /**
     * The context is used later for the permission check, the package name in loadPlugin, and
     * getContext.
     */
    protected VisionBase(Context context) {
        mContext = context;
    }

    /**
     * Initialization operation.
     *
     * @param context            the context of the application.
     * @param connectionCallback callback to monitor the status of the vision service.
     * @return connection layer connection result success: true failure: false.
     */
    public static boolean init(Context context, ConnectionCallback connectionCallback) {
        // A null context fails fast with code 201 before either manager is touched.
        if (context == null) {
            throw new AIRuntimeException(201);
        }

        // The plugin manager is tried first; the legacy manager is initialised only when the
        // plugin init returns false.
        boolean isInit = HwVisionManagerPlugin.getInstance().init(context, connectionCallback);
        // The callback is stored whichever back end is chosen.
        mConnectionCallback = connectionCallback;
        if (!isInit) {
            sHwVisionManager = HwVisionManager.getInstance();
            return sHwVisionManager.init(context, connectionCallback);
        } else {
            // This routes prepare, release, getAvailability and getEngineInfo of every instance to
            // the plugin path.
            sPluginServiceFlag = true;
            return true;
        }
    }

    /**
     * Binds the vision service and waits up to MAX_DETECT_TIME ms for the connection.
     *
     * @param context the context of the application.
     * @return true if the vision service is available.
     */
    protected boolean initVisionService(Context context) {
        if (service != null) {
            return true;
        }

        sHwVisionManager = HwVisionManager.getInstance();
        // Passes mCompatibleCallback rather than the user's callback, so the connection wakes this
        // instance's wait.
        if (sHwVisionManager.init(context, mCompatibleCallback)) {
            mLock.lock();
            try {
                // The return value of await is ignored; whether it ended by a signal, the timeout
                // or an interrupt, success is decided by querying the manager below.
                mCondition.await(MAX_DETECT_TIME, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "connect service over wait");
            } finally {
                mLock.unlock();
            }
            // This only reports that the manager has a service; the service field itself is filled
            // later by prepareService.
            if (sHwVisionManager.getHwVisionService() != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Destroy the vision manager.
     */
    public static void destroy() {
        // Only the legacy manager is destroyed here.
        sHwVisionManager.destroy();
    }

    /**
     * get the context.
     *
     * @return context.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * get the shared Gson instance.
     *
     * @return Gson
     */
    public Gson getGson() {
        return mGson;
    }

    /**
     * Get the current engine version.
     *
     * @return The current engine version.
     */
    public String getVersionInfo() {
        return sHwVisionManager.getVersionInfo();
    }

    /**
     * Load engine.
     *
     * @return 0 on success, otherwise an error code.
     */
    public int prepare() {
        if (mIsPrepared) {
            return 0;
        }

        // On the plugin path, prepareNew is used unless this instance opted into the legacy path.
        if (sPluginServiceFlag && !mPrivatePluginServiceFlag) {
            return prepareNew();
        }

        boolean mFlag = false;

        // Load engine.
        int engineType = getEngineType();
        HiAILog.d(TAG, "prepare() engine type:" + engineType + "thread" + Process.myTid());

        // prepareService returns only 0 or 521, so 521 means no service proxy was available.
        int prepareServiceResult = prepareService();
        if (prepareServiceResult == 521) {
            return prepareServiceResult;
        }

        // Servers at API level 2 or higher expose loadEngine, which returns a status code; older
        // ones only have startEngine, which returns a boolean.
        boolean isSupportLoadAPI = sHwVisionManager.getCurrentServerAPILevel() >= 2;
        int loadEngineStatus = -1;

        try {
            if (isSupportLoadAPI) {
                loadEngineStatus = service.loadEngine(engineType);

            } else {
                mFlag = service.startEngine(engineType);
            }
        } catch (RemoteException remoteException) {
            HiAILog.e(TAG, "Start engine error: " + remoteException.getMessage());
            // A remote failure returns -1 and leaves mIsPrepared false.
            return -1;
        }

        if (isSupportLoadAPI) {
            // Status mapping: 0 marks the engine prepared, 601 and -2 are passed through, and any
            // other value such as 3 becomes -1.
            if (loadEngineStatus == 0) {
                mIsPrepared = true;
                return 0;
            } else {
                if (loadEngineStatus == 601) {
                    return 601;
                } else if (loadEngineStatus == -2) {
                    return -2;
                } else {
                    return -1;
                }
            }
        } else { // services below API level 2 only support startEngine
            // The boolean from startEngine directly sets the prepared state.
            mIsPrepared = mFlag;
            if (!mFlag) {
                return -1;
            }

            return 0;
        }
    }

    protected int prepareService() {
        // Re-reads the proxy on every call, so a reconnected service replaces a stale one.
        service = sHwVisionManager.getHwVisionService();
        if (service == null) {
            HiAILog.e(TAG, "Bind service Failed.");
            return 521;
        }

        return 0;
    }

    /**
     * Release engine.
     *
     * @return 0 on success, otherwise an error code.
     */
    public int release() {
        // Uses the same dispatch as prepare, so release must go down the path that prepare took.
        if (sPluginServiceFlag && !mPrivatePluginServiceFlag) {
            return releaseNew();
        }
        int engineType = getEngineType();
        HiAILog.d(TAG, "release() engine type:" + engineType + "thread" + Process.myTid());
        boolean flag;
        try {
            // Releasing without a service returns 521 and leaves mIsPrepared unchanged.
            if (service == null) {
                HiAILog.e(TAG, "Service disconnected : this.service is null ");
                return 521;
            }

            flag = service.stopEngine(engineType);
        } catch (RemoteException remoteException) {
            HiAILog.e(TAG, "Stop engine error " + remoteException.getMessage());
            return 521;
        }
        // The flag is cleared even when stopEngine returns false, so the next prepare loads the
        // engine again.
        mIsPrepared = false;
        if (!flag) {
            return -1;
        }

        return 0;
    }

    /**
     * Assembler error Json.
     *
     * @param errorCode errorCode.
     * @return Json result.
     */
    public JSONObject assemblerResultCode(int errorCode) {
        // For example, 201 gives {"resultCode":201}; if put fails, an empty object is returned.
        JSONObject resultJSON = new JSONObject();
        try {
            resultJSON.put("resultCode", errorCode);
        } catch (JSONException e) {
            HiAILog.e(TAG, "setResultErrorCode " + e.getMessage());
        }

        return resultJSON;
    }

    /**
     * Processing exceptions.
     *
     * @param errorCode protect exception.
     * @param cb        callback.
     */
    protected void onDetectedError(int errorCode, IVisionCallback cb) {
        // With no callback, the error is only logged.
        if (cb == null) {
            HiAILog.e(TAG, "onDetectedError cb is null");
            return;
        }

        ErrorResult errorResult = new ErrorResult(errorCode);
        try {
            // The code is wrapped in an ErrorResult; a RemoteException from the callback is logged
            // and not rethrown.
            cb.onDetectedError(errorResult);
        } catch (RemoteException e) {
            HiAILog.e(TAG, "RemoteException " + e.getMessage());
        }
    }

    /**
     * calculation of resultCode.
     *
     * @param resultString Json result.
     * @return errorCode.
     */
    public int getResultCode(JSONObject resultString) {
        // Returns -1 for a null object, a missing key or a value that getInt cannot read as an
        // int, such as "abc"; an engine code of -1 looks the same.
        if (resultString == null) {
            HiAILog.e(TAG, "getResultCode object is null ");
            return -1;
        }

        if (!resultString.has("resultCode")) {
            HiAILog.e(TAG, "getResultCode no result code ");
            return -1;
        }

        try {
            return resultString.getInt("resultCode");
        } catch (JSONException e) {
            HiAILog.e(TAG, "getResultCode json error: " + e.getMessage());
            return -1;
        }
    }

    /**
     * check the frame.
     *
     * @param frame The bitmap of a picture or the path of a picture.
     * @return success: 210, needs resize: 211
     *     invalid input: 201
     */
    public int checkFrame(Frame frame) {
        // A frame passes if it has either a non-empty file path or a bitmap.
        if (frame == null || (TextUtils.isEmpty(frame.getFilePath()) && frame.getBitmap() == null)) {
            HiAILog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }
        // The resize check comes before any size check, so a frame needing resize returns 211
        // whatever its size.
        if (frame.isNeedResize()) {
            return 211;
        }

        return 210;
    }

    /**
     * check the frame for LP.
     * The size of the picture must be at least 64.
     *
     * @param frame The bitmap of a picture or the path of a picture.
     * @return success: 210, needs resize: 211
     *     image too small: 200, invalid input: 201
     */
    public int checkFrameLP(Frame frame) {
        if (frame == null || (TextUtils.isEmpty(frame.getFilePath()) && frame.getBitmap() == null)) {
            HiAILog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }
        if (frame.isNeedResize()) {
            return 211;
        }

        // For example, a 100 x 63 bitmap fails the height check and returns 200.
        if ((frame.getBitmap().getHeight() < MIN_HEIGHT) || (frame.getBitmap().getWidth() < MIN_WIDTH)) {
            HiAILog.e(TAG, "check input: input image width or height < 64");
            return 200;
        }

        return 210;
    }

    protected int checkVideo(Video video) {
        // Only null checks are made; an empty path string passes with 210.
        if (video == null || video.getPath() == null) {
            HiAILog.e(TAG, "video file null");
            return 201;
        }

        return 210;
    }

    private int getErrorCodeFromAnnotateResult(AnnotateResult annotateResult) {
        if (annotateResult.getResult() == null) {
            HiAILog.e(TAG, "getErrorCodeFromAnnotateResult result is null ");
            return -1;
        }

        // An empty result string counts as success (0) only when a bitmap was returned, and as -1
        // otherwise.
        if (annotateResult.getResult().length() == 0) {
            HiAILog.w(TAG, "old engine version,please check your rom version ");
            return (annotateResult.getBitmap() != null ? 0 : -1);
        }

        try {
            // Otherwise the string must be JSON carrying resultCode; a parse failure gives -1.
            return getResultCode(new JSONObject(annotateResult.getResult()));
        } catch (JSONException e) {
            HiAILog.e(TAG, "setSuperResolutionResult convert json error: " + e.getMessage());
            return -1;
        }
    }

    protected ImageResult buildImageResult(AnnotateResult annotateResult) {
        if (annotateResult == null) {
            // With no engine result, the ImageResult has no bitmap and code -1.
            return new ImageResult(null, -1);
        }

        return new ImageResult(annotateResult.getBitmap(), getErrorCodeFromAnnotateResult(annotateResult));
    }

    protected ImageResult buildImageResult(AnnotateResult annotateResult, Frame frame) {
        Bitmap resizeBitmap;
        if (annotateResult == null) {
            return new ImageResult(null, -1);
        }

        // Undoes the input scaling: with frame scale 0.5, a 500 x 250 result becomes
        // (int)(500/0.5) x (int)(250/0.5) = 1000 x 500, using getConfig's format.
        if (frame.isNeedResize() && annotateResult.getBitmap() != null) {
            resizeBitmap = BitmapUtils.resizeBitmap(annotateResult.getBitmap(),
                (int) (annotateResult.getBitmap().getWidth() / frame.getScale()),
                (int) (annotateResult.getBitmap().getHeight() / frame.getScale()), getConfig());
        } else {
            resizeBitmap = annotateResult.getBitmap();
        }

        return new ImageResult(resizeBitmap, getErrorCodeFromAnnotateResult(annotateResult));
    }

    protected EngineInfo getEngineInfo() {
        // Calls prepare first, so the engine may be loaded as a side effect; if prepare fails, the
        // earlier mEngineInfo is returned.
        if (prepare() == 0) {
            if (sPluginServiceFlag) {
                if (mAbility != null) {
                    // getInt gives 0 when engine_version is absent from the bundle.
                    int version = mAbility.getInt("engine_version");
                    mEngineInfo = new EngineInfo();
                    mEngineInfo.setVersion(version);
                } else {
                    HiAILog.e(TAG, "get engine info error, Ability is null");
                }
            } else {
                try {
                    mEngineInfo = service.getEngineInfo(getEngineType());
                } catch (RemoteException re) {
                    HiAILog.e(TAG, "get engine info, RemoteException: " + re.getMessage());
                }
            }
        }

        return mEngineInfo;
    }

    protected void recyclerBitmap(Frame frame, Bitmap resultBitmap) {
        // Recycles only when the frame needed resize, which is the case where buildImageResult ran
        // the resize step; otherwise the bitmap is returned untouched.
        if (frame.isNeedResize() && resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
    }

    protected Bitmap.Config getConfig() {
        // ARGB_8888 unless a subclass overrides it; buildImageResult uses this format for rescaled
        // output.
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Engine type id that the legacy service's load, start, stop and info calls receive.
     */
    protected abstract int getEngineType();

    protected int getPicelLimit() {
        return PICEL_LIMIT;
    }

    protected ClassLoader getRemoteClassLoader(int apiId) {
        return HwVisionManagerPlugin.getInstance().getRemoteClassLoader(apiId);
    }

    /**
     * Plugin path: returns -1 if there is no plugin service or isOpen fails remotely, and -2 if
     * the plugin is not open and the start permission is denied. Otherwise it returns the plugin
     * service's installed check, or -1 if that check fails remotely. Legacy path: returns
     * prepare's result.
     */
    public int getAvailability() {
        if (sPluginServiceFlag) {
            IPluginService pluginService = getPluginService();
            if (pluginService == null) {
                HiAILog.e(TAG, "getAvailability, pluginService is null");
                return -1;
            }

            boolean isInstalled = false;
            try {
                isInstalled = pluginService.isOpen(getAPIID());
            } catch (RemoteException re) {
                HiAILog.e(TAG, "getAvailability, RemoteException: " + re.getMessage());
                return -1;
            }

            // checkSelfPermission exists only from API 23, so the check is skipped on older
            // releases and when the plugin is already open.
            if (!isInstalled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int result = mContext.checkSelfPermission("com.huawei.hiai.permission.HIAIENGINE_START_COMPONENT");
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return -2;
                }
            }

            int checkPluginInstalledResult = -1;
            try {
                checkPluginInstalledResult = pluginService.checkPluginInstalled(getPluginRequest());
            } catch (RemoteException e) {
                HiAILog.e(TAG, "check pluginInstalled RemoteException: " + e.getMessage());
            }

            return checkPluginInstalledResult;
        } else {
            return prepare();
        }
    }

    public void loadPlugin(ILoadPluginCallback callback) {
        try {
            // Installation is requested from the plugin service under this app's package name;
            // results go to the callback, and a RemoteException is only logged.
            HwVisionManagerPlugin.getInstance()
                .getPluginService()
                .startInstallPlugin(getPluginRequest(), mContext.getPackageName(), callback);
        } catch (RemoteException e) {
            HiAILog.e(TAG, "startLoadPlugin error");
        }
    }

    protected IPluginService getPluginService() {
        return HwVisionManagerPlugin.getInstance().getPluginService();
    }

    protected IBinder getHealthService() {
        return HwVisionManagerPlugin.getInstance().getHealthService();
    }

    /**
     * Builds a context for the split whose name the plugin service reports for apiName; it returns
     * null if there is no remote context, the split name is unknown, or the remote call fails.
     */
    protected Context getRemoteContext(int apiName) {
        Context splitContext = null;
        try {
            Context remoteContext = HwVisionManagerPlugin.getInstance().getRemoteContext();
            if (remoteContext == null) {
                HiAILog.e(TAG, "remoteContext is null");
                return null;
            }
            splitContext = remoteContext.createContextForSplit(getPluginService().getPluginName(apiName));
        } catch (PackageManager.NameNotFoundException e) {
            HiAILog.e(TAG, "get split context error" + e.toString());
        } catch (RemoteException re) {
            HiAILog.e(TAG, "get split context error" + re.toString());
        }
        return splitContext;
    }

    public JSONObject convertResult(Object result) {
        JSONObject resultObject;
        try {
            // Serialises with Gson and re-parses into org.json; a result that serialises to an
            // array, such as a List, throws JSONException and yields null.
            resultObject = new JSONObject(GsonUtil.getGson().toJson(result));
        } catch (JSONException e) {
            resultObject = null;
            HiAILog.e(TAG, "error convert result to json " + e.getMessage());
        }
        return resultObject;
    }

    protected int getAPIID() {
        // Default plugin API id; subclasses on the plugin path override this.
        return 0;
    }

    protected VisionConfiguration getConfiguration() {
        // With this default null, prepareNew and releaseNew return -1.
        return null;
    }

    protected List<PluginRequest> getPluginRequest() {
        return null;
    }

    protected Bitmap getTargetBitmap(VisionImage visionImage) {
        // Without an ability bundle, the bitmap is returned as is and the scale fields keep their
        // values from the previous call.
        if (mAbility == null) {
            return visionImage.getBitmap();
        }
        // Reset before each computation so an unscaled result reports 1.0.
        mScaleX = 1.0f;
        mScaleY = 1.0f;
        Bitmap originBitmap = visionImage.getBitmap();
        int fix_height = mAbility.getInt("fix_height", 0);
        int fix_width = mAbility.getInt("fix_width", 0);
        // A fixed size stretches each axis on its own: 1000 x 500 with fix 200 x 200 gives scaleX
        // 0.2 and scaleY 0.4.
        if (fix_height > 0 && fix_width > 0) {
            mScaleX = (float) fix_width / originBitmap.getWidth();
            mScaleY = (float) fix_height / originBitmap.getHeight();
            return BitmapUtil.resizeBitmap(originBitmap, fix_width, fix_height);
        } else {
            int max_height = mAbility.getInt("max_height", 0);
            int max_width = mAbility.getInt("max_width", 0);
            if (max_height <= 0 && max_width <= 0) {
                return originBitmap;
            }

            // A bitmap already within every positive limit is returned unscaled.
            if ((max_height <= 0 || originBitmap.getHeight() <= max_height)
                && (max_width <= 0 || originBitmap.getWidth() <= max_width)) {
                return originBitmap;
            }

            mScaleX = (max_width > 0) ? (float) max_width / originBitmap.getWidth() : INIT_SCALE;
            mScaleY = (max_height > 0) ? (float) max_height / originBitmap.getHeight() : INIT_SCALE;
            // The smaller ratio is applied to both axes to keep the aspect ratio: 4000 x 3000 with
            // max 1000 x 1000 gives 0.25 and 0.333, so 0.25 is used and the result is 1000 x 750.
            // With only max_height 500 on 800 x 1000, the ratios are 1.0 and 0.5, giving 400 x
            // 500.
            if (mScaleX > mScaleY) {
                mScaleX = mScaleY;
            } else {
                mScaleY = mScaleX;
            }

            int resizeWidth = (int) (originBitmap.getWidth() * mScaleX);
            int resizeHeight = (int) (originBitmap.getHeight() * mScaleY);

            // Truncation can reach zero, as with 10000 x 1 scaled by 0.01, so each side is held at
            // a minimum of 1 pixel.
            resizeWidth = (resizeWidth > 0) ? resizeWidth : 1;
            resizeHeight = (resizeHeight > 0) ? resizeHeight : 1;

            return BitmapUtil.resizeBitmap(originBitmap, resizeWidth, resizeHeight);
        }
    }

    protected float getScaleX() {
        // A coordinate in the resized bitmap divided by this ratio gives the matching x in the
        // original bitmap.
        return mScaleX;
    }

    protected float getScaleY() {
        return mScaleY;
    }

    private int prepareNew() {
        int prepareResult;
        // The configuration's process mode chooses the engine: MODE_OUT uses a binder, and any
        // other mode uses reflection.
        VisionConfiguration visionConfiguration = getConfiguration();
        if (visionConfiguration == null) {
            HiAILog.e(TAG, "get visionConfiguration is null");
            return -1;
        }

        if (visionConfiguration.getProcessMode() == VisionConfiguration.MODE_OUT) {
            prepareResult = prepareNewOutMode();
        } else {
            prepareResult = prepareNewInMode();
        }

        // Only a 0 result marks the instance as prepared.
        if (prepareResult == 0) {
            mIsPrepared = true;
        }

        return prepareResult;
    }

    private int prepareNewOutMode() {
        HiAILog.d(TAG, "out mode prepare");
        IBinder iBinder;
        try {
            iBinder = getPluginService().getSplitBinder(getAPIID());
            // Returns 500 when no binder exists for the API id or it cannot be wrapped as the
            // engine interface.
            if (iBinder == null) {
                HiAILog.e(TAG, "get engine iBinder is null");
                return 500;
            }
            mEngine = IHiAIVisionEngine.Stub.asInterface(iBinder);
            if (mEngine == null) {
                HiAILog.e(TAG, "get engine asInterface is null");
                return 500;
            }
        } catch (RemoteException e) {
            HiAILog.e(TAG, "out-built init and prepare error" + e.getMessage());
            return -1;
        }

        int prepareResult = -1;
        try {
            // If prepare succeeds but getAbility throws, prepare's result is still returned and
            // mAbility keeps its old value.
            prepareResult = mEngine.prepare();
            mAbility = mEngine.getAbility();
        } catch (RemoteException e) {
            HiAILog.e(TAG, "out-built prepare error" + e.getMessage());
        }

        return prepareResult;
    }

    private int prepareNewInMode() {
        HiAILog.d(TAG, "in mode prepare");
        String binderName;
        ClassLoader remoteClassLoader;
        try {
            // The plugin service names the engine class, which is loaded through the plugin's
            // class loader; 601 is returned when no loader is available.
            binderName = getPluginService().getSplitBinderName(getAPIID());
            HiAILog.d(TAG, "getRemoteClassLoader");
            remoteClassLoader = getRemoteClassLoader(getAPIID());
            if (remoteClassLoader == null) {
                HiAILog.e(TAG, "get engine model is null");
                return 601;
            }
            HiAILog.d(TAG, "getRemoteInstance");
            mReflect = Reflect.Builder.on(binderName, remoteClassLoader).create();
        } catch (RemoteException e) {
            HiAILog.e(TAG, "mix-built create error" + e.getMessage());
            return -1;
        } catch (ReflectiveOperationException e) {
            HiAILog.e(TAG, "mix-built create error" + e.getMessage());
            return -1;
        }

        HiAILog.d(TAG, "do in mode init");

        int result;
        try {
            // init receives the health binder and the split context; a non-zero return value is
            // passed straight back, and prepare and getAbility are not called.
            result = (Integer) mReflect.call("init", IBinder.class, Context.class)
                .invoke(getHealthService(), getRemoteContext(getAPIID()));
            if (result != 0) {
                return result;
            }
        } catch (ReflectiveOperationException e) {
            // A reflective failure of init is only logged, and preparation continues with prepare.
            HiAILog.e(TAG, "mix-built init error" + e.getMessage());
        }

        int prepareResult = -1;
        try {
            prepareResult = (Integer) mReflect.call("prepare").invoke();
        } catch (ReflectiveOperationException e) {
            HiAILog.e(TAG, "mix-built prepare error" + e.getMessage());
        }

        try {
            // The ability is fetched even when prepare returned a non-zero code.
            mAbility = (Bundle) mReflect.call("getAbility").invoke();
        } catch (ReflectiveOperationException e) {
            HiAILog.e(TAG, "Failed to get ability in MODE_IN mode, error: " + e.getMessage());
        }

        return prepareResult;
    }

    // release
    private int releaseNew() {
        // Mirrors prepareNew: MODE_IN releases the reflective engine, and other modes release
        // mEngine. It returns -1 if the chosen engine was never created. Otherwise mIsPrepared is
        // cleared even when the release call fails.
        int releaseResult = -1;

        VisionConfiguration visionConfiguration = getConfiguration();
        if (visionConfiguration == null) {
            HiAILog.e(TAG, "get visionConfiguration is null");
            return -1;
        }

        if (visionConfiguration.getProcessMode() == VisionConfiguration.MODE_IN) {
            if (mReflect == null) {
                return releaseResult;
            }
            try {
                releaseResult = (Integer) mReflect.call("release").invoke();
            } catch (ReflectiveOperationException e1) {
                HiAILog.e(TAG, "mix-built release error" + e1.getMessage());
            }
        } else {
            if (mEngine == null) {
                return releaseResult;
            }
            try {
                releaseResult = mEngine.release();
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built release error" + e.getMessage());
            }
        }

        mIsPrepared = false;

        return releaseResult;
    }

    /**
     * Runs detection on the engine asynchronously.
     * @param inputImageInfo input image info
     * @param mode MODE_IN or MODE_OUT 
     * @param iHiAIVisionCallback callback for the detection result
     */
    public void getAsyncResult(Bundle inputImageInfo, int mode,IHiAIVisionCallback iHiAIVisionCallback){
        // The branch follows the mode argument rather than getConfiguration, so it must match the
        // mode used in prepare, because that is what created mEngine or mReflect.
        if ( mode == VisionConfiguration.MODE_OUT) {
            HiAILog.e(TAG, "out mode detect");
            try {
                // A RemoteException from run is logged, and this method does not report it to the
                // callback.
                mEngine.run(inputImageInfo, iHiAIVisionCallback);
            } catch (RemoteException e1) {
                HiAILog.e(TAG, "out-built run error");
            }
        } else {

            HiAILog.d(TAG, "in mode detect");

            try {
                // run is looked up with parameter types Bundle and Object, and the callback is
                // passed through as a plain Object.
                mReflect.call("run", Bundle.class, Object.class).invoke(inputImageInfo, iHiAIVisionCallback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error");
            }
        }
    }

}
