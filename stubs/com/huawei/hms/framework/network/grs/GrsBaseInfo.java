// Stand-in for the GRS SDK's request parameters (app name, versions, countries).
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    private String appName;
    private String versionName;
    private String androidVersion;
    private String serCountry;
    private String regCountry;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public void setRegCountry(String regCountry) {
        this.regCountry = regCountry;
    }
}
