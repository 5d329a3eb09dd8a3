package com.huawei.mirror.broken.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.mirror.util.Util;

import java.util.List;

/**
 * Registers itself for accelerometer events as soon as it is built, so unregister() must be called
 * to stop delivery. While enabled, each accelerometer event whose acceleration beyond gravity
 * exceeds the shake threshold (m/s²) is reported as a slow shake in DIRECTION_BACK.
 */
public class ShakeListener implements SensorEventListener {
    private static final String TAG = "ShakeListener";

    private static final int DIRECTION_BACK = 206;

    private Context context;

    private boolean isEnabled = true;

    private OnShakeListener mShakeListener;

    private int shakeThreshold;

    public ShakeListener(@NonNull Context context, int shakeThreshold, @NonNull OnShakeListener listener) {
        this.mShakeListener = listener;
        this.context = context;
        this.shakeThreshold = shakeThreshold;
        Object objectSensor = context.getSystemService(Context.SENSOR_SERVICE);
        if (objectSensor instanceof SensorManager) {
            SensorManager sensorManager = (SensorManager) objectSensor;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void disable() {
        this.isEnabled = false;
    }

    public void enable() {
        this.isEnabled = true;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The platform may hand over a null event; dropping it keeps the type check below from
        // throwing.
        if (sensorEvent == null) {
            return;
        }
        // Only a reading whose acceleration beyond gravity exceeds the threshold triggers the
        // callback, so a device lying still reports nothing. disable() only silences it and leaves
        // the sensor registered.
        float[] values = sensorEvent.values;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER && this.isEnabled
                && Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2])
                - SensorManager.GRAVITY_EARTH > this.shakeThreshold) {
            this.mShakeListener.onSlowShake(DIRECTION_BACK);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.mShakeListener = listener;
    }

    /**
     * Removes this listener from every accelerometer, not only the default one. Any failure is
     * logged and never thrown.
     */
    public void unregister() {
        try {
            Object objectSensor = this.context.getSystemService(Context.SENSOR_SERVICE);
            if (!(objectSensor instanceof SensorManager)) {
                return;
            }
            SensorManager sManager = (SensorManager) objectSensor;
            List<Sensor> sensors = sManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensors != null) {
                for (Sensor sensor : sensors) {
                    sManager.unregisterListener(this, sensor);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Exception is occured in unregister, the detail is " + Util.getExceptionMessage(e));
        }
    }

    public interface OnShakeListener {
        void onFastShake(int i);

        void onSlowShake(int i);
    }
}
