// Stand-in for the vision kit's face detection engine settings.
package com.huawei.hiai.vision.visionkit.face;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class FaceDetectConfiguration extends VisionConfiguration {
    private FaceDetectConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        @Override
        protected Builder self() {
            return this;
        }

        public FaceDetectConfiguration build() {
            return new FaceDetectConfiguration(this);
        }
    }
}
