/*
 * Carries a result code together with an image given either as a Bitmap or as a byte array.
 */
package com.huawei.hiai.vision.visionkit.image;

import android.graphics.Bitmap;

/**
 * Description :the image result class <br>
 */
public class ImageResult {
    /**
     * Stays -1 until a constructor or setResultCode sets another value.
     */
    private int mResultCode = -1;
    private Bitmap mBitmap;
    private byte[] mByteArray;
    private Boolean mIsByteArray = false;

    public ImageResult() {
    }

    /**
     * The byte array stays null here, and on a byte-array result the bitmap stays null.
     */
    public ImageResult(Bitmap bitmap, int resultCode) {
        this.mBitmap = bitmap;
        this.mResultCode = resultCode;
    }

    public ImageResult(byte[] bytes, int resultCode, Boolean isByteArray) {
        this.mByteArray = bytes;
        this.mResultCode = resultCode;
        this.mIsByteArray = true;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show up in this
     * result.
     */
    public byte[] getByteArray() {
        return mByteArray;
    }

    public void setByteArray(byte[] byteArray) {
        this.mByteArray = byteArray;
    }

}
