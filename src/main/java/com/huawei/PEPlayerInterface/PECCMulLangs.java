/*
 * Holds subtitle language choices as a count plus parallel arrays of sequence numbers and names,
 * and moves them across a Parcel. The accessors copy arrays in and out, so a caller using them
 * never shares the stored array. writeToParcel and the Parcel constructor must keep the same
 * order: amount, then seq, then name.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 字幕多语言
 *
 */
public class PECCMulLangs implements Parcelable {

    public int amount;

    public int[] seq;

    public String[] name;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int[] getSeq() {
        if (null == seq) {
            // A null field yields an empty array instead of null, so callers can loop over the
            // result without a check.
            return new int[0];
        }
        return seq.clone();
    }

    public void setSeq(int[] seq) {
        // A null argument is ignored and the previous array is kept, so this setter cannot reset
        // the field to null.
        if (null != seq) {
            this.seq = seq.clone();
        }
    }

    public String[] getName() {
        if (null == name) {
            return new String[0];
        }
        return name.clone();
    }

    public void setName(String[] name) {
        if (null != name) {
            String[] tmp = name.clone();
            this.name = tmp;
        }
    }

    public PECCMulLangs() {
    }

    public PECCMulLangs(Parcel in) {
        this.amount = in.readInt();
        // readValue returns what writeValue stored, here an int array or null, so the cast holds
        // only while writeToParcel writes seq in this slot.
        this.seq = (int[]) in.readValue(Integer.class.getClassLoader());
        this.name = (String[]) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeValue(this.seq);
        dest.writeValue(this.name);
    }

    public static final Creator<PECCMulLangs> CREATOR = new Creator<PECCMulLangs>() {

        @Override
        public PECCMulLangs[] newArray(int size) {
            return new PECCMulLangs[size];
        }

        @Override
        public PECCMulLangs createFromParcel(Parcel source) {
            return new PECCMulLangs(source);
        }
    };

    @Override
    public String toString() {
        return "Name:" + Arrays.toString(name) + " , seq:" + Arrays.toString(seq);
    }

}
