/*
 * Holds ORIENTATION_UNKNOWN until the first usable reading. Events arrive only after the caller
 * enables the listener.
 */
package com.huawei.mirror;

import android.content.Context;
import android.view.OrientationEventListener;

import com.huawei.mirror.util.Util;

/**
 * Keeps the last known device orientation for the classic mirror's frozen pictures.
 */
public class MirrorOrientationListener extends OrientationEventListener {
    private int orientation = ORIENTATION_UNKNOWN;

    public MirrorOrientationListener(Context context) {
        super(context);
    }

    /**
     * Unknown readings (flat on a table) keep the previous value.
     */
    @Override
    public void onOrientationChanged(int roundOrientation) {
        if (roundOrientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // The previous value is passed in with the new reading, so the rounding may depend on
        // where the device was before.
        orientation = Util.roundOrientation(roundOrientation, orientation);
    }

    public int getOrientation() {
        return orientation;
    }
}
