/*
 * Sends logp output to a java.util.logging logger named after the config's file-name pattern. Each
 * pattern has one rotating file handler, kept in a static map, so re-initializing a pattern first
 * detaches, flushes and closes the handler registered before. AndroidFormatter formats the
 * records, and AsyncFileHandler hands every write to the single "x-logging" thread, which writes
 * them in submission order away from the caller's thread. isEnable gates writing both when the
 * handler is created and on each logp call. The static path helpers create a log file's
 * directories before the handler opens the file.
 */
package com.huawei.hvi.foundation.log;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.time.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

class JDKLogger extends BaseLogger {
    private static final String TAG = "JDKLogger";
    /**
     * Maps the four Android priorities that BaseLogger uses to JUL levels. logp drops any other
     * priority, such as Log.VERBOSE or Log.ASSERT, because get returns null for it.
     */
    protected static final SparseArray<Level> MAPPING = new SparseArray<>(4);

    static {
        MAPPING.put(Log.DEBUG, Level.FINE);
        MAPPING.put(Log.INFO, Level.INFO);
        MAPPING.put(Log.WARN, Level.WARNING);
        MAPPING.put(Log.ERROR, Level.SEVERE);
    }

    /**
     * All AsyncFileHandlers share this one thread, so writes from every logger run in the order
     * they were submitted. publish writes directly if this is null.
     */
    protected static ExecutorService loggingThread =
            Executors.newSingleThreadExecutor(new LoggerThreadFactory());

    /**
     * Keyed by full file-name pattern and static, so a JDKLogger using the same pattern replaces
     * the handler another one registered.
     */
    private static final Map<String, FileHandler> HANDLERS = new HashMap<>();

    private final java.util.logging.Logger logger;

    private final Config config;

    public JDKLogger(Config config) {
        this.config = config;
        // Logger.getLogger returns the same logger for the same name, so instances with one
        // pattern share a logger.
        this.logger = java.util.logging.Logger.getLogger(config.getFullFileNamePattern());
        // Records reach only the file handler added here and are not passed to the root logger's
        // handlers.
        logger.setUseParentHandlers(false);
        // The logger discards records below this level before any handler sees them; for example,
        // a level of INFO drops the FINE records that d() maps to.
        logger.setLevel(config.getLevel());
        initLoggerFileHandler();
    }

    /**
     * Leaves a directory at path: a plain file with that name is deleted first, then missing
     * directories are made with mkdirs. Returns false for an empty path or when delete or mkdirs
     * fails.
     */
    public static boolean addPathWhenUnExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File dir = new File(path);
        //如果存在同名但保留的文件 删除文件
        if (dir.isFile() && dir.exists() && !dir.delete()) {
            return false;
        }

