/*
 * Writes log messages to size-rotated files through java.util.logging. The constructor gets a JDK
 * logger named after the config's file-name pattern, detaches it from parent handlers, and
 * installs a FileHandler. logp maps Android levels to JDK levels and drops unmapped levels and
 * calls made while logging is disabled. HANDLERS is static and keyed by pattern, so initializing a
 * pattern again closes the old handler before adding a new one. If a handler cannot be built, the
 * config's enable flag is cleared and later messages are dropped.
 */
package com.huawei.hvi.ability.component.log;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.ability.util.concurrent.WorkerThread;
import com.huawei.hvi.ability.util.concurrent.WorkerThreadFactory;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * 日志记录
 *

 */
final class JDKLogger extends BaseLogger {


    /**
     * Only DEBUG, INFO, WARN and ERROR are mapped. Other Android levels such as VERBOSE look up as
     * null, and logp ignores them.
     */
    private static final SparseArray<Level> MAPPING = new SparseArray<>(4);

    /**
     * Shared by all instances. getLogger returns the same JDK logger for the same name, so
     * instances with one pattern also share that logger.
     */
    private static final Map<String, FileHandler> HANDLERS;

    private static final String TAG = "JDKLogger";

    private static final WorkerThread LOGGER_THREAD;

    static {
        MAPPING.put(Log.DEBUG, Level.FINE);
        MAPPING.put(Log.INFO, Level.INFO);
        MAPPING.put(Log.WARN, Level.WARNING);
        MAPPING.put(Log.ERROR, Level.SEVERE);

        HANDLERS = new HashMap<>();
        // When this is null, AsyncFileHandler writes on the caller's thread instead of posting.
        LOGGER_THREAD = WorkerThreadFactory.allocWorker("async-logger");
    }

    private final Config config;

    private java.util.logging.Logger logger;

    private FileHandlerCallback callback;

    JDKLogger(Config cfg, FileHandlerCallback callback) {
        config = cfg;
        this.callback = callback;
        // cfg must be non-null, because it is dereferenced here before any check.
        String name = config.getFullFileNamePattern();
        logger = java.util.logging.Logger.getLogger(name);
        // Records then go only to this logger's own file handler, not to handlers of parent
        // loggers.
        logger.setUseParentHandlers(false);
        // The JDK logger drops records below this level; for example, FINE is dropped when the
        // level is INFO.
        logger.setLevel(config.getLevel());
        initLoggerFileHandler();
    }

    @Override
    protected void logp(int level, String tag, String msg) {
        // Checked on every call, so after a failed handler setup clears enable, messages are
        // silently dropped.
        if (!isEnable()) {
            return;
        }
        Level jdkLevel = MAPPING.get(level);
        if (jdkLevel == null) {
            return;
        }
        // For example, tag "2:Net" and msg "ok" become "[2:Net] ok". AndroidFormatter then
        // prepends the time and level name.
        logger.log(jdkLevel, "[" + tag + "] " + msg);
    }

    /**
     * 文件句柄初始化
     */
    public void initLoggerFileHandler() {

        // The old handler is closed even when logging is now disabled, so calling this again after
        // disabling releases the file.
        String name = config.getFullFileNamePattern();
        // 干掉老句柄
        removeHandler(name);
        if (!isEnable()) {
            return;
        }
        // 配置日志文件大小和个数限制
        FileHandler handler = makeFileHandler();
        if (handler == null) {
            return;
        }
        // 再添新句柄
        logger.addHandler(handler);

        // Recorded so the next initialization for this pattern can find and close the handler.
        HANDLERS.put(name, handler);
    }

    public Config getConfig() {
        return config;
    }

    @Override
    protected int getProcessIndex() {
        return config.getProcessIndex();
    }

    private boolean isEnable() {
        return config != null && config.isEnable() && config.isAffectiveProcessIndex();
    }

    private void removeHandler(String name) {
        FileHandler handler = HANDLERS.remove(name);
        if (handler != null) {
            // 移除句柄，刷新并关闭
            logger.removeHandler(handler);
            handler.flush();
            handler.close();
        }
    }

    private FileHandler makeFileHandler() {
        FileHandler handler = null;
        try {
            // The pattern is formatted with argument 0, so "run_{0}.log" becomes "run_0.log".
            String fileName = config.getFormatedFullFileName();
            addSuperPathWhenUnExist(fileName);
            // The limit is the byte size at which FileHandler rotates, and count is how many files
            // it cycles through. Append mode keeps existing contents. FileHandler throws
            // IllegalArgumentException, which is not an IOException, for a count below 1 or a
            // negative limit.
            handler = new AsyncFileHandler(fileName, config.getMaxFileSize(), config.getMaxBackupIndex(), true,
                    callback);
            handler.setFormatter(new AndroidFormatter());
        } catch (IOException ex) {
            // 初始化失败时禁用日志
            config.enable = false;
            // Returns null after this, so initLoggerFileHandler adds no handler.
            Log.println(Log.ERROR, TAG, "Error in initializing jdk logger and disabled logger.\n"
                    + Log.getStackTraceString(ex));
        }
        return handler;
    }

