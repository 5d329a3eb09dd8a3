// Stand-in for the native sunburn detection library's JNI binding: the library is unavailable here, so every call reports an error code.
package com.huawei.sunburnprocess.jni;

import android.graphics.PointF;
import android.graphics.Rect;

public class SunburnJni {
    private static final int ERROR_UNAVAILABLE = -1;

    public int addJpgAndSetFeaturePoint(int width, int height, int[] rgb, PointF[] featurePoints) {
        return ERROR_UNAVAILABLE;
    }

    public int getSunburnDetectResult() {
        return ERROR_UNAVAILABLE;
    }

    public int getScore() {
        return 0;
    }

    public int getSunburnNumOutParam() {
        return 0;
    }

    public double getSunburnAreaRatioOutParam() {
        return 0.0d;
    }

    public Rect getSunburnRoiRectPosition() {
        return new Rect();
    }

    public int[] getSunburnMarkShow() {
        return new int[0];
    }
}