        //如果不存在 创建文件路径
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }

        return true;
    }

    /**
     * Ensures the two folders above a file path, first the prefix cut before the second-to-last
     * '/', then the prefix cut before the last '/'. Returns false for "/run.log", whose only '/'
     * is at index 0, and for "log/run.log", where the second search finds no '/'.
     */
    public static boolean addSuperPathWhenUnExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        int fileSeparatorIndex = path.lastIndexOf("/");
        if (fileSeparatorIndex <= 0) {
            return false;
        }

        int superFileSeparatorIndex = path.lastIndexOf(
                "/", fileSeparatorIndex - 1);
        if (superFileSeparatorIndex <= 0) {
            return false;
        }

        String superFolder = StringUtils.cutString(path,
                0, superFileSeparatorIndex);

        if (!addPathWhenUnExist(superFolder)) {
            return false;
        }

        return addPathWhenUnExist(
                StringUtils.cutString(path, 0, fileSeparatorIndex));
    }

    private FileHandler makeFileHandler() {
        try {
            String fileName = config.getFormattedFullFileName();
            // The result is ignored; a folder that cannot be made shows up as an IOException from
            // the FileHandler constructor.
            addSuperPathWhenUnExist(fileName);
            // Append is true, so existing files are extended, not truncated. JUL rotates across
            // count files once a file reaches the size limit.
            FileHandler handler = new AsyncFileHandler(fileName,
                    config.getMaxFileSize(), config.getMaxBackupCount(), true);
            handler.setFormatter(new AndroidFormatter());
            return handler;
        } catch (IOException e) {
            config.enable = false;
            Log.println(Log.ERROR, TAG, "Error in initializing jdk logger and disabled logger.\n" +
                    Logger.getStackTrace(e));
        }
        return null;
    }

    /**
     * The handler may have been registered by another instance using the same pattern. After it is
     * detached from this logger, it is flushed and closed, which releases its file.
     */
    private void removeHandler(String fullFileName) {
        FileHandler oldHandler = HANDLERS.remove(fullFileName);
        if (oldHandler != null) {
            logger.removeHandler(oldHandler);
            oldHandler.flush();
            oldHandler.close();
        }
    }

    /**
     * 获取配置信息
     *
     * @return 配置, 不一定只有一个，按照配置中的模式区分
     */
    public Config getConfig() {
        return config;
    }

    /**
     * 获取进程序号
     *
     * @return 进程序号
     */
    @Override
    public int getProcessIndex() {
        return config.getProcessId();
    }

    /**
     * 初始化日志文件
     */
    public final void initLoggerFileHandler() {
        // The old handler is removed before the enable check, so a disabled config ends with no
        // file handler for this pattern.
        removeHandler(config.getFullFileNamePattern());
        if (!isEnable()) {
            return;
        }

        FileHandler fileHandler = makeFileHandler();
        if (fileHandler == null) {
            return;
        }
        logger.addHandler(fileHandler);
        HANDLERS.put(config.getFullFileNamePattern(), fileHandler);
    }

    public boolean isEnable() {
        return config != null && config.isEnable() && config.isAffectiveProcessIndex();
    }

    /**
     * 强制写入日志到日志文件
     *
     * @param priority 日志级别
     * @param tag      日志 tag
     * @param msg      日志内容
     */
    @Override
    public void logp(int priority, String tag, String msg) {
        // This check runs on every call, so it applies even after the handler is attached.
        if (!isEnable()) {
            return;
        }
        Level level = MAPPING.get(priority);
        if (level == null) {
            return;
        }
        // The tag arrives with the BaseLogger prefix, e.g. "[0:1234:Net] connected". The formatter
        // adds the time and level name later.
        logger.log(level, "[" + tag + "] " + msg);
    }

    /**
     * 在日志线程中异步写入日志文件的处理器
     */
    public static class AsyncFileHandler extends FileHandler {
        public AsyncFileHandler(String pattern, int limit, int count, boolean append)
                throws IOException {
            super(pattern, limit, count, append);
        }

        @Override
        public void publish(final LogRecord record) {
            // Copied to a local because the field is a non-final static, so the null check and the
            // submit use the same reference.
            ExecutorService executor = loggingThread;
            if (executor == null) {
                super.publish(record);
            } else {
                // publish returns before the record reaches the file; the write happens later on
                // the logging thread.
                executor.submit(() -> AsyncFileHandler.super.publish(record));
            }
        }
    }

    public static class AndroidFormatter extends Formatter {
        private static final String SEPARATOR = System.getProperty("line.separator");
        /**
         * Reverse of MAPPING, so file lines show Android level names. Any other level prints as
         * "null".
         */
        private static final Map<Level, String> LEVEL_NAMES = new HashMap<>();

        static {
            LEVEL_NAMES.put(Level.FINE, "DEBUG");
            LEVEL_NAMES.put(Level.INFO, "INFO");
            LEVEL_NAMES.put(Level.WARNING, "WARN");
            LEVEL_NAMES.put(Level.SEVERE, "ERROR");
        }

        private AndroidFormatter() {
        }

        @Override
        public String format(LogRecord record) {
            // Builds "<time> LEVEL: message" and ends it with the platform line separator. For
            // example, a WARNING record becomes "<time> WARN: [0:1234:Net] timeout".
            return TimeUtils.formatTimeByUS(record.getMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " "
                    + LEVEL_NAMES.get(record.getLevel()) + ": " + formatMessage(record) + SEPARATOR;
        }
    }

    /**
     * 获取日志线程
     */
    public static class LoggerThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME = "x-logging";

        private LoggerThreadFactory() {
        }

        @Override
        @NonNull
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, THREAD_NAME);
            // A new thread takes its daemon status from the thread that creates it; this makes the
            // logging thread a non-daemon thread every time.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            // Only the thread name goes to logcat, not the exception itself.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (t, e) -> Log.e(TAG, "UncaughtException:" + t.getName());
            thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
            return thread;
        }
    }
}
