/*
 * Samples the accelerometer and light sensor on a background handler thread and accumulates the
 * readings as JSON for later collection. Sensor callbacks arrive on this Handler's looper and only
 * overwrite the latest values under mLock. A self-repeating COLLECT_DATA message then copies those
 * values every 10 ms into the current SensorBuffer, with one wall-clock timestamp for both. Two
 * buffers alternate: collectSensorData swaps the current one and drains the other into a
 * JSONObject of per-sensor sample arrays. Calls are expected in the order getInstance, start,
 * repeated collectSensorData, stop, then clear.
 */
package com.huawei.dg.motion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.huawei.hvi.foundation.log.Logger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.FeatureSwitch;
import unnamed.YAxisPolicy;

/**
 * SensorDataProvider
 */
public class SensorDataProvider extends Handler implements SensorEventListener {
    /**
     * TIME, VALUE, X, Y and Z are field names inside each sample object; ACCELEROMETER and LIGHT
     * are the keys of the per-sensor arrays in the output.
     */
    public static final String TIME = "time";


    public static final String VALUE = "value";

    public static final String ACCELEROMETER = "accelerometer";

    public static final String LIGHT = "light";

    public static final String X = "x";

    public static final String Y = "y";

    public static final String Z = "z";
    /**
     * Delay in milliseconds between COLLECT_DATA messages, giving roughly 100 samples per second
     * per sensor while collection is on.
     */
    private static final int SENSOR_SAMPLING_PERIOD = 10;

    private static final int COLLECT_DATA = 1;

    private static final int JSON_OBJECT_POOL_SIZE = 1000;

    /**
     * Byte limit on the UTF-8 serialized buffer; crossing it discards all buffered samples, not
     * just the oldest ones.
     */
    private static final int LIMIT_LENGTH = 10000;

    private static final int FLOAT_BUF_SIZE = 3;
    private static final String TAG = "SensorDataProvider";
    /**
     * Holds sample arrays keyed by ACCELEROMETER or LIGHT and has no locking of its own; sample
     * writes in handleMessage and the buffer swap hold the provider's mLock.
     */
    public class SensorBuffer {
        public HashMap<String, JSONArray> samples;

        /**
         * SensorBuffer
         */
        public SensorBuffer() {
            samples = new HashMap<>();
        }

        /**
         * drainToJson
         *
         * @param toAdd toAdd
         * @return JSONObject
         */
        public static JSONObject drainToJson(SensorBuffer toAdd) {
            return toAdd.flushToJson();
        }

        /**
         * clearBuffer
         *
         * @param toAdd toAdd
         */
        public static void clearBuffer(SensorBuffer toAdd) {
            toAdd.clearData();
        }

        /**
         * addSample
         *
         * @param type type
         * @param val  val
         * @param time time
         */
        public static void addSample(SensorBuffer toAdd, int type, float[] val, long time) {
            toAdd.recordSample(type, val, time);
        }

        /**
         * 如果总数超过限定大小，清空Map
         */
        public final void trimIfOversized() {
            // Serializes the whole map on every call, so the cost of each write grows with the
            // buffer until the reset. For example, once the accelerometer and light arrays
            // together exceed 10000 bytes, the next write to either sensor clears both and starts
            // a fresh array.
            JSONObject jsonData = buildJson();
            if (jsonData.toString().getBytes(StandardCharsets.UTF_8).length > LIMIT_LENGTH) {
                samples.clear();
            }
        }

        public final void recordSample(int type, float[] values, long time) {
            // Null or short arrays are dropped silently; the light array passes because
            // mLightValues always has three slots, even though only the first is filled.
            if (values == null || values.length < FLOAT_BUF_SIZE) {
                return;
            }
            switch (type) {
                case Sensor.TYPE_ACCELEROMETER:
                    writeAccelerometer(ACCELEROMETER, values, time);
                    break;
                case Sensor.TYPE_LIGHT:
                    writeLight(LIGHT, values, time);
                    break;
                default:
                    break;
            }
        }

        /**
         * clearData
         */
        public final void clearData() {
            samples.clear();
        }

        /**
         * Android's JSONObject.put removes the key when the value is null, so a sensor with no
         * samples is absent from the result rather than present as null.
         */
        public final JSONObject buildJson() {
            JSONObject sensorBody = new JSONObject();
            try {
                sensorBody.put(ACCELEROMETER, samples.get(ACCELEROMETER));
                sensorBody.put(LIGHT, samples.get(LIGHT));
            } catch (JSONException e) {
                Logger.e(TAG, "getMotionData failed", e);
            }
            return sensorBody;
        }

