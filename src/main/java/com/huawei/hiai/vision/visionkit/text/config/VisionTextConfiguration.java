/*
 * Text recognition configuration built through its Builder, holding the region of interest, result
 * level, detect type, language and detect mode on top of the shared vision settings. The Builder
 * checks only the ROI; it stores level, detect type, language and detect mode as given. getParam
 * writes the five values under the same keys that fromBundle reads. fromTextConfiguration and
 * toTextConfiguration map four of them to and from TextConfiguration, where the detect type
 * travels as the engine type.
 */
package com.huawei.hiai.vision.visionkit.text.config;

import android.graphics.Rect;
import android.os.Bundle;

import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * 文本识别输入配置
 */
public class VisionTextConfiguration extends VisionConfiguration {
    private static final String TAG = "VisionTextConfiguration";

    /**
     * The LEVAL and LEVEL constants hold the same values 0, 1 and 2, and either set can be used.
     */
    public static final int TEXT_LEVAL_BLOCK = 0;

    public static final int TEXT_LEVAL_LINE = 1;

    public static final int TEXT_LEVAL_CHAR = 2;

    // 文本块
    public static final int TEXT_LEVEL_BLOCK = 0;

    // 文本行
    public static final int TEXT_LEVEL_LINE = 1;

    // 文本字符
    public static final int TEXT_LEVEL_CHAR = 2;

    // 语言类型,自动识别
    public static final int AUTO = 0;

    // 中文
    public static final int CHINESE = 1;

    // 西班牙语
    public static final int SPANISH = 2;

    // 英文
    public static final int ENGLISH = 3;

    // 葡萄牙语
    public static final int PORTUGUESE = 4;

    // 意大利语
    public static final int ITALIAN = 5;

    // 德语
    public static final int GERMAN = 6;

    // 法语
    public static final int FRENCH = 7;

    // 俄罗斯语
    public static final int RUSSIAN = 8;

    // 日本语
    public static final int JAPANESE = 9;

    // 韩语
    public static final int KOREAN = 10;

    // 文本检测
    public static final int TEXT_DETECT = 1;

    // 文本识别
    public static final int TEXT_RECOG = 0;

    // ROI区域
    private Rect mROI = null;

    // 文本级别，0：文本块；1：文本行；2：文本字符
    private int mLevel = TEXT_LEVAL_BLOCK;

    // 能力类型
    private int mDetectType = 196609;

    //通用文字识别语种类型
    private int mLanguage = VisionTextConfiguration.AUTO;

    // 检测模式
    private int mDetectMode;

    /**
     * The constructor overwrites every field from the builder, so the builder's defaults are the
     * values that take effect, not the field initializers above.
     */
    public VisionTextConfiguration(Builder builder) {
        super(builder);
        mROI = builder.mROI;
        mLevel = builder.mLevel;
        mDetectType = builder.mDetectType;
        mLanguage = builder.mLanguage;
        mDetectMode = builder.mDetectMode;
    }

