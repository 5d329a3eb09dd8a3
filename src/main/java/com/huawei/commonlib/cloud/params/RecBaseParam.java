/*
 * Extends BaseParam with four more String request fields, each with a plain getter and setter and
 * null until set, so one object carries both the shared fields and these.
 */
package com.huawei.commonlib.cloud.params;

public class RecBaseParam extends BaseParam {

    protected String userGrant;

    protected String cmdId;

    protected String cmdVer;

    protected String channelId;

    public String getChannelId() {
        return channelId;
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getCmdVer() {
        return cmdVer;
    }

    public String getUserGrant() {
        return userGrant;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public void setCmdVer(String cmdVer) {
        this.cmdVer = cmdVer;
    }

    public void setUserGrant(String userGrant) {
        this.userGrant = userGrant;
    }
}
