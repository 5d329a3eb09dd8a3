/*
 * Contract for camera controllers that take touch angles, aspect and display orientation, and push
 * a view window and transform matrix to a registered listener.
 */
package com.huawei.vr.rotation;

import com.huawei.vr.VRRotation;

public interface RotationController {
    public interface OnRotationChangeListener {
        void onRotationChange(VRRotation rotation);

        void onOrientionChange(float[] matrix);
    }

    void setOnRotationChangeListener(OnRotationChangeListener listener);

    void reset();

    void setTouchPosition(float x, float y);

    void release();

    void restart(int orientation);

    void setAspect(float aspect);
}
