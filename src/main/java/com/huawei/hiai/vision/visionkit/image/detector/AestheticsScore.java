/*
 * Holds one aesthetics score, the frame timestamp it belongs to, and two float arrays, with Gson
 * names for JSON mapping. The score and timestamp start at 0. Both arrays are copied on every set
 * and get, so callers can't change the stored values through a reference they hold.
 */
package com.huawei.hiai.vision.visionkit.image.detector;

import com.google.gson.annotations.SerializedName;

/**
 * The class to save the information of aesthetics score.
 */
public class AestheticsScore {
    /**
     * score
     */
    @SerializedName("score")
    private float mScore = 0;

    /**
     * framestamp of current score
     */
    @SerializedName("frameTimeStamp")
    private long mFrameTimeStamp;

    /**
     * OSP Scores
     */
    @SerializedName("OSPScores")
    private float[] mOSPScores;

    /**
     * HFS Scores
     */
    @SerializedName("HFSCore")
    private float[] mHFSCore;

    /**
     * set score
     *
     * @param score the score
     */
    public void setScore(float score) {
        mScore = score;
    }

    /**
     * get score
     *
     * @return score
     */
    public float getScore() {
        return mScore;
    }

    public long getFrameTimeStamp() {
        return mFrameTimeStamp;
    }

    public void setFrameTimeStamp(long frameTimeStamp) {
        this.mFrameTimeStamp = frameTimeStamp;
    }


    /**
     * Gives a new empty array when nothing is stored. Otherwise it returns a clone, so editing the
     * result leaves this object unchanged.
     */
    public float[] getOSPScores() {
        if (mOSPScores == null) {
            return new float[0];
        }
        return mOSPScores.clone();
    }

    public void setOSPScores(float[] OSPScores) {
        // Null clears the stored array, and after that the getter returns an empty array.
        // Otherwise a clone is kept, so later edits to the caller's array have no effect.
        this.mOSPScores = OSPScores == null ? null : OSPScores.clone();
    }

    public float[] getHFSCore() {
        if (mHFSCore == null) {
            return new float[0];
        }
        return mHFSCore.clone();
    }

    /**
     * Same copy-on-set rule as setOSPScores, and a null here also makes getHFSCore return an empty
     * array.
     */
    public void setHFSCore(float[] HFSCore) {
        this.mHFSCore = HFSCore == null ? null : HFSCore.clone();
    }

}
