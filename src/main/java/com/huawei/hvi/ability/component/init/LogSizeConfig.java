/*
 * Holds a per-file byte limit and a backup-file count. build() fills both with defaults, and the
 * chained setters then adjust them on the same instance.
 */
package com.huawei.hvi.ability.component.init;

/**
 * 用于配置日志最大存储大小（运行时、奔溃时）
 *
 *
 */
public final class LogSizeConfig {

    /**
     * 1024 * 1024 * 2 = 2,097,152 bytes.
     */
    private static final int DEF_MAX_FILE_SIZE = 1024 * 1024 * 2;

    private static final int DEF_MAX_BACKUP_INDEX = 4;

    private int maxFileSize;

    private int maxBackupIndex;

    private LogSizeConfig() {
    }

    /**
     * The constructor is private, so every instance comes from here and starts with both defaults
     * until a setter overrides them.
     */
    public static LogSizeConfig build() {
        LogSizeConfig config = new LogSizeConfig();
        config.maxFileSize = DEF_MAX_FILE_SIZE;
        config.maxBackupIndex = DEF_MAX_BACKUP_INDEX;
        return config;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public LogSizeConfig setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public int getMaxBackupIndex() {
        return maxBackupIndex;
    }

    public LogSizeConfig setMaxBackupIndex(int maxBackupIndex) {
        this.maxBackupIndex = maxBackupIndex;
        return this;
    }
}
