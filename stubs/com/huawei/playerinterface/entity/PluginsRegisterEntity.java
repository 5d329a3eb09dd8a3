// Stand-in for the PE player's plugin register record (name, version, dates).
package com.huawei.playerinterface.entity;

public class PluginsRegisterEntity {
    private String name;

    private String desc;

    private String version;

    private String classloadentry;

    private String installtime;

    private String lastupgradetime;

    private String playerversion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getInstalltime() {
        return installtime;
    }

    public void setInstalltime(String installtime) {
        this.installtime = installtime;
    }

    public String getLastupgradetime() {
        return lastupgradetime;
    }

    public void setLastupgradetime(String lastupgradetime) {
        this.lastupgradetime = lastupgradetime;
    }

    public String getPlayerversion() {
        return playerversion;
    }

    public void setPlayerversion(String playerversion) {
        this.playerversion = playerversion;
    }
}
