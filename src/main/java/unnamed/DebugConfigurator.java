/*
 * One static method that writes a fixed warning under the tag TR_DebugInstrumentation and changes
 * no request setting.
 */
package unnamed;

import com.huawei.hvi.foundation.tinyrequest.TinyRequest;
import com.huawei.hvi.foundation.utils.log.Log;

public final class DebugConfigurator {
    /**
     * The builder is ignored; this only logs a warning.
     */
    public static void warnDebuggableUnsupported(TinyRequest.Builder builder) {
        Log.w("TR_DebugInstrumentation", "'debuggable' feature does not work in RELEASE version");
    }
}
