/*
 * Samples the accelerometer, magnetometer, gyroscope and light sensor on a background thread and
 * hands out batches of readings as JSON. Sensor events and the periodic collect message both run
 * on the HandlerThread this Handler is bound to. Each event stores the latest reading, and every
 * 10 ms a tick appends a timestamped copy of each latest reading to the current buffer.
 * collectSensorData swaps the two buffers under mLock and drains the one just filled, so ticks
 * keep writing while the batch is built. Call start before collecting, stop to pause, and clear to
 * release the thread.
 */
package com.huawei.ai.view.manager.device.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.huawei.commonlib.util.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传感器管理类
 */
public class SensorDataProvider extends Handler implements SensorEventListener {

    /**
     * Guards the four latest-value arrays, tick writes into mCurrentBuffer, and the buffer swap in
     * collectSensorData, which may be called from another thread.
     */
    final Object mLock = new Object();

    /**
     * The two buffers alternate: ticks write to the one mCurrentBuffer points at, while the other
     * is drained by collectSensorData.
     */
    Buffer mThisBuffer;
    Buffer mThatBuffer;
    Buffer mCurrentBuffer;

    /**
     * Each array holds the most recent reading, or null before the first one; the handler copies
     * it on every tick, so a slow sensor repeats its last value.
     */
    float[] mAccelerometerValues = null;
    float[] mGyroSensorValues = null;
    float[] mMagnetometerValues = null;
    float[] mLightValues = null;
    /**
     * Set by the first start and cleared by stop, so repeated start calls neither register again
     * nor queue extra ticks.
     */
    private boolean isSensorStarted = false;
    private static final String TAG = SensorDataProvider.class.getSimpleName();
    /**
     * Delay between ticks in milliseconds, as passed to sendEmptyMessageDelayed.
     */
    private static final int SENSOR_SAMPLING_PERIOD = 10;
    private static final int JSON_OBJECT_POOL_SIZE = 1000;
    private static final String TIME = "time";
    private static final int COLLECT_DATA = 1;
    private static final String VALUE = "value";
    private static final String DATA_X = "x";
    private static final String DATA_Y = "y";
    private static final String DATA_Z = "z";
    private static final String ACCELEROMETER = "accelerometer";
    private static final String MAGNETOMETER = "magnetometer";
    private static final String GYRO = "gyro";
    private static final String LIGHT = "light";
    private SensorManager mSensorManager;
    private HandlerThread mSensorThread = null;
    private JSONPool mJSONPool = new JSONPool(JSON_OBJECT_POOL_SIZE);
    /**
     * Created by getInstance and set back to null by clear when clear runs on this same instance.
     */
    private static SensorDataProvider mInstance;
    private Sensor mAccelerometer = null;
    private Sensor mMagnetometer = null;
    private Sensor mGyroMeter = null;
    private Sensor mLight = null;
    /**
     * True only if at least one registration succeeded; each tick checks it and ends the tick
     * chain when it is false.
     */
    private boolean mIsDataCollectionOn = false;

    /**
     * The Handler takes the thread's looper, so handleMessage runs on that thread. Sensors are
     * looked up only when the context returns a SensorManager; otherwise all four stay null and
     * start registers nothing.
     */
    private SensorDataProvider(Context context, HandlerThread thread) {
        super(thread.getLooper());
        mThisBuffer = new Buffer();
        mThatBuffer = new Buffer();
        mCurrentBuffer = mThisBuffer;
        mSensorThread = thread;
        Object object = context.getSystemService(Context.SENSOR_SERVICE);
        if (object instanceof SensorManager) {
            mSensorManager = (SensorManager) object;
            init();
        }
    }

    /**
     * getInstance
     *
     * @param context context
     * @return SensorDataProvider
     */
    public static SensorDataProvider getInstance(Context context) {
        if (mInstance == null) {
            // Each new instance gets its own background-priority thread, started before
            // construction because the constructor needs its looper.
            final HandlerThread mThread = new HandlerThread("SensorDataProviderThread", Process.THREAD_PRIORITY_BACKGROUND);
            mThread.start();
            mInstance = new SensorDataProvider(context, mThread);
        }
        return mInstance;
    }

    /**
     * getDefaultSensor returns null for a sensor the device lacks, and start skips any null
     * sensor.
     */
    private void init() {
        mAccelerometer = initSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = initSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mGyroMeter = initSensor(Sensor.TYPE_GYROSCOPE);
        mLight = initSensor(Sensor.TYPE_LIGHT);
    }

