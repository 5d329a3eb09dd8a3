/*
 * Holds a head pose value and its confidence, and converts them to and from an Android Bundle. The
 * Gson names "headpose" and "confidence" are separate from the Bundle keys "headpose_pose" and
 * "headpose_confidence", so both mappings must be kept in step when a field is added.
 */
package com.huawei.hiai.vision.visionkit.face;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.pdk.utils.HiAILog;

/**
 * Description :the face head pose result<br>
 */
public class HeadPoseResult {
    private static final String TAG = "HeadPoseResult";

    /**
     * face head pose
     */
    @SerializedName("headpose")
    private int mHeadpose = 0;

    /**
     * confidence of the head pose
     */
    @SerializedName("confidence")
    private float mConfidence = 0;

    public int getHeadpose() {
        return mHeadpose;
    }

    public void setHeadpose(int headpose) {
        mHeadpose = headpose;
    }

    public float getConfidence() {
        return mConfidence;
    }

    public void setConfidence(float confidence) {
        mConfidence = confidence;
    }

    /**
    * the HeadPoseResult SDK interface of merging
    */
    public static HeadPoseResult fromBundle(Bundle bundle) {
        // A null bundle is logged and gives a default result with pose 0 and confidence 0.
        if (bundle == null) {
            HiAILog.e(TAG, "Get bundle from Bundle Failed.");
            return new HeadPoseResult();
        }
        // Missing keys fall back to the Bundle defaults, 0 for getInt and 0.0f for getFloat, so an
        // empty bundle gives the same values as the null case.
        HeadPoseResult headPoseResult = new HeadPoseResult();
        headPoseResult.setHeadpose(bundle.getInt("headpose_pose"));
        headPoseResult.setConfidence(bundle.getFloat("headpose_confidence"));
        return headPoseResult;
    }

    /**
     * the HeadPoseResult SDK interface of outputing as Bundle
     *
     */
    public Bundle toBundle() {
        // Writes under the keys fromBundle reads, so toBundle then fromBundle gives back the same
        // values.
        Bundle bundle = new Bundle();
        bundle.putInt("headpose_pose", mHeadpose);
        bundle.putFloat("headpose_confidence", mConfidence);
        return bundle;
    }
}
