/*
 * Routes log calls to a settable ILog sink and falls back to the platform Log class whenever no
 * sink has been set.
 */
package unnamed;

import android.util.Log;

import com.huawei.easycamera.log.ILog;

/**
 * EasyCameraLogger
 */
public final class EasyCameraLogger {
    /**
     * Shared by all callers; null means messages go to android.util.Log, and setLogger can replace
     * or clear it at any time.
     */
    public static ILog logger;

    /**
     * setLogger
     */
    public static void setLogger(ILog value) {
        logger = value;
    }

    /**
     * function for print information log
     */
    public static void info(String tag, Object msg){
        // Read into a local once so a setLogger call on another thread between the null check and
        // the call cannot make the call land on null.
        ILog current = logger;
        if(current == null){
            // String.valueOf turns a null message into the text "null" rather than throwing.
            Log.i(tag, String.valueOf(msg));
        }else{
            current.i(tag, msg);
        }
    }

    /**
     * function for print debug log
     */
    public static void debug(String tag, Object msg){
        ILog current = logger;
        if(current == null){
            Log.d(tag, String.valueOf(msg));
        }else{
            current.d(tag, msg);
        }
    }

    /**
     * function for print warning log
     */
    public static void warn(String tag, Object msg){
        ILog current = logger;
        if(current == null){
            Log.w(tag, String.valueOf(msg));
        }else{
            current.w(tag, msg);
        }
    }

    /**
     * function for print error log
     */
    public static void error(String tag, Object msg){
        ILog current = logger;
        if(current == null){
            Log.e(tag, String.valueOf(msg));
        }else{
            current.e(tag, msg);
        }
    }

    /**
     * function for print error log with exception
     */
    public static void errorWithThrowable(String tag, Object msg, Throwable t){
        ILog current = logger;
        if(current == null){
            Log.e(tag, String.valueOf(msg), t);
        }else{
            current.e(tag, msg, t);
        }
    }
}