    public Rect getROI() {
        return mROI;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getDetectType() {
        return mDetectType;
    }

    /**
     * 获取需要识别的文本的语种类型
     *
     * @return 语种类型
     */
    public int getLanguage() {
        return mLanguage;
    }

    /**
     * 检测模式
     */
    public int getDetectMode() {
        return mDetectMode;
    }

    @Override
    public Bundle getParam() {
        // The five text keys are added on top of the base class entries in the same Bundle.
        Bundle bundle = super.getParam();
        bundle.putParcelable("roi", mROI);
        bundle.putInt("level", mLevel);
        bundle.putInt("detect_type", mDetectType);
        bundle.putInt("language", mLanguage);
        bundle.putInt("detect_mode", mDetectMode);
        return bundle;
    }

    public static VisionTextConfiguration fromBundle(Bundle configuration) {
        if (configuration != null) {
            // Absent keys take Bundle defaults rather than builder defaults: a missing detect_type
            // becomes 0, not 196609, and a missing level becomes 0, the block level. An ROI that
            // fails the builder check is dropped and stays null.
            return new Builder().setAPPType(configuration.getInt("app_type"))
                .setProcessMode(configuration.getInt("process_mode"))
                .setClientPkgName(configuration.getString("client_pkg_name"))
                .setClientState(configuration.getInt("client_state"))
                .setClientVersion(configuration.getString("client_version"))
                .setROI((Rect) configuration.getParcelable("roi"))
                .setLevel(configuration.getInt("level"))
                .setDetectType(configuration.getInt("detect_type"))
                .setLanguage(configuration.getInt("language"))
                .setDetectMode(configuration.getInt("detect_mode"))
                .build();
        }
        // A null bundle gives all builder defaults, including detect type 196609 and language
        // AUTO.
        return new Builder().build();
    }

    public static VisionTextConfiguration fromTextConfiguration(TextConfiguration textConfiguration) {
        if (textConfiguration != null) {
            // The engine type is passed in as the detect type. Detect mode is not carried over, so
            // it stays 0.
            return new Builder().setROI(textConfiguration.getROI())
                .setLevel(textConfiguration.getLevel())
                .setDetectType(textConfiguration.getEngineType())
                .setLanguage(textConfiguration.getLanguage())
                .build();
        }

        return new Builder().build();
    }

    /**
     * A null argument returns a new TextConfiguration that keeps its own defaults.
     */
    public static TextConfiguration toTextConfiguration(VisionTextConfiguration configuration) {
        TextConfiguration textConfiguration = new TextConfiguration();
        if (configuration != null) {
            // Reads the private fields directly; detect mode is not copied.
            textConfiguration.setROI(configuration.mROI);
            textConfiguration.setLevel(configuration.mLevel);
            textConfiguration.setEngineType(configuration.mDetectType);
            textConfiguration.setLanguage(configuration.mLanguage);
        }
        return textConfiguration;
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        // roi, 如果是空则认为需要识别整张图片，否则只识别这个范围
        private Rect mROI = null;

        // level, 默认是文本块
        private int mLevel = TEXT_LEVEL_BLOCK;

        // 能力类型
        private int mDetectType = 196609;

        // 语种选择
        private int mLanguage = VisionTextConfiguration.AUTO;

        /**
         * Detect mode defaults to 0 and is accepted without any check.
         */
        private int mDetectMode = 0;

        /**
         * build VisionTextConfiguration
         *
         * @return VisionTextConfiguration
         */
        public VisionTextConfiguration build() {
            return new VisionTextConfiguration(this);
        }

        /**
         * 设置文本检测能力
         *
         * @param detectType 文本检测能力
         * @return Builder
         */
        public Builder setDetectType(int detectType) {
            // Stored without a range check, whereas BaseTextConfiguration.setEngineType accepts
            // only 196609 to 196614.
            mDetectType = detectType;
            return self();
        }

        /**
         * 校验进来的roi是否有问题，left、right、top、bottom 等参数是否合法。
         *
         * @param roi roi区域，可能为null
         */
        private boolean checkInvalidROI(Rect roi) {
            // The rule is the same as in BaseTextConfiguration: null is allowed; otherwise left
            // and top must be non-negative, and right and bottom must be strictly larger. For
            // example, Rect(5, 5, 5, 20) is rejected because right equals left.
            return roi != null && (roi.left < 0 || roi.right <= roi.left || roi.top < 0 || roi.bottom <= roi.top);
        }

        /**
         * set roi, invalid roi is ignored
         *
         * @param roi roi
         * @return Builder
         */
        public Builder setROI(Rect roi) {
            // An invalid ROI is logged and ignored, so the ROI set earlier, or null, stays in
            // place.
            if (checkInvalidROI(roi)) {
                HiAILog.w(TAG, "roi is invalid.");
                return self();
            }
            mROI = roi;
            return self();
        }

        /**
         * 设置能力调用层级
         *
         * @param level level
         * @return Builder
         */
        public Builder setLevel(int level) {
            // There is no range check here, unlike BaseTextConfiguration.setLevel, so values
            // outside 0 to 2 pass through to getParam.
            mLevel = level;
            return self();
        }

        /**
         * 设置需要识别的文本的语种类型
         *
         * @param language 语种类型
         * @return Builder
         */
        public Builder setLanguage(int language) {
            mLanguage = language;
            return self();
        }

        /**
         * 设置检测模式
         */
        public Builder setDetectMode(int detectMode) {
            mDetectMode = detectMode;
            return self();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
