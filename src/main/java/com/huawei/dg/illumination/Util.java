/*
 * Thin facade over the illumination JNI singleton: each method fetches JNI.getInstance() and
 * forwards its argument, so the first call of any of them loads the native library. Its own
 * singleton comes from a holder class that is initialized on first access.
 */
package com.huawei.dg.illumination;

/**
 * 光照检测工具类
 */
public class Util {
    /**
     * 静态内部类单例
     */
    public static class IllumUtilHolder {
        public static final Util INSTANCE = new Util();

        public static Util getInstance() {
            return IllumUtilHolder.INSTANCE;
        }
    }

    /**
     * 获取Util的实例单例方法（饿汉模式，静态内部类单例）
     *
     * @return Util
     */
    public static synchronized Util getInstance() {
        return IllumUtilHolder.getInstance();
    }

    /**
     * getGetIllum
     *
     * @return float
     */
    public float getIllum() {
        return JNI.getInstance().getGetIllum();
    }

    /**
     * 光照检测
     *
     * @param picInfo  picInfo
     * @return int
     */
    public int getIlluminationIntensityStatus(JNI.PictureInfo picInfo) {
        // A null picInfo passes through unchanged and is rejected by JNI with
        // IllegalArgumentException.
        return JNI.getInstance().getIlluminationIntensityStatus(picInfo);
    }

    /**
     * 设置是否打开C层日志
     *
     * @param openFlg openFlg
     */
    public void setLog(boolean openFlg) {
        JNI.getInstance().setLog(openFlg);
    }
}