    private Sensor initSensor(int type) {
        return mSensorManager.getDefaultSensor(type);
    }

    /**
     * 开启sensor数据采集
     */
    public boolean start() {
        if (!isSensorStarted) {
            boolean accRet = false;
            boolean magRet = false;
            boolean gyroRet = false;
            boolean lightRet = false;
            // A sampling period of 0 is SensorManager.SENSOR_DELAY_FASTEST; passing this Handler
            // delivers events on the sensor thread.
            if (mAccelerometer != null) {
                accRet = mSensorManager.registerListener(this, mAccelerometer, 0, SensorDataProvider.this);
            }

            if (mMagnetometer != null) {
                magRet = mSensorManager.registerListener(this, mMagnetometer, 0, SensorDataProvider.this);
            }

            if (mGyroMeter != null) {
                gyroRet = mSensorManager.registerListener(this, mGyroMeter, 0, SensorDataProvider.this);
            }

            if (mLight != null) {
                lightRet = mSensorManager.registerListener(this, mLight, 0, SensorDataProvider.this);
            }

            // The first tick is queued even if no registration succeeded; it then sees the flag
            // false and does not reschedule.
            sendEmptyMessageDelayed(COLLECT_DATA, SENSOR_SAMPLING_PERIOD);
            mIsDataCollectionOn = accRet || magRet || gyroRet || lightRet;
            isSensorStarted = true;
        }
        // A call made while already started returns the result of the first registration.
        return mIsDataCollectionOn;
    }

    /**
     * 终止传感器数据采集
     */
    public void stop() {
        // A tick dequeued after this returns early on the flag, and removeMessages drops any tick
        // still queued.
        mIsDataCollectionOn = false;
        isSensorStarted = false;
        removeMessages(COLLECT_DATA);
        unregisterSensors();
    }

    private void unregisterSensors() {
        // Removes this listener from every sensor at once.
        mSensorManager.unregisterListener(this);
    }

    /**
     * 停止Sensor数据采集，并且释放各种资源
     */
    public void clear() {
        // After clear this instance's thread and manager are gone; getInstance then creates a new
        // instance.
        stop();
        // Release JSONObject resources
        mJSONPool.releasePool();
        mJSONPool = null;

        if (mSensorThread != null) {
            // quitSafely lets messages already due finish and drops later delayed ticks before the
            // looper ends.
            mSensorThread.quitSafely();
            mSensorThread = null;
        }
        mSensorManager = null;
        // Only the current singleton is unset, so clearing an older instance does not drop a newer
        // one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Same lock as the tick that copies these arrays into a buffer, so a tick never sees a
        // half-updated reading.
        synchronized (mLock) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // clone gives the stored reading its own array, independent of the event
                    // object.
                    mAccelerometerValues = event.values.clone();
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    mMagnetometerValues = event.values.clone();
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    mGyroSensorValues = event.values.clone();
                    break;
                case Sensor.TYPE_LIGHT:
                    // Light reports one value, kept in slot 0 of a 3-element array so that
                    // Buffer.addData, which skips arrays shorter than 3, accepts it. Example: a
                    // reading of 120 is stored as [120, 0, 0] and written as value 120.
                    if (mLightValues == null) {
                        mLightValues = new float[3];
                    }
                    mLightValues[0] = event.values[0];
                    break;
                default:
                    LogUtil.i("default", "default");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Get the sensor data
     *
     * @return JSONObject sensor data, 采用双buffer机制，保证数据采集时间都能收到有效传感器数据
     */
    public synchronized JSONObject collectSensorData() {
        // The method is synchronized on this, so callers run one at a time and two collects cannot
        // both drain the same buffer. reserve is the buffer the ticks were filling; after the
        // swap, ticks write to the other one.
        Buffer reserve = mCurrentBuffer;
        synchronized (mLock) {
            if (mCurrentBuffer == mThisBuffer) {
                mCurrentBuffer = mThatBuffer;
            } else if (mCurrentBuffer == mThatBuffer) {
                mCurrentBuffer = mThisBuffer;
            } else {
                LogUtil.e(TAG, "mCurrentBuffer  " + mCurrentBuffer);
            }
        }
        // Draining happens outside mLock because ticks no longer write to reserve. The result
        // holds the records since the previous collect; collecting every 100 ms gives about ten
        // records per sensor that has readings.
        return reserve.sweepData();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case COLLECT_DATA:
                if (!mIsDataCollectionOn) {
                    return;
                }
                // All records of one tick share one timestamp, even when a reading is older; a
                // sensor with no reading yet adds nothing.
                long time = System.currentTimeMillis();
                synchronized (mLock) {
                    mCurrentBuffer.addData(Sensor.TYPE_ACCELEROMETER, mAccelerometerValues, time);
                    mCurrentBuffer.addData(Sensor.TYPE_MAGNETIC_FIELD, mMagnetometerValues, time);
                    mCurrentBuffer.addData(Sensor.TYPE_GYROSCOPE, mGyroSensorValues, time);
                    mCurrentBuffer.addData(Sensor.TYPE_LIGHT, mLightValues, time);
                }
                // The next tick is queued after the writes, so the real period is 10 ms plus the
                // time the tick takes.
                sendEmptyMessageDelayed(COLLECT_DATA, SENSOR_SAMPLING_PERIOD);
                break;
            default:
                LogUtil.i("default", "default");
        }
    }

