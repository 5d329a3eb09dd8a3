/*
 * Holds one plugin's dependency record: the minimum player version it needs, its own version and
 * the class entry to load. Each value is a string, stored and returned through its getter and
 * setter with no checks.
 */
package com.huawei.playerinterface.entity;

public class PluginsDepend {
    /**
     * 插件所需的最小播放器版本
     */
    private String minplayerversion;

    /**
     * 插件版本号
     */
    private String version;

    /**
     * 插件加载的类入口
     */
    private String classloadentry;

    public String getMinplayerversion() {
        return minplayerversion;
    }

    public void setMinplayerversion(String minplayerversion) {
        this.minplayerversion = minplayerversion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClassloadentry() {
        return classloadentry;
    }

    public void setClassloadentry(String classloadentry) {
        this.classloadentry = classloadentry;
    }
}
