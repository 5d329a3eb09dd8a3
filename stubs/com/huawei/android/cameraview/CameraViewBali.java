// Stand-in for the skin camera's preview view: a GL surface that the camera preview renderer draws into.
package com.huawei.android.cameraview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraViewBali extends FrameLayout {
    private GLSurfaceView glSurfaceView;
    private int lastKnownDisplayOrientation;

    public CameraViewBali(Context context) {
        this(context, null);
    }

    public CameraViewBali(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraViewBali(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        glSurfaceView = new GLSurfaceView(context);
        addView(glSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    /**
     * The display rotation (0, 90, 180 or 270) the preview is laid out for.
     */
    public void setLastKnownDisplayOrientation(int orientation) {
        if (orientation != lastKnownDisplayOrientation) {
            lastKnownDisplayOrientation = orientation;
            requestLayout();
        }
    }

    public void release() {
        if (glSurfaceView != null) {
            removeView(glSurfaceView);
            glSurfaceView = null;
        }
    }
}
