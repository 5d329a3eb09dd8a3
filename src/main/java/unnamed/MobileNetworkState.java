/*
 * Keeps two process-wide flags in static fields, read and set through plain getters and setters.
 * They start as false and true, and they reset only when the process restarts.
 */
package unnamed;

/**
 * Whether the discover feed has already reacted to the first switch to mobile data, and to the
 * first load-more on it.
 */
public final class MobileNetworkState {
    private static boolean mobileFirstIn;
    /**
     * Starts true, so the next load-more counts as the first until a caller sets it to false.
     */
    private static boolean firstLoadMore = true;

    private MobileNetworkState() {
    }

    public static boolean isMobileFirstIn() {
        return mobileFirstIn;
    }

    public static void setMobileFirstIn(boolean mobileFirstIn) {
        MobileNetworkState.mobileFirstIn = mobileFirstIn;
    }

    public static boolean isFirstLoadMore() {
        return firstLoadMore;
    }

    public static void setFirstLoadMore(boolean firstLoadMore) {
        MobileNetworkState.firstLoadMore = firstLoadMore;
    }
}
