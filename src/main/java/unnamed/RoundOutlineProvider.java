/*
 * Gives a view an outline with rounded corners of a fixed radius; create does the same as the
 * constructor.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An outline with rounded corners over the whole view.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    public static RoundOutlineProvider create(float radius) {
        return new RoundOutlineProvider(radius);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The view size is read at each outline request, so the shape follows later resizes.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
