// Stand-in for the vision kit's pose estimation engine settings.
package com.huawei.hiai.vision.visionkit.image.detector;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class PeConfiguration extends VisionConfiguration {
    private PeConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        @Override
        protected Builder self() {
            return this;
        }

        public PeConfiguration build() {
            return new PeConfiguration(this);
        }
    }
}
