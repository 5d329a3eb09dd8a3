package com.huawei.dg.glasses;

import android.text.TextUtils;

import java.util.Objects;

/**
 * JNI
 */
public class JNI {
    static {
        // The native library loads when the class initializes, before any instance is created.
        System.loadLibrary("Glasses");
    }

    /**
     * GlassesJniInstanceHolder
     */
    public static class GlassesJniInstanceHolder {
        /**
         * Holder class: one shared instance, created the first time the holder is used.
         */
        public static final JNI INSTANCE = new JNI();

        public static JNI get() {
            return INSTANCE;
        }
    }

    /**
     * getInstance
     *
     * @return JNI instance
     */
    public static synchronized JNI getInstance() {
        return JNI.GlassesJniInstanceHolder.get();
    }

    /**
     * setOpenLogFlg
     *
     * @param isOpen isOpen
     */
    private static native void setOpenLogFlg(boolean isOpen);

    /**
     * nativeSetDataModel
     *
     * @param modelData modelData
     */
    private native void nativeSetDataModel(String modelData);

    /**
     * nativeSetDataModelByte
     *
     * @param modelData modelData
     * @param flen      flen
     */
    private native void nativeSetDataModelByte(byte[] modelData, int flen);

    /**
     * nativeGetGlassStatus
     *
     * @param bytes      bytes
     * @param imgW       imgW
     * @param imgH       imgH
     * @param flen       flen
     * @param logFileDir logFileDir
     * @return int
     */
    private native int nativeGetGlassStatus(
        byte[] bytes, int imgW, int imgH, int flen, String logFileDir);

    /**
     * getGlassesStatus
     *
     * @param buffer     buffer
     * @param w          w
     * @param h          h
     * @param channel    channel
     * @param logFileDir logFileDir
     * @return int
     */
    public int getGlassesStatus(
        byte[] buffer, int w, int h, int channel, String logFileDir) {
        // A null buffer or an empty log directory throws here and never reaches native code.
        if (buffer == null || TextUtils.isEmpty(logFileDir)) {
            throw new IllegalArgumentException();
        }
        return nativeGetGlassStatus(buffer, w, h, channel, logFileDir);
    }

    /**
     * securitySetGlassesModel
     *
     * @param modelData modelData
     * @param flen      flen
     */
    public void securitySetGlassesModel(byte[] modelData, int flen) {
        // Null data throws NullPointerException; only a non-positive length throws
        // IllegalArgumentException.
        Objects.requireNonNull(modelData);
        if (flen <= 0) {
            throw new IllegalArgumentException();
        }
        nativeSetDataModelByte(modelData, flen);
    }

    /**
     * securitySetGlassesModel
     *
     * @param modelData modelData
     */
    public void securitySetGlassesModel(String modelData) {
        // Only null is rejected; an empty string is passed to native code as is.
        Objects.requireNonNull(modelData);
        nativeSetDataModel(modelData);
    }

    /**
     * setLog
     *
     * @param isOpen isOpen
     */
    public void setLog(boolean isOpen) {
        setOpenLogFlg(isOpen);
    }
}
