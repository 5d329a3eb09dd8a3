package com.huawei.dg.closeeye;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import unnamed.BackgroundExecutor;

/**
 * closeeye JNI interface
 *
 */
public class JNI {
    private static final int BYTE_SIZE = 4096;
    private static final String DATA_NAME = "close_eye_svm.dat";
    private static final String TAG = "JNI";

    /**
     * Loads the native library.
     */
    public JNI() {
        // The native library loads in the constructor, which the holder runs only once, on the
        // first getInstance call.
        System.loadLibrary("CloseEye");
    }

    /**
     * Holder class: INSTANCE is created when the holder is first used, which defers the library
     * load until then.
     */
    public static class JniInstanceHolder {
        public static final JNI INSTANCE = new JNI();

        public static JNI get() {
            return INSTANCE;
        }
    }

    /**
     * get JNI instance
     *
     * @return JNI instance
     */
    public static synchronized JNI getInstance() {
        return JniInstanceHolder.get();
    }

    /**
     * setLog
     *
     * @param isOpen whether native logging is on
     */
    private static native void setOpenLogFlg(boolean isOpen);

    /**
     * inputStream2String
     *
     * @param istr istr
     * @return String
     * @throws IOException ioexception
     */
    private String inputStream2String(InputStream istr) throws IOException {
        // The whole asset is held in memory and decoded once, so a multi-byte character that
        // spans a 4096-byte boundary stays intact.
        ByteArrayOutputStream so = new ByteArrayOutputStream();
        byte[] bytes = new byte[BYTE_SIZE];
        while (true) {
            int len = istr.read(bytes);
            if (len == -1) {
                break;
            }
            so.write(bytes, 0, len);
        }
        return new String(so.toByteArray(), Charset.defaultCharset());
    }

    /**
     * getCloseEyeStatus
     *
     * @param bytes      bytes
     * @param imgW       imgW
     * @param imgH       imgH
     * @param flen       flen
     * @param logFileDir logFileDir
     * @return int
     */
    public native int nativeGetCloseEyeStatus(
        byte[] bytes, int imgW, int imgH, int flen, String logFileDir);

    /**
     * getCloseEyeStatus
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
        // A null image or an empty log directory is rejected before the native call is made.
        if (bytes == null || TextUtils.isEmpty(logFileDir)) {
            throw new IllegalArgumentException();
        }
        return nativeGetCloseEyeStatus(bytes, imgW, imgH, channel, logFileDir);
    }

    /**
     * setDataModel
     *
     * @param modelData modelData
     */
    public native void nativeSetDataModel(String modelData);

    /**
     * setDataModel
     *
     * @param context context
     */
    public void setDataModel(Context context) {
        if (context == null) {
            return;
        }

        final Context finalContext = context;
        // Loading runs off the calling thread, so the model may not yet be set when setDataModel
        // returns.
        BackgroundExecutor.getInstance()
            .execute(
                () -> {
                    String modelData = "";
                    try {
                        InputStream istr =
                            finalContext.getResources().getAssets().open(DATA_NAME);
                        modelData = inputStream2String(istr);
                        // An empty asset is not passed to native code.
                        if (!TextUtils.isEmpty(modelData)) {
                            nativeSetDataModel(modelData);
                        }
                    } catch (IOException e) {
                        // An asset missing or unreadable is logged and otherwise ignored; the
                        // model stays unset.
                        Logger.e(TAG, "setDataModel failed", e);
                    }
                });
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
