/*
 * Carries a sync mode and a delay as two ints and moves them across an Android Parcel.
 * writeToParcel writes mode and then delay, and the Parcel constructor reads them back in that
 * same order, so the two must always change together.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PESynchronization implements Parcelable {
    public int mode;

    public int delay;

    /**
     * get mode
     *
     * @return sync mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * set sync mode
     *
     * @param mode sync mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * get delay
     *
     * @return return delay
     */
    public int getDelay() {
        return delay;
    }

    /**
     * set delay
     *
     * @param delay delay
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public PESynchronization() {
    }

    /**
     * Reads in the order writeToParcel wrote; swapping either side would put the mode value into
     * delay and the delay value into mode on the receiving end.
     */
    public PESynchronization(Parcel in) {
        this.mode = in.readInt();
        this.delay = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and createFromParcel simply
     * hands the parcel to the Parcel constructor.
     */
    public static final Creator<PESynchronization> CREATOR = new Creator<PESynchronization>() {
        @Override
        public PESynchronization[] newArray(int size) {
            return new PESynchronization[size];
        }

        @Override
        public PESynchronization createFromParcel(Parcel source) {
            return new PESynchronization(source);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeInt(delay);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
