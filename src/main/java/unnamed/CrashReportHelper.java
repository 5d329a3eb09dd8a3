/*
 * A singleton that lists the services running in this process as one line of text.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.huawei.hvi.foundation.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes this process's running services, the context a remote-service crash report needs.
 */
public final class CrashReportHelper {
    private static final CrashReportHelper INSTANCE = new CrashReportHelper();

    private CrashReportHelper() {
    }

    public static CrashReportHelper getInstance() {
        return INSTANCE;
    }

    public String getReport() {
        Context context = AppContext.getContext();
        ActivityManager manager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no context or no ActivityManager, the result is an empty string instead of a list.
        if (manager == null) {
            return "";
        }
        List<String> services = new ArrayList<>();
        // Integer.MAX_VALUE asks for every running service; entries from other processes are
        // filtered out by pid.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.pid == Process.myPid()) {
                // Each entry is the service's class name, with " foreground" appended when the
                // service runs in the foreground.
                services.add(info.service.getClassName() + (info.foreground ? " foreground" : ""));
            }
        }
        // List.toString gives bracketed, comma-separated text, such as [a.B foreground, a.C]. With
        // no service in this process, the result is "[]".
        return services.toString();
    }
}
