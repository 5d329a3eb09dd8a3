/*
 * Prepares the face-tracking makeup SDK. A process-wide singleton created by newInstance unpacks
 * missing resource folders, checks GL ES support and the required files, loads the native
 * libraries and then starts FaceTrackerEngine with the model folder, reporting the outcome through
 * OnFinishListener. It also holds the JNI error listener that the static onCallJniMethodError
 * forwards native link failures to. It keeps a registry of users keyed by hash code, and removing
 * the last of them runs that user's cleanup callback. init, register and unRegister all work on
 * the instance that getInstance returns, so newInstance must be called first.
 */
package com.jd.lib.makeup;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.jd.aibdp.jface.JFace;

import java.io.File;
import java.util.HashMap;

import unnamed.FaceTrackerEngine;
import unnamed.Logger2;
import unnamed.ResourceUnpacker;

/**
 * @file首次使用sdk时,进行其他功能之前需要进行初始化操作
 */
public class InitHelper {
    private static final String TAG = "InitHelper";
    /**
     * When true, init loads the bundled native libraries itself; when false, it loads nothing and
     * instead requires an "so" entry in the SDK folder.
     */
    private boolean isLoadInnerLib = true;
    private boolean copySoFile;

    private static InitHelper INSTANCE;
    private Context mContext;

    /**
     * Static, so the value set through setDebug applies process-wide and is handed to
     * FaceTrackerEngine on each init.
     */
    private static boolean isDebug = false;
    /**
     * 函数调用错误的回调监听
     */
    private CallJniMethodErrorListener mCallJniMethodErrorListener;

    /**
     * Read by TackPictureHelper to pick which JdArMakeup binding to call, and by loadInnerLibs to
     * decide whether to load the extension library.
     */
    private static boolean isLoadFrostfireLib = false;

