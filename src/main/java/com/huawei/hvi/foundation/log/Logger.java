package com.huawei.hvi.foundation.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.ILog;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;

/**
 * logging facade
 *
 */
public final class Logger {
    /**
     * Levels are ordered numerically. A call logs only when currLogLevel is at or below its level,
     * so a higher value means fewer lines.
     */
    public static final int LOG_DEBUG = 0;
    public static final int LOG_INFO = 1;

    public static final int LOG_WARN = 2;

    public static final int LOG_ERROR = 3;

    /**
     * Used as the default level and is above every real level, so nothing is written before
     * initialize runs.
     */
    public static final int LOG_OFF = 4;

    /**
     * Read once when the class loads. Every default log path is built from this directory.
     */
    private static final String ROOT = AppContext.getFileDirPath();

    private static final String FILE_SEPARATOR = "/";

    public static final String TAG = "HVI";

    public static final String HLTH_TAG_PREFIX = "HLTH";

    public static final String STAN_TAG_PREFIX = "STAN";

    /**
     * Upper bound on CURRENT_THROWABLE_INFO. Once 20 entries are held, the oldest is removed
     * before a new one is added.
     */
    private static final int MAX_CURRENT_THROWABLE_SIZE = 20;

    /**
     * the most recent Throwables logged at error level, oldest dropped first.
     */
    private static final Queue<Throwable> CURRENT_THROWABLE_INFO = new ConcurrentLinkedQueue<>();

    /**
     * Replaced by LogConfig.getLogPath() only when that path is not blank. It is also the fallback
     * when getLogPattern receives a null directory.
     */
    private static String rootLogDirName = ROOT + "/log";

    private static String healthLogPattern;

    private static String runtimeLogPattern;

    private static String crashLogPattern;

    private static String logTagPrefix;

    /**
     * Keyed by full file name pattern. getRuntimeLogger, getHealthLogger and crash look loggers up
     * by the same pattern strings that activate stored them under.
     */
    private static Map<String, ILog> logs = new HashMap<>();

    /**
     * Filled lazily from logs by getRuntimeLogger. It stays null until initialization has put the
     * runtime logger in the map.
     */
    private static volatile ILog runtimeLogger = null;

    private static final Object RUNTIME_LOGGER_CACHE_LOCK = new Object();

    private static volatile ILog healthLogger = null;

    private static final Object HEALTH_LOGGER_CACHE_LOCK = new Object();

    /**
     * the level of log, default log level is LOG_OFF
     */
    private static int currLogLevel = LOG_OFF;

    /**
     * whether the logger has been initialized
     */
    private static boolean hasLoggerInit = false;

    private Logger() {
        // do nothing
    }

    /**
     * add SensitiveException
     */
    public static void addSensitiveException(Class<?> sensitiveException, String methodName) {
        // Delegates to Log. The sensitive exceptions registered there decide when
        // getSensitiveExceptionMsg returns a substitute message.
        Log.addSensitiveException(sensitiveException, methodName);
    }

    /**
     * check SensitiveException
     */
    @Deprecated
    public static String checkSensitiveException(Object exception) {
        return Log.checkSensitiveException(exception);
    }

    /**
     * create a standalone logger for the given config
     */
    public static synchronized ILog customizedInitialize(LogConfig logConfig) {
        // Example: tag "X" and path "/p" give "/p/X_log/X_{0}.%g.log". A null path falls back to
        // rootLogDirName.
        String pathPattern = getLogPattern(logConfig.getLogPath(), logConfig.getLogTag() + "_log",
            logConfig.getLogTag() + "_{0}.%g.log");
        // This logger is returned to the caller only. It is not put in logs and changes no static
        // state, and it takes its size limits from the runtime log size.
        int processId = android.os.Process.myPid();
        // use the default logger
        Config loggerConfig = new Config();
        loggerConfig.setFullFileNamePattern(pathPattern);
        loggerConfig.setLevel(Level.ALL);
        loggerConfig.setMaxFileSize(logConfig.getRuntimeLogSize().getMaxFileSize());
        loggerConfig.setMaxBackupCount(logConfig.getRuntimeLogSize().getMaxBackupCount());
        loggerConfig.setProcessId(processId);
        loggerConfig.setEnable(logConfig.isEnable());
        return new JDKLogger(loggerConfig);
    }

