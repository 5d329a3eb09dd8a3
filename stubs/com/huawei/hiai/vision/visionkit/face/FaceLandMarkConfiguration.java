// Stand-in for the vision kit's face landmark engine settings.
package com.huawei.hiai.vision.visionkit.face;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class FaceLandMarkConfiguration extends VisionConfiguration {
    private FaceLandMarkConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        @Override
        protected Builder self() {
            return this;
        }

        public FaceLandMarkConfiguration build() {
            return new FaceLandMarkConfiguration(this);
        }
    }
}
