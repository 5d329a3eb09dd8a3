/*
 * Runs a measure pass with UNSPECIFIED specs so the view reports the size it wants, returned as
 * {width, height}.
 */
package unnamed;

import android.view.View;

/**
 * Measures a view at the size it wants.
 */
public final class LabelMeasureUtils {
    private LabelMeasureUtils() {
    }

    /**
     * The width and height the view wants, unconstrained.
     */
    public static int[] measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
