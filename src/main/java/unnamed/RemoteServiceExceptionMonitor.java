/*
 * Crash monitor that accepts throwables whose string form names android.app.RemoteServiceException
 * and handles them by returning the shared crash report.
 */
package unnamed;

import com.huawei.hvi.foundation.crash.monitor.exception.IExceptionMonitor;
import com.huawei.hvi.foundation.utils.log.Log;

public class RemoteServiceExceptionMonitor implements IExceptionMonitor {
    @Override
    public boolean canHandle(Throwable throwableInfo) {
        // The match runs on toString text, which includes the message. A null throwable never
        // matches.
        boolean canHandle = throwableInfo != null && throwableInfo.toString().contains("android.app.RemoteServiceException");
        Log.d("RemoteServiceExceptionMonitor", "canHandle:" + canHandle + "_throwableInfo:" + throwableInfo);

        return canHandle;
    }

    @Override
    public String doHandle(Throwable throwableInfo) {
        return CrashReportHelper.getInstance().getReport();
    }

    @Override
    public String getName() {
        return "RemoteServiceExceptionMonitor";
    }
}
