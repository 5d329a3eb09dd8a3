/*
 * Mutable settings for one log file: name pattern, level, size and backup limits, process id and
 * an on switch. The defaults are a null pattern and level, zero limits, an unknown process and
 * logging off; getFormattedFullFileName expands the pattern through MessageFormat.
 */
package com.huawei.hvi.foundation.log;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Settings of one JDKLogger file.
 */
final class Config {
    /**
     * Unknown process id, -1
     */
    static final int UNKNOWN_PROCESS = -1;

    /**
     * Off until setEnable(true); JDKLogger also turns it off when the file handler fails to open.
     */
    boolean enable = false;

    private String fullFileNamePattern;

    private Level level;

    private int maxFileSize;

    private int maxBackupCount;

    private int processId = UNKNOWN_PROCESS;

    public String getFullFileNamePattern() {
        return fullFileNamePattern;
    }

    public void setFullFileNamePattern(String fullFileNamePattern) {
        this.fullFileNamePattern = fullFileNamePattern;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * @param maxFileSize in bytes
     */
    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getMaxBackupCount() {
        return maxBackupCount;
    }

    public void setMaxBackupCount(int maxBackupCount) {
        this.maxBackupCount = maxBackupCount;
    }

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * True for any id from 0 upward; the default -1 and every other negative id give false.
     */
    public boolean isAffectiveProcessIndex() {
        return processId > UNKNOWN_PROCESS;
    }

    /**
     * The pattern with {0} filled with 0, e.g. "HVI_{0}.%g.log" gives "HVI_0.%g.log".
     */
    public String getFormattedFullFileName() {
        // MessageFormat also treats single quotes as escapes, so a quote in the pattern is not
        // copied as is; a null pattern throws instead of returning.
        return MessageFormat.format(fullFileNamePattern, 0);
    }
}
