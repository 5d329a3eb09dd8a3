// Stand-in for the vision kit's scene detection engine settings.
package com.huawei.hiai.vision.visionkit.image.detector;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class SceneConfiguration extends VisionConfiguration {
    private SceneConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        @Override
        protected Builder self() {
            return this;
        }

        public SceneConfiguration build() {
            return new SceneConfiguration(this);
        }
    }
}
