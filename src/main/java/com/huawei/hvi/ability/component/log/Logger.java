/*
 * Keeps one static, process-wide set of file loggers (runtime, health and crash), each keyed by
 * its file-path pattern, plus an optional separate third-party logger. One of the public
 * initialize methods must run first: it sets the level threshold and root directory, builds the
 * loggers, sizes their rotation and enables them. Until then the level is LOG_OFF and the map is
 * empty, so the logging calls write nothing. Each logging call checks the level, prefixes the tag
 * and routes to the matching logger. Error paths replace certain exception types with fixed text
 * and may forward the entry to a registered collector.
 */
package com.huawei.hvi.ability.component.log;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.huawei.hvi.ability.component.init.LogConfig;
import com.huawei.hvi.ability.component.init.LogSizeConfig;
import com.huawei.hvi.ability.component.log.patch.LoggerPatch;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.FileNotFoundException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Logger
 *
 */
public final class Logger {

    /**
     * default tag prefix
     */
    public static final String TAG = "HVI";

    /**
     * debug level
     */
    public static final int LOG_DEBUG = 0;

    /**
     * info level
     */
    public static final int LOG_INFO = 1;

    /**
     * warn level
     */
    public static final int LOG_WARN = 2;

    /**
     * error level
     */
    public static final int LOG_ERROR = 3;

    /**
     * close log
     */
    public static final int LOG_OFF = 4;

    /**
     * health log tag prefix
     */
    public static final String HLTH_TAG_PREFIX = "HLTH";

    /**
     * stage log tag prefix
     */
    public static final String STAN_TAG_PREFIX = "STAN";

    /**
     * tag prefix of third-party library output
     */
    public static final String THIRD_TAG = "THIRD";

    /**
     * Max log size 2M
     */
    private static final int MAX_FILE_SIZE = 2 * 1024 * 1024;

    /**
     * debug mode: max log size 4M
     */
    private static final int MAX_FILE_SIZE_DEBUG = 4 * 1024 * 1024;

    /**
     * Rotation backup count for the crash log; initConfig applies it, and it stays in effect at
     * debug level.
     */
    private static final int MAX_INDEX_CRASH = 2;

    /**
     * Backup count for the health log; it is also the starting count for the runtime and
     * third-party logs before their sizes are applied.
     */
    private static final int MAX_INDEX_RUNTIME = 4;

    /**
     * Backup count used for the runtime log when mLogLevel is LOG_DEBUG, and for the third-party
     * log when thirdLogLevel is LOG_DEBUG.
     */
    private static final int MAX_INDEX_RUNTIME_DEBUG = 10;

    private static final String FILE_SEPARATOR = "/";

    /**
     * Read once at class load, so the default directories are fixed from the app's files directory
     * at that moment.
     */
    private static final String ROOT = AppContext.getFileDirPath();

    /**
     * Root for runtime, health and crash logs; a non-blank subDir or log path passed to initialize
     * replaces it.
     */
    private static String workspace = ROOT + FILE_SEPARATOR + "log";

    /**
     * Kept separate from workspace so a third-party path override leaves the app's own log
     * locations unchanged.
     */
    private static String thirdLogWorkspace = ROOT + FILE_SEPARATOR + "log";

    private static String health;

    private static String runtime;

    private static String crashLogFile;

    /**
     * Keyed by the full path pattern, so the health, runtime and crashLogFile strings double as
     * lookup keys; only initConfig adds entries, and re-initializing replaces them.
     */
    private static Map<String, ILog> logs = new HashMap<>();

    /**
     * Threshold compared with each call's level constant; LOG_OFF (4) is above LOG_ERROR (3), so
     * every write is suppressed until initialize lowers it.
     */
    private static int mLogLevel = LOG_OFF;

    private static int thirdLogLevel = LOG_OFF;

    private static LogSizeConfig thirdLogSize = LogSizeConfig.build();

    private static LogSizeConfig runtimeLogSize = LogSizeConfig.build();

    private static LogSizeConfig crashLogSize = LogSizeConfig.build();

    /**
     * Prefixed as "logTag:tag" to every tag written through d/i/w/e/crash.
     */
    private static String logTag;

