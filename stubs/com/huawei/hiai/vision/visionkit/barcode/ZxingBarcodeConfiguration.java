// Stand-in for the vision kit's barcode detection engine settings.
package com.huawei.hiai.vision.visionkit.barcode;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

public class ZxingBarcodeConfiguration extends VisionConfiguration {
    private ZxingBarcodeConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        @Override
        protected Builder self() {
            return this;
        }

        public ZxingBarcodeConfiguration build() {
            return new ZxingBarcodeConfiguration(this);
        }
    }
}
