/*
 * Java bridge to a native illumination library. It loads the "Illumination" library once, when the
 * singleton is first built, then forwards picture data, a logging switch and an illuminance query
 * to native methods. PictureInfo bundles the arguments for the detection call, which unpacks it
 * field by field in the order the native signature expects.
 */
package com.huawei.dg.illumination;

/**
 * 光照检测类
 */
public class JNI {
    /**
     * Loading happens in the constructor, so every native method depends on an instance having
     * been built; the holder below makes sure that happens once for callers that go through
     * getInstance.
     */
    public JNI() {
        System.loadLibrary("Illumination");
    }

    /**
     * The JVM initializes JniHolder, and so runs the constructor, only on first access to it, and
     * class initialization runs once per class loader, so INSTANCE is one shared object.
     */
    public static class JniHolder {
        public static final JNI INSTANCE = new JNI();

        public static JNI getInstance() {
            return JniHolder.INSTANCE;
        }
    }

    /**
     * 获取JNI的实例单例方法（饿汉模式，静态内部类单例）
     *
     * @return JNI
     */
    public static synchronized JNI getInstance() {
        return JniHolder.getInstance();
    }

    /**
     * 获取照度值
     *
     * @return float
     */
    public float getGetIllum() {
        return getIllum();
    }

    /**
     * 光照检测
     *
     * @param picInfo  picInfo
     * @return int
     */
    public int getIlluminationIntensityStatus(PictureInfo picInfo) {
        // A null holder is rejected before any native call, but its contents are not checked, so a
        // null buffer, rect or feature string, or a zero width or height, goes straight to the
        // native side.
        if (picInfo == null) {
            throw new IllegalArgumentException();
        }
        // The argument order must match the native declaration below: buffer, width, height, rect,
        // face feature, camera.
        return nativeGetIlluminationIntensityStatus(picInfo.getBuf(), picInfo.getW(), picInfo.getH(),
            picInfo.getRect(), picInfo.getFaceFeature(), picInfo.getCamera());
    }

    /**
     * 是否打印C层日志
     *
     * @param openFlg openFlg
     */
    public void setLog(boolean openFlg) {
        setOpenLogFlg(openFlg);
    }

    private static native void setOpenLogFlg(boolean flg);

    private native int nativeGetIlluminationIntensityStatus(byte[] buf, int w, int h, String rect, String faceFeature,
        int camera);

    /**
     * This is an instance method, so it runs against the library loaded by the constructor; the
     * shown code does not tie its value to an earlier detection call.
     */
    private native float getIllum();

    /**
     * Plain mutable holder whose setters store references as given, so the byte array is shared
     * with the caller rather than copied.
     */
    public static class PictureInfo {
        private byte[] buf;

        private int w;

        private int h;

        private String rect;

        private String faceFeature;

        private int camera;

        /**
         * getBuf
         *
         * @return byte[]
         */
        public byte[] getBuf() {
            return buf;
        }

        /**
         * setBuf
         *
         * @param buffer buffer
         */
        public void setBuf(byte[] buffer) {
            buf = buffer;
        }

        /**
         * getW
         *
         * @return int
         */
        public int getW() {
            return w;
        }

        /**
         * setW
         *
         * @param w w
         */
        public void setW(int w) {
            this.w = w;
        }

        /**
         * getH
         *
         * @return int
         */
        public int getH() {
            return h;
        }

        /**
         * setH
         *
         * @param h h
         */
        public void setH(int h) {
            this.h = h;
        }

        /**
         * getRect
         *
         * @return String
         */
        public String getRect() {
            return rect;
        }

        /**
         * setRect
         *
         * @param r r
         */
        public void setRect(String r) {
            rect = r;
        }

        /**
         * getFaceFeature
         *
         * @return String
         */
        public String getFaceFeature() {
            return faceFeature;
        }

        /**
         * setFaceFeature
         *
         * @param f f
         */
        public void setFaceFeature(String f) {
            faceFeature = f;
        }

        /**
         * getCamera
         *
         * @return int
         */
        public int getCamera() {
            return camera;
        }

        /**
         * setCamera
         *
         * @param c camera
         */
        public void setCamera(int c) {
            camera = c;
        }
    }
}
