package com.huawei.dg.motion;

import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;

/**
 * 姿态感知JNI类
 */
public class JNI {
    public JNI() {
        // Loads the motion native library once, through MotionJniHolder.
        System.loadLibrary("Motion");
    }

    public static class MotionJniHolder {
        public static final JNI INSTANCE = new JNI();

        public static JNI getInstance() {
            return MotionJniHolder.INSTANCE;
        }
    }

    /**
     * JNI
     *
     * @return JNI
     */
    public static synchronized JNI getInstance() {
        return MotionJniHolder.getInstance();
    }

    /**
     * setLog
     *
     * @param openFlg openFlg
     */
    public void setLog(boolean openFlg) {
        setOpenLogFlg(openFlg);
    }

    /**
     * 获取动态检测状态
     *
     * @param status status
     * @param angle  angle
     * @return String
     */
    public String getStatus(String status, int angle) {
        // Empty or null status and any angle of zero or below raise IllegalArgumentException
        // instead of reaching native code.
        if (TextUtils.isEmpty(status) || angle <= 0) {
            throw new IllegalArgumentException();
        }
        return nativeGetStatus(status, angle);
    }

    /**
     * 设置姿态检测范围
     *
     * @param rangeX 姿态检测X轴角度范围
     * @param rangeY 姿态检测Y轴角度范围
     */
    public void setMotionStatus(final float rangeX, final float rangeY) {
        // Values are logged and forwarded unchanged; range clamping happens only in
        // Util.setMotionStatus.
        Logger.i("Motion", "set motion angle X:" + rangeX + ", Y:" + rangeY);
        setMotionStatusParam(rangeX, rangeY);
    }


    /**
     * Static, so the flag applies to the whole native library.
     */
    private static native void setOpenLogFlg(boolean flg);

    /**
     * setMotionStatus
     *
     * @param rangeX rangeX
     * @param rangeY rangeY
     */
    public native void setMotionStatusParam(final float rangeX, final float rangeY);

    /**
     * 获取动态检测状态
     *
     * @param status status
     * @param angle  angle
     * @return String
     */
    public native String nativeGetStatus(String status, int angle);
}
