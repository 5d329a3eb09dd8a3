/*
 * Builds the JSON text attached to a crash. It holds the recent activity events, then one entry
 * per monitor that accepts the throwable, and, when no monitor accepts it, descriptions of the
 * throwables Log currently holds. DefaultCrashListener plugs this into the crash framework through
 * injectExtInfo and leaves the handling itself to the caller. The monitor list is fixed when the
 * class loads and is read on every crash.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.crash.ICrashListener;
import com.huawei.hvi.foundation.crash.monitor.ActivityMonitor;
import com.huawei.hvi.foundation.crash.monitor.exception.IExceptionMonitor;
import com.huawei.hvi.foundation.json.HwJsonObject;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 上报崩溃辅助类
 *
 */
public final class CrashInfoBuilder {
    /**
     * Filled once in the static block; every matching monitor adds its own entry, so order decides
     * key order in the output.
     */
    @NonNull
    public static final List<IExceptionMonitor> monitors = new ArrayList<IExceptionMonitor>();

    static {
        monitors.add(new OomExceptionMonitor());
        monitors.add(new RemoteServiceExceptionMonitor());
    }

    /**
     * 获取崩溃详细信息
     *
     * @param throwable 异常对象
     * @return 崩溃详细信息
     */
    public static String getCrashInfo(Throwable throwable) {
        return buildCrashInfo(throwable);
    }

    /**
     * 创建崩溃监听器
     *
     * @return ICrashListener
     */
    public static ICrashListener createCrashListener() {
        return new DefaultCrashListener();
    }

    public static String buildCrashInfo(@NonNull Throwable throwable) {
        HwJsonObject crashInfo = new HwJsonObject();
        // The activity history is written first and is present whatever the monitors decide.
        crashInfo.put("ActivityMessage", ActivityMonitor.dumpRecentEvents());

        // Set when any monitor writes an entry; it decides whether the fallback below runs.
        boolean taken = false;
        for (IExceptionMonitor monitor : monitors) {
            // Null list entries are skipped. canHandle is checked before doHandle, so a monitor
            // only formats throwables it accepts.
            if (monitor == null || !monitor.canHandle(throwable)) {
                continue;
            }

            // Several monitors may handle one throwable; a repeated name would overwrite the
            // earlier entry.
            crashInfo.put(monitor.getName(), monitor.doHandle(throwable));
            taken = true;
        }

        // The recent logged errors are added only when no monitor took the throwable, and only if
        // any exist.
        if (!taken) {
            List<String> errors = new ArrayList<String>();
            Collection<Throwable> throwableInfoList = Log.getCurrentThrowableInfo();
            if (throwableInfoList.size() > 0) {
                for (Throwable lastError : throwableInfoList) {
                    // Null elements are dropped, so the written list can end up empty even though
                    // the key is present.
                    if (lastError == null) {
                        continue;
                    }
                    errors.add(describeThrowable(lastError));
                }
                crashInfo.put("Last Error", errors);
            }
        }

        return GsonUtils.toJson(crashInfo);
    }

    public static String describeThrowable(Throwable throwable) {
        // Prefers the message from the log helper and falls back to the raw message when it
        // returns null.
        String exceptionMsg = Log.getSensitiveExceptionMsg(throwable);
        // Example: an IllegalStateException with message "boom" gives
        // "java.lang.IllegalStateException：boom" when the log helper returns null.
        return throwable.getClass().getName() + "：" + (exceptionMsg == null ? throwable.getMessage() : exceptionMsg);
    }

    public static class DefaultCrashListener implements ICrashListener {
        @Override
        public String injectExtInfo(Throwable throwable) {
            // Delegates to getCrashInfo, so the injected text is the JSON that buildCrashInfo
            // assembles.
            return CrashInfoBuilder.getCrashInfo(throwable);
        }

        @Override
        public boolean onCrash(String tag, LinkedHashMap<String, String> linkedHashMap) {
            // Returning false leaves crash handling to the caller.
            return false;
        }
    }
}
