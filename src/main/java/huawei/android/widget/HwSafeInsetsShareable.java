package huawei.android.widget;

import android.view.View;

/**
 * Set the view that adapts to the padding of the notch region.
 *
 */
public interface HwSafeInsetsShareable {
    /** move to the bottom side inside. */
    public static final int TYPE_MARGIN = 1;

    /** move away the from screen edge. */
    public static final int TYPE_PADDING = 1 << 1;

    /**
     * Set the view that adapts to the padding of the notch region
     *
     * @param sharedView view that adapts to the padding of the notch
     * @param type notch padding type
     * 1:move to the bottom side inside.
     * 2:move away the from screen edge.
     */
    public void addSharedView(View sharedView, int type);

    /**
     * Disables the view that adapts to the notch region padding.
     *
     * @param sharedView layout view
     */
    public void removeSharedView(View sharedView);
}
