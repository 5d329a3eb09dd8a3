/*
 * Holds one loop playback range, a session ID with start and end times, as plain ints, and carries
 * it across Android parcels. Fields are set through the setters or restored by the parcel
 * constructor.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Loop data parameter
 *
 */
public class PEPlayLoopParam implements Parcelable {

    /**
     * Loop play session ID
     */
    private int taskId;

    /**
     * Loop play starting time
     */
    private int beginTs;

    /**
     * Loop play ending time
     */
    private int endTs;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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

    public PEPlayLoopParam(){
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (taskId, beginTs, endTs), so a
     * field added to one must be added at the same spot in the other.
     */
    public PEPlayLoopParam(Parcel parcel) {
        taskId = parcel.readInt();
        beginTs = parcel.readInt();
        endTs = parcel.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<PEPlayLoopParam> CREATOR = new Creator<PEPlayLoopParam>() {
        @Override
        public PEPlayLoopParam[] newArray(int size) {
            return new PEPlayLoopParam[size];
        }

        @Override
        public PEPlayLoopParam createFromParcel(Parcel parcel) {
            return new PEPlayLoopParam(parcel);
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(taskId);
        parcel.writeInt(beginTs);
        parcel.writeInt(endTs);
    }
}
