/*
 * Blends linearly between two RGB colors. The constructor splits both colors into red, green and
 * blue channels once, and interpolate mixes each channel by a fraction and builds an opaque color;
 * alpha is dropped.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorInterpolator {
    public int startColor;

    public int endColor;

    public int startRed;

    public int startBlue;

    public int startGreen;

    public int endRed;

    public int endBlue;

    public int endGreen;

    public ColorInterpolator(@ColorInt int startColor, @ColorInt int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        computeComponents();
    }

    public int interpolate(float fraction) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest whole number.
        // For example, red from 0 to 255 at fraction 0.5 gives 0 + 127.5 + 0.5 = 128. The fraction
        // is not clamped to 0 to 1.
        int newRed = (int) (startRed + ((endRed - startRed) * fraction + 0.5));
        int newGreen = (int) (startGreen + ((endGreen - startGreen) * fraction + 0.5));
        int newBlue = (int) (startBlue + ((endBlue - startBlue) * fraction + 0.5));

        return Color.rgb(newRed, newGreen, newBlue);
    }

    /**
     * Must run again whenever startColor or endColor changes, because interpolate reads only the
     * cached channel values.
     */
    public final void computeComponents() {
        startRed = Color.red(startColor);
        startBlue = Color.blue(startColor);
        startGreen = Color.green(startColor);

        endRed = Color.red(endColor);
        endBlue = Color.blue(endColor);
        endGreen = Color.green(endColor);
    }
}
