/*
 * Holds one process-wide Context, set by Util.getUniqueId(Context) and read by its no-argument
 * overload; it stays null until set.
 */
package com.huawei.dg.deviceidentity;

import android.content.Context;

/**
 * define parameters & constants
 */
public class ParamsAndConstants {
    private Context mCtx = null;
    private static class SingletonHolder {
        private static final ParamsAndConstants INSTANCE = new ParamsAndConstants();
    }
    public static synchronized ParamsAndConstants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setCtx(Context context){
        this.mCtx = context;
    }

    public Context getCtx(){
        return this.mCtx;
    }
}
