/*
 * Answers three fold-screen questions without keeping state, by delegating to AccountManager or
 * ScreenUiUtils or by reading the activity window's flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.huawei.commonlib.util.ScreenUiUtils;

/**
 * Fold-screen questions the mirror page asks about its device and window.
 */
public class FoldUtils {
    public static boolean isFoldProduct() {
        return AccountManager.isFoldable();
    }

    public static boolean isFullScreen(Context context) {
        // Only an Activity has a window to inspect, so any other context, including the
        // application context, counts as not full screen.
        if (!(context instanceof Activity)) {
            return false;
        }
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        // Tests only the FLAG_FULLSCREEN bit and ignores every other window flag.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int getFoldScreenWidth(Activity activity) {
        return ScreenUiUtils.getRealScreenWidth(activity);
    }
}
