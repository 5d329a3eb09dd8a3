/*
 * Carries the settings for a player screenshot (watermark text, its position, scale and padding,
 * output width and height, a quality flag and whether subtitles are included) and moves them
 * across a Parcel. The no-argument constructor fills in defaults, and the setters adjust them.
 * writeToParcel and the Parcel constructor must keep the same field order: a Parcel carries no
 * field names, so any mismatch shifts every later value. CREATOR is the hook Android uses to
 * rebuild instances from that stream.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenshotParam implements Parcelable {
    /**
     * Values for watermarkPosition; the default of 0 selects WATERMARKPOSTION_RIGHT.
     */
    public static final int WATERMARKPOSTION_LEFT = 1;
    public static final int WATERMARKPOSTION_RIGHT = 0;

    private int height;
    private boolean isNeedSubtitles;
    private String watermark;
    private int watermarkPaddingLeft;
    private int watermarkPaddingRight;
    private int watermarkPaddingTop;
    private int watermarkPosition;
    private int watermarkScaleFactor;
    private int width;
    /**
     * Read and written through setReduceQualityFlag and getReduceQualityFlag rather than a
     * same-named accessor.
     */
    private int withOrigin;

    public static final Creator<ScreenshotParam> CREATOR = new Creator<ScreenshotParam>() {
        public ScreenshotParam[] newArray(int size) {
            return new ScreenshotParam[size];
        }

        public ScreenshotParam createFromParcel(Parcel source) {
            return new ScreenshotParam(source);
        }
    };

    /**
     * watermark is not set here, so it stays null until setWatermark is called; width and height
     * start at 0.
     */
    public ScreenshotParam() {
        this.watermarkPosition = 0;
        this.watermarkScaleFactor = 14;
        this.watermarkPaddingTop = 5;
        this.watermarkPaddingLeft = 2;
        this.watermarkPaddingRight = 2;
        this.withOrigin = 0;
        this.width = 0;
        this.height = 0;
        this.isNeedSubtitles = false;
    }

    /**
     * The reads that follow replace every default set first. They consume ten values in exactly
     * the order writeToParcel wrote them: one string, eight ints, then the subtitle int.
     */
    public ScreenshotParam(Parcel source) {
        boolean needSubtitles = false;
        this.watermarkPosition = 0;
        this.watermarkScaleFactor = 14;
        this.watermarkPaddingTop = 5;
        this.watermarkPaddingLeft = 2;
        this.watermarkPaddingRight = 2;
        this.withOrigin = 0;
        this.width = 0;
        this.height = 0;
        this.isNeedSubtitles = false;
        this.watermark = source.readString();
        this.watermarkScaleFactor = source.readInt();
        this.watermarkPosition = source.readInt();
        this.watermarkPaddingTop = source.readInt();
        this.watermarkPaddingLeft = source.readInt();
        this.watermarkPaddingRight = source.readInt();
        this.withOrigin = source.readInt();
        this.width = source.readInt();
        this.height = source.readInt();
        // Any nonzero int counts as true, matching the 1 or 0 that writeToParcel writes.
        if (source.readInt() != 0) {
            needSubtitles = true;
        }
        this.isNeedSubtitles = needSubtitles;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The order written here defines the layout the Parcel constructor reads
     * back, so a new field must be added at the same position in both places.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // A null watermark is written as a null string and reads back as null.
        dest.writeString(this.watermark);
        dest.writeInt(this.watermarkScaleFactor);
        dest.writeInt(this.watermarkPosition);
        dest.writeInt(this.watermarkPaddingTop);
        dest.writeInt(this.watermarkPaddingLeft);
        dest.writeInt(this.watermarkPaddingRight);
        dest.writeInt(this.withOrigin);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.isNeedSubtitles ? 1 : 0);
    }

    public void setWatermark(String memo) {
        this.watermark = memo;
    }

    public String getWatermark() {
        return this.watermark;
    }

    /**
     * No range check: any int is stored, not only the two WATERMARKPOSTION constants.
     */
    public void setWatermarkPosition(int position) {
        this.watermarkPosition = position;
    }

    public int getWatermarkPosition() {
        return this.watermarkPosition;
    }

    public int getWatermarkScaleFactor() {
        return this.watermarkScaleFactor;
    }

    public void setWatermarkScaleFactor(int watermarkFactor) {
        this.watermarkScaleFactor = watermarkFactor;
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

    public void setReduceQualityFlag(int withorigin) {
        this.withOrigin = withorigin;
    }

    public int getReduceQualityFlag() {
        return this.withOrigin;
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

    public void setWithSubtitleFlag(boolean needSubtitles) {
        this.isNeedSubtitles = needSubtitles;
    }

    public boolean getWithSubtitleFlag() {
        return this.isNeedSubtitles;
    }
}
