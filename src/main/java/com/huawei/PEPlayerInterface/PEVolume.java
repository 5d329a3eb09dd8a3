/*
 * Holds a mute flag and a volume level and passes them through a Parcel, mute first and then
 * volume.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEVolume implements Parcelable {
    public boolean mute;

    public int volume;

    public PEVolume() {
    }

    public PEVolume(Parcel in) {
        // mute is written with writeValue as a boxed Boolean, so it is read back with readValue
        // and unboxed; it must come before volume, as in writeToParcel.
        this.mute = (boolean) in.readValue(Boolean.class.getClassLoader());
        this.volume = in.readInt();
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxes the flag so the tagged read in the Parcel constructor gets a Boolean back.
        dest.writeValue(this.mute);
        dest.writeInt(this.volume);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor when Android unmarshals a PEVolume.
     */
    public static final Creator<PEVolume> CREATOR = new Creator<PEVolume>() {
        @Override
        public PEVolume[] newArray(int size) {
            return new PEVolume[size];
        }

        @Override
        public PEVolume createFromParcel(Parcel source) {
            return new PEVolume(source);
        }
    };
}
