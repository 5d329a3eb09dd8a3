/*
 * Gives callers one classification analyzer that hands work to either an on-device labeler or a
 * cloud labeler, depending on which create overload was called. Both create methods cache
 * instances in static maps keyed by the application's unique key plus the setting. Equal settings
 * for the same app therefore get back the same object, which relies on the setting classes' equals
 * and hashCode. analyseFrame and asyncAnalyseFrame first initialize the frame, then pass the cloud
 * labeler a bitmap or the on-device labeler a prepared frame. stop closes whichever labeler the
 * instance holds.
 */
package com.huawei.hms.mlsdk.classification;

import android.util.SparseArray;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.ml.common.label.ImageLabelerOptionsParcel;
import com.huawei.hms.mlsdk.classification.internal.client.NativeCloudImageLabeler;
import com.huawei.hms.mlsdk.classification.internal.client.NativeOnDeviceImageLabeler;
import com.huawei.hms.mlsdk.classification.internal.client.RemoteOnDeviceImageLabeler;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.jz0;

/**
 * 图像分类引擎
 */
public class MLImageClassificationAnalyzer extends MLAnalyzer<MLImageClassification> {

    /**
     *本地
     */
    public static final int TYPE_LOCAL = 0;

    /**
     * 远程引擎
     */
    public static final int TYPE_REMOTE = 1;

    /**
     * Set only by the local create overload; null for cloud instances.
     */
    private final NativeOnDeviceImageLabeler onDeviceImageLabeler;

    /**
     * Set only by the remote create overload; null for local instances. When non-null it is chosen
     * first in analyseFrame and asyncAnalyseFrame.
     */
    private final NativeCloudImageLabeler cloudImageLabeler;

    @ImageClassificationType
    private final int type;

    /**
     * Per-mode caches shared by all callers. They are only touched inside the static synchronized
     * create methods, which lock on the class, so a lookup and its insert cannot interleave with
     * another create call.
     */
    private static Map<AppSettingHolder<MLLocalClassificationAnalyzerSetting>, MLImageClassificationAnalyzer> localClassificationMap = new HashMap<AppSettingHolder<MLLocalClassificationAnalyzerSetting>, MLImageClassificationAnalyzer>();
    private static Map<AppSettingHolder<MLRemoteClassificationAnalyzerSetting>, MLImageClassificationAnalyzer> remoteClassificationMap = new HashMap<AppSettingHolder<MLRemoteClassificationAnalyzerSetting>, MLImageClassificationAnalyzer>();

    private MLImageClassificationAnalyzer(NativeOnDeviceImageLabeler onDeviceImageLabeler, NativeCloudImageLabeler cloudImageLabeler) {
        // At least one labeler is required. The type is then derived from which one is present,
        // and cloud wins if both were given.
        Preconditions.checkArgument(onDeviceImageLabeler != null || cloudImageLabeler != null,
                "One of on-device, cloud or on-device AutoML image labeler should be set.");
        this.onDeviceImageLabeler = onDeviceImageLabeler;
        this.cloudImageLabeler = cloudImageLabeler;
        this.type = cloudImageLabeler != null ? TYPE_REMOTE : TYPE_LOCAL;
    }

