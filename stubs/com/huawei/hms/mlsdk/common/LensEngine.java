// Stand-in for the ML kit's camera engine; the code only reads its camera, which is null until one is opened.
package com.huawei.hms.mlsdk.common;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public class LensEngine {
    private Camera lens;

    /**
     * Nothing in this stub ever sets lens, so this always returns null; the public LensEngine
     * returns the camera it opened when it was run.
     */
    public Camera getLens() {
        return lens;
    }
}
