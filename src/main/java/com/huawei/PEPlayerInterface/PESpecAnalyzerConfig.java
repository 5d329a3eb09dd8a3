/*
 * Bundles a double attenuation value and an int cut-off frequency, exposed as public fields plus
 * getters and setters, and carried across processes as a Parcel through CREATOR and writeToParcel.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PESpecAnalyzerConfig implements Parcelable {
    // Attenuation value
    public double attenuation;
    // The cut-off frequency
    public int cutoffFreq;

    public double getAttenuation() {
        return attenuation;
    }

    public void setAttenuation(double attenuation) {
        this.attenuation = attenuation;
    }

    public int getCutoffFreq() {
        return cutoffFreq;
    }

    public void setCutoffFreq(int cutoffFreq) {
        this.cutoffFreq = cutoffFreq;
    }

    /**
     * Leaves attenuation at 0.0 and cutoffFreq at 0 until they are set.
     */
    public PESpecAnalyzerConfig() {}

    /**
     * Reads the double before the int, matching writeToParcel; reversing the order on either side
     * would misread both fields.
     */
    public PESpecAnalyzerConfig(Parcel in) {
        attenuation = in.readDouble();
        cutoffFreq = in.readInt();
    }

    public static final Creator<PESpecAnalyzerConfig> CREATOR = new Creator<PESpecAnalyzerConfig>() {
        @Override
        public PESpecAnalyzerConfig[] newArray(int size) {
            return new PESpecAnalyzerConfig[size];
        }

        @Override
        public PESpecAnalyzerConfig createFromParcel(Parcel in) {
            return new PESpecAnalyzerConfig(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(attenuation);
        out.writeInt(cutoffFreq);
    }
}
