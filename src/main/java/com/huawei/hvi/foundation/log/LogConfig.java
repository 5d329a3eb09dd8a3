/*
 * Holds logging settings in a mutable object whose setters each return this, so calls can be
 * chained after build() or customizedBuild(). build() starts from defaults: enabled, level 1, a
 * "log" folder under the app files directory, tag "HVI", and a separate LogSizeConfig.build()
 * result for each of crash, health and runtime logs. customizedBuild changes the tag and puts a
 * second LogSizeConfig.build() result in the runtime size.
 */
package com.huawei.hvi.foundation.log;

import com.huawei.hvi.foundation.utils.AppContext;

/**
 * 日志相关配置
 */
public final class LogConfig {
    private String logPath;
    private String logTag;
    private boolean enable;
    private LogSizeConfig crashLogSize;
    private LogSizeConfig healthLogSize;
    private LogSizeConfig runtimeLogSize;
    private int logLevel;

    /**
     * Private, so instances come only from the two factory methods.
     */
    private LogConfig() {
    }

    /**
     * new log config
     *
     * @return log config
     */
    public static LogConfig build() {
        LogConfig config = new LogConfig();
        config.enable = true;
        config.logLevel = 1;
        // The path is read once, when build() runs; the config does not follow later changes in
        // what AppContext returns.
        config.logPath = AppContext.getFileDirPath() + "/log";
        config.healthLogSize = LogSizeConfig.build();
        config.crashLogSize = LogSizeConfig.build();
        config.runtimeLogSize = LogSizeConfig.build();
        config.logTag = "HVI";
        return config;
    }

    /**
     * build customized log config
     *
     * @param logTag log tag
     * @return log config
     */
    public static LogConfig customizedBuild(String logTag) {
        LogConfig config = build();
        config.logTag = logTag;
        // Replaces the runtime size that build() already set; every other field keeps its build()
        // value.
        config.runtimeLogSize = LogSizeConfig.build();
        return config;
    }

    public LogSizeConfig getCrashLogSize() {
        return crashLogSize;
    }

    public LogSizeConfig getHealthLogSize() {
        return healthLogSize;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getLogTag() {
        return logTag;
    }

    public LogSizeConfig getRuntimeLogSize() {
        return runtimeLogSize;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * The setters here do no null or range checks and store values as given.
     */
    public LogConfig setCrashLogSize(LogSizeConfig crashLogSize) {
        this.crashLogSize = crashLogSize;
        return this;
    }

    public LogConfig setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public LogConfig setHealthLogSize(LogSizeConfig healthLogSize) {
        this.healthLogSize = healthLogSize;
        return this;
    }

    public LogConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public LogConfig setLogTag(String logTag) {
        this.logTag = logTag;
        return this;
    }

    public LogConfig setRuntimeLogSize(LogSizeConfig runtimeLogSize) {
        this.runtimeLogSize = runtimeLogSize;
        return this;
    }
}
