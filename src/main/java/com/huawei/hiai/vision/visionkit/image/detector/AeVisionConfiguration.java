/*
 * A VisionConfiguration subtype with no fields of its own. Instances come only from Builder.build,
 * because the constructor is private, and all settings come from the inherited builder setters.
 */
package com.huawei.hiai.vision.visionkit.image.detector;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * 图像审美的类
 */
public class AeVisionConfiguration extends VisionConfiguration {
    private AeVisionConfiguration(Builder builder) {
        super(builder);
    }

    /**
     * Description :the builder of AeVisionConfiguration<br>
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {
        /**
         * Returns this typed as the subclass Builder, so chained inherited setters keep returning
         * a builder that still offers build().
         */
        @Override
        protected Builder self() {
            return this;
        }

        /**
         * AeVisionConfiguration Builder 构造类，提供build方法
         *
         * @return 构建visionbase
         */
        public AeVisionConfiguration build() {
            return new AeVisionConfiguration(this);
        }
    }
}
