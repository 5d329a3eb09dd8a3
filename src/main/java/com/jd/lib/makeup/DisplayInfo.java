/*
 * Captures the display rotation once, as a Surface.ROTATION_* constant rather than degrees. The
 * Builder reads it from the activity's default display and falls back to ROTATION_0 when the
 * window manager or the display is null. The built object never updates afterward.
 */
package com.jd.lib.makeup;

import android.app.Activity;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class DisplayInfo {
    private final int rotation;

    private DisplayInfo(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public static final class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public final int getRotation() {
            WindowManager wm = activity.getWindowManager();
            if (wm == null) return Surface.ROTATION_0;
            Display display = wm.getDefaultDisplay();
            if (display == null) return Surface.ROTATION_0;
            return display.getRotation();
        }
        public final DisplayInfo build() {
            return new DisplayInfo(getRotation());
        }
    }
}
