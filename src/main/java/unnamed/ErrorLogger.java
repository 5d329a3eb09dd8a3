/*
 * Thin wrappers over the four HMSLog levels. Each logs only when isPrint is true and prefixes the
 * message with a fixed bracketed marker.
 */
package unnamed;

import com.huawei.hms.support.log.HMSLog;

public class ErrorLogger {
    /**
     * With isPrint false the call does nothing, so a caller can gate logging with one flag instead
     * of an if at each call site.
     */
    public static void debug(String tag, String msg, boolean isPrint) {
        if (isPrint) {
            HMSLog.d(tag, "Account_Picker_log[6.12.0.302]" + msg);
        }
    }

    public static void info(String tag, String msg, boolean isPrint) {
        if (isPrint) {
            HMSLog.i(tag, "Account_Picker_log[6.12.0.302]" + msg);
        }
    }

    public static void warn(String tag, String msg, boolean isPrint) {
        if (isPrint) {
            HMSLog.w(tag, "Account_Picker_log[6.12.0.302]" + msg);
        }
    }

    public static void error(String tag, String msg, boolean isPrint) {
        if (isPrint) {
            HMSLog.e(tag, "Account_Picker_log[6.12.0.302]" + msg);
        }
    }
}
