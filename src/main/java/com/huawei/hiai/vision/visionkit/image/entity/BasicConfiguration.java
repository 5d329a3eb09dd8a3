/*
 * Holds the calling application's info for a request; the field stays null until setCallAppInfo is
 * called.
 */
package com.huawei.hiai.vision.visionkit.image.entity;

/**
 * Basic Configuration
 *
 */
public class BasicConfiguration {
    /**
     * mCallAppInfo
     */
    private CallAppInfo mCallAppInfo;

    public CallAppInfo getCallAppInfo() {
        return mCallAppInfo;
    }

    public void setCallAppInfo(CallAppInfo mCallAppInfo) {
        this.mCallAppInfo = mCallAppInfo;
    }
}
