package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.internal.client.CloudTextAnalyzer;
import com.huawei.hms.mlsdk.text.internal.client.LocalTextAnalyzer;
import com.huawei.hms.mlsdk.text.internal.client.NativeTextAnalyzer;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import unnamed.Task;
import unnamed.Tasks;

/**
 * An analyzer for text recognition on images.
 */
public class MLTextAnalyzer extends MLAnalyzer<MLText.Block> implements Closeable {
    /**
     * Text detection type: the cloud OCR feature is used.
     */
    public final static int OCR_REMOTE_TYPE = 1;

    /**
     * Text detection type: the on-device OCR feature is used.
     */
    public final static int OCR_LOCAL_TYPE = 0;

    /**
     * Caches one wrapper per underlying analyzer, so create returns the same MLTextAnalyzer for
     * the same analyzer. These static maps are accessed only inside synchronized create.
     */
    private static Map<LocalTextAnalyzer, MLTextAnalyzer> localTextRecognizer = new HashMap<>();

    private static Map<CloudTextAnalyzer, MLTextAnalyzer> cloudTextRecognizer = new HashMap<>();

    private LocalTextAnalyzer localTextAnalyzer;

    private final CloudTextAnalyzer cloudTextAnalyzer;

    private final int analyseType;

    private NativeTextAnalyzer nativeTextAnalyzer;

    public static synchronized MLTextAnalyzer create(MLApplication mlApplication, MLLocalTextSetting localTextSetting,
        MLRemoteTextSetting remoteTextSetting, boolean isLocal) {
        MLRemoteTextSetting remoteSetting = remoteTextSetting;
        MLLocalTextSetting localSetting = localTextSetting;
        // Cloud mode without a setting gets the default remote setting.
        if (!(isLocal || remoteSetting != null)) {
            remoteSetting = new MLRemoteTextSetting.Factory().create();
        }
        if (isLocal && localSetting == null) {
            localSetting = new MLLocalTextSetting.Factory().create();
        }
        if (isLocal) {
            LocalTextAnalyzer localTextAnalyzer = LocalTextAnalyzer.getInstance(mlApplication, localSetting);
            MLTextAnalyzer textRecognizer = localTextRecognizer.get(localTextAnalyzer);
            if (textRecognizer == null) {
                textRecognizer = new MLTextAnalyzer(localTextAnalyzer, null, OCR_LOCAL_TYPE);
                localTextRecognizer.put(localTextAnalyzer, textRecognizer);
            }
            // The cached wrapper may have been released, which nulls its local analyzer; this
            // reattaches the analyzer so the instance is usable again.
            if (textRecognizer.localTextAnalyzer == null) {
                textRecognizer.localTextAnalyzer = localTextAnalyzer;
            }
            return textRecognizer;
        }
        CloudTextAnalyzer cloudTextAnalyzer = CloudTextAnalyzer.create(mlApplication, remoteSetting);
        MLTextAnalyzer textRecognizer = cloudTextRecognizer.get(cloudTextAnalyzer);
        if (textRecognizer == null) {
            textRecognizer = new MLTextAnalyzer(null, cloudTextAnalyzer, OCR_REMOTE_TYPE);
            cloudTextRecognizer.put(cloudTextAnalyzer, textRecognizer);
        }
        return textRecognizer;
    }

