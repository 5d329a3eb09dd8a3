package com.huawei.hiai.vision.visionkit.face;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * Description :the face parsing configuration which is for face parsing initialization.<br>
 */
public class FaceParsingConfiguration extends VisionConfiguration {
    /**
     * Private, so instances are only created through Builder.build().
     */
    private FaceParsingConfiguration(Builder builder) {
        super(builder);
    }

    /**
     * Cause: the construction class of the face parsing configuration<br>
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {

        /**
         * Returns this builder so that setters inherited from the generic base keep the
         * FaceParsingConfiguration.Builder type in a call chain.
         */
        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Function: build the FaceParsingConfiguration.
         *
         * @return the FaceParsingConfiguration
         */
        public FaceParsingConfiguration build() {
            return new FaceParsingConfiguration(this);
        }
    }
}
