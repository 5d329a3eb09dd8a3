/*
 * Reports whether the default display is rotated by 180 degrees.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.hvi.foundation.utils.AppContext;

/**
 * Whether the screen is turned upside down (display rotation 180), for views that turn with it.
 */
public final class ScreenFlipUtil {
    private ScreenFlipUtil() {
    }

    public static boolean isFlipped() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Only 180 counts; rotations of 90 or 270 give false, as does the normal position.
        return windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_180;
    }
}