    /**
     * init log of current process.
     *
     * @param logLevel for setting log level, value must be one of [LOG_DEBUG, LOG_INFO, LOG_WARN, LOG_ERROR, LOG_OFF].
     */
    public static synchronized void initialize(int logLevel) {
        // Shortcut for a default LogConfig with the given level and the "HVI" tag prefix.
        LogConfig logConfig = LogConfig.build();
        logConfig.setLogLevel(logLevel);
        logConfig.setLogTag(TAG);
        initializeInner(logConfig);
    }

    /**
     * init log of current process.
     *
     * @param logConfig for setting parameters of log config.
     */
    public static synchronized void initialize(LogConfig logConfig) {
        initializeInner(logConfig);
    }

    /**
     * apply the config and create the loggers
     */
    private static synchronized void initializeInner(LogConfig logConfig) {
        // initialize only once.
        if (hasLoggerInit) {
            // if log has init, make an warn log. ensure to get instance after initialize
            w(TAG, "Logger has initialized!!!");
            return;
        }

        // Only the first call applies its config. Later calls write the warning above through w,
        // which is emitted only if the first config's level allows WARN.
        hasLoggerInit = true;
        currLogLevel = logConfig.getLogLevel();
        logTagPrefix = logConfig.getLogTag();
        // create main log pattern
        if (StringUtils.isNotBlank(logConfig.getLogPath())) {
            // Must be assigned before the patterns below, because all three are built from
            // rootLogDirName.
            rootLogDirName = logConfig.getLogPath();
        }
        // Example: with root "/d/log" this gives "/d/log/health_log/health_{0}.%g.log".
        healthLogPattern =
            getLogPattern(rootLogDirName, "health_log", "health_{0}.%g.log");
        runtimeLogPattern =
            getLogPattern(rootLogDirName, "run_log", "runtime_{0}.%g.log");
        crashLogPattern = getLogPattern(rootLogDirName, "crash_log", "crash_{0}.%g.log");
        // create the crash, runtime and health loggers
        activate(logConfig);
    }

