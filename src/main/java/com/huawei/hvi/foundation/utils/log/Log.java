package com.huawei.hvi.foundation.utils.log;

import android.database.SQLException;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.net.BindException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.jar.JarException;

/**
 * Log output tool
 *
 */
public final class Log {
    private static final String TAG = "Log";

    /**
     * Cap on CURRENT_THROWABLE_INFO; once it is reached, each new throwable evicts the oldest.
     */
    private static final int MAX_CURRENT_THROWABLE_SIZE = 20;

    /**
     * Filled by the static e overloads that take a Throwable, whether or not an implementation is
     * set. Calls handled by a custom-key log skip it. A concurrent queue lets logging threads add
     * without a lock.
     */
    private static final Queue<Throwable> CURRENT_THROWABLE_INFO = new ConcurrentLinkedQueue<>();

    /**
     * ConcurrentHashMap rejects null keys and values, which is why every access first checks for
     * null.
     */
    private static Map<Object, ILog> customImps = new ConcurrentHashMap<>();

    /**
     * Null until setImp; while null, most calls fall back to android.util.Log and the
     * format-string overloads print nothing.
     */
    private static ILog impInstance;

    private Log() {
    }

    /**
     * Sensitive exception types and the description used in their place
     */
    static Map<Class<?>, String> sensitiveExceptions = new HashMap<>();

    static {
        // Common sensitive exceptions, reported by their description instead of their details
        sensitiveExceptions.put(FileNotFoundException.class, "file is illegal");
        // Matching uses isAssignableFrom, so subclasses of these types match as well. When a
        // throwable matches several entries, the description chosen follows HashMap iteration
        // order, which is not defined.
        sensitiveExceptions.put(JarException.class, "jar exception");
        sensitiveExceptions.put(MissingResourceException.class, "missing resource");
        try {
            sensitiveExceptions.put(Class.forName("java.security.acl.NotOwnerException"), "not owner exception");
        } catch (ClassNotFoundException e) {
            // java.security.acl is gone from newer Java runtimes
        }
        sensitiveExceptions.put(ConcurrentModificationException.class, "modification exception");
        sensitiveExceptions.put(BindException.class, "bind exception");
        sensitiveExceptions.put(OutOfMemoryError.class, "out of memory");
        sensitiveExceptions.put(StackOverflowError.class, "stack overflow");
        // This is android.database.SQLException, as imported, not java.sql.SQLException.
        sensitiveExceptions.put(SQLException.class, "sql exception");
        sensitiveExceptions.put(SocketTimeoutException.class, "socket timeout");
    }

    private static void addCurrentThrowableInfo(Throwable e) {
        // Null throwables are ignored, not queued.
        if (e == null) {
            return;
        }
        // At the cap the head, the oldest entry, is dropped before adding, keeping the queue at 20
        // entries.
        if (CURRENT_THROWABLE_INFO.size() >= MAX_CURRENT_THROWABLE_SIZE) {
            CURRENT_THROWABLE_INFO.remove();
        }
        CURRENT_THROWABLE_INFO.add(e);
    }

    /**
     * Add exception content
     *
     * @param clazz       Exception class for matching, isAssignableFrom is used for comparison
     * @param description Text prompt corresponding to exception
     */
    public static void addSensitiveException(Class<?> clazz, String description) {
        // A second call for the same class replaces the earlier description.
        sensitiveExceptions.put(clazz, description);
    }

    /**
     * Health level reporting
     *
     * @param tag Tag
     * @param msg Report content
     */
    public static void analyzeHealthReport(String tag, Object msg) {
        if (impInstance == null) {
            // Without an implementation, health reports are written at debug level.
            android.util.Log.d(tag, String.valueOf(msg));
            return;
        }
        impInstance.analyzeHealthReport(tag, msg);
    }

    /**
     * Event reporting
     *
     * @param tag Tag
     * @param id  Event id (may be empty)
     * @param msg Report content
     */
    public static void analyzeReport(String tag, String id, Object msg) {
        if (impInstance == null) {
            // The id is folded into the tag the same way as in ILog's default analyzeReport.
            android.util.Log.i(tag + ":" + id, String.valueOf(msg));
            return;
        }
        impInstance.analyzeReport(tag, id, msg);
    }

