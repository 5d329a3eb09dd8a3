/*
 * Holder of a single Context that the host app sets; the nested holder class creates the instance
 * on the first getInstance call.
 */
package com.huawei.dg.hms;

import android.content.Context;

/**
 * Holds the context that the host app hands to the account helpers at start.
 */
public class ParamsAndConstants {
    private Context ctx = null;

    private static class SingletonHolder {
        private static final ParamsAndConstants INSTANCE = new ParamsAndConstants();
    }

    public static ParamsAndConstants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }
}
