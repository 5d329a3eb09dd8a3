/*
 * Reports the outcome of downloading one segment: its URL, a result value, a response code and a
 * download speed, held in public fields that also have getters and setters. Android can move it
 * between processes through CREATOR and writeToParcel, which write url, result, respCode and
 * downSpeed in that order; the Parcel constructor must read them in the same order, since a Parcel
 * stores values without names.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PESegDownInfo implements Parcelable {
    public String url;
    public int result;
    public int respCode;
    public int downSpeed;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public int getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }


    /**
     * Leaves url null and all three ints at 0 until they are set.
     */
    public PESegDownInfo() {
    }

    public PESegDownInfo(Parcel in) {
        url = in.readString();
        result = in.readInt();
        respCode = in.readInt();
        downSpeed = in.readInt();
    }

    public static final Creator<PESegDownInfo> CREATOR = new Creator<PESegDownInfo>() {
        @Override
        public PESegDownInfo[] newArray(int size) {
            return new PESegDownInfo[size];
        }

        @Override
        public PESegDownInfo createFromParcel(Parcel in) {
            return new PESegDownInfo(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeInt(result);
        out.writeInt(respCode);
        out.writeInt(downSpeed);
    }
}
