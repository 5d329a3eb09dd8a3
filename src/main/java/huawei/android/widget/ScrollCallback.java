package huawei.android.widget;

/**
 * Scroll callback
 *
 */
public interface ScrollCallback {
    /**
     * scrollTop
     */
    void scrollToTop();
}