    /**
     * Analyse the text image synchronously.
     *
     * @param frame The frame of text for recognition.
     * @return text recognition result as a SparseArray of blocks.
     */
    @Override
    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        frame.initialize();
        // Only instances built by Factory set nativeTextAnalyzer. Instances from create leave it
        // null, so calling this on them throws a NullPointerException.
        return this.nativeTextAnalyzer.analyse(frame.getFrame(false, true));
    }

    /**
     * Asynchronously analyze a text image.
     *
     * @param mlFrame The frame of text for recognition.
     * @return a task with the text recognition result; an empty result if no analyzer is available.
     */
    public Task<MLText> asyncAnalyseFrame(MLFrame mlFrame) {
        // After release, or when neither analyzer is set, this resolves to an empty MLText instead
        // of failing.
        if (this.localTextAnalyzer == null && this.cloudTextAnalyzer == null) {
            return Tasks.callInBackground(new HmsMLVisionTextTask());
        }
        // Unlike analyseFrame, a null frame is not checked here and fails on this call.
        mlFrame.initialize();
        MLFrame highMLFrame = mlFrame.getFrame(false, true);
        // The local analyzer takes priority; the cloud analyzer is used only when no local one is
        // present.
        return this.localTextAnalyzer != null ? this.localTextAnalyzer.processImage(highMLFrame)
                : this.cloudTextAnalyzer.processImage(highMLFrame);
    }

    /**
     * Stops this text recognizer and frees up the resources allocated by it.
     *
     * @exception IOException Close IO stream exception.
     */
    @Override
    public void close() throws IOException {
        this.release();
    }

    /**
     * This method is used to obtain the type of the text detector.
     *
     * @return {@link #OCR_REMOTE_TYPE}, {@link #OCR_LOCAL_TYPE}
     */
    public int getAnalyseType() {
        return analyseType;
    }

    /**
     * Return the status of a loaded analyzer.
     *
     * @return <b>true</b> is returned if the analyzer is loaded;
     *         <b>false</b> is returned if there is no on-device analyzer.
     */
    @Override
    public boolean isAvailable() {
        // A cloud-only analyzer always reports false here.
        if (this.nativeTextAnalyzer != null) {
            return this.nativeTextAnalyzer.isAvailable();
        }
        if (this.localTextAnalyzer != null) {
            return this.localTextAnalyzer.isAvailable();
        }
        return false;
    }

    /**
     * Frees up the resources allocated by the on-device analyzers.
     */
    public void release() {
        // Only native and local analyzers are released; the cloud analyzer is final and stays
        // attached. Fields are nulled, so repeated calls are harmless here.
        super.destroy();
        if (nativeTextAnalyzer != null) {
            this.nativeTextAnalyzer.release();
            this.nativeTextAnalyzer = null;
        }
        if (localTextAnalyzer != null) {
            this.localTextAnalyzer.release();
            this.localTextAnalyzer = null;
        }
    }

    /**
     * Stops this text recognizer and releases the resources used by the MLTextAnalyzer object.
     */
    public void stop() throws IOException {
        this.release();
    }

    /**
     * Used by create; exactly one of the local or cloud analyzers is non-null.
     */
    private MLTextAnalyzer(LocalTextAnalyzer localTextAnalyzer, CloudTextAnalyzer cloudTextAnalyzer, int analyseType) {
        this.localTextAnalyzer = localTextAnalyzer;
        this.cloudTextAnalyzer = cloudTextAnalyzer;
        this.analyseType = analyseType;
        this.nativeTextAnalyzer = null;
    }

    /**
     * Used by Factory; only the native analyzer is set, so asyncAnalyseFrame on this instance
     * returns empty results.
     */
    private MLTextAnalyzer(NativeTextAnalyzer nativeTextAnalyzer) {
        this.localTextAnalyzer = null;
        this.cloudTextAnalyzer = null;
        this.nativeTextAnalyzer = nativeTextAnalyzer;
        this.analyseType = OCR_LOCAL_TYPE;
    }

    /**
     * Collects information for building an MLTextAnalyzer object.
     */
    public static class Factory {
        private Context mContext;

        private MLLocalTextSetting.Factory localTextSettingFactory;

        /**
         * The default constructor.
         *
         * @param context Context of the caller.
         */
        public Factory(Context context) {
            this.mContext = context;
            this.localTextSettingFactory = new MLLocalTextSetting.Factory();
        }

        /**
         * Generate an on-device MLTextAnalyzer object from a factory.
         *
         * @return MLTextAnalyzer. For details, please refer to {@link MLTextAnalyzer}.
         */
        public MLTextAnalyzer create() {
            // Each call creates a new native analyzer, with no cache shared with the static
            // create.
            NativeTextAnalyzer nativeTextAnalyzer = new NativeTextAnalyzer(this.mContext,
                localTextSettingFactory.create());
            return new MLTextAnalyzer(nativeTextAnalyzer);
        }

        /**
         * Set the language to be recognized.
         *
         * @param language language code, for example "zh" for Chinese, and "en" for English.
         * @return factory.
         */
        public Factory setLanguage(String language) {
            localTextSettingFactory.setLanguage(language);
            return this;
        }

        /**
         * Set the on-device recognition type.
         *
         * @param ocrMode text recognition mode.<br>
         * For details, please refer to {@link MLLocalTextSetting#OCR_DETECT_MODE},
         * {@link MLLocalTextSetting#OCR_TRACKING_MODE}.<br>
         * @return factory.
         */
        public Factory setLocalOCRMode(int ocrMode) {
            localTextSettingFactory.setOCRMode(ocrMode);
            return this;
        }
    }

    /**
     * Produces an empty text result.
     */
    public static class HmsMLVisionTextTask implements Callable<MLText> {
        @Override
        public MLText call() throws Exception {
            // Never fails; produces an empty text with no blocks.
            return new MLText();
        }
    }
}
