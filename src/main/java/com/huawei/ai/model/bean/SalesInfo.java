/*
 * Parcelable holder for a product's sales figures: an int total and the cumulative sold count as a
 * string. The Parcel constructor reads total and then soldNum, the same order writeToParcel writes
 * them, so the two must change together or values land in the wrong fields.
 */
package com.huawei.ai.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品销量信息
 */
public class SalesInfo implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, the only constructor the class declares.
     */
    public static final Parcelable.Creator<SalesInfo> CREATOR = new Parcelable.Creator<SalesInfo>() {
        @Override
        public SalesInfo createFromParcel(Parcel in) {
            return new SalesInfo(in);
        }

        @Override
        public SalesInfo[] newArray(int size) {
            return new SalesInfo[size];
        }
    };

    // 商品累计销量
    private String soldNum;

    private int total;

    public SalesInfo(Parcel in) {
        total = in.readInt();
        soldNum = in.readString();
    }

    public String getSoldNum() {
        return soldNum;
    }

    public int getTotal() {
        return total;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeString(soldNum);
    }
}
