/*
 * An eager singleton that holds page flags behind synchronized methods, so every thread sees
 * consistent values. markRefreshed also clears any recorded request failure, so a failure stands
 * only until the next refresh.
 */
package unnamed;

public class PageVisibilityManager {
    private static final PageVisibilityManager INSTANCE = new PageVisibilityManager();

    private boolean pageVisible;

    private boolean refreshed;

    private boolean requestFailed;

    public static PageVisibilityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPageVisible(boolean visible) {
        pageVisible = visible;
    }

    public synchronized void markRefreshed() {
        refreshed = true;
        requestFailed = false;
    }

    public synchronized void onRequestFailed() {
        requestFailed = true;
    }
}
