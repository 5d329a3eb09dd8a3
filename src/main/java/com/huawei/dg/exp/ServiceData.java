/*
 * Holds one scoring record as decoded by Gson from the "data" object of the upload response. It
 * carries identity fields, the rule that was applied, and current and running amounts of score and
 * experience. It implements Parcelable so it can travel in Android intents or bundles. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order and with the
 * same types.
 */
package com.huawei.dg.exp;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceData implements Parcelable {

    private String id;

    private String userId;

    private String userName;

    private long timestamp;

    private String ruleCode;

    private String ruleName;

    private int ruleType;

    private int scoreCurrent;

    private int scoreTotal;

    /**
     * Experience gained by this action; ProcessProtocol subtracts it from xpTotal to get the
     * amount before the action.
     */
    private int xpCurrent;

    /**
     * Running experience total after this action, compared against
     * ParamsAndConstants.SKIN_LEVEL_VALUES.
     */
    private int xpTotal;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must go at the
     * same position in both.
     */
    protected ServiceData(Parcel in) {
        id = in.readString();
        userId = in.readString();
        userName = in.readString();
        // timestamp sits between strings as a long; a type mismatch here would shift every later
        // read.
        timestamp = in.readLong();
        ruleCode = in.readString();
        ruleName = in.readString();
        ruleType = in.readInt();
        scoreCurrent = in.readInt();
        scoreTotal = in.readInt();
        xpCurrent = in.readInt();
        xpTotal = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray
     * serves typed array unparceling.
     */
    public static final Creator<ServiceData> CREATOR = new Creator<ServiceData>() {
        @Override
        public ServiceData createFromParcel(Parcel in) {
            return new ServiceData(in);
        }

        @Override
        public ServiceData[] newArray(int size) {
            return new ServiceData[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setRuleCode(String code) {
        this.ruleCode = code;
    }

    public String getRuleCode() {
        return this.ruleCode;
    }

    public void setRuleName(String name) {
        this.ruleName = name;
    }

    public String getRuleName() {
        return this.ruleName;
    }

    public void setRuleType(int type) {
        this.ruleType = type;
    }

    public int getRuleType() {
        return this.ruleType;
    }

    public void setScoreCurrent(int score) {
        this.scoreCurrent = score;
    }

    public int getScoreCurrent() {
        return this.scoreCurrent;
    }

    public void setScoreTotal(int score) {
        this.scoreTotal = score;
    }

    public int getScoreTotal() {
        return this.scoreTotal;
    }

    public void setXpCurrent(int exp) {
        this.xpCurrent = exp;
    }

    public int getXpCurrent() {
        return this.xpCurrent;
    }

    public void setXpTotal(int exp) {
        this.xpTotal = exp;
    }

    public int getXpTotal() {
        return this.xpTotal;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor field for field.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeLong(timestamp);
        dest.writeString(ruleCode);
        dest.writeString(ruleName);
        dest.writeInt(ruleType);
        dest.writeInt(scoreCurrent);
        dest.writeInt(scoreTotal);
        dest.writeInt(xpCurrent);
        dest.writeInt(xpTotal);
    }

    @Override
    public String toString() {
        return "ServiceData{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", timestamp=" + timestamp +
                ", ruleCode='" + ruleCode + '\'' +
                ", ruleName='" + ruleName + '\'' +
                ", ruleType=" + ruleType +
                ", scoreCurrent=" + scoreCurrent +
                ", scoreTotal=" + scoreTotal +
                ", xpCurrent=" + xpCurrent +
                ", xpTotal=" + xpTotal +
                '}';
    }
}
