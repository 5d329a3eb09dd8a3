/*
 * Entry point for the device id. It either reuses the context stored in ParamsAndConstants or
 * stores the given one there, then delegates to DeviceUniqueId. Both overloads return an empty
 * string when no context is available.
 */
package com.huawei.commonlib.deviceidentity;

import android.content.Context;

public class DeviceIdUtil {
    public static synchronized DeviceIdUtil getInstance() {
        return DeviceIdUtil.SingletonHolder.INSTANCE;
    }

    /*
        should be called after ParamsAndConstants.getInstance().setCtx(ctx)
         */
    public String getUniqueId() {
        Context ctx = ParamsAndConstants.getInstance().getCtx();
        if(null == ctx){
            return "";
        }
        return DeviceUniqueId.getInstance().getUniqueId(ctx);
    }

    /**
     * Storing the context here lets later calls to the no-argument getUniqueId succeed.
     */
    public String getUniqueId(Context ctx) {
        if (null == ctx) {
            return "";
        }
        ParamsAndConstants.getInstance().setCtx(ctx);
        return DeviceUniqueId.getInstance().getUniqueId(ctx);
    }

    /**
     * The holder class is initialized only on first access to INSTANCE, so the JVM creates the
     * singleton lazily and once.
     */
    private static class SingletonHolder {
        private static final DeviceIdUtil INSTANCE = new DeviceIdUtil();
    }
}
