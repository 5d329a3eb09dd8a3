/*
 * Starts the native base library and reports the outcome to a single caller-supplied startup
 * listener. init stores that listener in a static field, then calls DmpBase.open with one shared
 * callback. The result arrives either at once, when open returns -1, or later through the
 * callback, which translates the raw code and records success in initResult. All state is static,
 * so a later init replaces the listener that any pending callback will use.
 */
package com.huawei.wisevideo.util.common;

import android.content.Context;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpBaseParam;
import com.huawei.wiseplayerimp.OnStartupListener;
import com.huawei.wisevideo.OnSDKUpdateListener;
import com.huawei.wisevideo.SQMPlayer;
import com.huawei.wisevideo.entity.InitParam;
import com.huawei.wisevideo.util.log.Logger;

/**
 * 远程装载功能类
 */
public final class DynamicLoadTool {
    private static final String TAG = "DynamicLoadTool";
    /**
     * Changed only through setIsDownloading; nothing else in this class writes it.
     */
    private static boolean isDownloading = false;
    private static String errorMessage = "";
    /**
     * Stays -1 until the startup callback reports a code other than 1, then becomes 0; nothing
     * here sets it back.
     */
    private static int initResult = -1;

    private static OnStartupListener onStartupListener;

    private DynamicLoadTool() {
        super();
    }

    private static DmpBase.StartupListener startupListener = new DmpBase.StartupListener() {
        @Override
        public void notifyStartupResult(int errcode, String errmsg) {
            Logger.d(TAG, "notifyStartupResult status:" + errcode + " reason:" + errmsg);
            // Maps the raw code: 1 becomes error code 2 with timeOut 0. Any other value, for
            // example 0, becomes error code 0 with timeOut 1 and sets initResult to 0.
            int timeOut = 1;
            int errorCode = 0;
            if (errcode == 1) {
                errorCode = 2;
                timeOut = 0;
            } else {
                initResult = 0;
            }

            if (onStartupListener != null) {
                onStartupListener.onResult(errorCode, errmsg, timeOut);
            }
        }
    };

    /**
     * sdk init
     *
     * @param context            context
     * @param initParam          initParam
     * @param onSDKUpdateListener onSDKUpdateListener
     * @param onStartupListener  onStartupCallback
     */
    public static void init(Context context, InitParam initParam, OnSDKUpdateListener onSDKUpdateListener,
                            OnStartupListener onStartupListener) {
        DmpBaseParam dmpBaseParam = new DmpBaseParam(initParam.getLogLevel(), initParam.getLogFileSize(),
                initParam.getLogFileNum(), 0, initParam.getLogPath());
        // Stored before open so the callback, which reads this field, finds the current listener
        // whenever it fires.
        DynamicLoadTool.onStartupListener = onStartupListener;
        int result = DmpBase.open(context, dmpBaseParam, startupListener);

        // -1 is treated as an open failure. The listener gets code 2, the fixed fail text and
        // timeOut 0, the same shape the callback uses for code 1; then the load error text is kept
        // and an abnormal event is sent.
        if (result == -1) {
            if (DynamicLoadTool.onStartupListener != null) {
                DynamicLoadTool.onStartupListener.onResult(2, Constants.DMPBASE_OPEN_FAIL, 0);
            }
            errorMessage = DmpBase.getLoadSoErrorMessage();
            commitEvent();
        }
        Logger.d(TAG, "init result:" + result);
    }


    /**
     * getSDKInfo
     *
     * @param initSDKResult initSDKResult
     */
    public static void getSDKInfo(boolean initSDKResult) {
    }


    /**
     * sdk下载
     */
    public static void sdkDownLoad() {
    }

    public static boolean isDownloading() {
        return isDownloading;
    }

    public static void setIsDownloading(boolean isDownloading) {
        DynamicLoadTool.isDownloading = isDownloading;
    }

    /**
     * @return int
     */
    public static int getInitResult() {
        return initResult;
    }

    /**
     * 上报异常事件
     */
    private static void commitEvent() {
        // A new SQMPlayer built with -1 is used only to commit the abnormal event and is not kept.
        SQMPlayer sqmPlayer = new SQMPlayer(-1);
        sqmPlayer.commitAbnormalEvent();
    }

    /**
     * getLoadSoErrorMessage
     *
     * @return String
     */
    public static String getLoadSoErrorMessage() {
        String result = DmpBase.getLoadSoErrorMessage();
        Logger.d(TAG, "getLoadSoErrorMessage: " + result);
        return result;
    }

    /**
     * getErrorMessage
     *
     * @return String
     */
    public static String getErrorMessage() {
        return errorMessage;
    }

    /**
     * startLoadFile
     *
     * @param url      url
     * @param fileName fileName
     * @param type     type
     */
    public static void startLoadFile(final String url, final String fileName, final String type) {
    }
}
