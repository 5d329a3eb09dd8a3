/*
 * Holds a single Context in a holder-based singleton so DeviceIdUtil can reuse a context passed
 * earlier. The value is null until setCtx runs, and each later call replaces it.
 */
package com.huawei.commonlib.deviceidentity;

import android.content.Context;

public class ParamsAndConstants {
    private Context mCtx = null;

    public static synchronized ParamsAndConstants getInstance() {
        return ParamsAndConstants.SingletonHolder.INSTANCE;
    }

    public void setCtx(Context ctx) {
        mCtx = ctx;
    }

    public Context getCtx() {
        return mCtx;
    }

    private static class SingletonHolder {
        private static final ParamsAndConstants INSTANCE = new ParamsAndConstants();
    }
}
