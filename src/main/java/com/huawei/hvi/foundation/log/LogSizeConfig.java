/*
 * Instances come only from build, which fills in 2,097,152 bytes per file and 4 backups; there are
 * no setters, so every instance holds these defaults.
 */
package com.huawei.hvi.foundation.log;

/**
 * Size limits of one kind of log file.
 */
public final class LogSizeConfig {
    /**
     * 2 MiB a file
     */
    private static final int DEF_MAX_FILE_SIZE = 1024 * 1024 * 2;

    private static final int DEF_MAX_BACKUP_COUNT = 4;

    private int maxFileSize;

    private int maxBackupCount;

    private LogSizeConfig() {
    }

    public static LogSizeConfig build() {
        LogSizeConfig config = new LogSizeConfig();
        config.maxFileSize = DEF_MAX_FILE_SIZE;
        config.maxBackupCount = DEF_MAX_BACKUP_COUNT;
        return config;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public int getMaxBackupCount() {
        return maxBackupCount;
    }
}
