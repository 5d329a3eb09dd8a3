// Stand-in for the PE player's screenshot result: task id, result code and the file written.
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels taskId, resultCode and filePath, and the Parcel constructor must read them back in that
 * same order.
 */
public class PEScreenShotRecord implements Parcelable {
    public static final Creator<PEScreenShotRecord> CREATOR = new Creator<PEScreenShotRecord>() {
        @Override
        public PEScreenShotRecord createFromParcel(Parcel in) {
            return new PEScreenShotRecord(in);
        }

        @Override
        public PEScreenShotRecord[] newArray(int size) {
            return new PEScreenShotRecord[size];
        }
    };

    private String taskId;
    private int resultCode;
    private String filePath;

    public PEScreenShotRecord() {
    }

    protected PEScreenShotRecord(Parcel in) {
        taskId = in.readString();
        resultCode = in.readInt();
        filePath = in.readString();
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeInt(resultCode);
        dest.writeString(filePath);
    }

    @Override
    public String toString() {
        return "PEScreenShotRecord{taskId=" + taskId + ", resultCode=" + resultCode + ", filePath=" + filePath + "}";
    }
}
