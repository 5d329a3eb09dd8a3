/*
 * Tests the camera focus ring by drawing it into a 400×400 bitmap and reading the alpha of the
 * pixel at the tapped point. After show and a second of looper time that alpha must be above zero;
 * after hide(true) and another second it must be zero. Native graphics mode is what makes drawing
 * put real pixels into the bitmap.
 */
package com.huawei.android.cameraview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The focus ring of a camera preview: it shows where the user taps while focusing, and goes once focused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusIndicatorTest {
    /**
     * The ring is drawn straight into an offscreen bitmap the size of its layout, so the reading
     * does not depend on window rendering; alpha alone tells whether anything was painted at the
     * point.
     */
    private static int ringAlpha(FocusIndicator ring, Point point) {
        Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(screen));
        return Color.alpha(screen.getPixel(point.x, point.y));
    }

    @Test
    public void theRingShowsAtTheTapWhileFocusingAndGoesOnceFocused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusIndicator ring = new FocusIndicator(activity);
        activity.setContentView(ring, new ViewGroup.LayoutParams(400, 400));
        // Draining the looper lets the view be measured and laid out at 400×400 before it is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();

        // (100, 120) lies inside the 400×400 bitmap, so getPixel stays in range.
        Point point = new Point(100, 120);
        ring.show(point);
        // Moving the looper clock one second lets any timed work started by show run before the
        // pixel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ringAlpha(ring, point) > 0);

        ring.hide(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ringAlpha(ring, point));
    }
}
