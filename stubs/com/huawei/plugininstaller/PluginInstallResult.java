// Stand-in for the PE player's plugin install result reported to the app.
package com.huawei.plugininstaller;

public class PluginInstallResult {
    private int code;

    private String name;

    private String version;

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