    /**
     * 初始化本地分析器，同一应用和设置复用已有实例。
     *
     * @param app 应用程序
     * @param setting 本地分类分析仪设置
     * @return 分类分析仪
     */
    public static synchronized MLImageClassificationAnalyzer create(final MLApplication app,
                                                                    MLLocalClassificationAnalyzerSetting setting) {
        // The holder pairs the app key with the setting, so two apps with equal settings still get
        // separate analyzers.
        AppSettingHolder<MLLocalClassificationAnalyzerSetting> settingHolder = AppSettingHolder.create(app.getUniqueKey(), setting);
        MLImageClassificationAnalyzer imageClassificationAnalyzer = localClassificationMap.get(settingHolder);
        if (imageClassificationAnalyzer == null) {
            NativeOnDeviceImageLabeler onDeviceImageLabeler = new NativeOnDeviceImageLabeler(app.getAppContext(),
                    setting, app.toBundle());
            imageClassificationAnalyzer = new MLImageClassificationAnalyzer(onDeviceImageLabeler, null);
            localClassificationMap.put(settingHolder, imageClassificationAnalyzer);
        }
        // These two calls run on every create, including cache hits. The shared
        // RemoteOnDeviceImageLabeler is prepared and initialized again with the current threshold
        // and app bundle each time.
        RemoteOnDeviceImageLabeler.getInstance().prepare(app.getAppContext());
        ImageLabelerOptionsParcel optionsParcel = new ImageLabelerOptionsParcel(setting.getMinAcceptablePossibility(),app.toBundle());
        RemoteOnDeviceImageLabeler.getInstance().initialize(app.getAppContext(),optionsParcel);
        return imageClassificationAnalyzer;
    }

    /**
     * 初始化远程解析器，同一应用和设置复用已有实例。
     *
     * @param app 这提供了必要的信息，例如 API 密钥和项目 ID 用于配置分析器解析图像背景。
     * @param setting 远程分类分析仪设置
     * @return 分类分析仪
     */
    public static synchronized MLImageClassificationAnalyzer create(MLApplication app,
                                                                    MLRemoteClassificationAnalyzerSetting setting) {
        AppSettingHolder<MLRemoteClassificationAnalyzerSetting> settingHolder = AppSettingHolder.create(app.getUniqueKey(), setting);
        MLImageClassificationAnalyzer imageClassificationAnalyzer = remoteClassificationMap.get(settingHolder);
        if (imageClassificationAnalyzer == null) {
            NativeCloudImageLabeler cloudImageLabeler = new NativeCloudImageLabeler(app, setting);
            imageClassificationAnalyzer = new MLImageClassificationAnalyzer(null, cloudImageLabeler);
            remoteClassificationMap.put(settingHolder, imageClassificationAnalyzer);
        }
        return imageClassificationAnalyzer;
    }

    @Override
    public SparseArray<MLImageClassification> analyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        // The frame is initialized before either path is chosen. prepareFrame is computed even
        // when the cloud branch is taken.
        frame.initialize();
        MLFrame prepareFrame = frame.getFrame(false, true);
        // Cloud is checked before on-device. Because each create overload sets exactly one
        // labeler, the final throw is reached only if neither is set.
        if (cloudImageLabeler != null) {
            return cloudImageLabeler.analyseFrame(frame.readBitmap());
        }
        if (onDeviceImageLabeler != null) {
            return onDeviceImageLabeler.analyseFrame(prepareFrame);
        }
        throw new IllegalArgumentException("Missing analyzer");
    }

    /**
     * Same routing as analyseFrame, but returns the labelers' async result, which holds a List
     * rather than an index-keyed SparseArray.
     */
    public jz0<List<MLImageClassification>> asyncAnalyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        frame.initialize();
        MLFrame prepareFrame = frame.getFrame(false, true);
        if (cloudImageLabeler != null) {
            return cloudImageLabeler.asyncAnalyseFrame(frame.readBitmap());
        }
        if (onDeviceImageLabeler != null) {
            return onDeviceImageLabeler.asyncAnalyseFrame(prepareFrame);
        }
        throw new IllegalArgumentException("Missing analyzer");
    }

    @ImageClassificationType
    public int getAnalyzerType() {
        return type;
    }

    /**
     * For on-device instances this releases the shared RemoteOnDeviceImageLabeler for the app
     * context; the cloud close has an empty body. The instance is not removed from its cache map.
     */
    public void stop() throws IOException {
        if (onDeviceImageLabeler != null) {
            onDeviceImageLabeler.close();
        }

        if (cloudImageLabeler != null) {
            cloudImageLabeler.close();
        }
    }

    /**
     * Applied to the type field and getAnalyzerType, whose values are TYPE_LOCAL or TYPE_REMOTE.
     * CLASS retention keeps it in class files but not at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ImageClassificationType {
    }

}
