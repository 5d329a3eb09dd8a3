/*
 * Fixed crash-report settings: the directory is read from CrashReportPaths on each call, and the
 * retention count is the constant 10.
 */
package unnamed;

/**
 * Where crash reports are written and how many are kept; the folder is the one CrashReporter reads.
 */
public class CrashConfig {
    private static final int MAX_FILE_COUNT = 10;

    public String getSavePath() {
        return CrashReportPaths.appCrashReportDir;
    }

    public int getMaxFileCount() {
        return MAX_FILE_COUNT;
    }
}