    /**
     * get string patter
     *
     * @param logDir
     * @param subDirs
     * @return string
     */
    private static String getLogPattern(String logDir, String... subDirs) {
        // if logDir is not assigned, then use default value.
        if (logDir == null) {
            // A null logDir means the current rootLogDirName. A blank but non-null logDir is kept
            // as given.
            logDir = rootLogDirName;
        }
        StringBuilder buffer = new StringBuilder(logDir);

        // format file path as /to/some/dir
        int subLen = subDirs == null ? 0 : subDirs.length;
        for (int i = 0; i < subLen; i++) {
            // Empty segments are skipped. A segment that already starts with "/" is appended
            // without another separator, so "a" plus "/b" gives "a/b", not "a//b".
            if (!TextUtils.isEmpty(subDirs[i])) {
                if (!subDirs[i].startsWith(FILE_SEPARATOR)) {
                    buffer.append(FILE_SEPARATOR);
                }
                buffer.append(subDirs[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * get the root directory of the log files
     *
     * @return root log directory
     */
    public static String getRootLogWorkspace() {
        return rootLogDirName;
    }

    /**
     * active
     */
    private static void activate(LogConfig logConfig) {
        // All three loggers record the pid of the process that initializes them.
        int processId = android.os.Process.myPid();

        // for init crash log.
        Config crashLoggerConfig = new Config();
        crashLoggerConfig.setFullFileNamePattern(crashLogPattern);
        crashLoggerConfig.setLevel(Level.ALL);
        crashLoggerConfig.setEnable(logConfig.isEnable());
        crashLoggerConfig.setMaxFileSize(logConfig.getCrashLogSize().getMaxFileSize());
        crashLoggerConfig.setMaxBackupCount(logConfig.getCrashLogSize().getMaxBackupCount());
        crashLoggerConfig.setProcessId(processId);
        ILog crashLogger = new JDKLogger(crashLoggerConfig);
        // The key is the pattern, so getRuntimeLogger and the others must look up the same pattern
        // strings that were set in initializeInner.
        logs.put(crashLoggerConfig.getFullFileNamePattern(), crashLogger);

        // for init run time log.
        Config runtimeLoggerConfig = new Config();
        runtimeLoggerConfig.setFullFileNamePattern(runtimeLogPattern);
        runtimeLoggerConfig.setLevel(Level.ALL);
        runtimeLoggerConfig.setEnable(logConfig.isEnable());
        runtimeLoggerConfig.setMaxFileSize(logConfig.getRuntimeLogSize().getMaxFileSize());
        runtimeLoggerConfig.setMaxBackupCount(logConfig.getRuntimeLogSize().getMaxBackupCount());
        runtimeLoggerConfig.setProcessId(processId);
        ILog runtimeLogger = new JDKLogger(runtimeLoggerConfig);
        logs.put(runtimeLoggerConfig.getFullFileNamePattern(), runtimeLogger);

        // for init health log.
        Config healthLoggerConfig = new Config();
        healthLoggerConfig.setFullFileNamePattern(healthLogPattern);
        healthLoggerConfig.setLevel(Level.ALL);
        healthLoggerConfig.setEnable(logConfig.isEnable());
        healthLoggerConfig.setMaxFileSize(logConfig.getHealthLogSize().getMaxFileSize());
        healthLoggerConfig.setMaxBackupCount(logConfig.getHealthLogSize().getMaxBackupCount());
        healthLoggerConfig.setProcessId(processId);
        ILog healthLogger = new JDKLogger(healthLoggerConfig);
        logs.put(healthLoggerConfig.getFullFileNamePattern(), healthLogger);
    }

    private static void addCurrentThrowableInfo(Throwable current) {
        // Null throwables are ignored, so they never occupy a slot.
        if (current == null) {
            return;
        }

        // Removes the head, the oldest entry, so the queue keeps the latest throwables in arrival
        // order.
        if (CURRENT_THROWABLE_INFO.size() >= MAX_CURRENT_THROWABLE_SIZE) {
            CURRENT_THROWABLE_INFO.remove();
        }
        CURRENT_THROWABLE_INFO.add(current);
    }

    /**
     * get Current Saved Throwable Info
     *
     * @return the queue of current saved Throwable Info
     */
    @NonNull
    public static Queue<Throwable> getCurrentThrowableInfo() {
        // Returns the live queue itself. Callers see later additions, and anything they remove is
        // gone for every caller.
        return CURRENT_THROWABLE_INFO;
    }

    /**
     * log of debug level
     *
     * @param tag   log tag
     * @param o message object
     */
    public static void d(String tag, Object o) {
        // Returns early with no output when the level is above DEBUG or initialization has not
        // happened yet.
        if (currLogLevel <= LOG_DEBUG && getRuntimeLogger() != null) {
            getRuntimeLogger().d(logTagPrefix + ":" + tag, o);
        }
    }

    /**
     * log of debug level
     *
     * @param tag   log tag
     * @param o message object
     * @param relativeStackTrace log display stack
     */
    public static void d(String tag, Object o, boolean relativeStackTrace) {
        if (currLogLevel <= LOG_DEBUG && getRuntimeLogger() != null) {
            getRuntimeLogger().d(logTagPrefix + ":" + tag, o, relativeStackTrace);
        }
    }

    private static ILog getRuntimeLogger() {
        // Double-checked caching on a volatile field. While the map has no entry, each call
        // retries the lookup. Once a value is found it is reused without locking.
        if (runtimeLogger == null) {
            synchronized (RUNTIME_LOGGER_CACHE_LOCK) {
                if (runtimeLogger == null) {
                    runtimeLogger = logs.get(runtimeLogPattern);
                }
            }
        }
        return runtimeLogger;
    }

    private static ILog getHealthLogger() {
        if (healthLogger == null) {
            synchronized (HEALTH_LOGGER_CACHE_LOCK) {
                if (healthLogger == null) {
                    healthLogger = logs.get(healthLogPattern);
                }
            }
        }
        return healthLogger;
    }

    /**
     * log of error level
     *
     * @param tag    log tag
     * @param throwable Throwable
     * @param keepStack
     */
    public static void crash(String tag, Throwable throwable, boolean keepStack) {
        // Crash lines go to the crash logger only and are not added to CURRENT_THROWABLE_INFO.
        if (currLogLevel <= LOG_ERROR && logs.get(crashLogPattern) != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            // A non-null sensitive message replaces the throwable, so its stack trace is not
            // passed to the logger.
            if (exceptionMsg != null) {
                logs.get(crashLogPattern).e(logTagPrefix + ":" + tag, exceptionMsg, keepStack);
            } else {
                logs.get(crashLogPattern).e(logTagPrefix + ":" + tag, throwable, keepStack);
            }
        }
    }

    /**
     * log of error level
     *
     * @param tag   log tag
     * @param throwable Throwable
     */
    public static void crash(String tag, Throwable throwable) {
        if (currLogLevel <= LOG_ERROR && logs.get(crashLogPattern) != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            if (exceptionMsg != null) {
                logs.get(crashLogPattern).e(logTagPrefix + ":" + tag, exceptionMsg);
            } else {
                logs.get(crashLogPattern).e(logTagPrefix + ":" + tag, throwable);
            }
        }
    }

    /**
     * log of error level
     *
     * @param tag   log tag
     * @param o message object
     */
    public static void e(String tag, Object o) {
        if (currLogLevel <= LOG_ERROR && getRuntimeLogger() != null) {
            // Sensitive check on the message object. If it applies, the substitute text is logged
            // instead of the object.
            String exceptionMsg = Log.getSensitiveExceptionMsg(o);
            if (exceptionMsg != null) {
                getRuntimeLogger().e(logTagPrefix + ":" + tag, exceptionMsg);
            } else {
                getRuntimeLogger().e(logTagPrefix + ":" + tag, o);
            }
        }
    }

    /**
     * log of error level with an error code, to the runtime and the health log
     *
     * @param tag       log tag
     * @param errorCode error code
     * @param msg       error msg
     */
    public static void errorCode(String tag, int errorCode, Object msg) {
        // Example: code 404 and tag "Net" give the tag "ErrorCode[404]Net". The line goes both to
        // the runtime log through e and to the health log.
        String codeTag = "ErrorCode[" + errorCode + "]" + tag;
        e(codeTag, msg);
        if (currLogLevel <= LOG_ERROR && getHealthLogger() != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(msg);
            if (exceptionMsg != null) {
                getHealthLogger().e(logTagPrefix + ":" + codeTag, exceptionMsg);
            } else {
                getHealthLogger().e(logTagPrefix + ":" + codeTag, msg);
            }
        }
    }

    /**
     * log of error level
     *
     * @param tag   log tag
     * @param msg   error msg
     * @param throwable error exception
     */
    public static void e(String tag, Object msg, Throwable throwable) {
        if (currLogLevel <= LOG_ERROR && getRuntimeLogger() != null) {
            // Recorded before the sensitive check, so substituted throwables are still kept in the
            // queue.
            addCurrentThrowableInfo(throwable);
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            if (exceptionMsg != null) {
                // Only the text is logged, as msg + " : " + substitute. The throwable object is
                // dropped.
                getRuntimeLogger().e(logTagPrefix + ":" + tag, msg + " : " + exceptionMsg);
            } else {
                getRuntimeLogger().e(logTagPrefix + ":" + tag, msg, throwable);
            }
        }
    }

    /**
     * log of error level
     *
     * @param tag   log tag
     * @param msg   error msg
     * @param relativeStackTrace whether need simple log
     */
    public static void e(String tag, Object msg, boolean relativeStackTrace) {
        if (currLogLevel <= LOG_ERROR && getRuntimeLogger() != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(msg);
            if (exceptionMsg != null) {
                getRuntimeLogger().e(logTagPrefix + ":" + tag, exceptionMsg, relativeStackTrace);
            } else {
                getRuntimeLogger().e(logTagPrefix + ":" + tag, msg, relativeStackTrace);
            }
        }
    }

    /**
     * log of error level
     *
     * @param tag   log tag
     * @param msg   error msg
     * @param throwable error exception
     * @param relativeStackTrace whether need simple log
     */
    public static void e(String tag, Object msg, Throwable throwable,
                         boolean relativeStackTrace) {
        if (currLogLevel <= LOG_ERROR && getRuntimeLogger() != null) {
            addCurrentThrowableInfo(throwable);
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            if (exceptionMsg != null) {
                getRuntimeLogger().e(logTagPrefix + ":" + tag, exceptionMsg, relativeStackTrace);
            } else {
                getRuntimeLogger()
                    .e(logTagPrefix + ":" + tag, msg, throwable, relativeStackTrace);
            }

        }
    }

    /**
     * log of info level
     *
     * @param tag   log tag
     * @param o message object
     */
    public static void i(String tag, Object o) {
        if (currLogLevel <= LOG_INFO && getRuntimeLogger() != null) {
            getRuntimeLogger().i(logTagPrefix + ":" + tag, o);
        }
    }

    /**
     * log of info level
     *
     * @param tag   log tag
     * @param msg   info msg
     * @param throwable info exception
     */
    public static void i(String tag, Object msg, Throwable throwable) {
        if (currLogLevel <= LOG_INFO && getRuntimeLogger() != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            if (exceptionMsg != null) {
                getRuntimeLogger().i(logTagPrefix + ":" + tag, msg + " : " + exceptionMsg);
            } else {
                getRuntimeLogger().i(logTagPrefix + ":" + tag, msg, throwable);
            }
        }
    }

    /**
     * log of info level
     *
     * @param tag   log tag
     * @param msg   info msg
     * @param relativeStackTrace whether need simple log
     */
    public static void i(String tag, Object msg, boolean relativeStackTrace) {
        if (currLogLevel <= LOG_INFO && getRuntimeLogger() != null) {
            getRuntimeLogger().i(logTagPrefix + ":" + tag, msg, relativeStackTrace);
        }
    }

    /**
     * log of info level
     *
     * @param tag   log tag
     * @param msg   info msg
     * @param throwable info exception
     * @param relativeStackTrace whether need simple log
     */
    public static void i(String tag, Object msg, Throwable throwable,
                         boolean relativeStackTrace) {
        if (currLogLevel <= LOG_INFO && getRuntimeLogger() != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            if (exceptionMsg != null) {
                getRuntimeLogger().i(logTagPrefix + ":" + tag, msg + " : " + exceptionMsg,
                    relativeStackTrace);
            } else {
                getRuntimeLogger().i(logTagPrefix + ":" + tag, msg, throwable, relativeStackTrace);
            }
        }
    }

    /**
     * return current log level status, for better performance.
     *
     * @return boolean return true when current log mode is debug level.
     */
    public static boolean isDebuggable() {
        // Cheap level check that callers can use before building expensive messages.
        return currLogLevel <= LOG_DEBUG;
    }

    /**
     * log the stag trace info, which use this method to output the exception stack trace
     *
     * @param throwable The stack trace need to print.
     * @return string info of throwable
     */
    public static String getStackTrace(Throwable throwable) {
        String info = Log.getSensitiveExceptionMsg(throwable);
        if (info == null) {
            // Used only when no sensitive substitute exists, so a sensitive exception never has
            // its full trace rendered here.
            info = android.util.Log.getStackTraceString(throwable);
        }
        return info;
    }

    /**
     * log the health report info
     *
     * @param tag    health report tag
     * @param reason short reason
     */
    public static void analyzeHealthReport(String tag, String reason, Object res) {
        analyzeReport(HLTH_TAG_PREFIX, tag, reason, res);
    }

    /**
     * log the stage report info
     *
     * @param tag   stage report tag
     * @param event complete report
     */
    public static void analyzeStageReport(String tag, String event, Object res) {
        analyzeReport(STAN_TAG_PREFIX, tag, event, res);
    }

    /**
     * log the health report info
     *
     * @param tagPrefix health report tag prefix
     * @param tag       tag
     * @param reason    short reason
     * @param res
     */
    public static void analyzeReport(String tagPrefix, String tag, String reason, Object res) {
        // Gated at INFO, not at the report's own level. It also needs the health logger, so
        // nothing happens before initialization.
        if (currLogLevel > LOG_INFO || getHealthLogger() == null) {
            return;
        }

        // The millisecond timestamp, e.g. "[1700000000000]", is shared by both lines so a runtime
        // entry can be matched to its health entry.
        String constTag = String.format(Locale.ENGLISH, "[%d]", System.currentTimeMillis());

        String introduction;
        // res wins over reason for the health line. reason is used only when res is null.
        if (res == null) {
            introduction = constTag + reason;
        } else {
            introduction = constTag + res;
        }

        getHealthLogger().i(tagPrefix + ":" + tag, introduction);

        // The runtime line points at the health entry. Example: reason "timeout" gives "timeout,
        // see[1700000000000]", and an empty reason gives "See[1700000000000]".
        if (StringUtils.isEmpty(reason)) {
            reason = "See";
        } else {
            reason += ", see";
        }
        // The tag uses tagPrefix, not logTagPrefix, unlike the other methods.
        getRuntimeLogger().i(tagPrefix + ":" + tag, reason + constTag, false);
    }

    /**
     * log of warning level
     *
     * @param tag   log tag
     * @param msg   msg
     */
    public static void w(String tag, Object msg) {
        if (currLogLevel <= LOG_WARN && getRuntimeLogger() != null) {
            getRuntimeLogger().w(logTagPrefix + ":" + tag, msg);
        }
    }

    /**
     * log of warning, written at info level
     *
     * @param tag   log tag
     * @param msg   msg
     * @param throwable msg exception
     */
    public static void w(String tag, Object msg, Throwable throwable) {
        // This warning overload is gated at ERROR rather than WARN, and it writes at info level.
        if (currLogLevel <= LOG_ERROR && getRuntimeLogger() != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            if (exceptionMsg != null) {
                getRuntimeLogger().i(logTagPrefix + ":" + tag, msg + " : " + exceptionMsg);
            } else {
                getRuntimeLogger().i(logTagPrefix + ":" + tag, msg, throwable);
            }
        }
    }

    /**
     * log of warning level
     *
     * @param tag   log tag
     * @param msg   msg
     * @param relativeStackTrace whether need simple log
     */
    public static void w(String tag, Object msg, boolean relativeStackTrace) {
        if (currLogLevel <= LOG_WARN && getRuntimeLogger() != null) {
            getRuntimeLogger().w(logTagPrefix + ":" + tag, msg, relativeStackTrace);
        }
    }

    /**
     * 打印WARN日志
     *
     * @param tag   日志标签
     * @param msg   日志内容
     * @param throwable msg异常信息
     * @param relativeStackTrace 是否打印异常信息
     */
    public static void w(String tag, Object msg, Throwable throwable,
                         boolean relativeStackTrace) {
        // Like w(tag, msg, throwable), this is gated at ERROR and written at info level, with the
        // sensitive text substituted when present.
        if (currLogLevel <= LOG_ERROR && getRuntimeLogger() != null) {
            String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
            if (exceptionMsg != null) {
                getRuntimeLogger()
                    .i(logTagPrefix + ":" + tag, msg + " : " + exceptionMsg, relativeStackTrace);
            } else {
                getRuntimeLogger().i(logTagPrefix + ":" + tag, msg, throwable, relativeStackTrace);
            }
        }
    }
}
