/*
 * Holds the height, width, rotation and format that describe a raw image, filled in once through
 * the nested Builder and then read through getters only. Format defaults to NV21 and every other
 * value to 0, both in the Builder and in an object built without setters.
 */
package com.huawei.hiai.vision.common;

public class VisionImageMetadata {
    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int IMAGE_FORMAT_YV12 = 0x32315659;
    /**
     * Rotation values are quarter-turn indices from 0 to 3 rather than degrees, so a 90-degree
     * turn is stored as 1.
     */
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;

    public static final int ROTATION_180 = 2;

    public static final int ROTATION_270 = 3;

    /**
     * mHeight height of the image.
     */
    private int mHeight = 0;
    /**
     * mWidth width of the image.
     */
    private int mWidth = 0;
    /**
     * mRotation rotation of the image.
     */
    private int mRotation = 0;
    /**
     * mFormat format of the image.
     */
    private int mFormat = IMAGE_FORMAT_NV21;

    /**
     * Copies each Builder field at build time, so changing the Builder afterwards does not alter
     * an object already built.
     */
    private VisionImageMetadata(Builder builder) {
        mHeight = builder.mHeight;
        mWidth = builder.mWidth;
        mRotation = builder.mRotation;
        mFormat = builder.mFormat;
    }

    public int getFormat() {
        return mFormat;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getRotation() {
        return mRotation;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Setters store values without any range or format check and return the Builder so calls can
     * be chained; build() can be called again, each time creating a new object from the current
     * values.
     */
    public static class Builder {
        private int mHeight = 0;
        private int mWidth = 0;
        private int mRotation = 0;
        private int mFormat = IMAGE_FORMAT_NV21;

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setRotation(int rotation) {
            mRotation = rotation;
            return this;
        }

        public Builder setFormat(int format) {
            mFormat = format;
            return this;
        }

        public VisionImageMetadata build() {
            return new VisionImageMetadata(this);
        }
    }
}
