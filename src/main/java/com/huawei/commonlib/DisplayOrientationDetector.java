/*
 * Turns device orientation sensor events into callbacks that carry the display rotation in
 * degrees, firing only when the rotation of display changes. The listener does nothing while
 * display is null, and stop disables it and clears display.
 */
package com.huawei.commonlib;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.huawei.hvi.foundation.log.Logger;

import java.util.HashMap;

/**
 * Listens to orientation events and reports display rotation changes in degrees.
 *
 */
public abstract class DisplayOrientationDetector {
    /**
     * Maps the four Surface rotation constants to 0, 90, 180 and 270 degrees; for example,
     * ROTATION_270 gives 270.
     */
    public static final HashMap<Integer, Integer> rotationDegrees = new HashMap<>();

    static {
        rotationDegrees.put(Surface.ROTATION_0, 0);
        rotationDegrees.put(Surface.ROTATION_90, 90);
        rotationDegrees.put(Surface.ROTATION_180, 180);
        rotationDegrees.put(Surface.ROTATION_270, 270);
    }

    public final OrientationEventListener orientationListener;

    public Display display;

    public DisplayOrientationDetector(Context context) {
        orientationListener = new OrientationEventListener(context) {

            // Starts at -1, which no rotation constant equals, so the first valid reading is
            // always reported.
            public int lastRotation = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                if ((orientation == ORIENTATION_UNKNOWN) || (display == null)) {
                    Logger.w("DisplayOrientationDetector",
                            "onOrientationChanged, but orientation unknown or display is null");
                    return;
                }
                Logger.d("DisplayOrientationDetector", "onOrientationChanged: " + orientation);
                int rotation = display.getRotation();
                // Many sensor angles map to the same rotation, so repeated readings with an
                // unchanged rotation are dropped.
                if (lastRotation == rotation) {
                    return;
                }
                lastRotation = rotation;
                onRotationChanged(rotationDegrees.get(rotation));
            }
        };
    }

    public void stop() {
        orientationListener.disable();
        display = null;
    }

    public abstract void onRotationChanged(int newRotation);
}
