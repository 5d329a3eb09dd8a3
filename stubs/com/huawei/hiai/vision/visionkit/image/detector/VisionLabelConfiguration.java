// Stand-in for the vision kit's label detection engine settings (with the detect type asked for).
package com.huawei.hiai.vision.visionkit.image.detector;

import android.os.Bundle;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class VisionLabelConfiguration extends VisionConfiguration {
    private final int detectType;

    private VisionLabelConfiguration(Builder builder) {
        super(builder);
        this.detectType = builder.detectType;
    }

    public int getDetectType() {
        return detectType;
    }

    @Override
    public Bundle getParam() {
        Bundle bundle = super.getParam();
        bundle.putInt("detect_type", detectType);
        return bundle;
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        private int detectType;

        @Override
        protected Builder self() {
            return this;
        }

        public Builder setDetectType(int detectType) {
            this.detectType = detectType;
            return this;
        }

        public VisionLabelConfiguration build() {
            return new VisionLabelConfiguration(this);
        }
    }
}