        /**
         * Drain semantics: the returned object holds the arrays that are removed from the map
         * here, so later writes start new arrays and the caller keeps the old ones.
         */
        public final JSONObject flushToJson() {
            JSONObject ret = buildJson();
            samples.clear();
            return ret;
        }

        public final JSONArray writeAccelerometer(String event, float[] values, long time) {
            // Trimming runs before the lookup, so after a reset the lookup finds nothing and a new
            // array is created and registered.
            trimIfOversized();
            JSONArray ret = samples.get(event);
            if (ret == null) {
                ret = new JSONArray();
                samples.put(event, ret);
            }

            JSONObject sensorData = new JSONObject();
            try {
                sensorData.put(X, values[0]);
                // y is negated only when the feature check is true, the folded check is true and
                // the blocking check is false; in every other case it is stored as delivered.
                if (FeatureSwitch.isYAxisInversionSupported()) {
                    if (AccountManager.getInstance().isFolded() && !YAxisPolicy.isInversionBlocked()) {
                        sensorData.put(Y, -values[1]);
                    } else {
                        sensorData.put(Y, values[1]);
                    }
                } else {
                    sensorData.put(Y, values[1]);
                }
                // FLOAT_BUF_SIZE - 1 is index 2, the z component.
                sensorData.put(Z, values[FLOAT_BUF_SIZE - 1]);
                sensorData.put(TIME, time);
            } catch (JSONException e) {
                // JSONObject.put rejects NaN and infinite values with JSONException; the partly
                // filled object is still appended below.
                Logger.e(TAG, "writeInsSensor failed", e);
            }
            ret.put(sensorData);
            return ret;
        }

        public final JSONArray writeLight(String event, float[] values, long time) {
            trimIfOversized();
            JSONArray ret = samples.get(event);
            if (ret == null) {
                ret = new JSONArray();
                samples.put(event, ret);
            }

            JSONObject sensorData = new JSONObject();
            try {
                // Only index 0 is written, because light readings are single-valued.
                sensorData.put(VALUE, values[0]);
                sensorData.put(TIME, time);
            } catch (JSONException e) {
                Logger.e(TAG, "writeVirtualSensor failed", e);
            }
            ret.put(sensorData);
            return ret;
        }
    }

    /**
     * Guards mCurrentBuffer and the latest-value arrays, which are shared by sensor callbacks, the
     * sampling message and buffer swaps.
     */
    final Object mLock = new Object();

    SensorBuffer mThisBuffer;

    SensorBuffer mThatBuffer;

    /**
     * Points at mThisBuffer or mThatBuffer: the buffer that is receiving new samples.
     */
    SensorBuffer mCurrentBuffer;

    float[] mAccelerometerValues;

    float[] mLightValues;

    /**
     * Static singleton reference; clearInstance only drops it, so a later getInstance builds a new
     * provider and thread.
     */
    private static SensorDataProvider mInstance;

    private boolean isSensorStarted;

    private SensorManager mSensorManager;
    private HandlerThread mSensorThread;

    private JsonObjectPool mJSONPool;

    private Sensor mAccelerometer;

    private Sensor mLight;

    private boolean mIsDataCollectionOn;

