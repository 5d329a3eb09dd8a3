package com.huawei.dg.closeeye;

import android.content.Context;

/**
 * closeeye Util interface
 *
 */
public class Util {
    public static class UtilInstanceHolder {
        public static final Util INSTANCE = new Util();

        public static Util get() {
            return INSTANCE;
        }
    }

    /**
     * get Util instance
     *
     * @return Util instance
     */
    public static synchronized Util getInstance() {
        return UtilInstanceHolder.get();
    }

    /**
     * set ModelData
     *
     * @param context context
     */
    private void setModelData(Context context) {
        // Triggers the asynchronous asset load; completion is not reported back to the caller.
        JNI.getInstance().setDataModel(context);
    }

    /**
     * get CloseEyeStatus
     *
     * @param bytes      bytes
     * @param imgW       imgW
     * @param imgH       imgH
     * @param channel    channel
     * @param logFileDir logFileDir
     * @return int
     */
    public int getCloseEyeStatus(
        byte[] bytes, int imgW, int imgH, int channel, String logFileDir) {
        // Bad arguments come back as 0 rather than an exception, so callers cannot tell a rejected
        // call from a native result of 0.
        try {
            return JNI.getInstance()
                .getCloseEyeStatus(
                    bytes, imgW, imgH, channel, logFileDir);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * init
     *
     * @param context context
     */
    public void init(Context context) {
        // Returns before the model is loaded, since loading happens on a background thread.
        setModelData(context);
    }

    /**
     * setLog
     *
     * @param isOpen isOpen
     */
    public void setLog(boolean isOpen) {
        JNI.getInstance().setLog(isOpen);
    }
}