    /**
     * 逐级检查文件路径 直到父文件全部创建
     *
     * @param fileName file name
     * @return 是否创建成功
     */
    public static boolean addSuperPathWhenUnExist(String fileName) {

        // Creates the grandparent directory and then the parent directory of fileName. For
        // "/a/b/c.log", last is 4 and superFirst is 2, and cutString receives those ends.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // 去掉文件名
        int last = fileName.lastIndexOf("/");
        // "/c.log" and "c.log" end here, because no slash follows index 0.
        if (last <= 0) {
            return false;
        }

        int superFirst = fileName.lastIndexOf("/", last - 1);

        // For "/b/c.log", last is 2 and superFirst is 0, so two levels below the root are
        // required.
        if (superFirst <= 0) {
            return false;
        }
        // 创建父文件
        if (!addPathWhenUnExist(StringUtils.cutString(fileName, 0, superFirst))) {
            return false;
        }
        // 创建子文件
        return addPathWhenUnExist(StringUtils.cutString(fileName, 0, last));
    }

    /**
     * 检查文件路径
     *
     * @param path fileName
     * @return 文件夹是否存在 存在返回true
     */
    public static boolean addPathWhenUnExist(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A regular file at this path is deleted so a directory can be created in its place.
        File file = new File(path);
        // 文件存在 且为文件时  删除
        if (file.isFile() && file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        // 当文件不存在时 则创建文件夹
        if (!file.exists()) {
            // mkdirs also creates missing ancestors, and returns false if any creation fails.
            return file.mkdirs();
        }
        // Reached when something that is not a regular file already exists at the path.
        return true;
    }

    private static class AndroidFormatter extends Formatter {

        /**
         * Ends each record with the platform line separator.
         */
        private static final String SEPARATOR = System.getProperty("line.separator");

        private static final Map<Level, String> LEVEL_NAMES;

        static {
            LEVEL_NAMES = new HashMap<>();
            LEVEL_NAMES.put(Level.FINE, "DEBUG");
            LEVEL_NAMES.put(Level.INFO, "INFO");
            LEVEL_NAMES.put(Level.WARNING, "WARN");
            LEVEL_NAMES.put(Level.SEVERE, "ERROR");
        }

        @Override
        public String format(LogRecord record) {
            // Uses the record's creation time, not the time the worker thread writes it, so the
            // stamp reflects when the message was logged.
            String time = TimeUtils.formatTimeByUS(record.getMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
            // logp passes only the four mapped JDK levels, and each has a name here.
            String levelName = LEVEL_NAMES.get(record.getLevel());
            return time + " " + levelName + ": " + formatMessage(record) + SEPARATOR;
        }
    }

    private static class AsyncFileHandler extends FileHandler {

        private FileHandlerCallback callback;

        public AsyncFileHandler(String pattern, int limit, int count, boolean append,
                                FileHandlerCallback fileHandlerCallback) throws IOException {
            super(pattern, limit, count, append);
            callback = fileHandlerCallback;
        }

        @Override
        public void publish(final LogRecord record) {
            // Without a worker, the record is written synchronously on the calling thread.
            if (LOGGER_THREAD == null) {
                super.publish(record);
                return;
            }
            // The record is captured by the Runnable and written later on the shared worker, so
            // the caller does not wait on file IO.
            LOGGER_THREAD.post(new Runnable() {
                @Override
                public void run() {
                    // Calls FileHandler's own publish directly, bypassing this override so the
                    // record is not posted again.
                    AsyncFileHandler.super.publish(record);
                }
            });
        }

        /**
         * 写入日志信息到文件 失败时 异常上报
         *
         * @param msg Msg
         * @param ex Exception
         * @param code code
         */
        @Override
        protected void reportError(String msg, Exception ex, int code) {
            // Keeps the superclass error reporting, then also notifies the callback when one is
            // set.
            super.reportError(msg, ex, code);

            if (callback != null) {
                callback.reportError(msg, ex, code);
            }
        }
    }

    /**
     * JDKLogger config.
     *
     */
    public static class Config {

        /**
         * Unknown process number, -1
         */
        public static final int UNKNOWN_PROCESS = -1;

        private String fullFileNamePattern;

        private Level level;

        private int maxFileSize;

        private int maxBackupIndex;

        /**
         * At -1, isAffectiveProcessIndex is false and logging stays off until setProcessIndex sets
         * 0 or more.
         */
        private int processIndex = UNKNOWN_PROCESS;

        /**
         * Defaults to off. It must be turned on before constructing JDKLogger, or no file handler
         * is created. makeFileHandler clears it directly when the handler cannot be built.
         */
        private boolean enable = false;

        Config() {
        }

        public void setFullFileNamePattern(String fullFileNamePattern) {
            this.fullFileNamePattern = fullFileNamePattern;
        }

        /**
         * 设置日志级别
         *
         * @param level {@link Level}
         */
        public void setLevel(Level level) {
            this.level = level;
        }

        /**
         * 设置文件最大的大小
         *
         * @param maxFileSize 单位为bytes
         */
        public void setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
        }

        /**
         * 设置该模块最多只有多少个日志文件
         *
         * @param maxBackupIndex 备份次数
         */
        public void setMaxBackupIndex(int maxBackupIndex) {
            this.maxBackupIndex = maxBackupIndex;
        }

        public String getFullFileNamePattern() {
            return fullFileNamePattern;
        }

        public Level getLevel() {
            return level;
        }

        public int getMaxFileSize() {
            return maxFileSize;
        }

        public int getMaxBackupIndex() {
            return maxBackupIndex;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getProcessIndex() {
            return processIndex;
        }

        public void setProcessIndex(int processIndex) {
            this.processIndex = processIndex;
        }

        /**
         * For example, 0 gives true and UNKNOWN_PROCESS (-1) gives false.
         */
        public boolean isAffectiveProcessIndex() {
            return processIndex > UNKNOWN_PROCESS;
        }

        public String getFormatedFullFileName() {
            return MessageFormat.format(fullFileNamePattern, 0);
        }
    }
}
