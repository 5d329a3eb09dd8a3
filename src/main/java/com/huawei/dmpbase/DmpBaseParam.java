package com.huawei.dmpbase;

/**
 * class DmpBaseParam
 *
 */
public class DmpBaseParam {
    // 日志级别
    private int logLevel;

    // 文件日志大小
    private int logFileMaxSize;

    // 保存的文件日志数量
    private int logFileMaxCount;

    // 保存的Crash日志数量
    private int crashLogFileMaxCount;

    // 日志文件所在路径
    private String logFilePath;

    /**
     * getLogLevel
     * 
     * @return int
     */
    public int getLogLevel() {
        return logLevel;
    }

    /**
     * getLogFileMaxSize
     * 
     * @return int
     */
    public int getLogFileMaxSize() {
        return logFileMaxSize;
    }

    /**
     * getLogFileMaxCount
     * 
     * @return int
     */
    public int getLogFileMaxCount() {
        return logFileMaxCount;
    }

    /**
     * getCrashLogFileMaxCount
     * 
     * @return int
     */
    public int getCrashLogFileMaxCount() {
        return crashLogFileMaxCount;
    }

    /**
     * getLogFilePath
     * 
     * @return String
     */
    public String getLogFilePath() {
        return logFilePath;
    }

    /**
     * DmpBaseParam
     * 
     * @param logLevel
     *            int
     * @param logFileMaxSize
     *            int
     * @param logFileMaxCount
     *            int
     * @param crashLogFileMaxCount
     *            int
     * @param logFilePath
     *            String
     */
    public DmpBaseParam(int logLevel, int logFileMaxSize, int logFileMaxCount, int crashLogFileMaxCount,
            String logFilePath) {
        // Values are stored as given, with no range or null checks, and cannot change afterwards.
        this.logLevel = logLevel;
        this.logFileMaxSize = logFileMaxSize;
        this.logFileMaxCount = logFileMaxCount;
        this.crashLogFileMaxCount = crashLogFileMaxCount;
        this.logFilePath = logFilePath;
    }
}
