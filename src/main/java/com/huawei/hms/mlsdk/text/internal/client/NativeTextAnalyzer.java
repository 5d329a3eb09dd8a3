/*
 * Synchronous wrapper around the shared TextAnalyzer that returns recognised blocks directly. The
 * constructor initialises MLApplication from the context, falls back to the default setting, and
 * prepares the engine at once. analyse builds options from that fixed setting on every call.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;

public class NativeTextAnalyzer {

    private final MLApplication hmsMLApp;

    private final Context mContext;

    private final MLLocalTextSetting settings;

    /**
     * Calls prepare before returning, so analyse can be used right after construction.
     */
    public NativeTextAnalyzer(Context context, MLLocalTextSetting settings) {
        mContext = context;
        hmsMLApp = MLApplication.initialize(context);
        if (settings == null) {
            this.settings = new MLLocalTextSetting.Factory().create();
        } else {
            this.settings = settings;
        }
        prepare(context);
    }

    public SparseArray<MLText.Block> analyse(MLFrame frame) {
        // Availability is checked before the frame, so a null frame on an unavailable engine
        // returns an empty array instead of throwing.
        if (!isAvailable()) {
            return new SparseArray<MLText.Block>();
        }
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        SparseArray<MLText.Block> array = new SparseArray<>();
        Bundle appSettings = hmsMLApp.toBundle();
        TextDetectorOptionsParcel plugOptions = new TextDetectorOptionsParcel(settings.getLanguage(),
                settings.getOCRMode(), appSettings);
        // Any exception during recognition or conversion returns an empty array, so callers cannot
        // tell a failure from an image with no text.
        try {
            array = TextUtils.textParcelToBlock(TextAnalyzer.getInstance()
                    .recognizeWithBitmap(mContext, appSettings, TextUtils.convert(frame), plugOptions));
        } catch (Exception exception) {
            return new SparseArray<MLText.Block>();
        }
        return array;
    }

    public boolean isAvailable() {
        return TextAnalyzer.getInstance().isAvailable(hmsMLApp.getAppContext());
    }

    public void prepare(Context context) {
        TextAnalyzer.getInstance().prepare(context);
    }

    public void release() {
        TextAnalyzer.getInstance().release(hmsMLApp.getAppContext());
    }
}
