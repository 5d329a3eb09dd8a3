package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;
import android.util.SparseArray;

import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.imgseg.client.RemoteImageSegmentationDecoder;
import com.huawei.hms.mlsdk.mlvision.c;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import com.huawei.hmf.tasks.Task;
import unnamed.TaskRunner;

/**
 * Defines a semantic segmentation analyzer, which extends the MLAnalyzer(MLImageSegmentation) class.
 * After creating a thread analyzer, use the analyseFrame(MLFrame) method to analyze the semantic segmentation frame
 * .
 *
 */
public class MLImageSegmentationAnalyzer extends MLAnalyzer<MLImageSegmentation> {
    private static final String TAG = "MLImageSegmentationAnalyzer";

    /**
     * Analyzers are cached per app key and setting pair, so create() with an equal setting returns
     * the same analyzer. Entries are never removed, even after stop().
     */
    private static Map<AppSettingHolder<MLImageSegmentationSetting>, MLImageSegmentationAnalyzer> appOptionDetectMap =
            new HashMap<>();

    private MLApplication app;

    private MLImageSegmentationSetting options;

    private Bundle bundle;

    private MLImageSegmentationAnalyzer(MLApplication app, MLImageSegmentationSetting setting) {
        this.app = app;
        this.options = setting;
        this.bundle = app.toBundle();
    }

    private static MLImageSegmentation convert(ImageSegmentationDetectorParcel parcel,
                                               ImageSegmentationOptionsParcel options) {
        byte[] masks = parcel.masks;
        Bitmap foreground = parcel.foreground;
        Bitmap grayscale = parcel.grayscale;
        Bitmap original = parcel.original;

        return new MLImageSegmentation(masks, foreground, grayscale, original);
    }

    /**
     * Creates a detector with the custom settings.
     *
     * @param app MLApplication Instance.
     * @param setting Custom settings for setting the image segmentation analyser.
     * @return Analyser instance used to analyze semantic segmentation frame
     */
    public static synchronized MLImageSegmentationAnalyzer create(MLApplication app,
        MLImageSegmentationSetting setting) {
        // The key depends on MLImageSegmentationSetting.equals and hashCode, so two settings with
        // the same type, exactness and scene map to one analyzer.
        AppSettingHolder<MLImageSegmentationSetting> appOptionKey = AppSettingHolder.create(app.getUniqueKey(),
            setting);
        MLImageSegmentationAnalyzer analyzer = appOptionDetectMap.get(appOptionKey);
        if (analyzer == null) {
            analyzer = new MLImageSegmentationAnalyzer(app, setting);
            appOptionDetectMap.put(appOptionKey, analyzer);
        }
        // Prepare and initial run on every create() call, even when a cached analyzer is returned,
        // because the decoder is one process-wide singleton whose state stop() may have cleared.
        RemoteImageSegmentationDecoder.getInstance().prepare(app.getAppContext());
        //initial
        ImageSegmentationOptionsParcel optionsParcel = new ImageSegmentationOptionsParcel(setting.getAnalyzerType(),
            setting.isExact(), setting.getScene(), app.toBundle(), 1);
        IInitializer init = c.a();
        IInterface dynamicDelegate = init.getDynamicDelegate();
        // The initial() result is ignored here; detect() retries initialization when this attempt
        // fails.
        RemoteImageSegmentationDecoder.getInstance().initial(optionsParcel, init, dynamicDelegate);
        return analyzer;
    }

    /**
     * Analyzes the MLFrame object synchronously.
     *
     * @param frame MLFrame object storing the data for semantic segmentation.
     * @return Semantic segmentation result.
     */
    @Override
    public SparseArray<MLImageSegmentation> analyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame found.");
        }

        frame.initialize();
        // The frame is initialized before conversion so that getFrame has its bitmap or buffer
        // ready.
        MLFrame mlFrame = frame.getFrame(false, true);

        ImageSegmentationDetectorParcel decoder;
        ImageSegmentationOptionsParcel optionsParcel = new ImageSegmentationOptionsParcel(options.getAnalyzerType(),
            options.isExact(), options.getScene(), bundle, 1);
        // The options parcel is rebuilt for every call from the stored setting and the bundle
        // captured at construction.
        decoder = RemoteImageSegmentationDecoder.getInstance().detect(app.getAppContext(), bundle, mlFrame,
            optionsParcel);
        SparseArray<MLImageSegmentation> detects = new SparseArray<MLImageSegmentation>();
        // The decoder returns an empty parcel rather than null on failure, so in practice key 0 is
        // usually present, possibly with all fields null.
        if (decoder != null) {
            MLImageSegmentation segmentation = new MLImageSegmentation(decoder.masks, decoder.foreground, decoder.grayscale,
                decoder.original);
            detects.put(0, segmentation);
        }
        return detects;
    }

    /**
     * Analyzes the MLFrame object asynchronously.
     *
     * @param frame MLFrame object storing the data for semantic segmentation.
     * @return Task that holds the asynchronous execution result of MLImageSegmentation.
     */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        // Unlike analyseFrame, a null frame is not checked here and fails right away with a
        // NullPointerException, not inside the task.
        frame.initialize();
        final MLFrame mlFrame = frame.getFrame(false, true);

        final ImageSegmentationOptionsParcel optionsParcel = new ImageSegmentationOptionsParcel(
            options.getAnalyzerType(),
            options.isExact(), options.getScene(), bundle, 1);
        return TaskRunner.callInBackground(new Callable<MLImageSegmentation>() {
            @Override
            public MLImageSegmentation call() throws Exception {
                ImageSegmentationDetectorParcel decoder = RemoteImageSegmentationDecoder.getInstance().detect(
                    app.getAppContext(), bundle, mlFrame, optionsParcel);
                // If a shared instance has been set, this task overwrites its fields, so
                // concurrent async results can overwrite one another in that one object.
                MLImageSegmentation twinsLiveness = MLImageSegmentation.getInstance();
                if (decoder == null) {
                    return twinsLiveness;
                }
                twinsLiveness.masks = decoder.masks;
                twinsLiveness.foreground = decoder.foreground;
                twinsLiveness.grayscale = decoder.grayscale;
                twinsLiveness.original = decoder.original;
                return twinsLiveness;
            }
        });
    }

    /**
     * Stop semantic segmentation analysis. This method is used to release analysis resources. If you do not call this
     * method, there is a risk of resource leakage.
     */
    public void stop() throws IOException {
        // This releases the process-wide decoder, which affects every analyzer instance, not only
        // this one.
        RemoteImageSegmentationDecoder.getInstance().release(app.getAppContext());
    }
}
