/*
 * Carries the settings for one recording task: a task id, an output mode, begin and end
 * timestamps, and an optional text watermark with its position, paddings and scale factor, plus a
 * frame rate. Callers start from the defaults in the field initializers and change only what they
 * need through the setters; the object then crosses process boundaries as a Parcel. writeToParcel
 * and the Parcel constructor handle all eleven fields in one fixed order, so adding or moving a
 * field means editing both.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recording parameters, such as watermark, watermark position, padding, recording mode and begin/end timestamp.
 */
public class PEStartRecordingParam implements Parcelable {

    /**
     * Values for watermarkPosition; the field defaults to the top-right value, 0.
     */
    public static final int PE_WATERMARK_POSITION_TOP_RIGHT = 0;
    public static final int PE_WATERMARK_POSITION_TOP_LEFT = 1;
    /**
     * Values for mode: 1 selects GIF output and 2 selects MP4.
     */
    public static final int PE_RECORDING_MODE_GIF = 1;
    public static final int PE_RECORDING_MODE_MP4 = 2;

    // the task id of recording task
    private int taskId;

    // recording output mode in mp4 or gif format
    private int mode;

    // begin timestamp of recording task
    private int beginTs;

    // the end timestamp of recording task
    private int endTs;

    // content of watermark
    private String watermark;

    // position of watermark
    private int watermarkPosition = PE_WATERMARK_POSITION_TOP_RIGHT;

    // padding top of watermark
    private int watermarkPaddingTop = 5;

    // padding left of watermark
    private int watermarkPaddingLeft = 2;

    // padding right of watermark
    private int watermarkPaddingRight = 2;

    // scale factor of watermark
    private int watermarkScaleFactor = 14;

    // frame rate of GIF or mp4
    private int framerate = 0;

    /**
     * Keeps the initializer defaults: top-right position, paddings of 5 on top and 2 on the left
     * and right, scale factor 14 and frame rate 0, with taskId, mode and both timestamps at 0 and
     * watermark null.
     */
    public PEStartRecordingParam() {
    }

    /**
     * Reads all eleven fields in writeToParcel's order and overwrites every initializer default,
     * so the receiver gets exactly the sender's values even where the sender kept a default.
     */
    public PEStartRecordingParam(Parcel in) {
        taskId = in.readInt();
        mode = in.readInt();
        beginTs = in.readInt();
        endTs = in.readInt();
        watermark = in.readString();
        watermarkPosition = in.readInt();
        watermarkPaddingTop = in.readInt();
        watermarkPaddingLeft = in.readInt();
        watermarkPaddingRight = in.readInt();
        watermarkScaleFactor = in.readInt();
        framerate = in.readInt();
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public int getWatermarkPosition() {
        return watermarkPosition;
    }

    public void setWatermarkPosition(int watermarkPosition) {
        this.watermarkPosition = watermarkPosition;
    }

    public int getWatermarkPaddingTop() {
        return watermarkPaddingTop;
    }

    public void setWatermarkPaddingTop(int watermarkPaddingTop) {
        this.watermarkPaddingTop = watermarkPaddingTop;
    }

    public int getWatermarkPaddingLeft() {
        return watermarkPaddingLeft;
    }

    public void setWatermarkPaddingLeft(int watermarkPaddingLeft) {
        this.watermarkPaddingLeft = watermarkPaddingLeft;
    }

    public int getWatermarkPaddingRight() {
        return watermarkPaddingRight;
    }

    public void setWatermarkPaddingRight(int watermarkPaddingRight) {
        this.watermarkPaddingRight = watermarkPaddingRight;
    }

    public int getWatermarkScaleFactor() {
        return watermarkScaleFactor;
    }

    public void setWatermarkScaleFactor(int watermarkScaleFactor) {
        this.watermarkScaleFactor = watermarkScaleFactor;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel; Parcelable requires it to
     * be public static final and named CREATOR.
     */
    public static final Creator<PEStartRecordingParam> CREATOR = new Creator<PEStartRecordingParam>() {
        @Override
        public PEStartRecordingParam[] newArray(int size) {
            return new PEStartRecordingParam[size];
        }

        @Override
        public PEStartRecordingParam createFromParcel(Parcel in) {
            return new PEStartRecordingParam(in);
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
        out.writeInt(taskId);
        out.writeInt(mode);
        out.writeInt(beginTs);
        out.writeInt(endTs);
        // The watermark is the only object field; it sits between the timestamps and the watermark
        // ints, and the Parcel constructor reads it at the same position.
        out.writeString(watermark);
        out.writeInt(watermarkPosition);
        out.writeInt(watermarkPaddingTop);
        out.writeInt(watermarkPaddingLeft);
        out.writeInt(watermarkPaddingRight);
        out.writeInt(watermarkScaleFactor);
        out.writeInt(framerate);
    }
}
