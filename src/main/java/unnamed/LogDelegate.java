package unnamed;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.log.ILog;

/**
 * Implements both logging interfaces by forwarding every call to Logger, so either library's logs
 * go to one place.
 */
public class LogDelegate implements ILog, com.huawei.easycamera.log.ILog {
    @Override
    public void analyzeHealthReport(String str, Object obj) {
        Logger.analyzeHealthReport(str, "", obj);
    }

    /**
     * Forwards to the health-report call with the given second argument.
     */
    @Override
    public void analyzeReport(String str, String str2, Object obj) {
        Logger.analyzeHealthReport(str, str2, obj);
    }

    /**
     * Stage reports are forwarded as health reports with an empty second argument, same as
     * analyzeHealthReport.
     */
    @Override
    public void analyzeStageReport(String str, Object obj) {
        Logger.analyzeHealthReport(str, "", obj);
    }

    @Override
    public void d(String str, Object obj) {
        Logger.d(str, obj);
    }

    @Override
    public void d(String str, Object obj, boolean z) {
        Logger.d(str, obj, z);
    }

    @Override
    public void e(String str, Object obj) {
        Logger.e(str, obj);
    }

    @Override
    public void e(String str, Throwable th) {
        Logger.e(str, th);
    }

    @Override
    public boolean isDebuggable() {
        return Logger.isDebuggable();
    }

    @Override
    public void i(String str, Object obj) {
        Logger.i(str, obj);
    }

    @Override
    public void i(String str, Object obj, Throwable th) {
        Logger.i(str, obj, th);
    }

    @Override
    public void w(String str, Object obj) {
        Logger.w(str, obj);
    }

    @Override
    public void w(String str, Throwable th) {
        Logger.w(str, th);
    }

    @Override
    public void e(String str, Object obj, Throwable th) {
        Logger.e(str, obj, th);
    }

    @Override
    public void w(String str, Object obj, Throwable th) {
        Logger.w(str, obj, th);
    }

    @Override
    public void i(String str, Object obj, Throwable th, boolean z) {
        Logger.i(str, obj, th, z);
    }

    @Override
    public void w(String str, Object obj, Throwable th, boolean z) {
        Logger.w(str, obj, th, z);
    }

    @Override
    public void e(String str, Object obj, Throwable th, boolean z) {
        Logger.e(str, obj, th, z);
    }

    @Override
    public void i(String str, Object obj, boolean z) {
        Logger.i(str, obj, z);
    }

    @Override
    public void w(String str, Object obj, boolean z) {
        Logger.w(str, obj, z);
    }

    @Override
    public void e(String str, Object obj, boolean z) {
        Logger.e(str, obj, z);
    }

    @Override
    public void e(String str, Throwable th, boolean z) {
        Logger.e(str, th, z);
    }

    @Override
    public void w(String str, Throwable th, boolean z) {
        Logger.w(str, th, z);
    }
}
