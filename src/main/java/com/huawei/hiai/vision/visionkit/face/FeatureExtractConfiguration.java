package com.huawei.hiai.vision.visionkit.face;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * Description :the face feature extract configuration<br>
 */
public class FeatureExtractConfiguration extends VisionConfiguration {
    /**
     * Private, so instances are only created through Builder.build().
     */
    private FeatureExtractConfiguration(Builder builder) {
        super(builder);
    }

    /**
     * Description: use the builder design pattern to build the FeatureExtractConfiguration class.<br>
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {

        /**
         * Returns this builder so that setters inherited from the generic base keep this Builder
         * type and the chain can end in build().
         */
        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Function: build the FeatureExtractConfiguration.
         *
         * @return the FeatureExtractConfiguration
         */
        public FeatureExtractConfiguration build() {
            return new FeatureExtractConfiguration(this);
        }
    }
}
