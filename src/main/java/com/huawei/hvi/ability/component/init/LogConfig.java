/*
 * Holds the settings passed to Logger: process index, on/off switch, level, file path, tag,
 * per-log size limits and a file handler callback. Instances come only from build or buildThird
 * and are then adjusted through setters, most of which return this so calls chain. HVIAbilitySDK
 * uses build when initLogger gets null and buildThird when initThirdLogger gets null.
 */
package com.huawei.hvi.ability.component.init;

import com.huawei.hvi.ability.component.log.FileHandlerCallback;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * 日志配置信息
 */
public final class LogConfig {
    /**
     * build sets this to the calling process's pid, and setProcessIndex can override it.
     */
    private int processIndex;

    private boolean enable;

    private int logLevel;

    private String logPath;

    private String logTag;

    private LogSizeConfig crashLogSize;

    private LogSizeConfig runtimeLogSize;

    private LogSizeConfig thirdLogSize;

    private LogSizeConfig stallingLogSize;

    private FileHandlerCallback callback;

    private LogConfig() {
    }

    /**
     * 日志辅助类构造函数
     *
     * @return LogConfig
     */
    public static LogConfig build() {
        LogConfig logConfig = new LogConfig();

        logConfig.processIndex = android.os.Process.myPid();
        logConfig.enable = true;
        logConfig.logLevel = 1;
        // Reads the app files directory through AppContext, so build depends on the global context
        // that HVIAbilitySDK.initContext sets. For example, a files directory of "/data/x/files"
        // gives "/data/x/files/log".
        logConfig.logPath = AppContext.getFileDirPath() + "/log";
        logConfig.crashLogSize = LogSizeConfig.build();
        logConfig.runtimeLogSize = LogSizeConfig.build();
        // thirdLogSize and callback are left null here; only buildThird sets thirdLogSize.
        logConfig.stallingLogSize = LogSizeConfig.build();
        logConfig.logTag = "HVI";

        return logConfig;
    }

    /**
     * 第三方日志配置辅助类
     *
     * @return LogConfig
     */
    public static LogConfig buildThird() {
        // Starts from every build default, then changes the tag to "THIRD" and adds a third-party
        // size limit.
        LogConfig logConfig = build();
        logConfig.logTag = "THIRD";
        logConfig.thirdLogSize = LogSizeConfig.build();
        return logConfig;
    }


    // @getter/setter

    public int getProcessIndex() {
        return processIndex;
    }

    public LogConfig setProcessIndex(int processIndex) {
        this.processIndex = processIndex;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public LogConfig setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public LogConfig setlogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public String getlogPath() {
        return logPath;
    }

    public LogConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public LogSizeConfig getRuntimeLogSize() {
        return runtimeLogSize;
    }

    public LogConfig setRuntimeLogSize(LogSizeConfig logSize) {
        this.runtimeLogSize = logSize;
        return this;
    }

    public LogSizeConfig getCrashLogSize() {
        return crashLogSize;
    }

    public LogConfig setCrashLogSize(LogSizeConfig logSize) {
        this.crashLogSize = logSize;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setThirdLogSize(LogSizeConfig thirdLogSize) {
        this.thirdLogSize = thirdLogSize;
    }

    public LogSizeConfig getThirdLogSize() {
        return thirdLogSize;
    }

    public LogSizeConfig getStallingLogSize() {
        return stallingLogSize;
    }

    public LogConfig setStallingLogSize(LogSizeConfig stallingLogSize) {
        this.stallingLogSize = stallingLogSize;
        return this;
    }

    public String getLogTag() {
        return logTag;
    }

    public LogConfig setLogTag(String logTag) {
        this.logTag = logTag;
        return this;
    }

    public FileHandlerCallback getCallback() {
        return callback;
    }

    /**
     * Null by default; the given callback is stored as is.
     */
    public LogConfig setCallback(FileHandlerCallback callback) {
        this.callback = callback;
        return this;
    }
}