    /**
     * When set, only the two-argument d delegates to it; the other methods ignore it.
     */
    private static ILog otherLogUtils;

    // Callback for logging
    private static FileHandlerCallback callback;

    /**
     * Optional sink that receives each error or crash entry not replaced by
     * checkSensitiveException.
     */
    private static ILogCollect iLogCollect;

    private Logger() {
    }

    /**
     * Initialize log tag
     *
     * @param defaultTag tag
     */
    private static void initialTag(String defaultTag) {
        // Null or empty falls back to the default prefix "HVI".
        if (StringUtils.isEmpty(defaultTag)) {
            logTag = TAG;
        } else {
            logTag = defaultTag;
        }
    }

    /**
     * Initialize log file size
     *
     * @param config log config
     */
    private static void initLogSizeConfig(LogConfig config) {
        // Read here and applied later in the per-logger initialize, so this must run before the
        // core initialize call.
        runtimeLogSize = config.getRuntimeLogSize();
        crashLogSize = config.getCrashLogSize();
    }

    /**
     * Initialize runtime log
     *
     * @param pid        process index
     * @param needoutput whether need output
     * @param level      log level
     */
    public static synchronized void initialize(int pid, boolean needoutput, int level) {
        // Resets the prefix to the default, undoing any tag set by an earlier initialize.
        initialTag(TAG);
        initialize(pid, needoutput, level, null);
    }

    /**
     * Initialize runtime log
     *
     * @param pid        process index
     * @param needoutput whether need output
     * @param level      log level
     * @param subDir     log subDir
     * @param tag        log tag
     */
    public static synchronized void initialize(int pid, boolean needoutput, int level, String subDir, String tag) {
        initialTag(tag);
        initialize(pid, needoutput, level, subDir);
    }

    /**
     * Initialize runtime log
     *
     * @param config log config
     */
    public static synchronized void initialize(LogConfig config) {
        // Stored before the loggers are built because initConfig passes callback into each new
        // JDKLogger.
        callback = config.getCallback();
        initLogSizeConfig(config);
        initialize(config.getProcessIndex(), config.isEnable(), config.getLogLevel(),
                config.getlogPath(), config.getLogTag());
    }

    /**
     * Initialize third-party library log
     *
     * @param config log config
     * @return JDKLogger
     */
    public static synchronized ILog initializeThird(LogConfig config) {
        // Applies size, level and optional directory for the third-party logger only; the returned
        // logger is not put into logs, so d/i/w/e never write to it.
        thirdLogSize = config.getThirdLogSize();
        thirdLogLevel = config.getLogLevel();
        if (StringUtils.isNotBlank(config.getlogPath())) {
            thirdLogWorkspace = config.getlogPath();
        }
        // Example with tag "app" and default root R: the pattern becomes
        // R/log/app_log/app_{0}.%g.log.
        String path = getWorkspacePath(true, config.getLogTag() + "_log",
                config.getLogTag() + "_{0}.%g.log");
        LoggerPatch.clean(path);
        JDKLogger.Config config4j = new JDKLogger.Config();
        config4j.setFullFileNamePattern(path);
        config4j.setLevel(java.util.logging.Level.ALL);
        // Starting values only; the per-logger initialize at the end overwrites them from
        // thirdLogSize, or with the debug values when thirdLogLevel is LOG_DEBUG.
        config4j.setMaxFileSize(MAX_FILE_SIZE);
        config4j.setMaxBackupIndex(MAX_INDEX_RUNTIME);
        JDKLogger thirdLogger = new JDKLogger(config4j, callback);
        if (config.isEnable()) {
            CrashExceptionHandler crashHandler = new CrashExceptionHandler();
            crashHandler.startup();
        }
        // Passing the logger directly skips the map lookup; the non-null argument is also what
        // selects the third-party size rules.
        initialize(config.getProcessIndex(), path, config.isEnable(), thirdLogger);
        return thirdLogger;
    }

