/*
 * Keeps the camera matrices and turns a model rotation matrix into the angular window the viewer
 * sees. Subclasses pass the model matrix to processRotationChange, which extracts Euler angles,
 * converts them to degrees and hands them to reportRotation. That method widens yaw by a
 * horizontal field of view derived from aspect, and pitch by a fixed 80 degrees, then notifies the
 * listener.
 */
package com.huawei.vr.rotation;

import android.content.Context;
import android.opengl.Matrix;
import android.view.Surface;

import com.huawei.clientplayer.Vector3f;
import com.huawei.vr.VRRotation;
import com.huawei.wisevideo.util.FloatUtil;

public abstract class AbsRotationController implements RotationController {
    private static final String TAG = "AbsRotationController";
    
    protected static final float DEFAULT_FOVY = 80f;

    /**
     * reportRotation uses this without a null check, so it must be set before any rotation is
     * processed.
     */
    protected OnRotationChangeListener rotationChangeListener = null;

    protected float[] viewMatrix; // camera, eye position

    protected float[] modelMatrix;

    protected float[] projectionMatrix;

    protected float[] mvpMatrix;

    protected float aspect = FloatUtil.divide(9f, 16f);

    protected float xTouch = 0;

    protected float yTouch = 0;

    protected final Vector3f rotationAngles = new Vector3f();
    
    protected Context context;
    
    /**
     * Forces the next report regardless of how far the angles moved. It is true at start, so the
     * first call always reports, and reportRotation then clears it.
     */
    protected boolean updateRotation = true;

    public AbsRotationController(Context context, int orientation) {
        this.context = context;
   
        viewMatrix = new float[16];
        Matrix.setIdentityM(viewMatrix, 0);
        modelMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);

        projectionMatrix = new float[16];
        Matrix.setIdentityM(projectionMatrix, 0);
        
        mvpMatrix = new float[16];
        Matrix.setIdentityM(mvpMatrix, 0);

        // The default view matrix specifies the origin of the world coordinate system
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 0f, 0f, 0f, -1f, 0f, 1f, 0f);
        calcAspect(orientation);
    }

    @Override
    public void setOnRotationChangeListener(OnRotationChangeListener listener) {
        rotationChangeListener = listener;
    }

    /**
     * Portrait rotations give 9/16 = 0.5625 and landscape rotations give 16/9; any other value
     * leaves aspect unchanged.
     */
    protected void calcAspect(int degree) {
        switch (degree) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                aspect = 0.5625f;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                aspect = 1.7777778f;
                break;
            default:
        }
    }

    protected void processRotationChange(float[] rotationMatrix) {
        Vector3f rotationEulerAngles = rotationMatrixToEulerAngles(rotationMatrix);
        // Yaw is negated, moved into 0 to 360, offset by -90 and wrapped again: a raw yaw of 0
        // becomes -90, then 270. Pitch stays unwrapped.
        float yaw = -(float) Math.toDegrees(rotationEulerAngles.getX());
        if (yaw < 0) {
            yaw += 360f;
        }
        float pitch = -(float) Math.toDegrees(rotationEulerAngles.getY());
        float roll = -(float) Math.toDegrees(rotationEulerAngles.getZ());
        rotationEulerAngles.setX(rectifyEulerAngles(yaw - 90f));
        rotationEulerAngles.setY(pitch);
        rotationEulerAngles.setZ(rectifyEulerAngles(roll));

        reportRotation(rotationEulerAngles);
    }

    protected Vector3f getInitAngle(float[] rotationMatrix) {
        Vector3f rotationEulerAngles = rotationMatrixToEulerAngles(rotationMatrix);
        float yaw = (float) Math.toDegrees(rotationEulerAngles.getX());
        float pitch = (float) Math.toDegrees(rotationEulerAngles.getY());
        float roll = (float) Math.toDegrees(rotationEulerAngles.getZ());

        rotationEulerAngles.setX(yaw);
        rotationEulerAngles.setY(pitch);
        rotationEulerAngles.setZ(roll);
        return rotationEulerAngles;
    }

    /**
     * Calculate phone euler angles(yaw, pitch, roll) from rotation matrix.
     *
     * @param rotationMatrix float[16]:<br>
     *            [0] [1] [2] [3]<br>
     *            [4] [5] [6] [7]<br>
     *            [8] [9] [10] [11]<br>
     *            [12] [13] [14] [15]<br>
     *
     * @return Vector3f euler angles in radians
     */
    private Vector3f rotationMatrixToEulerAngles(float[] rotationMatrix) {
        // Values at or past ±1 are clamped to ±pi/2, since asin returns NaN outside [-1, 1].
        double q0 = -rotationMatrix[6];
        if (q0 <= -1.0) {
            q0 = -Math.PI / 2;
        } else if (q0 >= 1.0) {
            q0 = Math.PI / 2;
        } else {
            q0 = Math.asin(q0);
        }
        double q1;
        double q2;
        // Near the pole, where -m[6] exceeds 0.9999, yaw and roll cannot be separated, so roll is
        // set to 0 and yaw is taken from m[8] and m[0].
        if (-rotationMatrix[6] > 0.9999f) {
            q1 = Math.atan2(-rotationMatrix[8], rotationMatrix[0]);
            q2 = 0;
        } else {
            q1 = Math.atan2(rotationMatrix[2], rotationMatrix[10]);
            q2 = Math.atan2(rotationMatrix[4], rotationMatrix[5]);
        }

        return new Vector3f((float) q1, (float) q0, (float) q2);
    }

    private void reportRotation(Vector3f rotationAngles) {
        // Reports only when yaw or pitch moved more than 1 degree since the last report, or when a
        // refresh is forced. With fovx about 50.5, yaw 10 gives left 344.7 and right 35.3, so left
        // can exceed right across 0.
        if (Math.abs(rotationAngles.getX() - this.rotationAngles.getX()) > 1.0 || Math
            .abs(rotationAngles.getY() - this.rotationAngles.getY()) > 1.0
            || updateRotation) {
            this.rotationAngles.set(rotationAngles);
            float leftRotation;
            float rightRotation;
            float bottomRotation;
            float topRotation;
            
            float fov = getFovx();
            
            leftRotation = this.rotationAngles.getX() - fov / 2f;
            leftRotation = rectifyEulerAngles(leftRotation);
 
            rightRotation = this.rotationAngles.getX() + fov / 2f;
            rightRotation = rectifyEulerAngles(rightRotation);
 
            fov = 80;
            bottomRotation = this.rotationAngles.getY() - fov / 2f;

            topRotation = this.rotationAngles.getY() + fov / 2f;
            rotationChangeListener
                .onRotationChange(new VRRotation(leftRotation, rightRotation, bottomRotation,
                    topRotation));
            updateRotation=false;
        }
    }

    /**
     * With fovy 80, tan 40° ≈ 0.839. Aspect 0.5625 gives atan(0.472) ≈ 25.3°, so fovx ≈ 50.5°;
     * aspect 16/9 gives fovx ≈ 112.3°.
     */
    protected float getFovx() {
        // tan(fovx/2) = aspect * tan(fovy/2)
        // fovx= 2 * atan(aspect * tan(fovy/2));
        return (float) Math.toDegrees(
            Math.atan(aspect * Math.tan(Math.toRadians(DEFAULT_FOVY) / 2))) * 2;
    }

    /**
     * Java's % keeps the sign of the dividend, so -90 % 360 is -90, which is returned as 270; 725
     * returns 5.
     */
    protected float rectifyEulerAngles(float angle) {
        angle = angle % 360f;
        if (angle < 0) {
            angle += 360f;
        }
        return angle;
    }
}
