// Stand-in for the vision kit's face attribute engine settings.
package com.huawei.hiai.vision.visionkit.face;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class FaceAttributeConfiguration extends VisionConfiguration {
    private FaceAttributeConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        @Override
        protected Builder self() {
            return this;
        }

        public FaceAttributeConfiguration build() {
            return new FaceAttributeConfiguration(this);
        }
    }
}