    /**
     * Keeps the application context so the long-lived singleton does not hold on to the Activity
     * or other short-lived context passed in.
     */
    private InitHelper(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Only the first call creates the instance; later calls return it unchanged and their context
     * is ignored.
     */
    public static InitHelper newInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new InitHelper(context);
        }
        return INSTANCE;
    }

    /**
     * Returns null until newInstance has run.
     */
    public static InitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * so文件资源问题崩溃时使用此接口
     */
    public static void onCallJniMethodError(UnsatisfiedLinkError e, String className, String methodName) {
        Logger2.debug(TAG + ":onCallJniMethodError():" + " className=" + className + " methodName=" + methodName);
        // Called from static native call sites, so when no instance exists yet the error is only
        // logged.
        if (getInstance() == null) {
            return;
        }
        if (getInstance().mCallJniMethodErrorListener != null) {
            // The listener receives class and method joined by a dash, for example
            // "TackPictureHelper-setImageCaptureFunction".
            getInstance().mCallJniMethodErrorListener.onError(e, className + "-" + methodName);
        }
    }

    public void init(DisplayInfo displayInfo, OnFinishListener listener, CallJniMethodErrorListener callJniMethodErrorListener) {
        // Unpacking runs when either folder is absent. The same checks run again further down, so
        // a failed or partial unpack still ends in ERROR_FILE_MISSING.
        if (!checkResource("model") || !checkResource("MakeupResource")) {
            ResourceUnpacker.unpack(InitHelper.getInstance().mContext, "jdfacetracker", InitHelper.getInstance().getSdkFolder());
        }
        Logger2.debug(TAG + ":init()" + " displayInfo:" + displayInfo);
        // Display info and the JNI error listener are stored even when listener is null, but then
        // no library loading or engine start happens.
        InitHelper.getInstance().mDisplayInfo = displayInfo;
        InitHelper.getInstance().mCallJniMethodErrorListener = callJniMethodErrorListener;
        if (listener == null) {
            Logger2.debug("listener = null");
            return;
        }
        ActivityManager a = (ActivityManager) InitHelper.getInstance().mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = a.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in the
        // lower 16, so 0x20000 (ES 2.0) fails this test while 0x30000 (ES 3.0) passes.
        boolean supportsEs3 = info.reqGlEsVersion > 0x20000;

        if (!supportsEs3) {
            Logger2.debug("init onFail::" + "supportsEs3 不支持");
            listener.onFail(ERROR_UN_SUPPORT);
            return;
        }
        if (!checkResource("model")) {
            Logger2.debug("init onFail::" + "model文件丢失");
            listener.onFail(ERROR_FILE_MISSING);
            return;
        }
        if (!checkResource("MakeupResource")) {
            Logger2.debug("init onFail::" + "resource文件丢失");
            listener.onFail(ERROR_FILE_MISSING);
            return;
        }
        // The so folder is checked only when the libraries are not loaded from the app itself.
        if (!isLoadInnerLib && !checkResource("so")) {
            Logger2.debug("init" + "onFail::" + "so文件丢失");
            listener.onFail(ERROR_FILE_MISSING);
            return;
        }

        // Any UnsatisfiedLinkError while loading ends init with ERROR_LOAD before the engine is
        // touched.
        try {
            Logger2.debug("isLoadFrostfireLib: " + isLoadFrostfireLib);
            if (isLoadFrostfireLib) {
                isLoadFrostfireLib = false;
            }
            Logger2.debug("isLoadInnerLib: " + isLoadInnerLib);
            if (isLoadInnerLib) {
                loadInnerLibs();
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            listener.onFail(ERROR_LOAD);
            Logger2.error("so load error:" + e.getMessage());
            return;
        }
        String modelPath = getSdkFolder() + MODEL;
        // The debug flag is pushed before init so the engine starts with it.
        FaceTrackerEngine.getInstance().setDebug(isDebug);
        // The outcome reaches the caller only through this callback. Every engine error code is
        // mapped to ERROR_TRACK, and the raw code is only logged.
        FaceTrackerEngine.getInstance().init(modelPath, new JFace.InitCallback() {
            @Override
            public final void onSuccess() {
                listener.onSuccess();
                Logger2.debug("JFaceTracing onInitializeSuccess()");
            }

            @Override
            public final void onError(int errorCode) {
                listener.onFail(ERROR_TRACK);
                Logger2.debug("JFaceTracing onInitializeFailure()" + "::errroCode=" + errorCode);
            }
        });
    }

    /**
     * Holds registered users keyed by object hash code; inited reports true while any entry
     * exists.
     */
    private HashMap<Integer, OnUnregisterListener> mHashMap = new HashMap<>();

    /**
     * 对外提供注册，主要用于需要在destroy方法中释放资源
     *
     * @param object       使用对象
     * @param unregisterListener 监听
     */
    public void register(Object object, OnUnregisterListener unregisterListener) {
        Logger2.debug(TAG + ":register():" + " listener:" + unregisterListener);
        // Objects with equal hash codes share one slot, and registering the same key again keeps
        // the first listener.
        int hashCode = object.hashCode();
        if (mHashMap != null && !mHashMap.containsKey(hashCode)) {
            mHashMap.put(hashCode, unregisterListener);
        }
    }

    /**
     * 在不需要使用此SDK的时候需要调用此方法，为避免内存泄漏，在Activity的destroy()方法中调用
     *
     * @param object 使用对象
     */
    public void unRegister(Object object) {
        Logger2.debug(TAG + ":unRegister() ");
        int hashCode = object.hashCode();
        if (mHashMap != null && mHashMap.containsKey(hashCode)) {
            OnUnregisterListener unregisterListener = mHashMap.get(hashCode);
            mHashMap.remove(hashCode);
            // Only removing the last registered user clears the JNI error listener and runs that
            // user's cleanup callback. Earlier removals drop their listeners without calling them.
            if (mHashMap.size() == 0) {
                mCallJniMethodErrorListener = null;
                if (unregisterListener != null) {
                    unregisterListener.unregister();
                }
            }
        }
    }

    private static final String MODEL = "model";

    /**
     * Loads JdArMakeup, then the optional extension, then JFace. A link failure in any of them
     * propagates to init and leaves the later ones unloaded.
     */
    private void loadInnerLibs() {
        System.loadLibrary("JdArMakeup");
        if (isLoadFrostfireLib) {
            System.loadLibrary("JdArMakeupExtension");
        }
        System.loadLibrary("JFace");
    }

    private DisplayInfo mDisplayInfo;

    public DisplayInfo getDisplayInfo() {
        return mDisplayInfo;
    }

    public String getSdkFolder() {
        return ResourceUnpacker.getSdkFolder();
    }


    /**
     * Tests existence only, so a file and a directory with that name both count.
     */
    private boolean checkResource(String name) {
        File file = new File(getSdkFolder(), name);
        return file.exists();
    }


    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 用于判断是AR sdk还是social sdk
     */
    public static boolean isLoadFrostfireLib() {
        return isLoadFrostfireLib;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Codes that init passes to OnFinishListener.onFail: unsupported GL ES, missing resource,
     * native library load failure and engine init failure.
     */
    public static final int ERROR_UN_SUPPORT = 0;
    public static final int ERROR_FILE_MISSING = 1;
    public static final int ERROR_LOAD = 2;
    public static final int ERROR_TRACK = 3;

    /**
     * Reflects registrations, not init success: it is true once any object is registered, even if
     * init failed or never ran.
     */
    public boolean inited() {
        return mHashMap != null && mHashMap.size() > 0;
    }

    public interface OnFinishListener {
        /**
         * 初始化成功
         */
        void onSuccess();

        /**
         * 初始化失败
         * @param errorCode 错误码
         */
        void onFail(int errorCode);
    }

    /**
     * jniapi调用的错误回调
     */
    public interface CallJniMethodErrorListener {
        void onError(UnsatisfiedLinkError e, String methodName);
    }

    /**
     * @return 返回版本号
     */
    public static String getVersionCode() {
        return "1.1.7.0.0";
    }
}
