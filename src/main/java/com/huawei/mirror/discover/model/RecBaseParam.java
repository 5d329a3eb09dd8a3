/*
 * Holds request fields shared by recommendation calls, namely channel, command id and version, the
 * user's grant value and a location, on top of BaseParam.
 */
package com.huawei.mirror.discover.model;

public class RecBaseParam extends BaseParam {
    protected String channelId;

    protected String cmdId;

    protected String cmdVer;

    protected String userGrant;

    /**
     * Null until setLocation is called; no default location is filled in.
     */
    protected LocationParams location;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getCmdVer() {
        return cmdVer;
    }

    public void setCmdVer(String cmdVer) {
        this.cmdVer = cmdVer;
    }

    public String getUserGrant() {
        return userGrant;
    }

    public void setUserGrant(String userGrant) {
        this.userGrant = userGrant;
    }

    public LocationParams getLocation() {
        return location;
    }

    public void setLocation(LocationParams location) {
        this.location = location;
    }
}
