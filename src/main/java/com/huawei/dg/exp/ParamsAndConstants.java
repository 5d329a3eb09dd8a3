package com.huawei.dg.exp;

import android.content.Context;

/**
 * Process-wide holder for the protocol, context and user identity; all fields start null and must
 * be set before the other classes can work.
 */
public class ParamsAndConstants {
    /**
     * Singleton
     */
    private static final class SingletonHolder {
        private static final ParamsAndConstants INSTANCE = new ParamsAndConstants();
    }

    public static ParamsAndConstants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Check availability of initialization.
     *
     * @return True or false.
     */
    public boolean isValid() {
        // An empty user id counts as unset, the same as null.
        return this.protocol != null && this.ctx != null && this.userId != null && !this.userId.isEmpty();
    }

    /**
     * Check availability of protocol.
     *
     * @return True or false.
     */
    public boolean isProtocolValid() {
        return this.protocol != null;
    }

    /**
     * Check availability of local info.
     *
     * @return True or false.
     */
    public boolean isLocalValid() {
        return this.ctx != null && this.userId != null && !this.userId.isEmpty();
    }

    /**
     * Check availability of context.
     *
     * @return True or false.
     */
    public boolean isCtxValid() {
        return this.ctx != null;
    }

    /**
     * Check availability of identity.
     *
     * @return True or false.
     */
    public boolean isIdentityValid() {
        return this.userId != null && !this.userId.isEmpty();
    }

    /**
     * Constants.
     */
    public static final int SHOW_TYPE_01 = 1;

    public static final int SHOW_TYPE_02 = 2;

    public static final int SHOW_TYPE_03 = 3;

    public static final int ERROR_CODE_SUCCESS = 0;

    public static final int ERROR_CODE_FAILED = 100;

    public static final String KEY_BROADCAST_DATA = "data";

    /**
     * Action of the local broadcast Util sends after each upload, whether it succeeded or not.
     */
    public static final String INTENT_BROADCAST_DATA = "com.huawei.hwfairy.experience.intent.normal";

    /**
     * The experiences required for upgrade.
     */
    public static final int[] SKIN_LEVEL_VALUES =
            {0, 40, 120, 250, 450, 750, 1250, 2100, 3700, 7000};

    /**
     * Private members of ParamsAndConstants.
     */
    private IProtocol protocol = null;

    private Context ctx = null;

    private String userId = null;

    private String userName = null;

    private int expValue = 0;

    /**
     * Public function of ParamsAndConstants.
     */
    public void setProtocol(IProtocol protocol) {
        this.protocol = protocol;
    }

    public IProtocol getProtocol() {
        return this.protocol;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public Context getCtx() {
        return this.ctx;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getExpValue() {
        return this.expValue;
    }

    public void setExpValue(int value) {
        this.expValue = value;
    }
}
