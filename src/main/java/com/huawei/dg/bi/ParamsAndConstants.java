/*
 * Process-wide holder of the context, the user id and the MAC that event records are stamped with,
 * along with the protocol and the sync and exit flags. The nested holder class creates the
 * instance on the first getInstance call, and JVM class initialization runs that creation only
 * once.
 */
package com.huawei.dg.bi;

import android.content.Context;

/**
 * The context and identity the event records are made with.
 */
public class ParamsAndConstants {
    private Context ctx;

    private String userId;

    private String mac;

    private IProtocol protocol;

    private boolean synBiData;

    private boolean applicationExit;

    private static final class SingletonHolder {
        private static final ParamsAndConstants INSTANCE = new ParamsAndConstants();
    }

    public static ParamsAndConstants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isCtxValid() {
        return this.ctx != null;
    }

    /**
     * A valid identity needs a non-empty user id; the MAC is not checked.
     */
    public boolean isIdentityValid() {
        return this.userId != null && !this.userId.isEmpty();
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public Context getCtx() {
        return ctx;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setProtocol(IProtocol protocol) {
        this.protocol = protocol;
    }

    public void setSynBiData(boolean synBiData) {
        this.synBiData = synBiData;
    }

    public void setApplicationExit(boolean applicationExit) {
        this.applicationExit = applicationExit;
    }
}