    /**
     * This constructor uses Handler's default constructor, which binds to the calling thread's
     * looper; getInstance uses only the two-argument form below.
     */
    private SensorDataProvider(Context context) {
        mAccelerometerValues = new float[FLOAT_BUF_SIZE];
        mLightValues = new float[FLOAT_BUF_SIZE];
        mThisBuffer = new SensorBuffer();
        mThatBuffer = new SensorBuffer();
        mCurrentBuffer = mThisBuffer;
        isSensorStarted = false;
        mSensorThread = null;
        mJSONPool = new JsonObjectPool(JSON_OBJECT_POOL_SIZE);
        mAccelerometer = null;
        mLight = null;
        mIsDataCollectionOn = false;
        Object sensorService = context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorService instanceof SensorManager) {
            mSensorManager = (SensorManager) sensorService;
        }
        init();
    }

    private SensorDataProvider(Context context, HandlerThread sensorThread) {
        // Binds the handler to the sensor thread's looper, so handleMessage and the sensor
        // callbacks registered with this handler run on that thread.
        super(sensorThread.getLooper());
        mAccelerometerValues = new float[FLOAT_BUF_SIZE];
        mLightValues = new float[FLOAT_BUF_SIZE];
        mThisBuffer = new SensorBuffer();
        mThatBuffer = new SensorBuffer();
        mCurrentBuffer = mThisBuffer;
        isSensorStarted = false;
        mSensorThread = null;
        mJSONPool = new JsonObjectPool(JSON_OBJECT_POOL_SIZE);
        mAccelerometer = null;
        mLight = null;
        mIsDataCollectionOn = false;
        this.mSensorThread = sensorThread;
        Object sensorService = context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorService instanceof SensorManager) {
            mSensorManager = (SensorManager) sensorService;
        }
        init();
    }

    /**
     * clearInstance
     */
    public static void clearInstance() {
        mInstance = null;
    }

    /**
     * getInstance
     *
     * @param context context
     * @return SensorDataProvider
     */
    public static synchronized SensorDataProvider getInstance(Context context) {
        if (mInstance == null) {
            Logger.i(TAG, "new SensorDataProviderThread");
            // The thread must be started before construction, because HandlerThread.getLooper
            // returns null for a thread that is not alive and otherwise waits until the looper
            // exists.
            HandlerThread sensorThread = new HandlerThread("SensorDataProviderThread", Process.THREAD_PRIORITY_BACKGROUND);
            sensorThread.start();
            // context is used only here, on first creation; later calls return the existing
            // provider whatever context they pass.
            mInstance = new SensorDataProvider(context, sensorThread);
        }
        return mInstance;
    }

    private void init() {
        // getDefaultSensor returns null when the device lacks the sensor, and start skips any null
        // sensor.
        mAccelerometer = initSensor(Sensor.TYPE_ACCELEROMETER);
        mLight = initSensor(Sensor.TYPE_LIGHT);
    }

    private Sensor initSensor(int type) {
        return mSensorManager.getDefaultSensor(type);
    }

    private void unregisterSensors() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * Remaps the latest accelerometer reading according to the phone rotation stored in Util; 0,
     * or any value other than 1, 2 or 3, leaves it untouched. For example, (x, y, z) = (1, 2, 9.8)
     * becomes (2, 1, 9.8) for rotation 1, (1, -2, 9.8) for 2 and (2, -1, 9.8) for 3, and z never
     * changes.
     */
    private void updateSensorWithRotate() {
        if (mAccelerometerValues.length < FLOAT_BUF_SIZE) {
            return;
        }
        int currentPhoneRotate = Util.getInstance().getCurrentPhoneRotate();
        if (currentPhoneRotate == 0) {
            return;
        }

        if (currentPhoneRotate == 1) {
            float temp = mAccelerometerValues[0];
            float y = mAccelerometerValues[1];
            float z = mAccelerometerValues[FLOAT_BUF_SIZE - 1];
            mAccelerometerValues[0] = y;
            mAccelerometerValues[1] = temp;
            mAccelerometerValues[FLOAT_BUF_SIZE - 1] = z;

        } else if (currentPhoneRotate == 2) {
            mAccelerometerValues[1] = -mAccelerometerValues[1];
        } else if (currentPhoneRotate == 3) {
            float temp = mAccelerometerValues[0];
            float y = mAccelerometerValues[1];
            float z = mAccelerometerValues[FLOAT_BUF_SIZE - 1];
            mAccelerometerValues[0] = y;
            mAccelerometerValues[1] = -temp;
            mAccelerometerValues[FLOAT_BUF_SIZE - 1] = z;
        }
    }

    /**
     * Clean up all data. Release strong references in this container to prepare
     * for GC.
     */
    public void clear() {
        // Must be the last call on this instance: afterwards the pool array, the thread and the
        // sensor manager are gone, so start or stop would fail on the null manager.
        stop();
        JsonObjectPool.recycle(mJSONPool);
        mJSONPool = null;
        if (mSensorThread != null) {
            mSensorThread.quitSafely();
            mSensorThread = null;
        }
        mSensorManager = null;
    }

    /**
     * clearSensorData
     */
    public void clearSensorData() {
        // Clears only the buffer that is currently receiving samples; the other buffer was already
        // emptied by its last drain.
        SensorBuffer.clearBuffer(mCurrentBuffer);
    }

    /**
     * Switches to the other buffer and returns the data collected in the previous one.
     *
     * @return a JSONObject
     */
    public synchronized JSONObject collectSensorData() {
        // The old buffer is captured before the swap. After the swap, handleMessage writes to the
        // other buffer, so draining outside mLock does not overlap with new writes.
        SensorBuffer ret = mCurrentBuffer;

        synchronized (mLock) {
            if (mCurrentBuffer == mThisBuffer) {
                mCurrentBuffer = mThatBuffer;
            } else if (mCurrentBuffer == mThatBuffer) {
                mCurrentBuffer = mThisBuffer;
            } else {
                // Reached only if mCurrentBuffer was reassigned elsewhere; the buffer is then
                // drained without a swap.
                Logger.e(TAG, "mCurrentBuffer  " + mCurrentBuffer);
            }
        }
        return SensorBuffer.drainToJson(ret);
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message takes one sample of both sensors and reposts itself, so sampling continues
        // only while mIsDataCollectionOn stays true; stop also removes the pending message.
        if (msg.what == COLLECT_DATA) {
            if (mIsDataCollectionOn) {
                // One wall-clock timestamp shared by both samples lets the two arrays be lined up
                // by time.
                long eventTime = System.currentTimeMillis();
                synchronized (mLock) {
                    SensorBuffer.addSample(mCurrentBuffer,
                        Sensor.TYPE_ACCELEROMETER,
                        mAccelerometerValues, eventTime);
                    SensorBuffer.addSample(mCurrentBuffer,
                        Sensor.TYPE_LIGHT,
                        mLightValues, eventTime);

                }
                sendEmptyMessageDelayed(COLLECT_DATA, SENSOR_SAMPLING_PERIOD);
            }
        }
    }

    /**
     * onSensorChanged
     *
     * @param event event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (mLock) {
            switch (event.sensor.getType()) {

                case Sensor.TYPE_ACCELEROMETER:
                    // Cloning keeps the rotation remap from writing into the event's own array,
                    // and the new reference means the length check in updateSensorWithRotate sees
                    // the delivered length.
                    mAccelerometerValues = event.values.clone();
                    updateSensorWithRotate();
                    Logger.d(TAG, "getState：x:" + mAccelerometerValues[0] + ", y:"
                        + mAccelerometerValues[1] + ", z:"
                        + mAccelerometerValues[FLOAT_BUF_SIZE - 1]);
                    break;
                case Sensor.TYPE_LIGHT:
                    // Writes into the existing three-slot array instead of cloning, which leaves
                    // indices 1 and 2 at zero.
                    mLightValues[0] = event.values[0];
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onAccuracyChanged
     *
     * @param sensor   sensor
     * @param accuracy accuracy
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * start
     *
     * @return boolean
     */
    public boolean start() {
        // Repeated calls do nothing until stop resets isSensorStarted, and they return the result
        // stored by the first start.
        if (!isSensorStarted) {
            boolean isAccelerometerListened = false;
            if (mAccelerometer != null) {
                // Passing this as the handler delivers callbacks on the sensor thread's looper.
                isAccelerometerListened = mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_FASTEST, this);
            }

            //监听光感
            boolean isLightListened = false;
            if (mLight != null) {
                isLightListened = mSensorManager.registerListener(this, mLight, SensorManager.SENSOR_DELAY_FASTEST, this);
            }
            // The first message runs after the 10 ms delay and checks the flag set below; when
            // neither listener registered, it finds the flag false and the loop ends there.
            sendEmptyMessageDelayed(COLLECT_DATA, SENSOR_SAMPLING_PERIOD);
            // True when at least one sensor registered; on a device with only a light sensor,
            // collection still runs but only the light array fills.
            mIsDataCollectionOn = isAccelerometerListened || isLightListened;
            isSensorStarted = true;
        }
        return mIsDataCollectionOn;
    }

    /**
     * stop
     */
    public void stop() {
        // Clearing the flag first makes a message that is already being handled stop reposting,
        // and removeMessages drops the pending one.
        mIsDataCollectionOn = false;
        isSensorStarted = false;
        removeMessages(COLLECT_DATA);
        unregisterSensors();
    }

    /**
     * Fixed-size array of JSONObject slots; in the shown code it is only created with 1000 slots
     * and released by clear().
     */
    public static class JsonObjectPool {
        public int size;
        public JSONObject[] jsons;

        /**
         * JsonObjectPool
         *
         * @param poolSize poolSize
         */
        public JsonObjectPool(int poolSize) {
            size = poolSize;
            jsons = new JSONObject[poolSize];
        }

        /**
         * recycle
         *
         * @param pool pool
         */
        public static void recycle(JsonObjectPool pool) {
            pool.clearSlots();
        }

        /**
         * Afterwards the pool has no array and a size of 0, so it cannot be reused.
         */
        public final void clearSlots() {
            for (int index = 0; index < size; index++) {
                jsons[index] = null;
            }
            jsons = null;
            size = 0;
        }
    }
}
