/*
 * Holds one history entry: a result id, a time string and a score, each with a getter and setter.
 * HistoryAdapter displays the time and score, and it treats a score of 0 as a row without details
 * or click handling.
 */
package com.huawei.fairy.history.adapter;

public class HistoryItem {
    private static final String TAG = "HistoryItem";

    private int mResultId;
    private String mTime;
    private int mScore;

    public HistoryItem(int resultId, String mTime, int mScore) {
        super();
        this.mResultId = resultId;
        this.mTime = mTime;
        this.mScore = mScore;
    }

    public int getmResultId() {
        return mResultId;
    }

    public void setmResultId(int mResultId) {
        this.mResultId = mResultId;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public int getmScore() {
        return mScore;
    }

    public void setmScore(int mScore) {
        this.mScore = mScore;
    }
}
