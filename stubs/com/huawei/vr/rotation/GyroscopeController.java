// Stand-in for the VR player's gyroscope rotation controller: follows the rotation-vector sensor, touch adds an offset.
package com.huawei.vr.rotation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;

import com.huawei.dmpbase.DmpLog;

public class GyroscopeController extends AbsRotationController implements SensorEventListener {
    private static final String TAG = "GyroscopeController";

    private final SensorManager sensorManager;

    private final float[] sensorMatrix = new float[16];

    public GyroscopeController(Context context, int orientation) {
        super(context, orientation);
        DmpLog.iLogcat(TAG, " GyroscopeController oriention:" + orientation);
        Matrix.setIdentityM(sensorMatrix, 0);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        register();
    }

    private void register() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(sensorMatrix, event.values);
        setTouchPosition(xTouch, yTouch);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void reset() {
        xTouch = 0;
        yTouch = 0;
        setTouchPosition(xTouch, yTouch);
    }

    @Override
    public void setTouchPosition(float x, float y) {
        xTouch = x;
        yTouch = y;
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.multiplyMM(modelMatrix, 0, sensorMatrix, 0, modelMatrix, 0);
        Matrix.rotateM(modelMatrix, 0, yTouch, 1f, 0f, 0f);
        Matrix.rotateM(modelMatrix, 0, xTouch + 90f, 0f, 1f, 0f);
        Matrix.perspectiveM(projectionMatrix, 0, DEFAULT_FOVY, aspect, 0.1f, 100f);
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
        if (rotationChangeListener != null) {
            processRotationChange(modelMatrix);
            rotationChangeListener.onOrientionChange(mvpMatrix);
        }
    }

    @Override
    public void setAspect(float aspect) {
        this.aspect = aspect;
        setTouchPosition(xTouch, yTouch);
        updateRotation = true;
    }

    @Override
    public void restart(int orientation) {
        calcAspect(orientation);
        setTouchPosition(xTouch, yTouch);
        updateRotation = true;
    }

    @Override
    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
