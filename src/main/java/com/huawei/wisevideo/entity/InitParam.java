/*
 * Carries log settings (level, path, file count and file size) and a dynamic-load flag in a
 * mutable bean whose setters store values without any checks.
 */
package com.huawei.wisevideo.entity;

/**
 * log init Param
 *
 */
public class InitParam {

    /**
     * Level starts at 1. The path starts null, file count and size start at 0, and the flag starts
     * false until set.
     */
    private int logLevel = 1;

    private String logPath;

    private int logFileNum;

    private int logFileSize;
    
    private boolean dynamicLoad = false;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public int getLogFileNum() {
        return logFileNum;
    }

    public void setLogFileNum(int logFileNum) {
        this.logFileNum = logFileNum;
    }

    public int getLogFileSize() {
        return logFileSize;
    }

    public void setLogFileSize(int logFileSize) {
        this.logFileSize = logFileSize;
    }

    public boolean isDynamicLoad() {
        return dynamicLoad;
    }

    public void setDynamicLoad(boolean dynamicLoad) {
        this.dynamicLoad = dynamicLoad;
    }
}
