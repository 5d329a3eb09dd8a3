/*
 * Carries the option set for saliency detection; it adds nothing to VisionConfiguration and can
 * only be created through its Builder, whose self() returns the Builder so inherited chained
 * setters keep this type.
 */
package com.huawei.hiai.vision.image.detector;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * 显著性检测接口Option，或传递开关选择给接口。
 */
public class SaliencyDetectConfiguration extends VisionConfiguration {
    private SaliencyDetectConfiguration(Builder builder) {
        super(builder);
    }

    /**
     * SaliencyDetectConfiguration的Builder。
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {
        /**
         * 设置构造参数。
         *
         * @return SaliencyDetectConfiguration
         */
        public SaliencyDetectConfiguration build() {
            return new SaliencyDetectConfiguration(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
