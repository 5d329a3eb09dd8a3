/*
 * Keeps two timestamps, one for each check, in static fields that are read and written under the
 * class lock. A rejected click returns true without updating its timestamp, so the window always
 * runs from the last accepted click.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Guards against a second click that follows the last accepted one too closely. The repeat check keeps its own last
 * accepted click, so the action that a page's checked click starts is not taken for a repeat of that click.
 */
public final class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    private static long lastRepeatClickTime;

    private ClickUtils() {
    }

    /**
     * @return true when the click comes within the interval after the last accepted click
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The zero test lets the very first click pass. Example: clicks at 1000, 1300 and 1600 ms
        // give false, true, false, since 1600 is 600 after 1000.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        // isFastDoubleClick and isRapidClick share lastClickTime with isFastClick, so a click
        // accepted by one of them blocks the others for 500 ms.
        return isFastClick();
    }

    public static synchronized boolean isQuickRepeatClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastRepeatClickTime != 0 && now - lastRepeatClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastRepeatClickTime = now;
        return false;
    }

    public static boolean isRapidClick() {
        return isFastClick();
    }
}
