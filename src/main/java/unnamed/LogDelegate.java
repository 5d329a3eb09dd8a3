/*
 * Adapts two logging interfaces onto the static Logger, forwarding each call's arguments
 * unchanged. All three report methods end in Logger.analyzeHealthReport, differing only in the id
 * passed, and every level overload maps to the Logger method of the same name and parameters, so
 * this class adds no filtering or formatting of its own.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.log.ILog;

public class LogDelegate implements ILog, com.huawei.easycamera.log.ILog {
    @Override
    public void analyzeHealthReport(String tag, Object msg) {
        // Health reports carry an empty id.
        Logger.analyzeHealthReport(tag, "", msg);
    }

    @Override
    public void analyzeReport(String tag, String id, Object msg) {
        // The only report path that passes a caller-supplied id through.
        Logger.analyzeHealthReport(tag, id, msg);
    }

    @Override
    public void analyzeStageReport(String tag, Object msg) {
        // Stage reports are sent through the health report call with an empty id, so they cannot
        // be told apart from health reports downstream.
        Logger.analyzeHealthReport(tag, "", msg);
    }

    @Override
    public void d(String tag, Object msg) {
        Logger.d(tag, msg);
    }

    @Override
    public void d(String tag, Object msg, boolean z) {
        Logger.d(tag, msg, z);
    }

    @Override
    public void e(String tag, Object msg) {
        Logger.e(tag, msg);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        Logger.e(tag, throwable);
    }

    @Override
    public boolean isDebuggable() {
        // Debuggable state is read from Logger on every call rather than cached.
        return Logger.isDebuggable();
    }

    @Override
    public void i(String tag, Object msg) {
        Logger.i(tag, msg);
    }

    @Override
    public void i(String tag, Object msg, Throwable throwable) {
        Logger.i(tag, msg, throwable);
    }

    @Override
    public void w(String tag, Object msg) {
        Logger.w(tag, msg);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        Logger.w(tag, throwable);
    }

    @Override
    public void e(String tag, Object msg, Throwable throwable) {
        Logger.e(tag, msg, throwable);
    }

    @Override
    public void w(String tag, Object msg, Throwable throwable) {
        Logger.w(tag, msg, throwable);
    }

    @Override
    public void i(String tag, Object msg, Throwable throwable, boolean z) {
        Logger.i(tag, msg, throwable, z);
    }

    @Override
    public void w(String tag, Object msg, Throwable throwable, boolean z) {
        Logger.w(tag, msg, throwable, z);
    }

    @Override
    public void e(String tag, Object msg, Throwable throwable, boolean z) {
        Logger.e(tag, msg, throwable, z);
    }

    @Override
    public void i(String tag, Object msg, boolean z) {
        Logger.i(tag, msg, z);
    }

    @Override
    public void w(String tag, Object msg, boolean z) {
        Logger.w(tag, msg, z);
    }

    @Override
    public void e(String tag, Object msg, boolean z) {
        Logger.e(tag, msg, z);
    }

    @Override
    public void e(String tag, Throwable throwable, boolean z) {
        Logger.e(tag, throwable, z);
    }

    @Override
    public void w(String tag, Throwable throwable, boolean z) {
        Logger.w(tag, throwable, z);
    }
}