    /**
     * Maps a sensor key to the JSONArray of its records; each array is created on the first write
     * after a drain.
     */
    class Buffer {
        private static final int DEFAULT_CAPACITY = 10;
        HashMap<String, JSONArray> mScanData = new HashMap<>(DEFAULT_CAPACITY);

        private void addData(int sensorType, float[] values, long time) {
            // Null means no reading yet; arrays shorter than 3 are skipped because writeInsSensor
            // reads indexes 0 to 2.
            if (values == null || values.length < 3) {
                return;
            }
            switch (sensorType) {
                case Sensor.TYPE_ACCELEROMETER:
                    writeInsSensor(ACCELEROMETER, values, time);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    writeInsSensor(MAGNETOMETER, values, time);
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    writeInsSensor(GYRO, values, time);
                    break;
                case Sensor.TYPE_LIGHT:
                    writeVirtualSensor(LIGHT, values, time);
                    break;
                default:
                    LogUtil.i("default", "default");
            }
        }

        private JSONArray writeInsSensor(String sensor, float[] values, long time) {
            // Record shape is {x, y, z, time}, appended in tick order.
            JSONArray sensorData = mScanData.get(sensor);
            JSONObject eachRecord = null;
            if (sensorData == null) {
                sensorData = new JSONArray();
                mScanData.put(sensor, sensorData);
            }
            eachRecord = new JSONObject();
            try {
                eachRecord.put(DATA_X, values[0]);
                eachRecord.put(DATA_Y, values[1]);
                eachRecord.put(DATA_Z, values[2]);
                eachRecord.put(TIME, time);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            sensorData.put(eachRecord);

            return sensorData;
        }

        private JSONArray writeVirtualSensor(String sensor, float[] values, long time) {
            // Record shape is {value, time}; only index 0 of the values is used.
            JSONArray sensorData = mScanData.get(sensor);
            JSONObject eachRecord = null;
            if (sensorData == null) {
                sensorData = new JSONArray();
                mScanData.put(sensor, sensorData);
            }
            eachRecord = new JSONObject();
            try {
                eachRecord.put(VALUE, values[0]);
                eachRecord.put(TIME, time);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            sensorData.put(eachRecord);
            return sensorData;
        }

        private JSONObject sweepData() {
            // JSONObject.put with a null value removes the key, so a sensor with no records is
            // left out of the result.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ACCELEROMETER, this.mScanData.get(ACCELEROMETER));
                jsonObject.put(MAGNETOMETER, this.mScanData.get(MAGNETOMETER));
                jsonObject.put(GYRO, this.mScanData.get(GYRO));
                jsonObject.put(LIGHT, this.mScanData.get(LIGHT));
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            // clear removes the map entries, but the arrays stay referenced by the returned
            // object; the next write creates new arrays.
            this.mScanData.clear();
            return jsonObject;
        }
    }


    /**
     * A fixed array of JSONObject slots sized at construction; releasePool empties every slot and
     * resets both sizes to 0.
     */
    static class JSONPool {
        private JSONObject[] mPool;
        private int mPoolSize;
        private int mCurrentSize = 0;

        private JSONPool(int poolsize) {
            this.mPoolSize = poolsize;
            this.mPool = new JSONObject[poolsize];
        }

        private void releasePool() {
            for (int i = 0; i < mPoolSize; i++) {
                mPool[i] = null;
            }
            this.mPool = null;
            this.mCurrentSize = 0;
            this.mPoolSize = 0;
        }
    }
}