    /**
     * Core setup: the level and workspace are set first because the path patterns and the size
     * choices below depend on them.
     */
    private static synchronized void initialize(int pid, boolean needoutput, int level, String workspace1) {
        mLogLevel = level;
        if (StringUtils.isNotBlank(workspace1)) {
            workspace = workspace1;
        }
        health = getWorkspacePath(false, "health_log", "health_{0}.%g.log");
        runtime = getWorkspacePath(false, "run_log", "runtime_{0}.%g.log");
        crashLogFile = getWorkspacePath(false, "crash_log", "crash_{0}.%g.log");
        // LoggerPatch.clean is given the three patterns before the loggers that use them are
        // created.
        LoggerPatch.clean(health, runtime, crashLogFile);
        // Replaces any earlier runtime, health and crash loggers in the map with new instances.
        initConfig();
        if (needoutput) {
            CrashExceptionHandler crashHandler = new CrashExceptionHandler();
            crashHandler.startup();
        }
        // Enables crash, runtime and health loggers in turn; each lookup uses the same strings as
        // initConfig's keys.
        initialize(pid, crashLogFile, needoutput);
        initialize(pid, runtime, needoutput);
        initialize(pid, health, needoutput);
    }

    private static void initConfig() {
        // crash log
        JDKLogger.Config crashconfig4j = new JDKLogger.Config();
        crashconfig4j.setFullFileNamePattern(crashLogFile);
        crashconfig4j.setLevel(java.util.logging.Level.ALL);
        crashconfig4j.setMaxFileSize(MAX_FILE_SIZE);
        crashconfig4j.setMaxBackupIndex(MAX_INDEX_CRASH);
        logs.put(crashconfig4j.getFullFileNamePattern(), new JDKLogger(crashconfig4j, callback));
        // runtime log
        JDKLogger.Config runtimeConfig4j = new JDKLogger.Config();
        runtimeConfig4j.setFullFileNamePattern(runtime);
        runtimeConfig4j.setLevel(java.util.logging.Level.ALL);
        runtimeConfig4j.setMaxFileSize(MAX_FILE_SIZE);
        runtimeConfig4j.setMaxBackupIndex(MAX_INDEX_RUNTIME);
        logs.put(runtimeConfig4j.getFullFileNamePattern(), new JDKLogger(runtimeConfig4j, callback));
        // health log
        JDKLogger.Config healthConfig4j = new JDKLogger.Config();
        healthConfig4j.setFullFileNamePattern(health);
        healthConfig4j.setLevel(java.util.logging.Level.ALL);
        healthConfig4j.setMaxFileSize(MAX_FILE_SIZE);
        healthConfig4j.setMaxBackupIndex(MAX_INDEX_RUNTIME);
        logs.put(healthConfig4j.getFullFileNamePattern(), new JDKLogger(healthConfig4j, callback));
    }

    /**
     * Applies process index, enable flag and rotation sizes to one logger, then opens its file
     * handler; with a null loggers argument the logger is looked up by path.
     */
    private static synchronized void initialize(int pid, String config, boolean isEnable, ILog loggers) {

        ILog logger = loggers;
        if (logger == null) {
            logger = logs.get(config);
        }
        // Also covers a missing map entry, since instanceof is false for null.
        if (!(logger instanceof JDKLogger)) {
            return;
        }
        JDKLogger jdkLogger = (JDKLogger) logger;
        // If the enable flag already matches, it returns before changing pid or sizes and without
        // reopening the handler.
        if (jdkLogger.getConfig().isEnable() == isEnable) {
            return;
        }
        jdkLogger.getConfig().setProcessIndex(pid);
        jdkLogger.getConfig().setEnable(isEnable);
        if (loggers != null) {
            if (thirdLogLevel == LOG_DEBUG) {
                jdkLogger.getConfig().setMaxBackupIndex(MAX_INDEX_RUNTIME_DEBUG);
                jdkLogger.getConfig().setMaxFileSize(MAX_FILE_SIZE_DEBUG);
            } else {
                jdkLogger.getConfig().setMaxBackupIndex(thirdLogSize.getMaxBackupIndex());
                jdkLogger.getConfig().setMaxFileSize(thirdLogSize.getMaxFileSize());
            }
        }
        // Runtime sizing: debug level uses 10 backups of 4 MB each; other levels use the
        // configured runtimeLogSize values.
        if (StringUtils.isEqual(runtime, config)) {
            if (mLogLevel == LOG_DEBUG) {
                jdkLogger.getConfig().setMaxBackupIndex(MAX_INDEX_RUNTIME_DEBUG);
                jdkLogger.getConfig().setMaxFileSize(MAX_FILE_SIZE_DEBUG);
            } else {
                jdkLogger.getConfig().setMaxBackupIndex(runtimeLogSize.getMaxBackupIndex());
                jdkLogger.getConfig().setMaxFileSize(runtimeLogSize.getMaxFileSize());
            }
        }
        // Crash sizing: at debug level the 2 MB, 2-backup values from initConfig stay; otherwise
        // crashLogSize applies. Health keeps 2 MB and 4 backups.
        if (StringUtils.isEqual(crashLogFile, config) && mLogLevel != LOG_DEBUG) {
            jdkLogger.getConfig().setMaxBackupIndex(crashLogSize.getMaxBackupIndex());
            jdkLogger.getConfig().setMaxFileSize(crashLogSize.getMaxFileSize());
        }
        jdkLogger.initLoggerFileHandler();
    }

