/*
 * Reads FLAG_DEBUGGABLE from the application info of the shared app context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.huawei.hvi.foundation.utils.AppContext;

/**
 * Whether the running app is a debuggable build.
 */
public final class DebugConfig {
    private DebugConfig() {
    }

    public static boolean isDebug() {
        Context context = AppContext.getContext();
        // Without a context the answer is false; otherwise the flag bit alone decides.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
