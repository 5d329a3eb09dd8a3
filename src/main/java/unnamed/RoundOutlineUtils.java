/*
 * Makes outline providers that round all four corners of a view with a fixed radius.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines that round a view's corners.
 */
public final class RoundOutlineUtils {
    private RoundOutlineUtils() {
    }

    public static ViewOutlineProvider createOutlineProvider(float radius) {
        // The anonymous provider captures radius and reads the view size at each call.
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        };
    }
}
