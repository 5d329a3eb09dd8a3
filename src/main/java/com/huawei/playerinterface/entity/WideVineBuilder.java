/*
 * Extends DrmInfoBuilder with three numbered security-level constants and a boolean flag. The
 * constructor sets the inherited minimum security level to 3, and the flag's setter returns the
 * builder so calls can be chained.
 */
package com.huawei.playerinterface.entity;

public class WideVineBuilder extends DrmInfoBuilder{
    public static final int WIDEVINE_SECURITY_LEVEL_L1 = 1;
    public static final int WIDEVINE_SECURITY_LEVEL_L2 = 2;
    public static final int WIDEVINE_SECURITY_LEVEL_L3 = 3;
    private boolean talkWithPlayServer= false;
    public WideVineBuilder()
    {
        super();
        this.minSecurityLevel = WIDEVINE_SECURITY_LEVEL_L3;
    }

    public WideVineBuilder setTalkWithPlayServer(boolean talkWithPlayServer)
    {
        this.talkWithPlayServer = talkWithPlayServer;
        return this;
    }

    public boolean getTalkWithPlayServer()
    {
        return  talkWithPlayServer;
    }
}
