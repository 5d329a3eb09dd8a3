/*
 * Starts the native media base through DmpBase.open with the app id, key and optional media and CA
 * types, returning its result code. Only the listener overload forwards the asynchronous startup
 * result. The callback translates the raw result into a status code and a success flag for
 * OnStartupListener.
 */
package com.huawei.wisevideo;

import android.content.Context;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpBaseParam;
import com.huawei.dmpbase.DmpLog;
import com.huawei.wiseplayerimp.DmpInit;
import com.huawei.wiseplayerimp.OnStartupListener;

public class DmpInitImp implements DmpInit {
    private static final int INIT_FAIL = 2;
    private static final int INIT_SUCCESS = 0;

    private OnStartupListener onStartupListener;

    private DmpBase.StartupListener startupListener = new DmpBase.StartupListener() {
        @Override
        public void notifyStartupResult(int dmpInitResult, String msg) {
            DmpLog.iLogcat("DmpInitImp",
                    "notifyStartupResult:" + dmpInitResult + " reason:" + msg);
            if (onStartupListener != null) {
                // a startup result of 1 means initialization failed
                int result = dmpInitResult == 1 ? INIT_FAIL : INIT_SUCCESS;
                int successFlag = dmpInitResult == 1 ? 0 : 1;
                onStartupListener.onResult(result, msg, successFlag);
            }
        }
    };

    @Override
    public int init(Context context, int appid, String appKey) {
        // A null listener is passed, so no startup result is reported through onStartupListener
        // for this overload.
        return DmpBase.open(context, appid, appKey, null);
    }

    @Override
    public int init(Context context, int appid, String appKey, int mediaSourceType,
                    int caType) {
        return DmpBase.open(context, new DmpBaseParam(appid, caType, mediaSourceType, 0, appKey),
                null);
    }

    @Override
    public int init(Context context, int appid, String appKey, int mediaSourceType,
                    int caType,
                    OnStartupListener listener) {
        // Stored before open so the callback finds the listener even if the result is reported
        // during the call.
        onStartupListener = listener;
        return DmpBase.open(context,
                new DmpBaseParam(appid, caType, mediaSourceType, 0, appKey),
                startupListener);
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    @Override
    public String getLoadSoErrorMessage() {
        return DmpBase.getLoadSoErrorMessage();
    }
}
