// Stand-in for the video kit's log settings (level, folder, file count, file size).
package com.huawei.hms.videokit.player;

public class LogConfigInfo {
    private final int logLevel;
    private final String logFilePath;
    private final int logFileNum;
    private final int logFileSize;

    public LogConfigInfo(int logLevel, String logFilePath, int logFileNum, int logFileSize) {
        this.logLevel = logLevel;
        this.logFilePath = logFilePath;
        this.logFileNum = logFileNum;
        this.logFileSize = logFileSize;
    }

    int getLogLevel() {
        return logLevel;
    }

    String getLogFilePath() {
        return logFilePath;
    }

    int getLogFileNum() {
        return logFileNum;
    }

    int getLogFileSize() {
        return logFileSize;
    }
}
