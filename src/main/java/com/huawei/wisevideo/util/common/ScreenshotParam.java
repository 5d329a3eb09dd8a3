/*
 * Holds the settings for a screenshot request and carries them across process boundaries as a
 * Parcelable: watermark text, its placement, scale factor and padding, the output width and
 * height, a mode, a reduce-quality flag and a rotate flag. Callers fill an instance through the
 * setters. writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The getters only return the stored values.
 */
package com.huawei.wisevideo.util.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenshotParam implements Parcelable {
    /**
     * The Android framework uses CREATOR to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<ScreenshotParam> CREATOR = new Creator<ScreenshotParam>() {
        public ScreenshotParam createFromParcel(Parcel in) {
            return new ScreenshotParam(in);
        }

        public ScreenshotParam[] newArray(int size) {
            return new ScreenshotParam[size];
        }
    };
    /**
     * These are the possible values for watermarkPosition, which defaults to
     * WATERMARKPOSTION_RIGHT (0).
     */
    public static final int WATERMARKPOSTION_LEFT = 1;
    public static final int WATERMARKPOSTION_RIGHT = 0;
    /**
     * These defaults apply only to instances made with the no-argument constructor, because the
     * Parcel constructor overwrites every field.
     */
    private int height = 0;
    private int mode = 0;
    private int needReduceQuality = 0;
    private boolean rotate = false;
    private String watermark;
    private int watermarkPaddingLeft = 2;
    private int watermarkPaddingRight = 2;
    private int watermarkPaddingTop = 5;
    private int watermarkPosition = 0;
    private int watermarkScaleFactor = 14;
    private int width = 0;

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing either order, or
     * adding a field to only one of the two methods, makes every value after that point land in
     * the wrong field.
     */
    public ScreenshotParam(Parcel in) {
        this.watermark = in.readString();
        this.watermarkScaleFactor = in.readInt();
        this.watermarkPosition = in.readInt();
        this.watermarkPaddingTop = in.readInt();
        this.watermarkPaddingLeft = in.readInt();
        this.watermarkPaddingRight = in.readInt();
        this.needReduceQuality = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mode = in.readInt();
        this.rotate = in.readBoolean();
    }

    public ScreenshotParam() {
    }

    /**
     * Returning 0 means no special contents, such as file descriptors, are flattened.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The watermark may be null, and writeString and readString carry a null string through
        // unchanged.
        out.writeString(this.watermark);
        out.writeInt(this.watermarkScaleFactor);
        out.writeInt(this.watermarkPosition);
        out.writeInt(this.watermarkPaddingTop);
        out.writeInt(this.watermarkPaddingLeft);
        out.writeInt(this.watermarkPaddingRight);
        out.writeInt(this.needReduceQuality);
        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeInt(this.mode);
        out.writeBoolean(this.rotate);
    }

    public void setWatermark(String text) {
        this.watermark = text;
    }

    public String getWatermark() {
        return this.watermark;
    }

    public void setWatermarkPosition(int position) {
        this.watermarkPosition = position;
    }

    public int getWatermarkPosition() {
        return this.watermarkPosition;
    }

    public int getWatermarkScaleFactor() {
        return this.watermarkScaleFactor;
    }

    public void setWatermarkScaleFactor(int watermarkScaleFactor) {
        this.watermarkScaleFactor = watermarkScaleFactor;
    }

    public void setWatermarkPaddingTop(int paddingTop) {
        this.watermarkPaddingTop = paddingTop;
    }

    public int getWatermarkPaddingTop() {
        return this.watermarkPaddingTop;
    }

    public void setWatermarkPaddingLeft(int paddingLeft) {
        this.watermarkPaddingLeft = paddingLeft;
    }

    public int getWatermarkPaddingLeft() {
        return this.watermarkPaddingLeft;
    }

    public void setWatermarkPaddingRight(int paddingRight) {
        this.watermarkPaddingRight = paddingRight;
    }

    public int getWatermarkPaddingRight() {
        return this.watermarkPaddingRight;
    }

    /**
     * The flag is kept as an int rather than a boolean, and no range is enforced here.
     */
    public void setReduceQualityFlag(int needReduceQuality) {
        this.needReduceQuality = needReduceQuality;
    }

    public int getReduceQualityFlag() {
        return this.needReduceQuality;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public boolean getRotate() {
        return this.rotate;
    }
}