    /**
     * Phase level reporting
     *
     * @param tag Tag
     * @param msg Report content
     */
    public static void analyzeStageReport(String tag, Object msg) {
        if (impInstance == null) {
            // Stage reports also fall back to debug level.
            android.util.Log.d(tag, String.valueOf(msg));
            return;
        }
        impInstance.analyzeStageReport(tag, msg);
    }

    /**
     * Check whether it contains sensitive exception information, if there is no sensitive information,
     * return null, otherwise return the matching description
     *
     * @param throwable Exception objects
     * @return Match the output information, there is a sensitive return value, otherwise it will return
     *         null
     */
    public static String checkSensitiveException(Object throwable) {
        // Only the object's own class is tested here; its causes are not walked.
        if (throwable == null) {
            return null;
        }
        for (Map.Entry<Class<?>, String> entry : sensitiveExceptions.entrySet()) {
            if (entry.getKey().isAssignableFrom(throwable.getClass())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Debug level log
     *
     * @param tag Tag
     * @param msg Debug information
     */
    public static void d(String tag, Object msg) {
        if (impInstance == null) {
            android.util.Log.d(tag, String.valueOf(msg));
            return;
        }
        impInstance.d(tag, msg);
    }

    /**
     * Error level log
     *
     * @param tag Tag
     * @param msg Debug information
     */
    public static void e(String tag, Object msg) {
        if (impInstance == null) {
            android.util.Log.e(tag, String.valueOf(msg));
            return;
        }
        impInstance.e(tag, msg);
    }

    /**
     * Appends the cause chain to exceptionChains up to and including the first sensitive
     * throwable, and returns true only if one was found. Example: A caused by B, a
     * FileNotFoundException, caused by C, gives [A, B] and true; C is never visited.
     */
    private static boolean fillSensitiveExceptionChains(
            Throwable throwable, List<Throwable> exceptionChains) {
        // Null gives false, so the caller returns null.
        if (throwable == null) {
            return false;
        }
        // Identity matching, so that a cycle in the cause chain ends the loop
        Set<Throwable> visitedSet = Collections.newSetFromMap(new IdentityHashMap<>());
        do {
            // Meeting an already-seen throwable means the chain loops without a sensitive type, so
            // the walk ends with false.
            if (visitedSet.contains(throwable)) {
                return false;
            }
            visitedSet.add(throwable);
            // Added before the match test, so the sensitive throwable itself ends the list.
            exceptionChains.add(throwable);
            for (Map.Entry<Class<?>, String> entry : sensitiveExceptions.entrySet()) {
                if (entry.getKey().isAssignableFrom(throwable.getClass())) {
                    return true;
                }
            }
            throwable = throwable.getCause();
        } while (throwable != null);
        return false;
    }

    @NonNull
    public static Queue<Throwable> getCurrentThrowableInfo() {
        return CURRENT_THROWABLE_INFO;
    }

    private static ILog getCustomLog(Object instance) {
        // ConcurrentHashMap.get throws NullPointerException on a null key, so a null key is
        // treated as "no custom log".
        if (instance != null) {
            return customImps.get(instance);
        }
        return null;
    }

    /**
     * Get sensitive information in exceptions. If no exception in the cause chain is sensitive, return null.
     * Otherwise the exceptions before the first sensitive one are dumped with their class name and stack,
     * joined by "Caused by: ", and the dump ends with the description of the sensitive exception, e.g.:
     * ExceptionB
     * ...
     * Caused by: description
     *
     * @param throwable Exceptions
     * @return if there is a sensitive exception, return the description prompt, otherwise
     *         return null
     */
    public static String getSensitiveExceptionMsg(@NonNull Object throwable) {
        // Non-Throwable objects get only their own class tested, with no chain walk and no stack
        // dump.
        if (!(throwable instanceof Throwable)) {
            return checkSensitiveException(throwable);
        }
        Throwable e = (Throwable) throwable;

        List<Throwable> exceptionChains = new ArrayList<>();
        // Null when no throwable in the chain is sensitive, which includes a chain that loops.
        if (!fillSensitiveExceptionChains(e, exceptionChains) || exceptionChains.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Example: a RuntimeException caused by a FileNotFoundException gives
        // "java.lang.RuntimeException", each of its frames on a new line, a line break, then
        // "Caused by: file is illegal". If the outer throwable is itself sensitive, only its
        // description is returned, with no prefix.
        for (Throwable cause : exceptionChains) {
            String description = checkSensitiveException(cause);
            // The prefix goes before every entry but the first, including the closing description.
            if (sb.length() != 0) {
                sb.append("Caused by: ");
            }
            if (description != null) {
                sb.append(description);
                // Stops at the sensitive throwable, so none of its own class name, frames or
                // causes appear, only its description.
                return sb.toString();
            }
            sb.append(cause.getClass().getName()).append(getStackTrace(cause));
        }
        return sb.toString();
    }

    /**
     * Each frame is preceded by a line separator and one more ends the text; a null or frameless
     * throwable yields just that one separator.
     */
    private static String getStackTrace(Throwable e) {
        StringBuilder sb = new StringBuilder();
        if (e != null) {
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                sb.append(System.lineSeparator()).append(stackTraceElement);
            }
        }
        sb.append(System.lineSeparator());
        return sb.toString();
    }

    /**
     * Information level log
     *
     * @param tag Tag
     * @param msg Debug information
     */
    public static void i(String tag, Object msg) {
        if (impInstance == null) {
            android.util.Log.i(tag, String.valueOf(msg));
            return;
        }
        impInstance.i(tag, msg);
    }

    /**
     * Whether to enable debug mode
     *
     * @return True :enabled
     * @see ILog#isDebuggable()
     */
    public static boolean isDebuggable() {
        if (impInstance == null) {
            // Debug mode reads as off until an implementation is set.
            return false;
        }
        return impInstance.isDebuggable();
    }

    /**
     * Remove the implementation class of ILog
     *
     * @param instance ILog instance
     */
    public static void removeCustomImp(Object instance) {
        if (instance != null) {
            customImps.remove(instance);
        }
    }

    /**
     * Set the interface implementation class; only the first one set is used
     *
     * @param ifelseImp Interface implementation class
     */
    public static void setImp(ILog ifelseImp) {
        // The first non-null value wins and cannot be replaced or cleared later. A null argument
        // leaves it unset, so a later call can still set it.
        if (impInstance == null) {
            impInstance = ifelseImp;
        }
    }

    /**
     * Warning level log
     *
     * @param tag Tag
     * @param msg Debug information
     */
    public static void w(String tag, Object msg) {
        if (impInstance == null) {
            android.util.Log.w(tag, String.valueOf(msg));
            return;
        }
        impInstance.w(tag, msg);
    }

    /**
     * Add an implementation of ILog under a custom key, please use
     * it carefully, unless there are special needs, it should not be set up casually
     *
     * @param key Implement the custom key of ILog
     * @param imp interface implementation class
     */
    public static void addCustomImp(Object key, ILog imp) {
        if (key != null && imp != null) {
            customImps.put(key, imp);
        }
    }

    /**
     * Determine whether to enable debugging
     *
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     * @return True :enabled
     * @see ILog#isDebuggable()
     */
    public static boolean isDebuggable(Object instance) {
        // Null or unregistered keys fall through to the default path; the same holds for every
        // overload taking an instance key.
        ILog log = getCustomLog(instance);
        if (log != null) {
            return log.isDebuggable();
        }
        return isDebuggable();
    }

    /**
     * Health level reporting
     *
     * @param tag      Tag
     * @param msg      Report content
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void analyzeHealthReport(String tag, Object msg, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.analyzeHealthReport(tag, msg);
            return;
        }
        analyzeHealthReport(tag, msg);
    }

    /**
     * Event reporting
     *
     * @param tag      Tag
     * @param id       Event id (may be empty)
     * @param msg      Report content
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void analyzeReport(String tag, String id, Object msg, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.analyzeReport(tag, id, msg);
            return;
        }
        analyzeReport(tag, id, msg);
    }

    /**
     * Phase level reporting
     *
     * @param tag      Tag
     * @param msg      Report content
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void analyzeStageReport(String tag, Object msg, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.analyzeStageReport(tag, msg);
            return;
        }
        analyzeStageReport(tag, msg);
    }

    /**
     * Debug level log; without an implementation it is printed only when not in security mode
     *
     * @param tag    Tag
     * @param msg    Debug information
     * @param secure Security mode
     */
    public static void d(String tag, Object msg, boolean secure) {
        ILog log = impInstance;
        if (log == null) {
            // This is the reverse of the secure overloads of i, w and e, which print without an
            // implementation only when secure is true.
            if (!secure) {
                android.util.Log.d(tag, String.valueOf(msg));
            }
            return;
        }
        log.d(tag, msg, secure);
    }

    /**
     * Debug level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void d(String tag, Object msg, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.d(tag, msg);
            return;
        }
        d(tag, msg);
    }

    /**
     * Debug level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void d(String tag, Object msg, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.d(tag, msg, secure);
            return;
        }
        d(tag, msg, secure);
    }

    /**
     * Error level log of an exception, which is also kept in the current throwable queue
     *
     * @param tag Tag
     * @param tr  Exception object
     */
    public static void e(String tag, Throwable tr) {
        // Queued before dispatch, so the record is kept whatever the implementation does with it.
        addCurrentThrowableInfo(tr);
        ILog log = impInstance;
        if (log == null) {
            // Empty message; android.util.Log still prints the throwable with its stack trace.
            android.util.Log.e(tag, "", tr);
            return;
        }
        log.e(tag, tr);
    }

    /**
     * Error level log of an exception
     *
     * @param tag      Tag
     * @param tr       Exception object
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void e(String tag, Throwable tr, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            // A registered custom log handles this directly, so the throwable is not added to the
            // current throwable queue; only the fallback path records it.
            log.e(tag, tr);
            return;
        }
        e(tag, tr);
    }

    /**
     * Information level log with an exception
     *
     * @param tag Tag
     * @param msg Debug information
     * @param tr  Exception object
     */
    public static void i(String tag, Object msg, Throwable tr) {
        ILog log = impInstance;
        if (log == null) {
            android.util.Log.i(tag, String.valueOf(msg), tr);
            return;
        }
        log.i(tag, msg, tr);
    }

    /**
     * Information level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void i(String tag, Object msg, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.i(tag, msg);
            return;
        }
        i(tag, msg);
    }

    /**
     * Information level log; without an implementation it is printed only in security mode
     *
     * @param tag    Tag
     * @param msg    Debug information
     * @param secure Security mode
     */
    public static void i(String tag, Object msg, boolean secure) {
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.i(tag, String.valueOf(msg));
            }
            return;
        }
        log.i(tag, msg, secure);
    }

    /**
     * Warning level log of an exception
     *
     * @param tag Tag
     * @param tr  Exception object
     */
    public static void w(String tag, Throwable tr) {
        ILog log = impInstance;
        if (log == null) {
            // The two-argument android.util.Log.w logs the throwable with no message.
            android.util.Log.w(tag, tr);
            return;
        }
        log.w(tag, tr);
    }

    /**
     * Warning level log of an exception
     *
     * @param tag      Tag
     * @param tr       Exception object
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void w(String tag, Throwable tr, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.w(tag, tr);
            return;
        }
        w(tag, tr);
    }

    /**
     * Warning level log with an exception
     *
     * @param tag Tag
     * @param msg Debug information
     * @param tr  Exception object
     */
    public static void w(String tag, Object msg, Throwable tr) {
        ILog log = impInstance;
        if (log == null) {
            android.util.Log.w(tag, String.valueOf(msg), tr);
            return;
        }
        log.w(tag, msg, tr);
    }

    /**
     * Error level log with an exception, which is also kept in the current throwable queue
     *
     * @param tag Tag
     * @param msg Debug information
     * @param tr  Exception object
     */
    public static void e(String tag, Object msg, Throwable tr) {
        addCurrentThrowableInfo(tr);
        ILog log = impInstance;
        if (log == null) {
            android.util.Log.e(tag, String.valueOf(msg), tr);
            return;
        }
        log.e(tag, msg, tr);
    }

    /**
     * Error level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void e(String tag, Object msg, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.e(tag, msg);
            return;
        }
        e(tag, msg);
    }

    /**
     * Information level log with an exception
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param tr       Exception object
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void i(String tag, Object msg, Throwable tr, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.i(tag, msg, tr);
            return;
        }
        i(tag, msg, tr);
    }

    /**
     * Error level log of an exception
     *
     * @param tag      Tag
     * @param tr       Exception object
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void e(String tag, Throwable tr, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.e(tag, tr, secure);
            return;
        }
        e(tag, tr, secure);
    }

    /**
     * Information level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param secure   Whether to output as a secure log
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void i(String tag, Object msg, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.i(tag, msg, secure);
            return;
        }
        i(tag, msg, secure);
    }

    /**
     * Warning level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void w(String tag, Object msg, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.w(tag, msg);
            return;
        }
        w(tag, msg);
    }

    /**
     * Information level log with an exception
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param tr       Exception object
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void i(String tag, Object msg, Throwable tr,
                         boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.i(tag, msg, tr, secure);
            return;
        }
        i(tag, msg, tr, secure);
    }

    /**
     * Warning level log; without an implementation it is printed only in security mode
     *
     * @param tag    Tag
     * @param msg    Debug information
     * @param secure Security mode
     */
    public static void w(String tag, Object msg, boolean secure) {
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.w(tag, String.valueOf(msg));
            }
            return;
        }
        log.w(tag, msg, secure);
    }

    /**
     * Warning level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void w(String tag, Object msg, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.w(tag, msg, secure);
            return;
        }
        w(tag, msg, secure);
    }

    /**
     * Warning level log with an exception
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param tr       Exception object
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void w(String tag, Object msg, Throwable tr, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.w(tag, msg, tr);
            return;
        }
        w(tag, msg, tr);
    }

    /**
     * Error level log
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void e(String tag, Object msg, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.e(tag, msg, secure);
            return;
        }
        e(tag, msg, secure);
    }

    /**
     * Error level log with an exception
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param tr       Exception object
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void e(String tag, Object msg, Throwable tr, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.e(tag, msg, tr);
            return;
        }
        e(tag, msg, tr);
    }

    /**
     * Warning level log of an exception
     *
     * @param tag      Tag
     * @param tr       Exception object
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void w(String tag, Throwable tr, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.w(tag, tr, secure);
            return;
        }
        w(tag, tr, secure);
    }

    /**
     * Warning level log with an exception
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param tr       Exception object
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void w(String tag, Object msg, Throwable tr, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.w(tag, msg, tr, secure);
            return;
        }
        w(tag, msg, tr, secure);
    }

    /**
     * Error level log with an exception
     *
     * @param tag      Tag
     * @param msg      Debug information
     * @param tr       Exception object
     * @param secure   Security mode
     * @param instance Key registered through #addCustomImp(Object, ILog); when no log is registered for it,
     *                 the default log output interface is used
     */
    public static void e(String tag, Object msg, Throwable tr, boolean secure, Object instance) {
        ILog log = getCustomLog(instance);
        if (log != null) {
            log.e(tag, msg, tr, secure);
            return;
        }
        e(tag, msg, tr, secure);
    }

    /**
     * Information level log with an exception
     *
     * @param tag    Tag
     * @param msg    Debug information
     * @param tr     Exception object
     * @param secure Security mode
     */
    public static void i(String tag, Object msg, Throwable tr, boolean secure) {
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.i(tag, String.valueOf(msg), tr);
            }
            return;
        }
        log.i(tag, msg, tr, secure);
    }

    /**
     * Warning level log with an exception
     *
     * @param tag    Tag
     * @param msg    Debug information
     * @param tr     Exception object
     * @param secure Security mode
     */
    public static void w(String tag, Object msg, Throwable tr, boolean secure) {
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.w(tag, String.valueOf(msg), tr);
            }
            return;
        }
        log.w(tag, msg, tr, secure);
    }

    /**
     * Error level log with an exception, which is also kept in the current throwable queue
     *
     * @param tag    Tag
     * @param msg    Debug information
     * @param tr     Exception object
     * @param secure Security mode
     */
    public static void e(String tag, Object msg, Throwable tr, boolean secure) {
        // Recorded even when secure is false and nothing is printed.
        addCurrentThrowableInfo(tr);
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.e(tag, String.valueOf(msg), tr);
            }
            return;
        }
        log.e(tag, msg, tr, secure);
    }

    /**
     * Warning level log of an exception
     *
     * @param tag    Tag
     * @param tr     Exception object
     * @param secure Security mode
     */
    public static void w(String tag, Throwable tr, boolean secure) {
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.w(tag, tr);
            }
            return;
        }
        log.w(tag, tr, secure);
    }

    /**
     * Error level log of an exception, which is also kept in the current throwable queue
     *
     * @param tag    Tag
     * @param tr     Exception object
     * @param secure Security mode
     */
    public static void e(String tag, Throwable tr, boolean secure) {
        addCurrentThrowableInfo(tr);
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.e(tag, "", tr);
            }
            return;
        }
        log.e(tag, tr, secure);
    }

    /**
     * Error level log
     *
     * @param tag    Tag
     * @param msg    Debug information
     * @param secure Security mode
     */
    public static void e(String tag, Object msg, boolean secure) {
        ILog log = impInstance;
        if (log == null) {
            if (secure) {
                android.util.Log.e(tag, String.valueOf(msg));
            }
            return;
        }
        log.e(tag, msg, secure);
    }

    /**
     * Custom output interface print log, developers can handle it by themselves
     *
     * @param tag    Log log tag
     * @param format Formatted output
     * @param args   Format the corresponding data
     * @see ILog#i(String, String, Object...)
     */
    public static void i(String tag, String format, Object... args) {
        // ILog's formatted methods do nothing unless the implementation overrides them, and there
        // is no android.util.Log fallback here, so these calls may print nothing at all.
        ILog log = impInstance;
        if (log != null) {
            log.i(tag, format, args);
        }
    }

    /**
     * Custom output interface print log, developers can handle it by themselves
     *
     * @param tag    Log log tag
     * @param format Formatted output
     * @param args   Format the corresponding data
     * @see ILog#d(String, String, Object...)
     */
    public static void d(String tag, String format, Object... args) {
        ILog log = impInstance;
        if (log != null) {
            log.d(tag, format, args);
        }
    }

    /**
     * Custom output interface print log, developers can handle it by themselves
     *
     * @param tag    Log log tag
     * @param format Formatted output
     * @param args   Format the corresponding data
     * @see ILog#w(String, String, Object...)
     */
    public static void w(String tag, String format, Object... args) {
        ILog log = impInstance;
        if (log != null) {
            log.w(tag, format, args);
        }
    }

    /**
     * Custom output interface print log, developers can handle it by themselves
     *
     * @param tag    Log log tag
     * @param format Formatted output
     * @param args   Format the corresponding data
     * @see ILog#e(String, String, Object...)
     */
    public static void e(String tag, String format, Object... args) {
        ILog log = impInstance;
        if (log != null) {
            log.e(tag, format, args);
        }
    }

    /**
     * Custom error output interface print log with an exception
     *
     * @param tag    Log log tag
     * @param tr     Exception object
     * @param format Formatted output
     * @param args   Format the corresponding data
     * @see ILog#e(String, Throwable, String, Object...)
     */
    public static void e(String tag, Throwable tr, String format, Object... args) {
        // Unlike the other e overloads taking a Throwable, this one does not add it to the current
        // throwable queue.
        ILog log = impInstance;
        if (log != null) {
            log.e(tag, tr, format, args);
        }
    }
}
