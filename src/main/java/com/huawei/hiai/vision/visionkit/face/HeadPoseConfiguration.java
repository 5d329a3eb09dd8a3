package com.huawei.hiai.vision.visionkit.face;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * Description :the head pose configuration which is for face head pose initialization.<br>
 */
public class HeadPoseConfiguration extends VisionConfiguration {
    /**
     * Private, so instances are only created through Builder.build().
     */
    private HeadPoseConfiguration(Builder builder) {
        super(builder);
    }

    /**
     * Cause: the construction class of the head pose configuration<br>
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {

        /**
         * Returns this builder so that setters inherited from the generic base keep the
         * HeadPoseConfiguration.Builder type in a chain.
         */
        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Function: build the HeadPoseConfiguration.
         *
         * @return the HeadPoseConfiguration
         */
        public HeadPoseConfiguration build() {
            return new HeadPoseConfiguration(this);
        }
    }
}
