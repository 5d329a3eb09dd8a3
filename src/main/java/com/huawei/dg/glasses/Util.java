package com.huawei.dg.glasses;

/**
 * Util
 */
public class Util {
    /**
     * GlassesUtilInstanceHolder
     */
    public static class GlassesUtilInstanceHolder {
        public static final Util INSTANCE = new Util();

        public static Util get() {
            return INSTANCE;
        }
    }

    /**
     * getInstance
     *
     * @return util
     */
    public static synchronized Util getInstance() {
        return Util.GlassesUtilInstanceHolder.get();
    }

    /**
     * setModelDataDeepLearning
     *
     * @param modelData modelData
     */
    private void setModelDataDeepLearning(byte[] modelData) {
        // A null array throws NullPointerException while reading length, and an empty array makes
        // the JNI side throw IllegalArgumentException.
        JNI.getInstance().securitySetGlassesModel(modelData, modelData.length);
    }

    /**
     * setModelDataDeepLearning
     *
     * @param modelData modelData
     */
    private void setModelDataDeepLearning(String modelData) {
        JNI.getInstance().securitySetGlassesModel(modelData);
    }

    /**
     * setLog
     *
     * @param isOpen isOpen
     */
    public void setLog(boolean isOpen) {
        JNI.getInstance().setLog(isOpen);
    }

    /**
     * getGlassesStatus
     *
     * @param imageBitmap image data
     * @param w           w
     * @param h           h
     * @param channel     channel
     * @param logFileDir  logFileDir
     * @return int
     */
    public int getGlassesStatus(
        byte[] imageBitmap, int w, int h, int channel, String logFileDir) {
        // Only IllegalArgumentException becomes 0; other failures still propagate.
        try {
            return JNI.getInstance()
                .getGlassesStatus(imageBitmap, w, h, channel, logFileDir);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * init
     *
     * @param modelData modelData
     */
    public void init(String modelData) {
        // Exceptions from a null model are not caught and reach the caller.
        setModelDataDeepLearning(modelData);
    }

    /**
     * init
     *
     * @param modelData modelData
     */
    public void init(byte[] modelData) {
        // Passes the full array length as the model length.
        setModelDataDeepLearning(modelData);
    }
}
