/*
 * Supplies the configuration for the image classifier, built through a fluent builder whose build
 * step overrides two settings before constructing it.
 */
package com.huawei.hiai.vision.image.detector.imageclassifier;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * Configuration of the image classifier detector
 */
public class ImageClassifierConfiguration extends VisionConfiguration {
    private static final String AAR_VERSION = "v1";

    private ImageClassifierConfiguration(Builder builder) {
        super(builder);
    }

    /**
     * Builder of ImageClassifierConfiguration
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {
        public ImageClassifierConfiguration build() {
            // These run after any setters called on the builder, so process mode 1 and client
            // version v1 replace earlier values set through it.
            setProcessMode(1);
            setClientVersion(AAR_VERSION);
            return new ImageClassifierConfiguration(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