    private static synchronized void initialize(int pid, String config, boolean isEnable) {
        initialize(pid, config, isEnable, null);
    }

    /**
     * Determines whether the debugging logs can be output
     *
     * @return Boolean Whether the debug log can be enabled
     */
    public static boolean isDebuggable() {
        // True only at LOG_DEBUG (0), the lowest level.
        return mLogLevel <= LOG_DEBUG;
    }

    /**
     * debug
     *
     * @param tag tag
     * @param msg message
     */
    public static void d(String tag, Object msg) {
        // Goes to the delegate with the raw tag, without the level check or the logTag prefix.
        if (otherLogUtils != null) {
            otherLogUtils.debug(tag, msg);
            return;
        }
        // The null check covers calls made before initialize, when runtime is null and the map has
        // no entry for it.
        if (mLogLevel <= LOG_DEBUG && logs.get(runtime) != null) {
            logs.get(runtime).debug(logTag + ":" + tag, msg);
        }
    }

    /**
     * info
     *
     * @param tag tag
     * @param msg message
     */
    public static void i(String tag, Object msg) {
        if (mLogLevel <= LOG_INFO && logs.get(runtime) != null) {
            logs.get(runtime).info(logTag + ":" + tag, msg);
        }
    }

    /**
     * warn
     *
     * @param tag tag
     * @param msg message
     */
    public static void w(String tag, Object msg) {
        if (mLogLevel <= LOG_WARN && logs.get(runtime) != null) {
            logs.get(runtime).warn(logTag + ":" + tag, msg);
        }
    }

    /**
     * error
     *
     * @param tag tag
     * @param msg message
     */
    public static void e(String tag, Object msg) {
        if (mLogLevel <= LOG_ERROR && logs.get(runtime) != null) {
            // msg may itself be a Throwable; a listed type such as FileNotFoundException is
            // written as "File is not legal " instead.
            String info = checkSensitiveException(msg);
            if (info != null) {
                logs.get(runtime).error(logTag + ":" + tag, info);
            } else {
                logs.get(runtime).error(logTag + ":" + tag, msg);
                if (iLogCollect != null) {
                    // The collector gets the tag without the logTag prefix, and only for entries
                    // that were not replaced.
                    iLogCollect.logCollect(tag, String.valueOf(msg));
                }
            }
        }
    }

