/*
 * Holds the segmentation type and output type used by ImageSegmentation and is built through a
 * fluent Builder layered on VisionConfiguration's builder. getParam adds the output type to the
 * base parameter bundle.
 */
package com.huawei.hiai.vision.image.segmentation;

import android.os.Bundle;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * functional parameter configuration.
 */
public class SegConfiguration extends VisionConfiguration{
    public static final int TYPE_PORTRAIT = 0;

    public static final int TYPE_SEMANTIC = 1;

    public static final int TYPE_PORTRAIT_SEGMENTATION_VIDEO = 2;

    /**
     * -1 marks that no type was chosen; ImageSegmentation then uses its old-style configuration.
     */
    public static final int DEFAULT_SEGTYPE = -1;

    public static final int OUTPUT_TYPE_BINARY_IMAGE = 0;

    public static final int OUTPUT_TYPE_ARGB_BITMAP = 1;

    public static final int OUTPUT_TYPE_BYTEARRAY = 2;

    private int mSegmentationType = DEFAULT_SEGTYPE;

    /**
     * The constructor always overwrites this from the builder, whose default is the binary image
     * output.
     */
    private int mOutputType = OUTPUT_TYPE_ARGB_BITMAP;

    private SegConfiguration(Builder builder) {
        super(builder);
        mSegmentationType = builder.mSegmentationType;
        mOutputType = builder.mOutputType;
    }

    /**
     * Get the type of the segmentation engine expected to call
     *
     * @return type of the segmentation engine
     */
    public int getSegmentationType() {
        return mSegmentationType;
    }

    /**
     * converts the configuration to bundle
     *
     * @return bundle of parameters
     */
    @Override
    public Bundle getParam() {
        Bundle param = super.getParam();
        // Read by the service under the key "output_type".
        param.putInt("output_type",mOutputType);
        return param;
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        private int mOutputType = OUTPUT_TYPE_BINARY_IMAGE;

        private int mSegmentationType = DEFAULT_SEGTYPE;


        public SegConfiguration build() {
            return new SegConfiguration(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Any int is stored here; ImageSegmentation later rejects values other than 0, 1 and 2.
         */
        public Builder setSegmentationType(int type) {
            mSegmentationType = type;
            return this;
        }

        public Builder setOutputType(int type) {
            // An unknown value becomes ARGB bitmap rather than the builder's binary default; for
            // example, setOutputType(5) stores 1.
            if (type == OUTPUT_TYPE_BINARY_IMAGE || type == OUTPUT_TYPE_ARGB_BITMAP
                    || type == OUTPUT_TYPE_BYTEARRAY) {
                mOutputType = type;
            } else {
                mOutputType = OUTPUT_TYPE_ARGB_BITMAP;
            }
            return this;
        }

    }
}
