/*
 * Carries the settings for preparing a recording: a temp path, begin and end timestamps with their
 * min and max bounds, an output width and height, a subtitle flag and a thumbnail period. Callers
 * fill it through the setters, and Android can then pass it across processes as a Parcel.
 * writeToParcel flattens the nine fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both lists must change together.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Params for preparing recording
 */
public class PEPrepareRecordingParam implements Parcelable {

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public int getMinBeginTs() {
        return minBeginTs;
    }

    public void setMinBeginTs(int minBeginTs) {
        this.minBeginTs = minBeginTs;
    }

    public int getMaxEndTs() {
        return maxEndTs;
    }

    public void setMaxEndTs(int maxEndTs) {
        this.maxEndTs = maxEndTs;
    }

    public int getBeginTs() {
        return beginTs;
    }

    public void setBeginTs(int beginTs) {
        this.beginTs = beginTs;
    }

    public int getEndTs() {
        return endTs;
    }

    public void setEndTs(int endTs) {
        this.endTs = endTs;
    }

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

    public boolean isWithSubtitle() {
        return withSubtitle;
    }

    public void setWithSubtitle(boolean withSubtitle) {
        this.withSubtitle = withSubtitle;
    }

    public int getThumbnailPeriod() {
        return thumbnailPeriod;
    }

    public void setThumbnailPeriod(int thumbnailPeriod) {
        this.thumbnailPeriod = thumbnailPeriod;
    }

    // temp path for recording files
    private String tempPath;

    private int minBeginTs;

    private int maxEndTs;

    // the timestamp where recording starts
    private int beginTs;

    // the timestamp where recording stops
    private int endTs;

    private int width;

    private int height;

    // whether subtitles are included
    private boolean withSubtitle;

    private int thumbnailPeriod;

    public PEPrepareRecordingParam() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel stores values
     * without names, so one mismatch shifts every field read after it.
     */
    public PEPrepareRecordingParam(Parcel in) {
        tempPath = in.readString();
        minBeginTs = in.readInt();
        maxEndTs = in.readInt();
        beginTs = in.readInt();
        endTs = in.readInt();
        // Height comes before width here and in writeToParcel; swapping only one side would
        // transpose the two dimensions on the receiving end.
        height = in.readInt();
        width = in.readInt();
        // The flag travels as an int: writeToParcel sends 1 or 0, and any nonzero value reads back
        // as true.
        withSubtitle = (in.readInt() != 0);
        thumbnailPeriod = in.readInt();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel; Parcelable
     * requires it to be public static final and named CREATOR.
     */
    public static final Creator<PEPrepareRecordingParam> CREATOR = new Creator<PEPrepareRecordingParam>() {
        @Override
        public PEPrepareRecordingParam[] newArray(int size) {
            return new PEPrepareRecordingParam[size];
        }

        @Override
        public PEPrepareRecordingParam createFromParcel(Parcel in) {
            return new PEPrepareRecordingParam(in);
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(tempPath);
        out.writeInt(minBeginTs);
        out.writeInt(maxEndTs);
        out.writeInt(beginTs);
        out.writeInt(endTs);
        out.writeInt(height);
        out.writeInt(width);
        out.writeInt(withSubtitle ? 1 : 0);
        out.writeInt(thumbnailPeriod);
    }
}
