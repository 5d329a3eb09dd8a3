// Stand-in for the vision kit's face comparison engine settings.
package com.huawei.hiai.vision.visionkit.face;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class FaceCompareConfiguration extends VisionConfiguration {
    private FaceCompareConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        @Override
        protected Builder self() {
            return this;
        }

        public FaceCompareConfiguration build() {
            return new FaceCompareConfiguration(this);
        }
    }
}
