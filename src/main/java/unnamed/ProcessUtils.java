/*
 * Reports the name of the current process and whether it is the app's main process or a mirror
 * process. On Android P and newer the name comes from Application.getProcessName, and on older
 * versions from a lookup by pid. isMirrorProcess compares that name with two fixed process names.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemUtils;

/**
 * ProcessUtil
 *
 */
public class ProcessUtils {
    private static final String TAG = "CommonUtil";
    private static final String MIRROR_PROCESS_NEW = "com.huawei.mirror";
    private static final String MIRROR_PROCESS_OLD = "com.android.hwmirror";

    /**
     * 获取进程名
     *
     * @return 进程名
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            return SystemUtils.getProcessName(android.os.Process.myPid());
        }
    }

    /**
     * 获取是否在主进程
     *
     * @param context context
     * @return true,主进程
     */
    public static boolean isMainProcess(Context context) {
        // Unlike getProcessName, this resolves the name by pid on every SDK level. It then
        // compares the name with the package name, which the main process carries by default on
        // Android.
        return StringUtils.isEqual(SystemUtils.getProcessName(android.os.Process.myPid()), context.getPackageName());
    }

    /**
     * 获取是否镜像进程
     *
     * @return 镜像进程
     */
    public static boolean isMirrorProcess() {
        String mirrorProcess = getProcessName();
        // A null or empty process name counts as not a mirror process and reaches the log line
        // below.
        if (!TextUtils.isEmpty(mirrorProcess)) {
            if (mirrorProcess.equals(MIRROR_PROCESS_NEW) || mirrorProcess.equals(MIRROR_PROCESS_OLD)) {
                return true;
            }
        }
        Logger.i(TAG, "Not Mirror Process");
        return false;
    }
}
