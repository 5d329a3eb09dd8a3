/*
 * Runs on-device text recognition through the shared TextAnalyzer singleton and wraps the result
 * as MLText. getInstance caches one analyzer per app unique key. On every call it replaces that
 * analyzer's setting, prepares the engine and initialises it with the setting's language and OCR
 * mode, so the latest caller's setting wins. processImage rebuilds the options from the current
 * setting on each call and returns an empty MLText when the engine is unavailable or finds no
 * blocks.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import unnamed.Task;
import unnamed.TaskRunner;

public class LocalTextAnalyzer {
    private static String TAG = "LocalTextAnalyzer";

    /**
     * Keyed only by the app's unique key, not by setting, so a second call with a different
     * setting reuses the instance and overwrites its setting.
     */
    private static Map<String, LocalTextAnalyzer> analyzerMap = new HashMap<>();

    private MLLocalTextSetting setting;

    private MLApplication hmsMLApp;

    /**
     * Creates an analyzer, falling back to the default setting when none is given.
     */
    public LocalTextAnalyzer(MLApplication hmsMLApp, MLLocalTextSetting setting) {
        this.hmsMLApp = hmsMLApp;
        if (setting == null) {
            this.setting = new MLLocalTextSetting.Factory().create();
        } else {
            this.setting = setting;
        }
    }

    /**
     * Throws NullPointerException when the app or its unique key is null.
     */
    public static synchronized LocalTextAnalyzer getInstance(MLApplication hmsMLApp, MLLocalTextSetting setting) {
        if (hmsMLApp == null || hmsMLApp.getUniqueKey() == null) {
            throw new NullPointerException();
        }
        LocalTextAnalyzer analyzer = analyzerMap.get(hmsMLApp.getUniqueKey());
        if (analyzer == null) {
            analyzer = new LocalTextAnalyzer(hmsMLApp, setting);
            analyzerMap.put(hmsMLApp.getUniqueKey(), analyzer);
        }
        // Needed because the caller's argument is used below; the constructor's fallback only
        // covers newly created instances.
        if (setting == null) {
            setting = new MLLocalTextSetting.Factory().create();
        }
        analyzer.setSetting(setting);
        analyzer.prepare(hmsMLApp.getAppContext());
        int type;
        // Reads the caller's setting, or the default when none was given.
        type = setting.getOCRMode();
        TextDetectorOptionsParcel plugOptions =
            new TextDetectorOptionsParcel(setting.getLanguage(), type, hmsMLApp.toBundle());
        // Initialisation failures are only logged, and the analyzer is still returned.
        try {
            TextAnalyzer.getInstance()
                .initial(hmsMLApp.getAppContext(), plugOptions);
        } catch (Exception exception) {
            SmartLog.e(TAG, "Initial failed.");
        }
        return analyzer;

    }

    private void prepare(Context context) {
        TextAnalyzer.getInstance()
            .prepare(context);
    }

    private void setSetting(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    /**
     * isAvailable, check the lib is available
     *
     * @return boolean
     */
    public boolean isAvailable() {
        return TextAnalyzer.getInstance().isAvailable(hmsMLApp.getAppContext());
    }

    /**
     * Recognizes the text in the given frame.
     *
     * @param frame
     * @return Task
     */
    public Task<MLText> processImage(MLFrame frame) {
        // Recognition runs through a task scheduled on the main thread, not in the background.
        return TaskRunner.callOnMainThread(new Callable<MLText>() {
            @Override
            public MLText call() throws Exception {
                if (!isAvailable()) {
                    return new MLText();
                }
                Bundle appSettings = hmsMLApp.toBundle();
                TextDetectorOptionsParcel plugOptions = new TextDetectorOptionsParcel(setting.getLanguage(),
                        setting.getOCRMode(),
                        hmsMLApp.toBundle());
                TextParcel textObject = TextAnalyzer.getInstance()
                        .recognizeWithBitmap(hmsMLApp.getAppContext(), appSettings, TextUtils.convert(frame),
                                plugOptions);
                // A null parcel or an empty block list yields an empty MLText, the same result as
                // an unavailable engine.
                if (textObject == null || textObject.getBlocks() == null || textObject.getBlocks().size() == 0) {
                    return new MLText();
                } else {
                    String stringValue = textObject.getText();
                    // Convert the parcel's text blocks into MLText blocks
                    SparseArray<MLText.Block> list = TextUtils.textParcelToBlock(textObject);

                    return new MLText(stringValue, list);
                }
            }
        });
    }

    /**
     * Releases the shared TextAnalyzer for this app's context; the cached instance stays in
     * analyzerMap.
     */
    public void release() {
        TextAnalyzer.getInstance().release(hmsMLApp.getAppContext());
    }
}
