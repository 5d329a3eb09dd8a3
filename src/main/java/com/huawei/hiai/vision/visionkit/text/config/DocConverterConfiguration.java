/*
 * Configuration for a document conversion request, built through its Builder, that can hold a text
 * configuration, a text super-resolution configuration and a document refine configuration.
 * getParam adds text settings to the base parameter Bundle: it copies them from the text
 * configuration when one is set, or writes fixed defaults otherwise.
 */
package com.huawei.hiai.vision.visionkit.text.config;

import android.os.Bundle;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.DocRefineConfiguration;
import com.huawei.hiai.vision.visionkit.image.sr.TxtImageSuperResolutionConfiguration;

public class DocConverterConfiguration extends VisionConfiguration {
    /**
     * The four conversion states are numbered 1 to 4.
     */
    public static final int DOC_CONVERT_STATE_DOCDETECT = 1;
    public static final int DOC_CONVERT_STATE_DOCREFINE = 2;
    public static final int DOC_CONVERT_STATE_TXTSR = 3;
    public static final int DOC_CONVERT_STATE_FOCUSOCR = 4;

    private VisionTextConfiguration mTextConfig;
    private TxtImageSuperResolutionConfiguration mTxtsrConfig;
    private DocRefineConfiguration mDocrefineConfig;

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private DocConverterConfiguration(DocConverterConfiguration.Builder builder) {
        super(builder);
    }

    public void setTextConfig(VisionTextConfiguration textConfig) {
        this.mTextConfig = textConfig;
    }

    public void setTxtsrConfig(TxtImageSuperResolutionConfiguration txtsrConfig) {
        this.mTxtsrConfig = txtsrConfig;
    }

    public void setDocrefineConfig(DocRefineConfiguration docrefineConfig) {
        this.mDocrefineConfig = docrefineConfig;
    }

    @Override
    public Bundle getParam() {
        // The text keys are added on top of whatever the base class puts in the Bundle.
        Bundle bundle = super.getParam();
        if (mTextConfig != null) {
            bundle.putParcelable("roi", mTextConfig.getROI());
            bundle.putInt("level", mTextConfig.getLevel());
            bundle.putInt("detect_type", mTextConfig.getDetectType());
            bundle.putInt("language", mTextConfig.getLanguage());
        } else {
            // Without a text configuration the Bundle gets a null ROI, block level 0, zero
            // fix_width and fix_height, detect type 196611 and language 0, which equals AUTO. The
            // fix_width and fix_height keys appear only in this branch.
            bundle.putParcelable("roi", null);
            bundle.putInt("level", VisionTextConfiguration.TEXT_LEVAL_BLOCK);
            bundle.putInt("fix_width", 0);
            bundle.putInt("fix_height", 0);
            bundle.putInt("detect_type", 196611);
            bundle.putInt("language", 0);
        }

        return bundle;
    }

    public static class Builder extends VisionConfiguration.Builder<DocConverterConfiguration.Builder> {
        public DocConverterConfiguration build() {
            return new DocConverterConfiguration(this);
        }

        @Override
        protected DocConverterConfiguration.Builder self() {
            return this;
        }
    }
}
