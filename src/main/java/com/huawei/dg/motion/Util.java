/*
 * Singleton entry point for motion recognition. It holds the phone rotation and camera orientation
 * values, starts, stops and drains the shared SensorDataProvider, and passes JSON text to the
 * native motion library, parsing its JSON answer into MotionResult with Gson. SensorDataProvider
 * reads the stored rotation on every accelerometer event, so setCurrentPhoneRotate changes how new
 * samples are remapped. Range settings are clamped here before they reach native code.
 */
package com.huawei.dg.motion;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.dg.motion.entity.MotionResult;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import org.json.JSONObject;

/**
 * 动态识别工具类
 */
public class Util {
    private static final float RANGE_MIN = 0.0f;
    private static final float RANGE_MAX = 30.0f;

    private static final float AUTO_RANGE_X = 15.0f;
    private static final float AUTO_RANGE_Y = 9.6f;

    private static final String TAG = "SensorDataProvider";

    private int sensorOrientationBack;

    private int sensorOrientationFront;

    private int phoneRotate;

    private SensorDataProvider mSensorDataProvider;

    private Util() {
        mSensorDataProvider = null;
        phoneRotate = 0;
        sensorOrientationBack = 0;
        sensorOrientationFront = 0;
        // Gets the provider with the application context, so the provider and its thread exist as
        // soon as this singleton does.
        mSensorDataProvider = SensorDataProvider.getInstance(AppContext.getContext());
    }

    public static class MotionUtilHolder {
        public static final Util INSTANCE = new Util();

        public static Util getInstance() {
            return MotionUtilHolder.INSTANCE;
        }
    }

    /**
     * getInstance
     *
     * @return Util
     */
    public static synchronized Util getInstance() {
        return MotionUtilHolder.getInstance();
    }

    /**
     * Binds the sensor provider to the given context.
     *
     * @param context context
     */
    public void init(Context context) {
        // Because the provider is a singleton, this returns the existing one and ignores the
        // context, unless SensorDataProvider.clearInstance ran first.
        mSensorDataProvider = SensorDataProvider.getInstance(context);
    }

    public void clear() {
        if (mSensorDataProvider != null) {
            mSensorDataProvider.clearSensorData();
        }
    }

    public JSONObject collectData(Context context) {
        // The context argument is unused; the data comes from the provider's buffer swap.
        return mSensorDataProvider.collectSensorData();
    }

    public int getCurrentPhoneRotate() {
        return phoneRotate;
    }

    public int getSensorOrientationBack() {
        return sensorOrientationBack;
    }

    public int getSensorOrientationFront() {
        return sensorOrientationFront;
    }

    public MotionResult getState(final String info, final int intTest) {
        // JNI.getStatus throws IllegalArgumentException for empty info or an intTest of zero or
        // less, before any native call.
        String result = JNI.getInstance().getStatus(info, intTest);
        Gson gson = new Gson();
        return gson.fromJson(result, MotionResult.class);
    }

    public void setCurrentPhoneRotate(final int rotate) {
        phoneRotate = rotate;
    }

    /**
     * 设置是否打开C层日志
     *
     * @param openFlg openFlg
     */
    public void setLog(boolean openFlg) {
        JNI.getInstance().setLog(openFlg);
    }

    /**
     * 设置姿态检测范围
     *
     * @param rangeX 姿态检测X轴角度范围
     * @param rangeY 姿态检测Y轴角度范围
     */
    public void setMotionStatus(final float rangeX, final float rangeY) {
        Logger.i(TAG, "user set new range x : " + rangeX + "; y : " + rangeY);
        // Each axis is clamped on its own, and the bounds 0 and 30 are accepted as given. For
        // example, (45, -1) becomes (15, 9.6), while (30, 0) passes unchanged.
        float finalX = rangeX < RANGE_MIN || rangeX > RANGE_MAX ? AUTO_RANGE_X : rangeX;
        float finalY = rangeY < RANGE_MIN || rangeY > RANGE_MAX ? AUTO_RANGE_Y : rangeY;

        JNI.getInstance().setMotionStatus(finalX, finalY);
    }

    public void setSensorOrientationBack(final int context) {
        sensorOrientationBack = context;
    }

    public void setSensorOrientationFront(final int context) {
        sensorOrientationFront = context;
    }

    public void start() {
        if (mSensorDataProvider != null) {
            mSensorDataProvider.start();
        }
    }

    public void stop() {
        if (mSensorDataProvider != null) {
            mSensorDataProvider.stop();
        }
    }

    public MotionResult getState(JSONObject data) {
        // The whole collected JSON is serialized and sent with a fixed angle of 1, which passes
        // JNI's positive-angle check.
        String result = JNI.getInstance().getStatus(
            data.toString(), 1);
        Gson gson = new Gson();
        return gson.fromJson(result, MotionResult.class);
    }

}
