/*
 * Builds two crash-report directory paths under the app files directory, dmp first and then app,
 * and exposes them as a list held per instance.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrashReportPaths {
    /**
     * Both paths are computed once, at class initialization, from AppContext.getFileDirPath().
     */
    public static final String dmpCrashReportDir = AppContext.getFileDirPath() + "/log/dmp_log/crash_report/";
    public static final String appCrashReportDir = AppContext.getFileDirPath() + "/log/app_log/crash_report/";
    /**
     * getCrashReportDirs returns this list itself, so any change a caller makes stays on the
     * instance.
     */
    public List<String> crashReportDirs = new ArrayList(Arrays.asList(new String[]{dmpCrashReportDir, appCrashReportDir}));

    public List<String> getCrashReportDirs() {
        return this.crashReportDirs;
    }
}
