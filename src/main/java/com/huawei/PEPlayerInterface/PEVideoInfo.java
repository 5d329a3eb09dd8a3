/*
 * Extends PEMediaInfo with video dimensions and display ratio values, and sends them through a
 * Parcel together with the inherited bitrate, codec and extInfo fields. getVmosCodecType turns the
 * codec string into one of three labels by comparing it with the codec names in
 * PEVideoDecoderParam.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEVideoInfo extends PEMediaInfo implements Parcelable {
    private int width;

    private int height;

    private int displayWidthRatio;

    private int displayHeightRatio;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDisplayWidthRatio() {
        return displayWidthRatio;
    }

    public void setDisplayWidthRatio(int displayWidthRatio) {
        this.displayWidthRatio = displayWidthRatio;
    }

    public int getDisplayHeightRatio() {
        return displayHeightRatio;
    }

    public void setDisplayHeightRatio(int displayHeightRatio) {
        this.displayHeightRatio = displayHeightRatio;
    }

    /**
     * Convert android codectype to Vmos codectype
     *
     * @return vmos codec type
     */
    public String getVmosCodecType() {
        // Calls equals on codec, so codec must be set before this is called; a codec of "avc"
        // gives UVMOS_VIDEO_CODEC_H264 and "hevc" gives UVMOS_VIDEO_CODEC_HEVC.
        if (codec.equals(PEVideoDecoderParam.CODEC_AVC)) {
            return "UVMOS_VIDEO_CODEC_H264";
        } else if (codec.equals(PEVideoDecoderParam.CODEC_HEVC)) {
            return "UVMOS_VIDEO_CODEC_HEVC";
        } else {
            // Any other codec string falls through to this label.
            return "UVMOS_VIDEO_CODEC_BUTT";
        }
    }

    public PEVideoInfo() {

    }

    /**
     * Reads the fields this class declares first and the inherited ones after them, which matches
     * the write order in writeToParcel.
     */
    public PEVideoInfo(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.displayWidthRatio = in.readInt();
        this.displayHeightRatio = in.readInt();
        // bitrate, codec and extInfo are inherited fields assigned directly here rather than
        // through setters.
        this.bitrate = in.readInt();
        this.codec = in.readString();
        this.extInfo = in.readString();
    }

    public static final Creator<PEVideoInfo> CREATOR = new Creator<PEVideoInfo>() {
        @Override
        public PEVideoInfo[] newArray(int size) {
            return new PEVideoInfo[size];
        }

        @Override
        public PEVideoInfo createFromParcel(Parcel source) {
            return new PEVideoInfo(source);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is width, height, width ratio, height ratio, bitrate, codec and extInfo; the
        // Parcel constructor depends on it.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.displayWidthRatio);
        dest.writeInt(this.displayHeightRatio);
        dest.writeInt(this.bitrate);
        dest.writeString(this.codec);
        dest.writeString(this.extInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
