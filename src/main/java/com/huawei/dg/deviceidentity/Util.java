/*
 * Returns the device id through DeviceUniqueId, using either a supplied Context or one remembered
 * from an earlier call.
 */
package com.huawei.dg.deviceidentity;

import android.content.Context;

public class Util {
    private static class SingletonHolder {
        private static final Util INSTANCE = new Util();
    }
    public static synchronized Util getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getUniqueId(){
        String id = "";
        Context ctx = ParamsAndConstants.getInstance().getCtx();
        // With no Context stored yet, the empty string is returned and no id lookup is made.
        if(ctx == null){
            return id;
        }
        id = DeviceUniqueId.getInstance().getUniqueId(ctx);
        return id;
    }

    public String getUniqueId(Context context){
        String id = "";
        if(context ==null){
            return id;
        }
        // Remembers the Context so later no-argument calls can succeed.
        ParamsAndConstants.getInstance().setCtx(context);
        id = DeviceUniqueId.getInstance().getUniqueId(context);
        return id;
    }
}
