/*
 * Runs on-device classification by converting an MLFrame into an ImageLabelerFrameParcel. That
 * parcel goes to the shared RemoteOnDeviceImageLabeler together with an options parcel built from
 * the setting's threshold. The detector's ImageLabelParcel results are wrapped as
 * MLImageClassification objects, returned as an index-keyed SparseArray or, on the async path, a
 * List. close releases the shared detector for the stored context.
 */
package com.huawei.hms.mlsdk.classification.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.ml.common.label.ImageLabelParcel;
import com.huawei.hms.ml.common.label.ImageLabelerFrameParcel;
import com.huawei.hms.ml.common.label.ImageLabelerOptionsParcel;
import com.huawei.hms.mlsdk.classification.MLImageClassification;
import com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.jz0;
import unnamed.oz0;

/**
 * 本地引擎
 */
public class NativeOnDeviceImageLabeler {

    private final Context mContext;

    /**
     * Built once from the setting's minimum possibility and the tag bundle given at construction.
     * getClassifications applies no threshold of its own, so any filtering rests with the detector
     * that receives this parcel.
     */
    private ImageLabelerOptionsParcel optionsParcel;

    public NativeOnDeviceImageLabeler(final Context context, MLLocalClassificationAnalyzerSetting setting,
                                      final Bundle tag) {
        this.mContext = context;
        this.optionsParcel = new ImageLabelerOptionsParcel(setting.getMinAcceptablePossibility(), tag);
    }

    /**
     * 将MLFrame类型转换为图像标签检测中使用的ImageLabelerFrameParcel类型的方法。
     *
     * @param mlFrame MLFrame类型输入参数
     * @return ImageLabelerFrameParcel类型返回值和输出参数
     */
    private static ImageLabelerFrameParcel convert(MLFrame mlFrame) {
        ImageLabelerFrameParcel frameParcel = new ImageLabelerFrameParcel();
        MLFrame.Property property = mlFrame.acquireProperty();
        frameParcel.width = property.getWidth();
        frameParcel.height = property.getHeight();
        frameParcel.format = property.getFormatType();
        // The frame's quadrant value is copied into rotation unchanged.
        frameParcel.rotation = property.getQuadrant();
        ByteBuffer buffer = mlFrame.getByteBuffer();
        // The bytes field is filled only when the frame has a byte buffer; the bitmap is copied in
        // either case.
        if (buffer != null) {
            frameParcel.bytes = buffer.array();
        }
        frameParcel.bitmap = mlFrame.readBitmap();
        return frameParcel;
    }

    private List<MLImageClassification> getClassifications(final MLFrame frame) {
        // A fresh bundle from the global MLApplication is sent on each call, separate from the tag
        // given at construction.
        Bundle tag = MLApplication.getInstance().toBundle();
        List<ImageLabelParcel> labels = RemoteOnDeviceImageLabeler.getInstance().detectWithBitmap(mContext, tag, convert(frame), optionsParcel);

        // A null reply from the detector becomes an empty list, so callers never get null.
        if (labels == null) {
            return new ArrayList<MLImageClassification>();
        }
        List<MLImageClassification> images = new ArrayList<MLImageClassification>();
        for (int i = 0; i < labels.size(); i++) {
            ImageLabelParcel imageParcel = labels.get(i);
            // Each parcel's text and confidence carry over unchanged, in detector order, with an
            // empty third argument.
            MLImageClassification image =
                    new MLImageClassification(imageParcel.text, imageParcel.confidence.floatValue(), "");
            images.add(image);
        }
        return images;
    }

    /**
     * Keys run 0..n-1 in list order, the same layout the cloud labeler uses.
     */
    public SparseArray<MLImageClassification> analyseFrame(final MLFrame frame) {
        SparseArray<MLImageClassification> result = new SparseArray<MLImageClassification>();
        List<MLImageClassification> images = getClassifications(frame);
        for (int i = 0; i < images.size(); i++) {
            result.put(i, images.get(i));
        }
        return result;
    }

    /**
     * Wraps getClassifications in a callable passed to oz0.b; any exception it throws comes out of
     * call.
     */
    public jz0<List<MLImageClassification>> asyncAnalyseFrame(final MLFrame frame) {
        return oz0.b(new Callable<List<MLImageClassification>>() {
            public List<MLImageClassification> call() throws Exception {
                return getClassifications(frame);
            }
        });
    }


    /**
     * Releases the singleton returned by RemoteOnDeviceImageLabeler.getInstance for this context,
     * not an object owned by this instance.
     */
    public void close() {
        RemoteOnDeviceImageLabeler.getInstance().release(mContext);
    }

}
