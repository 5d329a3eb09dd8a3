package com.huawei.vr.rotation;

import android.content.Context;
import android.opengl.Matrix;

import com.huawei.dmpbase.DmpLog;

/**
 * Drives the view from touch input only. xTouch is the yaw in degrees and yTouch is the pitch in
 * degrees.
 */
public class TouchController extends AbsRotationController {
    private static final String TAG = "TouchController";
    
    public TouchController(Context context, int orientation) {
        super(context, orientation);

        DmpLog.iLogcat(TAG," TouchController oriention:"+orientation);
        setTouchPosition(xTouch, yTouch);
    }

    @Override
    public void reset() {
        DmpLog.dLogcat(TAG," reset");
        xTouch = 0;
        yTouch = 0;
      
        setTouchPosition(xTouch, yTouch);
    }

    @Override
    public void setTouchPosition(float x, float y) {
        // Rotate the model matrix by the touch angles
        xTouch = x;
        yTouch = y;
        Matrix.setIdentityM(modelMatrix, 0);
        // Pitch is applied on the outside and yaw on the inside, so the vertical drag tilts about
        // the screen's x axis.
        Matrix.rotateM(modelMatrix, 0, yTouch, 1f, 0f, 0f);
        Matrix.rotateM(modelMatrix, 0, xTouch + 90f, 0f, 1f, 0f);

        // Calculate the projection and view transformation
        Matrix.perspectiveM(projectionMatrix, 0, DEFAULT_FOVY, aspect, 0.1f, 100f);
        float[] viewModelMatrix = new float[16];
        Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // The product order is projection * (view * model). The view * model product is kept in
        // its own array, so multiplyMM never writes to an operand it is reading.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);

        
        // The listener is not present at construction time, so the first call only builds the
        // matrices.
        if (rotationChangeListener != null) {
            processRotationChange(modelMatrix);

            rotationChangeListener.onOrientionChange(mvpMatrix);
        }
    }

    @Override
    public void setAspect(float aspect) {
        DmpLog.dLogcat(TAG," setAspect aspect:"+aspect);
        this.aspect = aspect;
        setTouchPosition(xTouch, yTouch);
        // This is set after recomputing, so the new field of view is reported on the next touch
        // update even without a one-degree move.
        updateRotation = true;
    }

    @Override
    public void restart(int orientation) {
        DmpLog.dLogcat(TAG," restart oriention:"+orientation);
        calcAspect(orientation);
        setTouchPosition(xTouch, yTouch);  
        updateRotation =true;
    }

    @Override
    public void release() {
    }
}
