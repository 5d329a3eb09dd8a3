/*
 * Reduces layout change callbacks to size changes and passes the new width and height to the
 * subclass.
 */
package unnamed;

import android.view.View;

/**
 * Reports a view's new size when a layout pass changes it.
 */
public abstract class LayoutChangeListener implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        // A pure move, such as 0–100 to 50–150, keeps width 100 and is not reported.
        if (width != oldRight - oldLeft || height != oldBottom - oldTop) {
            onLayoutChanged(view, width, height);
        }
    }

    public abstract void onLayoutChanged(View view, int width, int height);
}
