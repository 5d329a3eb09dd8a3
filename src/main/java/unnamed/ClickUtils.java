package unnamed;

import android.os.SystemClock;

/**
 * Guards against a second click that follows the last accepted one too closely.
 */
public final class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * @return true when the click comes within the interval after the last accepted click
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isQuickRepeatClick() {
        return isFastClick();
    }

    public static boolean isRapidClick() {
        return isFastClick();
    }
}
