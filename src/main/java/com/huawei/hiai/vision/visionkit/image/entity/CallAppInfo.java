/*
 * Carries the calling package name, its version string and a call state, with Gson keys callPkg,
 * callVersion and callState. The package and version setters cap each string at MAX_LENGTH
 * characters, while the state setter stores any int unchanged.
 */
package com.huawei.hiai.vision.visionkit.image.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * CallInfo is used to transfer APP info to engine
 *
 */
public class CallAppInfo {
    /**
     * UNKNOWN
     */
    public static final int UNKNOWN = -1;
    /**
     * FOREGROUND_APPLICATION
     */
    public static final int FOREGROUND_APPLICATION = 0;
    /**
     * APPLICATION
     */
    public static final int APPLICATION = 0;
    /**
     * Upper bound enforced by checkLength on the package and version strings.
     */
    private static final int MAX_LENGTH = 100;
    /**
     * CallPkg
     */
    @SerializedName("callPkg")
    private String mCallPkg;

    /**
     * CallVersion
     */
    @SerializedName("callVersion")
    private String mCallVersion;

    /**
     * CallState
     */
    @SerializedName("callState")
    private int mCallState = FOREGROUND_APPLICATION;

    public String getCallPkg() {
        return mCallPkg;
    }

    public void setCallPkg(String callPkg) {
        mCallPkg = checkLength(callPkg);
    }

    public String getCallVersion() {
        return mCallVersion;
    }

    public void setCallVersion(String callVersion) {
        mCallVersion = checkLength(callVersion);
    }

    public int getCallState() {
        return mCallState;
    }

    /**
     * Takes any int with no range check, so values other than the listed constants are kept as
     * given.
     */
    public void setCallState(int mCallState) {
        this.mCallState = mCallState;
    }

    /**
     * Keeps the last MAX_LENGTH characters of a longer string. For example, a string of 130
     * characters becomes substring(30, 130), which is its final 100 characters. Null or empty
     * input, and any string of 100 characters or fewer, comes back unchanged.
     */
    private String checkLength(String input) {
        if (!TextUtils.isEmpty(input)) {
            int length = input.length();
            if (length > MAX_LENGTH) {
                input = input.substring(length - MAX_LENGTH, length);
            }
        }
        return input;
    }
}