    /**
     * Error, the output contains exception information
     *
     * @param tag  Log identification
     * @param msg  Log content
     * @param tr   Exception object
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (mLogLevel <= LOG_ERROR && logs.get(runtime) != null) {
            String expInfo = checkSensitiveException(tr);
            if (expInfo != null) {
                // Example: msg "open failed" with a FileNotFoundException is logged as "open
                // failed : File is not legal " with no stack trace.
                logs.get(runtime).error(logTag + ":" + tag, msg + " : " + expInfo);
            } else {
                logs.get(runtime).error(logTag + ":" + tag, msg, tr);
                if (iLogCollect != null) {
                    iLogCollect.logCollect(tag, msg);
                }
            }
        }
    }

    /**
     * Error, the output contains exception information
     *
     * @param tag Log identification
     * @param e   Exception object
     */
    public static void crash(String tag, Throwable e) {
        // Writes to the crash logger; the level gate is the same as for errors.
        if (mLogLevel <= LOG_ERROR && logs.get(crashLogFile) != null) {
            String expInfo = checkSensitiveException(e);
            if (expInfo != null) {
                logs.get(crashLogFile).error(logTag + ":" + tag, expInfo);
            } else {
                logs.get(crashLogFile).error(logTag + ":" + tag, e);
                if (iLogCollect != null) {
                    // The collector gets the full stack trace text built by Android's
                    // Log.getStackTraceString.
                    iLogCollect.logCollect(tag, Log.getStackTraceString(e));
                }
            }
        }
    }

    // Outputs health reports;
    public static void analyzeHealthReport(String tag, Object msg) {
        analyzeReport(HLTH_TAG_PREFIX, tag, msg);
    }

    // Outputs stage reports;
    public static void analyzeStageReport(String tag, Object msg) {
        analyzeReport(STAN_TAG_PREFIX, tag, msg);
    }

    /**
     * Writes the message once to the health log and a short pointer to the runtime log, both
     * tagged "prefix:tag" without logTag.
     */
    private static void analyzeReport(String prefix, String tag, Object msg) {
        // Only health is checked for null; initConfig creates the runtime logger in the same pass,
        // so it is present whenever health is.
        if (mLogLevel <= LOG_INFO && logs.get(health) != null) {
            // The current epoch time in milliseconds, in square brackets, is put before the health
            // message.
            String timeStampInfo = String.format(Locale.ENGLISH, "[%d]", System.currentTimeMillis());
            logs.get(health).info(prefix + ":" + tag, timeStampInfo + msg);
            // The runtime entry holds only "See" plus the same bracketed timestamp, so it can be
            // matched to the health entry; marks is fixed at false.
            logs.get(runtime).info(prefix + ":" + tag, "See" + timeStampInfo, false);
        }
    }

    /**
     * debug, with a marks flag passed to the logger
     */
    public static void d(String tag, Object msg, boolean marks) {
        // Unlike the two-argument d, this overload does not consult otherLogUtils.
        if (mLogLevel <= LOG_DEBUG && logs.get(runtime) != null) {
            logs.get(runtime).debug(logTag + ":" + tag, msg, marks);
        }
    }

    /**
     * info, with a marks flag passed to the logger
     */
    public static void i(String tag, Object msg, boolean marks) {
        if (mLogLevel <= LOG_INFO && logs.get(runtime) != null) {
            logs.get(runtime).info(logTag + ":" + tag, msg, marks);
        }
    }

    /**
     * warn, with a marks flag passed to the logger
     */
    public static void w(String tag, Object msg, boolean marks) {
        if (mLogLevel <= LOG_WARN && logs.get(runtime) != null) {
            logs.get(runtime).warn(logTag + ":" + tag, msg, marks);
        }
    }

    /**
     * error, with a marks flag passed to the logger
     */
    public static void e(String tag, Object msg, boolean marks) {
        if (mLogLevel <= LOG_ERROR && logs.get(runtime) != null) {
            String info = checkSensitiveException(msg);
            if (info != null) {
                // When replaced, only the fixed text is written with marks.
                logs.get(runtime).error(logTag + ":" + tag, info, marks);
            } else {
                logs.get(runtime).error(logTag + ":" + tag, msg, marks);
                if (iLogCollect != null) {
                    iLogCollect.logCollect(tag, String.valueOf(msg));
                }
            }
        }
    }

