/*
 * Binds the mirror-fs native detector: initMirrorFs and releaseMirrorFs log and then forward to
 * initial and release, returning their error codes, while detect takes BGR pixel data with width,
 * height, stride, a float array and a timestamp.
 */
package com.huawei.mirror.jni;

import com.huawei.hvi.foundation.log.Logger;

public class MirrorFs {

    static {
        System.loadLibrary("mirror-fs");
    }

    public static native int initial();

    public static native int[] detect(int[] bgrpixels, int width, int height, int strid,
        float[] infoBeauty, long timeStamp);

    public static native int release();

    /**
     * Init MirrorFs
     *
     * @return 错误码
     */
    public static int initMirrorFs() {
        Logger.i("MirrorFs", "initial");
        return initial();
    }

    /**
     * release MirrorFs
     *
     * @return 错误码
     */
    public static int releaseMirrorFs() {
        Logger.i("MirrorFs", "release");
        return release();
    }
}
