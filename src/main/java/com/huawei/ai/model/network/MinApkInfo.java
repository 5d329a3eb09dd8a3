/*
 * Element type of the list getAppMinVersion returns; version, deadline and description are all
 * plain strings with getters and setters, so any comparison or date parsing is left to other code.
 */
package com.huawei.ai.model.network;

/**
 * 说明:云空获取的最小APK版本信息
 */
public class MinApkInfo {
    private String appVersion;

    private String deadline;

    private String versionDescription;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }
}