    /**
     * error with exception, with a marks flag passed to the logger
     */
    public static void e(String tag, String msg, Throwable tr, boolean marks) {
        if (mLogLevel <= LOG_ERROR && logs.get(runtime) != null) {
            String info = checkSensitiveException(tr);
            if (info != null) {
                // When tr is a listed type, only the fixed text is written and msg is not
                // included.
                logs.get(runtime).error(logTag + ":" + tag, info, marks);
            } else {
                logs.get(runtime).error(logTag + ":" + tag, msg, tr, marks);
                if (iLogCollect != null) {
                    iLogCollect.logCollect(tag, msg);
                }
            }
        }
    }

    /**
     * @param tag   Log identification
     * @param e     Exception object
     * @param marks flag passed to the logger
     */
    public static void crash(String tag, Throwable e, boolean marks) {
        if (mLogLevel <= LOG_ERROR && logs.get(crashLogFile) != null) {
            String expInfo = checkSensitiveException(e);
            if (expInfo != null) {
                logs.get(crashLogFile).error(logTag + ":" + tag, expInfo, marks);
            } else {
                logs.get(crashLogFile).error(logTag + ":" + tag, e, marks);
                if (iLogCollect != null) {
                    iLogCollect.logCollect(tag, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Obtains log workspace path by appending the sub paths to the root
     *
     * @return full path
     */
    private static String getWorkspacePath(boolean useThirdDir, String... subs) {
        // Each non-empty sub is joined with "/" unless it already starts with one; empty or null
        // subs are skipped. Example: root "/f/log" with "run_log" and "runtime_{0}.%g.log" gives
        // "/f/log/run_log/runtime_{0}.%g.log".
        String rootPath = useThirdDir ? thirdLogWorkspace : workspace;
        StringBuilder fullPathBuilder = new StringBuilder(rootPath);
        int size = subs == null ? 0 : subs.length;
        for (int i = 0; i < size; i++) {
            String sub = subs[i];
            if (!TextUtils.isEmpty(sub)) {
                if (!sub.startsWith(FILE_SEPARATOR)) {
                    fullPathBuilder.append(FILE_SEPARATOR);
                }
                fullPathBuilder.append(sub);
            }
        }
        return fullPathBuilder.toString();
    }

    /**
     * Check the exception whether contain sensitive info
     *
     * @param throwable input throwable, may be the subclass of Object
     * @return handleInfo sensitive info or null
     */
    private static String checkSensitiveException(Object throwable) {
        // Checks run in order and the first match wins; anything not listed, including null,
        // returns null and is logged unchanged.
        if (throwable instanceof FileNotFoundException) {
            return "File is not legal ";
        }

        if (throwable instanceof ConcurrentModificationException) {
            return "Illegal operation";
        }

        if (throwable instanceof SQLException) {
            return "Sql exception";
        }

        if (throwable instanceof JSONException) {
            return "Json convert exception";
        }

        if (throwable instanceof java.util.MissingResourceException) {
            return "Resource is missing.";
        }

        if (throwable instanceof java.util.jar.JarException) {
            return "Error occurred while reading or writing a JAR file.";
        }

        if (throwable instanceof OutOfMemoryError) {
            return "No more memory could be made available.";
        }

        if (throwable instanceof StackOverflowError) {
            return "Stack overflow occurs because an application recurses too deeply.";
        }

        // Matched by exact class name rather than instanceof, so the class need not be loadable
        // and subclasses do not match.
        if (throwable != null && "java.security.acl.NotOwnerException".equals(throwable.getClass().getName())) {
            return "Modification principal is not the owner of the object.";
        }

        if (throwable instanceof java.net.BindException) {
            return "Exception occurred while binding a socket to a local address and port.";
        }

        if (throwable instanceof java.net.SocketTimeoutException) {
            return "Socket timeout exception";
        }
        return null;
    }

    /**
     * set Log Collect
     *
     * @param iLog ILogCollect
     */
    public static void setiLogCollect(ILogCollect iLog) {
        // Not synchronized; the new value is read by later error and crash calls.
        iLogCollect = iLog;
    }

    /**
     * set Other log Utils
     *
     * @param log ILog
     */
    public static void setOtherLogUtils(ILog log) {
        otherLogUtils = log;
    }

    /**
     * Returns the current app log root, including any override applied by initialize.
     */
    public static String getRootLogWorkspace() {
        return workspace;
    }
}
