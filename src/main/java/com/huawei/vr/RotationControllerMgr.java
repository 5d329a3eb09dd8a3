/*
 * Owns one RotationController, either gyroscope-based or touch-based, and forwards calls to it.
 * The constructor checks once whether sensors exist. createController must run before release,
 * restart, reset, setTouchPosition or setAspect, since each of those dereferences controller.
 * isGLRenderVR makes restart do nothing when true and setAspect do nothing when false.
 */
package com.huawei.vr;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.huawei.dmpbase.DmpLog;
import com.huawei.vr.rotation.GyroscopeController;
import com.huawei.vr.rotation.RotationController;
import com.huawei.vr.rotation.TouchController;

/**
 * 旋转控制器管理类
 */

public class RotationControllerMgr {

    private static final String TAG = "RotationControllerMgr";

    private RotationController controller = null;

    private Context context;

    private RotationController.OnRotationChangeListener rotateChangeListener;
    /**
     * Orientation passed to each controller that createController builds.
     */
    int oriention;
    boolean isGLRenderVR;
    /**
     * Checked once at construction and not refreshed later.
     */
    private boolean areSensorsAvailable;


    public RotationControllerMgr(Context context, int oriention,
                                 boolean isGLRenderVR, RotationController.OnRotationChangeListener listener) {
        DmpLog.iLogcat(TAG, " oriention:" + oriention + ", isGLRenderVR:" + isGLRenderVR);
        this.context = context;
        this.oriention = oriention;
        this.isGLRenderVR = isGLRenderVR;
        rotateChangeListener = listener;
        areSensorsAvailable = areSensorsAvailable();
        DmpLog.dLogcat(TAG, "areSensorsAvailable:" + areSensorsAvailable);
    }

    /**
     * 监测是是否有传感器可用
     *
     * @return 加速度传感器和陀螺仪都可用时返回true
     */
    private boolean areSensorsAvailable() {
        // Returns true only when both the accelerometer and gyroscope lists are non-empty; a null
        // context or null SensorManager gives false.
        if (null != context) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (null != sensorManager && sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0
                    && sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建旋转控制器
     *
     * @param isGyroscopeController 是否使用陀螺仪控制器
     */
    public void createController(boolean isGyroscopeController) {
        DmpLog.iLogcat(TAG, "createController:areSensorsAvailable=" + areSensorsAvailable
                + ", isGyroscopeController=" + isGyroscopeController);
        // Falls back to touch control when sensors are missing, even if a gyroscope was requested.
        // Each call replaces the previous controller reference.
        if (isGyroscopeController && areSensorsAvailable) {
            controller = new GyroscopeController(context, oriention);
            controller.setOnRotationChangeListener(rotateChangeListener);
        } else {
            controller = new TouchController(context, oriention);
            controller.setOnRotationChangeListener(rotateChangeListener);
        }
    }

    public void release() {
        controller.release();
    }

    public void restart(int oriention) {
        DmpLog.iLogcat(TAG, " restart oriention:" + oriention);
        // Ignored when isGLRenderVR is true; the argument is passed on but the stored oriention
        // field is not updated.
        if (isGLRenderVR) {
            return;
        }
        controller.restart(oriention);
    }

    public void reset() {
        DmpLog.iLogcat(TAG, " reset");
        controller.reset();
    }

    public void setTouchPosition(float x, float y) {
        controller.setTouchPosition(x, y);
    }


    public void setAspect(float aspect) {
        DmpLog.iLogcat(TAG, " setAspect aspect:" + aspect);
        // Forwarded only when isGLRenderVR is true.
        if (!isGLRenderVR) {
            return;
        }
        controller.setAspect(aspect);
    }

}
