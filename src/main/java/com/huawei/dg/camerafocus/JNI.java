/*
 * Wraps the native CameraFocus library. The shared instance loads the library when JniHolder is
 * first used, and each call passes a JSON string in and returns the native result string.
 */
package com.huawei.dg.camerafocus;

/**
 * The native face focus library.
 */
public class JNI {
    public JNI() {
        System.loadLibrary("CameraFocus");
    }

    public static class JniHolder {
        public static final JNI INSTANCE = new JNI();

        public static JNI getInstance() {
            return JniHolder.INSTANCE;
        }
    }

    public static synchronized JNI getInstance() {
        return JniHolder.getInstance();
    }

    public void setLog(boolean openFlg) {
        setOpenLogFlg(openFlg);
    }

    public String getCameraFacus(String json) {
        return nativeGetCameraFocus(json);
    }

    private static native void setOpenLogFlg(boolean flg);

    private native String nativeGetCameraFocus(String json);
}
