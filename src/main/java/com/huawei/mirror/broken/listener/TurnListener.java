/*
 * Watches the accelerometer's z axis to detect the device being turned between face up and face
 * down, and calls OnTurnListener.onTurnUp or onTurnDown once per completed turn. The constructor
 * registers for events at UI rate; unregister() stops delivery, while disable() only makes
 * onSensorChanged ignore events. Two flags form a small state machine: a reading past one
 * threshold arms that side, and a reading past the opposite threshold while that side is armed
 * fires the callback and disarms it.
 */
package com.huawei.mirror.broken.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.huawei.mirror.util.Util;

import java.util.List;

public class TurnListener implements SensorEventListener {
    /**
     * Gravity is about 9.81 m/s², so z above +9 means the screen faces up and z below -9 means it
     * faces down; readings in between change no state.
     */
    private static final int TURN_THRESHOLD_UP = 9;

    private static final int TURN_THRESHOLD_DOWN = -9;

    private static final int AXIS_INDEX = 2;

    private static final String TAG = "TurnListener";

    private Context context;

    private boolean isEnabled = true;

    private SensorManager mgr = null;

    private OnTurnListener mTurnListener;
    /**
     * Both flags start false, so the first face-up or face-down reading only arms a flag and no
     * callback fires until the opposite side follows.
     */
    private boolean isTurnDown = false;
    private boolean isTurnUp = false;
    /**
     * Holds the last z reading, so an event with fewer than three values reuses it.
     */
    private double axisOfZ = 0.0D;

    /**
     * With a null context nothing is registered and no events arrive; this form leaves the
     * callback null, so turns update the flags without notifying anyone.
     */
    public TurnListener(Context context) {
        this.context = context;
        if (context != null) {
            Object objectSensor = context.getSystemService(Context.SENSOR_SERVICE);
            if (objectSensor instanceof SensorManager) {
                this.mgr = (SensorManager) objectSensor;
                this.mgr.registerListener(this,
                        this.mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public TurnListener(Context context, OnTurnListener listener) {
        this(context);
        this.mTurnListener = listener;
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

    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER && isEnabled) {
            if (AXIS_INDEX < sensorEvent.values.length) {
                this.axisOfZ = sensorEvent.values[AXIS_INDEX];
            }
            if (this.axisOfZ > TURN_THRESHOLD_UP) {
                isTurnUp = true;
                // Example: lying face down gives z ≈ -9.8 and sets isTurnDown; turning over gives
                // z ≈ 9.8, which sets isTurnUp, clears isTurnDown and calls onTurnUp once.
                if (this.isTurnDown) {
                    this.isTurnDown = false;
                    if (this.mTurnListener != null) {
                        this.mTurnListener.onTurnUp();
                    }
                }
            }
            if (this.axisOfZ < TURN_THRESHOLD_DOWN) {
                isTurnDown = true;
                if (this.isTurnUp) {
                    this.isTurnUp = false;
                    if (this.mTurnListener != null) {
                        this.mTurnListener.onTurnDown();
                    }
                }
            }
        }
    }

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

    public interface OnTurnListener {
        void onTurnDown();

        void onTurnUp();
    }
}
