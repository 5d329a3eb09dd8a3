/*
 * Pads a root view so its content clears the status and navigation bars.
 */
package unnamed;

import android.view.View;

/**
 * Keeps the content of an immersive root layout clear of the status bar and the navigation bar.
 */
public class RootLayoutHelper {
    private final View rootLayout;

    public RootLayoutHelper(View rootLayout) {
        this.rootLayout = rootLayout;
    }

    public void adjust() {
        // Left and right padding become 0, replacing any earlier values.
        rootLayout.setPadding(0, SystemUiUtil.getStatusBarHeight(rootLayout.getContext()), 0,
                SystemUiUtil.getNavigationBarHeight(rootLayout.getContext()));
    }
}
